/*
 * Fetches notification records page by page and shows their titles in a RecyclerView.
 * callNotificationAPI posts the stored USER_ID value as app_id, together with the page number. Its
 * callback appends each page to recordList, updates total_records, and refreshes the adapter and
 * the empty text. Binding the last row starts the next request, so the callback and the adapter
 * share pagination, total_records, is_loading and recordList. A tapped row's record goes to
 * MainActivity.setActionPending.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.RecordModel;
import com.mitador.localtraders.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the app's notifications by title, one page at a time; reaching the last row loads the next
 * page while fewer than total_records are shown. Tapping a row opens its sidebar item or URL.
 */
public class NotificationFragment extends BaseFragment {
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.rvNotification)
    RecyclerView rvNotification;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;

    /**
     * Grows only by appending each page's records and is never cleared here, so pages pile up in
     * the order their responses arrive.
     */
    List<RecordModel> recordList = new ArrayList<>();
    NotificationAdapter notificationAdapter;
    /**
     * Page number sent with the next request; it starts at 1 and is bumped before each follow-up
     * call.
     */
    int pagination = 1;
    /**
     * Server-reported count of all records, refreshed by each successful response; while it is 0,
     * before the first response, no further page is requested.
     */
    long total_records = 0;
    /**
     * True while a request is in flight, so rebinding the last row does not fire a duplicate
     * request for the next page.
     */
    boolean is_loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        rvNotification.setLayoutManager(new LinearLayoutManager(activity));
        notificationAdapter = new NotificationAdapter();
        rvNotification.setAdapter(notificationAdapter);
        // Requests the current page (1 on a fresh fragment) once the adapter is attached, so the
        // callback has an adapter to notify.
        callNotificationAPI();
    }

    public void callNotificationAPI() {
        // Set before the post so the adapter's last-row check cannot start a second request
        // meanwhile; the callback clears it first thing, whether or not the response parses.
        is_loading = true;
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("page", pagination);
        WebApiHelper.callPostApi(activity, AppConstant.GET_NOTIFICATION, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                is_loading = false;
                try {
                    StatusModel model = new Gson().fromJson(response, StatusModel.class);
                    if (model.getStatus()) {
                        total_records = model.getTotal_records();
                        if (model.getRecords() != null) {
                            // A page with null records still updates total_records and the views.
                            recordList.addAll(model.getRecords());
                        }
                        notificationAdapter.notifyDataSetChanged();
                        // The empty text shows only when no record has arrived across all pages
                        // loaded so far.
                        txt_no_data.setVisibility(recordList.size() > 0 ? View.GONE : View.VISIBLE);
                    } else {
                        Toast.makeText(activity, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or updating views are printed and dropped;
                    // is_loading was already cleared above.
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ItemHolder> {
        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_notification, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            final RecordModel model = recordList.get(position);
            holder.txtTitle.setText(model.getTitle());
            // The notification screen stays below the opened item, so back returns to the list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) activity).setActionPending(model);
                }
            });

            // Binding the last row loads the next page while records remain.
            if (!is_loading && recordList.size() < total_records && position == recordList.size() - 1) {
                // Example: with 20 records shown and total_records at 45, binding position 19
                // bumps pagination to 2 and requests that page; once 45 are shown, the size check
                // stops further calls.
                pagination++;
                callNotificationAPI();
            }
        }

        @Override
        public int getItemCount() {
            return recordList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtTitle)
            TextView txtTitle;

            public ItemHolder(View itemView) {
                super(itemView);
                // Creates the ItemHolder binding that fills txtTitle.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
