/*
 * Shows a swipeable, zoomable gallery. The fragment holds a list of image models and a start
 * index. initView attaches an inner PagerAdapter that inflates one PhotoView page per list item,
 * loads the item's url with Glide and opens at the given position. The pager is set up only when
 * AppConstant.isOnline reports a connection, so offline it stays without an adapter. Tapping the
 * close icon pops the parent back stack.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.model.SliderInnerDataModel;

import java.util.List;

public class FullImageFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    List<SliderInnerDataModel> list_gallery;
    /**
     * The page index passed to setCurrentItem once the adapter is attached; only initView reads
     * it.
     */
    int currentposition;

    public FullImageFragment(List<SliderInnerDataModel> list_gallery, int currentposition) {
        this.list_gallery = list_gallery;
        this.currentposition = currentposition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_image, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        if (AppConstant.isOnline(activity)) {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
            // The adapter is set before setCurrentItem; without it the pager has no pages to move
            // to.
            view_pager.setAdapter(viewPagerAdapter);
            view_pager.setCurrentItem(currentposition);
        }
    }


    @Override
    @OnClick(R.id.img_close)
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }


    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // activity comes from BaseFragment and supplies the inflater. Each page is a fresh
            // row_zoomable_image view.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.row_zoomable_image, container,
                    false);
            PhotoView img_gallery = itemView.findViewById(R.id.img_gallery);
            Glide.with(activity).load(list_gallery.get(position).getUrl()).into(img_gallery);
            // The page view is added to the container here and removed in destroyItem. That same
            // view is returned as the page key, which isViewFromObject compares by identity.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getCount() {
            // Reads the constructor's list on every call, so that list must not be null.
            return list_gallery.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
