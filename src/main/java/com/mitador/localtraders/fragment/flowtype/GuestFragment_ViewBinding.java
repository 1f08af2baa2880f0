/*
 * Connects GuestFragment to its layout. The constructor finds the list, title, header, search box
 * and search container by id and assigns them to the fragment's fields, then routes clicks on the
 * back area to onBack. unbind reverses this by nulling those fields and detaching the click
 * listener, and throws if the binding was already cleared.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class GuestFragment_ViewBinding implements Unbinder {
  private GuestFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View linBackView;

  @UiThread
  public GuestFragment_ViewBinding(final GuestFragment target, View source) {
    this.target = target;

    View view;
    target.rvGuest = Utils.findRequiredViewAsType(source, R.id.rvGuest, "field 'rvGuest'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.lin_search = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'lin_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid repeated
    // taps do not each call onBack.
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
    GuestFragment target = this.target;
    // A second unbind finds target already null and fails instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGuest = null;
    target.txt_title = null;
    target.rel_top = null;
    target.edt_search = null;
    target.lin_search = null;

    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
