/*
 * Completes a registration, a password setup or a code-only account step on top of
 * CodeBaseActivity's code input. The inherited loginType2 selects the mode. In modes 4 and 5 only
 * the code is needed: it is sent to the red-packet manager's verifyCode with "bindAccount" or to
 * unbindAccount, and the activity returns RESULT_OK with the type. In the other modes a password
 * is checked for match and format, then sent through verifyCheckCode when a userId is present or
 * through registerUser together with a user name. Text watchers call onCodeChanged to enable the
 * submit button, and a successful password step logs in through the inherited
 * loginWithGuardDevice.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.eventbus.EventPacketUserInfoChange;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class RegisterActivity extends CodeBaseActivity {
    @BindView(R.id.register_passwod_1)
    EditText mPasswordFirst;
    @BindView(R.id.register_passwod_2)
    EditText mPasswordSecond;
    @BindView(R.id.register_username)
    EditText mUserNameView;
    @BindView(R.id.password_layout)
    View passwordLayout;

    @BindView(R.id.name_devide_1)
    View devide1;
    @BindView(R.id.name_devide_2)
    View devide2;

    @BindView(R.id.display_password)
    SwitchButton mDisplayView;
    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;
    @BindView(com.belrebex.base.R.id.next_step)
    CustomizedButton mSubmitView;
    @BindView(R.id.divider)
    View mDivideView;

    @BindView(R.id.more_layout)
    LinearLayout moreLayout;

    /**
     * Started for a result with request code 111. The phone, userId and type extras are written
     * here for the inherited setup to read.
     */
    public static void start(Activity activity, String phone, String userId, int loginType) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("userId", userId);
        intent.putExtra("type", loginType);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        // Binding must come after setContentView, so the views exist, and before setupViews, which
        // uses the bound fields.
        ButterKnife.bind(this);

        initBack();

        showPhoneNumber();

        setupViews();

        // The button stays disabled until onCodeChanged, run by the text watchers and the display
        // switch, finds the required fields filled.
        mSubmitView.setEnabled(false);
    }

    private void setupViews() {
        // In the code-only modes the code is requested as soon as the screen opens, and the extra
        // layout is hidden.
        if (loginType2 == 4 || loginType2 == 5) {
            requestCode(false);
            moreLayout.setVisibility(View.GONE);
            mSubmitView.setText(com.belrebex.base.R.string.confirm);
        } else {
            // With a userId the name input and its dividers are hidden. onCodeChanged then stops
            // requiring a name, because it checks the name only while that view is visible.
            if (!TextUtils.isEmpty(userId)) {
                mUserNameView.setVisibility(View.GONE);
                devide1.setVisibility(View.GONE);
                devide2.setVisibility(View.GONE);
            } else {
                mUserNameView.addTextChangedListener(codeTextWatcher);
                moreLayout.setVisibility(View.VISIBLE);
                mSubmitView.setText(com.belrebex.base.R.string.complete);
            }
        }

        // With the switch on, the first field shows plain text and the confirm field is hidden, so
        // neither onCodeChanged nor complete compares against it. onCodeChanged runs again because
        // that requirement has just changed.
        mDisplayView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPasswordFirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPasswordSecond.setVisibility(View.GONE);
                    mDivideView.setVisibility(View.GONE);
                } else {
                    mPasswordFirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPasswordSecond.setVisibility(View.VISIBLE);
                    mDivideView.setVisibility(View.VISIBLE);
                }
                onCodeChanged();
            }
        });

        if (loginType2 == 1) {
            mTitleView.setText(com.belrebex.base.R.string.register_complete);
        } else {
            if (loginType2 == 4 || loginType2 == 5) {
                mTitleView.setText(com.belrebex.base.R.string.login_set_code);
            } else {
                mTitleView.setText(com.belrebex.base.R.string.login_set_password);
            }
        }

        mPasswordFirst.addTextChangedListener(codeTextWatcher);
        mPasswordSecond.addTextChangedListener(codeTextWatcher);
    }

    @Override
    protected void onCodeChanged() {
        // Spaces are stripped before each emptiness check, so input made only of spaces counts as
        // empty. Example: in a password mode with the switch off, pwdOne "abc12345", an empty
        // confirm field and code "1234" keep the button disabled. Turning the switch on enables it
        // if the name is hidden or filled.
        boolean enable = false;
        if (loginType2 == 4 || loginType2 == 5) {
            String code = mCodeView.getText().toString().replace(" ", "");
            enable = !TextUtils.isEmpty(code);
        } else {
            String pwdOne = mPasswordFirst.getText().toString().replace(" ", "");
            String pwdSec = mPasswordSecond.getText().toString().replace(" ", "");
            String code = mCodeView.getText().toString().replace(" ", "");
            if (!TextUtils.isEmpty(pwdOne) && !TextUtils.isEmpty(code) && (mDisplayView.isChecked() || !TextUtils.isEmpty(pwdSec))) {
                if (mUserNameView.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(mUserNameView.getText().toString().replaceAll(" ", ""))) {
                    enable = true;
                }
            }
        }

        mSubmitView.setEnabled(enable);
    }

    @OnClick(com.belrebex.base.R.id.next_step)
    void complete() {
        if (loginType2 == 4 || loginType2 == 5) {
            String code = mCodeView.getText().toString().replace(" ", "");
            showProgressDialog();
            // Mode 5 clears the saved red-packet user info and posts EventPacketUserInfoChange
            // before returning. Mode 4 records BIND_ACCOUNT and only verifies the code.
            if (loginType2 == 5) {
                mCompositeSubscription.add(ManagerRegistry.getInstance().getRedPacketManager().unbindAccount(code)
                        .compose(RxTransformers.completableIoToMain())
                        .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                RedPacketUtils.saveUserInfo(null);
                                EventBus.getDefault().post(new EventPacketUserInfoChange());
                                hideProgressDialog();
                                Intent intent = new Intent();
                                intent.putExtra("type", loginType2);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                                // ErrorMapper hands the lambda a code and a message, and only the
                                // message is shown as a toast.
                                ErrorMapper.handleError(e, (code1, message) -> showToast(message));
                            }
                        }));
            } else {
                EventTracker.onEvent(AnalyticsEvents.BIND_ACCOUNT);
                mCompositeSubscription.add(ManagerRegistry.getInstance().getRedPacketManager().verifyCode(code, "bindAccount")
                        .compose(RxTransformers.completableIoToMain())
                        .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                hideProgressDialog();
                                Intent intent = new Intent();
                                intent.putExtra("type", loginType2);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideProgressDialog();
                                ErrorMapper.handleError(e, (code1, message) -> showToast(message));
                            }
                        }));
            }
        } else {
            String pwdOne = mPasswordFirst.getText().toString().replace(" ", "");
            String pwdSec = mPasswordSecond.getText().toString().replace(" ", "");
            String code = mCodeView.getText().toString().replace(" ", "");
            // The match check applies only while the confirm field is visible. It runs before the
            // format check, so a mismatch is reported first.
            if (!mDisplayView.isChecked() && !pwdOne.equals(pwdSec)) {
                showToast(getString(com.belrebex.base.R.string.two_password_different));
                return;
            }

            // Requires at least 8 ASCII letters or digits, and neither all letters nor all digits.
            // "abc12345" passes, "abcdefgh" and "12345678" fail, and "abc_1234" fails on the
            // underscore. Spaces are already removed, so "abc 12345" is checked as "abc12345".
            if (!pwdOne.matches("^(?![a-zA-Z]+$)(?![0-9]+$)[a-zA-Z0-9]{8,}$")) {
                showToast(getString(com.belrebex.base.R.string.need_number_and_word));
                return;
            }

            if (!TextUtils.isEmpty(userId)) {
                showProgressDialog();
                verifyCodeService.verifyCheckCode(phone, userId, code, pwdOne, CoreHelper.createGuardDevice(this), new SafeCallback<Void>(this) {

                    @Override
                    public void onDataSuccess(Void result) {
                        loginAfterRegister(pwdOne);
                    }

                    @Override
                    public void onException(int errCode, String errMsg) {
                        // On failure the dialog closes and the screen stays open, so the user can
                        // correct the input and submit again.
                        super.onException(errCode, errMsg);
                        hideProgressDialog();
                    }
                });
            } else {
                String username = mUserNameView.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(username)) {
                    showToast(getString(com.belrebex.base.R.string.name_not_null));
                    return;
                }

                if (!DensityUtils.isValidName(username)) {
                    showToast(getString(com.belrebex.base.R.string.name_not_good));
                    return;
                }
                showProgressDialog();
                verifyCodeService.registerUser(phone, username, pwdOne, code, CoreHelper.createGuardDevice(this), new SafeCallback<Void>(this) {

                    @Override
                    public void onDataSuccess(Void result) {
                        loginAfterRegister(pwdOne);
                    }

                    @Override
                    public void onException(int errCode, String errMsg) {
                        super.onException(errCode, errMsg);
                        hideProgressDialog();
                    }
                });


            }
        }
    }

    /**
     * Closes the dialog opened by complete and, if a session is already active, clears its push
     * tokens. It then logs in with isRemember false and encriped false. loginWithGuardDevice
     * therefore encrypts the password, and the saved account keeps an empty password.
     */
    private void loginAfterRegister(String password) {
        hideProgressDialog();
        if (LoginDataManager.getInstance().isLoggedIn()) {
            LoginDataManager.getInstance().clearPushTokens(false);
        }
        loginWithGuardDevice(phone, password, false, false);
    }

}
