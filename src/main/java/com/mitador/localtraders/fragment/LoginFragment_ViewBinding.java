/*
 * Links LoginFragment's fields to views inside its inflated layout, and connects the login button
 * and the back area to onLoginClick and onBack. The binder keeps those two clickable views so
 * unbind can remove their listeners after setting the fragment's fields to null. Because target is
 * cleared at the start of unbind, the binder can be released only once.
 */
package com.mitador.localtraders.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds LoginFragment's header, the two input fields, the login button and the back click. Each id
 * must exist with the stated type, or construction throws.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View btnLoginView;

  private View linBackView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    // Lookups start from the fragment's own root view, not a window, so this can run inside
    // onCreateView, before the view is attached.
    this.target = target;

    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    // lin_back is found only to take clicks, because the fragment has no field for it. Tapping it
    // pops the screen through onBack.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.edt_email = null;
    target.edt_password = null;
    target.btnLogin = null;

    // Each listener holds the fragment through the final target parameter. Removing the listeners
    // means the views no longer keep the fragment alive.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
