/*
 * Shows a single-choice list of mail addresses and, when an org id was passed in, binds the tapped
 * address to that org in a background task. onCreate builds the list from the manager's accounts,
 * adds the incoming email if no account has it, and selects that email first. A tap highlights the
 * row and stores it in selectedEmail. On success the task puts the address and org id into the
 * result intent. On failure the highlight goes back to the original email.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.StringSelectAdapter;
import com.belrebex.mail.manager.MailManager;

import java.util.ArrayList;
import java.util.List;

public class MailSelectActivity extends MailBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.select_list)
    ListView select_list;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    /**
     * Row data for the adapter, in account order, with the passed-in email appended last when no
     * account has it.
     */
    private ArrayList<String> accountEmails = new ArrayList<>();
    private String email;
    private long orgId;
    /**
     * Address of the last tapped row. The background task and the success handler both read it, so
     * it must be set before the task is submitted.
     */
    private String selectedEmail = "";

    private MailManager mailManager;

    private StringSelectAdapter adapter;

    /**
     * Opens the picker for a result with request code 10000. Pass orgId -1 to allow selection
     * without binding, because onItemClick only submits the task when orgId differs from -1.
     */
    public static void start(Activity fromActivity, String email, long orgId) {
        Intent intent = new Intent(fromActivity, MailSelectActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("orgId", orgId);
        fromActivity.startActivityForResult(intent, 10000);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_setting);
        ButterKnife.bind(this);
        initBack();
        title.setText(R.string.mail_select_org);
        mailManager = MailManager.getInstance();
        email = getIntent().getStringExtra("email");
        // A value of -1 marks a missing org id, which turns binding off in onItemClick.
        orgId = getIntent().getLongExtra("orgId", -1L);
        List<Account> tmp = mailManager.getAccounts();
        if (tmp != null) {
            for (int i = 0; i < tmp.size(); i++) {
                accountEmails.add(tmp.get(i).getEmail());
            }
        }
        // Example: accounts a@x and b@x with email c@x give rows a@x, b@x, c@x. A null or empty
        // email adds nothing, and an email already in the list is not added twice.
        if (!accountEmails.contains(email) && !TextUtils.isEmpty(email)) {
            accountEmails.add(email);
        }
        adapter = new StringSelectAdapter(this, accountEmails);
        adapter.setSelected(email);
        select_list.setAdapter(adapter);
        select_list.setOnItemClickListener(this);
    }

    @Override public void finish() {
        super.finish();
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StringSelectAdapter adapter = (StringSelectAdapter) parent.getAdapter();
        selectedEmail = adapter.getItemAt(position);
        adapter.setSelected(selectedEmail);

        // Without an org id the tap only changes the highlighted row, and no result is set.
        if (orgId != -1L) {
            submitTask("modifyUserEmail", new TaskCallback() {
                @Override public Object doBackground() throws Exception {
                    return bindEmail();
                }

                @Override public void onComplete(Object o) {
                    onBindSuccess((Void) o);
                }

                public Void bindEmail() throws Exception {
                    mailManager.modifyUserEmail(orgId, selectedEmail);
                    return (Void) super.doBackground();
                }

                void onBindSuccess(Void aVoid) {
                    hideProgressDialog();
                    toast(R.string.MAIL_BIND_SUCCESS);
                    Intent intent = new Intent();
                    // The address goes under the key "com/fsck/k9/mail", the same key
                    // SelectOrgForLoginActivity reads its email from.
                    intent.putExtra("com/fsck/k9/mail", selectedEmail);
                    intent.putExtra("orgId", orgId);
                    setResult(RESULT_OK, intent);
                }

                @Override public void onBeforeCall() {
                    showProgressDialog();
                    super.onBeforeCall();
                }

                @Override public void onAfterCall() {
                    hideProgressDialog();
                    super.onAfterCall();
                }

                @Override public void onProgress(long cur, long max, Object... args) {
                    super.onProgress(cur, max, args);
                }

                @Override public void onException(Throwable e) {
                    toast(R.string.MAIL_BIND_FAIL);
                    // Puts the highlight back on the email the screen opened with, while
                    // selectedEmail keeps the tapped value.
                    MailSelectActivity.this.adapter.setSelected(email);
                }
            });
        }
    }
}
