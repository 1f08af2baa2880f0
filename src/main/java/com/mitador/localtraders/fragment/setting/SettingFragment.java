/*
 * Builds the settings screen and routes its actions. After binding, initView colors the header
 * from the stored app color. It shows the back-to-app row only when its flag is set, and the
 * delete button only for a logged-in user. It also hides remove-ads once a purchase is recorded.
 * The terms and privacy rows open a WebViewFragment with a URL read from SecurePreferences.
 * Deleting the account posts to the server. On a true status, it leaves this screen and calls
 * MainActivity.loginClick.
 */
package com.mitador.localtraders.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.activity.StartActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.fragment.flowtype.WebViewFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.SliderInnerDataModel;
import com.mitador.localtraders.model.StatusModel;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.linBackToApp)
    LinearLayout linBackToApp;
    @BindView(R.id.view_main)
    View view_main;

    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.txtAppVersion)
    TextView txtAppVersion;

    @BindView(R.id.btnDeleteMyAccount)
    Button btnDeleteMyAccount;

    @BindView(R.id.btnRemoveAds)
    Button btnRemoveAds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {

        // is_purchase is read only here, so a purchase made after the view is built is reflected
        // only if hideButton is called.
        if (AppConstant.is_purchase)
            hideButton();

        // The stored integer is used directly as the color int for the header background.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txtAppVersion.setText(getString(R.string.app_version) + "1.0");

        // When the flag is false, nothing is changed, and both views keep the visibility the
        // layout gives them.
        if (SecurePreferences.getBooleanPreference(activity, AppConstant.BACK_BUTTON_VISIBILITY)) {
            linBackToApp.setVisibility(View.VISIBLE);
            view_main.setVisibility(View.VISIBLE);
        }

        if (SecurePreferences.getBooleanPreference(activity, AppConstant.IS_LOGIN)) {
            btnDeleteMyAccount.setVisibility(View.VISIBLE);
        } else {
            btnDeleteMyAccount.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.linTermsAndCondition)
    public void onTandCClick() {

        // The two page handlers differ only in title and preference key. Both load the page
        // full-screen through the parent fragment manager under the tag "WebViewFragment".
        SliderInnerDataModel sliderInnerDataModel = new SliderInnerDataModel();
        sliderInnerDataModel.setName("Terms And Conditions");
        sliderInnerDataModel.setUrl(SecurePreferences.getStringPreference(activity, AppConstant.TC));
        loadFragmentFull(getParentFragmentManager(), new WebViewFragment(sliderInnerDataModel), "WebViewFragment");
    }

    @OnClick(R.id.linPrivacyPolicy)
    public void onPrivacyPolicyClick() {

        SliderInnerDataModel sliderInnerDataModel = new SliderInnerDataModel();
        sliderInnerDataModel.setName("Privacy Policy");
        sliderInnerDataModel.setUrl(SecurePreferences.getStringPreference(activity, AppConstant.PP));
        loadFragmentFull(getParentFragmentManager(), new WebViewFragment(sliderInnerDataModel), "WebViewFragment");
    }

    @OnClick(R.id.linBackToApp)
    public void onBackToAppClick() {
        // Clears all SecurePreferences before restarting at StartActivity with FROM set to BACK.
        // Finishing the activity then removes the current screen from the task.
        SecurePreferences.clearSecurepreference(activity);
        Intent intent = new Intent(activity, StartActivity.class);
        intent.putExtra("FROM", "BACK");
        startActivity(intent);
        activity.finish();
    }

    @OnClick(R.id.btnDeleteMyAccount)
    public void onDeleteMyAccountClick() {
        deleteUserAPI();
    }

    public void deleteUserAPI() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        requestParams.put("user_id", SecurePreferences.getStringPreference(activity, AppConstant.LOGIN_USER_ID));

        // Posts app_id (the USER_ID preference) and user_id (LOGIN_USER_ID) to DELETE_USER. The
        // reply is parsed as a StatusModel, whose status picks the branch.
        WebApiHelper.callPostApi(activity, AppConstant.DELETE_USER, requestParams, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    StatusModel statusModel = gson.fromJson(response, StatusModel.class);

                    if (statusModel.getStatus()) {
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();

                        // Pops this fragment first, then casts the host to MainActivity. If the
                        // host is another activity, the ClassCastException is caught below.
                        onBack();
                        ((MainActivity) activity).loginClick();
                    } else {
                        Toast.makeText(activity, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A malformed or empty reply makes the parse or the status check throw. The
                    // exception is only printed here, and no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Serves as the BaseFragment back hook and the linBack click handler. It is also called after
     * a successful delete.
     */
    @Override
    @OnClick(R.id.linBack)
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Delegates to MainActivity.showBilling. The cast throws ClassCastException under any other
     * host activity.
     */
    @OnClick(R.id.btnRemoveAds)
    public void onRemoveAds() {
        ((MainActivity) activity).showBilling();
    }

    /**
     * Nothing here shows the button again, so it stays gone for the rest of this view's life.
     */
    public void hideButton() {
        btnRemoveAds.setVisibility(View.GONE);
    }

}
