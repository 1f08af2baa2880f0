/*
 * Shows a searchable list of guests for one sidebar entry. initView tints the header and sets the
 * title from the sidebar model. When the device is online, it also posts the app and sidebar ids
 * to the guest endpoint. The callback keeps the full result in allGuestList and a working list in
 * guestList, and attaches a GuestAdapter only if at least one guest came back. Each change to the
 * search box calls the adapter's filter, which rebuilds guestList from allGuestList, so the
 * unfiltered result survives any number of searches.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.ArrayList;
import java.util.List;

public class GuestFragment extends BaseFragment {
    @BindView(R.id.rvGuest)
    RecyclerView rvGuest;
    @BindView(R.id.txt_title)
    TextView txt_title;
    /**
     * Working list the adapter reads; filter clears and refills it, so it must be a separate list
     * object from allGuestList.
     */
    List<DataModel> guestList;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.lin_search)
    LinearLayout lin_search;
    GuestAdapter guestAdapter;
    /**
     * Unfiltered copy of the last successful result; emptied in initView and rebuilt on each
     * successful fetch, so filtering never loses entries.
     */
    List<DataModel> allGuestList;
    SidebarModel model;

    /**
     * The sidebar model supplies the title and the sidebar_id sent to the API, and this
     * constructor is its only source.
     */
    public GuestFragment(SidebarModel model) {
        this.model = model;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guest, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        allGuestList = new ArrayList<>();
        // The header color is the integer stored under AppConstant.APP_COLOR, the same key the
        // other screens read.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        rvGuest.setLayoutManager(new LinearLayoutManager(activity));
        txt_title.setText(model.getSidebarName());
        // When offline no request is sent and the list stays empty with no adapter attached.
        if (AppConstant.isOnline(activity)) {
            getGuestAPI();
        }
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after a fetch returned at least one guest, so typing
                // before that, or after an empty result, does nothing.
                if (guestAdapter != null) {
                    guestAdapter.filter("" + s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends app_id from the stored user id and sidebar_id from the sidebar details; the reply is
     * handled in the callback, not in this method.
     */
    public void getGuestAPI() {
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", model.getSidebarDetailsModel().getSidebar_id());
        WebApiHelper.callPostApi(activity, AppConstant.GET_GUEST_API, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    StatusModel model = gson.fromJson(response, StatusModel.class);
                    if (model.getStatus()) {
                        // On success allGuestList becomes a copy of the returned guests while
                        // guestList keeps the returned list itself, so a later filter changes only
                        // guestList.
                        allGuestList = new ArrayList<>();
                        guestList = model.getGuestData();
                        allGuestList.addAll(guestList);
                        // With zero guests no adapter is set, which also leaves the search box
                        // with nothing to filter.
                        if (guestList.size() > 0) {
                            guestAdapter = new GuestAdapter();
                            rvGuest.setAdapter(guestAdapter);
                        }
                    } else {
                        Toast.makeText(activity, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing the reply or updating the list is printed and
                    // otherwise ignored.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @OnClick(R.id.lin_back)
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Adapter over the fragment's guestList; it keeps no list of its own, so every lookup and
     * count reads that field.
     */
    class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_guest, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
            // Rows whose first name is null or empty show "-" as the prefix.
            DataModel model = guestList.get(position);
            if (model.getFirstName() != null && !model.getFirstName().isEmpty()) {
                // The initial letter header is shown only on the first row of each letter group
                if (position > 0) {
                    // Only the first characters of this and the previous first name are compared,
                    // ignoring case, and a previous row with an empty name counts as "-". Example:
                    // "anna" after "Adam" compares "a" with "A" and hides the prefix.
                    String current = "" + guestList.get(position).getFirstName().charAt(0);
                    String pre = TextUtils.isEmpty(guestList.get(position - 1).getFirstName()) ? "-" : "" + guestList.get(position - 1).getFirstName().charAt(0);
                    if (current.equalsIgnoreCase(pre)) {
                        holder.txtPrefix.setVisibility(View.GONE);
                    } else {
                        holder.txtPrefix.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.txtPrefix.setVisibility(View.VISIBLE);
                }
                // The prefix shows the first character as stored, so a lower-case name gets a
                // lower-case letter.
                holder.txtPrefix.setText("" + guestList.get(position).getFirstName().charAt(0));
            } else {
                holder.txtPrefix.setText("-");
                holder.txtPrefix.setVisibility(View.VISIBLE);
            }
            // The shown name is the first and last name joined by one space.
            holder.txtName.setText(guestList.get(position).getFirstName() + " " + guestList.get(position).getLastName());
        }

        void filter(String text) {
            // The query is lower-cased and trimmed once, and names are lower-cased and trimmed
            // before comparing, so " Jo" matches "JOHN".
            String newText = text.toLowerCase().trim();
            guestList.clear();
            // An empty or all-space query restores every guest in allGuestList order.
            if (newText.isEmpty()) {
                guestList.addAll(allGuestList);
            } else {
                // A guest is kept when its first or last name contains the query as a substring;
                // for "son", both "Jason Lee" and "Ann Johnson" match.
                for (DataModel model : allGuestList) {
                    // A null first or last name matches nothing.
                    if (model.getFirstName() != null && model.getFirstName().toLowerCase().trim().contains(newText) || model.getLastName() != null && model.getLastName().toLowerCase().trim().contains(newText) || model.getLastName() != null && model.getLastName().toLowerCase().trim().contains(newText)) {
                        guestList.add(model);
                    }
                }
            }
            // Redraws every row, since both the rows present and the prefix grouping can change
            // after filtering.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, so the row count shrinks as the search narrows.
            return guestList.size();
        }

        /**
         * Holder for one row; its two text views are filled by the ButterKnife bind in the
         * constructor.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtPrefix)
            TextView txtPrefix;
            @BindView(R.id.txtName)
            TextView txtName;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
