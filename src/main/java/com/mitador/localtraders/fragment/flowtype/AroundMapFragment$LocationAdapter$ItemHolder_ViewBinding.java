/*
 * Attaches a location row's title and description text views to its holder by id when the row is
 * inflated. unbind() clears both fields and refuses a second call, because the first call drops
 * the holder reference.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class AroundMapFragment$LocationAdapter$ItemHolder_ViewBinding implements Unbinder {
    private AroundMapFragment.LocationAdapter.ItemHolder target;

    @UiThread
    public AroundMapFragment$LocationAdapter$ItemHolder_ViewBinding(AroundMapFragment.LocationAdapter.ItemHolder target, View source) {
        this.target = target;

        // Both lookups are required, so row_item_location must contain TextViews with these ids or
        // the constructor fails.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AroundMapFragment.LocationAdapter.ItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtDescription = null;
    }
}
