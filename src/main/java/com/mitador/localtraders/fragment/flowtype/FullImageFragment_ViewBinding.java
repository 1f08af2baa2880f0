/*
 * Binds FullImageFragment's pager field and sends taps on the close icon to onBack through a
 * debounced listener. unbind clears both, and throws if called a second time.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class FullImageFragment_ViewBinding implements Unbinder {
  private FullImageFragment target;

  /**
   * img_close has no fragment field, so this reference is what lets unbind remove its listener.
   */
  private View imgCloseView;

  public FullImageFragment_ViewBinding(final FullImageFragment target, View source) {
    this.target = target;

    View view;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onBack'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FullImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.view_pager = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
