/*
 * Does for each guest's option row what the allergy binding does for the responder's: it stores
 * the row's checkbox in the holder on bind and nulls it on unbind.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class RsvpFragment$GuestAllergyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RsvpFragment.GuestAllergyAdapter.ItemHolder target;

  public RsvpFragment$GuestAllergyAdapter$ItemHolder_ViewBinding(RsvpFragment.GuestAllergyAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RsvpFragment.GuestAllergyAdapter.ItemHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
