/*
 * Fills a contact row holder's three view fields from its item view, and empties them on unbind,
 * which may run only once.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds the contact row's image, name and address views. Each id must exist with the stated type,
 * or construction throws.
 */
public class ContactListFragment$ContactAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; after unbind it is null, and a second unbind detects that and throws.
   */
  private ContactListFragment.ContactAdapter.ItemHolder target;

  /**
   * Reached through ButterKnife.bind in the holder's constructor, once per holder.
   */
  public ContactListFragment$ContactAdapter$ItemHolder_ViewBinding(
      ContactListFragment.ContactAdapter.ItemHolder target, View source) {
    this.target = target;

    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactListFragment.ContactAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_logo = null;
    target.txtName = null;
    target.txtAddress = null;
  }
}
