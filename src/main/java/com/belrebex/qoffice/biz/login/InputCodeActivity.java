/*
 * Code-entry screen that logs in with a phone number and SMS code, using CodeBaseActivity for the
 * countdown, resend links and SMS fill. It submits through checkCodeLogin with this device's
 * GuardDevice once six characters are entered or the button is tapped. On success it saves the
 * phone as the last login account, opens MainActivity and returns RESULT_OK. Error codes 329 and
 * 327 lead to SetPasswordActivity instead, and a RESULT_OK for request code 111 closes this
 * screen.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.biz.main.MainActivity;

public class InputCodeActivity extends CodeBaseActivity {
    @BindView(R.id.next_step)
    CustomizedButton mNextBtn;

    /**
     * The extras match what CodeBaseActivity reads ("phone", "userId", "type"); request code 111
     * lets the caller react to RESULT_OK.
     */
    public static void start(Activity context, String phone, String userId, int type) {
        Intent intent = new Intent(context, InputCodeActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.belrebex.uban.R.layout.input_code);
        ButterKnife.bind(this);

        initBack();
        showPhoneNumber();
        // Type 3 relabels the button with the login string.
        if (loginType2 == 3) {
            mNextBtn.setText(getString(R.string.login));
        }
    }

    @Override
    protected void onCodeChanged() {
        // The button is enabled for any non-empty code once spaces are removed; six characters
        // submit right away.
        String s = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(s)) {
            mNextBtn.setEnabled(false);
        } else {
            mNextBtn.setEnabled(true);
        }
        if (s.length() == 6) {
            next();
        }
    }

    @OnClick(R.id.next_step)
    void next() {
        showProgressDialog(getString(R.string.login_loading));

        // The code is captured once, so the same value goes to SetPasswordActivity if login fails
        // with 329 or 327.
        final String code = mCodeView.getText().toString().replace(" ", "");
        GuardDevice guardDevice = CoreHelper.createGuardDevice(this);
        verifyCodeService.checkCodeLogin(phone, code, guardDevice, new SafeCallback(this) {
            @Override
            protected void onDataSuccess(Object o) {
                onLoginSuccess((Void) o);
            }

            protected void onLoginSuccess(Void v) {
                hideProgressDialog();
                PrefsManager.getStore().putString("lastestLoginAccount", phone);
                finishToMain();
            }

            @Override
            public void onException(int errCode, String errMsg) {
                hideProgressDialog();
                // For these two codes the default error handling is skipped, and
                // SetPasswordActivity gets the phone, code, userId, type and error code.
                if (errCode == 329 || errCode == 327) {
                    SetPasswordActivity.start(InputCodeActivity.this, phone, code, userId, loginType2, errCode);
                } else {
                    super.onException(errCode, errMsg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 111 with RESULT_OK closes this screen, and no result is set on that
        // path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Setting RESULT_OK lets the launching screen, such as InputPhoneActivity, finish in turn.
     */
    private void finishToMain() {
        MainActivity.start(this);
        setResult(RESULT_OK);
        finish();
    }
}
