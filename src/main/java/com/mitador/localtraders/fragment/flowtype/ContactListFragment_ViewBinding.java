/*
 * Sets ContactListFragment's header, title and list fields from the root view and attaches onBack
 * to lin_back. On unbind it clears the fields and the listener, so the fragment keeps no views.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds ContactListFragment's header, title, list and the lin_back click. Each id must exist with
 * the stated type, or construction throws.
 */
public class ContactListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws IllegalStateException.
   */
  private ContactListFragment target;

  /**
   * Kept only so unbind can remove the back listener, which holds the fragment.
   */
  private View linBackView;

  public ContactListFragment_ViewBinding(final ContactListFragment target, View source) {
    this.target = target;

    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    // Each lookup throws if the id is missing or the view is of another type.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rvContact = Utils.findRequiredViewAsType(source, R.id.rvContact, "field 'rvContact'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onBack'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ContactListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.txt_title = null;
    target.rvContact = null;

    // Removing the listener stops the retained view from calling onBack on an unbound fragment.
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
