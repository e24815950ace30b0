/*
 * Screen listing the folders of one mail account, with the inbox first, starting from an account
 * passed as a serializable extra. An optional footer lets the user add another account while the
 * account limit allows it. showFolders reads the folders from the account's local store and hands
 * them to the adapter. It runs on every resume, when the inbox sync started in onCreate completes,
 * and on every EventMail event. A tap on a folder opens its mail list by folder name.
 */
package com.belrebex.mail.activity.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fsck.k9.mail.MessagingException;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setup.adapter.FolderListAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.store.MailFolder;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The folders of one mail account with their counts; a tap opens the folder's mail list. The
 * inbox is synced on open, which also brings the folder list up to date.
 */
public class FolderListActivity extends MailBaseActivity implements FolderListAdapter.FolderClickListener {
    private Account account;
    private FolderListAdapter adapter;

    /**
     * The extra keys here must match those read in onCreate.
     */
    public static void start(Context context, Account account, boolean addFooter) {
        Intent intent = new Intent(context, FolderListActivity.class);
        intent.putExtra("Account", account);
        intent.putExtra("addFooter", addFooter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_folder_list);
        initBack();
        account = (Account) getIntent().getSerializableExtra("Account");
        // Without an account there is nothing to show, so the screen closes at once.
        if (account == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(account.getEmail());
        ListView listView = (ListView) findViewById(R.id.lv_folder);
        // The adapter starts empty and is filled by showFolders.
        adapter = new FolderListAdapter(this, new ArrayList<MailFolder>(), this, account);
        listView.setAdapter(adapter);
        if (getIntent().getBooleanExtra("addFooter", false)) {
            View footer = getLayoutInflater().inflate(R.layout.mail_account_list_foot, listView, false);
            footer.findViewById(com.belrebex.base.R.id.add_layout).setOnClickListener(v -> {
                // Past the limit, a toast gives the maximum account count instead of opening the
                // login screen.
                if (MailManager.getInstance().canAddAccount()) {
                    LoginForMailActivity.startOrRoute(this, false, false);
                } else {
                    toast(getString(com.belrebex.base.R.string.mail_max_count,
                            "" + MailManager.getInstance().getMaxAccountCount()));
                }
            });
            listView.addFooterView(footer);
        }
        // The sync callback refreshes the list with the folders the sync may have added; the null
        // last argument is passed as the call's final parameter.
        MailManager.getInstance().syncFolder(account, account.getInboxFolderName(), false, new TaskCallback<Void>() {
            @Override
            public void onComplete(Void result) {
                showFolders();
            }
        }, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the folders already stored locally, so the list appears before the sync completes.
        showFolders();
    }

    private void showFolders() {
        // The sync callback or an event can arrive after the screen has closed or for a missing
        // account; both are ignored.
        if (account == null || isFinishing()) {
            return;
        }
        try {
            // A copy, so reordering does not touch the list the store returned.
            List<MailFolder> folders = new ArrayList<>(account.getLocalStore().getFolders());
            MailFolder inbox = account.getLocalStore().getFolder(account.getInboxFolderName());
            // Removing the inbox and inserting it at index 0 puts it first; if the inbox was not
            // in the list, it is still added at the top.
            folders.remove(inbox);
            folders.add(0, inbox);
            adapter.setFolders(folders);
        } catch (MessagingException e) {
            // On a store failure the adapter keeps its previous folders.
            e.printStackTrace();
        }
    }

    public void onEventMainThread(EventMail event) {
        // Any EventMail reloads the whole list from the local store.
        showFolders();
    }

    @Override
    public void onFolderClick(MailFolder folder) {
        MailListActivity.start(this, account, folder.getName());
    }
}
