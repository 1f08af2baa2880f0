/*
 * Connects a cart row holder to its row layout through Butter Knife. The constructor finds the
 * name, quantity and price text views and the divider view by id inside source, and stores them in
 * the holder's fields. unbind sets those fields back to null. The target field doubles as the
 * still-bound flag, so only the first unbind succeeds and a repeat throws IllegalStateException.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class ProceedFragment$CartAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ProceedFragment.CartAdapter.ItemHolder target;

  public ProceedFragment$CartAdapter$ItemHolder_ViewBinding(
      ProceedFragment.CartAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtQty = Utils.findRequiredViewAsType(source, R.id.txtQty, "field 'txtQty'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    ProceedFragment.CartAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtQty = null;
    target.txtPrice = null;
    target.view = null;
  }
}
