/*
 * Shows the login form, checks the input on the client, then posts the credentials to the login
 * endpoint. When the parsed reply reports success, the user id and name go into SecurePreferences
 * and MainActivity's views and ticker are refreshed before the screen is popped. ButterKnife binds
 * the views in onCreateView, before initView reads them, and the activity field comes from
 * BaseFragment's onAttach.
 */
package com.mitador.localtraders.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.StatusModel;

/**
 * Logs the end user in with email (or user name) and password. On success the login is stored,
 * the drawer is refreshed and the screen closes; otherwise the server's message is shown.
 */
public class LoginFragment extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView. Before that they are null, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_password)
    EditText edt_password;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding has to come before initView, because initView paints rel_top and btnLogin.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        // The stored app colour is used for both the header and the button, so the login screen
        // matches the chosen app.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        btnLogin.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
    }

    @OnClick(R.id.btnLogin)
    public void onLoginClick() {
        // The checks run in this order: email, trimmed, must be non-empty; password, untrimmed,
        // must be non-empty; then connectivity. A password of only spaces passes. When isOnline
        // returns false, no request is made.
        if (edt_email.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getString(R.string.msg_email), Toast.LENGTH_SHORT).show();
        } else if (edt_password.getText().toString().isEmpty()) {
            Toast.makeText(activity, getString(R.string.login_msg_password), Toast.LENGTH_SHORT).show();
        } else if (AppConstant.isOnline(activity)) {
            callLoginAPI();
        }
    }

    public void callLoginAPI() {
        RequestParams params = new RequestParams();
        // app_id is the value stored under USER_ID, so the server checks the login against the
        // currently chosen app.
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        params.put("email", edt_email.getText().toString().trim());
        params.put("password", edt_password.getText().toString());
        WebApiHelper.callPostApi(activity, AppConstant.LOGIN, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    // A reply that fails to parse, or a success with no data model, throws into
                    // the catch below. The stack trace is printed and the screen stays open.
                    StatusModel model = new Gson().fromJson(response, StatusModel.class);
                    if (model.getStatus()) {
                        SecurePreferences.savePreferences(activity, AppConstant.IS_LOGIN, true);
                        // The numeric user id is stored as a String, the type LOGIN_USER_ID is
                        // saved under here.
                        SecurePreferences.savePreferences(activity, AppConstant.LOGIN_USER_ID, String.valueOf(model.getDataModel().getId()));
                        SecurePreferences.savePreferences(activity, AppConstant.LOGIN_USER_NAME, model.getDataModel().getName());
                        // initView shows the user's name in the drawer and reloads the home data for this user.
                        ((MainActivity) activity).initView();
                        ((MainActivity) activity).resumeTicker();
                        // Runs only after the preferences are saved and MainActivity has
                        // refreshed, so the home screen already shows the logged-in user when this
                        // screen leaves.
                        onBack();
                    } else {
                        Toast.makeText(activity, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        // Pops the top back stack entry. That is this screen when it was added with
        // loadFragmentFull, which adds a back stack entry.
        getParentFragmentManager().popBackStack();
    }
}
