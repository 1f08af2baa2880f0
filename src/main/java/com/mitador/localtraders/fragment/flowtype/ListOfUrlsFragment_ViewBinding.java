/*
 * Fills ListOfUrlsFragment's title, list and header fields from its layout, and sends debounced
 * taps on lin_back to onBack. unbind() reverses this once by nulling the fields and removing that
 * listener, and it throws on a second call.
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

public class ListOfUrlsFragment_ViewBinding implements Unbinder {
    private ListOfUrlsFragment target;

    /**
     * Keeps lin_back, which the fragment has no field for, so that its listener can be removed
     * later.
     */
    private View viewSource;

    public ListOfUrlsFragment_ViewBinding(final ListOfUrlsFragment target, View source) {
        this.target = target;

        View view;
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.rec_url_list = Utils.findRequiredViewAsType(source, R.id.rec_url_list, "field 'rec_url_list'", RecyclerView.class);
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
        ListOfUrlsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.rec_url_list = null;
        target.rel_top = null;

        // Clearing the listener releases the fragment that the anonymous listener captured.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
