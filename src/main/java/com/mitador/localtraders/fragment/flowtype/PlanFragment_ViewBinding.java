/*
 * Binds PlanFragment's header, title and list views from its layout and forwards taps on lin_back
 * to onBack through a debouncing listener. The back view has no fragment field, so
 * linBackClickView is the only reference unbind can use to detach that listener. unbind throws if
 * called a second time.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class PlanFragment_ViewBinding implements Unbinder {
  private PlanFragment target;

  private View linBackClickView;

  public PlanFragment_ViewBinding(final PlanFragment target, View source) {
    this.target = target;

    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // rvPlan must be a RecyclerView, or this lookup throws before initView can set its layout
    // manager and adapter.
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rvPlan, "field 'rvPlan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackClickView = view;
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
    PlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the torn-down view tree be released while the fragment instance survives.
    target.rel_top = null;
    target.txt_title = null;
    target.rvPlan = null;

    linBackClickView.setOnClickListener(null);
    linBackClickView = null;
  }
}
