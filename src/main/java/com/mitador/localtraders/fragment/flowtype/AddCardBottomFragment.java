/*
 * Shows a bottom sheet where the user types card details into a Stripe multiline card widget, with
 * the amount to pay written on the pay button. On a pay tap, the card widget is handed to a
 * PlanFormFragment found by tag, or otherwise to a ProceedFragment found by tag. The sheet then
 * closes itself. The grand total arrives through the constructor as ready-made text and is only
 * displayed, never parsed.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.foodorder.ProceedFragment;
import com.stripe.android.view.CardMultilineWidget;

public class AddCardBottomFragment extends BottomSheetDialogFragment {

  @BindView(R.id.cardInputWidget)
  CardMultilineWidget cardInputWidget;


  @BindView(R.id.proceed_to_pay_1)
  Button proceed_to_pay_1;


  Context frag_context;
  double totalPrice;
  /**
   * Shown exactly as given, after the currency string, with no formatting applied here.
   */
  String grand_total;

  public AddCardBottomFragment(String grand_total) {
    this.grand_total = grand_total;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.frag_context = context;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
  }

  @Override
  public void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_card, container, false);
    // Binding must happen before initView, which writes to the bound button.
    ButterKnife.bind(this, view);

    initView();

    return view;
  }

  @SuppressLint("SetTextI18n")
  private void initView() {
    // Pieces are joined with no separator. For grand_total "25.00", the button reads the pay text,
    // then the currency text, then "25.00".
    proceed_to_pay_1.setText(getString(R.string.pay_securly) + getResources().getString(R.string.currency) + grand_total);


  }

  @OnClick(R.id.imgBack)
             void close(){
    dismiss();
  }
  @OnClick(R.id.proceed_to_pay_1)
             void callPaymentFlow() {


    // The widget returns null params when the entered card does not validate. In that case the tap
    // does nothing and the sheet stays open.
    if (cardInputWidget.getPaymentMethodCreateParams() != null) {


      // PlanFormFragment is tried first and ProceedFragment only when it is absent. If neither is
      // found, the sheet still dismisses without passing the card on.
      Fragment fragment = getFragmentManager().findFragmentByTag("PlanFormFragment");
      if (fragment != null)
        ((PlanFormFragment) fragment).payWithCard(cardInputWidget);
      else {
        Fragment proceedFragment = getParentFragmentManager().findFragmentByTag("ProceedFragment");
        if (proceedFragment != null) {
          ((ProceedFragment) proceedFragment).payWithCard(cardInputWidget);
        }
      }
      dismiss();
    }


  }

}
