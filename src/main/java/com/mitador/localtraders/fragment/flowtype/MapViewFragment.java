/*
 * Shows one place on a map. The fragment keeps the SliderInnerDataModel it was built with and uses
 * it to title the header, which is colored from the stored app color. Once the map is ready, it
 * parses the model's latitude and longitude, drops a titled marker there and centers the camera on
 * it. The map view's lifecycle is started inside onCreateView before initView runs, so the map
 * exists when getMapAsync is called. Back clicks pop the parent fragment manager's back stack.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.List;

public class MapViewFragment extends BaseFragment {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txt_title)
    TextView txt_title;
    /**
     * Set only inside onMapReady. zoomMapLocation depends on it being non-null, which holds
     * because zoomMapLocation is only scheduled from that callback.
     */
    GoogleMap mMap;
    SliderInnerDataModel global_model;
    View mCustomMarkerView;
    ImageView mMarkerImageView;
    List<LatLng> locationList;

    public MapViewFragment(SliderInnerDataModel global_model) {
        this.global_model = global_model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.mapview_fragment, container, false);
        ButterKnife.bind(this, rootView);
        try {
            // mapView.onCreate has to run before getMapAsync. Failures here are only logged, so
            // initView still runs.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            MapsInitializer.initialize(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        initView();
        return rootView;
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
        txt_title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txt_title.setText(global_model.getName());
        // Selecting the single-line title lets the marquee scroll a name that is too long to fit.
        txt_title.setSelected(true);
        txt_title.setSingleLine(true);
        mCustomMarkerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_custom_marker, null);
        mMarkerImageView = mCustomMarkerView.findViewById(R.id.profile_image);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                // Coordinates arrive as strings such as "51.5"; a place whose latitude or
                // longitude is missing or not a number gets no marker.
                LatLng latLng = AppConstant.getLatLng(global_model.getLatitude(), global_model.getLongitude());
                if (latLng == null) {
                    return;
                }
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(global_model.getName());
                mMap.addMarker(markerOptions);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                mMap.getUiSettings().setZoomGesturesEnabled(true);
                // The no-argument Handler binds to the current thread's looper, which is the main
                // thread inside onMapReady.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        zoomMapLocation(latLng);
                    }
                },1000);
                // These calls run at once and center the camera on the point. After the 1000 ms
                // delay above, the view animates to zoom 12 on the same point, so zoom 12 is the
                // final state the user sees.
                mMap.animateCamera(CameraUpdateFactory.zoomTo(18.0f));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng) );
            }
        });
    }
    /**
     * Animates to latLng at zoom 12. A null point does nothing, and camera errors are only logged.
     */
    private void zoomMapLocation(LatLng latLng){
        if (latLng!=null) {
            try {
                CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 12);
                mMap.animateCamera(location);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }
}
