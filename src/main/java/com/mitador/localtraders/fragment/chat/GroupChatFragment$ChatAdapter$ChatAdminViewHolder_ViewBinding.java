/*
 * Looks up each view a ChatAdminViewHolder needs in an inflated received-message row and stores it
 * in the holder's fields, then clears those fields again on unbind. ButterKnife.bind(this,
 * itemView) in the holder's constructor creates this binder, and the holder does not keep the
 * returned Unbinder.
 */
package com.mitador.localtraders.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

public class GroupChatFragment$ChatAdapter$ChatAdminViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. The first unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private GroupChatFragment.ChatAdapter.ChatAdminViewHolder target;

  public GroupChatFragment$ChatAdapter$ChatAdminViewHolder_ViewBinding(
      GroupChatFragment.ChatAdapter.ChatAdminViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another class, so the received-message layout must contain all ten ids.
    target.txtmsg = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'txtmsg'", TextView.class);
    target.received_image = Utils.findRequiredViewAsType(source, R.id.received_image, "field 'received_image'", ImageView.class);
    target.attachment_view = Utils.findRequiredViewAsType(source, R.id.attachment_view, "field 'attachment_view'", LinearLayout.class);
    target.txt_attachment_name = Utils.findRequiredViewAsType(source, R.id.txt_attachment_name, "field 'txt_attachment_name'", TextView.class);
    target.linearDownload = Utils.findRequiredViewAsType(source, R.id.linearDownload, "field 'linearDownload'", LinearLayout.class);
    target.doc_view = Utils.findRequiredViewAsType(source, R.id.doc_view, "field 'doc_view'", LinearLayout.class);
    target.txt_doc_attachment_name = Utils.findRequiredViewAsType(source, R.id.txt_doc_attachment_name, "field 'txt_doc_attachment_name'", TextView.class);
    target.img_doc_download = Utils.findRequiredViewAsType(source, R.id.img_doc_download, "field 'img_doc_download'", ImageView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatFragment.ChatAdapter.ChatAdminViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer refers to the row's views.
    target.txtmsg = null;
    target.received_image = null;
    target.attachment_view = null;
    target.txt_attachment_name = null;
    target.linearDownload = null;
    target.doc_view = null;
    target.txt_doc_attachment_name = null;
    target.img_doc_download = null;
    target.txt_time = null;
    target.txt_user_name = null;
  }
}
