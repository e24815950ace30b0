/*
 * Shows one stored mail message and the actions a reader can take on it. loadMail reads the
 * account, uid and folder from the current Intent, loads the message through MailManager and fills
 * the header. It then parses the body on a background task and renders it in MailWebView, together
 * with a list of the attachments that carry no Content-ID. Inline parts that have no body yet are
 * fetched with downloadPart, and the body is redrawn after each one arrives. Clicks go through
 * onClick to reply, forward, quick reply, flag, mark unread, delete, share to contacts and
 * schedule actions, most of which do their work in submitTask callbacks. Moving to the previous or
 * next mail reuses this instance: switchBeans is searched by uid, the views are cleared, and a
 * delayed Handler message swaps in a new Intent and runs loadMail again.
 */
package com.belrebex.mail.activity.detail;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeUtility;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.scrollview.ScrollListView;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.mail.MailWebView;
import com.belrebex.core.widget.mail.MailWebViewClient;
import com.belrebex.core.widget.mail.NonLockingScrollView;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.adapter.AttachmentAdapter;
import com.belrebex.mail.attachment.HtmlEscaper;
import com.belrebex.mail.attachment.MailTextUtils;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.compose.ContentFormat;
import com.belrebex.mail.compose.EditorState;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.mail.model.AttachmentBody;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.model.MessageContainerParser;
import com.belrebex.mail.manager.AccountSettings;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.AddressValidator;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.mail.vo.MailShareVO;
import com.belrebex.mail.vo.MessageViewInfo;
import com.belrebex.mail.vo.PeopleListVo;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.mail.vo.SwitchBean;
import com.belrebex.protocol.Emailshare.EmailShareReq;
import com.belrebex.protocol.Emailshare.FileInfo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Relies on MailBaseActivity for submitTask, the progress dialog helpers, toast, isFinished and a
 * base onClick that every click reaches after this class's own switch; every view wired in
 * initMailView uses this Activity as its click listener.
 */
public class MailDetailActivity extends MailBaseActivity {

