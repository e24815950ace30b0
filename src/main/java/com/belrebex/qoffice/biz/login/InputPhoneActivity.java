/*
 * First step of the phone flow: the user enters a number, and the next button is enabled once
 * getPhoneNumber has 11 or more characters. next() accepts only 11-character numbers starting with
 * "1" before asking the login manager for a code. The returned userId and the "type" extra decide
 * whether RegisterActivity or InputCodeActivity opens next. Any RESULT_OK that comes back is
 * passed up and closes this screen, and two links open the service contract and privacy policy
 * pages.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.textview.PhoneEditText;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

public class InputPhoneActivity extends SwipeBackActivity {
    @BindView(R.id.register_phone)
    PhoneEditText mPhoneView;
    @BindView(com.belrebex.base.R.id.next_step)
    View mNextView;
    @BindView(R.id.clear_phone_number)
    View mClearView;

    /**
     * From the "type" extra, default 2: type 1 shows two extra texts, and type 3 lets a number
     * with a userId go straight to code entry.
     */
    private int phoneType;

    public static void start(Activity context, String phone, int type) {
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_phone);
        ButterKnife.bind(this);

        initBack();
        mPhoneView.setClearView(mClearView);
        // Emptying the number also disables the button, through the watcher below.
        mClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneView.setText("");
            }
        });

        String phoneStr = getIntent().getStringExtra("phone");
        // The watcher is installed before any preset number is written, so it also sets the button
        // state for that number.
        mPhoneView.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mPhoneView.getPhoneNumber().length() >= 11) {
                    mNextView.setEnabled(true);
                } else {
                    mNextView.setEnabled(false);
                }
            }
        });

        // With no preset number the watcher never runs, so the button is disabled here.
        if (!TextUtils.isEmpty(phoneStr)) {
            mPhoneView.setText(phoneStr);
            mPhoneView.setSelection(mPhoneView.getText().toString().length());
        } else {
            mNextView.setEnabled(false);
        }
        phoneType = getIntent().getIntExtra("type", 2);
        if (phoneType == 1) {
            findViewById(R.id.input_phone_text1).setVisibility(View.VISIBLE);
            findViewById(R.id.input_phone_text2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any RESULT_OK, from any request, is passed on to this screen's caller and closes it, so a
     * finished login closes the whole chain.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Checks in order: an empty number gives rolodex_edit_no_phone, and a length other than 11 or
     * a first digit other than "1" gives input_phone_error, so "21234567890" is rejected. A valid
     * number with network shows a progress dialog and requests the code; without network it only
     * shows a toast. Both of these return early and skip the error toast at the end.
     */
    @OnClick(R.id.next_step)
    void next() {
        int resId = 0;
        String phoneStr = mPhoneView.getPhoneNumber();
        if (TextUtils.isEmpty(phoneStr)) {
            resId = com.belrebex.base.R.string.rolodex_edit_no_phone;
        } else {
            if (phoneStr.length() != 11 || !phoneStr.startsWith("1")) {
                resId = com.belrebex.base.R.string.input_phone_error;
            } else {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showProgressDialog();
                    requestSmsCode(phoneStr);
                    return;
                } else {
                    ToastUtils.showToast(this, getString(R.string.no_network));
                    return;
                }
            }
        }
        ToastUtils.showToastResource(this, resId);
    }

    /**
     * Asks with mode 0 and reads the reply as a userId string. For type 3, an empty userId opens
     * RegisterActivity with type 1 and a non-empty one opens InputCodeActivity with type 3. Every
     * other type opens RegisterActivity with its own type and the userId, and errors get the
     * default handling before the dialog is hidden.
     */
    private void requestSmsCode(final String phone) {
        ManagerRegistry.getInstance().getLoginManager().getCheckCode(phone, 0, new SafeCallback(this) {
            @Override
            public void onDataSuccess(Object o) {
                onCodeRequested((String) o);
            }

            public void onCodeRequested(String userId) {
                hideProgressDialog();
                if (phoneType == 3) {
                    if (TextUtils.isEmpty(userId)) {
                        RegisterActivity.start(InputPhoneActivity.this, phone, userId, 1);
                    } else {
                        InputCodeActivity.start(InputPhoneActivity.this, phone, userId, phoneType);
                    }
                } else {
                    RegisterActivity.start(InputPhoneActivity.this, phone, userId, phoneType);
                }
            }

            @Override
            public void onException(int errCode, String errMsg) {
                super.onException(errCode, errMsg);
                hideProgressDialog();
            }
        });
    }

    /**
     * Both links open CommonWebViewActivity with the same flags; only the URL differs.
     */
    @OnClick(R.id.txt_service)
    void clickService() {
        CommonWebViewActivity.startWithCookieAndShare(this, AppUrls.serviceContractUrl, true, false);
    }

    @OnClick(R.id.txt_privacy)
    void clickPerson() {
        CommonWebViewActivity.startWithCookieAndShare(this, AppUrls.privacyPolicyUrl, true, false);
    }
}
