/*
 * Builds an RSVP screen whose state lives in three lists: allergyList holds the responder's
 * options and their ticks, guestAllergyList is the template copied for every guest, and
 * customModelList holds one CustomModel per guest. onCreateView binds the views, starts the
 * MapView and calls initView, which fills the option lists, wires the guest-count spinner, shows
 * the event details and places a map marker. Choosing a count rebuilds customModelList and a fresh
 * GuestAdapter, whose text watchers and checkboxes write user input back into those models.
 * Sending runs validate, then innerValidation, then callRSVPAPI, which serialises the lists and
 * pops the fragment on a successful reply.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.AllergyModel;
import com.mitador.localtraders.model.CustomModel;
import com.mitador.localtraders.model.GuestAllergyModel;
import com.mitador.localtraders.model.SidebarDetailModel;
import com.mitador.localtraders.model.SliderInnerDataModel;
import com.mitador.localtraders.model.SpinnerGuest;
import com.mitador.localtraders.model.StatusModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * RSVP form for one sidebar entry: shows the event from the first getData() element, collects
 * the responder's details and dietary needs, and optionally up to six guests, then posts
 * everything as one JSON string.
 */
public class RsvpFragment extends BaseFragment {
    /**
     * Set in onMapReady and null before that; zoomMapLocation reads it from the delayed runnable,
     * which is only posted after it is set.
     */
    GoogleMap mMap;
    String[] values;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.linCall)
    LinearLayout linCall;
    @BindView(R.id.edtFirstName)
    EditText edtFirstName;
    @BindView(R.id.edtLastName)
    EditText edtLastName;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.rvAllergy)
    RecyclerView rvAllergy;
    @BindView(R.id.rvGuest)
    RecyclerView rvGuest;
    @BindView(R.id.spinnerTotalPeople)
    Spinner spinnerTotalPeople;
    @BindView(R.id.cardAllergies)
    CardView cardAllergies;
    @BindView(R.id.radioYes)
    RadioButton radioYes;
    @BindView(R.id.radioNo)
    RadioButton radioNo;
    @BindView(R.id.radioYesSelf)
    RadioButton radioYesSelf;
    @BindView(R.id.radioNoSelf)
    RadioButton radioNoSelf;
    @BindView(R.id.edtNote)
    EditText edtNote;
    @BindView(R.id.txtWhat3Words)
    TextView txtWhat3Words;
    @BindView(R.id.linWhat3Words)
    LinearLayout linWhat3words;
    ImageView mMarkerImageView;
    /**
     * Responder's options; the grid checkboxes write is_selected straight into these objects, and
     * callRSVPAPI and staticValidation read it back.
     */
    ArrayList<AllergyModel> allergyList;
    /**
     * Template of guest options; each guest gets new models built from these names only, so a tick
     * on one guest's copy never reaches another guest or this list.
     */
    ArrayList<GuestAllergyModel> guestAllergyList;
    View mCustomMarkerView;
    /**
     * One entry per guest in row order; it is replaced, not cleared, on each count change or
     * radioNo click, so adapters and watchers read this field each time instead of keeping the old
     * list.
     */
    ArrayList<CustomModel> customModelList;
    SidebarDetailModel global_model;
    /**
     * Sent as sidebar_id in every RSVP request.
     */
    long id;
    /**
     * Always the adapter last set on rvGuest; a new one is made whenever customModelList is
     * replaced.
     */
    GuestAdapter guestAdapter;

    /**
     * The model must hold at least one getData() element, since initView reads index 0 without
     * checking; id is sent as sidebar_id.
     */
    public RsvpFragment(SidebarDetailModel global_model, long id) {
        this.global_model = global_model;
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rsvp, container, false);
        // Views must be bound before initView and the map calls below touch them.
        ButterKnife.bind(this, view);
        try {
            // MapView needs the host's lifecycle forwarded; onCreate and onResume here let it
            // draw, and any failure is printed so the form still builds.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            MapsInitializer.initialize(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Destroy is forwarded to the MapView before the fragment's own view teardown.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void initView() {

        // Header colour comes from the stored app colour preference.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(getString(R.string.rsvp));

        allergyList = new ArrayList<>();
        guestAllergyList = new ArrayList<>();
        customModelList = new ArrayList<>();

        // Order here is both the grid order and the order the names appear in the sent dietary
        // string.
        allergyList.add(new AllergyModel("No requirements"));
        allergyList.add(new AllergyModel("Celiac"));
        allergyList.add(new AllergyModel("Cows Milk/Dairy"));
        allergyList.add(new AllergyModel("Diabetic"));
        allergyList.add(new AllergyModel("Eggs"));
        allergyList.add(new AllergyModel("Fish"));
        allergyList.add(new AllergyModel("Peanuts"));
        allergyList.add(new AllergyModel("Shellfish"));
        allergyList.add(new AllergyModel("Sey"));
        allergyList.add(new AllergyModel("Tree nuts"));
        allergyList.add(new AllergyModel("Vegan"));
        allergyList.add(new AllergyModel("Vegetarian"));
        allergyList.add(new AllergyModel("Wheat"));
        allergyList.add(new AllergyModel("Other?"));

        // Same names as the responder list; only used as the source for each guest's copies.
        guestAllergyList.add(new GuestAllergyModel("No requirements"));
        guestAllergyList.add(new GuestAllergyModel("Celiac"));
        guestAllergyList.add(new GuestAllergyModel("Cows Milk/Dairy"));
        guestAllergyList.add(new GuestAllergyModel("Diabetic"));
        guestAllergyList.add(new GuestAllergyModel("Eggs"));
        guestAllergyList.add(new GuestAllergyModel("Fish"));
        guestAllergyList.add(new GuestAllergyModel("Peanuts"));
        guestAllergyList.add(new GuestAllergyModel("Shellfish"));
        guestAllergyList.add(new GuestAllergyModel("Sey"));
        guestAllergyList.add(new GuestAllergyModel("Tree nuts"));
        guestAllergyList.add(new GuestAllergyModel("Vegan"));
        guestAllergyList.add(new GuestAllergyModel("Vegetarian"));
        guestAllergyList.add(new GuestAllergyModel("Wheat"));
        guestAllergyList.add(new GuestAllergyModel("Other?"));

        // A spinner position equals the guest count: position 0 is the prompt with no guests,
        // position 6 means six.
        List<String> list = new ArrayList<String>();
        list.add("Select People");
        list.add("One");
        list.add("Two");
        list.add("Three");
        list.add("Four");
        list.add("Five");
        list.add("Six");

        // The guest list's adapter is set later, by the spinner listener and by radioNo.
        rvGuest.setLayoutManager(new LinearLayoutManager(activity));

        SpinnerGuest dataAdapter = new SpinnerGuest(activity, R.layout.simple_spinner_design, list);
        spinnerTotalPeople.setAdapter(dataAdapter);

        spinnerTotalPeople.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Picking Three (position 3) builds three CustomModels, each with fourteen fresh
                // option models; every name or tick entered for earlier guests is dropped with the
                // old list.
                if (position != 0) {
                    customModelList = new ArrayList<>();

                    for (int i = 0; i < position; i++) {
                        CustomModel model = new CustomModel();
                        ArrayList<GuestAllergyModel> list = new ArrayList<>();

                        for (int j = 0; j < guestAllergyList.size(); j++) {
                            list.add(new GuestAllergyModel(guestAllergyList.get(j).getName()));
                        }

                        model.setAllergyList(list);
                        customModelList.add(model);
                    }

                    // A new adapter, not a notify, so rows rebind against the replaced list.
                    guestAdapter = new GuestAdapter();
                } else {
                    // The prompt entry leaves no guests, so an empty guests array is sent.
                    customModelList = new ArrayList<>();

                    guestAdapter = new GuestAdapter();
                }
                rvGuest.setAdapter(guestAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        txtName.setText(global_model.getData().get(0).getRsvpName());
        txtTime.setText(global_model.getData().get(0).getRsvpTime());

        // The location row shows only when the value is non-null and non-empty; otherwise it is
        // removed from the layout.
        if (global_model.getData().get(0).getRsvpWhat3words() != null && !global_model.getData().get(0).getRsvpWhat3words().isEmpty()) {
            linWhat3words.setVisibility(View.VISIBLE);
            txtWhat3Words.setText(global_model.getData().get(0).getRsvpWhat3words());
        } else {
            linWhat3words.setVisibility(View.GONE);
        }
        txtAddress.setText(global_model.getData().get(0).getRsvpAddress());
        // The description is HTML, rendered into styled text rather than shown as raw tags.
        txtDescription.setText(Html.fromHtml(global_model.getData().get(0).getRsvpDescription()));

        LayoutInflater mInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The custom marker layout is inflated with no parent, so it is not attached to the
        // screen.
        mCustomMarkerView = mInflater.inflate(R.layout.view_custom_marker, null);
        mMarkerImageView = mCustomMarkerView
                .findViewById(R.id.profile_image);

        // Runs asynchronously once the map is ready, after initView has returned.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;

                double lat = 0;
                double lng = 0;

                // Without a latitude or a longitude the marker sits at 0,0.
                if (global_model.getData().get(0).getRsvpLatitude() != null && global_model.getData().get(0).getRsvpLongitude() != null) {
                    // Both values must be numeric strings; Double.parseDouble throws on anything
                    // else.
                    lat = Double.parseDouble(global_model.getData().get(0).getRsvpLatitude());
                    lng = Double.parseDouble(global_model.getData().get(0).getRsvpLongitude());
                }
                final LatLng loc = new LatLng(lat, lng);

                // The marker title is the first header line, not the event name.
                MarkerOptions co = new MarkerOptions().position(loc).title(global_model.getData().get(0).getHeaderTextLine1());
                mMap.addMarker(co);
                // Both the zoom buttons and pinch zoom are enabled on the map.
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.getUiSettings().setZoomGesturesEnabled(true);

                // One second later the camera animates again to the same point at zoom 18.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zoomMapLocation(loc);
                    }
                }, 1000);

                // Immediate zoom to level 18 and recentre on the marker, before the delayed
                // animation repeats both.
                mMap.animateCamera(CameraUpdateFactory.zoomTo(18.0f));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(loc));
            }
        });

        // Two-column grid of the responder's options.
        rvAllergy.setLayoutManager(new GridLayoutManager(activity, 2));
        rvAllergy.setAdapter(new AllergyAdapter());
    }

    @OnClick(R.id.txtWhat3Words)
    public void onWhat3WordsClick() {
        // The stored value is used as both the page title and the URL for a full-screen web view.
        SliderInnerDataModel model = new SliderInnerDataModel();
        model.setName(global_model.getData().get(0).getRsvpWhat3words());
        model.setUrl(global_model.getData().get(0).getRsvpWhat3words());
        loadFragmentFull(getParentFragmentManager(), new WebViewFragment(model), "WebViewFragment");
    }

    @OnClick(R.id.radioYes)
    public void onRadioYesClick() {
        // Puts the spinner back on its prompt entry, the listener branch that leaves no guests,
        // and shows the allergy card.
        spinnerTotalPeople.setSelection(0);
        cardAllergies.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.radioNo)
    public void onRadioNoClick() {
        // Not attending: guests are dropped and an empty adapter is installed, so none are
        // validated or sent; the spinner keeps its displayed count.
        cardAllergies.setVisibility(View.GONE);
        customModelList = new ArrayList<>();
        guestAdapter = new GuestAdapter();
        rvGuest.setAdapter(guestAdapter);
    }

    @OnClick(R.id.radioYesSelf)
    public void onRadioYesSelfClick() {
        // The note is shown only when the responder has extra requirements; validate then insists
        // that it is filled.
        edtNote.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.radioNoSelf)
    public void onRadioNoSelfClick() {
        // Hidden again, though any typed note is still sent.
        edtNote.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnSend)
    public void onSendButtonClick() {
        // && short-circuits, so the guest checks run and show their toasts only once the
        // responder's own fields pass.
        if (validate() && innerValidation()) {
            callRSVPAPI();
        }
    }

    /**
     * The body is a single "rsvp" JSON string; "rsvp" is true when radioYes was chosen, false for radioNo.
     */
    public void callRSVPAPI() {
        RequestParams params = new RequestParams();
        JSONObject rsvp = new JSONObject();

        try {
            rsvp.put("rsvp", radioYes.isChecked());

            // Ticked names are joined in list order, e.g. Eggs and Fish give "Eggs,Fish" once the
            // trailing comma is cut; nothing ticked gives an empty string.
            String ownDietary = "";
            for (int i = 0; i < allergyList.size(); i++) {
                if (allergyList.get(i).is_selected) {
                    ownDietary = ownDietary + allergyList.get(i).getName() + ",";
                }
            }

            if (ownDietary.endsWith(",")) {
                ownDietary = ownDietary.substring(0, ownDietary.length() - 1);
            }
            rsvp.put("dietary", ownDietary);
            rsvp.put("note", edtNote.getText().toString());
            // title is always sent as an empty string for the responder, as it is for each guest
            // below.
            rsvp.put("title", "");
            rsvp.put("email", edtEmail.getText().toString());
            rsvp.put("lname", edtLastName.getText().toString());
            rsvp.put("fname", edtFirstName.getText().toString());

            // Guests end up nested as {"guests":{"data":[...]}}, one object per CustomModel in row
            // order.
            JSONArray array = new JSONArray();

            for (int i = 0; i < customModelList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("fname", customModelList.get(i).getFirst());
                object.put("title", "");
                object.put("note", customModelList.get(i).getAdditional_info());
                object.put("lname", customModelList.get(i).getLast());
                // Guests' "dietary" carries their ticked options and "note" their free text, as
                // the responder's do.
                object.put("dietary", guestDietary(customModelList.get(i)));
                array.put(object);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", array);
            rsvp.put("guests", jsonObject);


            // Logs the whole payload, indented by two spaces, under the tag "tags".
            Log.e("tags", rsvp.toString(2));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The whole payload travels as one string parameter alongside the id fields.
        params.put("rsvp", rsvp.toString());
        params.put("sidebar_id", id);
        // A logged-in user sends the stored login id; otherwise "0" is sent.
        if (SecurePreferences.getBooleanPreference(activity, AppConstant.IS_LOGIN)) {
            params.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));
        } else {
            params.put("user_id", "0");
        }

        WebApiHelper.callPostApi(activity, AppConstant.RSVP_API, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {

                try {
                    // Gson maps the reply onto StatusModel; its message is toasted whether or not
                    // status is true, and only success leaves the screen.
                    StatusModel model = new Gson().fromJson(response, StatusModel.class);
                    if (model.getStatus()) {
                        Toast.makeText(activity, model.getMessage(), Toast.LENGTH_SHORT).show();
                        onBack();
                    } else {
                        Toast.makeText(activity, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Checks run in this order and stop at the first failure, showing one toast: with an empty
     * first name and no network, only the first-name message appears. Whitespace-only text counts
     * as empty.
     */
    public boolean validate() {
        if (edtFirstName.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_first_name), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtLastName.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_last_name), Toast.LENGTH_SHORT).show();
            return false;
        } else if (edtEmail.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_email), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!AppConstant.isOnline(activity)) {
            Toast.makeText(activity, getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!radioYes.isChecked() && !radioNo.isChecked()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_radio_button), Toast.LENGTH_SHORT).show();
            return false;
        } else if (radioYes.isChecked() && !radioYesSelf.isChecked() && !radioNoSelf.isChecked()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_select_dietary_and_allergies), Toast.LENGTH_SHORT).show();
            return false;
        } else if (radioYesSelf.isChecked() && edtNote.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_enter_additional_requirements), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns true when at least one responder option is ticked; the joined string is built only
     * to test it for emptiness.
     */
    public boolean staticValidation() {

        String ownDietary = "";
        for (int i = 0; i < allergyList.size(); i++) {
            if (allergyList.get(i).is_selected) {
                ownDietary = ownDietary + allergyList.get(i).getName() + ",";
            }
        }

        if (ownDietary.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds each guest as JSON, with the real title and is_selected unlike callRSVPAPI, then
     * checks the guests in row order; the first failing guest gets a 1-based toast, such as guest
     * 2 missing a last name, and the loop stops. No guests means true.
     */
    public boolean innerValidation() {

        // Only an explicit failed check (or a failure while showing its message) rejects the guests
        boolean flag = true;
        JSONArray array = null;

        try {
            // The same per-guest JSON as in callRSVPAPI is rebuilt here so that fields can be read
            // back by key.
            array = new JSONArray();

            for (int i = 0; i < customModelList.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("fname", customModelList.get(i).getFirst());
                object.put("title", customModelList.get(i).getTitle());
                object.put("note", customModelList.get(i).getAdditional_info());
                object.put("lname", customModelList.get(i).getLast());
                object.put("is_selected", customModelList.get(i).isIs_selected());

                object.put("dietary", guestDietary(customModelList.get(i)));

                array.put(object);
            }

            // Per guest: first name, then last name, then a note only when that guest answered
            // yes.
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if (object.getString("fname").isEmpty()) {
                    flag = false;
                    Toast.makeText(activity, getString(R.string.guest) + " " + (i + 1) + ": " + getString(R.string.first_name_missing), Toast.LENGTH_SHORT).show();
                    break;
                } else if (object.getString("lname").isEmpty()) {
                    flag = false;
                    Toast.makeText(activity, getString(R.string.guest) + " " + (i + 1) + ": " + getString(R.string.last_name_missing), Toast.LENGTH_SHORT).show();
                    break;
                } else if (object.getBoolean("is_selected") && object.getString("note").isEmpty()) {
                    flag = false;
                    Toast.makeText(activity, getString(R.string.guest) + " " + (i + 1) + ": " + getString(R.string.dietry_info_missing), Toast.LENGTH_SHORT).show();
                    break;
                }
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays true when every guest passes or the list is empty.
        return flag;
    }

    /**
     * A guest's ticked options joined with commas, e.g. "Eggs,Fish"; nothing ticked gives "".
     */
    private String guestDietary(CustomModel guest) {
        String dietary = "";
        for (int j = 0; j < guest.getAllergyList().size(); j++) {
            if (guest.getAllergyList().get(j).is_selected) {
                dietary = dietary + guest.getAllergyList().get(j).getName() + ",";
            }
        }
        if (dietary.endsWith(",")) {
            dietary = dietary.substring(0, dietary.length() - 1);
        }
        return dietary;
    }

    /**
     * Animates to the given point at zoom 18; a null point is ignored and any map error is
     * printed.
     */
    private void zoomMapLocation(LatLng mapCenter) {
        if (mapCenter != null) {
            try {
                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(mapCenter, 18.0f);
                mMap.animateCamera(location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @OnClick(R.id.imgBack)
    public void onBack() {
        // Pops the parent's back stack; it is also called after a successful send.
        getParentFragmentManager().popBackStack();
    }

    /**
     * One checkbox per responder option; ticks write into the shared AllergyModel objects that
     * callRSVPAPI reads.
     */
    class AllergyAdapter extends RecyclerView.Adapter<AllergyAdapter.ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_allergy, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            // model is captured by the listener, so each row updates the option it was last bound
            // to.
            AllergyModel model = allergyList.get(position);

            holder.checkBox.setText(allergyList.get(position).getName());

            // The box is re-checked from the model after the listener is set, so a recycled row
            // shows this row's tick and the previous row's model is left alone.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        model.is_selected = true;
                    } else {
                        model.is_selected = false;
                    }
                }
            });
            holder.checkBox.setChecked(model.is_selected);

        }

        @Override
        public int getItemCount() {
            // Fixed at the fourteen options built in initView.
            return allergyList.size();
        }

        /**
         * Holds the checkbox bound by ButterKnife from the row layout.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.checkBox)
            CheckBox checkBox;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * One row per CustomModel; its inputs write back into customModelList rather than being read
     * at send time.
     */
    class GuestAdapter extends RecyclerView.Adapter<GuestAdapter.ItemHolder> {

        @NonNull
        @Override
        public GuestAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_guest_item, parent, false);

            // Each holder gets its own four watchers once, here, and they are only retargeted on
            // bind, so a reused row never collects extra watchers.
            return new ItemHolder(view,new TitleEditTextListner(), new FirstEditTextListner(), new NoteEditTextListner(), new LastEditTextListner());
        }

        @Override
        public void onBindViewHolder(@NonNull GuestAdapter.ItemHolder holder, int position) {
            CustomModel model = customModelList.get(position);

            // Ordinal for the label: position 0 gives "1st", 1 gives "2nd", 2 gives "3rd", and 3
            // to 5 give "4th" to "6th".
            String nth = (position + 1) + (position == 0 ? "st" : position == 1 ? "nd" : position == 2 ? "rd" : "th");
            holder.guestCount.setText(nth + " Guest");

            holder.txtRequirement.setText(nth + " Guest's Dietary Requirements / Allergies*");
            holder.txtGuestDietoryInfo.setText(nth + " Guest extra dietary info");


            holder.rvGuestAllergy.setLayoutManager(new GridLayoutManager(activity, 2));
            holder.rvGuestAllergy.setNestedScrollingEnabled(false);

            // A fresh inner adapter over this guest's own option list, so ticks are stored in this
            // guest's models.
            GuestAllergyAdapter adapter = new GuestAllergyAdapter(model.getAllergyList());
            holder.rvGuestAllergy.setAdapter(adapter);

            // Each watcher is pointed at this row's position before setText, so the change that
            // setText fires writes the same value back to the right guest instead of to the guest
            // the row showed before.
            holder.noteEditTextListner.updatePosition(holder.getAdapterPosition());
            holder.edtNote.setText(model.getAdditional_info());

            holder.firstEditTextListner.updatePosition(holder.getAdapterPosition());
            holder.edtFirst.setText(model.getFirst());

            holder.lastEditTextListner.updatePosition(holder.getAdapterPosition());
            holder.edtLast.setText(model.getLast());

            holder.titleEditTextListner.updatePosition(holder.getAdapterPosition());
            holder.edtTitle.setText(model.getTitle());

            // The radio pair and the note visibility follow the model's is_selected.
            if (model.isIs_selected()) {
                holder.edtNote.setVisibility(View.VISIBLE);
                holder.radioYes.setChecked(true);
                holder.radioNo.setChecked(false);
            } else {
                holder.edtNote.setVisibility(View.GONE);
                holder.radioNo.setChecked(true);
                holder.radioYes.setChecked(false);
            }

            // position is captured from this bind; a click only acts on a change, then rebinds the
            // row so the note shows or hides.
            holder.radioYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!model.isIs_selected()) {
                        customModelList.get(position).setIs_selected(true);
                        notifyItemChanged(position, customModelList.get(position));
                    }
                }
            });

            // Mirror of radioYes: clearing is_selected rebinds the row with the note hidden.
            holder.radioNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.isIs_selected()) {
                        customModelList.get(position).setIs_selected(false);
                        notifyItemChanged(position, customModelList.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero after radioNo or the prompt entry.
            return customModelList.size();
        }

        /**
         * Fields are filled by ButterKnife; the watcher fields stay with the holder for its whole
         * life.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.guestCount)
            TextView guestCount;
            @BindView(R.id.radioYes)
            RadioButton radioYes;
            @BindView(R.id.radioNo)
            RadioButton radioNo;
            @BindView(R.id.edtTitle)
            EditText edtTitle;
            @BindView(R.id.edtFirst)
            EditText edtFirst;
            @BindView(R.id.edtLast)
            EditText edtLast;
            @BindView(R.id.edtNote)
            EditText edtNote;
            public NoteEditTextListner noteEditTextListner;
            public TitleEditTextListner titleEditTextListner;
            public FirstEditTextListner firstEditTextListner;
            public LastEditTextListner lastEditTextListner;
            @BindView(R.id.rvGuestAllergy)
            RecyclerView rvGuestAllergy;
            @BindView(R.id.txtRequirement)
            TextView txtRequirement;
            @BindView(R.id.txtGuestDietoryInfo)
            TextView txtGuestDietoryInfo;

            public ItemHolder(@NonNull View itemView, TitleEditTextListner titleEditTextListner, FirstEditTextListner firstEditTextListner, NoteEditTextListner noteEditTextListner, LastEditTextListner lastEditTextListner) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.noteEditTextListner = noteEditTextListner;
                this.titleEditTextListner = titleEditTextListner;
                this.firstEditTextListner = firstEditTextListner;
                this.lastEditTextListner = lastEditTextListner;
                // Watchers are attached here once rather than in onBindViewHolder, which only
                // moves their position.
                this.edtTitle.addTextChangedListener(titleEditTextListner);
                this.edtFirst.addTextChangedListener(firstEditTextListner);
                this.edtLast.addTextChangedListener(lastEditTextListner);
                this.edtNote.addTextChangedListener(noteEditTextListner);
            }
        }
    }

    /**
     * Shows one guest's options; inside_list is that guest's own list, held by reference, so
     * toggles land in the guest's CustomModel.
     */
    class GuestAllergyAdapter extends RecyclerView.Adapter<GuestAllergyAdapter.ItemHolder> {
        ArrayList<GuestAllergyModel> inside_list;

        public GuestAllergyAdapter(ArrayList<GuestAllergyModel> inside_list) {
            this.inside_list = inside_list;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_allergy, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            GuestAllergyModel allergyModel = inside_list.get(position);
            holder.checkBox.setText(allergyModel.getName());
            // The box is set from the model before any listener is attached, so binding never
            // changes the model.
            if (allergyModel.is_selected) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            // A click listener, not a checked-change one, so only a user tap toggles is_selected;
            // the row is then rebound to match the model.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allergyModel.is_selected) {
                        allergyModel.is_selected = false;
                    } else {
                        allergyModel.is_selected = true;
                    }
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always the guest's fourteen options, copied from guestAllergyList.
            return inside_list.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.checkBox)
            CheckBox checkBox;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Stores what is typed in a guest's title field into the guest at its current position;
     * GuestAdapter moves that position on every bind.
     */
    private class TitleEditTextListner implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // position must be a valid index into the current customModelList.
            CustomModel model = customModelList.get(position);
            // Whitespace-only input is stored as an empty string; anything else is kept untrimmed,
            // so " Dr" stays " Dr".
            if (charSequence.toString().trim().isEmpty()) {
                model.setTitle("");
            } else {
                model.setTitle(charSequence.toString());
            }

            customModelList.set(position, model);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Writes a guest's first name into customModelList by position; innerValidation rejects the
     * guest while it is empty.
     */
    private class FirstEditTextListner implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            CustomModel model = customModelList.get(position);
            // Spaces alone count as no first name, so such a guest fails innerValidation.
            if (charSequence.toString().trim().isEmpty()) {
                model.setFirst("");
            } else {
                model.setFirst(charSequence.toString());
            }

            customModelList.set(position, model);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Writes a guest's last name by position; as with the first name, an empty value fails
     * innerValidation.
     */
    private class LastEditTextListner implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            CustomModel model = customModelList.get(position);
            // Whitespace-only input becomes an empty string, so the empty-string check catches it.
            if (charSequence.toString().trim().isEmpty()) {
                model.setLast("");
            } else {
                model.setLast(charSequence.toString());
            }

            customModelList.set(position, model);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Writes a guest's extra dietary note, which is sent as that guest's note and is required when
     * the guest answered yes.
     */
    private class NoteEditTextListner implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            CustomModel model = customModelList.get(position);
            // Blank notes become an empty string, which innerValidation treats as missing for a
            // guest who answered yes.
            if (charSequence.toString().trim().isEmpty()) {
                model.setAdditional_info("");
            } else {
                model.setAdditional_info(charSequence.toString());
            }

            customModelList.set(position, model);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
