package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Binds ProceedFragment's checkout views to the given root view; the pay-at-shop, proceed, change
 * address and back controls get debouncing listeners.
 */
public class ProceedFragment_ViewBinding implements Unbinder {
  private ProceedFragment target;

  private View btnPayAtShopView;

  private View btnProceedView;

  private View btnChangeView;

  private View imgBackView;

  @UiThread
  public ProceedFragment_ViewBinding(final ProceedFragment target, View source) {
    this.target = target;

    View view;
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.rvTypes = Utils.findRequiredViewAsType(source, R.id.rvTypes, "field 'rvTypes'", RecyclerView.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rvCart, "field 'rvCart'", RecyclerView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtDiscountPrice = Utils.findRequiredViewAsType(source, R.id.txtDiscountPrice, "field 'txtDiscountPrice'", TextView.class);
    target.txtTotalPayableAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalPayableAmount, "field 'txtTotalPayableAmount'", TextView.class);
    target.txtTotalItems = Utils.findRequiredViewAsType(source, R.id.txtTotalItems, "field 'txtTotalItems'", TextView.class);
    target.check_copy = Utils.findRequiredViewAsType(source, R.id.check_copy, "field 'check_copy'", CheckBox.class);
    target.linDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.linDeliveryCharges, "field 'linDeliveryCharges'", LinearLayout.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.txtDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.txtDeliveryCharges, "field 'txtDeliveryCharges'", TextView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edtNote, "field 'edtNote'", EditText.class);
    target.linOrderType = Utils.findRequiredViewAsType(source, R.id.linOrderType, "field 'linOrderType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnPayAtShop, "field 'btnPayAtShop' and method 'onPayAtShopClick'");
    target.btnPayAtShop = Utils.castView(view, R.id.btnPayAtShop, "field 'btnPayAtShop'", Button.class);
    btnPayAtShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayAtShopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onPlaceOrderClick'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlaceOrderClick();
      }
    });
    target.edt_address_1 = Utils.findRequiredViewAsType(source, R.id.edt_address_1, "field 'edt_address_1'", EditText.class);
    target.edt_address_2 = Utils.findRequiredViewAsType(source, R.id.edt_address_2, "field 'edt_address_2'", EditText.class);
    target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
    target.edt_pincode = Utils.findRequiredViewAsType(source, R.id.edt_pincode, "field 'edt_pincode'", EditText.class);
    target.edt_table_number = Utils.findRequiredViewAsType(source, R.id.edt_table_number, "field 'edt_table_number'", EditText.class);
    target.linear_optional = Utils.findRequiredViewAsType(source, R.id.linear_optional, "field 'linear_optional'", LinearLayout.class);
    target.edt_address_11 = Utils.findRequiredViewAsType(source, R.id.edt_address_11, "field 'edt_address_11'", EditText.class);
    target.edt_address_22 = Utils.findRequiredViewAsType(source, R.id.edt_address_22, "field 'edt_address_22'", EditText.class);
    target.edt_city_2 = Utils.findRequiredViewAsType(source, R.id.edt_city_2, "field 'edt_city_2'", EditText.class);
    target.edt_pincode_2 = Utils.findRequiredViewAsType(source, R.id.edt_pincode_2, "field 'edt_pincode_2'", EditText.class);
    target.rvPaymentType = Utils.findRequiredViewAsType(source, R.id.rvPaymentType, "field 'rvPaymentType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnChange, "method 'onChangeAddressClick'");
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    imgBackView = view;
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
    ProceedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.rvTypes = null;
    target.rvCart = null;
    target.txtTotalAmount = null;
    target.txtDiscountPrice = null;
    target.txtTotalPayableAmount = null;
    target.txtTotalItems = null;
    target.check_copy = null;
    target.linDeliveryCharges = null;
    target.rel_top = null;
    target.txtDeliveryCharges = null;
    target.edtNote = null;
    target.linOrderType = null;
    target.btnPayAtShop = null;
    target.btnProceed = null;
    target.edt_address_1 = null;
    target.edt_address_2 = null;
    target.edt_city = null;
    target.edt_pincode = null;
    target.edt_table_number = null;
    target.linear_optional = null;
    target.edt_address_11 = null;
    target.edt_address_22 = null;
    target.edt_city_2 = null;
    target.edt_pincode_2 = null;
    target.rvPaymentType = null;

    btnPayAtShopView.setOnClickListener(null);
    btnPayAtShopView = null;
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
