/*
 * Connects ImageGallaryFragment to its layout. The constructor finds the grid and the header by
 * id, assigns them to the fragment, and sets a debounced click listener on the back area that
 * calls onBack. unbind nulls both fields, detaches that listener and throws if the binding was
 * already cleared.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class ImageGallaryFragment_ViewBinding implements Unbinder {
  private ImageGallaryFragment target;

  private View linBackView;

  @UiThread
  public ImageGallaryFragment_ViewBinding(final ImageGallaryFragment target, View source) {
    this.target = target;

    View view;
    target.rec_imageGallary = Utils.findRequiredViewAsType(source, R.id.rec_imageGallary, "field 'rec_imageGallary'", RecyclerView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    // The back view is remembered so unbind can clear its listener.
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
    ImageGallaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_imageGallary = null;
    target.rel_top = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
