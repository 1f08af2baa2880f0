/*
 * Shows the user's saved bookmarks as a list and lets them remove one or switch the app to one.
 * onCreateView inflates the layout and binds the annotated fields, then initView loads the
 * bookmarks once from DbHelper into bookMarkList. The inner adapter reads bookMarkList and
 * dbHelper straight from the fragment, so removals through the adapter change the list the
 * fragment holds. Tapping a row writes that entry's details into SecurePreferences, finishes the
 * task's activities and starts SplashActivity again.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.SplashActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.AppListModel;

import java.util.List;

public class BookmarkFragment extends BaseFragment {
    @BindView(R.id.rvBookMark)
    RecyclerView rvBookMark;
    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    /**
     * Filled once in initView and shared with the adapter. getItemCount and row removal both work
     * on this same list, so the row count follows its size.
     */
    List<AppListModel> bookMarkList;
    DbHelper dbHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        // Must come before initView, which uses rel_top, rvBookMark and lin_no_data; without
        // binding those fields would still be null.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void initView() {

        // The colour stored under APP_COLOR tints this header, and the same value tints each row's
        // bookmark icon in onBindViewHolder.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        dbHelper = new DbHelper(activity);
        bookMarkList = dbHelper.getBookMarkList();
        // A layout manager and adapter are attached only when at least one bookmark exists. With
        // an empty list, only lin_no_data is made visible.
        if (bookMarkList.size() > 0) {
            rvBookMark.setVisibility(View.VISIBLE);
            rvBookMark.setLayoutManager(new LinearLayoutManager(activity));
            rvBookMark.setAdapter(new BookMarkAdapter());
        } else {
            lin_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Relies on the fragment's activity, bookMarkList and dbHelper, so it is only usable after
     * initView has run while the fragment is attached.
     */
    class BookMarkAdapter extends RecyclerView.Adapter<BookMarkAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.raw_app_listing, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(BookMarkAdapter.ItemHolder holder, int position) {
            final AppListModel appListModel = bookMarkList.get(position);
            Glide.with(activity).load(appListModel.getLogo()).into(holder.img_logo);
            holder.txt_name.setText(appListModel.getName());
            // Both visibility branches are set explicitly because RecyclerView reuses row views. A
            // row hidden for an entry without a number must be shown again when it is rebound to
            // an entry that has one. The email check below works the same way.
            if (appListModel.getAppContactNo() != null && !appListModel.getAppContactNo().isEmpty()) {
                holder.txt_contact_number.setVisibility(View.VISIBLE);
                holder.txt_contact_number.setText("" + appListModel.getAppContactNo());
            } else {
                holder.txt_contact_number.setVisibility(View.GONE);
            }
            if (appListModel.getAppContactEmail() != null && !appListModel.getAppContactEmail().isEmpty()) {
                holder.txt_contact_email.setVisibility(View.VISIBLE);
                holder.txt_contact_email.setText(appListModel.getAppContactEmail());
            } else {
                holder.txt_contact_email.setVisibility(View.GONE);
            }
            holder.txt_address.setText(appListModel.getContactAddress());
            holder.imgBookMark.setColorFilter(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
            holder.imgBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The database record is deleted by the entry's user id before the in-memory
                    // entry at this position is removed. notifyDataSetChanged then redraws every
                    // row so the new size from getItemCount is used.
                    dbHelper.deleteRecordFromBookMarkId(String.valueOf(appListModel.getUserId()));
                    bookMarkList.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(getActivity(), getString(R.string.remove_from_bookmark), Toast.LENGTH_SHORT).show();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the chosen entry's user id, logo, name, contact number, email and
                    // address, plus the fixed RESELLER_ID_VALUE. These writes happen before the
                    // restart below.
                    SecurePreferences.savePreferences(activity, AppConstant.RESELLER_ID, AppConstant.RESELLER_ID_VALUE);
                    SecurePreferences.savePreferences(activity, AppConstant.USER_ID, "" + appListModel.getUserId());
                    SecurePreferences.savePreferences(activity, AppConstant.LOGO, appListModel.getLogo());
                    SecurePreferences.savePreferences(activity, AppConstant.USER_NAME, appListModel.getName());
                    SecurePreferences.savePreferences(activity, AppConstant.CONTACT_NUMBER, appListModel.getAppContactNo());
                    SecurePreferences.savePreferences(activity, AppConstant.CONTACT_EMAIL, appListModel.getAppContactEmail());
                    SecurePreferences.savePreferences(activity, AppConstant.USER_ADDRESS, appListModel.getContactAddress());
                    // finishAffinity closes this activity and the activities below it in the task
                    // that share its affinity. SplashActivity is then started as a fresh screen.
                    activity.finishAffinity();
                    Intent intent = new Intent(activity, SplashActivity.class);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return bookMarkList.size();
        }

        /**
         * Row holder whose six views are bound by ButterKnife in the constructor; onBindViewHolder
         * expects all of them to be present.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_name)
            TextView txt_name;
            @BindView(R.id.txt_contact_number)
            TextView txt_contact_number;
            @BindView(R.id.txt_contact_email)
            TextView txt_contact_email;
            @BindView(R.id.txt_address)
            TextView txt_address;
            @BindView(R.id.img_logo)
            ImageView img_logo;
            @BindView(R.id.imgBookMark)
            ImageView imgBookMark;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Wired to clicks on linBack by the view binding. It pops the parent fragment manager's back
     * stack to leave this screen.
     */
    @Override
    @OnClick(R.id.linBack)
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

}
