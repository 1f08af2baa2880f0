/*
 * Binds one category row's views to its holder: the constructor looks up the category label and
 * its container in the inflated row and stores them on the holder. unbind() later clears both
 * fields and forgets the holder.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class AroundMapFragment$CategoryAdapter$ItemHolder_ViewBinding implements Unbinder {
    private AroundMapFragment.CategoryAdapter.ItemHolder target;

    @UiThread
    public AroundMapFragment$CategoryAdapter$ItemHolder_ViewBinding(AroundMapFragment.CategoryAdapter.ItemHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails if the id is missing from the row layout or the view
        // is not of the given class, so a layout change surfaces when the row is created.
        target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
        target.lin_main = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'lin_main'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AroundMapFragment.CategoryAdapter.ItemHolder target = this.target;
        // A second unbind() throws instead of doing nothing, because the target reference is
        // dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_category = null;
        target.lin_main = null;
    }
}
