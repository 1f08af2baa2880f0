/*
 * Connects one guest row holder to its row layout. When ButterKnife.bind runs in the holder's
 * constructor, this constructor finds each of the ten views by id and stores it in the matching
 * holder field. unbind nulls all ten fields and drops the holder. Utils.findRequiredViewAsType
 * throws if a view is missing or has another type, so the row layout must contain every id used
 * here.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class RsvpFragment$GuestAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RsvpFragment.GuestAdapter.ItemHolder target;

  /**
   * source is the row view the holder was built with; the holder's own constructor attaches its
   * text watchers after this binding has filled the fields.
   */
  public RsvpFragment$GuestAdapter$ItemHolder_ViewBinding(RsvpFragment.GuestAdapter.ItemHolder target, View source) {
    this.target = target;

    target.rvGuestAllergy = Utils.findRequiredViewAsType(source, R.id.rvGuestAllergy, "field 'rvGuestAllergy'", RecyclerView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", EditText.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edtTitle, "field 'edtTitle'", EditText.class);
    target.edtFirst = Utils.findRequiredViewAsType(source, R.id.edtFirst, "field 'edtFirst'", EditText.class);
    target.edtLast = Utils.findRequiredViewAsType(source, R.id.edtLast, "field 'edtLast'", EditText.class);
    target.guestCount = Utils.findRequiredViewAsType(source, R.id.guestCount, "field 'guestCount'", TextView.class);
    target.txtRequirement = Utils.findRequiredViewAsType(source, R.id.txtRequirement, "field 'txtRequirement'", TextView.class);
    target.txtGuestDietoryInfo = Utils.findRequiredViewAsType(source, R.id.txtGuestDietoryInfo, "field 'txtGuestDietoryInfo'", TextView.class);
    target.radioYes = Utils.findRequiredViewAsType(source, R.id.radioYes, "field 'radioYes'", RadioButton.class);
    target.radioNo = Utils.findRequiredViewAsType(source, R.id.radioNo, "field 'radioNo'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RsvpFragment.GuestAdapter.ItemHolder target = this.target;
    // A second unbind call throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten view fields are cleared; the holder's four text watcher fields are left as they
    // are.
    target.rvGuestAllergy = null;
    target.edtNote = null;
    target.edtTitle = null;
    target.edtFirst = null;
    target.edtLast = null;
    target.guestCount = null;
    target.txtRequirement = null;
    target.txtGuestDietoryInfo = null;
    target.radioYes = null;
    target.radioNo = null;
  }
}
