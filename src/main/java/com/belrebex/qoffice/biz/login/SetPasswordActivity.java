/*
 * Screen where a user sets a password after phone verification, either for an existing account
 * identified by userId or for a new registration that also needs a name. Launch extras decide the
 * layout: whether the skip control, the name field and its dividers are shown, and the title. A
 * shared TextWatcher and the show-password switch both call updateSubmitState, which enables
 * submit only when the required fields are filled. On submit, compelete checks that the two
 * entries match and that the password fits the pattern, then calls either verifyCheckCode or
 * registerUser. Success logs in with the new password, and skipping goes straight to the main
 * screen.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;

public class SetPasswordActivity extends LoginBaseActivity {

    @BindView(R.id.register_passwod_1)
    EditText mPasswordFirst;

    @BindView(R.id.register_passwod_2)
    EditText mPasswordSecond;

    @BindView(R.id.register_username)
    EditText mUserNameView;

    @BindView(R.id.name_devide_1)
    View devide1;

    @BindView(R.id.name_devide_2)
    View devide2;

    @BindView(R.id.display_password)
    SwitchButton mDisplayView;


    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;

    @BindView(com.belrebex.base.R.id.next_step)
    Button mSubmitView;

    /**
     * Skip control, shown only when the launch extra retCode is 0.
     */
    @BindView(R.id.pass)
    View mPassView;

    @BindView(R.id.divider)
    View mDivideView;

    private String phone;
    private String userId;
    private String checkCode;
    private int retCode;
    private int registerType; // 1注册

    /**
     * Packs the launch data into extras and starts the screen for a result with request code 111;
     * goToMain answers with RESULT_OK.
     */
    public static void start(Activity activity, String phone, String checkCode, String userId, int type, int retCode) {
        Intent intent = new Intent(activity, SetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        intent.putExtra("checkCode", checkCode);
        intent.putExtra("retCode", retCode);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password);
        ButterKnife.bind(this);

        initBack();
        initViews();
    }

    private void initViews() {
        phone = getIntent().getStringExtra("phone");
        userId = getIntent().getStringExtra("userId");
        // Defaults to 2 when the extra is missing, so the title is the set-password text unless
        // type is exactly 1.
        registerType = getIntent().getIntExtra("type", 2);
        checkCode = getIntent().getStringExtra("checkCode");
        retCode = getIntent().getIntExtra("retCode", 0);

        if (retCode == 0) {
            mPassView.setVisibility(View.VISIBLE);
        } else {
            mPassView.setVisibility(View.GONE);
        }

        String name = getString(R.string.app_name);
        mSubmitView.setText(getString(com.belrebex.base.R.string.guide_text_enter, name));

        // A non-empty userId means the account already exists, so the name field and its dividers
        // are hidden and the name is never required. Otherwise the name field is watched too, so
        // typing a name can enable submit.
        if (!TextUtils.isEmpty(userId)) {
            mUserNameView.setVisibility(View.GONE);
            devide1.setVisibility(View.GONE);
            devide2.setVisibility(View.GONE);
        } else {
            mUserNameView.addTextChangedListener(passwordWatcher);
        }

        // When checked, the first field shows plain text and the confirmation field and its
        // divider are hidden, so no second entry is needed. updateSubmitState runs again because
        // the list of required fields has just changed.
        mDisplayView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mPasswordFirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mPasswordSecond.setVisibility(View.GONE);
                mDivideView.setVisibility(View.GONE);
            } else {
                mPasswordFirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mPasswordSecond.setVisibility(View.VISIBLE);
                mDivideView.setVisibility(View.VISIBLE);
            }
            updateSubmitState();
        });
        if(registerType == 1) {
            mTitleView.setText(com.belrebex.base.R.string.register_complete);
        }else{
            mTitleView.setText(com.belrebex.base.R.string.login_set_password);
        }

        mPasswordFirst.addTextChangedListener(passwordWatcher);
        mPasswordSecond.addTextChangedListener(passwordWatcher);
    }

    protected TextWatcher passwordWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };


    /**
     * All spaces are stripped before the emptiness checks, so "   " counts as empty. Submit is
     * enabled only if the first password is non-empty, the second is non-empty while it is visible
     * (switch off), and the name is non-empty while its field is visible.
     */
    protected void updateSubmitState() {
        String password = mPasswordFirst.getText().toString().replace(" ", "");
        String passwordTwo = mPasswordSecond.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(password)) {
            mSubmitView.setEnabled(false);
        } else if (!mDisplayView.isChecked() && TextUtils.isEmpty(passwordTwo)) {
            mSubmitView.setEnabled(false);
        } else if (mUserNameView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mUserNameView.getText().toString().replaceAll(" ", ""))) {
            mSubmitView.setEnabled(false);
        } else {
            mSubmitView.setEnabled(true);
        }
    }

    @OnClick(R.id.pass)
    void pass() {
        goToMain();
    }

    @OnClick(R.id.next_step)
    void compelete() {
        // Spaces are removed before comparing and validating, so "ab cd1234" and "abcd1234" are
        // treated as the same password.
        String password = mPasswordFirst.getText().toString().replace(" ", "");
        String passwordTwo = mPasswordSecond.getText().toString().replace(" ", "");
        //判断同一个密码
        if (!mDisplayView.isChecked() && !password.equals(passwordTwo)) {
            showToast(getString(com.belrebex.base.R.string.two_password_different));
            return;
        }

        //至少8位，只能是字母和数字，且两者都要有
        String mPattern = "^(?![a-zA-Z]+$)(?![0-9]+$)[a-zA-Z0-9]{8,}$";
        if (!password.matches(mPattern)) {
            showToast(getString(com.belrebex.base.R.string.need_number_and_word));
            return;
        }

        // Existing-account path: the new password is sent together with the phone, userId and
        // check code. On success the user is logged in; on failure the progress dialog is closed.
        if (!TextUtils.isEmpty(userId)) {
            showProgressDialog();
            ManagerRegistry.getInstance().getLoginManager().verifyCheckCode(phone, userId, checkCode, password, CoreHelper.createGuardDevice(this), new SafeCallback<Void>(this) {
                @Override
                public void onDataSuccess(Void object) {

                    showSetPasswordDialog(password);
                }

                @Override
                public void onException(int errorcode, String errorMsg) {
                    super.onException(errorcode, errorMsg);
                    SetPasswordActivity.this.hideProgressDialog();
                }
            });
            // Stops here so the registration steps below never run for an existing account.
            return;
        }

        // Registration path: the name is checked only here, with its spaces removed first.
        String name = mUserNameView.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(name)) {
            showToast(getString(com.belrebex.base.R.string.name_not_null));
            return;
        }

        if (!DensityUtils.isValidName(name)) {
            showToast(getString(com.belrebex.base.R.string.name_not_good));
            return;
        }

        showProgressDialog();

        // Registers the new user with phone, name, password and check code; success logs in with
        // the same password and failure closes the progress dialog.
        ManagerRegistry.getInstance().getLoginManager().registerUser(phone, name, password, checkCode, CoreHelper.createGuardDevice(this), new SafeCallback<Void>(this) {
            @Override
            public void onDataSuccess(Void object) {
                showSetPasswordDialog(password);
            }

            @Override
            public void onException(int errorcode, String errorMsg) {
                super.onException(errorcode, errorMsg);
                SetPasswordActivity.this.hideProgressDialog();
            }
        });
    }

    /**
     * Closes the progress dialog and, if an auth token is already stored, clears the push tokens
     * before logging in with the phone and the password just set.
     */
    private void showSetPasswordDialog(String password) {
        hideProgressDialog();
        if (!TextUtils.isEmpty(LoginDataManager.getInstance().getAuthToken())) {
            LoginDataManager.getInstance().clearPushTokens(false);
        }
        loginWithGuardDevice(phone, password, false, false);
    }

    /**
     * Reports RESULT_OK to the caller that used start() before closing this screen.
     */
    private void goToMain() {
        MainActivity.start(this);
        setResult(RESULT_OK);
        finish();
    }
}
