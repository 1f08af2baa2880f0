/*
 * Populates a ListOfUrlsFragment row holder's lin_row and txtUrl fields from the row view,
 * throwing if either id is missing, and nulls them again on unbind().
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class ListOfUrlsFragment$UrlListAdapter$UrlViewHolder_ViewBinding implements Unbinder {
    private ListOfUrlsFragment.UrlListAdapter.UrlViewHolder target;

    public ListOfUrlsFragment$UrlListAdapter$UrlViewHolder_ViewBinding(
            final ListOfUrlsFragment.UrlListAdapter.UrlViewHolder target, View source) {
        this.target = target;

        // If this lookup fails, the thrown message names the field 'lin_row'.
        target.lin_row = Utils.findRequiredViewAsType(source, R.id.lin_row, "field 'lin_row'", LinearLayout.class);
        target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txtUrl, "field 'txtUrl'", TextView.class);
    }

    @Override
    public void unbind() {
        ListOfUrlsFragment.UrlListAdapter.UrlViewHolder target = this.target;
        // A cleared target means unbind() already ran once, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lin_row = null;
        target.txtUrl = null;
    }
}
