package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.core.widget.inputbar.ChatVoiceView;
import com.belrebex.core.widget.inputbar.SmileBar;
import com.belrebex.core.widget.refreshlist.PullToRefreshBase;
import com.belrebex.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.vo.MailShareVO;
import com.belrebex.protocol.Emailshare.EmailShareClient;
import com.belrebex.protocol.Emailshare.EmailShareRsp;
import com.belrebex.protocol.Emailshare.ShareMailCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.adapter.MessageListAdapter;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.fragment.InputFragment;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.session.AtMember;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat screen of one conversation (type 1 one-to-one, 2 group, 3 open account): shows its
 * messages, loads older ones on pull, sends text, urgent (bida) messages, forwards and shared
 * mails through the conversation's MessageStore, and acknowledges what was read on leaving.
 */
public class ChatDetailActivity extends SwipeBackActivity implements InputFragment.InputListener {

    /** Position of a voice message to play as soon as its row binds, or -1. */
    public static int autoPlayIndex = -1;
    /** A mail to share into the chat being opened; shown above the input until sent or cancelled. */
    public static MailShareVO shareMail;

    private static final String EXTRA_ID = "chatId";
    private static final String EXTRA_NAME = "chatName";
    private static final String EXTRA_TYPE = "chatType";
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_NOTICE = "notice";
    private static final String EXTRA_SEND_TIME = "sendTime";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_FORWARDS = "forwards";
    private static final String EXTRA_BIDA = "bida";
    private static final int PAGE_TIMEOUT = 10;

    // Views bound by ChatDetailActivity_ViewBinding.
    View mBack;
    TextView mTitleView;
    View mMiView;
    View mAddLayout;
    CommonHintView mHintView;
    ViewPager mAddViewPage;
    View mFaceLayout;
    ViewPager mFaceViewPage;
    CommonHintView mHintSmile;
    LinearLayout ll_pic_shortcut;
    SimpleDraweeView im_pic_shortcut;
    KPSwitchPanelLinearLayout mPanelLy;
    PullToRefreshListView mPullRefreshListView;
    TextView mDetailView;
    TextView mPhoneView;
    TextView mSecurityView;
    SmileBar mSmileBar;
    TextView mNewChatTextView;
    View mChatRefer;
    View mailLayout;
    TextView mailSubjectTV;
    TextView mailContentTV;
    Button mBtnGoRank;
    View mReplyLayout;
    TextView mReplyText;
    View mReplyDivide;
    FontIconWidget mReplyClose;
    ChatBgView mMaskView;
    TextView memberStatus;
    StandardEmptyView mEmptyView;
    View mRecorderLayout;
    TextView mDeleteIcon;
    TextView mStateView;
    TextView mTimeView;
    ChatVoiceView mVoiceView;

    private String chatId;
    private String chatName;
    private int chatType;
    private MessageStore store;
    private final List<MessageVo> messages = new ArrayList<>();
    private final Set<MessageVo> pendingRead = new HashSet<>();
    private MessageListAdapter adapter;
    private InputFragment inputFragment;
    private ReplyVo replyVo;
    private int unreadOnOpen;

    // ---- starting the screen ----

    public static void startChat(Context context, String id, int type) {
        open(context, id, null, type, null);
    }

    public static void startChat(Context context, String id, String name, int type) {
        open(context, id, name, type, null);
    }

