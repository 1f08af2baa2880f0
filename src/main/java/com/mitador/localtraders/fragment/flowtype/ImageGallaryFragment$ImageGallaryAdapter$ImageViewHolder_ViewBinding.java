/*
 * Wires a gallery cell holder to its layout. The constructor finds the ImageView with id
 * img_gallery in the cell and stores it on the holder, throwing if the view is missing or of
 * another type. unbind nulls that field and throws if the binding was already cleared.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class ImageGallaryFragment$ImageGallaryAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImageGallaryFragment.ImageGallaryAdapter.ImageViewHolder target;

  @UiThread
  public ImageGallaryFragment$ImageGallaryAdapter$ImageViewHolder_ViewBinding(
      ImageGallaryFragment.ImageGallaryAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.imgGallery = Utils.findRequiredViewAsType(source, R.id.img_gallery, "field 'imgGallery'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGallaryFragment.ImageGallaryAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGallery = null;
  }
}
