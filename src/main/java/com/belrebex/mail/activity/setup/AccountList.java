/*
 * Shows the user's mail accounts in a pull-to-refresh list, sends taps on a row to the matching
 * mail screen, and starts an inbox sync for every account when the screen opens or is refreshed.
 * Account data comes from the MailManager singleton and goes into AccountListAdapter, which
 * reports row actions back through onAccountAction. Sync callbacks and mail events redraw the
 * rows. With fewer than two accounts the screen hands over to the login/route screen and closes. A
 * launch type and a push account read from the intent trigger one redirect on the first resume.
 */
package com.belrebex.mail.activity.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.NotificationHelper;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.MailFlagListActivity;
import com.belrebex.mail.activity.detail.MailWaitSendListActivity;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setting.MailSetting;
import com.belrebex.mail.activity.setup.adapter.AccountListAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.io.Serializable;
import java.util.List;

public class AccountList extends MailBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AccountListAdapter.AccountActionListener {

    @BindView(R.id.address_list)
    ListView addressList;
    @BindView(R.id.help_iv)
    View helpIv;
    @BindView(R.id.refreshable_view)
    SwipeRefreshLayout refreshableView;

    private AccountListAdapter adapter;
    private List<Account> accounts;
    private MailManager accountManager;

    /**
     * Redirect code read from the "type" extra: 0 does nothing, 1 opens the push account's inbox,
     * 2 opens the unsent list. onResume uses it once and then resets it.
     */
    private int launchType = 0;
    /**
     * Only read when launchType is 1. It stays null when the intent carries no "pushAccount"
     * extra, and then no inbox is opened.
     */
    private Account pushAccount = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountList.class);
        context.startActivity(intent);
    }

    /**
     * Picks where a message tap lands, checking in this order: no accounts or no message goes to
     * login, status 2 goes to the unsent list whatever the account count, exactly one account
     * opens that account's inbox directly, and more than one opens this list. For example, three
     * accounts and status 0 reach start(from).
     */
    public static void startByMessage(Context from, MessageVo vo) {
        List<Account> accountList = MailManager.getInstance().getAccounts();
        if (accountList == null || accountList.size() == 0 || vo == null) {
            LoginForMailActivity.startOrRoute(from, true, true);
            return;
        }
        if (2 == vo.getStatus()) {//邮箱发送失败 跳未发送列表
            MailWaitSendListActivity.startWithoutIndex(from);
            return;
        }
        if (accountList.size() == 1) {//收信  跳列表
            MailListActivity.start(from, accountList.get(0), accountList.get(0).getInboxFolderName());
        } else if (accountList.size() > 1) {
            start(from);//收信 跳邮箱list
        }
    }

    @OnClick(R.id.help_iv)
    void goHelpWeb() {
        CommonWebViewActivity.startWithTitle(this, "https://statics.example/FAQ/umail.html", getString(com.belrebex.base.R.string.chat_mail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears one notification by its fixed id as soon as the list opens.
        NotificationHelper.getNotificationManager().cancel(2147483639);

        setContentView(R.layout.activity_mail_account_list);
        ButterKnife.bind(this);
        initBack();
        refreshableView.setOnRefreshListener(this);
        refreshableView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        accountManager = MailManager.getInstance();
        // The adapter receives this same list object. onResume later replaces the field and hands
        // the new list to the adapter.
        accounts = MailManager.getInstance().getAccounts();
        adapter = new AccountListAdapter(this, accounts, this, accountManager);
        // The footer is added before setAdapter, which ListView required on older platform
        // versions.
        addressList.addFooterView(createFooterView());
        addressList.setAdapter(adapter);
        // Defaults to 0 when the extra is absent, so a plain start() does no redirect.
        launchType = getIntent().getIntExtra("type", 0);
        Serializable s = getIntent().getSerializableExtra("pushAccount");
        if (s != null) {
            pushAccount = (Account) s;
        }
        // The sync runs once per creation of the activity. Pull-to-refresh repeats it through
        // onRefresh.
        syncAccounts();
    }

    private View createFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.mail_account_list_foot, null);
        View addLayout = view.findViewById(com.belrebex.base.R.id.add_layout);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the manager refuses another account, the toast shows the limit, formatted
                // as a string into mail_max_count.
                if (accountManager.canAddAccount()) {
                    LoginForMailActivity.startOrRoute(AccountList.this, false, false);
                } else {
                    Toast.makeText(AccountList.this, getString(com.belrebex.base.R.string.mail_max_count, "" + accountManager.getMaxAccountCount()), Toast.LENGTH_LONG).show();
                }

            }
        });
        return view;
    }

    @Override
    protected void onResume() {
        // Accounts are re-read on every resume so that accounts added or removed on other screens
        // show up. With 0 or 1 account this screen hands off to login/route and finishes, yet the
        // switch below still runs, so a redirect requested in the intent is still started.
        accounts = MailManager.getInstance().getAccounts();
        if (accounts.size() == 1 || accounts.size() == 0) {
            LoginForMailActivity.startOrRoute(this, true, true);
            this.finish();
        } else {
            adapter.setAccounts(accounts);
        }

        switch (launchType) {
            case 0:

                break;
            case 1:
                if (pushAccount != null) {
                    MailListActivity.start(this, pushAccount, pushAccount.getInboxFolderName());
                }
                break;
            case 2:
                MailWaitSendListActivity.startWithoutIndex(this);
                break;
        }

        // Reset so that coming back to this screen later does not repeat the redirect.
        launchType = 0;
        super.onResume();
    }

    @Override
    public void onAccountAction(Account account, int action) {
        // Action codes sent by the adapter: 1 opens the unsent list and 4 opens the flagged list
        // titled with the all-flag string, and neither uses the account. Code 2 opens the
        // account's folder list and 3 opens its inbox. Any other code is ignored.
        switch (action) {
            case 1:
                MailWaitSendListActivity.start2(AccountList.this);
                break;
            case 2:
                FolderListActivity.start(AccountList.this, account, false);
                break;
            case 3:
                MailListActivity.start(AccountList.this, account, account.getInboxFolderName());
                break;
            case 4:
                MailFlagListActivity.start(this, getString(com.belrebex.base.R.string.mail_all_flag));
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.action_setting)
    void setting() {
        MailSetting.open(this);
    }

    public void onEventMainThread(EventMail eventMail) {
        // Event types 4, 7 and 9 only redraw the rows from the data the adapter already holds.
        // Every other type is ignored.
        switch (eventMail.type) {
            case 4:
            case 7:
            case 9:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Starts one inbox sync per account, with no message passed for the last argument. Each
     * completion redraws the whole list, so rows update one by one as their syncs finish.
     */
    private void syncAccounts() {
        int len = accounts.size();
        for (int i = 0; i < len; i++) {
            Account account = accounts.get(i);

            accountManager.syncFolder(account, account.getInboxFolderName(), false,
                    new TaskCallback<Void>() {
                        @Override
                        public void onComplete(Void r) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, null);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden after 400 ms, before the sync started here has finished. The rows
        // update later through the sync callbacks.
        refreshableView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshableView.isRefreshing()) {
                    refreshableView.setRefreshing(false);
                }
                syncAccounts();
            }
        }, 400L);
    }
}
