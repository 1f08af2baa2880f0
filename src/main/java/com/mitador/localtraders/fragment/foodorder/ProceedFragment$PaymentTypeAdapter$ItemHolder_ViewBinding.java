/*
 * Attaches a payment option row holder to its views. The constructor finds the radio button and
 * the label by id in source; Butter Knife's required lookup fails if either is absent or of the
 * wrong type. unbind clears both fields. Because target is cleared first, a second unbind throws
 * instead of running again.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class ProceedFragment$PaymentTypeAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ProceedFragment.PaymentTypeAdapter.ItemHolder target;

  public ProceedFragment$PaymentTypeAdapter$ItemHolder_ViewBinding(
      ProceedFragment.PaymentTypeAdapter.ItemHolder target, View source) {
    this.target = target;

    target.imgChecked = Utils.findRequiredViewAsType(source, R.id.imgChecked, "field 'imgChecked'", RadioButton.class);
    target.txtOrderType = Utils.findRequiredViewAsType(source, R.id.txtOrderType, "field 'txtOrderType'", TextView.class);
  }

  @Override
  public void unbind() {
    ProceedFragment.PaymentTypeAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgChecked = null;
    target.txtOrderType = null;
  }
}
