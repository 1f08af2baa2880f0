/*
 * Binds ListOfUrlInfoTier2's header, title and list views from its inflated layout, and routes
 * taps on lin_back through a debounced listener to the fragment's onBack. unbind() clears those
 * fields and detaches the listener, and it throws if called twice.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class ListOfUrlInfoTier2_ViewBinding implements Unbinder {
    private ListOfUrlInfoTier2 target;

    /**
     * Holds the lin_back view, which has no field on the fragment, so that unbind() can still
     * remove its listener.
     */
    private View viewSource;

    public ListOfUrlInfoTier2_ViewBinding(final ListOfUrlInfoTier2 target, View source) {
        this.target = target;

        View view;
        target.rvInfoTier2 = Utils.findRequiredViewAsType(source, R.id.rvInfoTier2, "field 'rvInfoTier2'", RecyclerView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        ListOfUrlInfoTier2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInfoTier2 = null;
        target.txt_title = null;
        target.rel_top = null;

        // Detaching the listener drops its captured reference to the fragment.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
