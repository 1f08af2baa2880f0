/*
 * Binds ViewQRCodeFragment's header and QR ImageView plus the back click, and clears them on
 * unbind; the fragment's ButterKnife.bind call creates it.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds ViewQRCodeFragment's header, the QR image and the lin_back click. Each id must exist with
 * the stated type, or construction throws.
 */
public class ViewQRCodeFragment_ViewBinding implements Unbinder {
  private ViewQRCodeFragment target;

  /**
   * Kept so unbind can remove the back listener.
   */
  private View linBackView;

  public ViewQRCodeFragment_ViewBinding(final ViewQRCodeFragment target, View source) {
    this.target = target;

    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.img_qr = Utils.findRequiredViewAsType(source, R.id.img_qr, "field 'img_qr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    // The debouncing listener ignores a click that follows another too closely before it calls
    // onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ViewQRCodeFragment target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.img_qr = null;

    // Removes the listener so a late click cannot reach the unbound fragment.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
