/*
 * Binds CalendarEventBottomSheet's list and title views and connects clicks on lin_back to
 * onCloseClick through a DebouncingOnClickListener, which ignores clicks that come too quickly
 * after the previous one. unbind nulls both fields and detaches the listener. unbind can run only
 * once; a second call throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class CalendarEventBottomSheet_ViewBinding implements Unbinder {
  private CalendarEventBottomSheet target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View linBackView;

  @UiThread
  public CalendarEventBottomSheet_ViewBinding(final CalendarEventBottomSheet target, View source) {
    this.target = target;

    View view;
    target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'rvEvents'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onCloseClick'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarEventBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvents = null;
    target.txt_title = null;

    // Removing the listener releases the anonymous listener's reference to the bottom sheet.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
