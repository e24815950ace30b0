/*
 * Drives the phone-and-password login screen. It prefills the last account and any saved password,
 * shows the saved avatar and name for a complete phone number, enables submit only when both
 * fields have text, and hands the credentials and the remember flag to loginWithNetworkCheck.
 * onCreate may leave at once for MainActivity when an auth token exists and no fromWhere extra was
 * passed. Otherwise it loads savedAccounts, a phone-to-password map the watchers read, before
 * initViews attaches the watchers and fills the fields. A layout listener and a Handler switch
 * between a full header and a compact title row as the keyboard opens and closes.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.file.EventTracker;

public class LoginActivity extends LoginBaseActivity implements View.OnClickListener {
    @BindView(com.belrebex.uban.R.id.rlLoginContainer)
    View llLoginContainer;
    @BindView(com.belrebex.uban.R.id.title_layout)
    View mTitleLayout;
    @BindView(com.belrebex.uban.R.id.title_userhead)
    AvatarImageView mTitleHeader;
    @BindView(com.belrebex.uban.R.id.title_username)
    TextView mTitleName;
    @BindView(R.id.content_layout)
    View mContentLayout;
    @BindView(com.belrebex.uban.R.id.userhead)
    AvatarImageView mUserIcon;
    @BindView(com.belrebex.uban.R.id.username)
    TextView mNameView;
    @BindView(com.belrebex.uban.R.id.tvPhone)
    EditText mEtPhone;
    @BindView(com.belrebex.uban.R.id.clear_phone_number)
    ImageView mClearPhoneContentBtn;
    @BindView(com.belrebex.uban.R.id.tvPasswd)
    EditText mEtPasswd;
    @BindView(com.belrebex.uban.R.id.clear_password_content)
    ImageView mClearPasswordContentBtn;
    @BindView(com.belrebex.uban.R.id.ib_submit)
    CustomizedButton submit;
    @BindView(com.belrebex.uban.R.id.remember_passwd)
    TextView mRememberPasswordBtn;
    /**
     * Starts true to match the checked glyph that initViews shows; clickRemember flips it and
     * clickSubmit passes it on.
     */
    private boolean rememberPassword = true;
    String lastAccount;

    /**
     * Passes no extras, so onCreate goes straight to MainActivity whenever an auth token is
     * stored.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取登陆页面，已经填充电话号码内容
     */
    public static void startWithPhone(Context context, String fromWhere, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP closes the activities above an existing LoginActivity in the task. A non-empty
        // fromWhere keeps the form open even when a token exists, and onCreate clears the
        // remembered account info. The phone extra prefills the field.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }


    /**
     * With no fromWhere, a stored token still sends the user to MainActivity. onCreate keeps the
     * message in forwardMessage either way.
     */
    public static void startForForward(Context context, ForwardMessageVo forwardMessageVo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("messageVo", forwardMessageVo);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String authInfo = LoginDataManager.getInstance().getAuthToken();
        forwardMessage = getIntent().getParcelableExtra("messageVo");
        loginType = getIntent().getStringExtra("fromWhere");
        // Both conditions must hold to skip the form. Returning right after finish keeps the rest
        // of onCreate from touching views and preferences. For example, startWithPhone with a
        // non-empty fromWhere still shows the form even when a token exists.
        if (!TextUtils.isEmpty(authInfo) && TextUtils.isEmpty(loginType)) {
            MainActivity.start(this);
            finish();
            return;
        }
        resetUserHead();
        // This tests for null, not emptiness, so an empty fromWhere extra still clears the
        // remembered info even though it does not block the skip above.
        if (loginType != null) {
            //清除登录信息
            PrefsManager.getStore().putString("rememberedAccountInfo", "");
        }
        PrefsManager.getStore().edit().remove("user_tab").apply();
        handLockAccount = getIntent().getStringExtra("phone");
        // Must be loaded before initViews, because fillLastAccount and the phone watcher look
        // passwords up in this map.
        savedAccounts = DensityUtils.getSavedAccounts();
        initViews();
        initDependencies();
        // The disconnect runs on a background thread so onCreate is not blocked, and it runs only
        // when a connection is open.
        if (ConnectHolder.getInstance().isConnected()) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    ConnectHolder.getInstance().disconnect();
                }
            });
        }
    }

    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_white);
    }

    /**
     * Created during activity construction, so it uses the main thread's looper and may touch
     * views. Message 0 means the keyboard is open and shows the compact title row; message 1
     * restores the full header. The isFinished check stops a delayed message from changing views
     * after the screen is done.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinished()) {
                return;
            }
            switch (msg.what) {
                case 0: {
                    mContentLayout.setVisibility(View.GONE);
                    mTitleLayout.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEtPhone.getLayoutParams();
                    // 25 dp is converted to pixels by screen density, for example 50 px at density
                    // 2. This replaces the dimension that message 1 restores.
                    lp.topMargin = DensityUtils.dp2px(LoginActivity.this, 25);
                    mEtPhone.setLayoutParams(lp);
                }
                break;
                case 1: {
                    mContentLayout.setVisibility(View.VISIBLE);
                    mTitleLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mEtPhone.getLayoutParams();
                    lp.topMargin = getResources().getDimensionPixelOffset(
                            R.dimen.login_et_margin_top);
                    mEtPhone.setLayoutParams(lp);
                }
                break;
                default:
                    break;
            }
        }
    };

    public void initViews() {

        // Listeners are attached before fillLastAccount so that its setText calls run through the
        // watchers.
        mEtPhone.setOnFocusChangeListener(phoneFocusListener);
        mEtPhone.addTextChangedListener(phoneTextWatcher);
        mEtPasswd.setOnFocusChangeListener(passwordFocusListener);
        mEtPasswd.addTextChangedListener(passwordTextWatcher);
        mRememberPasswordBtn.setText(R.string.icon_font_denglu_xuanzhong);
        fillLastAccount();
        // A phone from startWithPhone replaces the last account filled above. setText fires
        // phoneTextWatcher, which clears the password; an 11-character value then loads its saved
        // password and avatar.
        if (!TextUtils.isEmpty(handLockAccount)) {
            mEtPhone.setText(handLockAccount);
            mEtPhone.setSelection(mEtPhone.getText().toString().length());
        }
        // This call is needed here because, if fillLastAccount set no text, no watcher has run
        // yet.
        updateSubmitState();
        llLoginContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Each layout pass cancels pending messages and posts a new one after 200
                        // ms, so during a burst of passes only the last state is applied. The
                        // keyboard counts as open when the root is taller than the container by at
                        // least 100 dp. At density 3 the threshold is 300 px, so a 2400 px root
                        // over a 1500 px container gives 900 and posts message 0.
                        handler.removeMessages(0);
                        handler.removeMessages(1);
                        int heightDiff = llLoginContainer.getRootView().getHeight()
                                - llLoginContainer.getHeight();
                        boolean visible = heightDiff >= 100
                                * getResources().getDisplayMetrics().density;
                        if (visible) {
                            handler.sendEmptyMessageDelayed(0, 200);
                        } else {
                            handler.sendEmptyMessageDelayed(1, 200);
                        }
                    }
                });
    }

    /**
     * The phone text is set first: its watcher clears the password, and the saved password is
     * written afterwards so it stays.
     */
    void fillLastAccount() {
        lastAccount = PrefsManager.getStore().getString("lastestLoginAccount");
        if (lastAccount != null) {
            mEtPhone.setText(lastAccount);
            mEtPhone.setSelection(mEtPhone.getText().toString().length());
            // The loop only finds the entry equal to lastAccount. An empty saved password leaves
            // the field empty, because both branches of the phone watcher clear it.
            Set<String> keys = savedAccounts.keySet();
            for (String key : keys) {
                if (key.equals(lastAccount)) {
                    String password = savedAccounts.get(lastAccount);
                    if (!TextUtils.isEmpty(password)) {
                        mEtPasswd.setText(password);
                    }
                }
            }
        }
    }

    public void initDependencies() {
        UiHelper.isCaiyun();
    }

    /**
     * Every password change, including the setText calls made by the watchers, re-evaluates the
     * submit button.
     */
    TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * 监听电话号输入，调整字体
     * 输入完毕后调整用户头像和名字
     */
    TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The field is bold only while it has text, so the hint shows in the normal face.
            if (TextUtils.isEmpty(editable.toString())) {
                mEtPhone.setTypeface(Typeface.DEFAULT);
            } else {
                mEtPhone.setTypeface(Typeface.DEFAULT_BOLD);
            }
            String phone = mEtPhone.getText().toString();
            updateSubmitState();
            // The length is taken from the raw text, spaces included. '123 4567 8901' has 13
            // characters and takes the else branch, which clears the password and avatar.
            if (phone.length() == 11) {
                // Cleared first so a password loaded for a previous number is not kept when this
                // number has none saved.
                mEtPasswd.setText("");
                Set<String> keys = savedAccounts.keySet();
                for (String key : keys) {
                    if (key.equals(phone)) {
                        String password = savedAccounts.get(phone);
                        if (!TextUtils.isEmpty(password)) {
                            mEtPasswd.setText(password);
                        }
                    }
                }
                showSetPasswordDialog(phone);
            } else {
                // Any other length drops the password and shows the default avatar, so shortening
                // a complete number also discards its password.
                mEtPasswd.setText("");
                resetUserHead();
            }
        }
    };

    /**
     * 根据手机号显示已保存的头像和名字，
     * 没有保存时显示默认头像
     */
    void showSetPasswordDialog(String phone) {
        String url = PrefsManager.getStore().getStringFromFile(this, "users", phone, "");
        if (!TextUtils.isEmpty(url)) {
            String head = url.split("-")[0];
            String name = "";
            if (url.split("-").length > 1) {
                name = url.split("-")[1];
            }
            mUserIcon.setUserAvatar(name, head);
            // The large header shows a fixed greeting, while the compact title shows the saved
            // name.
            mNameView.setText("欢迎回来");
            mTitleHeader.setUserAvatar(name, head);
            mTitleName.setText(name);
        } else {
            resetUserHead();
        }
    }

    /**
     * 手机号输入框获得焦点
     */
    View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The clear button shows only while the field is focused with non-blank text. Its
            // visibility is recomputed here and by the clear buttons, not on each keystroke.
            mClearPhoneContentBtn.setVisibility(hasFocus
                    && mEtPhone.getText().toString().trim().length() > 0 ? View.VISIBLE
                    : View.GONE);
            if (hasFocus) {
                mEtPhone.setHint("");
            } else {
                mEtPhone.setHint(getString(R.string.hint_plz_enter_phone_number));
            }
        }
    };

    View.OnFocusChangeListener passwordFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mClearPasswordContentBtn.setVisibility(hasFocus
                    && mEtPasswd.getText().toString().trim().length() > 0 ? View.VISIBLE
                    : View.GONE);
            if (hasFocus) {
                mEtPasswd.setHint("");
            } else {
                mEtPasswd.setHint(getString(R.string.hint_plz_enter_passwd));
            }
        }
    };

    /**
     * Restores the default image and the app name in both the full header and the compact title.
     */
    private void resetUserHead() {
        mUserIcon.setImageDrawable(getResources().getDrawable(R.drawable.default_userhead));
        mNameView.setText(getResources().getString(com.belrebex.uban.R.string.app_name));
        mTitleHeader.setImageDrawable(getResources().getDrawable(R.drawable.default_userhead));
        mTitleName.setText(getResources().getString(com.belrebex.uban.R.string.app_name));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 111 closes this screen; all other results are
        // ignored.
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
     * Phone length counts the raw text, but the password is trimmed. A password of three spaces
     * gives 0 and disables submit, while a phone of one space still counts.
     */
    void updateSubmitState() {
        int len1 = mEtPhone.getText().toString().length();
        int len2 = mEtPasswd.getText().toString().trim().length();
        if (len1 > 0 && len2 > 0) {
            submit.setEnabled(true);
        } else {
            submit.setEnabled(false);
        }
    }

    @OnClick(com.belrebex.uban.R.id.RelativeLayoutBottom)
    void clickRemember() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_REMEMBER_PASSWORD);
        // The flag is read only at submit time; here the icon is just updated to match it.
        rememberPassword = !rememberPassword;
        updateRememberIcon();
    }


    @OnClick(com.belrebex.uban.R.id.rlLoginContainer)
    void clickAll() {
        // Tapping the background outside the fields closes the keyboard.
        hideKeyBoard();
    }

    private void updateRememberIcon() {
        if (rememberPassword) {
            mRememberPasswordBtn.setText(R.string.icon_font_denglu_xuanzhong);
        } else {
            // The off state is shown by empty text rather than a different glyph.
            mRememberPasswordBtn.setText("");
        }
    }


    @OnClick(com.belrebex.uban.R.id.ib_submit)
    void clickSubmit() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_LOGIN);
        // Spaces are removed from the phone and the password is trimmed, so '123 4567 8901' is
        // sent as '12345678901'.
        String phone = mEtPhone.getText().toString().replace(" ", "");
        String password = mEtPasswd.getText().toString().trim();
        loginWithNetworkCheck(phone, password, rememberPassword);
    }

    @OnClick(com.belrebex.uban.R.id.clear_phone_number)
    void clickClearPhone() {
        // setText fires the phone watcher, which also clears the password and resets the avatar.
        mEtPhone.setText("");
        mClearPhoneContentBtn.setVisibility(View.GONE);
    }

    @OnClick(com.belrebex.uban.R.id.clear_password_content)
    void clickClearPsw() {
        // setText fires the password watcher, which disables submit.
        mEtPasswd.setText("");
        mClearPasswordContentBtn.setVisibility(View.GONE);
    }
}
