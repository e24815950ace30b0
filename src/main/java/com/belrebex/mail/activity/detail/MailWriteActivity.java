/*
 * Composes and sends a mail message, either new or as a reply, reply-all, forward or draft edit.
 * The static starters pack an account, recipients, a body, a message reference or file paths into
 * an Intent. onCreate reads these in loadIntentData, picks a ComposeAction and, through
 * processSourceMessage2, fills the subject, the recipient widgets, the plain editor and the quoted
 * HTML shown in the MailWebView. Attachments pass through two loader stages keyed by ids taken
 * from one counter: a metadata loader, then a download loader. Each attachment is kept either as a
 * row in the attachments layout or as a hidden entry in pendingAttachments. Sending and draft
 * saving build a MimeMessage through buildComposedMessage on a background task; when quoted HTML
 * is shown, a JavaScript call first hands the edited HTML back through getHtmlContent or
 * saveDraft.
 */
package com.belrebex.mail.activity.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fsck.k9.mail.Address;
import com.fsck.k9.mail.Flag;
import com.fsck.k9.mail.Message;
import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.Part;
import com.fsck.k9.mail.internet.MessageExtractor;
import com.fsck.k9.mail.internet.MimeMessage;
import com.fsck.k9.mail.internet.MimeUtility;
import com.belrebex.base.R;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.widget.textview.EolConvertingEditText;
import com.belrebex.core.eventbus.EventMail;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.AccountPopupWindow;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.mail.ItemWriteMailContacts;
import com.belrebex.core.widget.mail.MailWebView;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.MessageReference;
import com.belrebex.mail.activity.detail.adapter.AccountAdapter;
import com.belrebex.mail.activity.detail.loader.AttachmentDownloadLoader;
import com.belrebex.mail.activity.detail.loader.AttachmentLoader;
import com.belrebex.mail.activity.setup.AccountSetting;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.attachment.AccountConfigParser;
import com.belrebex.mail.attachment.AccountField;
import com.belrebex.mail.attachment.AttachmentUtils;
import com.belrebex.mail.attachment.HtmlEscaper;
import com.belrebex.mail.attachment.MailUtils;
import com.belrebex.mail.compose.ContentFormat;
import com.belrebex.mail.compose.EditorState;
import com.belrebex.mail.compose.MessageBuilder;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.model.MessageContainerParser;
import com.belrebex.mail.manager.AccountSettings;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.AddressValidator;
import com.belrebex.mail.vo.Attachment;
import com.belrebex.mail.vo.MessageViewInfo;
import com.belrebex.mail.vo.QuotedTextMode;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.selector.MultiVideoSelectorActivity;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The activity registers itself as the click listener of its views, so every tap arrives in
 * onClick and is dispatched by view id.
 */
public class MailWriteActivity extends MailBaseActivity {
    /**
     * Each start pattern runs with the DOTALL and case-insensitive flags, and its reluctant .*?
     * prefix makes group 1 the first matching opening tag. For "<HTML lang=x><body>", group 1 of
     * htmlStartPattern is "<HTML lang=x>". The alternation accepts the bare tag or the tag
     * followed by whitespace and attributes, so "<htmlx>" does not match.
     */
    public static final Pattern htmlStartPattern = Pattern.compile("(?si:.*?(<html(?:>|\\s+[^>]*>)).*)");
    public static final Pattern headStartPattern = Pattern.compile("(?si:.*?(<head(?:>|\\s+[^>]*>)).*)");
    public static final Pattern bodyStartPattern = Pattern.compile("(?si:.*?(<body(?:>|\\s+[^>]*>)).*)");
    /**
     * The end patterns use a greedy .* before the tag instead, so group 1 is the last closing tag
     * when several occur.
     */
    public static final Pattern htmlEndPattern = Pattern.compile("(?si:.*(</html>).*?)");
    public static final Pattern bodyEndPattern = Pattern.compile("(?si:.*(</body>).*?)");
    /**
     * Flag value 2 is Pattern.CASE_INSENSITIVE, so "aw:", "Aw " and "AW:" are all matched together
     * with the whitespace after them. prepareReply replaces only the first match at the start of
     * the subject.
     */
    public static final Pattern replyPrefixPattern = Pattern.compile("^AW[:\\s]\\s*", 2);
    /**
     * loadIntentData maps each of these action strings to a ComposeAction; any other action, or
     * none, is treated as COMPOSE.
     */
    public static final String ACTION_COMPOSE = "com.belrebex.mail.intent.action.COMPOSE";
    public static final String ACTION_REPLY = "com.belrebex.mail.intent.action.REPLY";
    public static final String ACTION_REPLY_ALL = "com.belrebex.mail.intent.action.REPLY_ALL";
    public static final String ACTION_FORWARD = "com.belrebex.mail.intent.action.FORWARD";
    public static final String ACTION_EDIT_DRAFT = "com.belrebex.mail.intent.action.EDIT_DRAFT";
    public static final String ACTION_ADDMESSAGEBODY = "com.belrebex.mail.intent.action.messagebody";
    /**
     * Carries a Serializable Account. When it is absent, loadIntentData falls back to the first
     * configured account.
     */
    public static final String EXTRA_ACCOUNT = "Account";
    private static final String EXTRA_MESSAGE_BODY = "messageBody";
    private static final String EXTRA_ADDRESS_NAME = "message_address_name";
    private static final String EXTRA_ADDRESS_MAIL = "message_address_mail";
    private static final String EXTRA_FROM_ADDRESS_NAME = "name";
    /**
     * Despite its key, this extra carries a file path: loadIntentData passes it to
     * addAttachmentFromPath, and EXTRA_FROM_ADDRESS_NAME supplies the display name.
     */
    private static final String EXTRA_FROM_ADDRESS_MAIL = "message_attachment";
    private static final String EXTRA_REFERENCE = "message_reference";
    /**
     * Holds a list of user ids. For COMPOSE without an explicit address, the contact manager turns
     * them into To addresses.
     */
    private static final String EXTRA_MESSAGE_UIDS = "uidlist";
    /**
     * Saved in onSaveInstanceState. A recreated activity reads it back before loadIntentData, and
     * there it only decides whether the account signature is set again.
     */
    private static final String STATE_KEY_SOURCE_MESSAGE_PROCED = "com.belrebex.mail.activity.MessageCompose.stateKeySourceMessageProced";
    /**
     * Request codes for onActivityResult. ACTIVITY_REQUEST_MAIL_EXTERN_DIR is also the code that
     * startEditDraft gives the calling activity, and here it is handled like 1001, by reading a
     * "paths" array. LOADER_ID_CAMERA is handled as a request code that adds photoUri.
     */
    static final int ACTIVITY_REQUEST_PICK_ATTACHMENT = 1;
    private static final int ACTIVITY_REQUEST_MAIL_EXTERN_DIR = 1000;
    private static final int ACTIVITY_REQUEST_CONTACT_SELECT_TO = 112;
    private static final int ACTIVITY_REQUEST_CONTACT_SELECT_CC = 113;
    private static final int ACTIVITY_REQUEST_CONTACT_SELECT_BCC = 114;
    private static final int LOADER_ID_CAMERA = 10000;
    private static final int REQ_CODE_ADD_ATTACHMENT = 10001;
    private static final int REQ_CODE_SELECT_VIDEO = 10004;
    private static final int ACTIVITY_REQUEST_DISK_SELECT = 101;
    /**
     * ButterKnife.bind in onCreate fills all the annotated view fields, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.btnRight)
    TextView btnRight;
    @BindView(com.belrebex.uban.R.id.et_mail_write_subject)
    EditText etMailWriteSubject;
    @BindView(com.belrebex.uban.R.id.item_mail_write_to)
    ItemWriteMailContacts itemMailWriteTo;
    @BindView(com.belrebex.uban.R.id.tv_mail_write_cc_bcc)
    TextView tvMailWriteCcBcc;
    @BindView(com.belrebex.uban.R.id.ll_mail_write_cc_bcc)
    LinearLayout llMailWriteCcBcc;
    @BindView(com.belrebex.uban.R.id.item_mail_write_cc)
    ItemWriteMailContacts itemMailWriteCc;
    @BindView(com.belrebex.uban.R.id.item_mail_write_bcc)
    ItemWriteMailContacts itemMailWriteBcc;
    /**
     * Shows and edits the quoted HTML of the source message. It calls back into this activity
     * through the "javaObj" JavaScript interface.
     */
    @BindView(com.belrebex.uban.R.id.wv_mail_write)
    MailWebView wvMailWrite;
    /**
     * Shows the account signature. setSignature hides it for draft edits and for empty signatures.
     */
    @BindView(R.id.et_signature)
    EolConvertingEditText etSignature;
    @BindView(com.belrebex.uban.R.id.et_mail_write_content)
    EolConvertingEditText etMailWriteContent;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(com.belrebex.uban.R.id.attachment_count_title)
    TextView attachmentCountTitle;
    @BindView(com.belrebex.uban.R.id.switching_attachment)
    CheckBox switchingAttachment;
    @BindView(com.belrebex.uban.R.id.attachments_title)
    RelativeLayout attachmentsTitle;
    @BindView(com.belrebex.uban.R.id.switching_account)
    ToggleButton switchingAccount;
    @BindView(com.belrebex.uban.R.id.attachments)
    LinearLayout attachments;
    @BindView(com.belrebex.uban.R.id.tv_mail_detail_attachment_view)
    LinearLayout attachView;
    @BindView(com.belrebex.uban.R.id.attachment_img)
    FontIcon attachmentImg;
    @BindView(com.belrebex.uban.R.id.attachment_add)
    TextView attachmentAdd;
    /**
     * The visibility of this container serves as the flag that quoted HTML is being edited.
     * onClick, showSaveDraftDialog and buildComposedMessage all test it to choose between the
     * JavaScript round trip and a direct send or save.
     */
    @BindView(com.belrebex.uban.R.id.reply)
    LinearLayout reply;

    /**
     * Editor text captured right after the source message was loaded. buildDraftSignature hashes
     * it to describe the draft as it was opened.
     */
    private String originalBody;
    /**
     * Kept so that checkSmtpSetting does not stack a second dialog over one already showing.
     */
    CommonDialog smtpErrorDialog;
    /**
     * Stays -1 unless restoreDraft copies in the id of the draft being edited.
     */
    private long draftId = -1;
    private boolean sourceProcessed = false;
    /**
     * The single source of loader ids. It is pre-incremented, so the first id is 1, and each
     * attachment uses two ids: one for its metadata loader and one for its download loader.
     */
    private int attachmentLoaderCounter = 0;
    private boolean attachmentsVisible = true;
    /**
     * Despite its name, this holds the quoted plain text built by loadSourceMessage.
     * buildComposedMessage passes it as the identity argument of the message builder.
     */
    private String signatureText = "";

    private AccountAdapter accountAdapter;

    private ListView accountListView;
    private AccountPopupWindow accountPopup;

