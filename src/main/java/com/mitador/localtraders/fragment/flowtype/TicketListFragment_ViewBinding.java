/*
 * Connects TicketListFragment's five view fields and two click handlers, for the cart bar and for
 * back, to the inflated layout, and removes them on unbind. The fragment's ButterKnife.bind call
 * builds it.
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

/**
 * Binds TicketListFragment's views; linearViewCart opens the cart and lin_back calls onBack.
 */
public class TicketListFragment_ViewBinding implements Unbinder {
  private TicketListFragment target;

  /**
   * Held so unbind can clear the cart click listener.
   */
  private View linearViewCartView;

  /**
   * Held so unbind can clear the back click listener.
   */
  private View linBackView;

  public TicketListFragment_ViewBinding(final TicketListFragment target, View source) {
    this.target = target;

    // view is reused for both click targets; each one is saved to its own field before the local
    // is overwritten.
    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rvTickets = Utils.findRequiredViewAsType(source, R.id.rvTickets, "field 'rvTickets'", RecyclerView.class);
    target.linearBottomViewCart = Utils.findRequiredViewAsType(source, R.id.linearBottomViewCart, "field 'linearBottomViewCart'", LinearLayout.class);
    target.txtItemsAndPrice = Utils.findRequiredViewAsType(source, R.id.txtItemsAndPrice, "field 'txtItemsAndPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearViewCart, "method 'onViewCartClick'");
    linearViewCartView = view;
    // The debouncing listener ignores a click that follows another too closely, which limits
    // double opens of the cart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    TicketListFragment target = this.target;
    // target is nulled right after, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.txt_title = null;
    target.rvTickets = null;
    target.linearBottomViewCart = null;
    target.txtItemsAndPrice = null;

    // Both listeners are removed so neither click can reach the fragment after unbinding.
    linearViewCartView.setOnClickListener(null);
    linearViewCartView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
