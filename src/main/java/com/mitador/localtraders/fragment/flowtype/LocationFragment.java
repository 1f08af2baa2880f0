/*
 * Shows the entries of a SidebarModel's detail data as a list of names and opens a MapViewFragment
 * for the tapped entry. onCreateView binds the annotated views and then calls initView, which
 * styles the header, sets the title and attaches the adapter. The adapter reads locationList from
 * the fragment, so that list is assigned first. Unlike the URL lists, a row opens its target
 * without any check on the model's contents.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends BaseFragment {

    @BindView(R.id.rvLocation)
    RecyclerView rvLocation;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txt_title)
    TextView txt_title;

    SidebarModel global_model;
    List<SliderInnerDataModel> locationList;

    public LocationFragment(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_location, container, false);

        ButterKnife.bind(this, view);

        initView();

        return view;
    }

    @Override
    public void initView() {

        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));

        txt_title.setText(global_model.getSidebarName());
        // setSelected(true) is the TextView state that marquee scrolling needs; it has no visible
        // effect unless the layout enables marquee ellipsizing.
        txt_title.setSelected(true);

        locationList = new ArrayList<>();
        // getItemCount reads this list's size, so getData must not return null.
        locationList = global_model.getSidebarDetailsModel().getData();

        rvLocation.setLayoutManager(new LinearLayoutManager(activity));
        rvLocation.setAdapter(new LocationAdapter());

    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        // Does nothing if the parent back stack is empty.
        getParentFragmentManager().popBackStack();
    }

    class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_location, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {

            final SliderInnerDataModel model = locationList.get(position);

            holder.txtTitle.setText(model.getName());

            // The listener goes on the whole row view and is replaced on each bind, so a recycled
            // row opens the model for its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No field of the model is checked before MapViewFragment receives it.
                    AppConstant.loadFullFragment(getParentFragmentManager(),
                            new MapViewFragment(model), "MapViewFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Each entry in locationList becomes one row; an empty list shows none.
            return locationList.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txtTitle)
            TextView txtTitle;

            public ItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
