/*
 * Lets a signed-in user change their password. All three password fields are watched, and the
 * finish button is enabled only while each holds at least eight non-blank characters. Tapping
 * finish validates the new pair, then sends the phone number, old password and new password to the
 * login manager. On success the new password is saved in encoded form to preferences and the
 * screen closes. A focus listener highlights the underline below whichever field has focus.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.FileNameUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

public class SettingPswActivity extends SwipeBackActivity {

    @BindView(R.id.phoneNum)
    TextView tvPhone;
    @BindView(R.id.etOldPsw)
    TextView etOldPsw;
    @BindView(R.id.etPsw)
    EditText etPsw;
    @BindView(R.id.etPswConfirm)
    EditText etConfirm;

    @BindView(R.id.finish)
    TextView btnFinish;

    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    /**
     * Shared by all three fields, so every edit in any one of them rechecks all three lengths. For
     * example, old 'abcd1234', new 'abcd1234' and confirm 'abc' leave the button disabled.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths are measured after trim, so eight spaces do not count. validatePassword
            // later checks the untrimmed text.
            if (etPsw.getText().toString().trim().length() >= 8
                    && etConfirm.getText().toString().trim().length() >= 8
                    && etOldPsw.getText().toString().trim().length() >= 8) {
                btnFinish.setEnabled(true);
            } else {
                btnFinish.setEnabled(false);
            }
        }
    };

    /**
     * Maps each field to its underline: etOldPsw to line0, etPsw to line1, and any other view to
     * line2. Only etConfirm is the other view that registers this listener. The underline is
     * coloured brand while the field has focus and gray4 otherwise.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.etOldPsw) {
                line0.setBackgroundColor(hasFocus ? getResources().getColor(
                        R.color.c_brand) : getResources().getColor(
                        R.color.c_gray4));
            } else if (v.getId() == R.id.etPsw) {
                line1.setBackgroundColor(hasFocus ? getResources().getColor(
                        R.color.c_brand) : getResources().getColor(
                        R.color.c_gray4));
            } else {
                line2.setBackgroundColor(hasFocus ? getResources().getColor(
                        R.color.c_brand) : getResources().getColor(
                        R.color.c_gray4));
            }
        }
    };

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingPswActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.psw_setting);
        ButterKnife.bind(this);
        initBack();
        initListeners();
    }

    private void initListeners() {
        // The phone shown here comes from the login data and is the same value later sent with the
        // change request.
        tvPhone.setText(LoginDataManager.getInstance().getPhone());

        etPsw.setOnFocusChangeListener(focusListener);
        etConfirm.setOnFocusChangeListener(focusListener);
        etOldPsw.setOnFocusChangeListener(focusListener);

        etPsw.addTextChangedListener(passwordWatcher);
        etConfirm.addTextChangedListener(passwordWatcher);
        etOldPsw.addTextChangedListener(passwordWatcher);
    }

    /**
     * Invalid input stops here with a toast and no request. The progress dialog appears only once
     * a request is actually sent, and both result callbacks hide it.
     */
    @OnClick(R.id.finish)
    void setPsw() {
        if (validatePassword()) {
            showProgressDialog();
            ManagerRegistry.getInstance().getLoginManager().modifyPassword(
                    LoginDataManager.getInstance().getPhone(), etOldPsw.getText().toString(),
                    etPsw.getText().toString(), new SafeCallback<Void>(this) {
                        @Override
                        public void onDataSuccess(Void result) {
                            hideProgressDialog();
                            showToast(getString(R.string.modify_password_success));
                            // Saved with a synchronous write before finish(), so the stored value
                            // is in place when the screen closes. The text is read again from
                            // etPsw at callback time.
                            PrefsManager.getStore().putStringSync("password",
                                    FileNameUtils.encode(etPsw.getText().toString()));
                            finish();
                        }

                        @Override
                        public void onException(int errCode, String msg) {
                            // Delegates to the base handling of the error, then hides the dialog
                            // so the screen is usable again for a retry.
                            super.onException(errCode, msg);
                            hideProgressDialog();
                        }

                        @Override
                        public void onProgress(Object o, int progress) {
                        }
                    });
        }
    }

    private boolean validatePassword() {
        String password = etPsw.getText().toString();
        String passwordConfirm = etConfirm.getText().toString();

        // Zero means no warning. Android resource ids are never zero, so any message set below
        // makes the check fail.
        int warnMsg = 0;
        // The mismatch check comes first, so two different passwords report the mismatch even if
        // neither fits the pattern. The pattern needs eight or more ASCII letters or digits that
        // are neither all letters nor all digits: 'abcd1234' passes, 'abcdefgh' and '12345678'
        // fail, and 'abc123' fails on length.
        if (!(password.equals(passwordConfirm))) {
            warnMsg = R.string.two_password_different;
        } else if (!password.matches("^(?![a-zA-Z]+$)(?![0-9]+$)[a-zA-Z0-9]{8,}$")) {
            // at least 8 letters or digits, containing both
            warnMsg = R.string.need_number_and_word;
        }

        if (warnMsg != 0) {
            showToast(getString(warnMsg));
            return false;
        }

        return true;
    }

}
