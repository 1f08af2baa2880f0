/*
 * Binds an AroundLocationListFragment to its layout. It stores thirteen views in the fragment's
 * fields and attaches debounced click listeners to five of them: website, directions, call, email
 * and back. Each listener calls the matching fragment method. Four of the clickable views are also
 * fields, so each is found once and then cast, while the back row is click-only. unbind nulls
 * every field, detaches each listener and clears the target, and a repeated call throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class AroundLocationListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. That null is what makes a second unbind throw.
   */
  private AroundLocationListFragment target;

  /**
   * These five fields keep the clickable views only so unbind can remove their listeners. They are
   * not the fragment's own fields.
   */
  private View linBackView;

  private View linWebsiteView;

  private View linCallView;

  private View linDirectionView;

  private View linEmailView;

  @UiThread
  public AroundLocationListFragment_ViewBinding(final AroundLocationListFragment target,
      View source) {
    // target is declared final so the anonymous listeners below can capture it and call its
    // handlers.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another class.
    // The quoted text names the field in that error.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txtPlaceName = Utils.findRequiredViewAsType(source, R.id.txtPlaceName, "field 'txtPlaceName'", TextView.class);
    target.imgPlace = Utils.findRequiredViewAsType(source, R.id.imgPlace, "field 'imgPlace'", CircleImageView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.linDesImg = Utils.findRequiredViewAsType(source, R.id.linDesImg, "field 'linDesImg'", LinearLayout.class);
    // The website row is both a field and a click target. It is found once as a View, checked as a
    // LinearLayout by castView, and the same object is stored in both the fragment field and
    // linWebsiteView.
    view = Utils.findRequiredView(source, R.id.linWebsite, "field 'linWebsite' and method 'onWebsiteClick'");
    target.linWebsite = Utils.castView(view, R.id.linWebsite, "field 'linWebsite'", LinearLayout.class);
    linWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebsiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linDirection, "field 'linDirection' and method 'onDirectionClick'");
    target.linDirection = Utils.castView(view, R.id.linDirection, "field 'linDirection'", LinearLayout.class);
    linDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectionClick();
      }
    });
    // Plain field lookups can sit between click bindings. The order of lookups has no effect,
    // since each one reads source independently.
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txtCategory, "field 'txtCategory'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.linBottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linCall, "field 'linCall' and method 'onCallClick'");
    target.linCall = Utils.castView(view, R.id.linCall, "field 'linCall'", LinearLayout.class);
    linCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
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
    // The MapView is only stored here. Its lifecycle calls are made by the fragment.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The back row is not a fragment field, so only the listener reference is kept.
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
    AroundLocationListFragment target = this.target;
    // Reading target into a local first means the check and clearing happen once. A second call
    // hits the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, including the MapView.
    target.txt_title = null;
    target.txtPlaceName = null;
    target.imgPlace = null;
    target.txtDescription = null;
    target.linDesImg = null;
    target.linWebsite = null;
    target.linDirection = null;
    target.txtCategory = null;
    target.rel_top = null;
    target.linBottom = null;
    target.linCall = null;
    target.linEmail = null;
    target.mapView = null;

    // Listeners are removed before their views are released because each one captures the
    // fragment.
    linWebsiteView.setOnClickListener(null);
    linWebsiteView = null;
    linDirectionView.setOnClickListener(null);
    linDirectionView = null;
    linCallView.setOnClickListener(null);
    linCallView = null;
    linEmailView.setOnClickListener(null);
    linEmailView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
