/*
 * Binds a MapViewFragment to its layout. The constructor fills the fragment's map, title and
 * header fields from the source view and sends debounced clicks on the back area to onBack. unbind
 * clears those fields and the listener, and throws if it is called a second time.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.mitador.localtraders.R;

public class MapViewFragment_ViewBinding implements Unbinder {
  private MapViewFragment target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View linBack;

  public MapViewFragment_ViewBinding(final MapViewFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    MapViewFragment target = this.target;
    // A null target marks a binding that has already been released, so a repeated unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.txt_title = null;
    target.rel_top = null;

    linBack.setOnClickListener(null);
    linBack = null;
  }
}
