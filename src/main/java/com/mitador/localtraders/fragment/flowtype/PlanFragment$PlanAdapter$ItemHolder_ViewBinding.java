/*
 * Fills the four views of one plan row into an ItemHolder's fields and clears them again in
 * unbind. No listeners are bound here, because the adapter sets the purchase button's listener on
 * each bind.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class PlanFragment$PlanAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PlanFragment.PlanAdapter.ItemHolder target;

  public PlanFragment$PlanAdapter$ItemHolder_ViewBinding(PlanFragment.PlanAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row view lacks the id or holds a view of
    // another type.
    target.txtPlanTitle = Utils.findRequiredViewAsType(source, R.id.txtPlanTitle, "field 'txtPlanTitle'", TextView.class);
    target.txtPlanPrice = Utils.findRequiredViewAsType(source, R.id.txtPlanPrice, "field 'txtPlanPrice'", TextView.class);
    target.txtPlanDescription = Utils.findRequiredViewAsType(source, R.id.txtPlanDescription, "field 'txtPlanDescription'", TextView.class);
    target.btnPurchasePlan = Utils.findRequiredViewAsType(source, R.id.btnPurchasePlan, "field 'btnPurchasePlan'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFragment.PlanAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPlanTitle = null;
    target.txtPlanPrice = null;
    target.txtPlanDescription = null;
    target.btnPurchasePlan = null;
  }
}
