/*
 * Connects CalendarFragment's four view fields to its layout and routes taps on lin_back to
 * onBack. unbind clears those fields and removes the listener, and it throws if called a second
 * time.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * Kept so unbind can remove the click listener from the back view, which has no field on the
   * fragment.
   */
  private View linBackView;

  public CalendarFragment_ViewBinding(final CalendarFragment target, View source) {
    this.target = target;

    View view;
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'rvEvents'", RecyclerView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    // The debouncing listener ignores a tap that follows another one before its reset runs, so a
    // fast double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // Nulling target first makes a repeated unbind throw before the listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.rel_top = null;
    target.rvEvents = null;
    target.linMain = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
