/*
 * Binds an AdvertiseFragment to its layout. The advert ImageView goes into the fragment's field,
 * and debounced taps on the close card go to onBack. unbind clears both, and a repeated call
 * throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class AdvertiseFragment_ViewBinding implements Unbinder {
  private AdvertiseFragment target;

  /**
   * Kept only so unbind can remove the close card's listener.
   */
  private View cardCloseView;

  @UiThread
  public AdvertiseFragment_ViewBinding(AdvertiseFragment target, View source) {
    this.target = target;

    View view;
    // Throws if img_advertise is missing from the layout or is not an ImageView.
    target.img_advertise = Utils.findRequiredViewAsType(source, R.id.img_advertise, "field 'img_advertise'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_close, "method 'onBack'");
    cardCloseView = view;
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
    AdvertiseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails the null check above.
    this.target = null;

    target.img_advertise = null;

    // The listener captures the fragment, so it is detached before the reference is dropped.
    cardCloseView.setOnClickListener(null);
    cardCloseView = null;
  }
}
