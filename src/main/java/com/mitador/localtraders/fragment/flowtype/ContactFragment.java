/*
 * Shows the contact details of one SliderInnerDataModel: name, logo, phone, address, email and
 * website, plus a map marker at its coordinates. onCreateView binds the views, starts the MapView
 * and runs initView. initView fills the texts, hides the phone, email and website rows whose
 * values are null, and requests a map callback that places the marker and zooms in. Taps on the
 * visible rows hand the value to MainActivity to dial, write an email or open the site, so the
 * fragment must be hosted by MainActivity. The MapView is destroyed in onDestroyView and told of
 * low memory in onLowMemory.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SliderInnerDataModel;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtEmail)
    TextView txt_email;

    @BindView(R.id.txt_phone)
    TextView txt_phone;

    @BindView(R.id.txtWebsite)
    TextView txtWebsite;

    @BindView(R.id.img_logo)
    ImageView img_logo;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.linWebsite)
    LinearLayout linWebsite;

    @BindView(R.id.linEmail)
    LinearLayout linEmail;

    @BindView(R.id.linCall)
    LinearLayout linCall;

    ImageView mMarkerImageView;
    View mCustomMarkerView;

    /**
     * Set only when the map callback runs; zoomMapLocation runs one second after that assignment,
     * so the field is set by then.
     */
    GoogleMap mMap;

    SliderInnerDataModel dataModel;
    public ContactFragment(SliderInnerDataModel dataModel) {
        this.dataModel = dataModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);

        // The map view is created and resumed at once and the Maps SDK is initialized. Any
        // exception is only printed, and initView still runs.
        try {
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
        // The map view started in onCreateView is released with the screen's view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        // With a null model only the header colour is set: the texts stay as in the layout, no row
        // is hidden and no map callback is requested.
        if (dataModel != null) {

            txtName.setText(dataModel.getHeaderTextLine1());
            txt_title.setText(dataModel.getHeaderTextLine1());

            if (dataModel.getImage() != null) {
                Glide.with(activity)
                        .load(dataModel.getImage())
                        .placeholder(R.drawable.placeholder)
                        .into(img_logo);
            }

            // Each optional row is hidden only when its value is null, so an empty string still
            // shows the row. The telephone is joined to "" so setText receives a String whatever
            // type getTelephone returns.
            if (dataModel.getTelephone() != null) {
                linCall.setVisibility(View.VISIBLE);
                txt_phone.setText("" + dataModel.getTelephone());
            } else {
                linCall.setVisibility(View.GONE);
            }

            // Unlike the rows below, a null address hides nothing and leaves the address text as
            // the layout set it.
            if (dataModel.getAddress() != null) {
                txtAddress.setText(dataModel.getAddress());
            }

            if (dataModel.getEmail() != null) {
                linEmail.setVisibility(View.VISIBLE);
                txt_email.setText(dataModel.getEmail());
            } else {
                linEmail.setVisibility(View.GONE);
            }

            if (dataModel.getWebsite() != null) {
                linWebsite.setVisibility(View.VISIBLE);
                txtWebsite.setText(dataModel.getWebsite());
            } else {
                linWebsite.setVisibility(View.GONE);
            }
            mCustomMarkerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_custom_marker, null);
            mMarkerImageView = mCustomMarkerView.findViewById(R.id.profile_image);

            // The callback runs once the map is ready, after initView has returned, so mMap stays
            // null until then.
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap = googleMap;
                    // A contact whose latitude or longitude is missing or not a number gets no
                    // marker.
                    LatLng latLng = AppConstant.getLatLng(dataModel.getLatitude(), dataModel.getLongitude());
                    if (latLng == null) {
                        return;
                    }
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(dataModel.getHeaderTextLine1());
                    mMap.addMarker(markerOptions);
                    mMap.getUiSettings().setZoomControlsEnabled(true);
                    mMap.getUiSettings().setZoomGesturesEnabled(true);
                    // The camera is zoomed to level 18 and moved to the point right away. One
                    // second later zoomMapLocation animates to the same point at zoom 18 in a
                    // single update. The Handler is bound to the thread running this callback,
                    // which is the main thread for getMapAsync.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            zoomMapLocation(latLng);
                        }
                    }, 1000);
                    mMap.animateCamera(CameraUpdateFactory.zoomTo(18.0f));
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

                }

            });
        }
    }


    /**
     * Animates the camera to latLng at zoom 18 in one update. A null latLng does nothing, and any
     * exception from the map is printed rather than thrown.
     */
    private  void zoomMapLocation(LatLng latLng)
    {
        try {
            if (latLng != null) {
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 18.0f);
                mMap.animateCamera(cu);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @OnClick(R.id.lin_back)
    public void onBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * The number is passed as text, built the same way as the phone text shown in the row.
     */
    @OnClick(R.id.linCall)
    public void onCallClick() {
        ((MainActivity) activity).openDialer("" + dataModel.getTelephone());
    }

    @OnClick(R.id.linEmail)
    public void onEmailClick() {
        ((MainActivity) activity).openEmail(dataModel.getEmail());
    }

    @OnClick(R.id.linWebsite)
    public void onWebsiteClick() {
        if (dataModel.getWebsite().contains("http")) {
            ((MainActivity) activity).openURL(dataModel.getWebsite());
        } else {
            ((MainActivity) activity).checkUrl(dataModel.getWebsite());
        }
    }

}
