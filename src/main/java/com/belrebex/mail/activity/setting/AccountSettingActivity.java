/*
 * Shows the settings screen for one mail account passed in the launch intent under the "Account"
 * key, with the account's address as the title. A switch shows and writes the account's replying
 * flag through AccountSettings. Rows open the account setup screen or the image-loading selector,
 * and the delete row asks for confirmation first. Confirming removes the account from MailManager
 * and deletes its database file. It then either notifies ManagerRegistry's ImManager that no
 * accounts remain or reloads the remaining accounts, and closes the screen.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setup.AccountSetting;
import com.belrebex.mail.manager.AccountSettings;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import java.util.List;

/**
 * 邮箱设置页面
 */
public class AccountSettingActivity extends MailBaseActivity {

    /**
     * Set once in onCreate from the intent extra; the click handlers and the delete confirmation
     * all act on this instance.
     */
    private Account account;
    private AccountSettings accountSettings;
    /**
     * Kept so showDelDialog can tell whether a dialog is already on screen and so the confirm
     * listener can dismiss it.
     */
    private CommonDialog delDialog;
    private MailManager mailManager;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.service_setting_layout)
    LinearLayout serviceSettingLayout;
    @BindView(R.id.replying_setting_layout)
    LinearLayout replyingSettingLayout;
    @BindView(R.id.bind_setting_layout)
    LinearLayout bindSettingLayout;
    @BindView(R.id.uc_setting_layout)
    LinearLayout ucSettingLayout;
    @BindView(R.id.del_layout)
    LinearLayout delLayout;
    @BindView(R.id.replying_swbt)
    SwitchButton replyingSwbt;

    /**
     * onCreate reads the account back with getSerializableExtra under the same "Account" key.
     */
    public static void start(Activity activity, Account account) {
        Intent intent = new Intent(activity, AccountSettingActivity.class);
        intent.putExtra("Account", account);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        initBack();

        mailManager = MailManager.getInstance();
        // Without an account the screen has nothing to show, so it closes before any field that
        // depends on the account is set up.
        if (getIntent().getSerializableExtra("Account") == null) {
            finish();
            return;
        }
        account = (Account) getIntent().getSerializableExtra("Account");
        accountSettings = new AccountSettings(account);
        title.setText(account.getEmail());
        // The stored value is applied before the listener is attached, so loading it does not
        // write it back through setReplying.
        replyingSwbt.setChecked(accountSettings.isReplying());
        replyingSwbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                accountSettings.setReplying(b);
            }
        });
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @OnClick(R.id.service_setting_layout)
    void goServiceSetting() {
        AccountSetting.startWithConfig(this, account, account.getEmail(), "", null, null);
    }

    @OnClick(R.id.load_img_setting_layout)
    void goLoadImgSetting() {
        CommonSelectActivity.start(this, account, CommonSelectActivity.LOAD_IMG_MODE);
    }

    @OnClick(R.id.del_layout)
    void delAccount() {
        showDelDialog();
    }

    /**
     * 删除账号后根据剩余账号数量做后续处理
     */
    private void exitIfNoAccounts() {
        // Read after deleteAccount has run, so the list holds only what is left; null and an empty
        // list are both treated as no accounts.
        List<Account> accountList = MailManager.getInstance().getAccounts();
        if (accountList == null || accountList.size() == 0) {
            // With no accounts left, the registry's ImManager is told and no reload happens.
            ManagerRegistry.getInstance().getImManager().onMailAccountsEmpty();
            return;
        }
        MailManager.getInstance().reloadAccounts();
    }

    private void showDelDialog() {
        // Prevents a second dialog from stacking on top when the delete row is tapped again while
        // one is open.
        if (delDialog != null && delDialog.isShowing()) {
            return;
        }

        delDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The account is removed from the manager before exitIfNoAccounts counts what
                // remains, and the screen closes only after that handling.
                mailManager.deleteAccount(account);
                account.delDBFile(AccountSettingActivity.this);
                exitIfNoAccounts();
                finish();
                delDialog.dismiss();
            }
        });
        delDialog.setConfirmText(getString(com.belrebex.uban.R.string.mail_del_account_confirm));
        delDialog.setCancelText(getString(com.belrebex.uban.R.string.mail_del_account_cancel));
        delDialog.setTitleAndDesc("", getString(com.belrebex.uban.R.string.mail_del_account_dialog));
        delDialog.show();
    }
}
