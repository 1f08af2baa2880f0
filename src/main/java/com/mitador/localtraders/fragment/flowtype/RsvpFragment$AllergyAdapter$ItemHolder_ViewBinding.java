/*
 * Fills the allergy row holder's checkbox from the row view when ButterKnife.bind runs in the
 * holder's constructor; unbind clears it.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class RsvpFragment$AllergyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RsvpFragment.AllergyAdapter.ItemHolder target;

  public RsvpFragment$AllergyAdapter$ItemHolder_ViewBinding(RsvpFragment.AllergyAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row lacks a CheckBox with this id.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RsvpFragment.AllergyAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
