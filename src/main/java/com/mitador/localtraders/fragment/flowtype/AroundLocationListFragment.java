/*
 * Detail screen for one nearby place, given as an AroundLocation through the constructor. It fills
 * in the title, category and HTML description, and tints the header and footer with the saved app
 * colour. Call, website and email buttons appear only when the matching field is non-null. An
 * embedded MapView is started in onCreateView, and once the map is ready it gets a marker at the
 * place's coordinates and a camera move there. The action buttons hand off to MainActivity helpers
 * or to a directions intent, so the model must be set before the view is created.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.AroundLocation;

import de.hdodenhof.circleimageview.CircleImageView;

public class AroundLocationListFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txtPlaceName)
    TextView txtPlaceName;

    @BindView(R.id.imgPlace)
    CircleImageView imgPlace;

    @BindView(R.id.txtDescription)
    TextView txtDescription;

    @BindView(R.id.linDesImg)
    LinearLayout linDesImg;

    @BindView(R.id.linWebsite)
    LinearLayout linWebsite;

    @BindView(R.id.linDirection)
    LinearLayout linDirection;

    @BindView(R.id.txtCategory)
    TextView txtCategory;

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;

    @BindView(R.id.linBottom)
    LinearLayout linBottom;

    @BindView(R.id.linCall)
    LinearLayout linCall;

    @BindView(R.id.linEmail)
    LinearLayout linEmail;

    @BindView(R.id.mapView)
            MapView mapView;

    /**
     * Null when the no-argument constructor is used. Every method here reads it without a check.
     */
    AroundLocation aroundModel;
    /**
     * Set only inside onMapReady. zoomMapLocation uses it and is reached only from a Runnable
     * posted inside that callback, so it is set by then.
     */
    GoogleMap mMap;
    View mCustomMarkerView;
    ImageView mMarkerImageView;

    public AroundLocationListFragment() {
    }
    public AroundLocationListFragment(AroundLocation aroundModel)
    {
        this.aroundModel=aroundModel;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_around_location_list, container, false);
        ButterKnife.bind(this, view);
        // A MapView inside a fragment needs its lifecycle forwarded by hand. Here it gets onCreate
        // with the saved state and onResume, and MapsInitializer prepares the maps factories such
        // as CameraUpdateFactory. Any exception is printed and the screen still loads.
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

        // The saved colour is read as an int and applied to both bars, so header and footer always
        // match.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        linBottom.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));

        // Only null hides a button. An empty string still makes the call, website or email button
        // visible.
        if (aroundModel.getTelephone()!=null)
        {
            linCall.setVisibility(View.VISIBLE);
        }
        if (aroundModel.getWebsite()!=null)
        {
            linWebsite.setVisibility(View.VISIBLE);
        }
        if (aroundModel.getEmail()!=null)
        {
            linEmail.setVisibility(View.VISIBLE);
        }

        txt_title.setText(aroundModel.getName());
        txtCategory.setText(aroundModel.getCategoryName());

        // Html.fromHtml turns markup tags into styled text. With a null description, the text view
        // keeps whatever the layout set.
        if (aroundModel.getDescription()!=null) {
            txtDescription.setText(Html.fromHtml(aroundModel.getDescription()));
        }
        mCustomMarkerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_custom_marker, null);

        mMarkerImageView = mCustomMarkerView.findViewById(R.id.profile_image);

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady( GoogleMap googleMap) {
                mMap = googleMap;
                // Coordinates are stored as strings. A place whose latitude or longitude is
                // missing or not a decimal number gets no marker.
                LatLng latLng = AppConstant.getLatLng(aroundModel.getLatitude(), aroundModel.getLongitude());
                if (latLng == null) {
                    return;
                }

                MarkerOptions marker = new MarkerOptions().position(latLng)
                        .title(aroundModel.getName());

                mMap.addMarker(marker);

                mMap.getUiSettings().setZoomControlsEnabled(false);
                mMap.getUiSettings().setZoomGesturesEnabled(true);

                // The camera first starts a zoomTo(18) animation and is then moved instantly onto
                // the place. One second later, zoomMapLocation animates to zoom 12 at the same
                // point, so the view ends at zoom 12 centred on the marker.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        zoomMapLocation(latLng);

                    }
                }, 1000);
                mMap.animateCamera(CameraUpdateFactory.zoomTo(18));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }

        });
    }

    /**
     * Does nothing for a null location. Any exception from the camera animation is printed rather
     * than thrown.
     */
    private void zoomMapLocation( LatLng location) {
        if (location != null) {
            try {

                CameraUpdate center =
                        CameraUpdateFactory.newLatLngZoom(location,
                                12);

                mMap.animateCamera(center);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Pops the back stack of the parent manager, which removes this screen if it was added with a
     * back-stack entry.
     */
    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    @OnClick(R.id.linDirection)
    public void onDirectionClick() {
        // Both coordinates pass through parseDouble before being joined into the directions URI
        // with driving mode. For example, "51.50" and "-0.120" become 51.5 and -0.12 in the URI.
        // A place whose latitude or longitude is missing or not a number has no directions.
        Uri uri;
        try {
            uri=Uri.parse("https://www.google.com/maps/dir/?api=1&destination="+Double.parseDouble(aroundModel.getLatitude())+","+Double.parseDouble(aroundModel.getLongitude())+"&travelmode=driving");
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }

        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        // The first try targets the Google Maps app by package. If it is missing, the same URI is
        // sent to any app that can view it. If none can, a toast tells the user to install a map
        // app.
        intent.setPackage("com.google.android.apps.maps");

        try {
            startActivity(intent);

        }catch (ActivityNotFoundException ex)
        {
            try {

               Intent intent1=new Intent(Intent.ACTION_VIEW,uri);

                startActivity(intent1);
            }
            catch (ActivityNotFoundException ex1)
            {
                Toast.makeText(getActivity(),getString(R.string.install_map_app_error),Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.linWebsite)
    public void onWebsiteClick() {
        // The cast throws unless the host activity is a MainActivity. The same holds for the call
        // and email handlers below.
        MainActivity mainAct = (MainActivity) activity;
        mainAct.openURL(aroundModel.getWebsite());
    }
    @OnClick(R.id.linCall)
    public void onCallClick() {
        MainActivity act = (MainActivity) activity;
        act.openDialer(aroundModel.getTelephone());
    }
    @OnClick(R.id.linEmail)
    public void onEmailClick() {
        MainActivity act = (MainActivity) activity;
        act.openEmail(aroundModel.getEmail());
    }
}
