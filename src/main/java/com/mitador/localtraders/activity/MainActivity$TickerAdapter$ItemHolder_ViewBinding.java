/*
 * Gives a ticker row's holder its text view and its LinearLayout row container, and clears both on
 * unbind. Code that changes the row's look through linear_row depends on this binding having run
 * first.
 */
package com.mitador.localtraders.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds the text and the row container of a ticker item (row_item_ticker).
 */
public class MainActivity$TickerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MainActivity.TickerAdapter.ItemHolder target;

  @UiThread
  public MainActivity$TickerAdapter$ItemHolder_ViewBinding(
      MainActivity.TickerAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txtTicker = Utils.findRequiredViewAsType(source, R.id.txtTicker, "field 'txtTicker'", TextView.class);
    // linear_row must be a LinearLayout in row_item_ticker. A different layout class under that id
    // throws while the row holder is being built.
    target.linear_row = Utils.findRequiredViewAsType(source, R.id.linear_row, "field 'linear_row'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.TickerAdapter.ItemHolder target = this.target;
    // A second unbind on the same binder throws here, because the holder reference was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTicker = null;
    target.linear_row = null;
  }
}
