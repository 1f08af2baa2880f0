package com.mitador.localtraders.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;

/**
 * Asks for the password of a password-protected app. OK stores it and loads the home data again;
 * a wrong password makes MainActivity show this dialog once more.
 */
public class PasswordSetFragment extends DialogFragment {
    @BindView(R.id.edt_password)
    EditText edt_password;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_password_set, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnOk)
    public void onOkClick() {
        SecurePreferences.savePreferences(getActivity(), AppConstant.USER_PASSWORD, edt_password.getText().toString());
        ((MainActivity) getActivity()).callHomeAPI(true);
        dismiss();
    }
}
