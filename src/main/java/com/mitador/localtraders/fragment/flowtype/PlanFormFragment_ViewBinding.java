/*
 * Wires a PlanFormFragment to the views of its inflated layout. The constructor looks up every
 * required view by id and stores the typed view in the fragment's field. It also attaches click
 * listeners that forward taps to the fragment's handler methods. Each view that gets a listener is
 * also kept here, because unbind needs it to detach that listener. The constructor runs once after
 * the layout exists, and unbind runs at most once when those views are torn down; a second unbind
 * throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class PlanFormFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields are filled. unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private PlanFormFragment target;

  /**
   * lin_back and btn_1 have no fragment field, and unbind nulls the fragment fields before it
   * removes listeners. So these private fields are the references unbind uses to detach every
   * listener.
   */
  private View imgCheck2ClickView;

  private View imgCheck1ClickView;

  private View txtCheckBox2ClickView;

  private View txtCheckBox1ClickView;

  private View edtBirthdayClickView;

  private View linBackClickView;

  private View btnBuyClickView;

  public PlanFormFragment_ViewBinding(final PlanFormFragment target, View source) {
    this.target = target;

    // Each click-bound view is first looked up as a plain View. The same reference then serves the
    // cast into the fragment field, the listener and the private field.
    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent from source
    // or the view is not of the requested class. A layout missing any of these views therefore
    // fails here, not later on a null field.
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.edt_title = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edt_title'", EditText.class);
    target.edt_first_name = Utils.findRequiredViewAsType(source, R.id.edt_first_name, "field 'edt_first_name'", EditText.class);
    target.edt_last_name = Utils.findRequiredViewAsType(source, R.id.edt_last_name, "field 'edt_last_name'", EditText.class);
    target.edt_mobile_number = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'edt_mobile_number'", EditText.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_address_1 = Utils.findRequiredViewAsType(source, R.id.edt_address_1, "field 'edt_address_1'", EditText.class);
    target.edt_address_2 = Utils.findRequiredViewAsType(source, R.id.edt_address_2, "field 'edt_address_2'", EditText.class);
    target.edt_post_code = Utils.findRequiredViewAsType(source, R.id.edt_post_code, "field 'edt_post_code'", EditText.class);
    target.edt_country = Utils.findRequiredViewAsType(source, R.id.edt_country, "field 'edt_country'", EditText.class);
    target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
    target.edt_emergency_number = Utils.findRequiredViewAsType(source, R.id.edt_emergency_number, "field 'edt_emergency_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgCheck2, "field 'imgCheck2' and method 'onSecondCheckClick'");
    target.imgCheck2 = Utils.castView(view, R.id.imgCheck2, "field 'imgCheck2'", ImageView.class);
    imgCheck2ClickView = view;
    // The debouncing listener takes a click only while a flag shared by all such listeners is set.
    // It clears the flag and posts its reset to the main thread, so a quick double tap reaches
    // onSecondCheckClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgCheck1, "field 'imgCheck1' and method 'onFirstCheckClick'");
    target.imgCheck1 = Utils.castView(view, R.id.imgCheck1, "field 'imgCheck1'", ImageView.class);
    imgCheck1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCheckBox2, "field 'txtCheckBox2' and method 'onPrivacyClick'");
    target.txtCheckBox2 = Utils.castView(view, R.id.txtCheckBox2, "field 'txtCheckBox2'", TextView.class);
    txtCheckBox2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCheckBox1, "field 'txtCheckBox1' and method 'onTermsClick'");
    target.txtCheckBox1 = Utils.castView(view, R.id.txtCheckBox1, "field 'txtCheckBox1'", TextView.class);
    txtCheckBox1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClick();
      }
    });
    // The birthday EditText is stored in edt_birthday, and its taps are also routed to
    // onCalendarClick.
    view = Utils.findRequiredView(source, R.id.edt_birthday, "field 'edt_birthday' and method 'onCalendarClick'");
    target.edt_birthday = Utils.castView(view, R.id.edt_birthday, "field 'edt_birthday'", EditText.class);
    edtBirthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick();
      }
    });
    // This view is bound only for its click; the fragment keeps no field for lin_back.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // btn_1 is reachable only through btnBuyClickView, and a tap on it calls buyNow.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'buyNow'");
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind takes a local copy and clears this.target before anything else. A second call then
    // sees null and throws instead of nulling everything again.
    PlanFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be released while the
    // fragment object lives on.
    target.rel_top = null;
    target.txt_title = null;
    target.edt_title = null;
    target.edt_first_name = null;
    target.edt_last_name = null;
    target.edt_mobile_number = null;
    target.edt_email = null;
    target.edt_address_1 = null;
    target.edt_address_2 = null;
    target.edt_post_code = null;
    target.edt_country = null;
    target.edt_city = null;
    target.edt_emergency_number = null;
    target.imgCheck2 = null;
    target.imgCheck1 = null;
    target.txtCheckBox2 = null;
    target.txtCheckBox1 = null;
    target.edt_birthday = null;

    // Removing each listener frees the anonymous listener, which captures target. Without this,
    // the view would keep the fragment reachable.
    imgCheck2ClickView.setOnClickListener(null);
    imgCheck2ClickView = null;
    imgCheck1ClickView.setOnClickListener(null);
    imgCheck1ClickView = null;
    txtCheckBox2ClickView.setOnClickListener(null);
    txtCheckBox2ClickView = null;
    txtCheckBox1ClickView.setOnClickListener(null);
    txtCheckBox1ClickView = null;
    edtBirthdayClickView.setOnClickListener(null);
    edtBirthdayClickView = null;
    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
  }
}
