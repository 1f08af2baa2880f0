/*
 * Shows the images attached to one sidebar entry in a two-column staggered grid. initView takes
 * the image list from the sidebar model's details, tints the header and attaches an adapter that
 * loads each item's URL with Glide. Tapping an image opens FullImageFragment with the whole list
 * and that image's position. No network call is made here, so the images must already be in the
 * model passed to the constructor.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.ArrayList;
import java.util.List;

public class ImageGallaryFragment extends BaseFragment {
    @BindView(R.id.rec_imageGallary)
    RecyclerView rec_imageGallary;
    List<SliderInnerDataModel> listInnerData;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    SidebarModel global_model;

    public ImageGallaryFragment(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_gallary_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        listInnerData = new ArrayList<>();
        // The grid shows whatever getData returns, so an empty list gives an empty grid.
        listInnerData = global_model.getSidebarDetailsModel().getData();
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        // Two columns scrolling vertically; in a staggered grid cells may differ in height.
        rec_imageGallary.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // With nested scrolling off, the grid does not pass nested scroll events to a scrolling
        // parent.
        rec_imageGallary.setNestedScrollingEnabled(false);
        // No item animator, so rebinding cells runs no change animations.
        rec_imageGallary.setItemAnimator(null);
        rec_imageGallary.setAdapter(new ImageGallaryAdapter());
    }

    @Override
    @OnClick(R.id.lin_back)
    public void onBack() {
        // Pops the back stack of the fragment manager this fragment belongs to.
        getFragmentManager().popBackStack();
    }

    class ImageGallaryAdapter extends RecyclerView.Adapter<ImageGallaryAdapter.ImageViewHolder> {

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.row_gallery, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
            SliderInnerDataModel model = listInnerData.get(position);
            // Glide loads the image asynchronously into the cell's ImageView, tied to the
            // activity's lifecycle.
            Glide.with(activity).load(model.getUrl()).into(holder.imgGallery);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time for the listener, which runs later;
                    // FullImageFragment gets the full list so it can start at that image.
                    loadFragmentFull(getParentFragmentManager(), new FullImageFragment(listInnerData, position), "FullImageFragment");
                }
            });
        }

        @Override
        public int getItemCount() {
            return listInnerData.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_gallery)
            ImageView imgGallery;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
