/*
 * Fills a drawer row's holder with its two TextViews when the binder is built, and sets both to
 * null on unbind. The holder reference is dropped first, so unbind can run only once.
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
 * Binds the label and icon text of a drawer row (raw_nav_drawer).
 */
public class MainActivity$NavItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MainActivity.NavItemAdapter.ItemHolder target;

  @UiThread
  public MainActivity$NavItemAdapter$ItemHolder_ViewBinding(
      MainActivity.NavItemAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txt_nav_main = Utils.findRequiredViewAsType(source, R.id.txt_nav_main, "field 'txt_nav_main'", TextView.class);
    // A missing id or a view of another type throws here, while the binder is being built, so the
    // holder never has one field set and the other empty.
    target.txt_awesome = Utils.findRequiredViewAsType(source, R.id.txt_awesome, "field 'txt_awesome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.NavItemAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_nav_main = null;
    target.txt_awesome = null;
  }
}
