/*
 * Shows the send-pictures screen. onCreateView inflates the layout, binds the click handler
 * through ButterKnife, then runs initView. The back control pops the fragment manager's back
 * stack.
 */
package com.mitador.localtraders.fragment.sendpicture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;

public class SendPicturesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_pictures, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.lin_back)
    public void onBackClick() {
        // Returns to the previous screen by popping the top back-stack entry of the manager this
        // fragment was added through.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onBack() {

    }
}
