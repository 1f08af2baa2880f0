/*
 * Binds and releases the two views of one address-list row holder. The constructor looks up each
 * required view by id in the row view and stores it on the holder. unbind clears both fields and
 * this binding's reference, so the holder no longer keeps the views.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class MapAddressFrag$PickAddressAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MapAddressFrag.PickAddressAdapter.ItemViewHolder target;

  @UiThread
  public MapAddressFrag$PickAddressAdapter$ItemViewHolder_ViewBinding(MapAddressFrag.PickAddressAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txtFullAddress = Utils.findRequiredViewAsType(source, R.id.txtFullAddress, "field 'txtFullAddress'", TextView.class);
    target.linear_row = Utils.findRequiredViewAsType(source, R.id.linear_row, "field 'linear_row'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapAddressFrag.PickAddressAdapter.ItemViewHolder target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFullAddress = null;
    target.linear_row = null;
  }
}
