/*
 * Binds and later clears the PDF row holder's name TextView; the holder's ButterKnife.bind call
 * creates one binder per holder.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Binds the PDF row's name view; the id must exist with this type or binding throws.
 */
public class PdfFragment$PdfAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PdfFragment.PdfAdapter.ItemHolder target;

  public PdfFragment$PdfAdapter$ItemHolder_ViewBinding(
      PdfFragment.PdfAdapter.ItemHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
  }

  @Override
  public void unbind() {
    PdfFragment.PdfAdapter.ItemHolder target = this.target;
    // target is nulled just below, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the row's view.
    target.txtName = null;
  }
}
