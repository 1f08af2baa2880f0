/*
 * Attaches CartFragment's view fields and click handlers to the inflated cart layout, and detaches
 * them on unbind. Clicks pass through DebouncingOnClickListener, which ignores rapid repeat
 * clicks, before reaching onProceedClick or onBack.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. lin_back has no fragment
   * field, so linBackView is its only reference.
   */
  private View btnProceedView;

  private View btnContinueShoppingView;

  private View linBackView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.rcy_cart = Utils.findRequiredViewAsType(source, R.id.rcy_cart, "field 'rcy_cart'", RecyclerView.class);
    target.linProcced = Utils.findRequiredViewAsType(source, R.id.linProcced, "field 'linProcced'", LinearLayout.class);
    target.txtTotalItem = Utils.findRequiredViewAsType(source, R.id.txtTotalItem, "field 'txtTotalItem'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    // findRequiredView throws if the id is absent, and castView then checks that the view is a
    // Button. The same view serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onProceedClick'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceedClick();
      }
    });
    // Continue Shopping and lin_back both call onBack, matching the two ids in its @OnClick.
    view = Utils.findRequiredView(source, R.id.btnContinueShopping, "field 'btnContinueShopping' and method 'onBack'");
    target.btnContinueShopping = Utils.castView(view, R.id.btnContinueShopping, "field 'btnContinueShopping'", Button.class);
    btnContinueShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * A second call throws because target was already cleared. Listeners are removed after the
   * fields are nulled, so the clicked views no longer hold the fragment.
   */
  @Override
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_cart = null;
    target.linProcced = null;
    target.txtTotalItem = null;
    target.txtTotalAmount = null;
    target.btnProceed = null;
    target.btnContinueShopping = null;
    target.linNoData = null;
    target.rel_top = null;

    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    btnContinueShoppingView.setOnClickListener(null);
    btnContinueShoppingView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
