/*
 * Wires NotificationFragment's three view fields and its back click to the inflated layout, and
 * undoes both on unbind; ButterKnife.bind in onCreateView builds it.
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

/**
 * Binds NotificationFragment's header, list, empty text and the lin_back click. Each id must exist
 * with the stated type, or construction throws.
 */
public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  /**
   * Kept so unbind can remove the click listener set below.
   */
  private View linBackView;

  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", RecyclerView.class);
    target.txt_no_data = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txt_no_data'", TextView.class);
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
    NotificationFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.rvNotification = null;
    target.txt_no_data = null;

    // Detaches the listener so the view no longer calls onBack on the fragment.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