    private ListSelectDialog attachmentTypeDialog;
    private Uri photoUri;
    /**
     * Number of source-message attachments still being downloaded and saved by
     * addMessageAttachments. The progress dialog is hidden when it reaches zero or below.
     */
    private int pendingAttachmentCount = 0;
    /**
     * Attachments added with hidden set to true: they have no row in the attachments layout, but
     * collectAttachments still sends them.
     */
    private List<Attachment> pendingAttachments = new ArrayList<>();
    private Account account;

    /**
     * Quoted HTML state of the editor. loadSourceMessage and restoreDraft set it, and
     * getHtmlContent and saveDraft replace it with the HTML the web view hands back.
     */
    private EditorState composer;
    private ContentFormat contentFormat;
    private QuoteStyle quoteStyle;
    private Message sourceMessage;
    private String inReplyToId;
    private MessageReference messageReference;
    private ComposeAction composeAction;
    /**
     * Last message built for sending or for the unchanged-draft check. postSendEvent reads its
     * uid.
     */
    private MimeMessage composedMessage;
    /**
     * Source message looked up from messageReference for every action other than COMPOSE. It stays
     * null when the lookup throws.
     */
    private String pendingBodyText = "";
    private String messageBodyText;
    private MailMessage localMessage;
    private boolean isDraftFolder = false;

    private CommonDialog noRecipientDialog;
    private CommonDialog saveDraftDialog;
    private CommonDialog noSubjectDialog;
    private CommonDialog addLastAttachmentDialog;

