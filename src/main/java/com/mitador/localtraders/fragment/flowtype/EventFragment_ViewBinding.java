/*
 * Wires an EventFragment to its layout. The constructor resolves twenty view fields by id and
 * attaches debounced listeners to five click targets; these call the fragment's email, call,
 * website, ticket and back handlers. The views that get listeners are also kept in the binder's
 * own fields. That lets unbind detach them after it nulls the fragment's view references. The
 * fragment's initView reads these fields, so binding has to happen before it, and unbind is valid
 * once.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class EventFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null means the bindings are gone, and a repeated unbind throws.
   */
  private EventFragment target;

  /**
   * This field and the four below exist only so that unbind can remove each view's click listener.
   */
  private View linEmailView;

  private View linMobileView;

  private View linWebsiteView;

  private View txtBookTicketsView;

  /**
   * The back row has no field on the fragment, so this is the binder's only handle to it.
   */
  private View linBackView;

  public EventFragment_ViewBinding(final EventFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another class, and the
    // message names the field.
    target.txt_title_bold = Utils.findRequiredViewAsType(source, R.id.txt_title_bold, "field 'txt_title_bold'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txtEventName = Utils.findRequiredViewAsType(source, R.id.txtEventName, "field 'txtEventName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txtStartDate, "field 'txtStartDate'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txtWebsite, "field 'txtWebsite'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    // When a field also has a click method, the view is found once, cast for the field, stored for
    // unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.linEmail, "field 'linEmail' and method 'onEmailClick'");
    target.linEmail = Utils.castView(view, R.id.linEmail, "field 'linEmail'", LinearLayout.class);
    linEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the final constructor parameter, so the listener keeps the
        // fragment reachable until unbind removes the listener.
        target.onEmailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linMobile, "field 'linMobile' and method 'onCallClick'");
    target.linMobile = Utils.castView(view, R.id.linMobile, "field 'linMobile'", LinearLayout.class);
    linMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linWebsite, "field 'linWebsite' and method 'onWebsiteClick'");
    target.linWebsite = Utils.castView(view, R.id.linWebsite, "field 'linWebsite'", LinearLayout.class);
    linWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClick();
      }
    });
    target.linDescription = Utils.findRequiredViewAsType(source, R.id.linDescription, "field 'linDescription'", LinearLayout.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txtDes, "field 'txtDes'", TextView.class);
    target.txtVanue = Utils.findRequiredViewAsType(source, R.id.txtVanue, "field 'txtVanue'", TextView.class);
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    // view_1 and view_2 are declared as plain View, so no cast is needed.
    target.view_1 = Utils.findRequiredView(source, R.id.view_1, "field 'view_1'");
    target.view_2 = Utils.findRequiredView(source, R.id.view_2, "field 'view_2'");
    view = Utils.findRequiredView(source, R.id.txtBookTickets, "field 'txtBookTickets' and method 'onBookTicketClick'");
    target.txtBookTickets = Utils.castView(view, R.id.txtBookTickets, "field 'txtBookTickets'", TextView.class);
    txtBookTicketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookTicketClick();
      }
    });
    // Only a listener is attached here; unlike the other clickable views, nothing is assigned on
    // the fragment.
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
    EventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call fails at the check above before it touches any
    // view.
    this.target = null;

    target.txt_title_bold = null;
    target.txt_title = null;
    target.rel_top = null;
    target.txtEventName = null;
    target.txtAddress = null;
    target.txtStartDate = null;
    target.txtEmail = null;
    target.txtMobile = null;
    target.txtWebsite = null;
    target.txtDescription = null;
    target.linEmail = null;
    target.linMobile = null;
    target.linWebsite = null;
    target.linDescription = null;
    target.txtDes = null;
    target.txtVanue = null;
    target.linAddress = null;
    target.view_1 = null;
    target.view_2 = null;
    target.txtBookTickets = null;

    // The fragment fields are already null at this point, but the binder's own references still
    // point at the views, so the listeners can be detached in this order.
    linEmailView.setOnClickListener(null);
    linEmailView = null;
    linMobileView.setOnClickListener(null);
    linMobileView = null;
    linWebsiteView.setOnClickListener(null);
    linWebsiteView = null;
    txtBookTicketsView.setOnClickListener(null);
    txtBookTicketsView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
