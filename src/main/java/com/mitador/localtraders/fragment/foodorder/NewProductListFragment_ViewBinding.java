package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds NewProductListFragment's views and its order history, view cart and back handlers.
 */
public class NewProductListFragment_ViewBinding implements Unbinder {
    private NewProductListFragment target;

    private View txtOrderHistoryView;
    private View linearViewCartView;
    private View linBackView;

    public NewProductListFragment_ViewBinding(final NewProductListFragment target, View source) {
        this.target = target;

        View view;
        target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.linearBottomViewCart = Utils.findRequiredViewAsType(source, R.id.linearBottomViewCart, "field 'linearBottomViewCart'", LinearLayout.class);
        target.txtItemsAndPrice = Utils.findRequiredViewAsType(source, R.id.txtItemsAndPrice, "field 'txtItemsAndPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtOrderHistory, "method 'onOrderHistoryClick'");
        txtOrderHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderHistoryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearViewCart, "method 'onViewCartClick'");
        linearViewCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
        linBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        NewProductListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel_top = null;
        target.txt_title = null;
        target.expandableListView = null;
        target.linearBottomViewCart = null;
        target.txtItemsAndPrice = null;

        txtOrderHistoryView.setOnClickListener(null);
        txtOrderHistoryView = null;
        linearViewCartView.setOnClickListener(null);
        linearViewCartView = null;
        linBackView.setOnClickListener(null);
        linBackView = null;
    }
}
