/*
 * Connects SendPicturesFragment.onBackClick to the lin_back view, and removes that link on unbind.
 * Construction throws if source has no lin_back view.
 */
package com.mitador.localtraders.fragment.sendpicture;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class SendPicturesFragment_ViewBinding implements Unbinder {
  private SendPicturesFragment target;

  private View linBackView;

  public SendPicturesFragment_ViewBinding(final SendPicturesFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBackClick'");
    linBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap pops the back stack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast here instead of touching the view that was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
