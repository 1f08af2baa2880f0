/*
 * Connects the notification row holder's title field to its TextView and later disconnects it.
 * ButterKnife.bind in the holder's constructor creates one of these per holder, and unbind
 * reverses it.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds the notification row's title view; the id must exist with this type or binding throws.
 */
public class NotificationFragment$NotificationAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a second call can tell the bindings are already
   * gone.
   */
  private NotificationFragment.NotificationAdapter.ItemHolder target;

  public NotificationFragment$NotificationAdapter$ItemHolder_ViewBinding(
      NotificationFragment.NotificationAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment.NotificationAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
  }
}
