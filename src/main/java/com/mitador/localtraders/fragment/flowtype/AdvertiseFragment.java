/*
 * Shows a single advert image taken from an AdPopupBannerModel and leaves when the close card is
 * tapped. The model comes only through the second constructor. The no-argument constructor leaves
 * popupModel null, yet initView reads it as soon as the view is created.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.model.AdPopupBannerModel;

public class AdvertiseFragment extends BaseFragment {

    @BindView(R.id.img_advertise)
    ImageView img_advertise;
    AdPopupBannerModel popupModel;

    public AdvertiseFragment() {
    }

    public AdvertiseFragment(AdPopupBannerModel popupModel) {
        this.popupModel=popupModel;
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertise, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {

        // Glide loads the model's image into the view asynchronously and shows the placeholder
        // drawable if loading fails. activity is inherited from BaseFragment.
        Glide.with(activity).load(popupModel.getImage()).error(R.drawable.placeholder).into(img_advertise);
    }

    /**
     * Also serves as the close card's click handler. It pops the top entry from the back stack of
     * the manager holding this fragment.
     */
    @OnClick(R.id.card_close)
    @Override
    public void onBack() {
        getFragmentManager().popBackStack();
    }
}
