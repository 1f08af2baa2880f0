/*
 * Connects ProductListFragment's annotated fields and click methods to views in its inflated
 * layout; ButterKnife.bind in the fragment constructs it. The constructor looks up each required
 * view by id, assigns it to the fragment, and attaches debouncing listeners that call
 * onOrderHistoryClick, onViewCartClick and onBack. unbind undoes this once, clearing the
 * fragment's view fields and detaching the listeners.
 */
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

public class ProductListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ProductListFragment target;

    /**
     * The clickable views are kept so unbind can detach their listeners later.
     */
    private View txtOrderHistoryView;
    private View linearViewCartView;
    private View linBackView;

    public ProductListFragment_ViewBinding(final ProductListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type.
        target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.linearBottomViewCart = Utils.findRequiredViewAsType(source, R.id.linearBottomViewCart, "field 'linearBottomViewCart'", LinearLayout.class);
        target.txtItemsAndPrice = Utils.findRequiredViewAsType(source, R.id.txtItemsAndPrice, "field 'txtItemsAndPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtOrderHistory, "method 'onOrderHistoryClick'");
        txtOrderHistoryView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap opens a screen only once.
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
        ProductListFragment target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rel_top = null;
        target.txt_title = null;
        target.expandableListView = null;
        target.linearBottomViewCart = null;
        target.txtItemsAndPrice = null;

        // Removing the listeners stops the views from calling into the fragment after unbinding.
        txtOrderHistoryView.setOnClickListener(null);
        txtOrderHistoryView = null;
        linearViewCartView.setOnClickListener(null);
        linearViewCartView = null;
        linBackView.setOnClickListener(null);
        linBackView = null;
    }
}
