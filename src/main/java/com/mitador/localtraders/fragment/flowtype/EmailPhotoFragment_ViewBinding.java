/*
 * Connects an EmailPhotoFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id, stores it in the fragment's fields, and hooks three click targets to
 * fragment methods; unbind reverses all of it. The binder keeps its own references to the three
 * clicked views, so unbind can detach their listeners later. Construction comes first, and unbind
 * may run only once.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class EmailPhotoFragment_ViewBinding implements Unbinder {
  private EmailPhotoFragment target;

  /**
   * linAddImagesView, btnSendView and linBackView point at the same views that get listeners, so
   * that unbind can remove them. For lin_back this is the only reference, because the fragment has
   * no field for it.
   */
  private View linAddImagesView;

  private View btnSendView;

  private View linBackView;

  public EmailPhotoFragment_ViewBinding(final EmailPhotoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has another class, so a layout mismatch fails here at bind time.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.linAddImages, "field 'linAddImages' and method 'onAddImagesClick'");
    target.linAddImages = Utils.castView(view, R.id.linAddImages, "field 'linAddImages'", LinearLayout.class);
    linAddImagesView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so onAddImagesClick is not run twice from one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImagesClick();
      }
    });
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSendButtonClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClick();
      }
    });
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    // lin_back is bound only for its click method, so nothing is assigned on the fragment.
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
    EmailPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step means a repeated unbind throws at the check above
    // without touching the views.
    this.target = null;

    target.edtName = null;
    target.edtEmail = null;
    target.linAddImages = null;
    target.rv_photos = null;
    target.rel_top = null;
    target.btnSend = null;
    target.imgAdd = null;

    // Each anonymous listener captures the fragment, so removing the listeners stops the views
    // from holding it.
    linAddImagesView.setOnClickListener(null);
    linAddImagesView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
  }
}
