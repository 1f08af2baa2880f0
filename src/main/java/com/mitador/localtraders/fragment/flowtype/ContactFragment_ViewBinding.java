/*
 * Connects a ContactFragment to the views under a root view. The constructor finds each required
 * id, stores it in the fragment's matching field, and attaches four click targets to the
 * fragment's handlers. unbind undoes both: it nulls the fields and removes the listeners. Each
 * instance binds one fragment, and unbind may run only once per instance.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.mitador.localtraders.R;

/**
 * Binds ContactFragment's views, and its website, email, call and back clicks, to the given root
 * view. The email text is bound from the id txtEmail to the field txt_email.
 */
public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and a null here means the bindings are already
   * released.
   */
  private ContactFragment target;

  /**
   * Click views are kept only so that unbind can remove their listeners, each of which holds the
   * fragment.
   */
  private View linWebsiteView;

  private View linEmailView;

  private View linCallView;

  private View linBackView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txt_email'", TextView.class);
    target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txtWebsite, "field 'txtWebsite'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // A view that has both a field and a click handler is found once, cast for the field, and then
    // given a listener that calls the handler.
    view = Utils.findRequiredView(source, R.id.linWebsite, "field 'linWebsite' and method 'onWebsiteClick'");
    target.linWebsite = Utils.castView(view, R.id.linWebsite, "field 'linWebsite'", LinearLayout.class);
    linWebsiteView = view;
    // The debouncing listener ignores a rapid second tap, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linEmail, "field 'linEmail' and method 'onEmailClick'");
    target.linEmail = Utils.castView(view, R.id.linEmail, "field 'linEmail'", LinearLayout.class);
    linEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linCall, "field 'linCall' and method 'onCallClick'");
    target.linCall = Utils.castView(view, R.id.linCall, "field 'linCall'", LinearLayout.class);
    linCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    // lin_back gets no field, only the onBack click.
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
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after unbind.
    target.txt_title = null;
    target.rel_top = null;
    target.txtAddress = null;
    target.txtName = null;
    target.txt_email = null;
    target.txt_phone = null;
    target.txtWebsite = null;
    target.img_logo = null;
    target.mapView = null;
    target.linWebsite = null;
    target.linEmail = null;
    target.linCall = null;

    // Each listener is removed before its view reference is dropped; otherwise the views would
    // keep calling into the fragment.
    linWebsiteView.setOnClickListener(null);
    linWebsiteView = null;
    linEmailView.setOnClickListener(null);
    linEmailView = null;
    linCallView.setOnClickListener(null);
    linCallView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
