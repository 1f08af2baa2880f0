/*
 * Connects a GroupChatFragment to its inflated layout. The constructor looks up six required views
 * and stores them in the fragment's fields. It then attaches debounced click listeners to six more
 * views, which call the fragment's back, send, attachment, camera, gallery and document handlers.
 * Each clicked view is also kept in a field of this binding so that unbind can detach its
 * listener later. unbind runs after the constructor and may run only once, because a second call
 * throws.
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

public class GroupChatFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private GroupChatFragment target;

  /**
   * Each of these six fields holds one view that received a click listener. They exist only so
   * unbind can clear that listener, and the fragment never sees them.
   */
  private View linearBackView;

  private View layoutCameraView;

  private View linSendView;

  private View linearAddAttachmentView;

  private View layoutGalleryView;

  private View layoutDocView;

  @UiThread
  public GroupChatFragment_ViewBinding(GroupChatFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.rel_top = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    target.rv_chat_main = Utils.findRequiredViewAsType(source, R.id.rv_chat_main, "field 'rv_chat_main'", RecyclerView.class);
    target.mRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_items, "field 'mRevealView'", CardView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.img_chat_user = Utils.findRequiredViewAsType(source, R.id.img_chat_user, "field 'img_chat_user'", CircleImageView.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edtMessage, "field 'edtMessage'", EditText.class);
    // Click-only views are not stored on the fragment. The quoted text names the handler method in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.linearBack, "method 'onBack'");
    linearBackView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a fast
    // double tap calls onBack once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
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

  /**
   * Clears every reference made by the constructor so the fragment no longer holds views after its
   * view is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the null check and the
    // clearing happen once. A second call finds null and throws IllegalStateException.
    GroupChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_top = null;
    target.rv_chat_main = null;
    target.mRevealView = null;
    target.txtUserName = null;
    target.img_chat_user = null;
    target.edtMessage = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // capture the fragment and would otherwise keep it reachable through the views.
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
