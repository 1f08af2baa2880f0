/*
 * Connects the nine view fields of a calendar event row holder to the views inside one row, and
 * clears them again later. The constructor looks up each view by id under the given source view
 * and stores it on the holder. unbind reverses this and may run only once.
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

public class CalendarFragment$UpcomingEventAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CalendarFragment.UpcomingEventAdapter.ItemHolder target;

  /**
   * Each lookup throws an exception naming the field if its id is missing under source or the view
   * is not of the stated type, so the row layout must contain all nine ids with matching types.
   */
  public CalendarFragment$UpcomingEventAdapter$ItemHolder_ViewBinding(
      CalendarFragment.UpcomingEventAdapter.ItemHolder target, View source) {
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
    // Clearing target before anything else makes a second unbind throw instead of touching a
    // released holder again; afterwards every bound field on the holder is null.
    CalendarFragment.UpcomingEventAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
