/*
 * Binds the seven view fields of the sent-message view holder to the views of its item layout by
 * resource id, and clears them again in unbind. A lookup fails at once, naming the field, when an
 * id is absent or its view has another type.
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

public class ChatFragment$ChatAdapter$ChatUserViewHolder_ViewBinding implements Unbinder {
  private ChatFragment.ChatAdapter.ChatUserViewHolder target;

  @UiThread
  public ChatFragment$ChatAdapter$ChatUserViewHolder_ViewBinding(
      ChatFragment.ChatAdapter.ChatUserViewHolder target, View source) {
    this.target = target;

    // Each of these ids must exist in the layout this holder is made from. A required lookup
    // throws rather than leaving a field null.
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    target.send_image = Utils.findRequiredViewAsType(source, R.id.send_image, "field 'send_image'", ImageView.class);
    target.send_attachment_view = Utils.findRequiredViewAsType(source, R.id.send_attachment_view, "field 'send_attachment_view'", LinearLayout.class);
    target.txt_attachment_name = Utils.findRequiredViewAsType(source, R.id.txt_attachment_name, "field 'txt_attachment_name'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.imgPDF = Utils.findRequiredViewAsType(source, R.id.imgPDF, "field 'imgPDF'", ImageView.class);
    target.txt_user_name = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txt_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment.ChatAdapter.ChatUserViewHolder target = this.target;
    // Checking target and then nulling it makes unbind a one-time call; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same seven fields as in the constructor, cleared in the same order.
    target.message_text_view = null;
    target.send_image = null;
    target.send_attachment_view = null;
    target.txt_attachment_name = null;
    target.txt_time = null;
    target.imgPDF = null;
    target.txt_user_name = null;
  }
}
