/*
 * Signs a user in to a mail account from an address and password and then links the new account to
 * the organizations the user ticked. Startup reads the intent extras and fills the address, either
 * from the extras or from candidate addresses loaded in the background. Each address change
 * rebuilds the domain suggestions and the organization checkboxes. The checkedOrgs map is shared
 * state: bindOrganization seeds it, CheckedOrgListener updates it on each toggle, and
 * collectSelectedOrgIds reads it both after a successful login and when the manual settings screen
 * opens after a failure. A login runs requestMailConfig, then loginWithConfig, then
 * bindOrganizations, then navigateAfterLogin.
 */
package com.belrebex.mail.activity.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.setup.adapter.EditTextDropAdapter;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.AddressValidator;
import com.belrebex.mail.vo.MailConfigResult;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginForMailActivity extends MailBaseActivity {

    @BindView(R.id.ib_submit)
    CustomizedButton loginBtn;
    @BindView(com.belrebex.base.R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.clear_btn)
    ImageView clearBtn;
    @BindView(R.id.clear_password_btn)
    ImageView clearPasswordBtn;
    @BindView(R.id.drop_list)
    ListView dropList;
    @BindView(R.id.bind_layout)
    LinearLayout bindLayout;
    @BindView(R.id.bind_cb)
    CheckBox bindCb;
    @BindView(com.belrebex.base.R.id.org_name_tv)
    TextView orgNameTv;
    @BindView(R.id.bind_iv)
    ImageView bind_iv;

    /**
     * Defaults to -1 when the extra is absent; the value 1 makes navigateAfterLogin finish with
     * RESULT_OK instead of opening folder screens.
     */
    private int loginType;
    /**
     * When non-empty after login, the compose screen opens for these entries, and this wins over
     * loginType and goToFolder.
     */
    private ArrayList<String> toUserList;
    /**
     * Initial backing list handed to the dropdown adapter; later contents arrive through setItems.
     */
    private ArrayList<String> dropItems = new ArrayList<>();
    /**
     * 邮箱下拉
     */
    private EditTextDropAdapter dropAdapter;

    String errorMessage;
    String helpUrl;
    private CommonDialog errorDialog;

    private MailManager mailManager;

    /**
     * Holds the list returned by excludeBound, and the bind_iv toggle shows it in the dropdown.
     */
    private List<String> candidateEmails = new ArrayList<>(); //最优先匹配的邮箱地址
    /**
     * Keyed by checkbox instance, so each box contributes at most one organization;
     * refreshBindOptions replaces the whole map on every call.
     */
    private Map<CheckBox, OrganizationVo> checkedOrgs = new HashMap<>();//选中的组织

    /**
     * Stays true unless the starting intent sets the extra to false, and then successful logins
     * skip the folder or account list screens.
     */
    private boolean goToFolder = true;

    private String qqHelpUrl = "http://service.mail.qq.com/cgi-bin/help?subtype=1&&id=14&&no=1000898";
    private String netEaseFaqUrl = "http://help.mail.163.com/faqDetail.do?code=d7a5dc8471cd0c0e8b4b8f4f8e49998b374173cfe9171305fa1ce630d7f67ac22dc0e9af8168582a";
    private String qqHelpUrlAlt = "http://service.mail.qq.com/cgi-bin/help?subtype=1&&no=1001256&&id=28";

    /**
     * Prefills the address; onCreate applies it only when it is non-empty.
     */
    public static void startWithAddress(Context context, String address, int loginType) {
        Intent intent = new Intent(context, LoginForMailActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("loginType", loginType);
        context.startActivity(intent);
    }

    /**
     * With loginType 1 the caller gets RESULT_OK once a login succeeds, because navigateAfterLogin
     * sets it before finishing.
     */
    public static void startForResult(Activity context, int loginType, int requestCode) {
        Intent intent = new Intent(context, LoginForMailActivity.class);
        intent.putExtra("loginType", loginType);

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * With loginForRoute set, existing accounts bypass this screen; in that branch, when
     * preferences are null, context is cast to Activity and finished, so callers there must pass
     * an Activity.
     */
    public static void startOrRoute(Context context, boolean loginForRoute, boolean goToFolder) {
        Intent intent = null;
        //有登录态，直接跳转
        if (loginForRoute) {
            if (PrefsManager.getInstance().getPreferences() == null) {
                ((Activity) context).finish();
                return;
            }

            List<Account> accounts = MailManager.getInstance().getAccounts();
            // One account opens its folder list, several open the account list, and none falls
            // through to this login screen.
            if (accounts.size() == 1) {
                FolderListActivity.start(context, accounts.get(0), true);
                return;
            } else if (accounts.size() > 1) {
                AccountList.start(context);
                return;
            } else {
                intent = new Intent(context, LoginForMailActivity.class);
            }
        } else {
            //没登录态，先登录
            intent = new Intent(context, LoginForMailActivity.class);
        }
        // Only goToFolder is passed on this path, so loginType reads back as -1 and no recipients
        // are set.
        intent.putExtra("goToFolder", goToFolder);
        context.startActivity(intent);
    }

    public static void startWithRecipients(Context context, List<String> toUserList) {
        Intent intent = new Intent(context, LoginForMailActivity.class);
        // Copied into a new ArrayList because the extra accepts only an ArrayList and the caller
        // may pass any List.
        intent.putStringArrayListExtra("toUserList", new ArrayList<>(toUserList));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_mail_activity);
        ButterKnife.bind(this);

        mailManager = MailManager.getInstance();
        loginType = getIntent().getIntExtra("loginType", -1);
        toUserList = getIntent().getStringArrayListExtra("toUserList");
        goToFolder = getIntent().getBooleanExtra("goToFolder", true);

        String address = getIntent().getStringExtra("address");
        // fillUsername bypasses the text watcher, so no suggestions or organization rows are built
        // here; the candidate callback in setupViews may later overwrite this address.
        if (!TextUtils.isEmpty(address)) {
            fillUsername(usernameEt, address);
        }

        setupViews();
    }

    private void setupViews() {
        usernameEt.addTextChangedListener(usernameWatcher);
        passwordEt.addTextChangedListener(passwordWatcher);
        // A touch outside the fields moves focus to the password box and hides the dropdown;
        // returning false leaves the touch unconsumed.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                passwordEt.setFocusable(true);
                passwordEt.setFocusableInTouchMode(true);
                passwordEt.requestFocus();
                dropList.setVisibility(View.GONE);
                return false;
            }
        });

        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits from the keyboard only when the button is enabled, so the keyboard path
                // keeps the same address and password checks as a tap.
                if (actionId == EditorInfo.IME_ACTION_DONE && loginBtn.isEnabled()) {
                    requestMailConfig();
                }

                return false;
            }
        });

        dropAdapter = new EditTextDropAdapter(this, dropItems);
        dropList.setAdapter(dropAdapter);
        dropList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dropList.setVisibility(View.GONE);
                EditTextDropAdapter mAdapter = (EditTextDropAdapter) parent.getAdapter();
                if (mAdapter != null) {
                    String address = mAdapter.getItemText(position);
                    fillUsername(usernameEt, address);
                    refreshBindOptions(address);
                }

                updateLoginButton();
            }
        });

        //如果手机有支持多账号登录的，处理填充
        mailManager.loadCandidateAddresses(new SafeCallback<List<String>>(this) {
            @Override
            public void onDataSuccess(List<String> result) {
                // excludeBound edits result in place and returns that same list, so the size
                // checks below count only addresses without an existing account.
                candidateEmails = excludeBound(result);
                String candidateEmail = "";
                if (result != null && result.size() > 0) {
                    // The dropdown toggle appears only with two or more unbound candidates; a
                    // single one is already filled in.
                    if (result.size() == 1) {
                        bind_iv.setVisibility(View.GONE);
                    } else {
                        bind_iv.setVisibility(View.VISIBLE);
                    }
                    candidateEmail = candidateEmails.get(0);
                    fillUsername(usernameEt, candidateEmail);
                } else {
                    bind_iv.setVisibility(View.GONE);
                }
                // Runs in both branches so the organization rows match whichever address ended up
                // in the field.
                refreshBindOptions(candidateEmail);
            }
        });

        // Sets the initial enabled state, since fillUsername does not call updateLoginButton.
        updateLoginButton();
    }

    /**
     * 排除已经登录过的邮箱地址
     *
     * @param result 回调获取到的邮箱地址
     * @return 未登录的邮箱地址
     */
    private List<String> excludeBound(List<String> result) {
        // Matches are gathered first and removed after the loop, because removing inside a
        // for-each would throw ConcurrentModificationException; for example [a, b] with a already
        // logged in becomes [b].
        List<String> removed = new ArrayList<>();
        for (String emailAddress : result) {
            Account account = mailManager.getAccount(emailAddress);
            if (account != null) {
                removed.add(emailAddress);
            }
        }
        result.removeAll(removed);

        return result;
    }

    /**
     * Every caller passes usernameEt, and the watcher is detached around setText so the
     * programmatic fill does not rebuild suggestions or reset the organization rows; the cursor
     * goes to the end and the clear button is shown directly because the watcher's own handling
     * was skipped.
     */
    private void fillUsername(EditText editText, String address) {
        usernameEt.removeTextChangedListener(usernameWatcher);
        editText.setText(address);
        editText.setSelection(address.length());
        usernameEt.addTextChangedListener(usernameWatcher);
        clearBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 根据输入拼接可选的邮箱域名后缀
     *
     * @return 候选邮箱地址列表
     */
    private ArrayList<String> buildDomainSuggestions(String userName) {
        ArrayList<String> lists = new ArrayList<String>();
        String[] domains = this.getResources().getStringArray(R.array.auto_complete_domin);
        // Input without "@" gets each resource domain appended, for example "bob" gives "bob" plus
        // each entry. "bob@" splits to one part because String.split drops trailing empty strings,
        // so every domain is offered. "bob@ex" keeps only the domains that contain "@ex". Only the
        // first two parts are used, so "a@b@c" filters on "b".
        if (userName.contains("@")) {
            String[] strArray = userName.split("@");
            if (strArray.length == 1) {
                for (int i = 0; i < domains.length; i++) {
                    lists.add(strArray[0] + domains[i]);
                }
            } else if (strArray.length > 1) {
                for (String domain : domains) {
                    if (domain.contains("@" + strArray[1])) {
                        lists.add(strArray[0] + domain);
                    }
                }
            }
        } else {
            for (int i = 0; i < domains.length; i++) {
                lists.add(userName + domains[i]);
            }
        }
        return lists;
    }

    /**
     * A single organization reuses the static checkbox and label from the layout. Any other count,
     * including zero, inflates one row per organization into bindLayout, with a gray background
     * above three rows and a white one otherwise.
     */
    private void refreshBindOptions(String candidateEmail) {
        bindLayout.removeAllViews();
        // A fresh map drops the boxes of rows that were just removed; the reused
        // single-organization box keeps its checked state across calls, which is why
        // bindOrganization treats it separately.
        checkedOrgs = new HashMap<>();
        List<OrganizationVo> organizationVoList = LoginDataManager.getInstance().getMyOrgs();
        if (organizationVoList.size() == 1) {
            orgNameTv.setText(R.string.mail_sync_information);
            orgNameTv.setLines(1);
            bindCb.setVisibility(View.VISIBLE);

            OrganizationVo organizationVo = organizationVoList.get(0);
            bindOrganization(organizationVo, candidateEmail, bindCb, orgNameTv, true);
        } else {
            if (organizationVoList.size() > 3) {
                bindLayout.setBackgroundColor(getResources().getColor(R.color.c_gray1));
            } else {
                bindLayout.setBackgroundColor(getResources().getColor(R.color.c_white));
            }
            orgNameTv.setText(R.string.mail_sync_information_tip);
            orgNameTv.setLines(2);
            bindCb.setVisibility(View.GONE);

            for (OrganizationVo organizationVo : organizationVoList) {
                View inflate = LayoutInflater.from(this).inflate(R.layout.login_bind_org_item, null);
                CheckBox cb = (CheckBox) inflate.findViewById(R.id.bind_cb);
                // This local shadows the orgNameTv field, which is only the label for the
                // single-organization case.
                TextView orgNameTv = (TextView) inflate.findViewById(com.belrebex.base.R.id.org_name_tv);
                orgNameTv.setText(organizationVo.name);

                bindOrganization(organizationVo, candidateEmail, cb, orgNameTv, false);
                bindLayout.addView(inflate);
            }
        }
    }

    /**
     * logMV31 is true only on the single-organization path, so only unchecking that box reports
     * the uncheck analytics event.
     */
    private void bindOrganization(OrganizationVo organizationVo, String candidateEmail, CheckBox cb, TextView orgNameTv, boolean logMV31) {
        cb.setOnCheckedChangeListener(new CheckedOrgListener(cb, organizationVo, logMV31));
        // The org whose stored email equals the address is shown locked and never enters
        // checkedOrgs here; only the other orgs are added (the reused single-org box only while
        // ticked), and their listener removes them again when unchecked.
        if (isOrgEmailMatch(organizationVo.id, candidateEmail)) {
            cb.setEnabled(false);
            cb.setBackgroundResource(com.belrebex.base.R.drawable.checkbox_cant_cancle);
            orgNameTv.setTextColor(getResources().getColor(R.color.c_gray4));
        } else {
            cb.setEnabled(true);
            cb.setBackgroundResource(R.drawable.login_remember_passwd_bg);
            if (cb != bindCb || cb.isChecked()) {
                checkedOrgs.put(cb, organizationVo);
            }
            orgNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Enabled only when AddressValidator accepts the address and the password is non-empty; every
     * text change and dropdown pick funnels through here.
     */
    private void updateLoginButton() {

        String userName = usernameEt.getText().toString();
        String password = passwordEt.getText().toString();

        if (AddressValidator.isValidAddress(userName) && !TextUtils.isEmpty(password)) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }

    private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the address also clears the password and removes the organization rows and
            // dropdown, so a new address starts from scratch.
            if (!TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.VISIBLE);
                dropAdapter.setItems(buildDomainSuggestions(s.toString()));
                dropList.setVisibility(View.VISIBLE);
            } else {
                passwordEt.setText("");
                bindLayout.removeAllViews();
                clearBtn.setVisibility(View.GONE);
                dropList.setVisibility(View.GONE);
            }
            // Runs for empty text too, which rebuilds the rows just removed and resets checkedOrgs
            // for the current address.
            refreshBindOptions(s.toString());

            updateLoginButton();
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                clearPasswordBtn.setVisibility(View.VISIBLE);
            } else {
                clearPasswordBtn.setVisibility(View.GONE);
            }

            updateLoginButton();
        }
    };

    /**
     * Clicks on the label and checkbox are bound here but handled nowhere in this switch; a
     * checkbox state change reaches CheckedOrgListener instead.
     */
    @OnClick({R.id.back, R.id.ib_submit, R.id.help_iv, R.id.clear_btn, R.id.clear_password_btn,
            R.id.bind_iv, com.belrebex.base.R.id.org_name_tv, R.id.bind_cb})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.clear_btn:
                usernameEt.setText("");
                break;

            case R.id.clear_password_btn:
                passwordEt.setText("");
                break;

            case R.id.bind_iv:
                // Toggles the dropdown; opening it swaps the suggestions for a copy of the
                // candidate addresses and marks the current address as selected.
                if (dropList.getVisibility() == View.VISIBLE) {
                    dropList.setVisibility(View.GONE);
                } else {
                    dropAdapter.setItems(new ArrayList<>(candidateEmails));
                    dropAdapter.setSelectedText(usernameEt.getText().toString());
                    dropList.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.help_iv:
                CommonWebViewActivity.startWithTitle(this, "https://static.mailhelp.example/FAQ/jtcy/umail.html",
                        getString(com.belrebex.base.R.string.chat_mail));
                break;

            case com.belrebex.base.R.id.org_name_tv:
            case R.id.bind_cb:
                break;
            case R.id.ib_submit:
                EventTracker.onEvent(AnalyticsEvents.MAIL_LOGIN_CLICK);
                requestMailConfig();
                break;
        }
    }

    private void showLoginError(int type) {
        String username = usernameEt.getText().toString().toLowerCase();//把用户名的大写字母换成小写字母

        // helpUrl and errorDialog are fields because the confirm callback reads them after this
        // method returns. Three specific domains get a dialog with a help page, and any other
        // address gets a toast chosen by MailUtils from the error code.
        helpUrl = "";
        if (username.contains("@qq.com")) {
            errorMessage = getString(com.belrebex.base.R.string.mail_account_login_error);
            helpUrl = "https://cdn.mailhelp.example/FAQ/jtcy/umaiqq.html";
        } else if (username.contains("@163.com")) {
            errorMessage = getString(com.belrebex.base.R.string.mail_account_login_error_for_wy);
            helpUrl = "https://cdn.mailhelp.example/FAQ/jtcy/umai163.html";
        } else if (username.contains("@126.com")) {
            errorMessage = getString(com.belrebex.base.R.string.mail_account_login_error_for_wy);
            helpUrl = "https://cdn.mailhelp.example/FAQ/jtcy/umail126.html";
        } else {
            MailUtils.showErrorToast(this, type);
            return;
        }

        errorDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                CommonWebViewActivity.start(LoginForMailActivity.this, helpUrl);
                errorDialog.dismiss();
            }
        });
        errorDialog.setConfirmText(getString(com.belrebex.base.R.string.mail_account_login_error_ok));
        errorDialog.setTitleAndDesc("", errorMessage);
        errorDialog.show();
    }

    /**
     * An exact, case-sensitive comparison; refreshBindOptions passes the raw field text, not the
     * lower-cased form used for login.
     */
    private boolean isOrgEmailMatch(long orgId, String emailAddress) {
        String myOrgEmail = DbManager.getInstance().getContactManager().getMyOrgEmail(orgId);
        if (!TextUtils.isEmpty(myOrgEmail) && myOrgEmail.equals(emailAddress)) {
            return true;
        }

        return false;
    }

    private void requestMailConfig() {
        // An address that already has an account stops here with a toast, so the same mailbox is
        // not signed in twice.
        Account Account = mailManager.getAccount(usernameEt.getText().toString().toLowerCase());
        if (Account != null) {
            toast(R.string.mail_have_login);
            return;
        }

        showProgressDialog(getString(R.string.get_mail_config));
        // The address is lower-cased for the lookup; applySchedulers is expected to deliver these
        // callbacks where the UI can be touched.
        mailManager.loadMailConfig(usernameEt.getText().toString().toLowerCase()).compose(RxTransformers.<MailConfigResult>applySchedulers()).subscribe(new Observer<MailConfigResult>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MailConfigResult result) {
                hideProgressDialog();
                loginWithConfig(result);
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                // Only a connection failure aborts with a toast; any other failure still attempts
                // login with a null config.
                if (e instanceof NetworkConnectionException) {
                    toast(R.string.mail_net_work_error);
                } else {
                    loginWithConfig(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void loginWithConfig(final MailConfigResult config) {
        // The literal 1 and this activity are passed as they stand to MailManager.login; its
        // callback decides whether organizations get bound or manual settings open.
        showProgressDialog(getString(com.belrebex.base.R.string.mail_login));

        mailManager.login(
                usernameEt.getText().toString().toLowerCase(),
                passwordEt.getText().toString(),
                1,
                this,
                config,
                new SafeCallback<Void>(this) {
                    @Override
                    public void onDataSuccess(Void result) {
                        hideProgressDialog();
                        // Organizations are bound only after the login succeeds, and
                        // bindOrganizations then leaves this screen.
                        bindOrganizations();
                    }

                    @Override
                    public void onException(int error, String errorMsg) {
                        hideProgressDialog();
                        // A failure both shows the error and opens the manual settings screen.
                        // That screen gets the address as typed (not lower-cased), the password,
                        // the config's mail settings or null, and the ticked organization ids.
                        showLoginError(error);

                        AccountSetting.startWithConfig(
                                LoginForMailActivity.this,
                                null,
                                usernameEt.getText().toString(),
                                passwordEt.getText().toString(),
                                config == null ? null : config.getMailConfig(),
                                collectSelectedOrgIds());
                    }
                });
    }

    private ArrayList<Long> collectSelectedOrgIds() {
        // Reads the map values at call time; HashMap gives no set order, so the ids come back in
        // no particular order.
        ArrayList<Long> selectedOrgIds = new ArrayList<Long>();
        Collection<OrganizationVo> organizationVos = checkedOrgs.values();
        for (OrganizationVo organizationVo : organizationVos) {
            selectedOrgIds.add(organizationVo.id);
        }
        return selectedOrgIds;
    }

    private void bindOrganizations() {
        // Ids are taken before the request, so later toggles do not change what is bound.
        final ArrayList<Long> selectedOrgIds = collectSelectedOrgIds();

        //已经登录成功，无需处理错误
        mailManager.bindOrgs(selectedOrgIds, usernameEt.getText().toString(), new SafeCallback<Void>(LoginForMailActivity.this) {
            @Override
            public void onDataSuccess(Void result) {
            }

            @Override
            public void onException(int error, String errorMsg) {

            }
        });

        // Navigation does not wait for bindOrgs: its callbacks are empty, and a binding failure
        // does not stop the user from leaving.
        navigateAfterLogin();
    }

    private void navigateAfterLogin() {
        // Order of precedence: recipients open compose, then loginType 1 returns RESULT_OK, then
        // goToFolder opens folders or the account list; with zero accounts nothing opens. The
        // activity finishes in every case.
        if (toUserList != null && toUserList.size() > 0) {
            MailWriteActivity.startWithUids(this, toUserList);
        } else if (loginType == 1) {
            setResult(Activity.RESULT_OK);
        } else if (goToFolder) {
            List<Account> accounts = MailManager.getInstance().getAccounts();
            if (accounts.size() == 1) {
                FolderListActivity.start(this, accounts.get(0), true);
            } else if (accounts.size() > 1) {
                AccountList.start(this);
            }
        }

        finish();
    }

    /**
     * Adds its organization under its checkbox on check and removes it on uncheck, keeping
     * checkedOrgs in step with the visible boxes.
     */
    class CheckedOrgListener implements CompoundButton.OnCheckedChangeListener {
        private OrganizationVo org;
        private CheckBox checkBox;
        private boolean mv31;

        CheckedOrgListener(CheckBox checkBox, OrganizationVo organizationVo, boolean mv31) {
            this.checkBox = checkBox;
            this.org = organizationVo;
            this.mv31 = mv31;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Keyed by the stored checkBox, which is the same box this listener was attached
                // to, so the key matches the one bindOrganization used.
                checkedOrgs.put(checkBox, org);
            } else {
                checkedOrgs.remove(checkBox);
                if (mv31){
                    EventTracker.onEvent(AnalyticsEvents.MAIL_SYNC_ORG_UNCHECK);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 10002 runs the same routing and finish as a successful
        // login.
        if (resultCode == RESULT_OK && requestCode == 10002) {
            navigateAfterLogin();
        }
    }

}
