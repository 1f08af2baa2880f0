/*
 * Wires the chat fragment to its layout. The constructor finds six views by id and stores them in
 * the fragment's fields, then attaches debouncing click listeners to six more views, each calling
 * one fragment handler. unbind nulls the fragment's view fields, removes every listener, and
 * throws if it is called a second time.
 */
package com.mitador.localtraders.fragment.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind.
   */
  private ChatFragment target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener. The fragment has no
   * field for these views.
   */
  private View linearBackView;

  private View linSendView;

  private View linearAddAttachmentView;

  private View layoutCameraView;

  private View layoutGalleryView;

  private View layoutDocView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // view is reused for each click target in turn.
    View view;
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.rv_chat_main = Utils.findRequiredViewAsType(source, R.id.rv_chat_main, "field 'rv_chat_main'", RecyclerView.class);
    target.mRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_items, "field 'mRevealView'", CardView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.img_chat_user = Utils.findRequiredViewAsType(source, R.id.img_chat_user, "field 'img_chat_user'", CircleImageView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    // findRequiredView only checks that the id exists. The quoted method name labels the error.
    view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'");
    linearBackView = view;
    // A click is dropped while the shared debounce flag is off. The flag stays off until the main
    // thread runs a post queued by the earlier click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    // linSend calls onImgSendClick, which empties the field before sending.
    view = Utils.findRequiredView(source, R.id.linSend, "method 'onImgSendClick'");
    linSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onImgSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearAddAttachment, "method 'onAttachmentClick'");
    linearAddAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAttachmentClick();
      }
    });
    // The camera, gallery and document rows each call their handler, and each handler also hides
    // the attachment panel.
    view = Utils.findRequiredView(source, R.id.layoutCamera, "method 'onCameraClick'");
    layoutCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGallery, "method 'onGalleryClick'");
    layoutGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDoc, "method 'onDocClick'");
    layoutDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDocClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.rv_chat_main = null;
    target.mRevealView = null;
    target.txtUserName = null;
    target.img_chat_user = null;
    target.edtMessage = null;

    // The listener objects capture target, so removing them drops the last references this binding
    // holds to the fragment.
    linearBackView.setOnClickListener(null);
    linearBackView = null;
    linSendView.setOnClickListener(null);
    linSendView = null;
    linearAddAttachmentView.setOnClickListener(null);
    linearAddAttachmentView = null;
    layoutCameraView.setOnClickListener(null);
    layoutCameraView = null;
    layoutGalleryView.setOnClickListener(null);
    layoutGalleryView = null;
    layoutDocView.setOnClickListener(null);
    layoutDocView = null;
  }
}
