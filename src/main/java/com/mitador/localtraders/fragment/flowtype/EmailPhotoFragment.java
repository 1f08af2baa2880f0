/*
 * Collects a sender name, a sender email and photos, then hands them to another app as one send
 * intent. Each picked photo is copied into the app's external files folder and kept in photoList
 * as a File. The horizontal PhotoAdapter shows that list, and the send handler turns each File
 * into a content URI through FileProvider. Picking goes through ImagePicker with
 * AppConstant.REQUEST_PICK, and onActivityResult acts only on that code with a successful result
 * and a data URI.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.PhotoModel;
import com.mitador.localtraders.model.SidebarModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for emailing photos: name, email and one or more picked photos are sent, as attachments of
 * an email, to the contact address of the sidebar entry.
 */
public class EmailPhotoFragment extends BaseFragment {
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.linAddImages)
    LinearLayout linAddImages;
    @BindView(R.id.rv_photos)
    RecyclerView rv_photos;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;

    /**
     * Entry given at construction; its name becomes the subject and its contact email the
     * recipient.
     */
    SidebarModel sidebarModel;
    /**
     * Copied photos in pick order. The adapter and the send handler both read it, and the shown
     * code only adds to it.
     */
    List<PhotoModel> photoList = new ArrayList<>();
    PhotoAdapter photoAdapter;

    public EmailPhotoFragment(SidebarModel sidebarModel) {
        this.sidebarModel = sidebarModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_photo, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        // The header, the send button and the add icon all take the app color from preferences.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        btnSend.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        imgAdd.setColorFilter(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        // Horizontal, so the picked photos sit in one scrolling row.
        rv_photos.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter();
        rv_photos.setAdapter(photoAdapter);
    }

    /**
     * Each pick adds one photo; the result comes back through MainActivity, which forwards every
     * activity result to its fragments.
     */
    @OnClick(R.id.linAddImages)
    void onAddImagesClick() {
        ImagePicker.with(getActivity())
                .galleryOnly()
                .start(AppConstant.REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, a cancelled pick, or a result without a URI is ignored.
        if (requestCode == AppConstant.REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                // The picked image is copied into the app's external files folder, which the file
                // provider shares.
                File file = new File(activity.getExternalFilesDir(null), "email_photo_" + System.currentTimeMillis() + ".jpg");
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                // The copy runs in 8192-byte chunks until read returns -1 at the end of the
                // stream.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.close();
                // A photo is added only after its copy finishes; if opening or copying throws, the
                // error is printed and nothing is added.
                PhotoModel photoModel = new PhotoModel();
                photoModel.setImagepath(file);
                photoList.add(photoModel);
                photoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown; then an email with every photo
     * attached is handed to the user's mail app.
     */
    @OnClick(R.id.btnSend)
    void onSendButtonClick() {
        // Name and email are trimmed only for the emptiness test; the body gets the text as typed.
        if (edtName.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getString(R.string.msg_email_photo_name), Toast.LENGTH_SHORT).show();
        } else if (edtEmail.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getString(R.string.msg_email), Toast.LENGTH_SHORT).show();
        } else if (photoList.size() == 0) {
            Toast.makeText(activity, getString(R.string.msg_email_photo_select), Toast.LENGTH_SHORT).show();
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (PhotoModel photoModel : photoList) {
                // getUriForFile throws IllegalArgumentException when no provider is registered
                // under this authority or the file lies outside its shared paths.
                uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoModel.getImagepath()));
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{sidebarModel.getSidebarDetailsModel().getContactEmail()});
            intent.putExtra(Intent.EXTRA_SUBJECT, sidebarModel.getSidebarName());
            // The body fills the email_photo_body format string with the name and the email.
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email_photo_body, edtName.getText().toString(), edtEmail.getText().toString()));
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // The read grant lets the chosen app open the content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // The chooser lets the user pick the app; when no app can take the intent, a toast
                // is shown instead.
                startActivity(Intent.createChooser(intent, getString(R.string.email_photo_send)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows each copied file as a thumbnail; it has no remove action, so the row matches
     * photoList.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_email_photo, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Glide loads straight from the copied File.
            Glide.with(activity).load(photoList.get(position).getImagepath()).into(holder.imgPhoto);
        }

        @Override
        public int getItemCount() {
            return photoList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ImageView imgPhoto;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                imgPhoto = itemView.findViewById(R.id.img_photo);
            }
        }
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        // Pops the parent manager's top entry; photoList lives in this fragment, so its picks
        // leave with it.
        getParentFragmentManager().popBackStack();
    }
}
