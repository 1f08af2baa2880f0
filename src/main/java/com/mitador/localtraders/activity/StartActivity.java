/*
 * Shows a searchable, paged list of apps under one reseller, and hands off to MainActivity once an
 * app is picked or the server sends a redirect. startFlow reads the stored USER_ID and either
 * shows the list or leaves for MainActivity. callDefaultAppListingAPI fetches one page at a time,
 * and the adapter asks for the next page when it binds the last row. A switch runs permission,
 * device-settings and GPS steps, takes a single fix, stores it, and reloads page 1 with
 * coordinates. The fields appList, pagination, total_record and is_on are shared by the search
 * box, the adapter, the switch and the location callback.
 */
package com.mitador.localtraders.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.DbHelper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.AppListModel;
import com.mitador.localtraders.model.DataModel;
import com.mitador.localtraders.model.ResellerModel;
import com.mitador.localtraders.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends AppCompatActivity {
    @BindView(R.id.edt_search)
    EditText edt_search;

    @BindView(R.id.rv_app_listing)
    RecyclerView rv_app_listing;

    @BindView(R.id.img_logo)
    ImageView img_logo;

    @BindView(R.id.img_search_main)
    ImageView img_search_main;

    @BindView(R.id.lin_txt_info)
    LinearLayout lin_txt_info;

    @BindView(R.id.lin_search)
    LinearLayout lin_search;

    @BindView(R.id.txtSwitch)
    TextView txtSwitch;

    @BindView(R.id.imgSwitch)
    ImageView imgSwitch;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    /**
     * Rows the adapter shows. Reloads swap in a new list instead of clearing this one. The adapter
     * reads this field on every call, so it always sees the current list.
     */
    List<AppListModel> appList;
    AppListAdapter appListAdapter;
    /**
     * Total count the server last reported. The adapter requests another page only while appList
     * holds fewer rows than this.
     */
    long total_record;
    /**
     * Rows from the latest successful response, waiting to be merged into appList.
     */
    List<AppListModel> tempList;
    boolean is_extend = false;
    /**
     * Read from DbHelper once in initView. Its user IDs go out as favoriteID on every listing
     * request.
     */
    List<AppListModel> bookMarkList = new ArrayList<>();
    DbHelper dbHelper;
    ProgressDialog progressDialog;
    ResellerModel resellerModel;
    /**
     * Set only after fine location is granted and startGPS has been called. Only then are stored
     * coordinates sent with the listing request.
     */
    boolean is_on = false;
    /**
     * 1-based page number sent to the listing API. Any reset to 1 makes the next request's response
     * replace the list instead of appending to it.
     */
    int pagination = 1;
    boolean is_location_get = false;

    /**
     * With both intervals at 2000 ms, updates come about every two seconds until the first usable
     * fix stops them.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private SettingsClient mSettingsClient;
    private LocationSettingsRequest mLocationSettingsRequest;
    private Location mCurrentLocation;
    /**
     * Request code for the system dialog that asks to turn location on. onActivityResult matches
     * it.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1300;
    private FusedLocationProviderClient mFusedLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // Binding has to come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    public void initView(){
        // Shown while waiting for the first GPS fix. It cannot be cancelled, so it stays up until
        // the location callback calls hideDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Getting your current location");
        progressDialog.setCancelable(false);
        // Runs asynchronously. The device is registered with the server only after a token
        // arrives.
        generateFirebaseToken();
        appList = new ArrayList<>();
        dbHelper = new DbHelper(this);
        bookMarkList = dbHelper.getBookMarkList();
        lin_search.setVisibility(View.VISIBLE);
        // startFlow may finish this screen and open MainActivity. The rest of initView still runs,
        // so initLocation always sets the location client and callback that onDestroy removes.
        startFlow();

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text makes the close icon appear. Only onCloseClick hides it again.
                if(s.length()>0){
                    imgClose.setVisibility(View.VISIBLE);
                }
                // Each text change restarts at page 1, so the reply replaces the rows. For
                // example, typing "ab" sends one request with search "a" and then another with
                // "ab".
                pagination =1;
                callDefaultAppListingAPI();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initLocation();

    }


    // Location Implementation Start
    private void initLocation() {
        // Both clients must exist before checkLocation, startGPS or onDestroy use them.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);


        // Handles GPS results until the first one that carries a location. That one is stored and
        // triggers a fresh page-1 listing near the user.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                hideDialog();
                mCurrentLocation = locationResult.getLastLocation();
                // A result can lack a location. In that case updates keep running until a later
                // result has one.
                if(mCurrentLocation != null) {
                    // Stopping at the first fix gives one reading per time the switch is turned
                    // on.
                    stopLocationUpdate();
                    SecurePreferences.savePreferences(StartActivity.this, AppConstant.LATITUDE, "" + mCurrentLocation.getLatitude());
                    SecurePreferences.savePreferences(StartActivity.this, AppConstant.LONGITUDE, "" + mCurrentLocation.getLongitude());
                    // Coordinates are stored as strings in preferences, where
                    // callDefaultAppListingAPI reads them back.
                    appList = new ArrayList<>();
                    pagination = 1;
                    callDefaultAppListingAPI();
                }
            }
        };

        // High accuracy is used here and again in the settings request below, so the settings
        // check asks for a mode that gives GPS-quality fixes.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // startGPS checks this request against the device settings before asking for updates.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();

    }

    private void stopLocationUpdate() {
        // The completion listener is tied to this activity and does nothing with the result.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }
    // Location Implementation End here

    private void startFlow(){
        // An empty USER_ID means no app has been chosen yet, so the list is shown. Otherwise this
        // screen is replaced by MainActivity.
        if(SecurePreferences.getStringPreference(StartActivity.this, AppConstant.USER_ID).equals("")){

            // The adapter is created only in this branch. Later code assumes it exists whenever a
            // listing response arrives.
            rv_app_listing.setLayoutManager(new LinearLayoutManager(this));
            appListAdapter = new AppListAdapter();
            rv_app_listing.setAdapter(appListAdapter);

            callDefaultAppListingAPI();
        }else{
            Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(homeIntent);
            finish();
        }
    }

    @OnClick(R.id.imgClose)
    public void onCloseClick(){
        // Setting empty text fires the search watcher, which reloads page 1 with no search term.
        edt_search.setText("");
        imgClose.setVisibility(View.GONE);
    }

    private void clickAndContinue(AppListModel appListModel) {
        // Saves the picked app's details for MainActivity, including its full JSON under
        // APPLIST_MODEL.
        SecurePreferences.savePreferences(getApplicationContext(), AppConstant.RESELLER_ID, AppConstant.RESELLER_ID_VALUE);
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.USER_ID, "" + appListModel.getUserId());
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.ID, "" + appListModel.getId());
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.LOGO, appListModel.getLogo());
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.USER_NAME, appListModel.getName());
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.CONTACT_NUMBER, appListModel.getAppContactNo());
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.CONTACT_EMAIL, appListModel.getAppContactEmail());
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.USER_ADDRESS, appListModel.getContactAddress());
        SecurePreferences.savePreferences(StartActivity.this, AppConstant.APPLIST_MODEL, new Gson().toJson(appListModel));
        // USER_ID is now non-empty, so startFlow opens MainActivity and finishes this screen.
        startFlow();
    }


    //Start Call Api Section here
    public void callDefaultAppListingAPI(){

        RequestParams params = new RequestParams();
        params.put("reseller_id", AppConstant.RESELLER_ID_VALUE);
        // pagination is read at send time, so callers must set it before calling.
        params.put("page", pagination);
        params.put("search", edt_search.getText().toString());

        String ids ="";
        // Joins bookmarked user IDs with commas. For example, [12, 7] builds "12,7," and the trim
        // below gives "12,7". With no bookmarks the value sent is "".
        for(int i=0;i<bookMarkList.size();i++){
            ids = ids+bookMarkList.get(i).getUserId()+",";
        }
        if(ids.length()>0){
            ids = ids.substring(0,ids.length()-1);
        }
        params.put("favoriteID", ids);

        // Coordinates are sent only when the switch is on and both stored values are non-empty.
        // Otherwise both go out as empty strings.
        if(is_on && !SecurePreferences.getStringPreference(StartActivity.this, AppConstant.LATITUDE).isEmpty()
                && !SecurePreferences.getStringPreference(StartActivity.this, AppConstant.LONGITUDE).isEmpty()){

            params.put("latitude", SecurePreferences.getStringPreference(StartActivity.this, AppConstant.LATITUDE));
            params.put("longitude", SecurePreferences.getStringPreference(StartActivity.this, AppConstant.LONGITUDE));
        }else{
            params.put("latitude", "");
            params.put("longitude", "");
        }

        // The page this request asked for: a later page that a reset to page 1 has overtaken
        // meanwhile is dropped, not taken for page 1.
        final int page = pagination;
        // Responses can come back in any order after several quick requests. The page guard below
        // depends on the captured page value.
        WebApiHelper.callPostApi(this, AppConstant.DEFAULT_APP_LISTING, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    StatusModel statusModel = new Gson().fromJson(response, StatusModel.class);

                    // A false status shows the server message and leaves the list as it was.
                    if(statusModel.getStatus()){

                        DataModel dataModel = statusModel.getDataModel();
                        tempList = new ArrayList<>();
                        // tempList takes the parsed list. A missing list or reseller model throws,
                        // and the catch below only prints the error.
                        tempList = dataModel.getAppList();
                        // Compared with appList.size() in onBindViewHolder to decide whether more
                        // pages exist.
                        total_record = dataModel.getAppTotalCount();
                        resellerModel = new ResellerModel();
                        resellerModel = dataModel.getResellerAppModel();

                        // Load Logo
                        Glide.with(StartActivity.this).load(resellerModel.getLogo()).into(img_logo);
                        // The info area is revealed on the first successful response.
                        lin_txt_info.setVisibility(View.VISIBLE);

                        // Without launch extras, a reseller redirect opens that app directly
                        if((getIntent()==null || getIntent().getExtras()==null) && resellerModel.getRedirect_to()!=0){

                            // Storing the redirect target as USER_ID also makes startFlow go
                            // straight to MainActivity on later launches.
                            SecurePreferences.savePreferences(StartActivity.this, AppConstant.USER_ID, "" + resellerModel.getRedirect_to());
                            SecurePreferences.savePreferences(getApplicationContext(), AppConstant.RESELLER_ID, AppConstant.RESELLER_ID_VALUE);
                            Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(homeIntent);
                            finish();
                            // Returns so that no rows are bound on a screen that is finishing.
                            return;
                        }

                        // Stores the reseller's back-button flag for other screens to read.
                        SecurePreferences.savePreferences(StartActivity.this, AppConstant.BUTTON_VISIBILITY, resellerModel.isBack_button_visibility());
                        // Page 1 replaces the list, including with an empty result. Later pages
                        // append unless a reset to page 1 came since, and an empty later page
                        // changes nothing.
                        if (page == 1) {
                            // The size test only decides whether rows are copied in. Both branches
                            // start a fresh list, so page 1 never mixes with older rows.
                            if (tempList.size() > 0) {
                                appList = new ArrayList<>();
                                appList.addAll(tempList);
                                appListAdapter.notifyDataSetChanged();
                            } else {
                                appList = new ArrayList<>();
                                appListAdapter.notifyDataSetChanged();
                            }
                        } else if (pagination >= page) {
                            // An empty later page leaves appList as it is, so no further rows are
                            // bound and no more pages are requested.
                            if (tempList.size() > 0) {
                                appList.addAll(tempList);
                                appListAdapter.notifyDataSetChanged();
                            }
                        }


                    }else{
                        // A missing message leads to a toast with no text.
                        Toast.makeText(StartActivity.this, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    // Parse or UI errors are printed only. The list stays as it was and pagination
                    // keeps its advanced value.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Registers this device with the server, using the stored FCM token and the chosen app ID. It
     * is called after token retrieval succeeds.
     */
    public void callEndUserMasterAPI(){
        RequestParams params = new RequestParams();
        params.put("name", "---");
        params.put("device_type", "Android");
        // ANDROID_ID identifies the device to the server.
        params.put("device_id", Settings.Secure.getString(StartActivity.this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
        params.put("app_version", "1.0");
        params.put("firebase_token", SecurePreferences.getStringPreference(StartActivity.this, AppConstant.FCM_TOKEN));
        params.put("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        params.put("device_os", Build.VERSION.RELEASE);

        // Sends the chosen app's ID, or 0 when none is stored yet. On first launch this is usually
        // 0.
        String user_id = SecurePreferences.getStringPreference(StartActivity.this, AppConstant.USER_ID);
        if(user_id!=null && !user_id.isEmpty()){
            params.put("app_id", user_id);
        }else{
            params.put("app_id", 0);
        }

        params.put("reseller_id", AppConstant.RESELLER_ID_VALUE);

        // The reply does not affect the screen.
        WebApiHelper.callPostApi(this, AppConstant.END_USER_MASTER, params, false, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {

                    // The parsed status is discarded. Only a parse failure leaves a trace, as a
                    // printed stack trace.
                    new Gson().fromJson(response, StatusModel.class).getStatus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //End Call Api Section here

    // Start Utility Section here
    class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ItemHolder>{
        /**
         * Inflates a row without attaching it, as RecyclerView requires, and wraps it in
         * ItemHolder, whose constructor binds the row's views.
         */
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(StartActivity.this).inflate(R.layout.raw_app_listing, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // Rows are read from the activity's appList by position, so it must match getItemCount
            // when binding happens.
            final AppListModel model = appList.get(position);

            // The heart icon comes from the database on every bind, so a recycled row shows the
            // current bookmark state, not the previous row's.
            if(dbHelper.isBookmarked(String.valueOf(model.getUserId()))){
                holder.imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_fill));
            }else{
                holder.imgBookMark.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart));
            }
            // Load Logo
            Glide.with(StartActivity.this).load(model.getLogo()).into(holder.img_logo);

            holder.txt_name.setText(model.getName());

            // Empty or null contact fields hide their views. Setting VISIBLE again is needed
            // because rows are reused.
            if(model.getAppContactNo()!=null && !model.getAppContactNo().isEmpty()) {
                holder.txt_contact_number.setVisibility(View.VISIBLE);
                holder.txt_contact_number.setText("" + model.getAppContactNo());
            }else{
                holder.txt_contact_number.setVisibility(View.GONE);
            }

            if(model.getAppContactEmail()!=null && !model.getAppContactEmail().isEmpty()) {
                holder.txt_contact_email.setVisibility(View.VISIBLE);
                holder.txt_contact_email.setText(model.getAppContactEmail());
            }else{
                holder.txt_contact_email.setVisibility(View.GONE);
            }

            holder.txt_address.setText(model.getContactAddress());

            // The primary color tint applies to both heart icons.
            holder.imgBookMark.setColorFilter(getResources().getColor(R.color.colorPrimary));
            // Toggles the bookmark in the database and updates only this row's icon. bookMarkList
            // is not changed here, so favoriteID keeps the list read at startup.
            holder.imgBookMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!dbHelper.isBookmarked(String.valueOf(model.getUserId()))){
                        dbHelper.insertBookMark(model);
                        holder.imgBookMark.setImageResource(R.drawable.ic_heart_fill);
                        Toast.makeText(StartActivity.this, getString(R.string.added_to_bookmark), Toast.LENGTH_SHORT).show();
                    }else{
                        dbHelper.deleteRecordFromBookMarkId(String.valueOf(model.getUserId()));
                        holder.imgBookMark.setImageResource(R.drawable.ic_heart);
                        Toast.makeText(StartActivity.this, getString(R.string.remove_from_bookmark), Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // Tapping a row saves that app and leaves for MainActivity through clickAndContinue.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clickAndContinue(model);
                }
            });


            // Binding the last row while fewer than total_record rows are loaded asks for the next
            // page. For example, with 45 total and 20 loaded, binding position 19 moves pagination
            // from 1 to 2 and sends a request.
            if(appList.size()<total_record) {
                if (position == appList.size() - 1) {
                    pagination++;
                    callDefaultAppListingAPI();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reads the current appList, so swapping in a new list and calling
            // notifyDataSetChanged shows the new rows.
            return appList.size();
        }

        /**
         * Holds one row's views. The fields are filled by its ViewBinding class when the
         * constructor binds them.
         */
        class ItemHolder extends RecyclerView.ViewHolder{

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
                // Binds against itemView, since a holder has no layout of its own.
                ButterKnife.bind(this, itemView);
            }
        }

    }

    @OnClick(R.id.imgSwitch)
    public void onSwitchClick(){

        // Resetting count, page and list before anything else means any reply still in flight for
        // page 2 or later is dropped by the page guard.
        total_record = 0;
        pagination = 1;
        appList = new ArrayList<>();
        // A new adapter on an empty list clears the screen at once, before any new data arrives.
        appListAdapter = new AppListAdapter();
        rv_app_listing.setAdapter(appListAdapter);

        // Turning the switch off reloads page 1 without coordinates. Turning it on waits for
        // permission and a fix before reloading.
        if(is_on){
            is_on = false;
            txtSwitch.setText(getString(R.string.switch_on_to_see_closest_to_your_phone));
            imgSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_off));
            pagination = 1;
            callDefaultAppListingAPI();
        }else{
            checkLocation();
        }
    }

    /**
     * Asks for fine and coarse location, then acts on what was granted. Fine location starts GPS.
     * Coarse only asks for precise access. Nothing granted either shows a settings prompt or asks
     * again.
     */
    public void checkLocation(){
        Dexter.withContext(StartActivity.this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // The check uses the live permission state, not the report, to decide whether
                // nothing was granted at all.
                if (ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){

                    if (report.isAnyPermissionPermanentlyDenied()) {
                        showSettingsDialog();
                    } else {
                        // Asks again as long as the user denies without choosing never to be
                        // asked.
                        checkLocation();
                    }
                }else{
                    // Only coarse location granted: ask the user for precise location
                    if (ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showPreciseExplainDialog();
                    } else {
                        // startGPS is asynchronous, so is_on is already true when the fix arrives
                        // and the listing request includes coordinates.
                        startGPS();
                        is_on = true;
                        txtSwitch.setText(getString(R.string.switch_off_to_see_closest_to_app_location));
                        imgSwitch.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_on));

                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing an explanation first.
                token.continuePermissionRequest();
            }


        }).check();
    }

    /**
     * Checks that the device location settings meet mLocationRequest. On success it starts
     * updates. If settings need changing, it shows the system dialog to turn location on.
     */
    public void startGPS(){
        try {
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                    .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                            // All location settings are satisfied. The client can initialize location
                            // requests here.
                            showDialog();
                            // Updates are delivered on the calling thread's looper, here the main
                            // one. They keep running until the callback or onDestroy removes them.
                            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                    mLocationCallback, Looper.myLooper());
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // The failure is handled as an ApiException. Only RESOLUTION_REQUIRED
                            // gets a response, and other codes leave GPS off with no message.
                            int statusCode = ((ApiException) e).getStatusCode();
                            if (statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // The user's answer comes back through onActivityResult with
                                    // REQUEST_CHECK_SETTINGS, which calls startGPS again only once
                                    // the user has turned location on.
                                    rae.startResolutionForResult(StartActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    // If the dialog cannot open, the switch text already says on
                                    // but no fix will come.
                                    Log.e("srk_catch", "PendingIntent unable to execute request.");
                                }
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shown when location was permanently denied. "Allow" opens app settings, and on return
     * onActivityResult runs checkLocation again. "No" closes this activity.
     */
    private void showSettingsDialog() {
        if(!isFinishing()){
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the custom layout draw its own shape.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_layout);
            TextView txtMsg = dialog.findViewById(R.id.txt_dialog_msg);
            TextView no = dialog.findViewById(R.id.txt_dialog_no);
            TextView yes = dialog.findViewById(R.id.txt_dialog_yes);
            yes.setText(getResources().getString(R.string.allow));
            txtMsg.setText(getResources().getString(R.string.app_name)+" "+getResources().getString(R.string.needpermission));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openSettings();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Shown when only coarse location is granted. Same choices as the settings dialog, except that
     * "No" closes every activity in this task.
     */
    private void showPreciseExplainDialog() {
        if(!isFinishing()){
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_layout);
            TextView txtMsg = dialog.findViewById(R.id.txt_dialog_msg);
            TextView no = dialog.findViewById(R.id.txt_dialog_no);
            TextView yes = dialog.findViewById(R.id.txt_dialog_yes);
            yes.setText(getResources().getString(R.string.allow));
            txtMsg.setText(getResources().getString(R.string.app_name)+" "+ getResources().getString(R.string.needprecisepermission));
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openSettings();
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finishAffinity();
                }
            });
            dialog.show();
        }
    }
    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 is matched in onActivityResult to check permissions again when the user
        // comes back.
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onDestroy() {
        // Updates still running (no fix has arrived) would keep this screen and the GPS alive.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        super.onDestroy();
    }

    void showDialog(){
        // Paired with hideDialog in the location callback, so the dialog stays up until a fix
        // arrives.
        progressDialog.show();
    }

    void hideDialog(){
        // Every location result calls this, so the isShowing check prevents dismissing a dialog
        // that is already gone.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from app settings gives no useful result code, so permissions are always
        // checked again.
        if (requestCode == 101) {
            checkLocation();
        } else if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            // GPS starts again only after the user agrees to turn location on. A refusal leaves it
            // off.
            startGPS();
        }
    }
    // END Utility Section here

    //Firebase Token Generate
    public void generateFirebaseToken(){
        // Registration with the server depends on this async token fetch. If the fetch fails,
        // callEndUserMasterAPI is never called from here.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // Without a token nothing is saved and the device is not registered.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        SecurePreferences.savePreferences(StartActivity.this, AppConstant.FCM_TOKEN, token);
                        // Runs only after the token is saved, so the request carries it as
                        // firebase_token.
                        callEndUserMasterAPI();
                    }
                });
    }

}
