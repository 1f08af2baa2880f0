/*
 * Binds an AddCardBottomFragment to its layout. It stores the card widget and the pay button in
 * the fragment's fields and routes debounced taps on the pay button to callPaymentFlow and taps on
 * the back icon to close. unbind undoes all of this once and throws if called again.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;
import com.stripe.android.view.CardMultilineWidget;

public class AddCardBottomFragment_ViewBinding implements Unbinder {
  private AddCardBottomFragment target;

  /**
   * Kept only so unbind can remove the pay button's click listener.
   */
  private View proceedToPay1View;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View imgBackView;

  @UiThread
  public AddCardBottomFragment_ViewBinding(AddCardBottomFragment target, View source) {
    this.target = target;

    View view;
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardMultilineWidget.class);
    // The pay button is both a field and a click target. It is found once as a plain View, and the
    // quoted text names both uses in the error if it is missing.
    view = Utils.findRequiredView(source, R.id.proceed_to_pay_1, "field 'proceed_to_pay_1' and method 'callPaymentFlow'");
    // castView throws if the found view is not a Button. The same object is then kept in
    // proceedToPay1View for unbind.
    target.proceed_to_pay_1 = Utils.castView(view, R.id.proceed_to_pay_1, "field 'proceed_to_pay_1'", Button.class);
    proceedToPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPaymentFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'close'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardBottomFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInputWidget = null;
    target.proceed_to_pay_1 = null;

    // Listeners are detached because they capture the fragment.
    proceedToPay1View.setOnClickListener(null);
    proceedToPay1View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
