/*
 * Fetches one category's records from the server a page at a time and shows them under a header
 * that the same response fills, with a no-data panel when nothing is held. initView sends the
 * first request. callCategoryAPI sends the current page, replaces recordList on page 1 and appends
 * on later pages. RecordAdapter's bind of the last row raises pagination and requests again while
 * fewer than total_records are held. Turning the switch on goes through checkLocation and
 * getLocation before reload, turning it off reloads at once, and both restart at page 1.
 * is_loading, pagination and total_records are shared by the request code and the adapter.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.CategoryDetailModel;
import com.mitador.localtraders.model.RecordModel;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one category: its image, name and description over its records, which are loaded from the
 * server a page at a time. The switch sorts the records nearest first from the phone's location.
 */
public class CategoryFragment extends BaseFragment {
    /**
     * List of the category's records, drawn by RecordAdapter from recordList.
     */
    @BindView(R.id.rv_beaches)
    RecyclerView rv_beaches;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.img_category)
    ImageView img_category;
    @BindView(R.id.linMain)
    LinearLayout linMain;
    @BindView(R.id.lin_no_data)
    LinearLayout lin_no_data;
    @BindView(R.id.txt_no_data)
    TextView txt_no_data;
    @BindView(R.id.txt_category)
    TextView txt_category;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txtSwitch)
    TextView txtSwitch;
    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;
    /**
     * Not in the binding; looked up in onCreateView.
     */
    TextView txt_category_description;

    /**
     * Entry given at construction; its id picks the category on the server and its name titles the
     * screen.
     */
    SidebarModel model;
    /**
     * Page 1 swaps in a new list object, so the adapter reads this field at each bind instead of
     * holding its own reference.
     */
    List<RecordModel> recordList = new ArrayList<>();
    RecordAdapter recordAdapter;
    /**
     * Server-reported total; the next page is asked for only while recordList holds fewer.
     */
    long total_records;
    /**
     * Page number sent with the next request: 1 at start, reset to 1 by reload, and raised by one
     * when the last row is bound while records remain.
     */
    int pagination = 1;
    /**
     * Set when a request starts and cleared when its response arrives; while set, binding the last
     * row asks for no page.
     */
    boolean is_loading = false;
    /**
     * True while the nearest-first switch is on; coordinates are sent only then.
     */
    boolean is_on = false;

    /**
     * The entry is read from initView onward, so it must be non-null.
     */
    public CategoryFragment(SidebarModel model) {
        this.model = model;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);
        // Must be set before initView, because initView's request fills this view when the
        // response arrives.
        txt_category_description = view.findViewById(R.id.txt_category_description);
        // Runs after the binding, so every bound view exists before the header and list are set
        // up.
        initView();
        return view;
    }

    @Override
    public void initView() {
        // The header takes the app color saved in preferences.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(model.getSidebarName());
        rv_beaches.setLayoutManager(new LinearLayoutManager(activity));
        recordAdapter = new RecordAdapter();
        rv_beaches.setAdapter(recordAdapter);
        // Offline, nothing is requested and the list stays empty.
        if (AppConstant.isOnline(activity)) {
            callCategoryAPI();
        }
    }

    @OnClick(R.id.imgSwitch)
    void onSwitchClick() {
        // Turning off needs no permission: the flag and label change at once and the reload sends
        // empty coordinates.
        if (is_on) {
            is_on = false;
            txtSwitch.setText(getString(R.string.switch_on_to_see_closest_to_your_phone));
            imgSwitch.setImageResource(R.drawable.ic_switch_off);
            reload();
        } else {
            // is_on is set only once fine location is granted.
            checkLocation();
        }
    }

    /**
     * The report is not read; fine location is rechecked with ContextCompat after the dialog, so a
     * grant from an earlier run also turns the switch on.
     */
    void checkLocation() {
        Dexter.withContext(activity)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            is_on = true;
                            txtSwitch.setText(getString(R.string.switch_off_to_see_closest_to_app_location));
                            imgSwitch.setImageResource(R.drawable.ic_switch_on);
                            getLocation();
                        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // Coarse location alone is not enough, as in StartActivity.
                            Toast.makeText(activity, getString(R.string.app_name) + " " + getString(R.string.needprecisepermission), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, getString(R.string.app_name) + " " + getString(R.string.needpermission), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing shows the system dialog instead of a rationale screen, after
                        // which onPermissionsChecked is called.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Stores a fresh fix as LATITUDE/LONGITUDE, as StartActivity does, then reloads page 1. Without
     * a fix the coordinates stored earlier are used.
     */
    void getLocation() {
        LocationServices.getFusedLocationProviderClient(activity)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        // A failed task or a null fix stores nothing, but the reload still runs so
                        // the switch's new state takes effect.
                        if (task.isSuccessful() && task.getResult() != null) {
                            SecurePreferences.savePreferences(activity, AppConstant.LATITUDE, "" + task.getResult().getLatitude());
                            SecurePreferences.savePreferences(activity, AppConstant.LONGITUDE, "" + task.getResult().getLongitude());
                        }
                        reload();
                    }
                });
    }

    void reload() {
        // With total_records at 0, the adapter asks for no further page until the page-1 response
        // sets a new total.
        pagination = 1;
        total_records = 0;
        callCategoryAPI();
    }

    /**
     * Sends the current page for this entry; the response handler fills the header, total_records
     * and recordList.
     */
    void callCategoryAPI() {
        is_loading = true;
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("sidebar_id", model.getId());
        params.put("page", pagination);
        // Coordinates go only while the switch is on and both stored values are non-empty;
        // otherwise both keys are still sent, as empty strings.
        if (is_on && !SecurePreferences.getStringPreference(activity, AppConstant.LATITUDE).isEmpty()
                && !SecurePreferences.getStringPreference(activity, AppConstant.LONGITUDE).isEmpty()) {
            params.put("latitude", SecurePreferences.getStringPreference(activity, AppConstant.LATITUDE));
            params.put("longitude", SecurePreferences.getStringPreference(activity, AppConstant.LONGITUDE));
        } else {
            params.put("latitude", "");
            params.put("longitude", "");
        }

        WebApiHelper.callPostApi(activity, AppConstant.CATEGORY_LIST, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so a response that fails to parse still lets a later
                // last-row bind ask again.
                is_loading = false;
                try {
                    StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);
                    if (statusModel.getStatus()) {
                        CategoryDetailModel category = statusModel.getCategoryDetails();
                        // Without category details the header keeps what it showed before.
                        if (category != null) {
                            txt_category.setText(category.getName());
                            txt_category_description.setText(category.getDescription());
                            Glide.with(activity).load(category.getImage()).placeholder(R.drawable.placeholder).into(img_category);
                        }
                        // The total is what stops paging; the adapter compares recordList's size
                        // against it.
                        total_records = statusModel.getTotal_records();
                        // Page 1 replaces the list; later pages append.
                        if (pagination == 1) {
                            recordList = new ArrayList<>();
                        }
                        if (statusModel.getRecords() != null) {
                            recordList.addAll(statusModel.getRecords());
                        }
                        // A full refresh is needed, because page 1 replaces the whole list object.
                        recordAdapter.notifyDataSetChanged();
                    } else {
                        // On a false status recordList is left as it was, so a failed reload keeps
                        // the old rows.
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Checked after either status, so a failed page-1 request with nothing held
                    // also shows the no-data panel.
                    if (recordList.size() == 0) {
                        linMain.setVisibility(View.GONE);
                        lin_no_data.setVisibility(View.VISIBLE);
                        // The server message wins over the built-in text when it is non-empty.
                        if (statusModel.getMessage() != null && !statusModel.getMessage().isEmpty()) {
                            txt_no_data.setText(statusModel.getMessage());
                        } else {
                            txt_no_data.setText(getString(R.string.category_no_records));
                        }
                    } else {
                        lin_no_data.setVisibility(View.GONE);
                        linMain.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse and view errors are only printed; is_loading is already cleared, and
                    // the views keep their previous state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds recordList rows and drives paging from onBindViewHolder.
     */
    class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            RecordModel record = recordList.get(position);
            holder.txtRecordTitle.setText(record.getTitle());
            holder.txtRecordDescription.setText(record.getDescription());
            Glide.with(activity).load(record.getImage()).placeholder(R.drawable.placeholder).into(holder.imgRecord);

            // Binding the last row asks for the next page while records remain.
            if (!is_loading && recordList.size() < total_records && position == recordList.size() - 1) {
                // Example: the total is 25 and 10 records are held, so binding position 9 raises
                // pagination to 2 and requests it; once 25 are held, the size check fails and
                // paging stops.
                pagination++;
                callCategoryAPI();
            }
        }

        @Override
        public int getItemCount() {
            // Reads the outer field, so the count follows the list swapped in on page 1.
            return recordList.size();
        }

        /**
         * Looks up the row's three views once per holder, and they are reused across binds.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            ImageView imgRecord;
            TextView txtRecordTitle;
            TextView txtRecordDescription;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                imgRecord = itemView.findViewById(R.id.img_record);
                txtRecordTitle = itemView.findViewById(R.id.txt_record_title);
                txtRecordDescription = itemView.findViewById(R.id.txt_record_description);
            }
        }
    }

    /**
     * Both back controls pop the parent manager's top back-stack entry.
     */
    @OnClick({R.id.lin_back, R.id.btn_back})
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }
}
