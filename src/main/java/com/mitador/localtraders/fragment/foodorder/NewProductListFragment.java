package com.mitador.localtraders.fragment.foodorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitador.localtraders.events.ProductPlusMinus;
import com.mitador.localtraders.model.SidebarModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ProductListFragment for restaurant and shop orders: the sidebar type keeps their carts apart.
 * CartFragment refreshes only a fragment tagged "ProductListFragment", so cart changes reach this
 * one as ProductPlusMinus events.
 */
public class NewProductListFragment extends ProductListFragment {

    public NewProductListFragment(SidebarModel model, String sidebarType) {
        super(model, sidebarType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The quantities are read from the cart on every bind, so a redraw is all a change needs.
     */
    @Subscribe
    public void onProductPlusMinus(ProductPlusMinus event) {
        expandableListView.invalidateViews();
        setBottomLayout();
    }
}
