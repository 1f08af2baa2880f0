/*
 * Shows a sidebar entry's nearby locations as colour-tinted pins on a Google map, with a
 * horizontal category filter row and a switchable vertical location list. initView copies the
 * model's locations and requests the map. Once the map is ready, callTask starts one background
 * task per location; each task builds a pin bitmap and adds a marker tagged with its index when it
 * finishes. Toggling a category rebuilds locationList from the full list, clears the map and
 * restarts the tasks. Tapping a marker or a list row opens AroundLocationListFragment for that
 * location.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.AroundCategory;
import com.mitador.localtraders.model.AroundLocation;
import com.mitador.localtraders.model.SidebarModel;

import java.util.ArrayList;
import java.util.List;

public class AroundMapFragment extends BaseFragment implements GoogleMap.OnMarkerClickListener {
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.rvCategory)
    RecyclerView rvCategory;
    @BindView(R.id.rvLocationList)
    RecyclerView rvLocationList;
    @BindView(R.id.imgList)
    ImageView imgList;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Null until onMapReady runs, so the tasks and setCategoryPin check it before touching the
     * map.
     */
    GoogleMap googleMap;
    /**
     * True while the category row is showing and false while the location list is showing;
     * onListClick flips it.
     */
    boolean is_list = false;
    SidebarModel model;
    /**
     * Gathers the positions of added markers for the final camera fit, and callTask starts a new
     * one on each run.
     */
    LatLngBounds.Builder builder;
    List<Marker> marker_list;
    List<AroundCategory> categoryList;
    /**
     * The currently filtered locations; marker tags and task indexes point into this list, not
     * into mainlocationList.
     */
    List<AroundLocation> locationList;
    /**
     * The full location list from the model; filtering reads from it and never writes to it.
     */
    List<AroundLocation> mainlocationList;

    /**
     * The model is read in initView, so it must be non-null and carry sidebar details.
     */
    public AroundMapFragment(SidebarModel model) {
        this.model = model;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_around_map, container, false);
        ButterKnife.bind(this, view);

        // The map lifecycle is started here, including onResume; an exception is only printed and
        // the rest of the screen is still built.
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
        // Forwards low-memory signals so the map view can drop its caches.
        mapView.onLowMemory();
    }

    @Override
    public void initView() {
        categoryList = new ArrayList<>();
        // locationList starts as a separate copy, so setCategoryPin can replace it without
        // changing mainlocationList.
        locationList = new ArrayList<>();
        categoryList = model.getSidebarDetailsModel().getAroundCategory();
        mainlocationList = model.getSidebarDetailsModel().getAroundLocation();
        locationList.addAll(mainlocationList);
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txt_title.setText(model.getSidebarName());
        // is_list is false at this point, so this first call shows the category row and sets
        // is_list to true.
        onListClick();
        // Markers can only be added once the map exists, so the first marker run is started from
        // the ready callback.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap myGoogleMap) {
                googleMap = myGoogleMap;
                marker_list = new ArrayList<>();
                googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Markers are added as their tasks finish, and a location whose marker
                        // fails to build has none, so a marker's position in marker_list can
                        // differ from its location index, which is kept in the marker tag.
                        for (int i = 0; i < marker_list.size(); i++) {
                            if (marker_list.get(i).equals(marker)) {
                                // The tag is the marker's index into locationList when it was
                                // added, e.g. tag 2 opens locationList.get(2).
                                loadFragmentFull(getParentFragmentManager(),
                                        new AroundLocationListFragment(locationList.get((Integer) marker.getTag())),
                                        "AroundLocationListFragment");
                                break;
                            }
                        }
                        // Returning true consumes the tap, so the map does not run its default
                        // marker behaviour of centring and showing an info window.
                        return true;
                    }
                });
                callTask();
            }
        });
    }

    @OnClick(R.id.lin_list)
    public void onListClick() {
        if (is_list) {
            is_list = false;
            rvLocationList.setVisibility(View.VISIBLE);
            rvCategory.setVisibility(View.GONE);
            imgList.setImageDrawable(getResources().getDrawable(R.drawable.ic_map));
            rvLocationList.setLayoutManager(new LinearLayoutManager(activity));
            rvLocationList.setAdapter(new LocationAdapter());
        } else {
            is_list = true;
            rvCategory.setVisibility(View.VISIBLE);
            rvLocationList.setVisibility(View.GONE);
            imgList.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));
            rvCategory.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            rvCategory.setAdapter(new CategoryAdapter());
        }
    }

    /**
     * Lists the filtered locations; each tap opens the detail fragment for that row's location
     * object.
     */
    class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ItemHolder> {

        @NonNull
        @Override
        public LocationAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_item_location, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LocationAdapter.ItemHolder holder, int position) {
            final AroundLocation aLocationModel = locationList.get(position);
            holder.txtTitle.setText(aLocationModel.getName());
            holder.txtDescription.setText(aLocationModel.getCategoryName());
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // each location colour must be a form such as "#RRGGBB".
            holder.txtDescription.setTextColor(Color.parseColor(aLocationModel.getColor()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFragmentFull(getParentFragmentManager(),
                            new AroundLocationListFragment(aLocationModel),
                            "AroundLocationListFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return locationList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtTitle)
            TextView txtTitle;
            @BindView(R.id.txtDescription)
            TextView txtDescription;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows one chip per category, filled with the category colour when it is on and grey when it
     * is off.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemHolder> {
        @NonNull
        @Override
        public CategoryAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_around_category, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryAdapter.ItemHolder holder, final int position) {
            final AroundCategory aroundCategoryModel = categoryList.get(position);
            // mutate() gives this row its own drawable state, so recolouring one chip does not
            // recolour others that share the background resource; the cast requires lin_main's
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.lin_main.getBackground().mutate();
            holder.txt_category.setText(aroundCategoryModel.getName());
            if (aroundCategoryModel.isIs_on()) {
                drawable.setColor(Color.parseColor(aroundCategoryModel.getColor()));
                holder.txt_category.setTextColor(getResources().getColor(R.color.white));
            } else {
                drawable.setColor(getResources().getColor(R.color.gray));
                holder.txt_category.setTextColor(getResources().getColor(R.color.black));
            }
            holder.lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap flips is_on, redraws only this chip, and then refilters the locations
                    // and rebuilds the markers.
                    if (aroundCategoryModel.isIs_on()) {
                        aroundCategoryModel.setIs_on(false);
                    } else {
                        aroundCategoryModel.setIs_on(true);
                    }
                    notifyItemChanged(position);
                    setCategoryPin();
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_category)
            TextView txt_category;
            @BindView(R.id.lin_main)
            LinearLayout lin_main;

            public ItemHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void callTask() {
        // Resetting marker_list and builder drops the previous run's markers and bounds. An empty
        // locationList starts no tasks, so the camera stays where it is.
        marker_list = new ArrayList<>();
        builder = new LatLngBounds.Builder();
        for (int i = 0; i < locationList.size(); i++) {
            new MyMarkers(i).execute();
        }
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Builds one location's marker in the background and adds it to the map on the main thread.
     */
    class MyMarkers extends AsyncTask<Void, Void, MarkerOptions> {
        /**
         * Index into locationList; it becomes the marker tag and is passed to the bitmap builder
         * as i + 1.
         */
        int i = 0;
        // The list this task was started for; a category toggle replaces locationList.
        List<AroundLocation> list = locationList;

        MyMarkers(int i) {
            this.i = i;
        }

        @Override
        protected MarkerOptions doInBackground(Void... voids) {
            // Any failure leaves this null and the location gets no marker, e.g. a latitude of
            // "abc" makes parseDouble throw and the exception is swallowed.
            MarkerOptions markerOptions = null;
            try {
                LatLng coordinate = new LatLng(
                        Double.parseDouble(locationList.get(i).getLatitude()),
                        Double.parseDouble(locationList.get(i).getLongitude()));
                Bitmap markIcon = getMarkerBitmapFromView(i + 1, locationList.get(i));
                if (markIcon == null)
                    return null;
                markerOptions = new MarkerOptions()
                        .position(coordinate)
                        .title(locationList.get(i).getName())
                        .snippet(locationList.get(i).getName())
                        .icon(BitmapDescriptorFactory.fromBitmap(markIcon));
            } catch (Exception e) {
            }
            return markerOptions;
        }

        @Override
        protected void onPostExecute(MarkerOptions markerOptions) {
            super.onPostExecute(markerOptions);
            // Skips results that arrive after the fragment is detached, or after a category toggle
            // cleared the map and replaced the list this task was started for.
            if (isAdded() && list == locationList) {
                try {
                    if (markerOptions != null && googleMap != null) {
                        // Only positions of markers that were actually added are included in the
                        // camera bounds.
                        builder.include(markerOptions.getPosition());
                        final Marker marker = googleMap.addMarker(markerOptions);
                        marker_list.add(marker);
                        marker.setTag(i);
                    }

                    // Once the last location is processed, fit the camera to all markers
                    if (locationList != null && i == locationList.size() - 1) {
                        // Pads the bounds by 60 pixels. If no position was included, build()
                        // throws IllegalStateException, which the empty catch swallows, leaving
                        // the camera unmoved.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 60);
                        googleMap.moveCamera(cu);
                        googleMap.animateCamera(cu);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Renders marker_view at its natural size with the pin tinted in the location's colour and
     * returns it as an ARGB bitmap; any exception returns null, and the caller then adds no
     * marker.
     */
    private Bitmap getMarkerBitmapFromView(int i, AroundLocation aLocationModel) {
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View customMarkerView = inflater.inflate(R.layout.marker_view, null);

            ImageView markerImageView = customMarkerView.findViewById(R.id.imgMarker);

            markerImageView.setColorFilter(null);
            markerImageView.setImageResource(R.drawable.ic_map_pin);
            markerImageView.setColorFilter(Color.parseColor(aLocationModel.getColor()));
            // Measuring with UNSPECIFIED lets the view take its content size, and layout must run
            // before drawing or the width and height stay zero and createBitmap throws.
            customMarkerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            customMarkerView.layout(0, 0, customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight());
            customMarkerView.buildDrawingCache();
            Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth(), customMarkerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable background = customMarkerView.getBackground();
            if (background != null) {
                background.draw(canvas);
            }
            customMarkerView.draw(canvas);
            return returnedBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: with Food on and Shops off, locations [A Food, B Shops, C food] become [A, C],
     * because names match ignoring case. Matches are added category by category in categoryList
     * order, so a location whose category matches two enabled names would appear twice.
     */
    public void setCategoryPin() {
        if (googleMap != null) {
            // Clearing the map removes old markers before the new run adds markers for the
            // filtered list.
            googleMap.clear();
        }

        // A new instance, so tasks still running from the previous run see list != locationList
        // and discard their results.
        locationList = new ArrayList<>();

        for (int i = 0; i < categoryList.size(); i++) {
            for (int j = 0; j < mainlocationList.size(); j++) {
                if (categoryList.get(i).isIs_on() &&
                        mainlocationList.get(j).getCategoryName().equalsIgnoreCase(categoryList.get(i).getName())) {
                    locationList.add(mainlocationList.get(j));
                }
            }
        }
        callTask();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker behaviour in place.
        return false;
    }
}
