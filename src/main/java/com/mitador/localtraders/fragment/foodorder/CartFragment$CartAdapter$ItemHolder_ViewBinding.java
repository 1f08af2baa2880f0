/*
 * Connects each ItemHolder field to its view in a cart row, and disconnects them again. The
 * constructor fills all ten fields from the row view, and unbind sets them back to null once.
 */
package com.mitador.localtraders.fragment.foodorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class CartFragment$CartAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CartFragment.CartAdapter.ItemHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from the row layout or belongs to a
   * different view type, and names the field in its message. The layout and the field types must
   * therefore stay in step.
   */
  public CartFragment$CartAdapter$ItemHolder_ViewBinding(CartFragment.CartAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.linearImgBg = Utils.findRequiredViewAsType(source, R.id.linearImgBg, "field 'linearImgBg'", LinearLayout.class);
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", ImageView.class);
    target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txtProductName, "field 'txtProductName'", TextView.class);
    target.txtOfferPrice = Utils.findRequiredViewAsType(source, R.id.txtOfferPrice, "field 'txtOfferPrice'", TextView.class);
    target.txtSellingPrice = Utils.findRequiredViewAsType(source, R.id.txtSellingPrice, "field 'txtSellingPrice'", TextView.class);
    target.linearPlus = Utils.findRequiredViewAsType(source, R.id.lin_plus, "field 'linearPlus'", LinearLayout.class);
    target.txtItems = Utils.findRequiredViewAsType(source, R.id.txtQty, "field 'txtItems'", TextView.class);
    target.linearMinus = Utils.findRequiredViewAsType(source, R.id.lin_minus, "field 'linearMinus'", LinearLayout.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txtDes, "field 'txtDes'", TextView.class);
    target.txtTotalQty = Utils.findRequiredViewAsType(source, R.id.txtTotalQty, "field 'txtTotalQty'", TextView.class);
  }

  /**
   * Clearing this.target first makes a second unbind throw instead of running twice. The holder's
   * fields are then nulled so they no longer reference the row's views.
   */
  @Override
  public void unbind() {
    CartFragment.CartAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearImgBg = null;
    target.imgProduct = null;
    target.txtProductName = null;
    target.txtOfferPrice = null;
    target.txtSellingPrice = null;
    target.linearPlus = null;
    target.txtItems = null;
    target.linearMinus = null;
    target.txtDes = null;
    target.txtTotalQty = null;
  }
}
