/*
 * Shows the mail messages waiting to be sent, as MailManager.getWaitSendMessages returns them, and
 * offers delete, resend or re-edit for each through a popup menu. A resend runs as a background
 * task. Meanwhile a separate thread moves the progress bar toward 94, and completion or failure
 * updates the message flags and posts EventMail events for other screens. Incoming EventMail
 * events either drop one row or reload the whole list. When the launching intent carries
 * needToIndex true, closing the screen first routes to the mail login screen.
 */
package com.belrebex.mail.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.adapter.MessageListAdapter;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MailWaitSendListActivity extends MailBaseActivity implements AppBaseActivity.ProgressDialogCallback,
        MessageListAdapter.OnMessageClickListener {
    @BindView(R.id.action_new_email)
    View actionNewEmail;
    @BindView(R.id.msg_list)
    ListView msg_list;
    @BindView(R.id.tip_layout)
    LinearLayout tipLayout;
    @BindView(R.id.no_file)
    View noFileLayout;
    @BindView(R.id.tv_tip)
    TextView tipTextView;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(com.happly.link.R.id.title)
    TextView title;

    private MessageListAdapter adapter;

    private List<MailMessage> messages;
    private MailManager mailManager;

    /**
     * Shared by the UI thread and the progress thread; set false when a send starts, and true on
     * back press or send failure to stop the progress loop.
     */
    private boolean sendCancelled = false;
    /**
     * Read from the intent with a default of false; start2 and startWithoutIndex both leave it
     * false.
     */
    private boolean needToIndex = false;

    public static void start2(Context context) {
        context.startActivity(new Intent(context, MailWaitSendListActivity.class));
    }

    public static void startWithoutIndex(Context context) {
        Intent intent = new Intent(context, MailWaitSendListActivity.class);
        intent.putExtra("needToIndex", false);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_wait_send_list);
        ButterKnife.bind(this);
        mailManager = MailManager.getInstance();
        needToIndex = getIntent().getBooleanExtra("needToIndex",false);
        initViews();
        // Loaded after initViews because the adapter is created there with no messages.
        messages = mailManager.getWaitSendMessages();
        adapter.setMessages(messages);
    }

    private void initViews() {
        adapter = new MessageListAdapter(this, null, this);
        msg_list.setAdapter(adapter);
        // The noFile layout is shown automatically while the adapter is empty.
        msg_list.setEmptyView(noFileLayout);
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.action_new_email)
    void goSendEmail() {
        MailWriteActivity.startCompose(this);
    }

    @Override
    public void finish() {
        // Routes to mail login before the screen closes, and only when needToIndex was requested.
        if (needToIndex) {
            LoginForMailActivity.startOrRoute(this, true, true);
        }
        super.finish();
    }

    @Override
    public void onCancelled2() {

    }

    @Override
    public void onMessageClick(MailMessage message) {
        showOperationMenu(message);
    }

    /**
     * Keeps only the bare address of each entry, in array order.
     */
    private List<String> toAddressStrings(Address[] addresses) {
        List<String> addressStrings = new ArrayList<String>();
        for (int i = 0; i < addresses.length; i++) {
            addressStrings.add(addresses[i].getAddress());
        }
        return addressStrings;
    }

    /**
     * Kept as a field so the item listener can dismiss the dialog that is currently showing; each
     * menu call replaces it.
     */
    private ListSelectDialog menuDialog = null;

    /**
     * Positions map to delete (0), resend (1) and reopening the message as a draft from the Outbox
     * folder (2).
     */
    private void showOperationMenu(MailMessage message) {
        String[] menuTitle = new String[]{getString(com.belrebex.base.R.string.mail_menu_del),
                getString(com.belrebex.base.R.string.mail_menu_re_send), getString(com.belrebex.base.R.string.mail_menu_re_edit)};
        menuDialog = new ListSelectDialog(this, menuTitle,
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        switch (position) {
                            case 0:
                                deleteMessage(message);
                                break;
                            case 1:
                                retrySend(message);
                                break;
                            case 2:
                                MailWriteActivity.startEditDraft(MailWaitSendListActivity.this, message.getAccount(),new MessageReference(message.getAccount().getUuid(), "Outbox",
                                        message.getUid(), Flag.DRAFT));
                                break;
                            default:
                                break;
                        }
                        menuDialog.dismiss();
                    }
                });
        if (!menuDialog.isShowing()) {
            menuDialog.show();
        }
    }

    /**
     * EventBus delivers this on the main thread. Type 8 removes the row with the event's uid;
     * every other type reloads the full waiting list.
     */
    public void onEventMainThread(EventMail mailEvent) {
        switch (mailEvent.type) {
            case 8:
                adapter.removeMessage(mailEvent.uid);
                break;
            default:
                messages = mailManager.getWaitSendMessages();
                adapter.setMessages(messages);
        }

    }

    /**
     * sendMessage runs inside the task's doBackground, so the progress start is posted to the main
     * looper because it touches the progress bar.
     */
    private void runSendWithProgress(final TaskCallback callback) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            animateProgress(callback);
        } else {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    animateProgress(callback);
                }
            });
        }
    }

    /**
     * Shows the bar at 0, then reports values 0 through 94, one every 30 ms (about 2.85 s),
     * through callback.progress. It stops early on cancel or on any exception; reaching 100 is
     * left to onComplete.
     */
    private void animateProgress(final TaskCallback callback) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        new Thread(new Runnable() {

            @Override
            public void run() {
                int i = 0;
                while (i < 95) {
                    if (sendCancelled) {
                        AppLogger.debug("aaaaa", "isFinishing");
                        break;
                    }
                    try {
                        callback.progress(0, i);
                        Thread.sleep(30);
                        i++;
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        break;
                    }
                }

            }

        }).start();
    }

    @Override
    public void onBackPressed() {
        // Stops any running progress loop before leaving.
        sendCancelled = true;
        super.onBackPressed();
    }

    /**
     * Resets the cancel flag, starts the fake progress, and collects the TO, CC and BCC addresses
     * in that order. It then fetches the message again by account, folder name and uid, and sends
     * that copy from Outbox.
     */
    private void sendMessage(MailMessage message, TaskCallback callback) throws MessagingException {
        sendCancelled = false;
        AppLogger.debug("aaaa", Thread.currentThread().getName());
        runSendWithProgress(callback);
        Address[] tos = message.getRecipients(Message.RecipientType.TO);
        Address[] ccs = message.getRecipients(Message.RecipientType.CC);
        Address[] bccs = message.getRecipients(Message.RecipientType.BCC);
        List<String> addresses = new ArrayList<>();
        addresses.addAll(toAddressStrings(tos));
        addresses.addAll(toAddressStrings(ccs));
        addresses.addAll(toAddressStrings(bccs));
        MailMessage msg = mailManager.getMessage(message.getAccount(), message.getFolder().getName(), message.getUid());
        mailManager.sendMessage(msg.getAccount(), msg, addresses, "Outbox");
    }

    private void retrySend(MailMessage message) {
        try {
            // Iterates a copied array, so flags changed inside the loop do not alter what is being
            // iterated.
            Flag[] flags = message.getFlags().toArray(new Flag[0]);

            for (Flag flag : flags) {
                // Any flag whose name contains X_SEND_FAILED is cleared, and the message is marked
                // in progress so the row redraws as sending.
                if (flag.toString().contains("X_SEND_FAILED")) {
                    message.setFlag(Flag.X_SEND_IN_PROGRESS, true);
                    message.setFlag(flag, false);
                }

            }
            adapter.notifyDataSetChanged();


        } catch (MessagingException e1) {
            ThrowableExtension.printStackTrace(e1);
        }
        // Task key is "send_msg_" plus the uid, one per message.
        submitTask("send_msg_" + message.getUid(), new TaskCallback<Object>() {

            @Override
            public void onProgress(long amout, long current, Object... args) {
                progressBar.setProgress((int) current);
            }

            @Override
            public Object doBackground() throws Exception {
                sendMessage(message, this);
                return super.doBackground();
            }

            @Override
            public void onComplete(Object result) {
                // Completes the bar, drops the row, and posts events 10 and 7 in that order.
                progressBar.setProgress(100);
                adapter.removeMessage(message.getUid());
                EventMail mailEvent = new EventMail(10);
                EventBus.getDefault().post(mailEvent);
                EventMail event = new EventMail(7);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onException(Throwable exception) {
                try {
                    // Stops the progress loop, clears the in-progress flag through MailManager,
                    // and sets the error flag MailUtils derives from the exception, if any; event
                    // 4 is posted even if flagging fails.
                    sendCancelled = true;
                    progressBar.setVisibility(View.GONE);
                    MailManager.getInstance().setFlag(
                            message.getAccount(), message,
                            Flag.X_SEND_IN_PROGRESS, false);
                    Flag errorFlag = MailUtils
                            .getSendErrorFlag(exception);
                    if (errorFlag != null) {
                        MailManager.getInstance().setFlag(message.getAccount(), message,
                                errorFlag, true);
                    }
                    adapter.notifyDataSetChanged();
                } catch (MessagingException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                EventMail mailEvent = new EventMail(4);
                EventBus.getDefault().post(mailEvent);
            }

            @Override
            public void onBeforeCall() {

            }

            @Override
            public void onAfterCall() {
                // Hides the bar after the task, whether it succeeded or failed.
                progressBar.setVisibility(View.GONE);
            }

        });
    }

    /**
     * 处理删除邮件请求
     */
    private void deleteMessage(MailMessage message) {
        // Only removes the row and posts event 10; no storage call is made here.
        removeMessageById(message.getUid());
        EventMail mailEvent = new EventMail(10);
        EventBus.getDefault().post(mailEvent);
    }

    /**
     * 根据邮件id移除邮件
     */
    private void removeMessageById(String msgId) {
        adapter.removeMessage(msgId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns the id of a deleted message in "del_msg_id"; an empty id is
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    String msgId = data.getStringExtra("del_msg_id");
                    if (!TextUtils.isEmpty(msgId)) {
                        removeMessageById(msgId);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
