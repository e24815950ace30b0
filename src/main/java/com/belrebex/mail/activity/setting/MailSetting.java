/*
 * Mail settings screen that lists the accounts and sends each adapter action to the matching
 * screen. The adapter is rebuilt in every onResume from the manager's current accounts, so changes
 * made on screens opened from here show when the user returns. Adding an account is limited by the
 * manager, and a long toast names the maximum when the limit is reached.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.setting.adapter.AccountListAdapter;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.uban.R;

/**
 * 邮箱设置页面
 */
public class MailSetting extends SwipeBackActivity
    implements AccountListAdapter.OnAccountActionListener {
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.address_list)
    ListView addressListView;
    private AccountListAdapter adapter;

    private MailManager mailManager;

    public static void open(Context context) {
        context.startActivity(new Intent(context, MailSetting.class));
    }

    /**
     * mailManager is set here and later used by onAddClicked. The adapter is not created until
     * onResume.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_setting);
        ButterKnife.bind(this);
        initBack();
        mailManager = MailManager.getInstance();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilding here rather than in onCreate picks up accounts added or removed on the login and
     * account screens.
     */
    @Override protected void onResume() {
        super.onResume();
        adapter = new AccountListAdapter(this, this, MailManager.getInstance().getAccounts());
        addressListView.setAdapter(adapter);
    }

    @Override public void onAccountClicked(Account account) {
        AccountSettingActivity.start(this, account);
    }

    @Override public void onAddClicked() {
        if (mailManager.canAddAccount()) {
            LoginForMailActivity.startOrRoute(this, false, false);
        } else {
            Toast.makeText(this,
                getString(com.belrebex.base.R.string.mail_max_count, mailManager.getMaxAccountCount()),
                Toast.LENGTH_LONG
            ).show();
        }
    }

    @Override public void onSignatureClicked() {
        SignatureSetting.start(this);
    }

    @Override public void onBindClicked() {
        BindOrgSelectActivity.start(this);
    }

    @Override public void onUpdateSettingClicked() {
        CommonSelectActivity.start((Activity) this, (Account) null, 2);
    }
}
