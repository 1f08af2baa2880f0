/*
 * Connects an RsvpFragment to its layout. Text, input, map, list, spinner and card views are
 * stored in the fragment's fields. The what3words label, four radio buttons, send button and back
 * view get debouncing listeners that call the fragment's handlers. Views with listeners are also
 * held here so unbind can detach them; btnSendRSVP and lin_back are referenced only here. unbind
 * runs once per tear-down and throws on a repeat call.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.mitador.localtraders.R;

public class RsvpFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the bindings as already released.
   */
  private RsvpFragment target;

  /**
   * Holds the what3words label so its listener can still be removed after unbind has nulled the
   * fragment's txtWhat3Words field.
   */
  private View txtWhat3WordsClickView;

  private View radioYesClickView;

  private View radioNoClickView;

  private View radioYesSelfClickView;

  private View radioNoSelfClickView;

  private View btnSendRsvpClickView;

  private View linBackClickView;

  public RsvpFragment_ViewBinding(final RsvpFragment target, View source) {
    this.target = target;

    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    // The description names both the field and the handler, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.txtWhat3Words, "field 'txtWhat3Words' and method 'onWhat3WordsClick'");
    target.txtWhat3Words = Utils.castView(view, R.id.txtWhat3Words, "field 'txtWhat3Words'", TextView.class);
    txtWhat3WordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhat3WordsClick();
      }
    });
    // These views are required too. A layout missing any of them, including the MapView, throws
    // IllegalStateException during construction.
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", EditText.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.linCall = Utils.findRequiredViewAsType(source, R.id.linCall, "field 'linCall'", LinearLayout.class);
    // Each radio button fills a field and also reports its tap to its own handler. The fragment
    // learns which of the four was pressed by which method runs.
    view = Utils.findRequiredView(source, R.id.radioYes, "field 'radioYes' and method 'onRadioYesClick'");
    target.radioYes = Utils.castView(view, R.id.radioYes, "field 'radioYes'", RadioButton.class);
    radioYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioNo, "field 'radioNo' and method 'onRadioNoClick'");
    target.radioNo = Utils.castView(view, R.id.radioNo, "field 'radioNo'", RadioButton.class);
    radioNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioNoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioYesSelf, "field 'radioYesSelf' and method 'onRadioYesSelfClick'");
    target.radioYesSelf = Utils.castView(view, R.id.radioYesSelf, "field 'radioYesSelf'", RadioButton.class);
    radioYesSelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioYesSelfClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.radioNoSelf, "field 'radioNoSelf' and method 'onRadioNoSelfClick'");
    target.radioNoSelf = Utils.castView(view, R.id.radioNoSelf, "field 'radioNoSelf'", RadioButton.class);
    radioNoSelfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioNoSelfClick();
      }
    });
    target.rvAllergy = Utils.findRequiredViewAsType(source, R.id.rvAllergy, "field 'rvAllergy'", RecyclerView.class);
    target.cardAllergies = Utils.findRequiredViewAsType(source, R.id.cardAllergies, "field 'cardAllergies'", CardView.class);
    target.rvGuest = Utils.findRequiredViewAsType(source, R.id.rvGuest, "field 'rvGuest'", RecyclerView.class);
    target.spinnerTotalPeople = Utils.findRequiredViewAsType(source, R.id.spinnerTotalPeople, "field 'spinnerTotalPeople'", Spinner.class);
    // The id is spelled linWhat3Words and the field linWhat3words; this line is where the two are
    // matched.
    target.linWhat3words = Utils.findRequiredViewAsType(source, R.id.linWhat3Words, "field 'linWhat3words'", LinearLayout.class);
    // This is a click-only binding. The send button has no fragment field, so btnSendRsvpClickView
    // is its only reference.
    view = Utils.findRequiredView(source, R.id.btnSendRSVP, "method 'onSendButtonClick'");
    btnSendRsvpClickView = view;
    // A second tap that arrives before the posted re-enable has run is dropped. A quick double tap
    // therefore runs onSendButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets unbind clear this.target first and still null the fragment's fields
    // through it.
    RsvpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding the released view tree, including
    // the MapView and both RecyclerViews.
    target.rel_top = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtWhat3Words = null;
    target.txtDescription = null;
    target.txtAddress = null;
    target.edtFirstName = null;
    target.edtLastName = null;
    target.edtEmail = null;
    target.edtNote = null;
    target.txt_title = null;
    target.mapView = null;
    target.linCall = null;
    target.radioYes = null;
    target.radioNo = null;
    target.radioYesSelf = null;
    target.radioNoSelf = null;
    target.rvAllergy = null;
    target.cardAllergies = null;
    target.rvGuest = null;
    target.spinnerTotalPeople = null;
    target.linWhat3words = null;

    // Detaching the listeners drops the anonymous instances that capture target, so the views no
    // longer keep the fragment reachable.
    txtWhat3WordsClickView.setOnClickListener(null);
    txtWhat3WordsClickView = null;
    radioYesClickView.setOnClickListener(null);
    radioYesClickView = null;
    radioNoClickView.setOnClickListener(null);
    radioNoClickView = null;
    radioYesSelfClickView.setOnClickListener(null);
    radioYesSelfClickView = null;
    radioNoSelfClickView.setOnClickListener(null);
    radioNoSelfClickView = null;
    btnSendRsvpClickView.setOnClickListener(null);
    btnSendRsvpClickView = null;
    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
  }
}
