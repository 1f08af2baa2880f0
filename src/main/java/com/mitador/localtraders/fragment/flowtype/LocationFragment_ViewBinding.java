/*
 * Connects a LocationFragment to its inflated layout: the constructor finds the header, title and
 * list views in the source view and stores them in the fragment's fields, and routes clicks on the
 * back area to onBack. unbind reverses all of this and may run only once for each binding.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View linBack;

  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", RecyclerView.class);
    View view;
    // Only a listener is attached here, so the view is fetched untyped; the quoted text names the
    // method in the error raised when the id is absent.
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
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.txt_title = null;
    target.rvLocation = null;

    linBack.setOnClickListener(null);
    linBack = null;
  }
}
