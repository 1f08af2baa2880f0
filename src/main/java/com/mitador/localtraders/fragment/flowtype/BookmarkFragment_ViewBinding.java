/*
 * Binds BookmarkFragment's list, empty-state and header views and connects clicks on linBack to
 * onBack. The click listener is a DebouncingOnClickListener, which ignores a click that arrives
 * too soon after the previous one. unbind nulls the three fields and removes the listener. As with
 * other bindings, unbind can run only once; a second call throws.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class BookmarkFragment_ViewBinding implements Unbinder {
  private BookmarkFragment target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  private View linBackView;

  @UiThread
  public BookmarkFragment_ViewBinding(final BookmarkFragment target, View source) {
    this.target = target;

    View view;
    target.rvBookMark = Utils.findRequiredViewAsType(source, R.id.rvBookMark, "field 'rvBookMark'", RecyclerView.class);
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    // linBack has no field of its own. It is looked up only to attach the click handler, and the
    // lookup still fails if the view is missing.
    view = Utils.findRequiredView(source, R.id.linBack, "method 'onBack'");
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
    BookmarkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBookMark = null;
    target.lin_no_data = null;
    target.rel_top = null;

    // Clearing the listener drops the anonymous listener's reference to the fragment held through
    // target.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
