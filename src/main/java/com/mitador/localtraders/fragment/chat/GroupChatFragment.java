/*
 * Shows one group chat, identified by the sidebar model's id, as a message list kept current by
 * polling. initView builds the list and adapter, fetches the whole history once if online, and
 * prepares a runnable that onResume schedules and onPause and onDestroy remove. Each tick asks for
 * messages after the last one held. Sending posts the typed text and adds nothing locally, so a
 * sent message appears when a later poll returns it. The attach button toggles a card of camera,
 * gallery and PDF pickers.
 */
package com.mitador.localtraders.fragment.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.DataModel;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.StatusModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GroupChatFragment extends BaseFragment {

    /**
     * Request code for the PDF picker, which onDocClick starts from this fragment.
     */
    public static int REQUEST_PDF = 102;
    File file;
    ChatAdapter chatAdapter;

    /**
     * Drives the poll loop. After each tick, runnable posts itself back here two seconds later,
     * until removeCallbacks runs in onPause or onDestroy.
     */
    Handler myHandler = new Handler();
    Runnable runnable;
    /**
     * True while a message request is still open; a poll tick then sends none, so a slow answer is
     * not asked for again with the same id.
     */
    boolean isFetching;

    /**
     * Messages as displayed. New ones are appended, and the last element's id is what each poll
     * sends as chat_id.
     */
    List<DataModel> listData;
    /**
     * Last text handed to sendMessageApi.
     */
    String TypedMsg = "";

    @BindView(R.id.img_chat_user)
    CircleImageView img_chat_user;

    @BindView(R.id.txtUserName)
    TextView txtUserName;


    @BindView(R.id.reveal_items)
    CardView mRevealView;

    @BindView(R.id.rv_chat_main)
    RecyclerView rv_chat_main;

    @BindView(R.id.edtMessage)
    EditText edtMessage;

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    /**
     * False from the moment the attach card opens until its close animation ends, so a tap while
     * it is still closing starts another close.
     */
    boolean hidden = true;

    /**
     * Supplies the sidebar_id sent with every request. It must be set through the second
     * constructor, because both request methods call getId on it and the no-argument constructor
     * leaves it null.
     */
    SidebarModel sidebarModel;

    public GroupChatFragment() {
    }

    public GroupChatFragment(SidebarModel sidebarModel) {
        this.sidebarModel = sidebarModel;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);

        // Views are bound before initView, which uses them right away.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The list and adapter are set up online or not, so that the polls fill the list once the
     * connection is back.
     */
    @Override
    public void initView() {
        listData = new ArrayList<>();
        rv_chat_main.setLayoutManager(new LinearLayoutManager(activity));
        chatAdapter = new ChatAdapter();
        rv_chat_main.setAdapter(chatAdapter);
        // The header name and logo are loaded only when online. A missing or empty stored name
        // leaves the layout's own text.
        if (AppConstant.isOnline(activity)) {
            String user_name = SecurePreferences.getStringPreference(activity, AppConstant.USER_NAME);
            if (user_name != null && !user_name.isEmpty()) {
                txtUserName.setText(SecurePreferences.getStringPreference(activity, AppConstant.USER_NAME));
            }
            Glide.with(activity).load(SecurePreferences.getStringPreference(activity, AppConstant.LOGO)).into(img_chat_user);

        }

        // Polls for new messages every two seconds, starting after the last known message
        runnable = new Runnable() {
            @Override
            public void run() {
                // A tick with a request still open sends nothing but still reschedules itself, so
                // polling resumes on the first tick after the response. With a last message id of
                // 57 the tick sends chat_id 57; with an empty list it sends 0.
                if (!isFetching) {
                    if (listData != null && listData.size() > 0) {
                        getChatMessageApi(listData.get(listData.size() - 1).getId());
                    } else {
                        getChatMessageApi(0);
                    }
                }
                myHandler.postDelayed(runnable, 2000);

            }
        };

        // The first full fetch happens here rather than on the first tick, which onResume
        // schedules two seconds later. The runnable itself does not check connectivity.
        if (AppConstant.isOnline(activity))
            getChatMessageApi(0);
    }

    @Override
    @OnClick(R.id.btnBack)
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.iv_send)
    public void onImgSendClick() {
        if (!edtMessage.getText().toString().trim().isEmpty()) {
            AppConstant.hideKeyboard(activity);
            // The text is captured before the field is cleared, so the message sent is what was
            // typed, untrimmed, even though the emptiness check used the trimmed text. A failed
            // send puts the text back.
            TypedMsg = edtMessage.getText().toString();
            edtMessage.setText("");
            sendMessageApi(TypedMsg);

        } else {
            Toast.makeText(activity, getString(R.string.msg_empty_error), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.img_attach)
    void onAttachmentClick() {
        // Centre and radius in the card's own coordinates. With left 0, right 1080, top 0 and
        // bottom 600, cx is 1080 and cy is 600, the bottom-right corner, and the radius is
        // max(1080, 600) = 1080.
        int cx = mRevealView.getLeft() + mRevealView.getRight();
        int cy = mRevealView.getBottom();
        int radius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Animator mAnimator = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.setDuration(400);

            if (hidden) {
                enterReveal(mRevealView, cx, cy, radius);
            } else {
                exitReveal(mRevealView, cx, cy, radius);
            }
        } else {
            // Opening makes the card visible before starting, so the growing circle is drawn.
            // hidden flips at once.
            if (hidden) {
                Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, 0, radius);
                mRevealView.setVisibility(View.VISIBLE);
                anim.start();
                hidden = false;
            } else {
                // Closing shrinks the circle to zero and sets GONE and hidden only when the
                // animation ends, so the card stays visible while it shrinks.
                Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, cx, cy, radius, 0);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mRevealView.setVisibility(View.GONE);
                        hidden = true;
                    }
                });
                anim.start();
            }
        }
    }


    @OnClick(R.id.img_camera)
    public void onCameraClick() {
        // The camera and gallery pickers crop the chosen image and are started through the host
        // activity with AppConstant request codes. The card is hidden at once, without animation.
        ImagePicker.with(getActivity())
                .cameraOnly()	//User can only capture image using Camera
                .crop()
                .start(AppConstant.CAMERA_REQESTCODE);
        mRevealView.setVisibility(View.GONE);
        hidden = true;
    }

    @OnClick(R.id.img_gallery)
    public void onGalleryClick() {
        ImagePicker.with(getActivity())
                .galleryOnly()
                .crop()
                .start(AppConstant.REQUEST_PICK);
        mRevealView.setVisibility(View.GONE);
        hidden = true;
    }

    @OnClick(R.id.img_doc)
    public void onDocClick() {
        // Asks any app that offers openable content for one PDF. The result comes back to this
        // fragment under REQUEST_PDF.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        // The flag is passed as given to setFlags, which replaces any flags already on
        // the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent, REQUEST_PDF);
        mRevealView.setVisibility(View.GONE);
        hidden = true;
    }

    /**
     * Runs a 400 ms ease-in-out reveal from radius down to 0 and marks the card shown. It is
     * reached only on SDKs below Lollipop.
     */
    private void enterReveal(View view, int cx, int cy, int radius) {
        Animator mAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, radius, 0);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(400);
        mAnimator.start();
        hidden = false;
    }

    /**
     * Builds a 400 ms growing reveal whose end listener hides the view and sets hidden back to
     * true; that listener, not the caller, is what resets hidden.
     */
    private void exitReveal(final View view, int cx, int cy, int radius) {
        Animator mAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(400);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.GONE);
                hidden = true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removing the pending tick ends the self-reposting loop. Without it, the runnable would
        // keep requesting after the fragment is gone.
        myHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Static flag that is true from onStart until onStop of this fragment.
        AppConstant.IS_CHAT = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConstant.IS_CHAT = false;
    }

    @Override
    public void onResume() {
        // The first tick runs two seconds after each resume, and onPause removes it, so pause and
        // resume cycles do not stack loops.
        myHandler.postDelayed(runnable, 2000);
        super.onResume();
    }

    @Override
    public void onPause() {
        myHandler.removeCallbacks(runnable);
        super.onPause();
    }

    void getChatMessageApi(long chat_id) {
        // Set before the request so that ticks skip while it is open. It is cleared only in
        // onResponse, so polling sends nothing until that callback runs.
        isFetching = true;

        RequestParams params = new RequestParams();
        // Every request carries the device's ANDROID_ID, the sidebar id and the stored logged-in
        // user id. A chat_id of 0 is treated below as a full fetch whose result replaces the list.
        params.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("sidebar_id", sidebarModel.getId());
        params.put("chat_id", chat_id);
        params.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));

        WebApiHelper.callPostApi(activity, AppConstant.GET_MESSAGE_API, params, false, new CallBack() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so a response that throws below still lets the next tick
                // poll. A null or unparsable response ends in the catch.
                isFetching = false;
                try {
                    StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                    if (statusModel.getStatus()) {
                        List<DataModel> dataList = statusModel.getChatMessageList();
                        // A non-empty full fetch replaces the list; other new messages are appended,
                        // and only new messages rebind the list and scroll it to the last one.
                        if (dataList.size() > 0 && chat_id == 0) {
                            listData = dataList;
                            chatAdapter.notifyDataSetChanged();
                            rv_chat_main.smoothScrollToPosition(listData.size() - 1);
                        } else if (dataList.size() > 0) {
                            listData.addAll(dataList);
                            chatAdapter.notifyDataSetChanged();
                            rv_chat_main.smoothScrollToPosition(listData.size() - 1);
                        }
                    } else {
                        // A false status shows the server's message; a poll that keeps failing
                        // this way shows it again on every tick.
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On success nothing changes locally. On failure the text goes back into the field, and a
     * toast shows the server's message or, with no response, the no-internet string.
     */
    void sendMessageApi(String msg) {
        RequestParams params = new RequestParams();
        params.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("sidebar_id", sidebarModel.getId());
        params.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));
        params.put("text", msg);

        WebApiHelper.callPostApi(activity, AppConstant.SEND_MESSAGE_API, params, false, new CallBack() {
            @Override
            public void onResponse(String response) {
                // There is no try/catch here, unlike the poll handler, so a response Gson cannot
                // parse throws inside the callback; no answer at all (a network failure) gives null.
                StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                if (statusModel == null || !statusModel.getStatus()) {
                    edtMessage.setText(msg);
                    Toast.makeText(activity, statusModel == null ? activity.getString(R.string.nointernet) : statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inner class that reads the fragment's listData field on every call, so reassigning listData
     * in a full fetch takes effect at the following notifyDataSetChanged.
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType 1 from getItemViewType selects the sent layout and its holder; every other
            // value gets the received layout.
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.send_msg_layout, parent, false);
                return new ChatUserViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.receiver_msg_layout, parent, false);
                return new ChatAdminViewHolder(view);
            }
        }

        // 1 for messages sent by the logged-in user, 0 for everyone else
        @Override
        public int getItemViewType(int position) {
            // Reads the stored user id on each call. A message with a null or empty user id is
            // always shown as received, and matching ignores case, so "AB12" and "ab12" count as
            // the same user.
            if (listData.get(position).getUserId() != null && !listData.get(position).getUserId().isEmpty() && listData.get(position).getUserId().equalsIgnoreCase(SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID))) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DataModel dataModel = listData.get(position);
            if (holder instanceof ChatAdminViewHolder) {
                ChatAdminViewHolder mChatAdminViewHolder = (ChatAdminViewHolder) holder;
                // Attachment, document and image views are hidden on every bind, so a recycled row
                // shows only the text, name and time.
                mChatAdminViewHolder.attachment_view.setVisibility(View.GONE);
                mChatAdminViewHolder.doc_view.setVisibility(View.GONE);
                mChatAdminViewHolder.received_image.setVisibility(View.GONE);
                mChatAdminViewHolder.txtmsg.setVisibility(View.GONE);
                mChatAdminViewHolder.txtmsg.setVisibility(View.VISIBLE);

                mChatAdminViewHolder.txtmsg.setText(dataModel.getText());
                // An absent or empty sender name falls back to the web_user string.
                if (dataModel.getName() != null && !dataModel.getName().isEmpty()) {
                    mChatAdminViewHolder.txt_user_name.setText(dataModel.getName());
                } else {
                    mChatAdminViewHolder.txt_user_name.setText(getString(R.string.web_user));
                }
                mChatAdminViewHolder.txt_time.setText(AppConstant.getFormatDate(dataModel.getCreated_at()));

            } else {
                ChatUserViewHolder mChatUserViewHolder = (ChatUserViewHolder) holder;
                // Sent rows are reset the same way and then get only their text and time.
                mChatUserViewHolder.message_text_view.setVisibility(View.GONE);
                mChatUserViewHolder.send_image.setVisibility(View.GONE);
                mChatUserViewHolder.send_attachment_view.setVisibility(View.GONE);
                mChatUserViewHolder.message_text_view.setVisibility(View.VISIBLE);
                mChatUserViewHolder.message_text_view.setText(dataModel.getText());
                mChatUserViewHolder.txt_time.setText(AppConstant.getFormatDate(dataModel.getCreated_at()));
            }
        }

        @Override
        public int getItemCount() {
            // Counts listData, which initView creates empty, so the list shows nothing until the
            // first messages arrive.
            return listData.size();
        }

        /**
         * Received-message row. ButterKnife.bind in the constructor fills its fields, and binding
         * sets only the text, sender name and time.
         */
        public class ChatAdminViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.linearDownload)
            LinearLayout linearDownload;

            @BindView(R.id.message_text_view)
            TextView txtmsg;

            @BindView(R.id.received_image)
            ImageView received_image;

            @BindView(R.id.attachment_view)
            LinearLayout attachment_view;

            @BindView(R.id.doc_view)
            LinearLayout doc_view;

            @BindView(R.id.txt_attachment_name)
            TextView txt_attachment_name;

            @BindView(R.id.txt_doc_attachment_name)
            TextView txt_doc_attachment_name;

            @BindView(R.id.img_doc_download)
            ImageView img_doc_download;

            @BindView(R.id.txt_time)
            TextView txt_time;

            @BindView(R.id.txt_user_name)
            TextView txt_user_name;

            public ChatAdminViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Sent-message row, filled in its constructor the same way.
         */
        public class ChatUserViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.message_text_view)
            TextView message_text_view;

            @BindView(R.id.send_image)
            ImageView send_image;

            @BindView(R.id.send_attachment_view)
            LinearLayout send_attachment_view;

            @BindView(R.id.txt_attachment_name)
            TextView txt_attachment_name;

            @BindView(R.id.txt_time)
            TextView txt_time;

            @BindView(R.id.imgPDF)
            ImageView imgPDF;

            @BindView(R.id.txt_user_name)
            TextView txt_user_name;

            public ChatUserViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
