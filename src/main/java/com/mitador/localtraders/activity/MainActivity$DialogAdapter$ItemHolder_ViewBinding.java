/*
 * Looks up a dialog row's name TextView by id, stores it in the row's holder and sets that field
 * to null again on unbind. The binder keeps its own reference to the holder so unbind can reach
 * it.
 */
package com.mitador.localtraders.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds the name text of a row in the direction/call choice dialog (row_dialog).
 */
public class MainActivity$DialogAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MainActivity.DialogAdapter.ItemHolder target;

  @UiThread
  public MainActivity$DialogAdapter$ItemHolder_ViewBinding(
      MainActivity.DialogAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.DialogAdapter.ItemHolder target = this.target;
    // The reference is cleared right after this check, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
  }
}
