/*
 * Wires a guest row holder to its layout: the constructor looks up the name and prefix text views
 * in the row and stores them on the holder, and unbind clears them again, throwing if called a
 * second time.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class GuestFragment$GuestAdapter$ItemHolder_ViewBinding implements Unbinder {
  private GuestFragment.GuestAdapter.ItemHolder target;

  @UiThread
  public GuestFragment$GuestAdapter$ItemHolder_ViewBinding(GuestFragment.GuestAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view is not a TextView.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtPrefix = Utils.findRequiredViewAsType(source, R.id.txtPrefix, "field 'txtPrefix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestFragment.GuestAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPrefix = null;
  }
}
