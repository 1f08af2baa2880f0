/*
 * Fills an ItemHolder's three view fields from a row view, and clears them again on unbind.
 * Binding fails at once if the row layout lacks any of the required ids. Unlike the fragment
 * bindings, it registers no click listener, so unbind only nulls fields. The adapter sets the
 * row's click handling itself in onBindViewHolder.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class WebviewListFragment$WebviewAdapter$ItemHolder_ViewBinding implements Unbinder {
  private WebviewListFragment.WebviewAdapter.ItemHolder target;

  public WebviewListFragment$WebviewAdapter$ItemHolder_ViewBinding(
      WebviewListFragment.WebviewAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txt_awesome = Utils.findRequiredViewAsType(source, R.id.txt_awesome, "field 'txt_awesome'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.lin_row = Utils.findRequiredViewAsType(source, R.id.lin_row, "field 'lin_row'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WebviewListFragment.WebviewAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_awesome = null;
    target.txtName = null;
    target.lin_row = null;
  }
}
