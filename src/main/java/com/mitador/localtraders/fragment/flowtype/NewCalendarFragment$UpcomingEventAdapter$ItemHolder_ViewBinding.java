/*
 * Fills an event row holder's nine view fields from its row view. Each lookup requires the id to
 * exist and to have the stated type; otherwise it throws, with the quoted field name in the
 * message. unbind nulls every field so that the holder no longer refers to the row's views, and it
 * throws if the binding was already cleared. Unlike the fragment bindings, this one sets no click
 * listeners.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class NewCalendarFragment$UpcomingEventAdapter$ItemHolder_ViewBinding implements Unbinder {
  private NewCalendarFragment.UpcomingEventAdapter.ItemHolder target;

  /**
   * Runs once for each holder, when the ItemHolder constructor binds it; source is the inflated
   * row view.
   */
  public NewCalendarFragment$UpcomingEventAdapter$ItemHolder_ViewBinding(NewCalendarFragment.UpcomingEventAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.linMonth = Utils.findRequiredViewAsType(source, R.id.linMonth, "field 'linMonth'", LinearLayout.class);
    target.cardContent = Utils.findRequiredViewAsType(source, R.id.cardContent, "field 'cardContent'", CardView.class);
    target.txtMonthTitle = Utils.findRequiredViewAsType(source, R.id.txtMonthTitle, "field 'txtMonthTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txtMonth, "field 'txtMonth'", TextView.class);
    target.txtEventTitle = Utils.findRequiredViewAsType(source, R.id.txtEventTitle, "field 'txtEventTitle'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.txtBookTickets = Utils.findRequiredViewAsType(source, R.id.txtBookTickets, "field 'txtBookTickets'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCalendarFragment.UpcomingEventAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.linMonth = null;
    target.cardContent = null;
    target.txtMonthTitle = null;
    target.txtDate = null;
    target.txtMonth = null;
    target.txtEventTitle = null;
    target.imgShare = null;
    target.imgAdd = null;
    target.txtBookTickets = null;
  }
}
