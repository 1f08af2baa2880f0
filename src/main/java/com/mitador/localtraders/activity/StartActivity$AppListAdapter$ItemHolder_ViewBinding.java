/*
 * Connects the six view fields of a StartActivity list row holder to the views with matching IDs
 * inside that row, and clears them again on unbind. The constructor looks each view up under the
 * given source view and casts it to the stated class. After that, unbind may run only once.
 */
package com.mitador.localtraders.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class StartActivity$AppListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StartActivity.AppListAdapter.ItemHolder target;

  public StartActivity$AppListAdapter$ItemHolder_ViewBinding(
      StartActivity.AppListAdapter.ItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another class, and the
    // quoted field name goes into that error.
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_contact_number = Utils.findRequiredViewAsType(source, R.id.txt_contact_number, "field 'txt_contact_number'", TextView.class);
    target.txt_contact_email = Utils.findRequiredViewAsType(source, R.id.txt_contact_email, "field 'txt_contact_email'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.imgBookMark = Utils.findRequiredViewAsType(source, R.id.imgBookMark, "field 'imgBookMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartActivity.AppListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind fail the null check above.
    this.target = null;

    target.txt_name = null;
    target.txt_contact_number = null;
    target.txt_contact_email = null;
    target.txt_address = null;
    target.img_logo = null;
    target.imgBookMark = null;
  }
}
