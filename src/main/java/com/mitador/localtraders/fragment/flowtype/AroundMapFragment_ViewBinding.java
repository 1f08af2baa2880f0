/*
 * Wires the map fragment's header, lists, toggle icon and map view to their ids, and routes taps
 * on the list toggle and the back button to onListClick and onBack. The constructor does all
 * lookups at once. unbind() then clears the view fields, detaches both click listeners, and
 * refuses to run twice.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.mitador.localtraders.R;

public class AroundMapFragment_ViewBinding implements Unbinder {
    private AroundMapFragment target;

    /**
     * Both click views are kept so unbind can remove their listeners after the target is gone.
     */
    private View linListView;
    private View linBackView;

    @UiThread
    public AroundMapFragment_ViewBinding(final AroundMapFragment target, View source) {
        this.target = target;

        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
        target.rvLocationList = Utils.findRequiredViewAsType(source, R.id.rvLocationList, "field 'rvLocationList'", RecyclerView.class);
        target.imgList = Utils.findRequiredViewAsType(source, R.id.imgList, "field 'imgList'", ImageView.class);
        // Each required lookup fails at bind time if fragment_around_map lacks the id or holds a
        // view of another type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lin_list, "method 'onListClick'");
        linListView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not flip
        // the list mode twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onListClick();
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
    @CallSuper
    public void unbind() {
        AroundMapFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws rather than running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.rel_top = null;
        target.rvCategory = null;
        target.rvLocationList = null;
        target.imgList = null;
        target.mapView = null;

        // Removing the listeners stops the lambdas holding the old fragment from receiving clicks
        // after the bindings are cleared.
        linListView.setOnClickListener(null);
        linListView = null;
        linBackView.setOnClickListener(null);
        linBackView = null;
    }
}
