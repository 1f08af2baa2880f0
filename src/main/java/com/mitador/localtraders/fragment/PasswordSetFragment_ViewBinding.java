/*
 * Gives PasswordSetFragment its password field and sends taps on btnOk to onOkClick. The OK view
 * is kept only so unbind can remove its listener after clearing the field. Unbind sets target to
 * null first, so it can run once.
 */
package com.mitador.localtraders.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds the password field and routes OK taps to onOkClick. Each id must exist with the stated
 * type, or construction throws.
 */
public class PasswordSetFragment_ViewBinding implements Unbinder {
  private PasswordSetFragment target;

  private View btnOkView;

  public PasswordSetFragment_ViewBinding(final PasswordSetFragment target, View source) {
    this.target = target;

    View view;
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    // btnOk has no field in the fragment and is only a click source. btnOkView is the one
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onOkClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordSetFragment target = this.target;
    // Clearing target right after this check means a second unbind throws, not that the field and
    // listener are cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_password = null;

    // The listener holds the fragment through target. Removing it releases the dialog fragment
    // from the button view.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
