/*
 * Sets a LocationFragment row holder's txtTitle from the row view, throwing if the id is absent,
 * and clears it on unbind(), which may run only once.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class LocationFragment$LocationAdapter$ItemHolder_ViewBinding implements Unbinder {
    private LocationFragment.LocationAdapter.ItemHolder target;

    public LocationFragment$LocationAdapter$ItemHolder_ViewBinding(
            final LocationFragment.LocationAdapter.ItemHolder target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        LocationFragment.LocationAdapter.ItemHolder target = this.target;
        // Thrown when unbind() is repeated, since the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
    }
}