    /**
     * Opens a blank composer with no account extra, so loadIntentData uses the first configured
     * account.
     */
    public static void startCompose(Context context) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.setAction(ACTION_COMPOSE);
        context.startActivity(intent);
    }

    public static void startComposeWithAccount(Context context, Account account) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.setAction(ACTION_COMPOSE);
        intent.putExtra(EXTRA_ACCOUNT, account);
        context.startActivity(intent);
    }

    /**
     * Prefills the To field for the first configured account. When there is none, the login flow
     * is started instead of the composer.
     */
    public static void startComposeWithAddress(Context context, String name,
                                               String mail) {
        List<Account> accounts = MailManager.getInstance().getAccounts();
        if (accounts.size() > 0) {
            Account account = MailManager.getInstance().getAccounts().get(0);
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_COMPOSE);
            intent.putExtra(EXTRA_ACCOUNT, account);
            intent.putExtra(EXTRA_ADDRESS_NAME, name);
            intent.putExtra(EXTRA_ADDRESS_MAIL, mail);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.startOrRoute(context, true, true);
        }
    }

    /**
     * Starts a new mail with one file attached. fromaddress is the file path and addressname is
     * its display name.
     */
    public static void startComposeWithAttachment(Context context,
                                                  Account account, String fromaddress, String addressname) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.setAction(ACTION_COMPOSE);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_FROM_ADDRESS_MAIL, fromaddress);
        intent.putExtra(EXTRA_FROM_ADDRESS_NAME, addressname);
        context.startActivity(intent);
    }

    /**
     * Same as startComposeWithAttachment, but uses the first account, and routes to login when
     * getAccounts is null or empty.
     */
    public static void startComposeWithFile(Context context, String fromaddress,
                                            String addressname) {
        List<Account> accounts = MailManager.getInstance().getAccounts();
        if (accounts != null && accounts.size() > 0) {
            Account account = accounts.get(0);
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_COMPOSE);
            intent.putExtra(EXTRA_ACCOUNT, account);
            intent.putExtra(EXTRA_FROM_ADDRESS_MAIL, fromaddress);
            intent.putExtra(EXTRA_FROM_ADDRESS_NAME, addressname);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.startOrRoute(context, true, true);
        }
    }

    /**
     * Puts no account extra, so loadIntentData picks the first account. The body extra lands in
     * the plain editor.
     */
    public static void startMessageBody(Context context, String messageBody) {
        List<Account> accounts = MailManager.getInstance().getAccounts();
        if (accounts != null && accounts.size() > 0) {
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_ADDMESSAGEBODY);
            intent.putExtra(EXTRA_MESSAGE_BODY, messageBody);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.startOrRoute(context, true, true);
        }
    }

    /**
     * The body extra, when present, replaces the text extracted from the source in
     * loadSourceMessage. The message reference lets loadIntentData reload the source message.
     */
    public static void startReply(Context context, Account account,
                                  MailMessage message, boolean replyAll, String body) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_MESSAGE_BODY, body);
        intent.putExtra(EXTRA_REFERENCE, message.getReference());
        intent.setAction(replyAll ? ACTION_REPLY_ALL : ACTION_REPLY);
        context.startActivity(intent);
    }

    public static void startForward(Context context, Account account,
                                    MailMessage message, String body) {
        Intent intent = new Intent(context, MailWriteActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_MESSAGE_BODY, body);
        intent.putExtra(EXTRA_REFERENCE, message.getReference());
        intent.setAction(ACTION_FORWARD);
        context.startActivity(intent);
    }

    /**
     * Uses startActivityForResult so the caller can receive the RESULT_OK intent that
     * showSaveDraftDialog sets for draft edits.
     */
    public static void startEditDraft(Activity activity, Account account,
                                      MessageReference messageReference) {
        Intent intent = new Intent(activity, MailWriteActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_REFERENCE, messageReference);
        intent.setAction(ACTION_EDIT_DRAFT);
        activity.startActivityForResult(intent, ACTIVITY_REQUEST_MAIL_EXTERN_DIR);
    }

    /**
     * With no account, the uid list goes to the login screen so that recipients survive login.
     */
    public static void startWithUids(Context context, List<String> uids) {
        List<Account> accounts = MailManager.getInstance().getAccounts();
        if (accounts.size() > 0) {
            Account account = accounts.get(0);
            Intent intent = new Intent(context, MailWriteActivity.class);
            intent.setAction(ACTION_COMPOSE);
            intent.putExtra(EXTRA_ACCOUNT, account);
            intent.putExtra(EXTRA_MESSAGE_UIDS, (Serializable) uids);
            context.startActivity(intent);
        } else {
            LoginForMailActivity.startWithRecipients(context, uids);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_mail_write);
        // Binding must come before loadIntentData, which reads and fills the bound views.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            sourceProcessed = savedInstanceState.getBoolean(STATE_KEY_SOURCE_MESSAGE_PROCED, false);
        }
        initBack();
        bindClickListeners();
        loadIntentData();
        // A null account means loadIntentData already called finish(). Returning here keeps
        // checkSmtpSetting from dereferencing the null account.
        if (account == null) {
            return;
        }
        checkSmtpSetting();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_KEY_SOURCE_MESSAGE_PROCED, sourceProcessed);
    }

    private void bindClickListeners() {
        title.setOnClickListener(this);
        // The check box only mirrors attachmentsVisible and is not clickable itself. Taps land on
        // attachmentsTitle, whose onClick case flips the state.
        switchingAttachment.setChecked(attachmentsVisible);
        switchingAttachment.setClickable(false);
        attachmentsTitle.setOnClickListener(this);
        switchingAccount.setOnClickListener(this);
        attachView.setOnClickListener(this);
        attachmentImg.setOnClickListener(this);
    }

    private void loadIntentData() {
        account = (Account) getIntent().getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            if (MailManager.getInstance().getAccounts().size() > 0) {
                account = MailManager.getInstance().getAccounts().get(0);
            } else {
                finish();
                return;
            }
        }
        //没有备用邮箱，不显示切换邮箱按钮
        if (MailManager.getInstance().getAccounts().size() <= 1) {
            switchingAccount.setVisibility(View.GONE);
        }
        String action = getIntent().getAction();
        if (ACTION_COMPOSE.equals(action)) {
            composeAction = ComposeAction.COMPOSE;
            String mailname = getIntent().getStringExtra(EXTRA_ADDRESS_NAME);
            String mail = getIntent().getStringExtra(EXTRA_ADDRESS_MAIL);
            // The display name falls back to the address itself, so "a@x" with no name becomes
            // Address("a@x", "a@x").
            if (!TextUtils.isEmpty(mail)) {
                Address address = new Address(
                        mail,
                        TextUtils.isEmpty(mailname) ? mail : mailname);
                itemMailWriteTo.setAddress(address);
            } else {
                // Only consulted when no single address was passed. Each UserVo found for the uids
                // becomes an Address from its email and name, and the whole array goes to the To
                // field at once.
                List<String> uidlist = (List<String>) getIntent().getSerializableExtra(EXTRA_MESSAGE_UIDS);
                if (uidlist != null && uidlist.size() > 0) {
                    List<UserVo> userList = ManagerRegistry.getInstance().getContactManager().queryMailUsersByUids(uidlist);
                    if (!userList.isEmpty()) {
                        Address[] addresses = new Address[userList.size()];

                        for (int i = 0; i < userList.size(); i++) {
                            addresses[i] = new Address(userList.get(i).email,
                                    userList.get(i).name);
                        }
                        itemMailWriteTo.setAddress(addresses);
                    }
                }
            }
            itemMailWriteTo.requestInputFocus();
        } else if (ACTION_REPLY.equals(action)) {
            composeAction = ComposeAction.REPLY;
        } else if (ACTION_REPLY_ALL.equals(action)) {
            composeAction = ComposeAction.REPLY_ALL;
        } else if (ACTION_FORWARD.equals(action)) {
            composeAction = ComposeAction.FORWARD;
        } else if (ACTION_EDIT_DRAFT.equals(action)) {
            composeAction = ComposeAction.EDIT_DRAFT;
        } else if (ACTION_ADDMESSAGEBODY.equals(action)) {
            // The same extra is read again below for every action, so messageBodyText also holds
            // the body passed by startReply and startForward.
            messageBodyText = getIntent().getStringExtra(EXTRA_MESSAGE_BODY);
            composeAction = ComposeAction.ACTION_ADDMESSAGEBODY;
            etMailWriteContent.setText(messageBodyText);
            etMailWriteContent.requestFocus();
        } else {
            composeAction = ComposeAction.COMPOSE;
        }
        messageReference = getIntent().getParcelableExtra(EXTRA_REFERENCE);
        messageBodyText = getIntent().getStringExtra(EXTRA_MESSAGE_BODY);

        // Runs for every action other than COMPOSE, including ACTION_ADDMESSAGEBODY. Any
        // exception, such as a missing reference, is logged and leaves localMessage null.
        if (composeAction != ComposeAction.COMPOSE) {
            try {
                localMessage = MailManager.getInstance().getMessage(account, messageReference.getFolderName(), messageReference.getUid());
            } catch (Exception e) {
                AppLogger.info("MailWriteActivity", "getLocalMessage error");
                e.printStackTrace();
            }
        }

        if ((localMessage != null) && (localMessage.getFolder() != null)) {
            // When MailUtils classifies the source folder name as type 6, the message counts as
            // coming from the draft folder, and each recipient widget gets setIsCheckExit(true).
            if (6 == MailUtils.getFolderType(localMessage.getFolder()
                    .getName())) {
                isDraftFolder = true;
                itemMailWriteTo.setIsCheckExit(true);
                itemMailWriteCc.setIsCheckExit(true);
                itemMailWriteBcc.setIsCheckExit(true);
            }
        }

        // Skipped on recreation after the source was processed. restoreDraft and account switching
        // still call setSignature themselves.
        if (!sourceProcessed) {
            setSignature(account.getSignature(true));
        }
        if (composeAction == ComposeAction.REPLY || composeAction == ComposeAction.REPLY_ALL) {
            // withFlag yields a reference carrying ANSWERED (or FORWARDED below). The new
            // reference replaces the field, and buildComposedMessage passes it on as the related
            // message.
            messageReference = messageReference.withFlag(Flag.ANSWERED);
        }
        if (composeAction == ComposeAction.REPLY
                || composeAction == ComposeAction.REPLY_ALL
                || composeAction == ComposeAction.EDIT_DRAFT) {
            // For replies and drafts the subject is already filled, so touch focus is taken from
            // it and typing starts in the body.
            etMailWriteSubject.setFocusableInTouchMode(false);
            etMailWriteContent.requestFocus();
        }

        if (composeAction == ComposeAction.FORWARD) {
            messageReference = messageReference.withFlag(Flag.FORWARDED);
        }
        // Safe to call with a null localMessage: processSourceMessage2 logs the exception and
        // still marks the source as processed.
        processSourceMessage2(localMessage);
        // Taken after the source has filled the editor, so an untouched draft hashes the same in
        // isDraftUnchanged.
        originalBody = etMailWriteContent.getCharacters();
        // A non-empty path attaches that file right away, for any compose action.
        String mfromaddress = getIntent().getStringExtra(EXTRA_FROM_ADDRESS_MAIL);
        if (!TextUtils.isEmpty(mfromaddress)) {
            String mfromname = getIntent().getStringExtra(EXTRA_FROM_ADDRESS_NAME);
            addAttachmentFromPath(mfromaddress, mfromname);
        }
        title.setText(account.getEmail());
        btnRight.setOnClickListener(this);
        tvMailWriteCcBcc.setOnClickListener(this);
        itemMailWriteTo.setType(1);
        itemMailWriteTo.setTitle(getResources().getString(R.string.message_compose_quote_header_to));
        itemMailWriteCc.setType(2);
        itemMailWriteCc.setTitle(getResources().getString(R.string.message_compose_quote_header_cc));
        itemMailWriteBcc.setType(3);
        itemMailWriteBcc.setTitle(getResources().getString(R.string.message_compose_quote_header_bcc));
        // On finger up in the subject or body, the expanded Cc/Bcc rows collapse into their
        // summary line and the attachment list hides. Returning false lets the EditText still
        // handle the touch, for example to place the cursor.
        View.OnTouchListener touchListener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showCcBccSummary();
                    v.requestFocus();
                    setAttachmentsVisible(false);
                }
                return false;
            }
        };
        etMailWriteSubject.setOnTouchListener(touchListener);
        etMailWriteContent.setOnTouchListener(touchListener);

    }

    /**
     * Builds the quoted text of the source message and optionally shows it in the web view.
     *
     * @param message
     * @param showQuotedText
     * @throws MessagingException
     */
    private void loadSourceMessage(Message message, boolean showQuotedText) throws MessagingException {
        // The format is always HTML. The body comes from the caller's extra when one was passed;
        // otherwise it is extracted from the source message.
        sourceMessage = message;
        final ContentFormat format = ContentFormat.HTML;
        contentFormat = ContentFormat.HTML;
        final String bodyText;
        if (messageBodyText != null) {
            bodyText = messageBodyText;
        } else {
            bodyText = AttachmentUtils.getBodyText(sourceMessage, format);
        }
        // Builds the quoted HTML editor state using the quoteStyle that prepareReply or
        // prepareForward set just before.
        composer = MailUtils.buildQuotedHtml(this, sourceMessage, bodyText,
                quoteStyle);
        if (showQuotedText) {
            // Exposes this activity to page scripts as "javaObj", so that getHtmlContent and
            // saveDraft can be called from the web view. JavaScript must be enabled for those
            // calls to run.
            wvMailWrite.addJavascriptInterface(this, "javaObj");
            wvMailWrite.getSettings().setJavaScriptEnabled(true);
            wvMailWrite.setEditenable(true);
            wvMailWrite.setupWebView();
            String text = composer.getText();
            wvMailWrite.setText(text);
            reply.setVisibility(View.VISIBLE);
        } else {
            reply.setVisibility(View.GONE);
        }
        // Computed whether or not the quote is shown. buildComposedMessage later sends it as the
        // identity text.
        signatureText = MailUtils.buildQuotedText(this, sourceMessage, bodyText, quoteStyle);

    }

    /**
     * Fills the editor from the source message according to the compose action.
     */
    private void processSourceMessage2(MailMessage message) {
        // Every exception is swallowed after logging, and the finally block marks the source as
        // processed even when filling failed part way.
        try {
            switch (composeAction) {
                case REPLY:
                case REPLY_ALL:
                    prepareReply((Message) message);
                    break;
                case FORWARD:
                    prepareForward(message);
                    break;
                case EDIT_DRAFT:
                    restoreDraft(message);
                    break;
                default:
                    AppLogger.verbose("MailWriteActivity", "processSourceMessage() called with unsupported action");
                    break;
            }
        } catch (Exception e) {
            AppLogger.info("MailWriteActivity", "Error while processing source message");
        } finally {
            sourceProcessed = true;
        }
    }

    private void prepareForward(MailMessage mSourceMsg)
            throws MessagingException {

        // The user is asked whether to carry over the source attachments; only confirming calls
        // addMessageAttachments.
        if (mSourceMsg.getAttachmentCount() > 0) {
            showAddLastAttachmentDialog();
        }

        // A null subject, or one already starting with "fwd:" in any case, is kept as is.
        // Otherwise the localized forward prefix is prepended unless it is already present.
        // "Report" becomes fwd_pre + "Report", and a blank subject gets the no-subject text after
        // the prefix.
        String subject = mSourceMsg.getSubject();

        if (subject == null || subject.toLowerCase(Locale.US).startsWith("fwd:")) {
            etMailWriteSubject.setText(subject);
        } else if (!subject.startsWith(getString(R.string.fwd_pre))) {
            etMailWriteSubject.setText(getString(R.string.fwd_pre)
                    + (!StringUtils.isNullOrBlank(subject) ? subject : getString(R.string.general_no_subject) + subject));
        } else {
            etMailWriteSubject.setText(subject);
        }

        // Forwards quote with a header block, while replies use PREFIX.
        quoteStyle = QuoteStyle.HEADER;

        // The source Message-ID is kept as inReplyToId for forwards too, and buildComposedMessage
        // passes it to the builder.
        if (!TextUtils.isEmpty(mSourceMsg.getMessageId())) {
            inReplyToId = mSourceMsg.getMessageId();
        }

        // Forwards always show the quoted text, whatever the account's reply setting.
        loadSourceMessage(mSourceMsg, true);

        showWebView();

    }

    /**
     * Restores subject, recipients, body and quoted text from a saved draft.
     *
     * @param draft
     * @throws MessagingException
     */
    private void restoreDraft(MailMessage draft) throws MessagingException {

        if (draft.getAttachmentCount() > 0) {
            showAddLastAttachmentDialog();
        }

        // Captures the draft id before the fields are filled, so it is set even if a later step
        // throws.
        draftId = draft.getId();

        etMailWriteSubject.setText(draft.getSubject());

        setRecipientsFromMessage(draft);
        // The collapsed summary line lists the Bcc addresses first, then the Cc ones.
        tvMailWriteCcBcc.setText(getResources().getString(R.string.message_compose_quote_header_cc_bcc) +
                MailUtils.joinAddressList(itemMailWriteBcc.getAllText()) +
                MailUtils.joinAddressList(itemMailWriteCc.getAllText())
        );

        // Only the first In-Reply-To value is kept, so the rebuilt message keeps threading with
        // the original.
        String[] header = draft.getHeader("In-Reply-To");
        if (0 < header.length) {
            inReplyToId = header[0];
        }

        // Starts empty, so a draft without the identity header falls through to the plain-text
        // fallback below, because the format lookup yields null.
        Map<AccountField, String> k9identity = new HashMap<AccountField, String>();

        String[] identityHeaders = draft.getHeader("X-K9mail-Identity");

        if (identityHeaders.length > 0 && identityHeaders[0] != null) {
            k9identity = AccountConfigParser.parseConfig(identityHeaders[0]);
        }

        // A cursor position that is missing or not numeric becomes 0.
        Integer cursorPosition = 0;

        if (k9identity.containsKey(AccountField.CURSOR_POSITION)) {
            try {
                cursorPosition = Integer.parseInt(k9identity.get(AccountField.CURSOR_POSITION));
            } catch (Exception e) {
                AppLogger.info("MailWriteActivity", "Could not parse cursor position for MessageCompose; continuing.");
                cursorPosition = 0;
            }
        }

        // Since composeAction is EDIT_DRAFT here, this call only hides etSignature.
        setSignature(account.getSignature(true));
        // Read the body ranges and quote style recorded in the identity header
        Integer length;
        // Missing LENGTH or OFFSET default to 0, while a missing footer or plain range stays null.
        // A value that is not numeric throws NumberFormatException, which ends the restore and is
        // logged by processSourceMessage2.
        Integer offset;
        final Integer footerOffset;

        final Integer plainLength;
        final Integer plainOffset;

        if (k9identity.get(AccountField.LENGTH) != null) {
            length = Integer.valueOf(k9identity.get(AccountField.LENGTH));
        } else {
            length = 0;
        }
        if (k9identity.get(AccountField.OFFSET) != null) {
            offset = Integer.valueOf(k9identity.get(AccountField.OFFSET));
        } else {
            offset = 0;
        }
        if (k9identity.get(AccountField.FOOTER_OFFSET) != null) {
            footerOffset = Integer.valueOf(k9identity.get(AccountField.FOOTER_OFFSET));
        } else {
            footerOffset = null;
        }
        if (k9identity.get(AccountField.PLAIN_LENGTH) != null) {
            plainLength = Integer.valueOf(k9identity.get(AccountField.PLAIN_LENGTH));
        } else {
            plainLength = null;
        }
        if (k9identity.get(AccountField.PLAIN_OFFSET) != null) {
            plainOffset = Integer.valueOf(k9identity.get(AccountField.PLAIN_OFFSET));
        } else {
            plainOffset = null;
        }
        // The quote style is stored by enum name. A missing entry defaults to PREFIX; an unknown
        // name throws and ends the restore.
        if (k9identity.get(AccountField.QUOTE_STYLE) != null) {
            quoteStyle = QuoteStyle.valueOf(k9identity.get(AccountField.QUOTE_STYLE));
        } else {
            quoteStyle = QuoteStyle.PREFIX;
        }

        ContentFormatType messageFormat;
        String messageFormatString = k9identity.get(AccountField.MESSAGE_FORMAT);

        // valueOf throws for a null or unknown name, and both cases leave messageFormat null.
        try {
            messageFormat = ContentFormatType.valueOf(messageFormatString);
        } catch (Exception e) {
            messageFormat = null;
        }
        // A draft without a usable format gets its whole text/plain part as the body, and the
        // cursor is not restored.
        if (messageFormat == null) {
            // No format recorded: fall back to the plain text body
            String bodyText = AttachmentUtils.getBodyText(draft, ContentFormat.TEXT);
            etMailWriteContent.setCharacters(bodyText);
            return;
        }

        // AUTO matches neither branch, so no body is loaded and only the cursor is placed.
        if (messageFormat == ContentFormatType.HTML) {
            // The HTML part holds both the user's text and the quoted text. The identity offsets
            // mark where the user's text sits.
            Part part = MimeUtility.findFirstPartByMimeType(draft, "text/html");
            if (part != null) {
                contentFormat = ContentFormat.HTML;
                String text = MessageExtractor.getTextFromPart(part);

                AppLogger.debug("MailWriteActivity", "Loading message with offset " + offset + ", length " + length
                        + ". Text length is " + text.length() + ".");

                // A range that runs past the text resets both values to 0. For example, offset 40
                // with length 80 on a 100-character text gives 120 > 100, so the body becomes
                // empty and all of the HTML is treated as quoted.
                if (offset + length > text.length()) {
                    AppLogger.debug("MailWriteActivity", "The identity field from the draft contains an invalid LENGTH/OFFSET");
                    offset = 0;
                    length = 0;
                }

                // For text "ABCDEFG" with offset 2 and length 3, the body is "CDE".
                String bodyText = text.substring(offset, offset + length);

                // Html.fromHtml turns the HTML range into plain characters for the plain editor.
                etMailWriteContent.setCharacters(Html.fromHtml(bodyText).toString());

                // The quoted text is everything outside the body range; in the "ABCDEFG" example
                // it is "AB" + "FG" = "ABFG".
                StringBuilder quotedText = new StringBuilder();
                quotedText.append(text.substring(0, offset));
                quotedText.append(text.substring(length + offset));
                if (quotedText.length() > 0) {
                    composer = new EditorState();
                    composer.setText(quotedText);
                    composer.setOffset(offset);
                    // The cursor of the quoted editor goes to the recorded footer offset when
                    // there is one, otherwise to the body offset.
                    composer.setCursorPosition(footerOffset != null ? footerOffset : offset);

                    // Exposes the same "javaObj" bridge as loadSourceMessage, so that saving or
                    // sending from the restored draft can fetch the edited HTML.
                    wvMailWrite.addJavascriptInterface(this, "javaObj");
                    wvMailWrite.getSettings().setJavaScriptEnabled(true);
                    wvMailWrite.setEditenable(true);
                    wvMailWrite.setText(composer.getText());
                    if (!TextUtils.isEmpty(composer.getText())) {
                        reply.setVisibility(View.VISIBLE);
                    }
                }

            }

            // With setBody false the call only reads and logs the plain part, and the editor keeps
            // the text taken from the HTML part.
            if ((plainOffset != null) && (plainLength != null)) {
                loadPlainTextBody(draft, plainOffset, plainLength, false);
            }
        } else if (messageFormat == ContentFormatType.TEXT) {
            // Plain-text drafts take their body from the recorded range of the text/plain part.
            contentFormat = ContentFormat.TEXT;
            loadPlainTextBody(draft, offset, length, true);
        }

        // A restored position beyond the editor text throws, and the error is only logged.
        try {
            etMailWriteContent.setSelection(cursorPosition);
        } catch (Exception e) {
            AppLogger.info("MailWriteActivity", "Could not set cursor position in MessageCompose; ignoring.");
        }
    }

    private void loadPlainTextBody(Message draft,
                                   Integer bodyOffset, Integer bodyLength, boolean setBody)
            throws MessagingException {
        // Nothing happens when the message has no text/plain part.
        Part part = MimeUtility.findFirstPartByMimeType(draft, "text/plain");
        if (part != null) {
            String text = MessageExtractor.getTextFromPart(part);

            AppLogger.debug("MailWriteActivity", "Loading message with offset " + bodyOffset + ", length " + bodyLength
                    + ". Text length is " + text.length() + ".");

            // With a recorded body length only that range is used as the body
            if (bodyLength > 0) {
                // For text "Hello world" with offset 6 and length 5, the body is "world".
                String bodyText;
                try {
                    bodyText = text.substring(bodyOffset, bodyOffset + bodyLength);
                    if (setBody) {
                        etMailWriteContent.setCharacters(bodyText);
                    }
                } catch (IndexOutOfBoundsException e) {
                    // Invalid bodyOffset or bodyLength.
                    AppLogger.debug("MailWriteActivity", "The identity field from the draft contains an invalid bodyOffset/bodyLength");
                    // A bad range falls back to the whole plain text instead of an empty body.
                    if (setBody) {
                        etMailWriteContent.setCharacters(text);
                    }
                }
            } else {
                // A length of 0 means no range was recorded, so the whole part becomes the body.
                if (setBody) {
                    etMailWriteContent.setCharacters(text);
                }
            }
        }
    }

    /**
     * Matched by exact name against the MESSAGE_FORMAT entry of the draft's identity header.
     */
    public enum ContentFormatType {
        TEXT, HTML, AUTO
    }

    /**
     * Fills the To, Cc and Bcc fields from the given message.
     *
     * @param message
     */
    public void setRecipientsFromMessage(MailMessage message) {
        // Replaces the contents of all three widgets from the message's To, Cc and Bcc headers.
        try {
            itemMailWriteTo.setAddress(message.getRecipients(Message.RecipientType.TO));
            Address[] cc = message.getRecipients(Message.RecipientType.CC);
            itemMailWriteCc.setAddress(cc);
            Address[] bcc = message.getRecipients(Message.RecipientType.BCC);
            itemMailWriteBcc.setAddress(bcc);
        } catch (MessagingException me) {
            // AssertionError is an Error rather than an Exception, so it passes through the
            // handler in processSourceMessage2; that method's finally block still runs.
            throw new AssertionError(me);
        }
    }

    /**
     * Fill all the necessary information for a reply.
     *
     * @param message
     * @throws MessagingException
     */
    private void prepareReply(Message message) throws MessagingException {
        if (message.getSubject() != null) {
            // A leading "AW:" style prefix is stripped before the re: check. "AW: Meeting" becomes
            // "Meeting", which then gets the localized reply prefix; "Re: x" is kept unchanged.
            String subject = replyPrefixPattern.matcher(message.getSubject()).replaceFirst("");

            if (subject.toLowerCase(Locale.US).startsWith("re:")) {
                etMailWriteSubject.setText(subject);
            } else if (!subject.startsWith(getString(R.string.reply_pre))) {
                etMailWriteSubject.setText(getString(R.string.reply_pre)
                        + (!StringUtils.isNullOrBlank(subject) ? subject : getString(R.string.general_no_subject) + subject));
            } else {
                etMailWriteSubject.setText(subject);
            }
        } else {
            etMailWriteSubject.setText("");
        }
        // Replies quote with a prefix, while forwards use HEADER.
        quoteStyle = QuoteStyle.PREFIX;
        setReplyRecipients(message);
        // Without a Message-ID, inReplyToId keeps its earlier value and the reply is sent without
        // a threading reference.
        if (message.getMessageId() != null && message.getMessageId().length() > 0) {
            inReplyToId = message.getMessageId();
        } else {
            AppLogger.debug("MailWriteActivity", "could not get Message-ID.");
        }

        // Quote the message and setup the UI.
        loadSourceMessage(message, new AccountSettings(account).isReplying());

        // The web view becomes visible even when the account setting hid the quote. In that case
        // the reply container stays GONE, which sends and saves skip the JavaScript round trip.
        showWebView();
    }

    public void setReplyRecipients(Message message) {
        try {
            // The names shift roles: to holds the original From, cc the original To, bcc1 the
            // original Cc and bcc2 the original Bcc. This matches where each group ends up for
            // reply-all.
            Address[] to = message.getFrom();
            Address[] cc = message.getRecipients(Message.RecipientType.TO);
            Address[] bcc1 = message.getRecipients(Message.RecipientType.CC);
            Address[] bcc2 = message.getRecipients(Message.RecipientType.BCC);

            Set<Address> replyToAddresses;
            // replyToAddresses is the set that collectAddresses builds from all four groups.
            // recipientSize counts raw array entries, duplicates included.
            replyToAddresses = MailUtils.collectAddresses(new HashSet<Address>(), to);
            replyToAddresses = MailUtils.collectAddresses(replyToAddresses, cc);
            replyToAddresses = MailUtils.collectAddresses(replyToAddresses, bcc1);
            replyToAddresses = MailUtils.collectAddresses(replyToAddresses, bcc2);

            int recipientSize = 0;
            if (to != null) {
                recipientSize += to.length;
            }
            if (cc != null) {
                recipientSize += cc.length;
            }
            if (bcc1 != null) {
                recipientSize += bcc1.length;
            }
            if (bcc2 != null) {
                recipientSize += bcc2.length;
            }

            // The account's own address, with an empty name, used both for exclusion and as the
            // fallback recipient.
            Address[] replyToAddressesArray = {new Address(account.getEmail(), "")};

            // A message whose addresses collapse to one entry across at least two slots, such as
            // one sent from self to self, keeps that address in To but has it removed from the Cc
            // and Bcc groups.
            if (composeAction == ComposeAction.REPLY_ALL
                    && replyToAddresses.size() == 1 && recipientSize >= 2) {
                // Reply-all with a single distinct address: drop own address from Cc and Bcc
                if (bcc1 != null) {
                    bcc1 = MailUtils.excludeAddresses(bcc1, replyToAddressesArray);
                }
                if (bcc2 != null) {
                    bcc2 = MailUtils.excludeAddresses(bcc2, replyToAddressesArray);
                }
            }
            // Example: From me, To me and Cc bob gives two distinct entries. Excluding me empties
            // to and cc, so claimToSize is 0 and To falls back to self, while bob stays in the Cc
            // group.
            if (composeAction == ComposeAction.REPLY_ALL
                    && replyToAddresses.size() >= 2) {
                // Reply-all with several distinct addresses: drop own address everywhere,
                // and reply to oneself only when nobody else is left
                if (bcc1 != null) {
                    bcc1 = MailUtils.excludeAddresses(bcc1, replyToAddressesArray);
                }
                if (bcc2 != null) {
                    bcc2 = MailUtils.excludeAddresses(bcc2, replyToAddressesArray);
                }

                // Counts who is left in the From and To groups after the own address is removed.
                // Cc and Bcc entries do not count here.
                int claimToSize = 0;

                if (to != null) {
                    to = MailUtils.excludeAddresses(to, replyToAddressesArray);
                    claimToSize += to.length;
                }

                if (cc != null) {
                    cc = MailUtils.excludeAddresses(cc, replyToAddressesArray);
                    claimToSize += cc.length;
                }

                if (claimToSize == 0) {
                    to = replyToAddressesArray;
                }

            }

            // Each non-null group passes through MailUtils.resolveAddresses before filling the
            // widgets.
            if (bcc1 != null) {

                bcc1 = MailUtils.resolveAddresses(bcc1);
            }

            if (bcc2 != null) {

                bcc2 = MailUtils.resolveAddresses(bcc2);

            }
            if (to != null) {

                to = MailUtils.resolveAddresses(to);

            }
            if (cc != null) {
                cc = MailUtils.resolveAddresses(cc);
            }

            // 发件人
            itemMailWriteTo.setAddress(to);

            // A plain reply only addresses the original sender. Reply-all adds the original To to
            // the To widget, the original Cc to Cc and the original Bcc to Bcc, one address at a
            // time.
            if (composeAction == ComposeAction.REPLY_ALL) {
                if (cc != null && cc.length > 0) {
                    // Null entries are skipped here only; the Cc and Bcc loops below pass each
                    // element through as it is.
                    for (Address address : cc) {
                        if (address != null) {
                            itemMailWriteTo.setAddress(address);
                        }
                    }
                }

                if (bcc1 != null && bcc1.length > 0) {
                    for (Address address : bcc1) {
                        itemMailWriteCc.setAddress(address);
                    }
                }

                if (bcc2 != null && bcc2.length > 0) {
                    for (Address address : bcc2) {
                        itemMailWriteBcc.setAddress(address);
                    }
                }
                // Refreshes the collapsed summary, listing Bcc before Cc as the other summary
                // updates do.
                tvMailWriteCcBcc.setText(getResources().getString(R.string.message_compose_quote_header_cc_bcc) +
                        MailUtils.joinAddressList(itemMailWriteBcc.getAllText()) +
                        MailUtils.joinAddressList(itemMailWriteCc.getAllText())
                );
            }

        } catch (Exception e) {
            // Any failure, checked or not, is rethrown as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * Refresh attachment counter text views.
     */
    private void refreshAttachmentCount() {
        // Only rows in the attachments layout count, so hidden attachments from pendingAttachments
        // never raise the badge. Three rows show "3" and the attachment_count title built from 3.
        int size = attachments.getChildCount();
        if (size > 0) {
            attachView.setBackgroundResource(com.belrebex.uban.R.drawable.attach_has);
            attachmentAdd.setVisibility(View.VISIBLE);
            attachmentAdd.setText(size + "");
            attachmentImg.setTextColor(Color.WHITE);
            attachmentAdd.setTextColor(Color.WHITE);
            attachmentsTitle.setVisibility(View.VISIBLE);
            attachmentCountTitle.setText(getString(R.string.attachment_count, size));
        } else {
            attachView.setBackgroundResource(com.belrebex.uban.R.drawable.attach_normal);
            attachmentAdd.setVisibility(View.GONE);
            attachmentAdd.setText("");
            attachmentAdd.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_a_blue));
            attachmentImg.setTextColor(getResources().getColor(com.belrebex.uban.R.color.c_a_blue));
            attachmentsTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Draft edits always hide the signature view, and so does an empty or null signature.
     */
    private void setSignature(String signatureStr) {
        if (TextUtils.isEmpty(signatureStr) || composeAction == ComposeAction.EDIT_DRAFT) {
            etSignature.setVisibility(View.GONE);
        } else {
            etSignature.setCharacters(signatureStr);
            etSignature.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show a dialog menu from which the user can add an attachment.
     */
    private void openAttachmentMenu() {
        // The keyboard is hidden first so the dialog is not covered.
        DensityUtils.hideSoftInput(this, etMailWriteContent);
        showAttachmentMenuDialog();
    }

    /**
     * Show action item to user trough a dialog menu. Used to add item as attachment.
     */
    private void showAttachmentMenuDialog() {
        // The dialog and its option list are built once and then reused, so the disk option
        // reflects the app-badge check made on the first opening.
        if (attachmentTypeDialog == null) {
            ArrayList<String> options = new ArrayList<>();
            options.add(getString(R.string.mail_att_photo));
            options.add(getString(R.string.dialog_type_video));
            if (ManagerRegistry.getInstance().getAppBadgeManager().containsApp("1")) {
                options.add(getString(R.string.my_disk1));
            }
            options.add(getString(R.string.single_file));
            final String[] items = options.toArray(new String[options.size()]);
            attachmentTypeDialog = new ListSelectDialog(this, items,
                    new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Items are matched by their text rather than their position, because
                            // the optional disk entry shifts the later positions. Without it,
                            // position 2 is the single-file entry.
                            if (options.get(position).equals(getString(R.string.mail_att_photo))) {
                                MultiPictureSelectorActivity.startAnimated(MailWriteActivity.this, 0, REQ_CODE_ADD_ATTACHMENT, 9, false);
                            } else if (options.get(position).equals(getString(R.string.dialog_type_video))) {
                                MultiVideoSelectorActivity.startPicker(MailWriteActivity.this, REQ_CODE_SELECT_VIDEO, 9);
                            } else if (options.get(position).equals(getString(R.string.my_disk1))) {
                                EventTracker.onEvent(AnalyticsEvents.MAIL_ATTACH_DISK);
                                // Disk selection opens only after the "firstasyncsuccess"
                                // preference is true; before that a toast is shown.
                                if (PrefsManager.getInstance().getBoolean("firstasyncsuccess")) {
                                    DiskSelectDirOrFileActivity.startSaveTarget(MailWriteActivity.this, ACTIVITY_REQUEST_DISK_SELECT);
                                } else {
                                    showToast(getResources().getString(R.string.disk_is_preparing));
                                }
                            } else if (options.get(position).equals(getString(R.string.single_file))) {
                                // The file picker result comes back with request code 1001 and is
                                // read as a "paths" array in onActivityResult.
                                DiskUploadSelectActivity.startPickerWithType(MailWriteActivity.this, 0, 1001);
                            }
                            attachmentTypeDialog.dismiss();
                        }
                    });
        }
        if (!attachmentTypeDialog.isShowing()) {
            attachmentTypeDialog.show();
        }
    }

    /**
     * Concatenates name_address pairs with no separator between addresses. A null name appears as
     * "null", so ["Ann" <a@x>, <b@y>] gives "Ann_a@xnull_b@y".
     */
    public String joinAddresses(Address[] addresses) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < addresses.length; i++) {
            stringBuilder.append(addresses[i].getPersonal() + "_" + addresses[i].getAddress());
        }
        return stringBuilder.toString();
    }

    /**
     * Builds a fingerprint of recipients, subject and body and digests it with
     * FileNameUtils.digest. With currentData the live editor text is used and, when there are
     * attachment rows, their count is appended; otherwise the body snapshot taken after loading is
     * used and no count is appended. Any attachment row therefore makes the two fingerprints
     * differ.
     */
    public String buildDraftSignature(Message draft, boolean currentData) throws MessagingException {
        StringBuilder buffer = new StringBuilder("");

        if (draft != null) {
            buffer.append("To:");
            buffer.append(joinAddresses(draft.getRecipients(Message.RecipientType.TO)));
            buffer.append("Cc:");
            buffer.append(joinAddresses(draft.getRecipients(Message.RecipientType.CC)));
            buffer.append("Bcc:");
            buffer.append(joinAddresses(draft.getRecipients(Message.RecipientType.BCC)));
            buffer.append("Subject:");
            buffer.append(draft.getSubject());

            buffer.append("Body:");
            buffer.append(currentData ?
                    etMailWriteContent.getCharacters() : originalBody);

            if (currentData && attachments.getChildCount() > 0) {
                buffer.append(attachments.getChildCount());
            }
        }

        return FileNameUtils.digest(buffer.toString());
    }


    /**
     * Only draft edits can be unchanged. The current fields are built into composedMessage and
     * hashed against the stored draft; a build failure counts as changed.
     */
    public boolean isDraftUnchanged() {
        if (composeAction == ComposeAction.EDIT_DRAFT) {
            try {
                composedMessage = buildComposedMessage(false).build();

                String signatureNew = buildDraftSignature(composedMessage, true);
                String signatureOld = buildDraftSignature(localMessage, false);

                if (signatureNew.equals(signatureOld)) {
                    return true;
                }

            } catch (MessagingException me) {
                me.printStackTrace();
            }

        }
        return false;

    }

    @Override
    public void onBackPressed() {

        // An unchanged draft closes without a prompt. Otherwise the prompt appears only when some
        // field holds content.
        if (isDraftUnchanged()) {
            super.onBackPressed();
            return;
        }

        // 用户点击明确的返回按钮时，显示退出弹出的菜单
        if (hasUnsavedContent()) {
            showSaveDraftDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A new dialog is built on every call. A null errContent means no recipient was given at all
     * and shows the generic need-address text.
     */
    public void showNoRecipientDialog(String errContent) {
        noRecipientDialog = new CommonDialog(this, null);
        noRecipientDialog.setTitle(getString(R.string.quick_send_no_text_title));
        noRecipientDialog.hideCancelButton();
        TextView dialogContent = (TextView) View
                .inflate(
                        this,
                        com.belrebex.uban.R.layout.dialog_text_view, null);
        if (errContent != null) {
            dialogContent.setText(errContent);
        } else {
            dialogContent.setText(getString(R.string.need_an_address));
        }
        noRecipientDialog.setCustomView(dialogContent);

        noRecipientDialog.show();
    }

    public void showNoSubjectDialog() {
        if (noSubjectDialog == null) {

            // Confirming sends without a subject and closes the composer.
            noSubjectDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    sendMail();
                    MailWriteActivity.this.finish();
                }
            });
            noSubjectDialog.setTitle(getString(R.string.quick_send_no_text_title));
            TextView dialogContent = (TextView) View.inflate(this, com.belrebex.uban.R.layout.dialog_text_view, null);
            dialogContent.setText(getString(R.string.is_send_no_subject));
            noSubjectDialog.setConfirmText(getString(R.string.conutie_send));
            noSubjectDialog.setCustomView(dialogContent);
        }
        noSubjectDialog.show();
    }

    public void showSaveDraftDialog() {
        if (saveDraftDialog == null) {

            saveDraftDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {

                @Override
                public void onConfirm() {
                    // With the quoted web view active, the page script saveDraft() returns its
                    // HTML through the saveDraft bridge method, which then queues saveMailAsync on
                    // the UI thread. Otherwise the draft is saved directly.
                    if (reply.getVisibility() == View.VISIBLE) {
                        wvMailWrite.loadUrl("javascript:saveDraft()");
                    } else {
                        saveMailAsync();
                    }
                    // For draft edits, the uid of the draft that was opened is returned under
                    // "del_msg_id" to the activity that called startEditDraft.
                    if (composeAction == ComposeAction.EDIT_DRAFT) {
                        Intent intent = new Intent();
                        intent.putExtra("del_msg_id", localMessage.getUid());
                        MailWriteActivity.this.setResult(RESULT_OK, intent);
                    }

                    MailWriteActivity.this.finish();
                }
            });
            // Cancel discards the mail and closes the composer, while a tap on the background only
            // closes the dialog.
            saveDraftDialog.setCancelListener(new CommonDialog.CancelListener() {

                @Override
                public void onCancel() {
                    saveDraftDialog.dismiss();
                    MailWriteActivity.this.finish();
                }
            });
            saveDraftDialog.setBackgroundCancelListener(new CommonDialog.CancelListener() {

                @Override
                public void onCancel() {
                    saveDraftDialog.dismiss();
                }
            });
            saveDraftDialog.setTitle(getString(R.string.quick_send_no_text_title));
            TextView dialogContent = (TextView) View
                    .inflate(
                            this,
                            com.belrebex.uban.R.layout.dialog_text_view, null);
            dialogContent.setText(getString(R.string.is_save_draft));
            saveDraftDialog.setCustomView(dialogContent);

        }
        saveDraftDialog.show();

    }

    public void showAddLastAttachmentDialog() {
        if (addLastAttachmentDialog == null) {

            // Confirming copies the source message's attachments into this mail through
            // addMessageAttachments.
            addLastAttachmentDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    addMessageAttachments();
                }
            });
            addLastAttachmentDialog.setTitle(getString(R.string.quick_send_no_text_title));
            TextView dialogContent = (TextView) View.inflate(this, com.belrebex.uban.R.layout.dialog_text_view, null);
            dialogContent.setText(getString(R.string.is_add_last_att));
            addLastAttachmentDialog.setCustomView(dialogContent);

        }
        addLastAttachmentDialog.show();

    }

    /**
     * Makes sure YB_ATT_TEMP exists on external storage and then empties it. The folder itself is
     * kept, because deleteRecursively deletes only its contents.
     */
    public void clearTempAttachmentDir() {
        String sdcard = Environment.getExternalStorageDirectory().toString();
        String fileDir = sdcard + "/YB_ATT_TEMP";
        File file = new File(fileDir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                AppLogger.info("clearSDTemp", "Create " + fileDir + " fail");
            }
        }
        deleteRecursively(file);
    }

    /**
     * Depth first: a folder's children are deleted before the folder itself. listFiles returns
     * null for plain files, so the recursive call on a file returns at once. Delete failures are
     * ignored.
     */
    private void deleteRecursively(File file) {

        File[] fs = file.listFiles();
        if (fs == null) {
            return;
        }
        for (File f : fs) {
            if (f.isDirectory()) {
                deleteRecursively(f);
                try {
                    f.delete();
                } catch (Exception e) {
                }
            } else if (f.exists()) {
                deleteRecursively(f);
                try {
                    f.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only the attachments of the first parsed container are copied. Every exit before the
     * downloads start hides the progress dialog again.
     */
    public void addMessageAttachments() {
        showProgressDialog();
        clearTempAttachmentDir();
        List<AttachmentViewInfo> attachments;
        try {
            MessageViewInfo msginfo = MessageContainerParser.parse(this,
                    localMessage);
            MessageViewInfo.MessageViewContainer msgContainer = msginfo.containers.get(0);
            if (msgContainer != null) {
                if (null == msgContainer.attachments) {
                    hideProgressDialog();
                    return;
                }
                attachments = msgContainer.attachments;
            } else {
                hideProgressDialog();
                return;
            }
        } catch (MessagingException me) {
            hideProgressDialog();
            me.printStackTrace();
            return;
        }

        // The counter is set before any download starts so that onAttachmentAddFinished can tell
        // when the last one has finished. An empty list hides the progress dialog right away.
        pendingAttachmentCount = attachments.size();
        if (pendingAttachmentCount == 0) {
            hideProgressDialog();
        }
        for (AttachmentViewInfo attachment : attachments) {
            downloadAttachment(account, attachment);
        }

    }

    /**
     * Called once per source attachment, whether it succeeded or failed. The dialog closes when
     * the count reaches zero or below.
     */
    public void onAttachmentAddFinished() {
        pendingAttachmentCount--;

        AppLogger.debug("addAtt", "mNotAddReadyCount:" + pendingAttachmentCount);

        if (pendingAttachmentCount <= 0) {
            hideProgressDialog();
        }
    }

    /**
     * A download failure counts as finished without adding anything, and a success goes on to save
     * the data to a file.
     */
    private void downloadAttachment(final Account account, final AttachmentViewInfo attachment) {
        downloadAttachment(account, attachment, new AttachmentCallback() {

            @Override
            public void onSuccess(Void result) {
                // 将附件保存在外部存储
                downloadAttachmentToFile(attachment);
            }

            @Override
            public void onError(Throwable e) {
                onAttachmentAddFinished();
            }
        });
    }

    public void downloadAttachmentToFile(AttachmentViewInfo attachment) {
        saveAttachment(attachment, new FileSaveCallback() {

            @Override
            public void onSuccess(File file) {

                // Parts with a Content-ID are added as hidden attachments into pendingAttachments,
                // with no row. Other parts get a visible row.
                if (file != null && !TextUtils.isEmpty(file.getPath())) {
                    addAttachmentFromPathOrName(file.getPath(), attachment.part != null
                            && attachment.part.getContentId() != null, "");
                }

                onAttachmentAddFinished();

                return;
            }

            @Override
            public void onError(Throwable e) {
                onAttachmentAddFinished();
            }
        });
    }

    /**
     * Ignores the signature, the quoted text and hidden attachments. Any subject, recipient, body
     * text or attachment row counts as content.
     */
    public boolean hasUnsavedContent() {
        return !TextUtils.isEmpty(etMailWriteSubject.getText())
                || (itemMailWriteTo.getAllText().size() > 0)
                || (itemMailWriteCc.getAllText().size() > 0)
                || (itemMailWriteBcc.getAllText().size() > 0)
                || !TextUtils.isEmpty(etMailWriteContent.getText())
                || attachments.getChildCount() > 0;
    }


    public boolean hasSubject() {
        return !TextUtils.isEmpty(etMailWriteSubject.getText());
    }


    @Override
    public void onPause() {
        DensityUtils.hideSoftInput(this, etMailWriteContent);
        super.onPause();
    }

    /**
     * The isShowing check stops a second dismiss when this runs from the popup's own dismiss
     * listener. The toggle is unchecked in both paths.
     */
    private void dismissAccountPopup() {
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
        switchingAccount.setChecked(false);
    }

    /**
     * Does nothing with one account or none. The popup and its list are built once and reused, and
     * the adapter is refreshed each time with the current accounts and the active email.
     */
    private void showAccountPopup() {
        if (MailManager.getInstance().getAccounts().size() <= 1) {
            return;
        }
        switchingAccount.setChecked(true);
        if (accountPopup == null) {
            final View view = LayoutInflater.from(this).inflate(R.layout.popu_list, null);
            accountListView = (ListView) view.findViewById(R.id.list);
            accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    // The tapped position indexes getAccounts directly, so the adapter must list
                    // the accounts in that same order. Switching updates the title and the
                    // signature; recipients and body stay as they are.
                    account = MailManager.getInstance().getAccounts().get(i);
                    title.setText(account.getEmail());
                    setSignature(account.getSignature(true));
                    accountPopup.dismiss();
                }
            });
            accountPopup = new AccountPopupWindow(this, view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            accountPopup.setOutsideTouchable(true);
            accountPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            accountPopup.update();
            accountPopup.setTouchable(true); // 设置popupwindow可点击
            accountPopup.setFocusable(true); // 获取焦点
            // 注意 要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
            accountPopup.setBackgroundDrawable(
                    new BitmapDrawable());
            accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissAccountPopup();
                }
            });
        }

        if (accountAdapter == null) {
            accountAdapter = new AccountAdapter(this, MailManager.getInstance().getAccounts(), account.getEmail());
        } else {
            accountAdapter.setAccounts(MailManager.getInstance().getAccounts(), account.getEmail());
        }
        accountListView.setAdapter(accountAdapter);

        if (!accountPopup.isShowing()) {
            accountPopup.showAsDropDown(title);

        }
    }

    /**
     * Rows carry their Attachment in the view tag. This returns null when the row was deleted or
     * the attachment is hidden.
     */
    private View findAttachmentViewByLoaderId(int loaderId) {
        int childCount = attachments.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = attachments.getChildAt(i);
            Attachment attachment = (Attachment) view.getTag();
            if (attachment != null && attachment.loaderId == loaderId) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns -1 when no hidden attachment holds that loader id.
     */
    private int findPendingAttachmentIndex(int loaderId) {
        for (int i = 0; i < pendingAttachments.size(); i++) {
            if (pendingAttachments.get(i).loaderId == loaderId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call takes a new id from the counter, so initLoader always creates a new loader instead
     * of reusing one.
     */
    private void addAttachment(Uri uri, String contentType, boolean hidden, String
            name) {
        Attachment attachment = AttachmentUtils.createAttachment(uri,
                contentType, ++attachmentLoaderCounter, name);

        // The content provider that gives us a name and a size for the given Uri is asynchronous
        if (hidden) {
            pendingAttachments.add(attachment);
        } else {
            addAttachmentView(attachment);
        }
        startAttachmentLoader(attachment);
    }

    /**
     * The attachment travels in the Bundle and is read back in
     * attachmentAddLoaderCallbacks.onCreateLoader.
     */
    private void startAttachmentLoader(Attachment attachment) {
        LoaderManager loaderManager = getLoaderManager();
        Bundle bundle = new Bundle();
        bundle.putParcelable("attachment", attachment);
        loaderManager.initLoader(attachment.loaderId, bundle, attachmentAddLoaderCallbacks);
    }

    private void startAttachmentDownloadLoader(Attachment attachment) {
        LoaderManager loaderManager = getLoaderManager();
        Bundle bundle = new Bundle();
        bundle.putParcelable("attachment", attachment);
        loaderManager.initLoader(attachment.loaderId, bundle, attachmentDownloadLoaderCallbacks);
    }

    private void addAttachmentView(Attachment attachment) {
        // A URI_ONLY attachment shows a loading label in place of its name. The progress bar stays
        // until the state is COMPLETE.
        boolean hasMetadata = (attachment.state != Attachment.LoadingState.URI_ONLY);
        boolean isLoadComplete = (attachment.state == Attachment.LoadingState.COMPLETE);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.message_compose_attachment, attachments, false);
        TextView nameView = (TextView) view.findViewById(R.id.attachment_name);
        FileIcon fileIcon = (FileIcon) view.findViewById(R.id.file_type);
        FileTypeConfig.setFileIconByPath(fileIcon, attachment.name, "");
        View progressBar = view.findViewById(R.id.progressBar);
        if (hasMetadata) {
            nameView.setText(attachment.name);
        } else {
            nameView.setText(R.string.loading_attachment);
        }
        progressBar.setVisibility(isLoadComplete ? View.GONE : View.VISIBLE);
        // The delete button carries its row as its tag, so onClick can remove that exact row.
        View delete = view.findViewById(R.id.attachment_delete);
        delete.setOnClickListener(this);
        delete.setTag(view);
        view.setTag(attachment);
        attachments.addView(view);
        refreshAttachmentCount();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    // Several picked items arrive as ClipData
    private void addAttachmentsFromIntent(Intent data) {
        // Several picked items come as ClipData and end the method. When there is no clip, the
        // single data Uri is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int index = 0, numItems = clipData.getItemCount(); index < numItems; index++) {
                    ClipData.Item item = clipData.getItemAt(index);
                    Uri uri = item.getUri();
                    if (uri != null) {
                        addAttachment(uri, null, false, "");
                    }
                }
                return;
            }
        }
        Uri uri = data.getData();
        if (uri != null) {
            addAttachment(uri, null, false, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Cancelled or failed pickers are ignored for every request code.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case ACTIVITY_REQUEST_PICK_ATTACHMENT:
                addAttachmentsFromIntent(data);
                break;
            case ACTIVITY_REQUEST_CONTACT_SELECT_TO: {
                // Contact selection replaces the field: it is cleared first, then each selected
                // user with an email is added, and a blank name becomes a null personal part.
                itemMailWriteTo.clearAll();
                List<UserVo> uservoList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (uservoList != null) {
                    for (UserVo tmp : uservoList) {
                        if (tmp != null && !TextUtils.isEmpty(tmp.email)) {
                            Address address = new Address(tmp.email, TextUtils.isEmpty(tmp.name) ? null : tmp.name);
                            itemMailWriteTo.setAddress(address);
                        }
                    }
                }
                break;
            }
            case ACTIVITY_REQUEST_CONTACT_SELECT_CC: {
                itemMailWriteCc.clearAll();
                List<UserVo> uservoList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data,
                        "userList");
                if (uservoList != null && uservoList.size() > 0) {
                    for (UserVo tmp : uservoList) {
                        if (tmp != null && !TextUtils.isEmpty(tmp.email)) {
                            Address address = new Address(tmp.email, TextUtils.isEmpty(tmp.name) ? null : tmp.name);
                            itemMailWriteCc.setAddress(address);
                        }
                    }
                }
                break;
            }
            case ACTIVITY_REQUEST_CONTACT_SELECT_BCC: {
                itemMailWriteBcc.clearAll();
                List<UserVo> uservoList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data,
                        "userList");
                if (uservoList != null && uservoList.size() > 0) {
                    for (UserVo tmp : uservoList) {
                        if (tmp != null && !TextUtils.isEmpty(tmp.email)) {
                            Address address = new Address(tmp.email, TextUtils.isEmpty(tmp.name) ? null : tmp.name);
                            itemMailWriteBcc.setAddress(address);
                        }
                    }
                }
                break;
            }
            case ACTIVITY_REQUEST_DISK_SELECT:
                // Attaches the disk file by its local save path, under the file's name.
                if (data.hasExtra("diskFileInfoVo")) {
                    DiskFileInfoVo diskFileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                    addAttachmentFromPath(diskFileInfoVo.getFileSavePath(), diskFileInfoVo.name);

                }
                break;
            case ACTIVITY_REQUEST_MAIL_EXTERN_DIR:
            case 1001: // the file picker of the attachment menu
                // Both codes deliver a "paths" array of local files.
                String[] paths = data.getStringArrayExtra("paths");
                addAttachmentsFromPaths(paths);
                break;
            case LOADER_ID_CAMERA:
                addAttachmentFromPath(photoUri.toString(), "");
                break;
            // The picture picker returns its paths as "bitmapUrls" and the video picker as
            // "VideoUrls".
            case REQ_CODE_ADD_ATTACHMENT:
                addAttachmentsFromPaths(data.getStringArrayExtra("bitmapUrls"));
                break;
            case REQ_CODE_SELECT_VIDEO:
                addAttachmentsFromPaths(data.getStringArrayExtra("VideoUrls"));
                break;
            default:
                break;
        }
    }

    private void addAttachmentsFromPaths(String[] paths) {
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    Uri uri = Uri.parse(path.startsWith("file://") ? path : "file://" + path);
                    if (uri != null) {
                        addAttachment(uri, null, false, "");
                    }
                }
            }
        }

    }

    private void addAttachmentFromPath(String filepath, String filename) {
        addAttachmentFromPathOrName(filepath, false, filename);
    }

    private void addAttachmentFromPathOrName(String filepath, boolean hidden, String filename) {
        // A null or empty path adds nothing.
        if (null == filepath) {
            return;
        }
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        Uri uri = Uri.parse(filepath.startsWith("file://") ? filepath : "file://" + filepath);
        if (uri != null) {
            addAttachment(uri, null, hidden, filename);
        }
    }

    /**
     * Checks To, then Cc, then Bcc in order and reports the first address that AddressValidator
     * rejects, as "Name:address" or just the address when there is no name. Returns null when all
     * addresses pass.
     */
    public String findInvalidAddress(List<Address> to, List<Address> cc,
                                     List<Address> bcc) {
        List<Address> allAddress = new ArrayList<>();
        allAddress.addAll(to);
        allAddress.addAll(cc);
        allAddress.addAll(bcc);
        for (int i = 0; i < allAddress.size(); i++) {
            if (!AddressValidator.isValid(allAddress.get(i).getAddress())) {
                return TextUtils.isEmpty(allAddress.get(i).getPersonal()) ? allAddress.get(i)
                        .getAddress() : allAddress.get(i).getPersonal() + ":"
                        + allAddress.get(i).getAddress();
            }
        }
        return null;
    }

    /**
     * With no recipient at all, errMessage stays null and the dialog shows the generic
     * need-address text. An invalid address is reported through the error_address format.
     */
    public boolean validateRecipients() {
        String errMessage = null;
        // check for valid recipients
        if (itemMailWriteTo.getAllText().size() > 0 || itemMailWriteCc.getAllText().size() > 0
                || itemMailWriteBcc.getAllText().size() > 0) {
            final String invalid = findInvalidAddress(itemMailWriteTo.getAllText(),
                    itemMailWriteCc.getAllText(), itemMailWriteBcc.getAllText());
            if (invalid == null) {
                return true;
            }
            errMessage = getString(R.string.error_address, invalid);

        }
        showNoRecipientDialog(errMessage);
        return false;
    }

    /**
     * Recipients are checked before the subject. A missing subject is not final, because its
     * dialog lets the user send anyway.
     */
    public boolean checkBeforeSend() {

        if (!validateRecipients()) {
            return false;
        }
        if (!hasSubject()) {
            showNoSubjectDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case com.belrebex.uban.R.id.switching_account:
            case com.happly.link.R.id.title:
                showAccountPopup();
                break;
            case com.belrebex.uban.R.id.back:
                onBackPressed();
                break;
            case R.id.btnRight:
                // With quoted HTML shown, the page script getContent() returns the edited HTML
                // through getHtmlContent, which calls trySend. Otherwise sending starts directly.
                if (reply.getVisibility() == View.VISIBLE) {
                    wvMailWrite.loadUrl("javascript:getContent()");
                } else {
                    trySend();
                }
                break;
            case com.belrebex.uban.R.id.attachment_img:
            case com.belrebex.uban.R.id.tv_mail_detail_attachment_view:
                openAttachmentMenu();
                break;

            case R.id.attachment_delete:
                // The tag of the delete button is its row. Removing the row drops that attachment
                // from collectAttachments.
                attachments.removeView((View) view.getTag());
                refreshAttachmentCount();

                break;
            case com.belrebex.uban.R.id.attachments_title:
            case com.belrebex.uban.R.id.switching_attachment:
                // The field and the views are changed together here, while the touch listener in
                // loadIntentData hides the list without changing the field.
                attachmentsVisible = !attachmentsVisible;
                setAttachmentsVisible(attachmentsVisible);
                break;
            case com.belrebex.uban.R.id.tv_mail_write_cc_bcc:
                // Expands the Cc and Bcc rows and puts the cursor into Cc.
                tvMailWriteCcBcc.setVisibility(View.GONE);
                llMailWriteCcBcc.setVisibility(View.VISIBLE);
                itemMailWriteCc.requestInputFocus();
                break;
            default:
                break;
        }
    }

    /**
     * Only updates the views and the check box; callers keep attachmentsVisible in step
     * themselves.
     */
    private void setAttachmentsVisible(boolean visible) {
        attachments.setVisibility(visible ? View.VISIBLE : View.GONE);
        switchingAttachment.setChecked(visible);
    }

    private void trySend() {
        if (checkBeforeSend()) {
            EventTracker.onEvent(AnalyticsEvents.MAIL_SEND);
            sendMail();
        }
    }

    public void showWebView() {
        wvMailWrite.setVisibility(View.VISIBLE);
    }

    public void showCcBccSummary() {
        // Only acts when the Cc and Bcc rows are expanded. The summary lists Bcc first, then Cc.
        if(llMailWriteCcBcc.getVisibility() == View.VISIBLE) {
            tvMailWriteCcBcc.setText(getResources().getString(R.string.message_compose_quote_header_cc_bcc) +
                    MailUtils.joinAddressList(itemMailWriteBcc.getAllText()) +
                    MailUtils.joinAddressList(itemMailWriteCc.getAllText())
            );
            tvMailWriteCcBcc.setVisibility(View.VISIBLE);
            llMailWriteCcBcc.setVisibility(View.GONE);
        }
    }

    private void sendMail() {
        // The source is flagged as answered in a separate task queued before the send task.
        setFlagsAsync();
        submitTask("mailTask", "sendMail", 2, new TaskCallback<Void>() {
            @Override
            public Void doBackground() throws Exception {
                // The message is built on the background thread from the current field values and
                // the latest composer, which getHtmlContent may just have replaced.
                composedMessage = buildComposedMessage(false).build();
                List<String> recipients = new ArrayList<>();
                recipients.addAll(itemMailWriteTo.getAllTextAddress());
                recipients.addAll(itemMailWriteCc.getAllTextAddress());
                recipients.addAll(itemMailWriteBcc.getAllTextAddress());
                // A draft edited from Outbox or from the account's drafts folder hands its uid to
                // the composed message before sending.
                if (composeAction == ComposeAction.EDIT_DRAFT
                        && messageReference != null
                        && (messageReference.getFolderName().equals("Outbox") || messageReference
                        .getFolderName().equals(account.getDraftsFolderName()))) {
                    composedMessage.setUid(messageReference.getUid());
                }
                // The source folder name is passed when a reference exists, and null for a fresh
                // compose.
                MailManager.getInstance()
                        .sendMessage(
                                account,
                                composedMessage,
                                recipients,
                                messageReference != null ? messageReference
                                        .getFolderName() : null);
                return super.doBackground();
            }

            @Override
            public void onComplete(Void result) {
                postSendEvent(true);
                super.onComplete(result);
            }

            @Override
            public void onException(Throwable e) {
                postSendEvent(false);
            }
        });
        // finish runs right after the task is submitted, without waiting for the send to complete.
        finish();
    }

    private void setFlagsAsync() {
        submitTask("setFlags", "setFlags", 2, new TaskCallback<Void>() {
            @Override
            public Void doBackground() throws Exception {
                // Only replies set ANSWERED on the source message; a failure is printed and the
                // task still completes.
                if (composeAction == ComposeAction.REPLY_ALL || composeAction == ComposeAction.REPLY) {
                    try {
                        MailManager.getInstance().setFlag(account, localMessage, localMessage.getFolder().getName(), Flag.ANSWERED);
                    } catch (MessagingException me) {
                        me.printStackTrace();
                    }
                }
                return super.doBackground();
            }
        });
    }

    /**
     * Success and failure post EventMail objects with different codes. A successful edit of an
     * Outbox message uses a third code. Draft edits report the reference uid; every other case
     * reports the uid of the composed message.
     */
    private void postSendEvent(boolean success) {
        EventMail eventMail;
        String uid;
        if (success) {
            eventMail = new EventMail(7);
        } else {
            eventMail = new EventMail(4);
        }
        if (composeAction == ComposeAction.EDIT_DRAFT && success) {
            if (messageReference.getFolderName().equals("Outbox")) {
                eventMail = new EventMail(8);
            }
            uid = messageReference.getUid();
        } else {
            uid = composedMessage.getUid();
        }
        eventMail.uid = uid;
        EventBus.getDefault().post(eventMail);
    }

    /**
     * Saves the current mail as a draft in the background.
     */
    private void saveMailAsync() {
        submitTask("saveMailTask", "saveMail", 2, new TaskCallback<Void>() {
            @Override
            public Void doBackground() throws Exception {
                // Passing true makes the builder include the quoted text whatever the web view's
                // state.
                MimeMessage draft = buildComposedMessage(true).build();
                MailManager.getInstance().saveDraft(account, draft, -1L);
                return super.doBackground();
            }

            @Override
            public void onAfterCall() {
                // onAfterCall posts an EventMail whose code differs from the send events.
                EventMail eventMail = new EventMail(6);
                EventBus.getDefault().post(eventMail);
            }

            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
            }

            @Override
            public void onBeforeCall() {

            }
        });
    }

    /**
     * Rows come first, in layout order, then the hidden attachments. This order is the order that
     * buildComposedMessage hands to the builder.
     */
    private ArrayList<Attachment> collectAttachments() {
        ArrayList<Attachment> attachments = new ArrayList<>();
        int childCount = this.attachments.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = this.attachments.getChildAt(i);
            Attachment attachment = (Attachment) childView.getTag();
            attachments.add(attachment);
        }
        attachments.addAll(pendingAttachments);
        return attachments;
    }

    /**
     * Takes a snapshot of the UI state. Quoted text is included for drafts or when the reply
     * container is visible, the format is always HTML, and an empty body becomes "". The cursor
     * position is the start of the body selection.
     */
    private MessageBuilder buildComposedMessage(boolean isDraft) {

        String subject = etMailWriteSubject.getText().toString();

        Address[] toAddresses = AttachmentUtils.toAddressArray(itemMailWriteTo.getAllText());
        Address[] ccAddresses = AttachmentUtils.toAddressArray(itemMailWriteCc.getAllText());
        Address[] bccAddresses = AttachmentUtils.toAddressArray(itemMailWriteBcc.getAllText());

        String inReplyTo = inReplyToId;
        QuoteStyle quoteStyle = this.quoteStyle;

        String identity = signatureText;

        QuotedTextMode quotedTextMode = QuotedTextMode.HIDE;

        ArrayList<Attachment> attachments = collectAttachments();
        ContentFormat messageFormat = ContentFormat.HTML;
        String text = TextUtils.isEmpty(etMailWriteContent.getText()) ? "" : etMailWriteContent.getCharacters();
        String signature = etSignature.getCharacters();

        MessageReference relatedMessageReference = this.messageReference;
        int cursorPosition = etMailWriteContent.getSelectionStart();

        EditorState composerForReal = composer;
        ComposeAction myComposeAction = composeAction;

        return AttachmentUtils.createMessageBuilder(
                this,
                account,
                subject,
                toAddresses,
                ccAddresses,
                bccAddresses,
                inReplyTo,
                quoteStyle,
                identity,
                quotedTextMode,
                isDraft || reply.getVisibility() == View.VISIBLE,
                true,
                attachments,
                messageFormat,
                text,
                signature,
                true,
                relatedMessageReference,
                cursorPosition,
                composerForReal,
                isDraft,
                myComposeAction
        );
    }

    private void checkSmtpSetting() {
        // Skips the check while an SMTP dialog is already showing. An account without an SMTP
        // login gets a dialog whose confirm opens the account settings.
        if (smtpErrorDialog == null || !smtpErrorDialog.isShowing()) {
            if (!account.isHaveLoginSMTP()) {
                smtpErrorDialog = new CommonDialog(MailWriteActivity.this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        AccountSetting.startWithAccount(MailWriteActivity.this, account);
                        smtpErrorDialog.dismiss();
                    }
                });
                smtpErrorDialog.setConfirmText(getString(com.belrebex.uban.R.string.mail_error_dialog_setting));
                smtpErrorDialog.setCancelText(getString(com.belrebex.uban.R.string.mail_error_dialog_disable));
                smtpErrorDialog.setTitleAndDesc("", getString(com.belrebex.uban.R.string.mail_smtp_setting_error));
                smtpErrorDialog.show();
            }
        }
    }

    /**
     * JavascriptInterface methods run on a WebView background thread. The returned HTML replaces
     * composer there, and trySend is posted to the UI thread because it touches views.
     */
    @JavascriptInterface
    public void getHtmlContent(String html) {
        composer = MailUtils.toHtmlBody(html);
        runOnUiThread(new Runnable() {

                          @Override
                          public void run() {
                              trySend();
                          }
                      }
        );
    }

    /**
     * Same bridge pattern as getHtmlContent, reached from the page's saveDraft() that
     * showSaveDraftDialog triggers. The save is queued on the UI thread.
     */
    @JavascriptInterface
    public void saveDraft(String html) {
        composer = MailUtils.toHtmlBody(html);
        runOnUiThread(new Runnable() {

                          @Override
                          public void run() {
                              saveMailAsync();
                          }
                      }
        );

    }

    /**
     * PREFIX is used for replies and HEADER for forwards. restoreDraft reads the style back by its
     * name.
     */
    public enum QuoteStyle {
        PREFIX, HEADER
    }

    public enum ComposeAction {
        COMPOSE,
        REPLY,
        REPLY_ALL,
        FORWARD,
        EDIT_DRAFT,
        ACTION_ADDMESSAGEBODY

    }

    /**
     * First stage of the attachment pipeline: it resolves metadata such as name and size for each
     * Uri.
     */
    private LoaderManager.LoaderCallbacks<Attachment> attachmentAddLoaderCallbacks = new LoaderManager.LoaderCallbacks<Attachment>() {
        @Override
        public Loader<Attachment> onCreateLoader(int id, Bundle args) {
            Attachment attachment = args.getParcelable("attachment");
            return new AttachmentLoader(MailWriteActivity.this, attachment);
        }

        @Override
        public void onLoadFinished(Loader<Attachment> loader, Attachment attachment) {
            // A row is updated in place. Because the tag is the same object whose loaderId then
            // changes, later lookups find the row by the new id. A hidden entry is replaced in
            // pendingAttachments. If neither is found, for example because the row was deleted, no
            // download starts.
            int loaderId = loader.getId();
            View view = findAttachmentViewByLoaderId(loaderId);
            if (view != null) {
                view.setTag(attachment);
                TextView nameView = (TextView) view.findViewById(R.id.attachment_name);
                TextView sizeView = (TextView) view.findViewById(R.id.attachment_size);
                FileIcon fileIcon = (FileIcon) view.findViewById(R.id.file_type);
                nameView.setText(attachment.name);
                sizeView.setText(LocalFileUtil.formatSize(attachment.size));
                FileTypeConfig.setFileIconByPath(fileIcon, attachment.name, "");
                // The download loader gets a fresh loader id
                attachment.loaderId = ++attachmentLoaderCounter;
                startAttachmentDownloadLoader(attachment);
            } else {
                int index = findPendingAttachmentIndex(loaderId);
                if (index >= 0) {
                    attachment.loaderId = ++attachmentLoaderCounter;
                    pendingAttachments.set(index, attachment);
                    startAttachmentDownloadLoader(attachment);
                }
            }
            // The metadata loader is destroyed by its old id whatever the outcome, so that id is
            // never reused.
            getLoaderManager().destroyLoader(loaderId);
        }


        @Override
        public void onLoaderReset(Loader<Attachment> loader) {

        }
    };

    /**
     * Second stage of the attachment pipeline, keyed by the id that the metadata stage assigned.
     */
    private LoaderManager.LoaderCallbacks<Attachment> attachmentDownloadLoaderCallbacks = new LoaderManager.LoaderCallbacks<Attachment>() {
        @Override
        public Loader<Attachment> onCreateLoader(int id, Bundle args) {
            Attachment attachment = args.getParcelable("attachment");
            return new AttachmentDownloadLoader(MailWriteActivity.this, attachment);
        }

        @Override
        public void onLoadFinished(Loader<Attachment> loader, Attachment attachment) {
            int loaderId = loader.getId();
            View view = findAttachmentViewByLoaderId(loaderId);
            if (view != null) {
                // A complete download keeps the attachment and hides the spinner. Any other state
                // removes the row and updates the badge.
                if (attachment.state == Attachment.LoadingState.COMPLETE) {
                    view.setTag(attachment);
                    View progressBar = view.findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                } else {
                    attachments.removeView(view);
                    refreshAttachmentCount();
                }
            } else {
                int index = findPendingAttachmentIndex(loaderId);
                if (index >= 0) {
                    // Hidden attachments are treated the same way: kept when complete, dropped
                    // from pendingAttachments otherwise.
                    if (attachment.state == Attachment.LoadingState.COMPLETE) {
                        pendingAttachments.set(index, attachment);
                    } else {
                        pendingAttachments.remove(index);
                    }
                }
            }
            // The download loader is released as well, so no loader outlives its single result.
            getLoaderManager().destroyLoader(loaderId);
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };
}
