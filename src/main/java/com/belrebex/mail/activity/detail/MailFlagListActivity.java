/*
 * Lists a set of mail messages, loaded once from the shared MailManager, and lets the user filter
 * them, open them and act on each one. onCreate loads the messages into the mails field, and
 * setupViews hands that list to a MailListAdapter that drives the ListView. The filter popup and
 * the long-press action dialog rebuild the shown list from mails, so mails and the adapter's list
 * have to be kept in step by hand. Server work (mark read, set flag, delete) runs through
 * submitTask callbacks, while the local message and list are updated at once on the calling side.
 */
package com.belrebex.mail.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.google.gson.Gson;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.widget.AccountPopupWindow;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.adapter.MailListAdapter;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MailFlagListActivity extends MailBaseActivity implements AppBaseActivity.ProgressDialogCallback, MailListAdapter.MailListListener, MailManager.MailManagerListener {
    @BindView(com.belrebex.base.R.id.topBar)
    RelativeLayout topBar;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.search)
    View actionSearch;
    @BindView(R.id.action_new_email)
    View actionNewEmail;
    @BindView(R.id.switching_account)
    ToggleButton switchingAccount;
    @BindView(R.id.no_file)
    LinearLayout noFileLayout;
    @BindView(R.id.loading)
    LinearLayout loadingLayout;
    @BindView(R.id.msg_list)
    ListView msg_list;
    /**
     * Backing list for every filter; the unread and attachment views are rebuilt from it, so
     * removals must be applied here as well as in the adapter.
     */
    private List<MailMessage> mails;
    private MailManager mailManager;
    private boolean ready = false;
    private boolean flagSet = false;
    private MailListAdapter mailListAdapter;
    /**
     * Popup holding the all, unread and with-attachments choices; it is created once in
     * initMorePopup and reused on every toggle click.
     */
    private AccountPopupWindow morePopupWindow;
    private View moreView;
    private TextView allButton;
    private TextView unreadButton;
    private TextView attachmentButton;
    // 1 = all, 2 = unread, 3 = with attachments
    private int filterType = 1;
    private Account account;
    private String folderName;
    private ListSelectDialog actionDialog = null;

    public static void start(Context context, String folderName) {
        Intent intent = new Intent(context, MailFlagListActivity.class);
        intent.putExtra("FolderName", folderName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_flag_list);
        ButterKnife.bind(this);
        mailManager = MailManager.getInstance();
        folderName = getIntent().getStringExtra("FolderName");
        // start() only puts "FolderName", so a launch through it leaves account null and takes the
        // no-argument getAllMails branch.
        account = (Account) getIntent().getSerializableExtra("mAccount");
        title.setText(folderName);
        MailUtils.setFolderLabel(title, folderName);
        if (account == null){
            mails = mailManager.getAllMails();
        }else {
            mails = mailManager.getAllMails(account);
        }
        setupViews();
        updateEmptyState(false);
    }

    /**
     * With toast false an empty list shows the no-file layout and hides loading; with toast true
     * it shows loading instead; a non-empty list hides both.
     */
    private void updateEmptyState(boolean toast) {
        if (mails == null || mails.size() == 0) {
            if (!toast) {
                loadingLayout.setVisibility(View.GONE);
                noFileLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                noFileLayout.setVisibility(View.GONE);
            }
        } else {
            loadingLayout.setVisibility(View.GONE);
            noFileLayout.setVisibility(View.GONE);
        }
    }

    private void setupViews() {
        // The adapter is given the same mails list reference, so the "all" filter can pass mails
        // back unchanged.
        mailListAdapter = new MailListAdapter(this, mails, this, null,folderName);
        mailListAdapter.setLoadMoreEnabled(false);
        msg_list.setAdapter(mailListAdapter);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initMorePopup();
        // The toggle that opens the filter popup is hidden, so the popup is only reachable if
        // something makes it visible again.
        switchingAccount.setVisibility(View.GONE);
    }

    @Override
    public void onTopMenuClick() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_MAIL_SEARCH);
        MailSearchActivity.start(this, null, folderName);
    }

    @OnClick(R.id.action_new_email)
    void goSendEmail() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_MAIL_WRITE);
        MailWriteActivity.startComposeWithAccount(this, null);
    }

    @OnClick(R.id.switching_account)
    void goShow() {
        showFilterColors();
    }

    @Override
    public void onSelectionChanged(HashMap<String, MailMessage> selections) {

    }

    /**
     * Turns load-more off only when the selection count equals the adapter's item count, and on in
     * every other case.
     */
    public void onSelectionCountChanged(int count) {
        if (mailListAdapter == null) {
            return;
        }
        if (mailListAdapter.getCount() == count) {
            mailListAdapter.setLoadMoreEnabled(false);
        } else {
            mailListAdapter.setLoadMoreEnabled(true);
        }
    }

    private void initMorePopup() {
        // Inflated with a null parent because the view becomes the popup's content, not part of
        // the activity layout.
        moreView = LayoutInflater.from(this).inflate(
                R.layout.mail_action_more, null);
        morePopupWindow = new AccountPopupWindow(this, moreView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setTouchable(true);
        morePopupWindow.setFocusable(true);
        allButton = (TextView) moreView.findViewById(com.belrebex.base.R.id.action_all);
        unreadButton = (TextView) moreView.findViewById(R.id.action_unread);
        attachmentButton = (TextView) moreView.findViewById(R.id.action_have_attchment);
        // The three choices route to this activity's onClick, which switches on the view id to
        // pick the filter.
        allButton.setOnClickListener(this);
        unreadButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        // Any touch on the popup content closes it; returning false lets the touch continue to the
        // button's own click handling.
        moreView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                dismissMorePopup();
                return false;
            }
        });

    }

    /**
     * Opens the filter popup under the title and marks the current filter in red, with the other
     * two in black.
     */
    private void showFilterColors() {
        switchingAccount.setChecked(true);
        if (null != morePopupWindow) {
            // Converts -42 dp to pixels so the popup overlaps the title bar; at density 2.0 this
            // gives -84 px.
            int dp = (int) (-42 * getResources().getDisplayMetrics().density);
            morePopupWindow.showAsDropDown(title, 0, dp);
            // Values other than 1, 2 or 3 match no case, so the text colours are left as they
            // were.
            switch (filterType) {
                case 1:
                    allButton.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
                    unreadButton.setTextColor(getResources().getColor(R.color.c_black));
                    attachmentButton.setTextColor(getResources().getColor(R.color.c_black));
                    break;
                case 2:
                    allButton.setTextColor(getResources().getColor(R.color.c_black));
                    unreadButton.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
                    attachmentButton.setTextColor(getResources().getColor(R.color.c_black));
                    break;
                case 3:
                    allButton.setTextColor(getResources().getColor(R.color.c_black));
                    unreadButton.setTextColor(getResources().getColor(R.color.c_black));
                    attachmentButton.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
                    break;
            }
        }
    }

    private void dismissMorePopup() {
        if (null != morePopupWindow && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
        }
        // Runs even when the popup is already closed, so the toggle always ends up unchecked.
        switchingAccount.setChecked(false);
    }

    /**
     * Builds a new list of the messages in mails without the SEEN flag; a null mails gives an
     * empty list rather than null.
     */
    private List<MailMessage> getUnreadMails() {
        List<MailMessage> msgs = new ArrayList<>();
        if (mails != null) {
            for (int i = 0; i < mails.size(); i++) {
                MailMessage msg = mails.get(i);
                if (!msg.isSet(Flag.SEEN)) {
                    msgs.add(msg);
                }
            }
        }
        return msgs;
    }

    /**
     * Same pattern as getUnreadMails but keeps the messages that report attachments.
     */
    private List<MailMessage> getAttachmentMails() {
        List<MailMessage> msgs = new ArrayList<>();
        if (mails != null) {
            for (int i = 0; i < mails.size(); i++) {
                MailMessage msg = mails.get(i);
                if (msg.hasAttachments()) {
                    msgs.add(msg);
                }
            }
        }
        return msgs;
    }

    @Override
    public void onClick(View v) {
        // Swaps the adapter's list to the chosen subset and records filterType, which the flag
        // action reads later to rebuild the same view.
        switch (v.getId()) {
            case com.belrebex.base.R.id.action_all:
                mailListAdapter.setMails(mails);
                filterType = 1;
                break;
            case R.id.action_unread:
                mailListAdapter.setMails(getUnreadMails());
                filterType = 2;
                break;
            case R.id.action_have_attchment:
                mailListAdapter.setMails(getAttachmentMails());
                filterType = 3;
                break;
        }
        dismissMorePopup();
        // Passed on to the base class so clicks on other views still get their default handling.
        super.onClick(v);
    }

    @Override
    public void onItemClick2(MailMessage message) {
        setReadOnServer(message);
        MailDetailActivity.start(this, message.getAccount(), message.getUid(),message.getFolder().getName(), MailShareNavigator.toSwitchBeans(mailListAdapter.getMails()));
    }

    @Override
    public void onItemLongPress(MailMessage message, View... moreButton) {
        showMailMenu(message, moreButton);
    }

    private void setReadOnServer(final MailMessage message) {
        // The task name carries the message uid, so each message gets its own task name within the
        // "setReadOnView" group.
        submitTask("setReadOnView_" + message.getUid(), "setReadOnView", 0, new TaskCallback() {

            @Override
            public Object doBackground() throws Exception {
                return backgroundTask();
            }

            public Void backgroundTask() throws Exception {
                // Passes null as the last argument of markAsRead, as the unread path below does
                // for markUnread.
                mailManager.markAsRead(message.getAccount(), message.getFolder().getName(), message.getUid(), null);
                return (Void) super.doBackground();
            }
        });
    }

    private void showMailMenu(final MailMessage message, View... moreButton) {
        String[] actions;
        // The folder type picks the action set: types 5 and 6 offer only delete, types 3 and 4
        // offer permanent delete plus a read toggle, and every other type offers create task, read
        // toggle, flag toggle and delete.
        int folderType = MailUtils.getFolderType(folderName);
        if(folderType==6){
            actions=new String[]{getString(com.belrebex.base.R.string.mail_menu_del)
            };
        }else if(folderType==5){
            actions=new String[]{getString(com.belrebex.base.R.string.mail_menu_del)
            };
        }else if(folderType==3||folderType==4){
            actions = new String[]{
                    getString(com.belrebex.base.R.string.mail_menu_real_del)
                    , !message.isSet(Flag.SEEN) ? getString(com.belrebex.base.R.string.mail_menu_read)
                    : getString(com.belrebex.base.R.string.mail_menu_unread)
            };
        }else{
            actions = new String[]{
                    getString(com.belrebex.base.R.string.mail_menu_create_task)
                    , !message.isSet(Flag.SEEN) ? getString(com.belrebex.base.R.string.mail_menu_read)
                    : getString(com.belrebex.base.R.string.mail_menu_unread)
                    , !message.isSet(Flag.FLAGGED) ?  getString(com.belrebex.base.R.string.mail_menu_flag)
                    : getString(com.belrebex.base.R.string.mail_menu_cancle_flag)
                    , getString(com.belrebex.base.R.string.mail_menu_del)
            };
        }
        // Network state is read once when the menu is built, so a connection change while the
        // dialog is open is not seen by the checks below.
        final boolean isConn = NetworkUtils.isNetworkAvailable(this);
        actionDialog = new ListSelectDialog(this, actions, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen action is identified by comparing its label text with the string
                // resources, so these labels must stay distinct from one another.
                final String cs = (String) parent.getAdapter().getItem(position);
                if (TextUtils.isEmpty(cs)) {
                    return;
                }
                // Both delete labels go through deleteMails with a one-item list.
                if (cs.equals(getString(com.belrebex.base.R.string.mail_menu_del)) || cs.equals(getString(com.belrebex.base.R.string.mail_menu_real_del))) {
                    List<MailMessage> list = new ArrayList<>();
                    list.add(message);
                    deleteMails(list);
                    actionDialog.dismiss();
                } else if (cs.equals(getString(com.belrebex.base.R.string.mail_menu_read)) || cs.equals(getString(com.belrebex.base.R.string.mail_menu_unread))) {
                    if (!isConn) {
                        toast(R.string.mail_net_work_error);
                        actionDialog.dismiss();
                        return;
                    }
                    try {
                        // Marking read is async through setReadOnServer, while marking unread
                        // calls markUnread directly in this click handler; both update the local
                        // SEEN flag so the row redraws without a reload.
                        if (!message.isSet(Flag.SEEN)) {
                            setReadOnServer(message);
                            message.setFlag(Flag.SEEN,true);
                        } else {
                            mailManager.markUnread(message.getAccount(),message,message.getFolder().getName(),null);
                            message.setFlag(Flag.SEEN,false);
                        }
                        mailListAdapter.notifyDataSetChanged();
                    } catch (MessagingException e) {
                        e.printStackTrace();
                    }
                    mailListAdapter.notifyDataSetChanged();
                    actionDialog.dismiss();
                } else if (cs.equals(getString(com.belrebex.base.R.string.mail_menu_flag)) || cs.equals(getString(com.belrebex.base.R.string.mail_menu_cancle_flag))) {
                    if (!isConn) {
                        toast(R.string.mail_net_work_error);
                        actionDialog.dismiss();
                        return;
                    }
                    // The flag change is sent in the background, and the message is removed from
                    // mails at once without waiting for the server.
                    setFlagOnServer(message, Flag.FLAGGED);
                    mails.remove(message);
                    // Rebuilds the adapter list for the current filter: filterType 2 gives unread,
                    // 3 gives attachments, and anything else the full mails list.
                    mailListAdapter.setMails(filterType == 2 ? getUnreadMails() : filterType == 3 ? getAttachmentMails() : mails);
                    mailListAdapter.notifyDataSetChanged();
                    actionDialog.dismiss();
                }else if (cs.equals(getString(com.belrebex.base.R.string.mail_menu_create_task))) {
                    // The task record carries subject, account email, uid and folder name,
                    // serialised to JSON in the memo's extra field.
                    ScheduleAttach attach = new ScheduleAttach(message.getSubject(), message.getAccount().getEmail(), message.getUid(), message.getFolder().getName());
                    MemoVO memoVO = new MemoVO();
                    memoVO.setExtra(new Gson().toJson(attach));
                    memoVO.setFromSource(1);
                    memoVO.setContent(message.getSubject());
                    WorkbenchNavigator.getInstance().createMemo(MailFlagListActivity.this,memoVO);
                    actionDialog.dismiss();
                } else {
                    actionDialog.dismiss();
                }
            }
        });
        // Each long press makes a new dialog, and show is only called if that new instance is not
        // already showing.
        if (!actionDialog.isShowing()) {
            actionDialog.show();
        }
    }

    private void setFlagOnServer(final MailMessage message, final Flag flag) {
        // Submitted under the name "mailTask", the same one deleteMails uses.
        submitTask("mailTask", "setFlag", 2, new TaskCallback() {

            @Override
            public Object doBackground() throws Exception {
                return backgroundTask();
            }

            @Override
            public void onComplete(Object result) {
                completeWith((Void) result);
            }

            public Void backgroundTask() throws Exception {
                // Sends the given flag to the server; the flag value is the same for set and
                // clear, so this method does not choose between them.
                mailManager.setFlag(message.getAccount(), message, message.getFolder().getName(), flag);
                return (Void) super.doBackground();
            }

            public void completeWith(Void o) {
                super.onComplete(o);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

        });
    }

    /**
     * The adapter and the backing list are both updated before the background delete, so the rows
     * disappear without waiting for the server.
     */
    private void deleteMails(final List<MailMessage> msgs) {
        mailListAdapter.removeMails(msgs);
        mails.removeAll(msgs);
        submitTask("mailTask", "delMessages", 2, new TaskCallback() {

            @Override
            public Object doBackground() throws Exception {
                return backgroundTask();
            }

            @Override
            public void onComplete(Object result) {
                completeWith((Void) result);
            }

            @Override
            public void onBeforeCall() {
                super.onBeforeCall();
            }

            @Override
            public void onAfterCall() {
                super.onAfterCall();
            }

            public Void backgroundTask() throws Exception {
                mailManager.deleteMessages(msgs);
                return (Void) super.doBackground();
            }

            public void completeWith(Void o) {
                super.onComplete(o);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
            }

            @Override
            public void onProgress(long value, long max, Object... data) {

            }
        });
    }

    @Override
    public void onCancelled2() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; request 10000 returns the uid of a message to drop,
        // and 10001 reloads the flagged messages.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                String uid = data.getStringExtra("uid");
                // removeMailByUid returns the message it removed from the adapter, and that same
                // object is then taken out of mails so the two lists match.
                mails.remove(mailListAdapter.removeMailByUid(uid));
            } else if (requestCode == 10001) {
                List<MailMessage> messages = mailManager.getFlaggedMails();
                // Replaces the backing list so later filters work from the reloaded flagged
                // messages.
                mails = messages;
                mailListAdapter.setMails(messages);
                messages.size();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the tasks grouped under "getMessages" before the activity is torn down.
        cancelTaskByGroupName("getMessages");
        super.onDestroy();
    }

    /**
     * Event type 1 marks the message with that uid as unseen in the adapter; type 12 removes it
     * from the adapter only, leaving mails unchanged.
     */
    public void onEventMainThread(EventMail event) {
        switch (event.type) {
            case 1:
                mailListAdapter.setSeenByUid(event.uid, false);
                break;
            case 12:
                if(null != mailListAdapter) {
                    mailListAdapter.removeMailByUid(event.uid);
                }
                break;

        }
    }
}