    /** Opens the chat and sends the given text into it (e.g. the "please upgrade" reminder). */
    public static void startChat(Context context, String id, String name, int type, String text) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TEXT, text);
        open(context, id, name, type, extras);
    }

    /** newTask starts the screen in a new task, for contexts outside an activity. */
    public static void startChat(Context context, String id, String name, int type, boolean newTask) {
        open(context, id, name, type, newTask ? newTaskExtras() : null);
    }

    public static void startChat(Context context, String id, int type, boolean newTask) {
        startChat(context, id, null, type, newTask);
    }

    /** Opens the chat scrolled to the message sent at sendTime. */
    public static void startChat(Context context, String id, String name, int type, long sendTime, boolean newTask) {
        Bundle extras = newTask ? newTaskExtras() : new Bundle();
        extras.putLong(EXTRA_SEND_TIME, sendTime);
        open(context, id, name, type, extras);
    }

    public static void startActivity(Context context, String id, int type) {
        startChat(context, id, type);
    }

    public static void startActivity(Context context, String id, String name, int type) {
        startChat(context, id, name, type);
    }

    public static void startActivity(Context context, String id, String name, int type, String text) {
        startChat(context, id, name, type, text);
    }

    public static void startActivity(Context context, String id, String name, int type, long sendTime, boolean newTask) {
        startChat(context, id, name, type, sendTime, newTask);
    }

    public static void start(Context context, String id, int type) {
        startChat(context, id, type);
    }

    public static void start(Context context, String id, String name, int type) {
        startChat(context, id, name, type);
    }

    /** Opens the chat and forwards the message into it. */
    public static void start(Context context, String id, String name, int type, ForwardMessageVo message, boolean newTask) {
        start(context, id, name, type, Collections.singletonList(message), newTask);
    }

    /** Opens the chat and forwards the messages into it. */
    public static void start(Context context, String id, String name, int type, List<ForwardMessageVo> messages, boolean newTask) {
        Bundle extras = newTask ? newTaskExtras() : new Bundle();
        extras.putParcelableArrayList(EXTRA_FORWARDS, new ArrayList<>(messages));
        open(context, id, name, type, extras);
    }

    public static void startWithMessage(Context context, String id, String name, int type, String text) {
        startChat(context, id, name, type, text);
    }

    public static void startChatWithName(Context context, String id, String name, int type) {
        startChat(context, id, name, type);
    }

    public static void startForwardChat(Context context, String id, String name, int type) {
        startChat(context, id, name, type);
    }

    /** Opens a new friend's chat with the greeting of the request shown as a notice. */
    public static void startAcceptedChat(Context context, String uid, String name, String greeting) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_NOTICE, greeting);
        open(context, uid, name, 1, extras);
    }

    /** Opens the chat at the index-th message of the loaded page. */
    public static void startAtPosition(Context context, String id, int index) {
        MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(id);
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_POSITION, index);
        open(context, id, store != null ? store.getDraft() : null, store != null ? store.getMessageType() : 1, extras);
    }

    /** Opens the chat and sends the urgent message that BidaMsgInputActivity returned in data. */
    public static void startBidaChat(Activity activity, String uid, String name, Intent data) {
        Bundle extras = new Bundle();
        extras.putParcelable(EXTRA_BIDA, data);
        open(activity, uid, name, 1, extras);
    }

    private static Bundle newTaskExtras() {
        Bundle extras = new Bundle();
        extras.putBoolean("newTask", true);
        return extras;
    }

    private static void open(Context context, String id, String name, int type, Bundle extras) {
        Intent intent = new Intent(context, ChatDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity) || intent.getBooleanExtra("newTask", false)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- life cycle ----

    @Override
    public int provideLayout() {
        return R.layout.chat_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatId = getIntent().getStringExtra(EXTRA_ID);
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        chatName = getIntent().getStringExtra(EXTRA_NAME);
        chatType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        store = ManagerRegistry.getInstance().getImManager().openMessageStore(chatId, chatName, chatType);
        if (TextUtils.isEmpty(chatName)) {
            chatName = store.getDraft();
        }
        mTitleView.setText(chatName);
        unreadOnOpen = store.getUnreadCount();

        adapter = new MessageListAdapter(this, messages, store, null, null, null, pendingRead, null);
        ListView listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOlder();
            }
        });

        inputFragment = InputFragment.newInstance(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_input_container, inputFragment).commit();

        showShareMail();
        EventBus.getDefault().register(this);
        loadFirstPage();
        handleStartExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ManagerRegistry.getInstance().getImManager().markGroupRead(chatId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ackRead();
        saveDraft();
    }

    /** Unsent text stays with the conversation, and the chat list shows it. */
    private void saveDraft() {
        if (store instanceof ChatConversation && inputFragment != null && inputFragment.getEditText() != null) {
            ChatConversation conversation = (ChatConversation) store;
            String text = inputFragment.getEditText().getText().toString();
            if (!TextUtils.equals(text, conversation.getDraftContent() == null ? "" : conversation.getDraftContent())) {
                conversation.saveDraft(text, System.currentTimeMillis());
                ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(conversation, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (chatId != null) {
            ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).closeMessageStore(chatId);
        }
        super.onDestroy();
    }

    /** The conversation rebuilt its message list (a message arrived, was sent or changed). */
    public void onEventMainThread(EventReceiveMessage event) {
        if (chatId.equals(event.cid) && event.list != null) {
            showMessages(event.list, false);
        }
    }

    // ---- messages ----

    private void loadFirstPage() {
        store.queryMessages(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Object list) {
                        List<MessageVo> page = (List<MessageVo>) list;
                        if (page.isEmpty()) {
                            loadFromServer(0);
                        } else {
                            showMessages(page, false);
                            scrollToRequested();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        loadFromServer(0);
                    }
                });
    }

    /** Pull down: older messages from the database, else from the server. */
    private void loadOlder() {
        if (messages.isEmpty()) {
            loadFromServer(0);
            return;
        }
        final MessageVo oldest = messages.get(0);
        store.queryMessages(oldest.sendTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Object list) {
                        List<MessageVo> page = (List<MessageVo>) list;
                        if (page.isEmpty()) {
                            loadFromServer(oldest.messageId);
                        } else {
                            mPullRefreshListView.onRefreshComplete();
                            showMessages(page, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
    }

    private void loadFromServer(long beforeId) {
        store.loadMessages(beforeId, PAGE_TIMEOUT, new DataCallback<List<MessageVo>>() {
            @Override
            public void onDataReceived(final List<MessageVo> page) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                        if (page != null && !page.isEmpty()) {
                            showMessages(page, true);
                        }
                        mEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPullRefreshListView.onRefreshComplete();
                        mEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    /** merge adds the page to what is shown; otherwise the list is replaced. */
    private void showMessages(List<MessageVo> page, boolean merge) {
        List<MessageVo> shown = new ArrayList<>(page);
        if (merge) {
            for (MessageVo vo : messages) {
                if (!shown.contains(vo)) {
                    shown.add(vo);
                }
            }
        }
        Collections.sort(shown);
        messages.clear();
        messages.addAll(shown);
        adapter.notifyDataSetChanged();
        mEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        if (!merge) {
            mPullRefreshListView.getRefreshableView().setSelection(messages.size() - 1);
        }
        mNewChatTextView.setVisibility(unreadOnOpen > messages.size() ? View.VISIBLE : View.GONE);
    }

    private void scrollToRequested() {
        ListView listView = mPullRefreshListView.getRefreshableView();
        int position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        long sendTime = getIntent().getLongExtra(EXTRA_SEND_TIME, 0);
        if (sendTime > 0) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).sendTime >= sendTime) {
                    position = i;
                    break;
                }
            }
        }
        if (position >= 0 && position < messages.size()) {
            listView.setSelection(position);
        }
    }

    /** Acknowledges the read receipts of the messages seen on this screen. */
    private void ackRead() {
        if (store != null && !pendingRead.isEmpty()) {
            store.updateMessages(new ArrayList<>(pendingRead));
            pendingRead.clear();
        }
    }

    // ---- what the screen was started with ----

    private void handleStartExtras() {
        Intent intent = getIntent();
        String text = intent.getStringExtra(EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            store.sendReply(text, false, null, null, false, false);
        }
        String notice = intent.getStringExtra(EXTRA_NOTICE);
        if (!TextUtils.isEmpty(notice) && store instanceof ChatConversation) {
            MessageVo vo = new MessageVo();
            vo.cid = chatId;
            vo.sendId = chatId;
            vo.name = chatName;
            vo.type = MessageVo.TYPE_SYSTEM;
            vo.content = notice;
            vo.sendTime = System.currentTimeMillis();
            vo.messageId = -vo.sendTime;
            ((ChatConversation) store).saveMessage(vo);
            ((ChatConversation) store).putMessage(false, vo);
        }
        ArrayList<ForwardMessageVo> forwards = intent.getParcelableArrayListExtra(EXTRA_FORWARDS);
        if (forwards != null && !forwards.isEmpty()) {
            if (forwards.size() == 1) {
                store.sendForward(forwards.get(0), false, false);
            } else {
                store.forwardMessages(forwards);
            }
        }
        Intent bida = intent.getParcelableExtra(EXTRA_BIDA);
        if (bida != null) {
            sendBida(bida);
        }
    }

    /** Sends what BidaMsgInputActivity returned: a text (with its mentions) or a voice clip. */
    @SuppressWarnings("unchecked")
    private void sendBida(Intent data) {
        if (data.getIntExtra("bidaType", 0) == BidaMsgInputActivity.BIDA_TYPE_AUDIO) {
            AudioVo audio = new AudioVo();
            audio.setPath(data.getStringExtra("audioPath"));
            audio.setDuration(data.getIntExtra("audioLength", 0));
            store.sendAudio(audio, true, true);
        } else {
            String text = data.getStringExtra("text");
            if (!TextUtils.isEmpty(text)) {
                List<AtMember> atList = (List<AtMember>) data.getSerializableExtra("atList");
                store.sendReply(text, false, atList, null, true, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("bidaType")) {
            sendBida(data);
        }
    }

    // ---- input ----

    /** Read-only chats (e.g. groups of an org with encrypted messages this client can't send) get no input. */
    @Override
    public void onReady() {
        if (store.isReadOnly()) {
            inputFragment.hideInput();
        }
        if (store instanceof ChatConversation && ((ChatConversation) store).getDraftContent() != null) {
            inputFragment.getEditText().setText(((ChatConversation) store).getDraftContent());
        }
    }

    @Override
    public void onSend() {
        EditText editText = inputFragment.getEditText();
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        store.sendReply(text, false, null, replyVo, false, false);
        editText.setText("");
        replyClose();
    }

    @Override
    public void onSwitchOpenAccount() {
    }

    /** Deletes the selected messages. */
    @Override
    public void onDelete() {
        for (MessageVo vo : adapter.getSelectedMessages()) {
            store.deleteMessage(vo.messageId, new DataCallback<Void>() {
                @Override
                public void onDataReceived(Void data) {
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                }
            });
        }
        leaveBatchMode();
    }

    @Override
    public void onCollect() {
        leaveBatchMode();
    }

    /** Forwards the selected messages through the chat picker. */
    @Override
    public void onForward() {
        ArrayList<ForwardMessageVo> forwards = new ArrayList<>();
        List<MessageVo> selected = adapter.getSelectedMessages();
        for (int i = 0; i < selected.size(); i++) {
            forwards.add(ForwardMessageBuilder.buildForwardMessage(selected.get(i), i));
        }
        if (!forwards.isEmpty()) {
            SelectChatActivity.startWithMessageList(this, forwards);
        }
        leaveBatchMode();
    }

    private void leaveBatchMode() {
        adapter.clearSelected();
        adapter.setSelectMode(false);
        inputFragment.setBatchMode(false);
        adapter.notifyDataSetChanged();
    }

    /** Replies to a message: the next text sent carries it. */
    public void setReply(MessageVo message) {
        replyVo = new ReplyVo();
        replyVo.setUid(message.sendId);
        replyVo.setName(message.name);
        replyVo.setContent(message.content);
        replyVo.setTime(message.sendTime);
        mReplyText.setText(message.name + ": " + message.content);
        mReplyLayout.setVisibility(View.VISIBLE);
        mReplyDivide.setVisibility(View.VISIBLE);
    }

    // ---- clicks (bound by ChatDetailActivity_ViewBinding) ----

    void onBackClick() {
        finish();
    }

    /** The chat's settings screen. */
    void clickRight() {
        if (chatType == 2) {
            GroupChatDetailActivity.start(this, chatId);
        } else {
            SingleChatDetailActivity.start(this, chatId, chatName);
        }
    }

    /** Calls the other side: its profile screen offers the numbers. */
    void clickPhone() {
        PersonDetailActivity.startFromUid(this, chatName, chatId, "", FriendSource.SOURCE_NULL);
    }

    void clickSecurity() {
        clickRight();
    }

    /** Jumps to the first unread message. */
    void clickUnread() {
        int first = Math.max(0, messages.size() - unreadOnOpen);
        mPullRefreshListView.getRefreshableView().setSelection(first);
        mNewChatTextView.setVisibility(View.GONE);
    }

    void clickUnActive() {
        mChatRefer.setVisibility(View.GONE);
    }

    void goRank() {
        mBtnGoRank.setVisibility(View.GONE);
    }

    void replyClose() {
        replyVo = null;
        mReplyLayout.setVisibility(View.GONE);
        mReplyDivide.setVisibility(View.GONE);
    }

    private void showShareMail() {
        if (shareMail == null) {
            mailLayout.setVisibility(View.GONE);
            return;
        }
        mailLayout.setVisibility(View.VISIBLE);
        mailSubjectTV.setText(shareMail.emailShareReq.getSubject());
        mailContentTV.setText(shareMail.preview);
    }

    /** Shares the mail on the server, then sends it into the chat as a mail card. */
    void sendMail() {
        final MailShareVO share = shareMail;
        if (share == null) {
            return;
        }
        shareMail = null;
        mailLayout.setVisibility(View.GONE);
        EmailShareClient.get().async_shareMail(share.emailShareReq, new ShareMailCallback() {
            @Override
            protected void process(int retcode, final EmailShareRsp rsp) {
                if (retcode != 0 || rsp == null) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MailVo mail = new MailVo();
                        mail.setContent(share.preview);
                        mail.setUrl(rsp.getUrl());
                        mail.setSendTime(share.sendTime);
                        mail.setSender(share.emailShareReq.getFromName());
                        mail.setIsShare(1);
                        store.sendMail(share.emailShareReq.getSubject(), mail, false);
                    }
                });
            }
        });
    }

    void cancleShareMail() {
        shareMail = null;
        mailLayout.setVisibility(View.GONE);
    }
}
