/*
 * Connects each view field of the received-message view holder to its view inside the inflated
 * item, looked up by resource id. The constructor finds and casts every view in source, so a
 * missing id or a view of another type fails at once with an error that names the field. unbind
 * drops the holder reference and nulls the same fields.
 */
package com.mitador.localtraders.fragment.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitador.localtraders.R;

/**
 * Holds the bound holder until unbind runs. A null value means the bindings were already cleared.
 */
public class ChatFragment$ChatAdapter$ChatAdminViewHolder_ViewBinding implements Unbinder {
  private ChatFragment.ChatAdapter.ChatAdminViewHolder target;

  @UiThread
  public ChatFragment$ChatAdapter$ChatAdminViewHolder_ViewBinding(
      ChatFragment.ChatAdapter.ChatAdminViewHolder target, View source) {
    this.target = target;

    // message_text_view is bound to the field named txtmsg. The quoted string only labels the
    // field in the error raised when the view is absent.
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
    ChatFragment.ChatAdapter.ChatAdminViewHolder target = this.target;
    // A second unbind throws instead of clearing again, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, ten in all, so the holder keeps no views
    // after unbind.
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
