/*
 * Lets the user pick an address on a map: whenever the camera stops, its centre is
 * reverse-geocoded into txt_address, with city and postcode kept, and the save button passes these
 * with the coordinates to the fragment tagged ProceedFragment. Typed text, polled once a second,
 * and spoken text are sent to an autocomplete web endpoint; tapping a suggestion geocodes it and
 * moves the camera, which triggers the reverse lookup. Location access runs a permission check,
 * then a settings check, then one high-accuracy fix, saved to preferences and used to centre the
 * map. Shared fields carry state between the callbacks, poller and tasks.
 */
package com.mitador.localtraders.fragment.foodorder;

import static android.app.Activity.RESULT_OK;
import static android.graphics.Color.TRANSPARENT;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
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
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.LinearLayoutManagerWrapper;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.PlaceModel;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on its superclass for the activity field and for initView and onBack, which it overrides.
 */
public class MapAddressFrag extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.card_current_location)
    CardView card_current_location;
    @BindView(R.id.rvAddress)
    RecyclerView recyclerView;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.linear_voice_search)
    LinearLayout linear_voice_search;
    @BindView(R.id.rel_search_address)
    RelativeLayout rel_search_address;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;

    /**
     * Request code for the location settings resolution dialog; onActivityResult calls startGPS
     * again when it returns, whatever the result code.
     */
    private final static int REQUEST_CHECK_SETTINGS = 1300;
    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * fragment; getAddress posts its UI updates through it and the search poller reschedules
     * itself on it.
     */
    private Handler myHandler = new Handler();
    /**
     * The search poller; it is reassigned on every initView call, and onResume and onPause post
     * and remove whichever instance the field holds at that moment.
     */
    private Runnable runnable;
    private PickAddressAdapter pickAddressAdapter;
    /**
     * Rows shown by PickAddressAdapter, which reads this field on every count and bind; it is
     * replaced with a new list rather than cleared.
     */
    private List<PlaceModel> place_list;
    private Location location;
    private GoogleApiClient googleApiClient;
    /**
     * Centre of the map camera, updated on each camera idle and sent to ProceedFragment on save;
     * 0,0 means not yet known, which setMapView and onConnected use to decide whether to move the
     * camera.
     */
    private double latitude = 0.0, longitude = 0.0;
    /**
     * Null until onMapReady; location fixes and settings results can arrive before the map, so
     * those callbacks check it.
     */
    private GoogleMap googleMap;
    private LatLngBounds.Builder builder;
    /**
     * When non-empty at map load, it is copied into the search box and into previous_search, so
     * the poller does not search it.
     */
    private String address = "";
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationSettingsRequest mLocationSettingsRequest;
    private SettingsClient mSettingsClient;
    /**
     * True while an AutocompleteTask runs; callSearchApi starts no new task until onPostExecute
     * clears it.
     */
    boolean is_searching = false;
    /**
     * Last search text the poller acted on; the poller only searches when the box differs from it,
     * so code that fills the box sets this first to avoid a second search of the same text.
     */
    String previous_search = "";

    /**
     * Endpoint path; AutocompleteTask appends TYPE_AUTOCOMPLETE and OUT_JSON to it.
     */
    private static final String PLACES_API_BASE = AppConstant.PLACES_BASE_URL + "api/place";
    private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
    private static final String OUT_JSON = "/json";
    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value, but they may be less frequent.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    /**
     * Location updated requested in milliseconds
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 2000;

    /**
     * Last fix from the location callback; the current-location card does nothing while it is
     * null.
     */
    private Location mCurrentLocation;
    /**
     * False means the next change in the search box comes from code clearing it after a suggestion
     * tap, so callSearchApi empties the list instead of searching and sets this back to true.
     */
    boolean is_clear_manually = true;
    String type = "";
    /**
     * When non-empty, AutocompleteTask limits suggestions to this country with the components
     * parameter.
     */
    String countryCode = "";
    //====  google and hereapi call=======
    int call_counter = 0;
    boolean is_google_failed;
    String place_api_status = "";
    String error_message = "";
    /**
     * Overwritten with each row's place id as that row is bound, so it holds the id of the last
     * bound row, not of a tapped one.
     */
    String google_place_id = "";
    /**
     * City and postcode of the last reverse-geocoded centre; taken from the platform Geocoder, or
     * set to empty when only the web fallback answers.
     */
    String city = "", pincode = "";

    /**
     * Inflates and binds the layout, then starts the map and location flow. Every setup step is
     * inside one try, so an exception skips the rest but the view is still returned.
     * mLocationCallback and mLocationSettingsRequest must exist before checkLocation, because its
     * grant path reaches startGPS, which uses both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(activity);
        View rootView = mLayoutInflater.inflate(R.layout.frag_mapaddress, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        try {
            mapView.onCreate(savedInstanceState);
            mapView.onResume();  // needed to get the map to display immediately
            MapsInitializer.initialize(activity);

            setMapView();

            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            mSettingsClient = LocationServices.getSettingsClient(activity);

            // On each fix it saves the coordinates, removes the updates so only the first fix is
            // used, and, if the map is ready, rebuilds the list views and moves the camera to the
            // fix without changing the zoom.
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    mCurrentLocation = locationResult.getLastLocation();
                    if (mCurrentLocation != null) {
                        // Stored as text so setMapView can parse them later with
                        // Double.parseDouble; an empty preference counts as no saved location.
                        SecurePreferences.savePreferences(getActivity(), AppConstant.LATITUDE, "" + mCurrentLocation.getLatitude());
                        SecurePreferences.savePreferences(getActivity(), AppConstant.LONGITUDE, "" + mCurrentLocation.getLongitude());
                        /* ***  STOP LOCATION UPDATE*** */
                        stopLocationUpdate();
                        builder = new LatLngBounds.Builder();
                        if (googleMap != null) {
                            // initView replaces the adapter and the list, so suggestions shown so
                            // far are dropped.
                            initView();
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())));
                        }
                    }
                }
            };

            /* *********************************************************************************
             *   For  GPS  Location start
             * *********************************************************************************
             * */
            mLocationRequest = new LocationRequest();
            // Both intervals are 2000 ms, so fixes come at most every two seconds, though the
            // callback stops them after the first one.
            mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
            mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Wraps the single location request; startGPS checks the device settings against it
            // before asking for any update.
            LocationSettingsRequest.Builder builder2 = new LocationSettingsRequest.Builder();
            builder2.addLocationRequest(mLocationRequest);
            mLocationSettingsRequest = builder2.build();
            checkLocation();//check whether location service is enable or not in your  phone
            /* *********************************************************************************
             *   For  GPS  Location end
             * *********************************************************************************
             * */
        } catch (Exception e) {
            // A failure in map or location setup is only logged; the search box and list still
            // work.
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Waits for the map, then for its first full load, before setting the start point and the
     * camera listeners. The start point is the in-memory latitude and longitude if both are
     * non-zero, otherwise the saved preference pair, each at zoom 17; with neither, the camera
     * stays where the map starts.
     */
    private void setMapView() {
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                googleMap = mMap;
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.getUiSettings().setCompassEnabled(false);
                        if (!address.isEmpty()) {
                            previous_search = address;
                            edt_search.setText(previous_search);
                        }
                        // Both values must be non-zero, so a point lying exactly on the equator or
                        // the prime meridian counts as unknown.
                        if (latitude != 0 && longitude != 0) {
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
                            googleMap.animateCamera(center);
                        } else if (!SecurePreferences.getStringPreference(getActivity(), AppConstant.LATITUDE).isEmpty() && !SecurePreferences.getStringPreference(getActivity(), AppConstant.LONGITUDE).isEmpty()) {
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(SecurePreferences.getStringPreference(getActivity(), AppConstant.LATITUDE)), Double.parseDouble(SecurePreferences.getStringPreference(getActivity(), AppConstant.LONGITUDE))), 17);
                            googleMap.animateCamera(center);
                        }
                        // Each time the camera stops, after a drag or after an animateCamera from
                        // code, the centre becomes the picked point; e.g. a stop at 10.5, 20.25
                        // sets latitude and longitude to those values and calls getAddress(10.5,
                        // 20.25).
                        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {

                            @Override
                            public void onCameraIdle() {
                                CameraPosition cameraPosition = googleMap.getCameraPosition();
                                latitude = cameraPosition.target.latitude;
                                longitude = cameraPosition.target.longitude;
                                /* ** call searching location using lat and long ** */
                                getAddress(latitude, longitude);
                            }

                        });

                        googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                            @Override
                            public void onCameraMoveStarted(int i) {
                                // Clears markers and shapes as soon as any camera move starts,
                                // whatever the reason code i.
                                googleMap.clear();

                            }
                        });
                    }
                });

            }
        });
    }

    public void checkLocation() {
        // Asks for fine and coarse location through Dexter, then routes on what the platform
        // reports. If neither is granted and one is permanently denied, it shows the settings
        // dialog; if neither is granted otherwise, it asks again. Coarse alone shows the
        // precise-location dialog, and fine starts GPS. onActivityResult also runs it again after
        // the app settings page returns.
        Dexter.withContext(activity).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).withListener(new MultiplePermissionsListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                /* Here you can check whether permission granted or denied */
                if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        showSettingsDialog();
                    } else {
                        // Asks again at once, so each non-permanent denial loops back here until
                        // the user grants or denies permanently.
                        checkLocation();
                    }
                } else {//Permission is granted/
                    // Reached with coarse granted but not fine, that is, approximate location
                    // only.
                    if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {//for precise location
                        showPreciseExplainDialog();
                    } else {//location service is authorised
                        startGPS();
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues without a rationale screen, so the system prompt shows right away.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /* *********************************************************************************
     *   For Location Start
     * *********************************************************************************
     * */

    @SuppressLint("MissingPermission")
    public void startGPS() {
        // Checks the device location settings. On success it asks for updates and, if the map is
        // ready, shows the my-location dot without its button. On RESOLUTION_REQUIRED it opens the
        // system dialog, whose result comes back to onActivityResult under REQUEST_CHECK_SETTINGS
        // and calls this method again; other failures leave location off without a message.
        try {
            mSettingsClient.checkLocationSettings(mLocationSettingsRequest).addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    // Listeners added with an activity run on the main thread, so
                    // Looper.myLooper() is the main looper and mLocationCallback runs there.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    if (googleMap != null) {
                        googleMap.setMyLocationEnabled(true);
                        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        // Rebuilds the list views, dropping any suggestions shown so far.
                        initView();
                    }
                }
            }).addOnFailureListener(activity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    if( ((ApiException) e).getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED){
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                            /* ignore */
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopLocationUpdate() {
        // The completion listener is tied to the activity, so removal is skipped when the fragment
        // has none; the listener is empty, so a failed removal has no effect here.
        if (getActivity() == null) {
            return;
        }
        mFusedLocationClient.removeLocationUpdates(mLocationCallback).addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });
    }

    private void showSettingsDialog() {
        // Shown only while the activity is not finishing. The dialog cannot be cancelled: Allow
        // opens this app's system settings page and the other button finishes the activity.
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
            }
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_layout);
            TextView txt_dialog_msg = dialog.findViewById(R.id.txt_dialog_msg);
            TextView txt_dialog_no = dialog.findViewById(R.id.txt_dialog_no);
            TextView txt_dialog_yes = dialog.findViewById(R.id.txt_dialog_yes);
            txt_dialog_yes.setText(activity.getResources().getString(R.string.allow));
            // The message is the app name, a space, then the needpermission text.
            txt_dialog_msg.setText(activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.needpermission));
            txt_dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    openSettings();
                }
            });
            txt_dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    activity.finish();
                }
            });
            dialog.show();
        }
    }

    private void showPreciseExplainDialog() {
        // Same dialog layout, shown when only coarse location is granted; declining calls
        // finishAffinity, which closes this activity and the ones below it in the task that share
        // its affinity.
        if (!activity.isFinishing()) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
            }
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.custom_dialog_layout);
            TextView txt_dialog_msg = dialog.findViewById(R.id.txt_dialog_msg);
            TextView txt_dialog_no = dialog.findViewById(R.id.txt_dialog_no);
            TextView txt_dialog_yes = dialog.findViewById(R.id.txt_dialog_yes);
            txt_dialog_yes.setText(activity.getResources().getString(R.string.allow));
            txt_dialog_msg.setText(activity.getResources().getString(R.string.app_name) + " " + activity.getResources().getString(R.string.needprecisepermission));
            txt_dialog_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    openSettings();
                }
            });
            txt_dialog_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    activity.finishAffinity();
                }
            });
            dialog.show();
        }
    }

    private void openSettings() {
        // Opens this app's details page under request code 101; when it returns, onActivityResult
        // runs checkLocation again, so a permission granted there is picked up.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /* ************************************************
     *     On PermissionResult
     * ************************************************
     * */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                int CoarseMapAddress = grantResults[0];
            }
        }
    }

    /* ************************************************
     *     On Activity Result
     * ************************************************
     * */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 112 comes from openVoiceSearch. The first recognised phrase is searched at
        // once and stored in previous_search before it goes into the box, so the poller does not
        // search it again, and the cursor moves to its end.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!results.isEmpty()) {
                String spokenText = results.get(0);
                new AutocompleteTask().execute(spokenText);
                previous_search = spokenText;
                edt_search.setText(spokenText);
                edt_search.setSelection(edt_search.getText().toString().length());
            }
        } else if (requestCode == 101) {
            // Any return from the settings page runs the permission check again, whatever
            // resultCode is.
            checkLocation();
        } else if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Runs startGPS again whatever resultCode is; the settings check then decides what
            // happens next.
            startGPS();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* ************************************************
     *     OnClick
     * ************************************************
     * */

    @OnClick(R.id.img_cancel)
    void onCloseClick() {
        // When the box is empty after trimming, the cancel button leaves the screen. Otherwise it
        // clears the box, and because previous_search still holds the old text, the poller then
        // sees a change and searches the empty text.
        if (edt_search.getText().toString().trim().isEmpty()) {
            getFragmentManager().popBackStack();
        } else {
            AppConstant.hideKeyboard(activity);
            edt_search.setText("");
        }
    }
    /* ************************************************
     *     Set View
     * ************************************************
     * */

    @Override
    public void initView() {
        // Shows the location card and search bar, builds a fresh poller, hides voice search when
        // no activity handles speech recognition, and attaches a new adapter over a new empty
        // list. onCreateView calls it, and so do the location and settings callbacks, so each call
        // discards the current suggestions.
        card_current_location.setVisibility(View.VISIBLE);
        rel_search_address.setVisibility(View.VISIBLE);
        // Every 1000 ms it compares the box with previous_search and calls callSearchApi if they
        // differ, then always reschedules itself, running until onPause removes it. E.g. typing
        // main and then main st within one second gives a single search for main st.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!previous_search.equals(edt_search.getText().toString())) {
                    previous_search = edt_search.getText().toString();
                    callSearchApi();
                }
                myHandler.postDelayed(runnable, 1000);
            }
        };
        //  checking speech recognizer engine was installed or not in device
        PackageManager pm = activity.getPackageManager();
        // An empty result means no installed activity handles speech recognition, so the voice
        // button would have nothing to launch.
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() == 0) {
            linear_voice_search.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(activity));
        // With no item animator, replacing the whole list redraws at once.
        recyclerView.setItemAnimator(null);
        place_list = new ArrayList<>();
        pickAddressAdapter = new PickAddressAdapter();
        recyclerView.setAdapter(pickAddressAdapter);
    }

    private void callSearchApi() {
        /*
         *  we are clear searching manually so it call auto search api.
         * when clear searching automatic so searching result return as null so we are changing status using is_clear_manually
         *
         * if is_clear_manually = true then call search apis
         * */
        if (is_clear_manually) {
            // A change seen while a task is running is dropped, not queued: previous_search
            // already holds it, so that text is searched only if the box changes again.
            if (!is_searching) {
                new AutocompleteTask().execute(edt_search.getText().toString());
            }
        } else {
            // A new empty list is assigned before notifying, because the adapter reads place_list.
            place_list = new ArrayList<>();
            pickAddressAdapter.notifyDataSetChanged();
            is_clear_manually = true;
        }
    }

    public void setSpeechResult(String spokenText) {
        // Same steps as the voice branch of onActivityResult, for callers that already have the
        // spoken text; it starts a task even while another is running.
        new AutocompleteTask().execute(spokenText);
        previous_search = spokenText;
        edt_search.setText(spokenText);
        edt_search.setSelection(edt_search.getText().toString().length());
    }

    @OnClick(R.id.linear_voice_search)
    void openVoiceSearch() {
        // Launches the platform speech recogniser with the free-form model under request code 112,
        // which onActivityResult handles.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
        startActivityForResult(intent, 112);
    }

    @Override
    public void onBack() {
        // Pops only while the fragment is still attached to a manager.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }


    @OnClick(R.id.card_current_location)
    public void onCurrentLocationClick() {
        // Does nothing until the first location fix has arrived.
        if (mCurrentLocation != null) {
            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 17);
            googleMap.animateCamera(center);
        }
    }

    /**
     * onPreExecute shows the progress bar, hides the list and sets is_searching; doInBackground
     * fetches and parses suggestions; onPostExecute shows them and resets the flags. The result is
     * null when the request fails, and an empty or partial list when parsing stops early.
     */
    @SuppressLint("StaticFieldLeak")
    class AutocompleteTask extends AsyncTask<String, Void, ArrayList<PlaceModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress_bar.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            is_searching = true;
        }

        /**
         * Stays null unless the response has a predictions array; onPostExecute relies on this to
         * tell a failed request from an empty answer.
         */
        ArrayList<PlaceModel> resultList = null;

        @Override
        protected ArrayList<PlaceModel> doInBackground(String... input) {
            HttpURLConnection conn = null;
            StringBuilder jsonResults = new StringBuilder();
            try {
                // The input is URL-encoded as UTF-8, so the input a b becomes input=a+b; the
                // country filter is added only when countryCode is set.
                StringBuilder sb = new StringBuilder(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);
                sb.append("?key=" + AppConstant.GOOGLE_API_KEY);
                sb.append("&input=" + URLEncoder.encode(input[0], "utf8"));
                if (countryCode != null && !countryCode.isEmpty()) {
                    sb.append("&components=country:" + countryCode);
                }
                URL url = new URL(sb.toString());
                conn = (HttpURLConnection) url.openConnection();
                // getInputStream throws on HTTP error statuses, which ends in the catch below and
                // returns null.
                InputStreamReader in = new InputStreamReader(conn.getInputStream());
                // Load the results into a StringBuilder
                int read;
                char[] buff = new char[1024];
                // Reads the body in 1024-char chunks using the platform default charset.
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
            } catch (MalformedURLException e) {
                /* *** no result found *** */
                return resultList;
            } catch (Exception e) {
                /* *** no result found *** */
                return resultList;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Parse errors are swallowed. Without predictions the result stays null; if one item
            // fails, the items before it are kept.
            try {
                JSONObject jsonObj = new JSONObject(jsonResults.toString());
                JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
                resultList = new ArrayList<>(predsJsonArray.length());
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    PlaceModel place = new PlaceModel();
                    // the response layout depends on the stored place_api_key value
                    if (SecurePreferences.getIntegerPreference(activity, "place_api_key") == 0 || SecurePreferences.getIntegerPreference(activity, "place_api_key") == 1) {
                        place.place_id = predsJsonArray.getJSONObject(i).getString("place_id");
                        place.place_name = predsJsonArray.getJSONObject(i).getString("description");
                    } else if (SecurePreferences.getIntegerPreference(activity, "place_api_key") == 2) {
                        place.place_name = predsJsonArray.getJSONObject(i).getString("place_name");
                        JSONArray locArray = predsJsonArray.getJSONObject(i).getJSONObject("geometry").getJSONArray("coordinates");
                        place.latitude = locArray.getDouble(1);
                        place.longitute = locArray.getDouble(0);
                    } else if (SecurePreferences.getIntegerPreference(activity, "place_api_key") == 3) {
                        place.place_name = predsJsonArray.getJSONObject(i).getJSONObject("address").getString("freeformAddress");
                        JSONObject posObj = predsJsonArray.getJSONObject(i).getJSONObject("position");
                        place.latitude = posObj.getDouble("lat");
                        place.longitute = posObj.getDouble("lon");
                    }
                    resultList.add(place);
                }
            } catch (Exception e) {
                /* *** no result found *** */
            }
            return resultList;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void onPostExecute(ArrayList<PlaceModel> result) {
            super.onPostExecute(result);
            // UI work is skipped once the fragment is no longer attached to its activity.
            if (isAdded() && getActivity() != null) {
                // A list, even an empty one, replaces the suggestions; null keeps the old ones on
                // screen.
                if (result != null) {
                    place_list = new ArrayList<>();
                    place_list.addAll(result);
                    pickAddressAdapter.notifyDataSetChanged();
                }
                /* **************************************************************************************
                 *     When the autocomplete request failed
                 * **************************************************************************************
                 * */
                if (result == null) {
                    if (!place_api_status.isEmpty()) {
                        if (!is_google_failed && call_counter < 5) {
                            is_google_failed = true;
                            call_counter = call_counter + 1;
                            place_api_status = "";
                            error_message = "";
                        }
                    }
                }
                // Clearing the flag lets the poller's next detected change start a new search.
                is_searching = false;
                progress_bar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connects only if a client has been assigned; onConnected runs once a connection
        // succeeds.
        if (googleApiClient != null)
            googleApiClient.connect();
    }


    @Override
    public void onResume() {
        // Starts polling with the runnable that initView made when the view was created.
        myHandler.postDelayed(runnable, 1000);
        super.onResume();
    }

    /**
     * super is not called, so this fragment adds nothing to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the poller while the fragment is paused; onResume posts it again.
        myHandler.removeCallbacks(runnable);
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates otherwise stop only at the first fix; a screen left before it removes them here,
        // so the callback no longer runs and holds this fragment.
        if (mFusedLocationClient != null && mLocationCallback != null) {
            stopLocationUpdate();
        }
    }


    /**
     * Reads the fragment's place_list on every count and bind, so callers refresh it by assigning
     * a new list and calling notifyDataSetChanged.
     */
    public class PickAddressAdapter extends RecyclerView.Adapter<PickAddressAdapter.ItemViewHolder> {

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_address, parent, false);
            return new ItemViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
            // position indexes place_list directly, so replacing the list must be followed by a
            // notify before the next bind.
            PlaceModel object = place_list.get(position);
            holder.txtFullAddress.setText(object.place_name);
            google_place_id = object.place_id;

            // Tapping a row geocodes the suggestion's name with the platform Geocoder on the main
            // thread and uses the first of up to 5 matches. With a map, it animates the camera
            // there and the idle listener fills the address; without one, it looks up the address
            // directly. is_clear_manually is set false before the box is cleared, so the poller
            // empties the list instead of searching. No match or an exception does nothing.
            holder.linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConstant.hideKeyboard(activity);
                    Geocoder coder = new Geocoder(activity);
                    try {
                        List<Address> addresses = coder.getFromLocationName(object.place_name, 5);
                        if (addresses != null && addresses.size() > 0) {
                            Address address = addresses.get(0);
                            if (googleMap == null) { // no map without Play services, so no camera-idle lookup follows
                                // latitude and longitude are assigned inside the call, so the
                                // saved point matches the geocoded one.
                                getAddress(latitude = address.getLatitude(), longitude = address.getLongitude());
                                is_clear_manually = false;
                                edt_search.setText("");
                                return;
                            }
                            CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatitude(), address.getLongitude()), 17);
                            googleMap.animateCamera(center);
                            is_clear_manually = false;
                            edt_search.setText("");
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return place_list.size();
        }

        /**
         * ButterKnife.bind fills both row views through ItemViewHolder_ViewBinding.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtFullAddress)
            TextView txtFullAddress;
            @BindView(R.id.linear_row)
            LinearLayout linear_row;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /* ***************************************************
     *   On Connect
     * ***************************************************
     * */

    @Override
    public void onConnected(Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Can be null when the device has no recent fix, and then nothing happens. The map moves
        // only when no point is set yet (0,0), and the next camera idle then reverse-geocodes it.
        location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (location != null) {
            if (latitude == 0 && longitude == 0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
                googleMap.animateCamera(center);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }


    @OnClick(R.id.btnSaveAddress)
    public void onDoneClick() {
        // popBackStack runs asynchronously, so the fields read below still hold this fragment's
        // current values. The trimmed address text, camera centre, city and postcode go to the
        // fragment tagged ProceedFragment in the parent manager; if none is found, they are
        // dropped.
        AppConstant.hideKeyboard(activity);
        onBack();
        fragment = getParentFragmentManager().findFragmentByTag("ProceedFragment");
        if (fragment != null) {
            ((ProceedFragment) fragment).setAddress(txt_address.getText().toString().trim(),latitude,longitude,city,pincode);
        }
    }

    /**
     * Holds only the fragment found by the last onDoneClick lookup.
     */
    Fragment fragment;
    /**
     * Web fallback used by getAddress when the platform Geocoder finds nothing. The background
     * step fetches geocode JSON for the point and keeps the first result's formatted address;
     * onPostExecute shows it and shows the save button only when the text is non-empty.
     */
    @SuppressLint("StaticFieldLeak")
    private class AsyncPlaceLatLongDetail extends AsyncTask<Location, Void, Void> {
        String formattedAddress = "";
        String locality = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Location... params) {
            StringBuilder stringBuilder = new StringBuilder();
            HttpURLConnection conn = null;
            try {
                // Uses Java's default double formatting, e.g. latlng=10.5,20.25 for that point.
                String search_address = AppConstant.PLACES_BASE_URL + "api/geocode/json?latlng=" + params[0].getLatitude() + "," + params[0].getLongitude() + "&key=" + AppConstant.GOOGLE_API_KEY;
                StringBuilder sb = new StringBuilder(search_address);
                URL url = new URL(sb.toString());
                conn = (HttpURLConnection) url.openConnection();
                InputStreamReader in = new InputStreamReader(conn.getInputStream());
                int read;
                char[] buff = new char[1024];
                while ((read = in.read(buff)) != -1) {
                    stringBuilder.append(buff, 0, read);
                }
                JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                String status = jsonObject.optString("status");
                // Only status OK is parsed. Any other status or error leaves formattedAddress
                // empty, which clears the address text and hides the save button.
                if (status.equalsIgnoreCase("OK")) {
                    JSONArray results = jsonObject.getJSONArray("results");
                    JSONObject firstResult = results.getJSONObject(0);
                    // Reads the fifth address component. With fewer than five, the exception also
                    // skips formatted_address, because that is read afterwards.
                    JSONObject addressComponent = results.getJSONObject(0).getJSONArray("address_components").getJSONObject(4);
                    JSONObject resultLocation = firstResult.optJSONObject("geometry").getJSONObject("location");
                    formattedAddress = firstResult.optString("formatted_address");

                    locality = addressComponent.getString("short_name");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            txt_address.setText(formattedAddress);
            if (txt_address.getText().toString().trim().isEmpty()) {
                btnSaveAddress.setVisibility(View.GONE);
            } else {
                btnSaveAddress.setVisibility(View.VISIBLE);
            }
        }
    }


    private void getAddress(double lat, double lng) {
        // The platform Geocoder may ask a server and block, so it runs on a worker thread, one
        // lookup after another, and its answer is shown on the main thread; a lookup failure is
        // swallowed and leaves the previous address text in place.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(getActivity());
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (addresses.size() > 0) {
                                // Uses the first address line with its locality and postal code;
                                // Address returns null for parts it lacks, and those nulls are
                                // passed on to ProceedFragment.
                                txt_address.setText(addresses.get(0).getAddressLine(0));
                                city = addresses.get(0).getLocality();
                                pincode = addresses.get(0).getPostalCode();
                            } else {
                                // The web lookup below fills only the address text, so the previous
                                // point's city and postcode are not kept for this one.
                                city = "";
                                pincode = "";
                                // Wraps the point in a Location only to hand it to
                                // AsyncPlaceLatLongDetail.
                                Location point = new Location("");
                                point.setLatitude(lat);
                                point.setLongitude(lng);
                                new AsyncPlaceLatLongDetail().execute(point);
                            }

                            // The save button is shown only while some address text is present.
                            if (txt_address.getText().toString().trim().isEmpty()) {
                                btnSaveAddress.setVisibility(View.GONE);
                            } else {
                                btnSaveAddress.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
