/*
 * Lets the user enter or edit the incoming and outgoing server settings of a mail account, and
 * checks them before saving. A new account, meaning no Account extra, gets two tabs, IMAP then
 * POP3, built from the address, the password and an optional server config. An existing account
 * gets a single fragment for its own protocol. The right button builds an Account from the visible
 * fragment, checks the incoming then the outgoing settings in background tasks grouped as "login",
 * saves the account, and returns RESULT_OK to the caller that started it with request code 10002.
 */
package com.belrebex.mail.activity.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setup.adapter.MailTabLaoutPagerAdapter;
import com.belrebex.mail.activity.setup.fragment.MailSettingFragment;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.vo.MailConfig;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class AccountSetting extends MailBaseActivity implements ViewPager.OnPageChangeListener, AppBaseActivity.ProgressDialogCallback, MailSettingFragment.ValidityListener {

    @BindView(R.id.back)
    View back;
    @BindView(com.belrebex.base.R.id.tab_content)
    LinearLayout tabContent;
    @BindView(com.happly.link.R.id.content)
    LinearLayout contentLayout;
    @BindView(com.belrebex.base.R.id.btnRight)
    TextView btnRight;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MailTabLaoutPagerAdapter pagerAdapter;
    /**
     * Built only for new accounts. The position in the list matches the tab position and
     * currentPage.
     */
    private ArrayList<MailSettingFragment> fragments;
    private String address;
    private String password;
    private String uuid;
    /**
     * Updated by onPageSelected. getConfing uses it to pick which tab's fragment builds the
     * account.
     */
    private int currentPage = 0;
    private MailManager accountManager;
    private Account account;
    /**
     * Set only for an existing account and null in tab mode. getConfing picks between this field
     * and fragments by accountType.
     */
    private MailSettingFragment currentFragment;
    // 1: pop3, 2: imap, 3: new account
    private int accountType = -1;
    /**
     * Organisation ids bound to the address after a new account passes the incoming check. Null or
     * empty skips the binding.
     */
    private ArrayList<Long> bindOrgIds;
    /**
     * Optional server presets, given only to the fragment whose protocol matches the config's
     * incoming value.
     */
    private MailConfig mailConfig;

    /**
     * The caller must be an Activity so it can receive the result. The password goes under
     * "passWord", the key onCreate reads back.
     */
    public static void startWithConfig(Activity from, Account account, String address, String pwd, MailConfig mailConfig, ArrayList<Long> bindOrgIds) {
        Intent intent = new Intent(from, AccountSetting.class);
        intent.putExtra("address", address);
        intent.putExtra("passWord", pwd);
        intent.putExtra("Account", account);
        intent.putExtra("bindOrgIds", bindOrgIds);
        intent.putExtra("mailConfig", mailConfig);
        from.startActivityForResult(intent, 10002);
    }

    public static void startWithAccount(Activity from, Account account) {
        Intent intent = new Intent(from, AccountSetting.class);
        intent.putExtra("Account", account);
        from.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.base.R.layout.account_setup_incoming);
        ButterKnife.bind(this);
        initBack();
        accountManager = MailManager.getInstance();
        Intent intent = getIntent();
        bindOrgIds = (ArrayList<Long>) intent.getSerializableExtra("bindOrgIds");
        mailConfig = (MailConfig) intent.getSerializableExtra("mailConfig");
        // The Account extra alone decides the mode, so startWithConfig with a null account is what
        // opens new-account tab mode.
        if (intent.getSerializableExtra("Account") == null) {
            accountType = 3;
            address = intent.getStringExtra("address");
            password = intent.getStringExtra("passWord");
            setupTabs();
        } else {
            Account mAccount = (Account) intent.getSerializableExtra("Account");
            // The protocol is found by substring in the lowercased store URI. A URI with neither
            // "pop3" nor "imap" leaves accountType at -1, and the protocol-switch check in
            // getConfing then never fires.
            String incoming = mAccount.getStoreUri().toLowerCase();
            if (incoming.contains("pop3")) {
                accountType = 1;
            } else if (incoming.contains("imap")) {
                accountType = 2;
            }
            uuid = mAccount.getUuid();
            address = mAccount.getEmail();
            password = mAccount.getStoreUri().split(":")[2].split("@")[0];
            showSingleFragment(mAccount);
        }
    }

    private void setupTabs() {
        tabContent.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        fragments = new ArrayList<MailSettingFragment>();
        // The IMAP fragment (code 2) always comes first and POP3 (code 1) second, so the default
        // currentPage of 0 selects IMAP.
        if (mailConfig == null) {
            fragments.add(MailSettingFragment
                    .newInstance(address, password, 2,
                            null, null, this));
            fragments.add(MailSettingFragment
                    .newInstance(address, password, 1,
                            null, null, this));
        } else {
            // For example, an incoming value containing "imap" gives the preset to the IMAP tab
            // only and leaves the POP3 tab without it. Otherwise only the POP3 tab gets it.
            boolean isImap = mailConfig.getIncoming().contains("imap");
            fragments.add(MailSettingFragment
                    .newInstance(address, password, 2,
                            null, isImap ? mailConfig : null, this));
            fragments.add(MailSettingFragment
                    .newInstance(address, password, 1,
                            null, isImap ? null : mailConfig, this));
        }
        // The adapter also receives the mail_setting_port array resource along with the fragments.
        pagerAdapter = new MailTabLaoutPagerAdapter(this,
                getSupportFragmentManager(), fragments,
                com.belrebex.base.R.array.mail_setting_port);
        viewPager = (ViewPager) findViewById(com.belrebex.base.R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout = (TabLayout) findViewById(com.belrebex.base.R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    private void showSingleFragment(Account mAccount) {
        tabContent.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // Uses the same substring test as onCreate: "imap" gives code 2 and anything else gives
        // code 1. The account is passed so the fragment can fill in its fields from it.
        currentFragment = MailSettingFragment
                .newInstance(address, password,
                        mAccount.getStoreUri().toLowerCase()
                                .contains("imap") ? 2
                                : 1, mAccount, null, this);
        FragmentTransaction transaction = mFragmentManager
                .beginTransaction();
        // replace leaves exactly one settings fragment in the content container.
        transaction.replace(com.happly.link.R.id.content, currentFragment);
        transaction.commit();
    }

    @OnClick(com.belrebex.base.R.id.btnRight)
    void getConfing() {
        // The network is checked before any fragment builds an account, so no task is submitted
        // while offline.
        if (!DensityUtils.isNetworkAvailable()) {
            toast(R.string.mail_net_work_error);
            return;
        }
        if (accountType == 3) {
            account = fragments.get(currentPage).buildAccount();
        } else {
            account = currentFragment.buildAccount();
        }
        // Blocks a protocol change on an existing account: an IMAP account whose fields now build
        // a "pop" URI is refused, and so is the reverse. New accounts (3) and accounts of unknown
        // protocol (-1) pass through.
        String pro = account.getStoreUri().toLowerCase();
        if (pro.contains("pop") && accountType == 2) {
            toast(getString(com.belrebex.base.R.string.mail_can_not_change, "IMAP", "POP3"));
            return;
        } else if (pro.contains("imap") && accountType == 1) {
            toast(getString(com.belrebex.base.R.string.mail_can_not_change, "POP3", "IMAP"));
            return;
        }
        // Carries over the edited account's uuid so the saved account keeps that identity. A new
        // account has no uuid.
        if (!TextUtils.isEmpty(uuid)) {
            account.setUuid(uuid);
        }
        // When the incoming check throws, control goes to onException. Only a successful check
        // chains into checkOutgoing, so the outgoing check never runs on a failed incoming check.
        submitTask("login", "login", new TaskCallback<Void>() {

            @Override
            public Void doBackground() throws Exception {
                accountManager.checkIncomingSetting(account);
                if (accountType == 3) {
                    // Runs in the same background step, after the incoming check has passed and
                    // only for new accounts. Its success callback does nothing.
                    bindOrganizations();
                }
                return super.doBackground();
            }

            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
                checkOutgoing();
            }

            @Override
            public void onBeforeCall() {
                showProgressDialog(getString(com.belrebex.base.R.string.mail_config_checking));
                // Registering this activity lets cancelling the dialog reach onCancelled2, which
                // cancels the "login" task group.
                setProgressDialogCallBack(AccountSetting.this);
            }

            @Override
            public void onAfterCall() {
                hideProgressDialog();
            }

            @Override
            public void onException(Throwable e) {
                // A failed incoming check removes a new account's database file and keeps the screen
                // open for another try.
                if (TextUtils.isEmpty(uuid)) {
                    account.delDBFile(AccountSetting.this);
                }
                toast(com.belrebex.base.R.string.mail_setting_error);
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }
        });
    }

    private void checkOutgoing() {
        // Uses the same group name as the incoming check, so cancelling the dialog stops this task
        // too.
        submitTask("login", "login", new TaskCallback<Void>() {
            @Override
            public Void doBackground() throws Exception {
                accountManager.checkOutgoingSetting(account);
                return super.doBackground();
            }

            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
                toast(com.belrebex.base.R.string.mail_setting_success);
                // The flag records the SMTP result. The success path and the failure path below
                // both save the account and finish, so an account whose incoming check passed but
                // whose outgoing check failed is still stored, with the flag false.
                account.setHaveLoginSMTP(true);
                // The upload is submitted in its own "upload" group just before the screen
                // finishes.
                uploadConfig(account);
                finishWithResult();
            }

            @Override
            public void onBeforeCall() {
                showProgressDialog(getString(com.belrebex.base.R.string.mail_config_checking));
                setProgressDialogCallBack(AccountSetting.this);
            }

            @Override
            public void onAfterCall() {
                hideProgressDialog();
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes,
                                   Object... values) {
                super.onProgress(currentBytes, totalBytes, values);
            }

            @Override
            public void onException(Throwable e) {
                toast(com.belrebex.base.R.string.mail_setting_outgoing_error);
                account.setHaveLoginSMTP(false);
                finishWithResult();
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }
        });
    }

    /**
     * The account is saved before the result is set. The caller receives only RESULT_OK, with no
     * data intent.
     */
    private void finishWithResult() {
        accountManager.saveAccount(account);
        setResult(RESULT_OK);
        finish();
    }

    private void bindOrganizations() {
        // A null or empty list returns before any binding call is made.
        if (bindOrgIds == null) {
            return;
        }
        if (bindOrgIds.size() == 0) {
            return;
        }
        accountManager.bindOrgs(bindOrgIds, address, new SafeCallback<Void>(this) {
            @Override
            protected void onDataSuccess(Void result) {

            }
        });
    }

    private void uploadConfig(Account account) {
        submitTask("upload", "uploadConfig", new TaskCallback<Void>() {

            @Override
            public Void doBackground() throws Exception {
                String domain = account.getEmail().split("@")[1];
                accountManager.uploadConfig(domain + "_" + (account.isImap() ? "imap" : "pop3"),
                        account.config);
                return super.doBackground();
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onCancelled2() {
        // Only the "login" group is cancelled, so a running "upload" task is left alone.
        cancelTaskByGroupName("login");
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        // A valid form enables the button and shows it in the main text colour. Otherwise the
        // button ignores taps and turns gray.
        if (isValid) {
            btnRight.setClickable(true);
            btnRight.setTextColor(getResources().getColor(R.color.s_text_main_color));
        } else {
            btnRight.setClickable(false);
            btnRight.setTextColor(getResources().getColor(R.color.c_gray4));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
