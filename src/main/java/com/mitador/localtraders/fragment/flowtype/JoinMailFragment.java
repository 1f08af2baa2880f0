/*
 * Collects a mailing-list signup: first and last name, an optional phone number, an email address
 * and two consent toggles. Each toggle flips a flag and swaps its check icon. onSendClick
 * validates the fields in a fixed order, shows a toast for the first failure and, when all pass
 * and the device is online, calls joinMailingListAPI. That method posts the field values and both
 * flags. On a successful status it shows a thank-you toast and leaves through onBack; a failed
 * status shows the server's message.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.mitador.localtraders.R;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.CallBack;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;
import com.mitador.localtraders.model.SidebarModel;
import com.mitador.localtraders.model.StatusModel;

public class JoinMailFragment extends BaseFragment {
    @BindView(R.id.edt_first_name)
    EditText edt_first_name;
    @BindView(R.id.edt_last_name)
    EditText edt_last_name;
    @BindView(R.id.edt_mobile_number)
    EditText edt_mobile_number;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.txtCheckBox1)
    TextView txtCheckBox1;
    @BindView(R.id.txtCheckBox2)
    TextView txtCheckBox2;
    @BindView(R.id.imgCheck1)
    ImageView imgCheck1;
    @BindView(R.id.imgCheck2)
    ImageView imgCheck2;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    /**
     * Consent state for the two toggles; both start false and are sent as receive_update and
     * receive_third_party_permission.
     */
    boolean is_first_checked = false;
    boolean is_second_checked = false;
    SidebarModel global_model;

    public JoinMailFragment(SidebarModel global_model) {
        this.global_model = global_model;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(activity).inflate(R.layout.join_mail_fragment, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        // The header and send button share the color stored under AppConstant.APP_COLOR.
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        btnSend.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        txtCheckBox1.setText(getString(R.string.join_mail_chkbox_msg1));
        txtCheckBox2.setText(getString(R.string.join_mail_chkbox_msg2));
    }

    @OnClick(R.id.lin_check_box1)
    public void onFirstCheckClick() {
        // Each click inverts the flag and shows the icon for the new state, so the icon and the
        // value sent stay in step.
        if (is_first_checked) {
            is_first_checked = false;
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
        } else {
            is_first_checked = true;
            imgCheck1.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
        }
    }

    @OnClick(R.id.lin_check_box2)
    public void onSecondCheckClick() {
        if (is_second_checked) {
            is_second_checked = false;
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheck));
        } else {
            is_second_checked = true;
            imgCheck2.setImageDrawable(getResources().getDrawable(R.drawable.ic_checked));
        }
    }

    @OnClick(R.id.btnSend)
    public void onSendClick() {
        // Checks stop at the first failing field, so one tap shows one toast; names are trimmed,
        // so a name made only of spaces counts as empty.
        if (edt_first_name.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_first_name), Toast.LENGTH_SHORT).show();
        } else if (edt_last_name.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_last_name), Toast.LENGTH_SHORT).show();
        } else if (!edt_mobile_number.getText().toString().trim().isEmpty() && !edt_mobile_number.getText().toString().startsWith("0")) {
            Toast.makeText(activity, getResources().getString(R.string.phone_no_start_with_msg), Toast.LENGTH_SHORT).show();
        } else if (!edt_mobile_number.getText().toString().trim().isEmpty() && edt_mobile_number.getText().toString().length() < 10) {
            Toast.makeText(activity, getResources().getString(R.string.phone_no_should_be_10_digit), Toast.LENGTH_SHORT).show();
        } else if (edt_email.getText().toString().trim().isEmpty()) {
            Toast.makeText(activity, getResources().getString(R.string.msg_email), Toast.LENGTH_SHORT).show();
        } else {
            // Offline, nothing is sent and this method shows no message.
            if (AppConstant.isOnline(activity)) {
                joinMailingListAPI();
            }
        }
    }

    public void joinMailingListAPI() {
        RequestParams params = new RequestParams();
        params.put("app_id", SecurePreferences.getStringPreference(activity, AppConstant.USER_ID));
        // Field values are sent as typed, without the trimming used during validation.
        params.put("email", edt_email.getText().toString());
        // sidebar_id here comes from the sidebar model's own id.
        params.put("sidebar_id", global_model.getId());
        params.put("first_name", edt_first_name.getText().toString());
        params.put("last_name", edt_last_name.getText().toString());
        params.put("phone_number", edt_mobile_number.getText().toString());
        // Both consent keys are sent with a boolean value, ticked or not.
        if (is_first_checked) {
            params.put("receive_update", true);
        } else {
            params.put("receive_update", false);
        }
        if (is_second_checked) {
            params.put("receive_third_party_permission", true);
        } else {
            params.put("receive_third_party_permission", false);
        }
        WebApiHelper.callPostApi(activity, AppConstant.JOIN_MAILING_LIST, params, true, new CallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    StatusModel model = gson.fromJson(response, StatusModel.class);
                    // onBack runs only on success, so after a failed status the form keeps its
                    // contents for another try.
                    if (model.getStatus()) {
                        Toast.makeText(activity, getString(R.string.thnk_u_msg), Toast.LENGTH_SHORT).show();
                        onBack();
                    } else {
                        Toast.makeText(activity, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parse errors are printed and the user sees no message.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    @OnClick(R.id.lin_back)
    public void onBack() {
        // Pops the parent fragment manager's back stack; also called after a successful signup.
        getParentFragmentManager().popBackStack();
    }
}
