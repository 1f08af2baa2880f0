/*
 * Fills the view fields of one bookmark row holder and later clears them. The constructor finds
 * six views by id inside the row's root view and stores them on the holder. unbind nulls the same
 * six fields. Utils.findRequiredViewAsType throws an exception that names the field when an id is
 * absent or the view has a different type, so the row layout must contain all six views.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class BookmarkFragment$BookMarkAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private BookmarkFragment.BookMarkAdapter.ItemHolder target;

  @UiThread
  public BookmarkFragment$BookMarkAdapter$ItemHolder_ViewBinding(
      BookmarkFragment.BookMarkAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_contact_number = Utils.findRequiredViewAsType(source, R.id.txt_contact_number, "field 'txt_contact_number'", TextView.class);
    target.txt_contact_email = Utils.findRequiredViewAsType(source, R.id.txt_contact_email, "field 'txt_contact_email'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txt_address'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.imgBookMark = Utils.findRequiredViewAsType(source, R.id.imgBookMark, "field 'imgBookMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarkFragment.BookMarkAdapter.ItemHolder target = this.target;
    // unbind is allowed once per binding. A repeated call finds target null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_name = null;
    target.txt_contact_number = null;
    target.txt_contact_email = null;
    target.txt_address = null;
    target.img_logo = null;
    target.imgBookMark = null;
  }
}
