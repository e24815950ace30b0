/*
 * Verifies an SMS check code before a wage password reset. Creating the screen immediately
 * requests a code for the phone field it inherits. Once six digits are typed, or next is tapped,
 * verifyCodeService checks the code. On success it opens InputPasswardActivity in mode 9 with
 * request 1003 so the user can enter a new password. When that screen returns RESULT_OK, this one
 * sets RESULT_OK and finishes; any other result finishes it with no result set.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.CodeBaseActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

public class ForgetPasswordActivity extends CodeBaseActivity {

    @BindView(R.id.next_step)
    TextView mNextBtn;


    /**
     * Both launchers put the logged-in user's phone and uid in the intent extras. This one uses
     * startActivity, so the caller receives no result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("phone", LoginDataManager.getInstance().getPhone());
        intent.putExtra("userId", LoginDataManager.getInstance().getUid());
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int code) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("phone", LoginDataManager.getInstance().getPhone());
        intent.putExtra("userId", LoginDataManager.getInstance().getUid());
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.input_code);
        ButterKnife.bind(this);
        initBack();
        showPhoneNumber();
        // loginType2 is inherited; when it is 3, the button shows the login label instead of its
        // layout text.
        if (loginType2 == 3) {
            mNextBtn.setText(getString(R.string.login));
        }
        // The button starts greyed out; onCodeChanged enables it once any code is typed.
        mNextBtn.setTextColor(Color.parseColor("#f6f6f6"));

        // The request runs on every onCreate, so recreating the activity sends another code.
        sendCode();

    }

    private void sendCode() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog();
            ManagerRegistry.getInstance().getLoginManager().getCheckCode(phone, 0, new SafeCallback(this) {

                @Override
                public void onDataSuccess(Object o) {
                    onCodeSent((String) o);
                }

                public void onCodeSent(String organization) {
                    hideProgressDialog();
                    toast(com.belrebex.uban.R.string.wage_send_code_success);

                }

                @Override
                public void onException(int errCode, String errMsg) {
                    super.onException(errCode, errMsg);
                    hideProgressDialog();
                    toast(com.belrebex.uban.R.string.wage_send_code_fail);

                }
            });
        } else {

            ToastUtils.showToast(this, getString(com.belrebex.uban.R.string.no_network));
        }
    }


    @Override
    protected void onCodeChanged() {

        // Spaces are stripped before testing, so "123 456" counts as six characters and triggers
        // verification.
        String code = mCodeView.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(code)) {
            mNextBtn.setEnabled(false);
            mNextBtn.setTextColor(Color.parseColor("#f6f6f6"));
        } else {
            mNextBtn.setEnabled(true);
        }
        // Reaching six characters verifies automatically, through the same next() path as tapping
        // the button.
        if (code.length() == 6) {
            next();
        }
    }

    @OnClick(R.id.next_step)
    void next() {

        showProgressDialog();
        String code = mCodeView.getText().toString().replace(" ", "");

        verifyCodeService.verifyLoginCheckCode(phone, code, CoreHelper.createGuardDevice(this), new SafeCallback(this) {

            @Override
            protected void onDataSuccess(Object o) {
                onNextSuccess((Void) o);
            }

            protected void onNextSuccess(Void company) {
                hideProgressDialog();
                // Mode 9 is InputPasswardActivity.type_forget_input_new_again. No first password
                // exists yet, so pwd is empty, and 1003 is the request code that onActivityResult
                // checks.
                InputPasswardActivity.startForResult(ForgetPasswordActivity.this, 9, "", 1003);
            }

            @Override
            public void onException(int errCode, String errMsg) {
                hideProgressDialog();
                ToastUtils.showToast(ForgetPasswordActivity.this, errMsg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK carrying any other request code does nothing. Any non-OK result, such as
        // backing out of the password screen, closes this screen as well.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1003) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            finish();
        }
    }
}
