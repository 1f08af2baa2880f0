/*
 * Fills the six text view fields of one event row holder and later clears them. The constructor
 * finds each view by id inside the row's root view; Utils.findRequiredViewAsType throws an
 * exception naming the field if an id is missing or the view is not a TextView. unbind nulls the
 * same six fields. unbind can run only once, because target is cleared on the first call.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class CalendarEventBottomSheet$EventAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private CalendarEventBottomSheet.EventAdapter.ItemHolder target;

  @UiThread
  public CalendarEventBottomSheet$EventAdapter$ItemHolder_ViewBinding(
      CalendarEventBottomSheet.EventAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);
    target.txtEndtime = Utils.findRequiredViewAsType(source, R.id.txtEndtime, "field 'txtEndtime'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarEventBottomSheet.EventAdapter.ItemHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtStartDate = null;
    target.txtStartTime = null;
    target.txtEndDate = null;
    target.txtEndtime = null;
    target.txtDescription = null;
  }
}
