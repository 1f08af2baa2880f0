/*
 * Fills a ListOfUrlInfoTier2 list-row holder's three view fields from its row view and sets them
 * back to null on unbind(); no click listeners are attached here, so unbinding only clears fields.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class ListOfUrlInfoTier2$Info2Adapter$ItemHolder_ViewBinding implements Unbinder {
    private ListOfUrlInfoTier2.Info2Adapter.ItemHolder target;

    public ListOfUrlInfoTier2$Info2Adapter$ItemHolder_ViewBinding(
            final ListOfUrlInfoTier2.Info2Adapter.ItemHolder target, View source) {
        this.target = target;

        // Throws if the row layout lacks this id, so a holder is either fully populated or not
        // created at all.
        target.txt_awesome = Utils.findRequiredViewAsType(source, R.id.txt_awesome, "field 'txt_awesome'", TextView.class);
        target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txtUrl, "field 'txtUrl'", TextView.class);
        target.lin_row = Utils.findRequiredViewAsType(source, R.id.lin_row, "field 'lin_row'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ListOfUrlInfoTier2.Info2Adapter.ItemHolder target = this.target;
        // Reached on a second unbind(), because the line below clears target the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_awesome = null;
        target.txtUrl = null;
        target.lin_row = null;
    }
}