    @BindView(R.id.tv_mail_detail_subject)
    TextView tvMailDetailSubject;
    @BindView(R.id.tv_mail_detail_time)
    TextView tvMailDetailTime;
    /**
     * Shows the sender's display name with quotes stripped; tapping it opens the sender's person
     * card.
     */
    @BindView(R.id.tv_mail_detail_send)
    TextView tvMailDetailSend;//来自
    @BindView(R.id.tv_mail_detail_attachment_top_font)
    FontIcon tvMailDetailAttachmentTopFont;
    @BindView(R.id.tv_mail_detail_attachment_top)
    TextView tvMailDetailAttachmentTop;
    @BindView(R.id.tv_mail_detail_all_people)
    TextView tvMailDetailAllPeople;
    @BindView(R.id.fontMail)
    FontIcon fontMail;
    @BindView(R.id.webview_divider)
    View webViewDivider;
    @BindView(R.id.tv_mail_detail_attachment_bottom)
    TextView tvMailDetailAttachmentBottom;
    @BindView(R.id.lv_mail_detail_attachment)
    ScrollListView lvMailDetailAttachment;
    @BindView(R.id.detail_scrollview)
    NonLockingScrollView detailScrollview;
    @BindView(R.id.mail_detail_webview)
    MailWebView mailDetailWebview;
    @BindView(R.id.action_phone)
    View actionPhone;
    @BindView(R.id.action_chat)
    View actionChat;
    @BindView(R.id.action_youban)
    View actionYouban;
    @BindView(R.id.delete_mail)
    View barDeleteMail;
    @BindView(R.id.et_mail_detail_restore)
    EditText etMailDetailRestore;
    @BindView(R.id.quick_send)
    Button quickSend;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.reply_quick)
    View barReplyQuick;
    @BindView(R.id.reply_or_forward)
    View barReplyOrForward;
    @BindView(R.id.set_unread)
    View barSetUnread;
    @BindView(com.belrebex.base.R.id.topBar)
    View topBar;
    @BindView(R.id.ll_attachment)
    LinearLayout llAttachment;
    @BindView(R.id.tv_mail_detail_star)
    ImageView tv_mail_detail_star;
    @BindView(R.id.progressMail)
    ProgressBar progressMail;
    @BindView(R.id.schedule_mail)
    View schedule_mail;
    @BindView(R.id.nextMail)
    FontIcon nextMail;

    /**
     * Holds the star state chosen by the last toggleFlag call, so the completion callback can
     * report that state after the background update finishes.
     */
    private boolean flagged = false;
    private Account account;
    private String uid;
    private String folderName;
    private MailMessage mailMessage;
    /**
     * List row of the attachment tapped most recently; the copy-failure fallback reads it to find
     * the attachment index in attachmentIndexes.
     */
    private int selectedAttachmentIndex;
    /**
     * Maps each row of the attachment list to that attachment's index in the parsed container.
     * countAttachments rebuilds it from the parts without a Content-ID, so for attachments [image
     * with a Content-ID, report, sheet] it holds [1, 2], and row 0 opens index 1.
     */
    private List<Integer> attachmentIndexes;
    /**
     * Built anew for each rendered body from the container's root part; buildShareVO reads the
     * parts it has loaded and sends them as images.
     */
    private MailWebViewClient webViewClient;
    private MailManager mailManager;
    private ListSelectDialog replyOrForwardDialog;
    private ListSelectDialog flagMenuDialog;
    private ListSelectDialog quickReplyDialog;
    private CommonDialog customReplyDialog;
    private CommonDialog noTextDialog;
    /**
     * Text that sendQuickReply sends. The quick send field or a quick reply dialog item sets it
     * just before each call.
     */
    private String replyText;
    /**
     * Body text last rendered in the web view; buildShareVO also sends it as the share body.
     */
    private String bodyText;
    private String subject;
    /**
     * Quoted copy of the original message built by sendQuickReply when the account quotes on
     * reply; it is null when building the quote threw.
     */
    private EditorState draftMessage;
    private UserVo currentUser;
    private long currentUserId;
    private Context context;
    /**
     * From, To and CC arrays cached by showHeader and read later by the people list, the sender
     * card and the share payload.
     */
    private Address[] fromAddresses;
    private Address[] toAddresses;
    private Address[] ccAddresses;
    /**
     * Addresses from From, To and CC, in that order, with duplicates kept; queryPeopleThen looks
     * each one up in the contact database.
     */
    private List<String> allEmails;
    /**
     * Contacts found by queryPeopleThen, keyed by mail address; getUserMap regroups them by uid
     * before they are handed to chat, phone or reminder actions.
     */
    private Map<String, UserVo> userByEmail = new HashMap<>();

    private MessageViewInfo messageViewInfo;
    /**
     * Ordered list used for previous/next navigation. Every switch Intent carries the same list
     * forward, so the order stays fixed while the reader moves through it.
     */
    private ArrayList<SwitchBean> switchBeans;
    /**
     * Kept so that a later initMailView can remove this watcher before it adds a new one.
     */
    private TextWatcher restoreWatcher;
    /**
     * A message with what == 1 carries the Intent of the mail to switch to. Handling it replaces
     * this Activity's Intent and runs loadMail, so readIntent then picks up the new account, uid
     * and folder. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == 1 && msg.obj instanceof Intent) {
                    MailDetailActivity.this.setIntent((Intent) msg.obj);
                    loadMail();
                }
            }

            return false;
        }
    });

    /**
     * Passes an empty navigation list, so getAdjacentSwitchBean finds no neighbour and both arrows
     * end up disabled.
     */
    public static void start(Activity activity, Account account, String uid, String folderName) {
        ArrayList<SwitchBean> list = new ArrayList<>();
        start(activity, account, uid, folderName, list);
    }

    /**
     * Puts the mail identity and the navigation list into the extras that readIntent reads under
     * the same keys, and starts for a result with request code 10000. A successful delete returns
     * RESULT_OK with the deleted uid.
     */
    public static void start(Activity activity, Account account, String uid, String folderName, ArrayList<SwitchBean> switchBeans) {
        Intent i = new Intent(activity, MailDetailActivity.class);
        i.putExtra("Account", account);
        i.putExtra("uid", uid);
        i.putExtra("folderName", folderName);
        i.putExtra("SwitchBean", switchBeans);
        activity.startActivityForResult(i, 10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks the fields up by
        // id in the inflated layout. context is set before loadMail because the click and menu
        // code later uses it.
        setContentView(R.layout.activity_mail_detail);
        context = this;
        ButterKnife.bind(this);
        loadMail();
    }

    /**
     * Runs once from onCreate and again for each previous/next switch. readIntent comes first
     * because initMailView and the folder check use the fields it sets. Any exception while
     * building the view finishes the screen. The loadAttachmentsIfNeeded call here does nothing
     * while messageViewInfo is still unset; loadMessageContent calls it again on completion, once
     * the body has been parsed.
     */
    private void loadMail() {
        readIntent();
        initBack();

        mailManager = MailManager.getInstance();
        try {
            initMailView();
            loadAttachmentsIfNeeded(false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            finish();
        }

        // The schedule button is hidden for folder types 3 through 6 and shown again for other
        // folders after a switch.
        int type = MailUtils.getFolderType(folderName);
        if (type == 3 || type == 4 || type == 5 || type == 6) {
            schedule_mail.setVisibility(View.GONE);
        } else {
            schedule_mail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the header, body and attachment views before a previous/next switch, so the old mail
     * is not shown during the 300 ms delay before loadMail runs. stopLoading halts any page the
     * web view is still loading.
     */
    private void clearContent() {
        tvMailDetailSubject.setText("");
        tvMailDetailSend.setText("");
        tvMailDetailAttachmentTop.setText("");
        mailDetailWebview.stopLoading();
        mailDetailWebview.setText("");
        tvMailDetailAttachmentBottom.setText("");
        lvMailDetailAttachment.setAdapter(null);
        llAttachment.setVisibility(View.GONE);
    }

    /**
     * Reads account, uid, folderName and switchBeans from the current Intent and looks up the
     * signed-in user. Long.valueOf throws when the login uid is not a number, and any exception in
     * this block finishes the Activity. A missing SwitchBean extra gives an empty list, which
     * disables both navigation arrows.
     */
    public void readIntent() {
        Intent intent = getIntent();
        try {
            account = (Account) intent.getSerializableExtra("Account");
            uid = intent.getStringExtra("uid");
            folderName = intent.getStringExtra("folderName");
            currentUserId = Long.valueOf(LoginDataManager.getInstance().getUid());
            currentUser = DbManager.getInstance().getContactManager().getUserByUid(currentUserId);

            if (getIntent().hasExtra("SwitchBean")) {
                switchBeans = (ArrayList<SwitchBean>) getIntent().getSerializableExtra("SwitchBean");
            } else {
                switchBeans = new ArrayList<>();
            }

        } catch (Exception e) {
            finish();
            return;
        }
    }

    /**
     * Fetches the message from MailManager on every load, so the flags shown are the stored ones.
     * It posts EventMail type 15 with the uid, marks unseen mail as read, and fills the header,
     * which also starts the body load. It then routes each click to onClick and enables each arrow
     * only when switchBeans has a neighbour in that direction.
     */
    private void initMailView() throws Exception {
        mailMessage = MailManager.getInstance().getMessage(account, folderName, uid);
        if (mailMessage.isSet(Flag.FLAGGED)) {
            tv_mail_detail_star.setVisibility(View.VISIBLE);
        } else {
            tv_mail_detail_star.setVisibility(View.GONE);
        }

        EventMail mailEvent = new EventMail(15);
        mailEvent.uid = uid;
        EventBus.getDefault().post(mailEvent);
        if (!mailMessage.isSet(Flag.SEEN)) {
            //设置为已读
            mailManager.markAsRead(account, mailMessage.getFolder().getName(), uid, null);
        }

        showHeader();
        //bottom
        webViewDivider.setVisibility(View.VISIBLE);

        tvMailDetailSend.setOnClickListener(this);
        tvMailDetailAllPeople.setOnClickListener(this);
        quickSend.setOnClickListener(this);
        tvMailDetailAttachmentTop.setOnClickListener(this);
        actionPhone.setOnClickListener(this);
        actionChat.setOnClickListener(this);
        actionYouban.setOnClickListener(this);
        barSetUnread.setOnClickListener(this);
        barReplyQuick.setOnClickListener(this);
        barReplyOrForward.setOnClickListener(this);
        barDeleteMail.setOnClickListener(this);
        schedule_mail.setOnClickListener(this);
        nextMail.setOnClickListener(this);
        fontMail.setOnClickListener(this);

        if (getAdjacentSwitchBean(true) == null) {
            nextMail.setEnabled(false);
        } else {
            nextMail.setEnabled(true);
        }

        if (getAdjacentSwitchBean(false) == null) {
            fontMail.setEnabled(false);
        } else {
            fontMail.setEnabled(true);
        }

        // loadMail runs again on each switch, so the old watcher is removed first; otherwise every
        // switch would stack another listener on the same EditText.
        if (restoreWatcher != null) {
            etMailDetailRestore.removeTextChangedListener(restoreWatcher);
        }
        restoreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Uses the brand color for the underline and send button while the field holds any
            // text, even whitespace only, and gray when it is empty. The quick_send handler still
            // rejects whitespace-only text with showNoTextDialog.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    bottomLine.setBackgroundColor(getResources().getColor(R.color.c_brand));
                    quickSend.setTextColor(getResources().getColor(R.color.c_brand));
                } else {
                    bottomLine.setBackgroundColor(getResources().getColor(R.color.c_gray2));
                    quickSend.setTextColor(getResources().getColor(R.color.c_gray2));
                }
            }
        };
        etMailDetailRestore.addTextChangedListener(restoreWatcher);
    }

    /**
     * The dialog is created once and reused. Positions 0, 1 and 2 start reply, reply to all and
     * forward. The isShowing check stops a second tap from showing it twice.
     */
    private void showReplyOrForwardDialog() {
        if (replyOrForwardDialog == null) {
            String[] items = getResources().getStringArray(com.belrebex.base.R.array.reply_or_forward);
            replyOrForwardDialog = new ListSelectDialog(this, items, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            //回复
                            EventTracker.onEvent(AnalyticsEvents.MAIL_REPLY);
                            MailWriteActivity.startReply(MailDetailActivity.this, account, mailMessage, false, null);
                            break;
                        case 1:
                            //回复所有人
                            EventTracker.onEvent(AnalyticsEvents.MAIL_REPLY_ALL);
                            MailWriteActivity.startReply(MailDetailActivity.this, account, mailMessage, true, null);
                            break;
                        case 2:
                            //转发
                            EventTracker.onEvent(AnalyticsEvents.MAIL_FORWARD);
                            MailWriteActivity.startForward(MailDetailActivity.this, account, mailMessage, null);
                            break;
                        default:
                            break;
                    }

                    replyOrForwardDialog.dismiss();
                }
            });
        }

        if (!replyOrForwardDialog.isShowing()) {
            replyOrForwardDialog.show();
        }
    }

    /**
     * Resolves the address through MailManager and prefers the resolved personal name, falling
     * back to the bare address when the name is empty. Returns an empty string when resolution
     * gives null.
     */
    public String getDisplayName(Address address) {
        Address storeKey = MailManager.getInstance().resolveAddress(address);
        if (storeKey == null) {
            return "";
        } else {
            return TextUtils.isEmpty(storeKey.getPersonal()) ? storeKey.getAddress() : storeKey.getPersonal();
        }
    }

    /**
     * Caches the From, To and CC arrays and fills the subject, date, sender and quick-reply hint.
     * fromAddresses[0] is read without a length check, so the message needs at least one From
     * address. Ends by starting the background body load.
     */
    private void showHeader() throws MessagingException {
        fromAddresses = mailMessage.getFrom();
        toAddresses = mailMessage.getRecipients(com.fsck.k9.mail.Message.RecipientType.TO);
        ccAddresses = mailMessage.getRecipients(com.fsck.k9.mail.Message.RecipientType.CC);

        // Rebuilt on every load, so a switch does not carry over the previous mail's addresses.
        allEmails = new ArrayList<>();
        for (Address from : fromAddresses) {
            allEmails.add(from.getAddress());
        }

        for (Address to : toAddresses) {
            allEmails.add(to.getAddress());
        }

        for (Address cc : ccAddresses) {
            allEmails.add(cc.getAddress());
        }

        subject = mailMessage.getSubject();
        // An empty subject is replaced by the no-subject string. The replaced value is also the
        // title used by the phone, chat and reminder actions.
        if (TextUtils.isEmpty(subject)) {
            subject = getString(com.belrebex.base.R.string.general_no_subject);
        }
        tvMailDetailSubject.setText(subject);
        tvMailDetailTime.setText(formatDate(mailMessage.getSentDate()));

        tvMailDetailSend.setText(getDisplayName(fromAddresses[0]));

        // stripQuotes is applied to the text already set, so the quotes that often wrap personal
        // names are not shown.
        if (tvMailDetailSend.getText() != null) {
            String account = ContactCardUtil.stripQuotes(tvMailDetailSend.getText().toString());
            tvMailDetailSend.setText(account);
        }

        String originHint = getString(com.belrebex.base.R.string.mail_detail_fast_send);

        // The hint comes from a format resource with the sender name filled in. Its size is 350
        // divided by its length, clamped to 8..15. For a 20-character hint, 350/20 = 17 clamps to
        // 15; for 30 characters it is 11; for 50, 7 clamps to 8. The division needs a non-empty
        // hint.
        String fastSend = String.format(originHint, getDisplayName(fromAddresses[0]));
        SpannableString spannableString = new SpannableString(fastSend);
        int maxSize = 15;
        int minSize = 8;
        int avgSize = 350 / fastSend.length();
        if (avgSize > maxSize) {
            avgSize = maxSize;
        }

        if (avgSize < minSize) {
            avgSize = minSize;

        }
        // The true argument makes the size a dip value. The span covers the whole hint, so the
        // hint text is scaled while typed text keeps the field's own size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(avgSize, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etMailDetailRestore.setHint(new SpannedString(spannableString));

        loadMessageContent();
    }

    /**
     * Parses the message on a background task and renders the first container on completion.
     * messageViewInfo is cleared first, so loadAttachmentsIfNeeded cannot act on the previous
     * mail's parse while this one runs. The one-element array lets the anonymous callback pass the
     * container from doBackground to onComplete.
     */
    private void loadMessageContent() {
        messageViewInfo = null;
        final MessageViewInfo.MessageViewContainer[] container = {null};
        submitTask("loadMessageContent", "loadMessageContent", 1, new TaskCallback<Void>() {
            @Override
            public Void doBackground() throws Exception {
                messageViewInfo = MessageContainerParser.parse(MailDetailActivity.this, mailMessage);
                container[0] = messageViewInfo.containers.get(0);
                return super.doBackground();
            }


            @Override
            public void onComplete(Void result) {
                // Only a parsed container is rendered. If showMessageContent throws, the error is
                // printed and the attachment download check still runs, now that messageViewInfo
                // is set.
                if (container[0] != null) {
                    try {
                        showMessageContent(container[0]);
                    } catch (MessagingException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    loadAttachmentsIfNeeded(false);
                }
                super.onComplete(result);
            }

            // Any parse failure shows the server-failure toast, and the body area stays as it was.
            @Override
            public void onException(Throwable e) {
                ToastUtils.showToast(MailDetailActivity.this, getString(com.belrebex.base.R.string.req_server_fail));
                super.onException(e);
            }
        });
    }

    /**
     * Returns at once when the Activity has finished, because this runs from a task callback that
     * can arrive after the screen closed. Otherwise it builds a MailWebViewClient from the root
     * part, renders the body text, then shows or hides the attachment area according to
     * countAttachments.
     */
    private void showMessageContent(MessageViewInfo.MessageViewContainer container) throws MessagingException {
        if (isFinished()) return;
        mailDetailWebview.setupWebView();
        webViewClient = (MailWebViewClient) MailWebViewClient.create(container.rootPart);
        mailDetailWebview.setWebViewClient(webViewClient);

        bodyText = container.text;
        if (bodyText != null && MailTextUtils.containsImage(bodyText)) {
            setBlockImages(true);
        }

        mailDetailWebview.setText(bodyText);

        // countAttachments parses the message again and refills attachmentIndexes, which the row
        // click listener below depends on.
        int attachmentNum = countAttachments();

        if (attachmentNum == 0) {
            tvMailDetailAttachmentTopFont.setVisibility(View.GONE);
            tvMailDetailAttachmentTop.setVisibility(View.GONE);
            llAttachment.setVisibility(View.GONE);
            return;
        } else {
            llAttachment.setVisibility(View.VISIBLE);
        }

        // The count appears both as the top badge and in the formatted label above the list.
        tvMailDetailAttachmentTop.setText(attachmentNum + "");
        tvMailDetailAttachmentTop.setVisibility(View.VISIBLE);
        tvMailDetailAttachmentTopFont.setVisibility(View.VISIBLE);

        tvMailDetailAttachmentBottom.setText(String.format(getString(com.belrebex.base.R.string.mail_detail_attachment), attachmentNum));
        // Rows come from filterAttachments, which keeps the attachments without a Content-ID in
        // the order countAttachments recorded them, so row n matches entry n of attachmentIndexes.
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(this, filterAttachments(container.attachments));
        lvMailDetailAttachment.setAdapter(attachmentAdapter);

        lvMailDetailAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores a tap on a row that has no recorded index.
                if (attachmentIndexes == null || attachmentIndexes.size() <= position) {
                    return;
                }

                selectedAttachmentIndex = position;
                // A non-null tag on the row's title view selects the local-copy path. Without a
                // tag, the attachment is opened from the mail by its original index.
                if ((String) ((TextView) view.findViewById(com.belrebex.base.R.id.tv_title)).getTag() != null) {
                    final AttachmentViewInfo attachment = filterAttachments(container.attachments).get(position);

                    // The cache file is named by the MD5 of the attachment URI plus the extension
                    // of the display name, under a mailDwonlaod folder in the app root directory.
                    // The same attachment therefore maps to the same file on every tap, and an
                    // existing copy opens without copying again.
                    String path = FileNameUtils.getMd5(attachment.uri.toString());
                    final String shepherdPath = FileUtils.getRootDir(MailDetailActivity.this) + File.separator + "mailDwonlaod" + File.separator + path + "." + com.belrebex.qoffice.biz.clouddiskv2.FileUtils.getExtension(attachment.displayName);
                    File file = new File(shepherdPath);

                    if (file.exists()) {
                        DownloadFileActivity.startWithPath(MailDetailActivity.this, shepherdPath, attachment.displayName, attachment.size);
                        return;
                    }

                    // Creates the parent folders, then streams the attachment's content URI into
                    // the cache file. The output stream is closed in finally and the input is
                    // closed quietly, so neither is left open when the copy throws.
                    submitTask("copy", new TaskCallback<Void>() {
                        @Override
                        public Void doBackground() throws Exception {
                            File file = new File(shepherdPath);
                            file.getParentFile().mkdirs();
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            InputStream inputStream = getContentResolver().openInputStream(attachment.uri);
                            try {
                                OutputStream outputStream = new FileOutputStream(file);
                                try {
                                    IOUtils.copy(inputStream, outputStream);
                                    outputStream.flush();
                                } finally {
                                    outputStream.close();
                                }
                            } finally {
                                IOUtils.closeQuietly(inputStream);
                            }
                            return super.doBackground();
                        }

                        @Override
                        public void onComplete(Void result) {
                            // Opens the copied file in the viewer with the attachment's name and
                            // size.
                            DownloadFileActivity.startWithPath(MailDetailActivity.this, shepherdPath, attachment.displayName, attachment.size);
                            super.onComplete(result);
                        }

                        @Override
                        public void onException(Throwable e) {
                            // If copying fails, drops the partial copy and falls back to opening
                            // the part by index from the message.
                            new File(shepherdPath).delete();
                            DownloadFileActivity.startFromMail(MailDetailActivity.this, account, attachmentIndexes.get(selectedAttachmentIndex), uid, folderName);
                            super.onException(e);
                        }
                    });

                } else {
                    // The index comes from attachmentIndexes, so the viewer receives the
                    // attachment's position in the full container, not its list row.
                    DownloadFileActivity.startFromMail(MailDetailActivity.this, account, attachmentIndexes.get(position), uid, folderName);
                }
            }
        });
    }

    /**
     * Returns the input unchanged when it is null or empty. Otherwise it returns a new list of the
     * entries whose part has no Content-ID, in their original order, skipping null entries and
     * null parts. Parts with a Content-ID, the ones a body can reference inline, are left out.
     */
    private List<AttachmentViewInfo> filterAttachments(List<AttachmentViewInfo> attachment2s) {
        if (attachment2s == null || attachment2s.size() == 0) {
            return attachment2s;
        }
        List<AttachmentViewInfo> filterList = new ArrayList<>();
        for (AttachmentViewInfo attachment2 : attachment2s) {
            if (attachment2 != null && attachment2.part != null) {
                if (attachment2.part.getContentId() == null) {
                    filterList.add(attachment2);
                }
            }
        }

        return filterList;
    }

    public void setBlockImages(boolean blockNetworkImages) {
        mailDetailWebview.setNetworkBlocked(!blockNetworkImages);
    }

    /**
     * Prefers the part that matches requestedFormat and converts the other kind when only that one
     * exists. With HTML requested and only a text/plain part, the text is escaped into HTML; with
     * TEXT requested and only text/html, the HTML is turned into text. With neither part, or
     * another format, it returns an empty string.
     */
    private String extractBody(com.fsck.k9.mail.Message message, ContentFormat requestedFormat) throws MessagingException {
        if (requestedFormat == ContentFormat.HTML) {
            Part htmlPart = MimeUtility.findFirstPartByMimeType(message, "text/html");
            if (htmlPart != null) {
                return MessageExtractor.getTextFromPart(htmlPart);
            } else {
                Part textPart = MimeUtility.findFirstPartByMimeType(message, "text/plain");
                if (textPart != null) {
                    return HtmlEscaper.textToHtml(MessageExtractor.getTextFromPart(textPart));
                }
            }
        } else if (requestedFormat == ContentFormat.TEXT) {
            Part textPart = MimeUtility.findFirstPartByMimeType(message, "text/plain");
            if (textPart != null) {
                return MessageExtractor.getTextFromPart(textPart);
            } else {
                Part htmlPart = MimeUtility.findFirstPartByMimeType(message, "text/html");
                if (htmlPart != null) {
                    return HtmlEscaper.htmlToText(MessageExtractor.getTextFromPart(htmlPart));
                }
            }
        }

        return "";
    }

    /**
     * Holds the From entries made by the last buildPeopleList call; it is null when the single
     * From address has no address part. It is passed to PeopleListActivity next to the full
     * sectioned list.
     */
    ArrayList<PeopleListVo> peopleList = new ArrayList<>();

    /**
     * Builds a flat list in which a header item, made with the one-string constructor, comes
     * before the From (type 4), To (type 2) and CC (type 3) entries; empty sections get no header.
     * When neither To nor CC has an entry left, the signed-in account's email and the current
     * user's name are added as the only To entry.
     */
    private ArrayList<PeopleListVo> buildPeopleList() {
        ArrayList<PeopleListVo> result = new ArrayList<>();
        ArrayList<PeopleListVo> toPeopleList = new ArrayList<>();
        ArrayList<PeopleListVo> ccPeopleList = new ArrayList<>();

        ArrayList<PeopleListVo> fromPeopleList = toPeopleList(fromAddresses, 4);
        peopleList = fromPeopleList;

        if (fromPeopleList != null && fromPeopleList.size() > 0) {
            result.add(new PeopleListVo(getString(com.belrebex.base.R.string.message_compose_from_hint)));
            result.addAll(fromPeopleList);
        }

        if (toAddresses != null && toAddresses.length > 0) {
            toPeopleList = toPeopleList(toAddresses, 2);
        }

        if (ccAddresses != null && ccAddresses.length > 0) {
            ccPeopleList = toPeopleList(ccAddresses, 3);
        }

        if ((toPeopleList == null || toPeopleList.size() == 0) && (ccPeopleList == null || ccPeopleList.size() == 0)) {
            PeopleListVo currentPeople = new PeopleListVo();
            currentPeople.setEmail(account.getEmail());
            currentPeople.setName(currentUser.name);
            currentPeople.setType(2);
            if (toPeopleList == null) {
                toPeopleList = new ArrayList<>();
            }
            toPeopleList.add(currentPeople);
        }

        if (toPeopleList != null && toPeopleList.size() > 0) {
            result.add(new PeopleListVo(getString(com.belrebex.base.R.string.message_compose_to_hint)));
            result.addAll(toPeopleList);
        }


        if (ccPeopleList != null && ccPeopleList.size() > 0) {
            result.add(new PeopleListVo(getString(com.belrebex.base.R.string.message_compose_cc_hint_people)));
            result.addAll(ccPeopleList);
        }

        return result;
    }

    /**
     * Returns null for a single address whose address part is null; the callers treat null like an
     * empty section. Otherwise it skips addresses that AddressValidator rejects and maps the rest,
     * using empty strings for a missing email or name. An empty array gives an empty list.
     */
    private ArrayList<PeopleListVo> toPeopleList(Address[] array, int type) {
        if (array.length == 1 && array[0].getAddress() == null) {
            return null;
        }
        ArrayList<PeopleListVo> result = new ArrayList<>();
        for (Address address : array) {

            if (!AddressValidator.isValid(address.getAddress())) {
                continue;
            }
            PeopleListVo peopleListVo = new PeopleListVo();

            peopleListVo.setEmail(!TextUtils.isEmpty(address.getAddress()) ? address.getAddress() : "");
            peopleListVo.setName(!TextUtils.isEmpty(address.getPersonal()) ? address.getPersonal() : "");

            peopleListVo.setType(type);
            result.add(peopleListVo);
        }

        return result;
    }

    /**
     * Fetches the message again and replaces only the attachment list's adapter. attachmentIndexes
     * is left as countAttachments last built it. Errors are printed and the old list stays.
     */
    protected void reloadAttachments() {
        try {
            mailMessage = MailManager.getInstance().getMessage(account, folderName, uid);
            MessageViewInfo messageViewInfo = MessageContainerParser.parse(this, mailMessage);
            MessageViewInfo.MessageViewContainer messageViewContainer = messageViewInfo.containers.get(0);
            AttachmentAdapter attachmentAdapter = new AttachmentAdapter(this, filterAttachments(messageViewContainer.attachments));
            lvMailDetailAttachment.setAdapter(attachmentAdapter);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Request 10002 with RESULT_OK carries a uids long array, which goes to the phone meeting
     * picker. Request 10003 carries the selected users; once the signed-in user is removed, they
     * become members of a team reminder. Request 1000 reloads the attachment list whatever the
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                // The uids extra must be present, because the loop below reads the array without a
                // null check.
                long[] uidsLong = data.getLongArrayExtra("uids");
                List<Long> uids = new ArrayList<>();
                for (long i : uidsLong) {
                    uids.add(i);
                }
                PhoneMeetingUtils.openPhoneSelectByIds(this, uids);
            } else if (requestCode == 10003) {
                ArrayList<UserVo> users = new ArrayList<>();
                Serializable serializable = data.getSerializableExtra("data");
                if (serializable != null) {
                    users = this.removeSelf((ArrayList<UserVo>) serializable);
                }

                TeamRemindVo remindVo = new TeamRemindVo();
                // The reminder content is the subject, or the no-subject string when it is empty.
                // Its extra is the mail's ScheduleAttach as JSON, so the reminder can point back
                // to this message by account, uid and folder.
                remindVo.setContent(TextUtils.isEmpty(mailMessage.getSubject()) ? getString(com.belrebex.base.R.string.mail_no_subject) : mailMessage.getSubject());
                remindVo.setFromSource(1);
                remindVo.setMembersFromUserVo(users);

                ScheduleAttach scheduleAttach = new ScheduleAttach(mailMessage.getSubject(), mailMessage.getAccount().getEmail(), mailMessage.getUid(), folderName);

                remindVo.setFromSource(1);
                remindVo.setExtra(DensityUtils.toJson(scheduleAttach));

                CreateOrEditNewRemindActivity.startRemind(this, remindVo);
            }

        }

        if (requestCode == 1000) {
            reloadAttachments();
        }
    }


    /**
     * Removes only the first entry whose uid equals currentUserId and then stops. The bound len is
     * read before the removal, which is why the loop must break right after remove. The list
     * passed in is changed and returned.
     */
    private ArrayList<UserVo> removeSelf(ArrayList<UserVo> users) {
        for (int i = 0, len = users.size(); i < len; i++) {
            UserVo voTemp = users.get(i);
            if (voTemp.uid == currentUserId) {
                users.remove(i);
                break;
            }
        }

        return users;
    }

    /**
     * Builds the share payload from the sender, subject and rendered body. The email key is the
     * MD5 of sender address + uid + folder name, followed by the sent time in milliseconds,
     * unhashed; for uid 42 in INBOX the hashed string ends with 42INBOX. Any exception is logged
     * and the method returns null.
     */
    private MailShareVO buildShareVO() {
        MailShareVO vo = null;
        try {
            EmailShareReq shareReq = new EmailShareReq();
            fromAddresses = mailMessage.getFrom();
            shareReq.setFromName(getDisplayName(fromAddresses[0]));
            shareReq.setFromAddress(fromAddresses[0].getAddress());
            shareReq.setSubject(mailMessage.getSubject());
            shareReq.setBody(bodyText);
            String emailKey = fromAddresses[0].getAddress() + mailMessage.getUid() + mailMessage.getFolder().getName();
            emailKey = FileNameUtils.getMd5(emailKey);
            shareReq.setEmailKey(emailKey + mailMessage.getSentDate().getTime());

            // Each part the web view has loaded is read fully into memory so its bytes can be
            // hashed. The URI string and the MD5 go into the FileInfo list, which is sent as the
            // share images.
            ArrayList<AttachmentViewInfo> parts = webViewClient.getLoadedParts();
            if (parts != null && parts.size() > 0) {
                ArrayList<FileInfo> fileList = new ArrayList<FileInfo>();
                for (AttachmentViewInfo part : parts) {
                    ContentResolver resolver = context.getContentResolver();
                    InputStream inputStream = resolver.openInputStream(part.uri);
                    FileInfo fileInfo = new FileInfo();
                    String md5;
                    try {
                        md5 = FileNameUtils.getFileMd5(IOUtils.toByteArray(inputStream));
                    } finally {
                        IOUtils.closeQuietly(inputStream);
                    }
                    fileInfo.setName(part.name);
                    fileInfo.setFilePath(part.uri.toString());
                    fileInfo.setFileMd5(md5);
                    fileList.add(fileInfo);
                }
                shareReq.setImages(fileList);
            }
            vo = new MailShareVO(shareReq, mailMessage.getPreview(), mailMessage.getSentDate().getTime());
        } catch (Exception e) {
            AppLogger.error("com/fsck/k9/mail", "getMailShareVO error ", e);
        }
        return vo;
    }

    /**
     * Dispatches on the view id, then calls the base onClick for every id.
     */
    @Override
    public void onClick(View v) {
        MailMessage message;
        switch (v.getId()) {
            //右下角，回复||转发
            case R.id.reply_or_forward:
                EventTracker.onEvent(AnalyticsEvents.MAIL_REPLY_OR_FORWARD);
                showReplyOrForwardDialog();
                break;
            //右下角， 设为未读||标星
            case R.id.set_unread:
                showMoreMenu();
                break;
            //删除
            case R.id.webview_delete:
            case R.id.delete_mail:
                message = mailMessage;
                deleteMessage(message);
                break;
            // fontMail moves to the previous mail and nextMail to the next. uid is set at once, so
            // more taps during the 300 ms delay search from the new position. Any pending switch
            // message is removed first, so only the latest target loads.
            case R.id.fontMail:
                SwitchBean lastBean = getAdjacentSwitchBean(false);
                if (lastBean != null) {
                    uid = lastBean.uid;
                    clearContent();
                    handler.removeMessages(1);
                    // This Intent is never started. It only carries the extras that readIntent
                    // reads once the Handler calls setIntent with it.
                    Intent intent = new Intent(context, MailDetailActivity.class);
                    intent.putExtra("Account", lastBean.mAccount);
                    intent.putExtra("uid", lastBean.uid);
                    intent.putExtra("folderName", lastBean.folderName);
                    intent.putExtra("SwitchBean", switchBeans);
                    Message message1 = handler.obtainMessage(1);
                    message1.obj = intent;
                    handler.sendMessageDelayed(message1, 300);

                }
                break;
            case R.id.nextMail:
                SwitchBean nextBean = getAdjacentSwitchBean(true);
                if (nextBean != null) {
                    uid = nextBean.uid;
                    clearContent();
                    handler.removeMessages(1);
                    Intent intent = new Intent(context, MailDetailActivity.class);
                    intent.putExtra("Account", nextBean.mAccount);
                    intent.putExtra("uid", nextBean.uid);
                    intent.putExtra("folderName", nextBean.folderName);
                    intent.putExtra("SwitchBean", switchBeans);
                    Message message1 = handler.obtainMessage(1);
                    message1.obj = intent;
                    handler.sendMessageDelayed(message1, 300);
                }
                break;
            case R.id.quick_send:
                // The trimmed text decides whether there is anything to send, but the untrimmed
                // text is what gets sent. The field is cleared before the send starts.
                if (!TextUtils.isEmpty(etMailDetailRestore.getText().toString().trim())) {
                    replyText = etMailDetailRestore.getText().toString();
                    etMailDetailRestore.setText("");
                    sendQuickReply();
                } else {
                    showNoTextDialog();
                }
                break;
            //点击更多
            case R.id.tv_mail_detail_all_people:
                EventTracker.onEvent(AnalyticsEvents.MAIL_ALL_PEOPLE);
                // buildShareVO can return null, and that null is passed on to PeopleListActivity.
                ArrayList<PeopleListVo> peopleListVos = buildPeopleList();
                PeopleListActivity.start(MailDetailActivity.this, account, peopleListVos, peopleList, mailMessage.getSubject(), buildShareVO());
                break;
            //点击更多附件
            case R.id.tv_mail_detail_attachment_top:
                EventTracker.onEvent(AnalyticsEvents.MAIL_ATTACHMENT_TOP);
                // The scroll runs in the completion callback of a task with no background work of
                // its own, after this click has returned. The target y is the content height minus
                // the heights of the attachment list, its label and the top bar.
                submitTask("scroll", "scroll", new TaskCallback<Void>() {
                    @Override
                    public void onComplete(Void result) {
                        detailScrollview.smoothScrollTo(0, detailScrollview.getChildAt(0).getMeasuredHeight() - lvMailDetailAttachment.getMeasuredHeight() - tvMailDetailAttachmentBottom.getMeasuredHeight() - topBar.getMeasuredHeight());
                        super.onComplete(result);
                    }
                });
                break;
            //点击发件人人
            case R.id.tv_mail_detail_send:
                // 展示该人的名片
                String s = getDisplayName(fromAddresses[0]);
                // Trims one leading quote, then one trailing 、, then one trailing quote. For
                // "Sales"、 with a leading quote, the steps give Sales"、, then Sales", then Sales.
                if (s.startsWith("\"")) {
                    s = s.substring(1);
                }
                if (s.endsWith("、")) {
                    s = s.substring(0, s.length() - 1);
                }
                if (s.endsWith("\"")) {
                    s = s.substring(0, s.length() - 1);
                }

                PersonDetailActivity.startFromMail(MailDetailActivity.this, fromAddresses[0].getAddress(), s);
                break;
            //标记未读
            case R.id.webview_unread:
                markUnread();
                finish();
                break;
            // Builds a new list dialog on each tap from the mail_quick_repy array. Each item
            // compares its own text with the custom and cancel strings to decide what to do.
            case R.id.reply_quick:
                EventTracker.onEvent(AnalyticsEvents.MAIL_QUICK_REPLY);
                List<ClickableItem> list = new ArrayList<>();
                String[] items = getResources().getStringArray(com.belrebex.base.R.array.mail_quick_repy);
                for (final String item : items) {
                    list.add(new ClickableItem() {
                        @Override
                        public void onClick() {
                            if (getString(com.belrebex.base.R.string.custom).equals(getShowText())) {
                                EventTracker.onEvent(AnalyticsEvents.MAIL_QUICK_REPLY_CUSTOM);
                                customReplyDialog = new CommonDialog(MailDetailActivity.this);
                                customReplyDialog.setTitle(getString(com.belrebex.base.R.string.custom));
                                // The custom reply field is a plain EditText, 50 dp high, placed
                                // in the common dialog. Confirm sends its text, and cancel closes
                                // the list dialog too.
                                final EditText text = new EditText(MailDetailActivity.this);
                                text.setTextSize(16);
                                text.setHint(getString(R.string.mail_hint));
                                text.setBackgroundColor(Color.WHITE);
                                text.setGravity(Gravity.CENTER_VERTICAL);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(MailDetailActivity.this, 50));
                                text.setLayoutParams(layoutParams);
                                customReplyDialog.setCustomView(text);
                                customReplyDialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        EventTracker.onEvent(AnalyticsEvents.MAIL_QUICK_REPLY_CUSTOM_SEND);
                                        String textReply = text.getText().toString();
                                        replyText = textReply;
                                        sendQuickReply();
                                        quickReplyDialog.dismiss();
                                    }
                                });

                                customReplyDialog.setCancelListener(new CommonDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        quickReplyDialog.dismiss();
                                    }
                                });

                                customReplyDialog.show();

                            } else if (!getString(com.belrebex.base.R.string.cancel).equals(getShowText())) {
                                // Any item other than custom and cancel is sent as the reply text
                                // as it is. Only the two preset strings log their own analytics
                                // events.
                                replyText = getShowText();
                                if (getString(com.belrebex.base.R.string.mail_quickRepy_a).equals(replyText)) {
                                    EventTracker.onEvent(AnalyticsEvents.MAIL_QUICK_REPLY_A);
                                } else if (getString(com.belrebex.base.R.string.mail_quickRepy_b).equals(replyText)) {
                                    EventTracker.onEvent(AnalyticsEvents.MAIL_QUICK_REPLY_B);
                                }
                                sendQuickReply();
                            }
                            quickReplyDialog.dismiss();
                        }

                        @Override
                        public String getShowText() {
                            return item;
                        }
                    });
                }

                quickReplyDialog = new ListSelectDialog(this, list, false);
                quickReplyDialog.show();
                break;
            //点击聊天
            case R.id.action_chat:
                // Chat, phone and the youban action first look up the mail's addresses in the
                // contacts, and only then run.
                queryPeopleThen(R.id.action_chat);
                break;
            //点击phone
            case R.id.action_phone:
                queryPeopleThen(R.id.action_phone);
                break;
            //点击约办
            case R.id.action_youban:
                queryPeopleThen(R.id.action_youban);
                break;
            case R.id.schedule_mail:
                EventTracker.onEvent(AnalyticsEvents.MAIL_SCHEDULE);
                // The memo's extra is the ScheduleAttach serialized with Gson, holding subject,
                // account email, uid and folder, so the memo can lead back to this mail.
                ScheduleAttach scheduleAttach = new ScheduleAttach(mailMessage.getSubject(), mailMessage.getAccount().getEmail(), mailMessage.getUid(), folderName);
                MemoVO memoVo = new MemoVO();
                Gson gson = new Gson();
                memoVo.setContent(mailMessage.getSubject());
                memoVo.setExtra(gson.toJson(scheduleAttach));
                memoVo.setFromSource(1);
                WorkbenchNavigator.getInstance().createMemo(this, memoVo);
                break;
            case R.id.webview_response:
                MailWriteActivity.startReply(this, account, mailMessage, false, null);
                break;
            case R.id.webview_response_all:
                MailWriteActivity.startReply(this, account, mailMessage, true, null);
                break;
            case R.id.webview_transmit:
                MailWriteActivity.startForward(this, account, mailMessage, null);
                break;
            default:
                break;
        }
        super.onClick(v);

    }

    /**
     * Looks up each address of allEmails in the contact database on a background task and stores
     * the users found in userByEmail. It then runs the action chosen by the view id. The progress
     * dialog is shown before the lookup and hidden after the action has started. The view id is
     * part of the task name.
     */
    private void queryPeopleThen(final int type) {
        submitTask("queryPeople" + type, "queryPeople" + type, 1, new TaskCallback<Object>() {

            @Override
            public void onBeforeCall() {
                showProgressDialog();
                super.onBeforeCall();
            }

            @Override
            public Object doBackground() throws Exception {
                if (allEmails.size() > 0) {
                    for (int i = 0; i < allEmails.size(); i++) {
                        UserVo userVo = DbManager.getInstance().getContactManager().getUserByMail(allEmails.get(i));
                        if (userVo != null) {
                            userByEmail.put(allEmails.get(i), userVo);
                        }
                    }
                }
                return super.doBackground();
            }

            @Override
            public void onComplete(Object object) {
                switch (type) {
                    case R.id.action_youban:
                        startYoubanAction();
                        break;
                    case R.id.action_chat:
                        startChatAction();
                        break;
                    case R.id.action_phone:
                        startPhoneAction();
                        break;
                    default:
                        break;

                }

                hideProgressDialog();
            }
        });
    }

    private void startPhoneAction() {
        EventTracker.onEvent(AnalyticsEvents.MAIL_PHONE);
        // Passes every contact found, including the signed-in user, with the subject as the title.
        MailShareNavigator.sendToUmeet(this, getRecipientUsers(true), currentUser, subject, false);
    }

    /**
     * Lists the contacts from getUserMap. With containsSelf false, the signed-in user's uid is
     * removed first; both callers shown pass true.
     */
    private List<UserVo> getRecipientUsers(boolean containsSelf) {
        List<UserVo> userVos = new ArrayList<>();
        Map<Long, UserVo> map = this.getUserMap();
        if (!containsSelf) {
            map.remove(currentUserId);
        }

        userVos.addAll(map.values());
        return userVos;

    }

    private void startChatAction() {
        // The share payload is built first and can be null when building it throws.
        MailShareVO shareVO = buildShareVO();
        EventTracker.onEvent(AnalyticsEvents.MAIL_CHAT);
        List<UserVo> recipientUsers = new ArrayList<>();
        Map<Long, UserVo> userMap = this.getUserMap();
        recipientUsers.addAll(userMap.values());
        userMap.remove(currentUserId);
        MailShareNavigator.shareToMembers(this, recipientUsers, currentUser, subject, false, shareVO);

    }

    private void startYoubanAction() {
        EventTracker.onEvent(AnalyticsEvents.MAIL_YOUBAN);
        MailShareNavigator.sendToTeamRemind(this, getRecipientUsers(true), currentUser, subject, mailMessage, folderName, false);

    }

    /**
     * Regroups the contacts by uid, so a person reached under two addresses appears once; for
     * equal uids, the value met later while iterating wins. A new map is returned on each call, so
     * callers may remove entries from it.
     */
    private Map<Long, UserVo> getUserMap() {
        Map<Long, UserVo> map = new HashMap<>();
        Collection<UserVo> collection = userByEmail.values();
        for (UserVo userVo : collection) {
            map.put(userVo.uid, userVo);
        }

        return map;
    }

    /**
     * The dialog is created once with an empty confirm listener; its title and text view are set
     * again on every show.
     */
    public void showNoTextDialog() {
        if (noTextDialog == null) {
            noTextDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
        }
        noTextDialog.setTitle(getString(com.belrebex.base.R.string.quick_send_no_text_title));
        TextView tv = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        tv.setText(getString(com.belrebex.base.R.string.quick_send_no_text_tip));
        noTextDialog.setCustomView(tv);
        noTextDialog.show();
    }

    /**
     * Sends replyText to the original From addresses on a background task, while progressMail
     * moves from 0 to 50 to 100. Success and failure each show a toast and hide the bar.
     */
    private void sendQuickReply() {
        submitTask("mailTask", "sendMail", 2, new TaskCallback<Void>() {
            @Override
            public void onBeforeCall() {
                progressMail.setVisibility(View.VISIBLE);
                progressMail.setProgress(0);
                super.onBeforeCall();
            }

            @Override
            public Void doBackground() throws Exception {
                progress(0, 50);
                String subject = "";
                if (!TextUtils.isEmpty(tvMailDetailSubject.getText().toString())) {

                    // The header subject has its first replyPrefixPattern match removed, then gets
                    // the localized reply prefix unless it already starts with re: or that prefix.
                    // If the pattern removes a leading "Re: ", then "Re: Budget" becomes "Budget"
                    // and is sent with the localized prefix.
                    subject = MailWriteActivity.replyPrefixPattern.matcher(tvMailDetailSubject.getText().toString()).replaceFirst("");

                    // Locale.US keeps the lowercase check from following locale rules, such as the
                    // Turkish dotted and dotless i.
                    if (!subject.toLowerCase(Locale.US).startsWith("re:") && !subject.startsWith(getString(com.belrebex.base.R.string.reply_pre))) {
                        subject = getString(com.belrebex.base.R.string.reply_pre) + subject;
                    }
                }

                // When the account quotes on reply, the original is quoted as HTML with a prefix
                // style. If quoting throws, the reply is sent without a quote.
                if (new AccountSettings(account).isReplying()) {
                    try {
                        String textBody = extractBody(mailMessage, ContentFormat.HTML);
                        draftMessage = MailUtils.buildQuotedHtml(MailDetailActivity.this, mailMessage, textBody, MailWriteActivity.QuoteStyle.PREFIX);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        draftMessage = null;
                    }
                    MailManager.getInstance().sendMail(MailDetailActivity.this, subject, replyText, account, mailMessage.getFrom(), draftMessage, true);
                } else {
                    MailManager.getInstance().sendMail(MailDetailActivity.this, subject, replyText, account, mailMessage.getFrom(), null, true);
                }
                progress(0, 100);
                return super.doBackground();
            }

            @Override
            public void onProgress(long currentCount, long totalCount, Object... obj) {
                // The progress set is the total passed to progress, so progress(0, 50) moves the
                // bar to 50.
                progressMail.setProgress((int) totalCount);
                super.onProgress(currentCount, totalCount, obj);
            }


            @Override
            public void onComplete(Void result) {
                // The toast is skipped once the Activity is finishing, but the bar is hidden
                // either way.
                if (!MailDetailActivity.this.isFinishing()) {
                    ToastUtils.showToastResource(MailDetailActivity.this, com.belrebex.base.R.string.send_sms_success);
                }
                progressMail.setVisibility(View.GONE);
                super.onComplete(result);
            }

            @Override
            public void onException(Throwable e) {
                if (!MailDetailActivity.this.isFinishing()) {
                    ToastUtils.showToastResource(MailDetailActivity.this, com.belrebex.base.R.string.send_sms_fail);
                }
                progressMail.setVisibility(View.GONE);
                super.onException(e);
            }
        });

    }

    /**
     * The pattern comes from a string resource and uses the default locale. A null sent date makes
     * format throw, which loadMail catches by finishing the screen.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(getString(com.belrebex.base.R.string.mail_detail_time));
        return sdf.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the background work grouped under these names when the screen is destroyed,
        // including the name the body load uses.
        cancelTaskByGroupName("checkAndAddAttachment");
        cancelTaskByGroupName("loadMessageContentForPic");
        cancelTaskByGroupName("loadMessageContent");
    }

    /**
     * Walks the first attachmentNum attachments and starts a download for each one needsDownload
     * selects, starting no new requests once the Activity has finished. The cast to AttachmentBody
     * holds because needsDownload already required it through isRemotePart. Each completed part
     * triggers refreshAfterDownload, so the body is redrawn once per part. Failures are ignored.
     */
    private void downloadAttachments(MessageViewInfo.MessageViewContainer container, int attachmentNum) {
        for (int index = 0; index < attachmentNum; index++) {
            AttachmentViewInfo attachment = container.attachments.get(index);
            if (needsDownload(attachment) && !isFinished()) {
                MailMessage messageTmp = ((AttachmentBody) attachment.part).getMessage();
                try {
                    MailManager.getInstance().downloadPart(account, messageTmp, attachment.part, new TaskCallback() {
                        @Override
                        public void onComplete(Object result) {
                            refreshAfterDownload();
                        }

                        @Override
                        public void onException(Throwable e) {

                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns early when there is no message, when the message is marked X_DOWNLOADED_FULL, when
     * the body has not been parsed yet, or when there are no attachments. With showProgress true
     * it shows the dialog that refreshAfterDownload later hides; both callers shown pass false.
     */
    private void loadAttachmentsIfNeeded(boolean showProgress) {
        if (mailMessage == null) {
            return;
        }
        if (mailMessage.isSet(Flag.X_DOWNLOADED_FULL)) {
            return;
        }

        if (messageViewInfo == null || messageViewInfo.containers == null || messageViewInfo.containers.size() <= 0) {
            return;
        }

        MessageViewInfo.MessageViewContainer[] container = {messageViewInfo.containers.get(0)};
        if (container[0] == null || container[0] == null) {
            return;
        }

        if (container[0].attachments == null) {
            return;
        }
        int attachmentNum = container[0].attachments.size();

        if (attachmentNum == 0) {
            return;
        }

        if (showProgress) {
            showProgressDialog();
        }

        downloadAttachments(container[0], attachmentNum);

    }

    /**
     * Hides the progress dialog, fetches and parses the message again, and redraws only the body
     * text, now that downloaded inline parts can show. The attachment list is left alone. Any
     * exception leaves the view as it was.
     */
    public void refreshAfterDownload() {
        if (isFinished()) {
            return;
        }
        hideProgressDialog();

        try {
            mailMessage = MailManager.getInstance().getMessage(account, folderName, uid);
            webViewDivider.setVisibility(View.VISIBLE);
            MessageViewInfo messageViewInfo = MessageContainerParser.parse(this, mailMessage);
            MessageViewInfo.MessageViewContainer messageViewContainer = messageViewInfo.containers.get(0);
            bodyText = messageViewContainer.text;
            mailDetailWebview.setText(bodyText);
        } catch (Exception e) {
        }
    }

    /**
     * Parses the message again and counts the attachments whose part has no Content-ID, recording
     * each one's index in attachmentIndexes. The list is cleared first, so repeated loads do not
     * add up. Returns 0 when there is no message, container or attachment list. A
     * MessagingException returns the count reached so far.
     */
    private int countAttachments() {
        if (attachmentIndexes == null) {
            attachmentIndexes = new ArrayList<>();
        } else {
            attachmentIndexes.clear();
        }
        int currentIndex = 0;
        if (mailMessage == null) {
            return currentIndex;
        }
        try {
            MessageViewInfo messageViewInfo = MessageContainerParser.parse(this, mailMessage);
            MessageViewInfo.MessageViewContainer messageViewContainer = messageViewInfo.containers.get(0);
            if (messageViewContainer == null) {
                return currentIndex;
            }

            if (messageViewContainer.attachments == null) {
                return currentIndex;
            }

            int attachmentNum = messageViewContainer.attachments.size();
            for (int index = 0; index < attachmentNum; index++) {
                final AttachmentViewInfo attachment = messageViewContainer.attachments.get(index);
                if (attachment.part.getContentId() == null) {
                    attachmentIndexes.add(index);
                    currentIndex++;
                }
            }
        } catch (MessagingException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return currentIndex;
    }

    /**
     * True only for an inline part (one with a Content-ID) whose body is still missing and whose
     * part is an AttachmentBody. An inline image already stored locally, or a regular attachment,
     * is never downloaded here.
     */
    private boolean needsDownload(AttachmentViewInfo attachment) {
        return attachment.part.getContentId() != null && isBodyMissing(attachment) && isRemotePart(attachment);
    }

    private boolean isBodyMissing(AttachmentViewInfo attachment) {
        return attachment.part.getBody() == null;
    }

    private boolean isRemotePart(AttachmentViewInfo attachment) {
        return (attachment.part instanceof AttachmentBody);
    }

    /**
     * A MessagingException from the delete is logged and rethrown inside doBackground, so the uid
     * is not returned as deleted and the screen stays open.
     */
    private void deleteMessage(MailMessage mailMessage) {
        // The single message is wrapped in a list for deleteMessages, and its uid is kept before
        // the background work starts. onComplete returns that uid under the uid extra with
        // RESULT_OK.
        final List<MailMessage> messages = new ArrayList<>();
        messages.add(mailMessage);
        final String deletedUid = mailMessage.getUid();

        submitTask("delMessages", "delMessages", new TaskCallback<Void>() {
            @Override
            public void onBeforeCall() {
                showProgressDialog();
            }

            @Override
            public void onAfterCall() {
                hideProgressDialog();
            }

            @Override
            public Void doBackground() throws Exception {
                try {
                    mailManager.deleteMessages(messages);
                } catch (MessagingException e) {
                    ThrowableExtension.printStackTrace(e);
                    throw e;
                }
                return super.doBackground();
            }

            @Override
            public void onComplete(Void result) {
                Intent intent = new Intent();
                intent.putExtra("uid", deletedUid);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Asks MailManager to mark the message unread. On completion it posts EventMail type 1 with
     * the uid. Both callers finish the Activity right after this call without waiting for the
     * callback.
     */
    private void markUnread() {
        try {
            mailManager.markUnread(account, mailMessage, folderName, new TaskCallback<Void>() {
                @Override
                public void onComplete(Void result) {
                    EventMail eventMail = new EventMail(1);
                    eventMail.uid = mailMessage.getUid();
                    EventBus.getDefault().post(eventMail);
                }

                @Override
                public void onBeforeCall() {
                    showProgressDialog();
                }

                @Override
                public void onAfterCall() {
                    hideProgressDialog();
                }

                @Override
                public void onException(Throwable e) {
                    hideProgressDialog();
                }
            });
        } catch (MessagingException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Builds a two-item menu on each tap: mark unread, and a star item whose label depends on the
     * current FLAGGED state. Without a network, a tap shows a toast and the dialog again, and does
     * nothing else.
     */
    public void showMoreMenu() {
        String[] flagItems = new String[2];
        flagItems[0] = getString(com.belrebex.base.R.string.mail_more_unread);
        if (mailMessage.isSet(Flag.FLAGGED)) {
            flagItems[1] = getString(com.belrebex.base.R.string.mail_menu_cancle_flag);
        } else {
            flagItems[1] = getString(com.belrebex.base.R.string.mail_menu_flag);
        }

        flagMenuDialog = new ListSelectDialog(context, getResources().getString(com.belrebex.base.R.string.mail_more_flag), flagItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean hasNet = NetworkUtils.isNetworkAvailable(MailDetailActivity.this);
                if (!hasNet) {
                    toast(R.string.mail_net_work_error);
                    flagMenuDialog.show();
                    return;
                }
                switch (position) {
                    case 0:
                        //设为未读
                        EventTracker.onEvent(AnalyticsEvents.MAIL_SET_UNREAD);
                        markUnread();
                        flagMenuDialog.dismiss();
                        finish();
                        break;
                    case 1:
                        //标星
                        EventTracker.onEvent(AnalyticsEvents.MAIL_FLAG);
                        toggleFlag(Flag.FLAGGED);
                        flagMenuDialog.dismiss();
                        // The toast compares against the label chosen when the menu was built. The
                        // cancel-flag label shows mail_star_field; otherwise mail_star_success is
                        // shown.
                        if (flagItems[1].equals(getString(com.belrebex.base.R.string.mail_menu_cancle_flag))) {
                            ToastUtils.showToast(MailDetailActivity.this, getString(R.string.mail_star_field));
                        } else {
                            ToastUtils.showToast(MailDetailActivity.this, getString(R.string.mail_star_success));
                        }
                        break;
                    default:
                        flagMenuDialog.dismiss();
                        break;
                }
            }
        });

        flagMenuDialog.show();
    }

    /**
     * Reads FLAGGED from the message rather than the flagged field, stores the opposite in
     * flagged, and updates the star before the background call, so the star shows the requested
     * state at once. On completion, EventMail type 12 reports the uid and the new state. If the
     * call fails, the star keeps the state already set.
     */
    private void toggleFlag(final Flag flag) {
        boolean isSet = mailMessage.isSet(Flag.FLAGGED);
        flagged = !isSet;
        if (flagged) {
            tv_mail_detail_star.setVisibility(View.VISIBLE);
        } else {
            tv_mail_detail_star.setVisibility(View.GONE);
        }
        submitTask("mailTask", "setFlag", 2, new TaskCallback<Void>() {
            @Override
            public Void doBackground() throws Exception {
                mailManager.setFlag(mailMessage.getAccount(), mailMessage, folderName, flag);
                return super.doBackground();
            }

            @Override
            public void onComplete(Void result) {
                EventMail eventMail = new EventMail(12);
                eventMail.uid = mailMessage.getUid();
                eventMail.isFlagged = flagged;
                EventBus.getDefault().post(eventMail);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }
        });

    }

    /**
     * Finds the entry whose uid equals the current uid and returns its neighbour in the requested
     * direction. For list [a, b, c] and uid b, next gives c and previous gives a. At either end,
     * with no uid, or with the uid missing from the list, it returns null.
     */
    private SwitchBean getAdjacentSwitchBean(boolean isNext) {
        if (isNext) {
            if (uid == null || switchBeans == null) {
                return null;
            }

            if (switchBeans.size() == 0) {
                return null;
            }

            for (int i = 0; i < switchBeans.size(); i++) {
                SwitchBean switchBean = switchBeans.get(i);
                if (uid.equals(switchBean.uid)) {
                    if (i + 1 < switchBeans.size()) {
                        return switchBeans.get(i + 1);
                    }
                    return null;
                }
            }
        } else {
            if (uid == null || switchBeans == null) {
                return null;
            }

            if (switchBeans.size() == 0) {
                return null;
            }

            for (int i = 0; i < switchBeans.size(); i++) {
                SwitchBean switchBean = switchBeans.get(i);
                if (uid.equals(switchBean.uid)) {
                    if (i - 1 >= 0) {
                        return switchBeans.get(i - 1);
                    }
                    return null;
                }
            }
        }

        return null;
    }
}
