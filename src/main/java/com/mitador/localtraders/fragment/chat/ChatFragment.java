/*
 * Shows the message thread for one sidebar entry, lets the user send text, and offers an
 * attachment panel. onCreateView binds the views and then calls initView, which builds the list
 * and adapter, shows the stored user name and logo, starts the first full load, and creates a
 * polling runnable. onResume schedules that runnable and onPause or onDestroy removes it. Each
 * poll asks for messages after the id of the last one held and merges the reply into listData,
 * which the adapter reads directly. Sending only posts the text to the server; the list grows
 * through the polls.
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
import androidx.annotation.RequiresApi;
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

public class ChatFragment extends BaseFragment {
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.rv_chat_main)
    RecyclerView rv_chat_main;
    @BindView(R.id.reveal_items)
    CardView mRevealView;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.img_chat_user)
    CircleImageView img_chat_user;
    @BindView(R.id.edtMessage)
    EditText edtMessage;
    /**
     * The adapter has no list of its own. It reads listData on every call, so replacing listData
     * and notifying the adapter is enough to show a new list.
     */
    ChatAdapter chatAdapter;
    List<DataModel> listData;
    File file;
    /**
     * This is the request code passed with the PDF picker intent in onDocClick.
     */
    public static int REQUEST_PDF = 102;

    /**
     * This is the chat the screen shows. Its id goes out as sidebar_id with every poll and every
     * send.
     */
    SidebarModel sidebarModel;
    /**
     * This holds the last text handed to sendMessageApi. The send callback restores the text from
     * its own parameter, not from this field.
     */
    String TypedMsg = "";
    /**
     * True while the attachment panel is hidden. Each attachment tap uses it to choose between
     * opening and closing, and the camera, gallery and document taps set it back to true.
     */
    boolean hidden = true;

    public ChatFragment() {
        // Required empty public constructor
    }

    public ChatFragment(SidebarModel sidebarModel) {
        this.sidebarModel = sidebarModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding must come before initView, because initView reads the bound views.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void initView() {

        // listData starts empty, so getItemCount returns 0 until the first reply arrives.
        listData = new ArrayList<>();

        // The list is set up online or not, so that the polls fill it once the connection is back.
        rv_chat_main.setLayoutManager(new LinearLayoutManager(activity));
        chatAdapter = new ChatAdapter();
        rv_chat_main.setAdapter(chatAdapter);

        if (AppConstant.isOnline(activity)) {

            // A null or empty stored name leaves the layout's own text in place.
            String name = SecurePreferences.getStringPreference(activity, AppConstant.USER_NAME);
            if (name != null && !name.isEmpty()) {
                txtUserName.setText(SecurePreferences.getStringPreference(activity, AppConstant.USER_NAME));
            }

            Glide.with(activity)
                    .load(SecurePreferences.getStringPreference(activity, AppConstant.LOGO))
                    .into(img_chat_user);

        }

        // polls for new messages every two seconds, starting after the last known message
        runnable = new Runnable() {
            @Override
            public void run() {
                // isFetching is true while a message request is still open, so a slow answer is not
                // asked for again with the same id; the tick then only re-posts.
                if (!isFetching) {
                    // Example: if the last message held has id 57, the poll sends chat_id 57 and
                    // the reply is appended. With an empty list the poll sends 0, which is a full
                    // load.
                    if (listData != null && listData.size() > 0) {
                        getChatMessageApi(listData.get(listData.size() - 1).getId());
                    } else {
                        getChatMessageApi(0);
                    }
                }
                // Re-posting itself keeps the poll going every 2000 ms until onPause or onDestroy
                // removes the callback. It also re-posts while isFetching is true, when it only skips
                // the request.
                myHandler.postDelayed(runnable, 2000);
            }
        };


        if (AppConstant.isOnline(activity)) {
            // This is the first full load. onResume also schedules the poll 2000 ms later; a tick
            // that comes before this response arrives sends no request.
            getChatMessageApi(0);
        }

    }

    @OnClick(R.id.linearBack)
    @Override
    public void onBack() {
        // Polling stops through onPause when this fragment leaves the screen.
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.linSend)
    public void onImgSendClick() {
        // Trimming is used only for the empty check. A message of nothing but spaces shows the
        // error toast and is not sent.
        if (!edtMessage.getText().toString().trim().isEmpty()) {
            AppConstant.hideKeyboard(activity);
            // The raw text is kept untrimmed, so leading and trailing spaces are sent. The field
            // is cleared before the request; a failed send puts the text back.
            TypedMsg = edtMessage.getText().toString();
            edtMessage.setText("");
            sendMessageApi(TypedMsg);
        } else {
            Toast.makeText(activity, getString(R.string.msg_empty_error), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.linearAddAttachment)
    void onAttachmentClick() {

        // x is left plus right and y is the bottom. With left 0 and right 600, x is 600, the right
        // edge, so the circle is centred on the panel's bottom-right corner. endRadius is the
        // larger of width and height.
        int x = mRevealView.getLeft() + mRevealView.getRight();
        int y = mRevealView.getBottom();
        int endRadius = Math.max(mRevealView.getWidth(), mRevealView.getHeight());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Animator animator = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, 0, endRadius);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(400);
            if (hidden) {
                enterReveal(mRevealView, x, y, endRadius);
            } else {
                exitReveal(mRevealView, x, y, endRadius);
            }
        } else {
            // On Lollipop and newer this branch runs the reveal inline. It grows the panel from
            // radius 0 when the panel is hidden, and shrinks it to 0 when it is shown.
            if (hidden) {
                Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, 0, endRadius);
                // The panel is made visible before the animation starts so that the growing circle
                // has content to reveal. hidden changes at once, not when the animation ends.
                mRevealView.setVisibility(View.VISIBLE);
                anim.start();
                hidden = false;
            } else {
                // The panel stays visible while the circle shrinks, and its visibility and hidden
                // change only in onAnimationEnd. A tap during the animation therefore still sees
                // hidden as false and starts another close.
                Animator anim = ViewAnimationUtils.createCircularReveal(mRevealView, x, y, endRadius, 0);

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

    @OnClick(R.id.layoutCamera)
    public void onCameraClick() {
        // The picker is started from the host activity, not from this fragment, with a camera-only
        // source, cropping, and CAMERA_REQESTCODE as the request code.
        ImagePicker.with(getActivity())
                .cameraOnly()
                .crop()
                .start(AppConstant.CAMERA_REQESTCODE);

        // The panel is hidden directly, without the exit animation, so the next attachment tap
        // shows it again.
        mRevealView.setVisibility(View.GONE);
        hidden = true;
    }

    @OnClick(R.id.layoutGallery)
    public void onGalleryClick() {
        // This works like the camera path but is gallery-only and uses REQUEST_PICK as the request
        // code.
        ImagePicker.with(getActivity())
                .galleryOnly()
                .crop()
                .start(AppConstant.REQUEST_PICK);

        mRevealView.setVisibility(View.GONE);
        hidden = true;
    }

    @OnClick(R.id.layoutDoc)
    public void onDocClick() {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE and type application/pdf lets the user pick
        // one openable PDF. The fragment itself starts it, with REQUEST_PDF (102).
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivityForResult(intent, REQUEST_PDF);

        mRevealView.setVisibility(View.GONE);
        hidden = true;
    }


    /**
     * Builds a 400 ms accelerate-decelerate reveal centred on (x, y), starts it, and marks the
     * panel as shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void enterReveal(View myView, int x, int y, int endRadius) {
        // the clipping circle shrinks from endRadius to zero
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, x, y, endRadius, 0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(400);


        anim.start();
        hidden = false;
    }

    /**
     * Sets up a 400 ms accelerate-decelerate reveal centred on (x, y) with initialRadius as its
     * end radius. Its end listener hides myView and sets hidden back to true.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void exitReveal(final View myView, int x, int y, int initialRadius) {
        // the clipping circle grows from zero to initialRadius; the animator is not started here
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, x, y, 0, initialRadius);

        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(400);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                myView.setVisibility(View.GONE);
                hidden = true;
            }
        });
    }

    /**
     * runnable is created in initView, which runs from onCreateView, so it exists before onResume
     * posts it.
     */
    Runnable runnable;
    /**
     * isFetching is true from the moment a message request goes out until its callback begins.
     */
    boolean isFetching;
    /**
     * The Handler is created without a Looper argument, so it posts to the looper of the thread
     * that builds the fragment. The runnable touches views, so that must be the main thread.
     */
    Handler myHandler = new Handler();

    @Override
    public void onDestroy() {
        // removeCallbacks has no effect when nothing is queued, so calling it after onPause
        // changes nothing if the poll has already stopped.
        myHandler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // IS_CHAT is a static flag that is true from this fragment's onStart until its onStop.
        AppConstant.IS_CHAT = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConstant.IS_CHAT = false;
    }

    @Override
    public void onResume() {
        // Each resume schedules one tick 2000 ms later, and the tick re-posts itself. Because
        // onPause removes the callback, a single poll chain runs per visible period.
        myHandler.postDelayed(runnable, 2000);
        super.onResume();
    }

    @Override
    public void onPause() {
        myHandler.removeCallbacks(runnable);
        super.onPause();
    }

    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType 1 (from_web "false") uses the sent layout with ChatUserViewHolder. Every
            // other type gets the received layout with ChatAdminViewHolder.
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.send_msg_layout, parent, false);
                return new ChatUserViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.receiver_msg_layout, parent, false);
                return new ChatAdminViewHolder(view);
            }
        }

        // 1: message sent from the app, 0: message sent from the web
        @Override
        public int getItemViewType(int position) {
            // from_web is compared as a string, ignoring case, so "false" and "FALSE" both give
            // type 1. The value must be non-null, because equalsIgnoreCase is called on it.
            if (listData.get(position).getFrom_web().equalsIgnoreCase("false")) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DataModel model = listData.get(position);
            // Holders are recycled, so each bind first hides the image and attachment views. Only
            // the text, sender name and time are filled in, and attachment content is never shown.
            if (holder instanceof ChatAdminViewHolder) {
                ChatAdminViewHolder chatAdminViewHolder = (ChatAdminViewHolder) holder;
                chatAdminViewHolder.attachment_view.setVisibility(View.GONE);
                chatAdminViewHolder.doc_view.setVisibility(View.GONE);
                chatAdminViewHolder.received_image.setVisibility(View.GONE);
                chatAdminViewHolder.txtmsg.setVisibility(View.GONE);

                chatAdminViewHolder.txtmsg.setVisibility(View.VISIBLE);
                chatAdminViewHolder.txtmsg.setText(model.getText());

                // A null or empty sender name falls back to the web_user string.
                if (model.getName()!=null && !model.getName().isEmpty()){
                    chatAdminViewHolder.txt_user_name.setText(model.getName());
                }else {
                    chatAdminViewHolder.txt_user_name.setText(getString(R.string.web_user));
                }



                chatAdminViewHolder.txt_time.setText(AppConstant.getFormatDate(model.getCreated_at()));
            } else {
                // This branch never sets the user holder's txt_user_name, so it keeps the layout's
                // text.
                ChatUserViewHolder chatUserViewHolder = (ChatUserViewHolder) holder;

                chatUserViewHolder.message_text_view.setVisibility(View.GONE);
                chatUserViewHolder.send_image.setVisibility(View.GONE);
                chatUserViewHolder.send_attachment_view.setVisibility(View.GONE);

                chatUserViewHolder.message_text_view.setVisibility(View.VISIBLE);
                chatUserViewHolder.message_text_view.setText(model.getText());

                chatUserViewHolder.txt_time.setText(AppConstant.getFormatDate(model.getCreated_at()));
            }
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's current listData, so the count follows a list that a full load
            // has replaced.
            return listData.size();
        }

        public class ChatAdminViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.received_image)
            ImageView received_image;
            @BindView(R.id.attachment_view)
            LinearLayout attachment_view;
            @BindView(R.id.txt_attachment_name)
            TextView txt_attachment_name;
            @BindView(R.id.linearDownload)
            LinearLayout linearDownload;
            @BindView(R.id.doc_view)
            LinearLayout doc_view;
            @BindView(R.id.txt_doc_attachment_name)
            TextView txt_doc_attachment_name;
            @BindView(R.id.img_doc_download)
            ImageView img_doc_download;
            @BindView(R.id.message_text_view)
            TextView txtmsg;
            @BindView(R.id.txt_time)
            TextView txt_time;
            @BindView(R.id.txt_user_name)
            TextView txt_user_name;


            public ChatAdminViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


        }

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

    void getChatMessageApi(long chatId) {
        // Set before the request so that ticks in the meantime skip. It is cleared in onResponse
        // before parsing, so a reply that fails to parse still lets the next tick ask again.
        isFetching = true;
        RequestParams requestParams = new RequestParams();
        // device_id is the device's ANDROID_ID, and user_id is the stored login id.
        requestParams.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        // sidebarModel comes only from the one-argument constructor. A fragment built with the
        // empty constructor has null here; MainActivity keeps the system from recreating it.
        requestParams.put("sidebar_id", sidebarModel.getId());
        // A chatId of 0 asks for the full history. Any other value is the id of the last message
        // already held.
        requestParams.put("chat_id", chatId);
        requestParams.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));

        WebApiHelper.callPostApi(activity, AppConstant.GET_MESSAGE_API, requestParams, false, new CallBack() {
            @Override
            public void onResponse(String response) {
                isFetching = false;
                try {
                    StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                    // A reply with status false shows the server's message and leaves the list
                    // unchanged. Any exception during parsing or handling is caught and only
                    // printed.
                    if (statusModel.getStatus()) {

                        List<DataModel> dataList = statusModel.getChatMessageList();
                        // A non-empty reply to chat_id 0 replaces the list. A non-empty reply to a
                        // later id is appended, and an empty reply changes nothing.
                        if (dataList.size() > 0 && chatId == 0) {
                            // Assigning the reply list directly works because the adapter reads
                            // listData each time. If the full load comes back empty, the list
                            // stays empty and every tick sends chat_id 0 again.
                            listData = dataList;
                            chatAdapter.notifyDataSetChanged();
                            // The scroll target is size minus one, and size is above 0 in this
                            // branch, so the index is in range.
                            rv_chat_main.smoothScrollToPosition(listData.size() - 1);
                        } else if (dataList.size() > 0) {
                            listData.addAll(dataList);
                            chatAdapter.notifyDataSetChanged();
                            // Only new messages scroll to the last item, so older ones can be read
                            // while the polls go on.
                            rv_chat_main.smoothScrollToPosition(listData.size() - 1);
                        }

                    } else {
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The sent text is not added to listData here. The list grows only when a poll returns
     * messages.
     */
    void sendMessageApi(String text) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("device_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        requestParams.put("sidebar_id", sidebarModel.getId());
        requestParams.put("text", text);
        requestParams.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));

        WebApiHelper.callPostApi(activity, AppConstant.SEND_MESSAGE_API, requestParams, false, new CallBack() {
            @Override
            public void onResponse(String response) {
                // There is no try/catch here, unlike in the poll handler. Unparseable JSON throws
                // on the callback thread; no answer at all (a network failure) parses to null.
                StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                // A successful send does nothing further here: no toast and no list change.
                if (statusModel == null || !statusModel.getStatus()) {
                    // This uses the text parameter captured by this callback, not TypedMsg, so the
                    // restored text is the one this request sent even if another send has started
                    // since.
                    edtMessage.setText(text);
                    Toast.makeText(activity, statusModel == null ? activity.getString(R.string.nointernet) : statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
