/*
 * onCreate reads the chat id, name and type from the intent, opens the conversation's MessageStore
 * and builds the list adapter on the shared messages list. onDestroy closes that store, detaches
 * the presenter and unregisters from EventBus. Messages reach the list in three ways, all through
 * showMessages: the first local page, older pages on pull (local first, then the server), and
 * EventReceiveMessage events that carry the conversation's rebuilt list. Sends and deletes go only
 * to the store, and nothing here adds a sent message to the list directly. The input fragment
 * drives the rest through InputListener: onReady binds the panels, and onSend and the batch
 * actions use the reply, mention and selection state kept here.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.amap.api.maps.model.LatLng;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.popup.ChatPopupMenu;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.eventbus.EventSelectSmile;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.audio.AudioRecorderButton;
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
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.traffic.GiveDetail;
import com.belrebex.pedometer.rank.MonthRankActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.bonus.BonusDialog;
import com.belrebex.qoffice.biz.camera.CameraNewActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.contacts.InviteActivity;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.adapter.MessageListAdapter;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.adapter.EmojView.EmojSmileFragment;
import com.belrebex.qoffice.biz.im.fragment.ChatAddFragment;
import com.belrebex.qoffice.biz.im.fragment.InputFragment;
import com.belrebex.qoffice.biz.im.fragment.OpenAccountInputFragment;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.presenter.RedPacketPresenter;
import com.belrebex.qoffice.biz.im.presenter.RedPacketView;
import com.belrebex.qoffice.biz.im.session.AtMember;
import com.belrebex.qoffice.biz.im.session.ChatAddItem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.navigation.PositionSendActivity;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.redpacket.SendGroupPacketActivity;
import com.belrebex.qoffice.biz.redpacket.SendSinglePacketActivity;
import com.belrebex.qoffice.biz.redpacket.dialog.OpenBelongDialog;
import com.belrebex.qoffice.biz.redpacket.dialog.OpenPacketDialog;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.video.ui.VedioActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat screen of one conversation (type 1 one-to-one, 2 group, 3 open account): shows its
 * messages, loads older ones on pull, sends text, urgent (bida) messages, forwards and shared
 * mails through the conversation's MessageStore, and acknowledges what was read on leaving.
 * Long-pressing a message opens its menu (copy, reply, forward, collect, delete, recall, select
 * several); the add panel opens the pickers whose results are sent here.
 */
public class ChatDetailActivity extends SwipeBackActivity implements InputFragment.InputListener, RedPacketView {

    /** Position of a voice message to play as soon as its row binds, or -1. */
    public static int autoPlayIndex = -1;
    /** A mail to share into the chat being opened; shown above the input until sent or cancelled. */
    public static MailShareVO shareMail;

    /**
     * Intent extra keys. open writes the id, name and type, the start methods add the others, and
     * onCreate, handleStartExtras and scrollToRequested read them back.
     */
    private static final String EXTRA_ID = "chatId";
    private static final String EXTRA_NAME = "chatName";
    private static final String EXTRA_TYPE = "chatType";
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_NOTICE = "notice";
    private static final String EXTRA_SEND_TIME = "sendTime";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_FORWARDS = "forwards";
    private static final String EXTRA_BIDA = "bida";
    /**
     * loadMessages' second argument is the type of message the server pulls (the picture and file
     * screens pass 2 and 5); -1, the protocol's unset bound, asks for every type.
     */
    private static final int ALL_TYPES = -1;
    /**
     * Request codes for the pickers that onAddItem starts. onActivityResult branches on them,
     * except that any result carrying bidaType is treated as an urgent message whatever its code.
     * REQUEST_PACKET gets no branch there.
     */
    private static final int REQUEST_PICTURE = 101;
    private static final int REQUEST_CAMERA = 102;
    private static final int REQUEST_VIDEO = 103;
    private static final int REQUEST_FILE = 104;
    private static final int REQUEST_POSITION = 105;
    private static final int REQUEST_BIDA = 106;
    private static final int REQUEST_PACKET = 107;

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

    /**
     * Taken from the intent in onCreate. chatType is 1 for one-to-one, 2 for a group and 3 for an
     * open account, and defaults to 1 when the extra is missing.
     */
    private String chatId;
    private String chatName;
    private int chatType;
    /**
     * Opened in onCreate and closed by chat id in onDestroy. Every query, send, delete and read
     * acknowledgement goes through it.
     */
    private MessageStore store;
    /**
     * The shown list, which the adapter is built on. showMessages changes it in place and then
     * notifies the adapter.
     */
    private final List<MessageVo> messages = new ArrayList<>();
    /**
     * Messages whose read receipts are waiting. Apart from ackRead only the adapter, which is
     * handed this set, can reach it; ackRead sends and empties it on every pause.
     */
    private final Set<MessageVo> pendingRead = new HashSet<>();
    private MessageListAdapter adapter;
    private InputFragment inputFragment;
    /**
     * Set by setReply, sent along with the next text in onSend, and cleared by replyClose.
     */
    private ReplyVo replyVo;
    /**
     * Read once in onCreate and never updated. It decides the new-messages badge and where
     * clickUnread jumps.
     */
    private int unreadOnOpen;
    private RedPacketPresenter redPacketPresenter;
    private final MessageMenu messageMenu = new MessageMenu();
    /**
     * Mentions inserted by mentionSender since the last send. onSend keeps only those whose text
     * is still in the input, then clears the list.
     */
    private final List<AtMember> atMembers = new ArrayList<>();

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
        // sendTime goes into whichever bundle was made, so it travels together with the newTask
        // flag when that is asked for.
        Bundle extras = newTask ? newTaskExtras() : new Bundle();
        extras.putLong(EXTRA_SEND_TIME, sendTime);
        open(context, id, name, type, extras);
    }

    /**
     * startActivity, start, startWithMessage, startChatWithName and startForwardChat are further
     * names for the matching startChat calls and add nothing of their own.
     */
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
        // Copied into an ArrayList because putParcelableArrayList needs one. handleStartExtras
        // later sends one forward with sendForward and several with forwardMessages.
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
        // Always type 1: the uid is opened as a one-to-one chat.
        open(context, uid, name, 1, extras);
    }

    /** Opens the chat at the index-th message of the loaded page. */
    public static void startAtPosition(Context context, String id, int index) {
        // Only a store that is already open supplies the name (its getDraft value) and the type.
        // Without one, the name is null and the type is 1.
        MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(id);
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_POSITION, index);
        open(context, id, store != null ? store.getDraft() : null, store != null ? store.getMessageType() : 1, extras);
    }

    /** Opens the chat and sends the urgent message that BidaMsgInputActivity returned in data. */
    public static void startBidaChat(Activity activity, String uid, String name, Intent data) {
        Bundle extras = new Bundle();
        // The whole result intent travels as a single parcelable extra and is unpacked by sendBida
        // from handleStartExtras.
        extras.putParcelable(EXTRA_BIDA, data);
        open(activity, uid, name, 1, extras);
    }

    private static Bundle newTaskExtras() {
        Bundle extras = new Bundle();
        // The same literal key is read back in open; it is not one of the EXTRA_ constants.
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
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as a service or the application. The newTask extra forces the
        // flag as well.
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
        // Without an id there is no conversation, so the screen closes before the store, the
        // adapter or the event registration exist.
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        chatName = getIntent().getStringExtra(EXTRA_NAME);
        chatType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // Opens the conversation's store under this id; onDestroy closes it under the same id.
        store = ManagerRegistry.getInstance().getImManager().openMessageStore(chatId, chatName, chatType);
        if (TextUtils.isEmpty(chatName)) {
            // With no name in the intent, the store's getDraft value becomes the title. The rename
            // event reads the same value later.
            chatName = store.getDraft();
        }
        mTitleView.setText(chatName);
        unreadOnOpen = store.getUnreadCount();

        redPacketPresenter = new RedPacketPresenter();
        redPacketPresenter.attachView(this);
        // The adapter shares messages and pendingRead with this screen and gets messageMenu twice,
        // once as each of its listener types. The avatar long press is routed to mentionSender.
        adapter = new MessageListAdapter(this, messages, store, messageMenu, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mentionSender(v.getTag());
            }
        }, messageMenu, pendingRead, redPacketPresenter);
        ListView listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(adapter);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOlder();
            }
        });

        // The menu-bar input is used only for an open-account chat whose account is known locally.
        // Every other chat, including an open account that isn't found, gets the plain input.
        OpenAccountVo account = chatType == 3 ? ManagerRegistry.getInstance().getOpenAccountManager().getLocalAccount(chatId) : null;
        inputFragment = account != null ? OpenAccountInputFragment.newInstance(chatName, account.menus, this) : InputFragment.newInstance(this);
        // The fragment reports back through InputListener. The input controls are bound in
        // onReady, not here.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_input_container, inputFragment).commit();

        // The start extras are handled last, after registration and the first load have begun, and
        // they may send into the newly opened store straight away.
        showShareMail();
        EventBus.getDefault().register(this);
        loadFirstPage();
        showUnActiveBanner();
        handleStartExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when there are unread messages is the session's read time moved to the store's last
        // message time.
        if (store.getUnreadCount() > 0) {
            ManagerRegistry.getInstance().getImManager().setSessionTime(chatId, store.getMessageType(), store.getLastTime());
        }
        ManagerRegistry.getInstance().getImManager().markGroupRead(chatId);
        showMask();
    }

    /** In a group's chat the watermark shows while the group's backMask is on; other chats keep it. */
    private void showMask() {
        GroupVo group = chatType == 2 ? ManagerRegistry.getInstance().getGroupManager().getGroup(Long.parseLong(chatId)) : null;
        if (group != null) {
            mMaskView.setVisibility(group.backMask ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read receipts go out and the draft is saved every time the screen leaves the foreground,
        // not only when it closes.
        ackRead();
        saveDraft();
    }

    /** Unsent text stays with the conversation, and the chat list shows it. */
    private void saveDraft() {
        if (store instanceof ChatConversation && inputFragment != null && inputFragment.getEditText() != null) {
            ChatConversation conversation = (ChatConversation) store;
            String text = inputFragment.getEditText().getText().toString();
            // A null draft counts as "", so an empty input over no draft writes nothing. Only a
            // changed text is saved and pushed to the conversation list.
            if (!TextUtils.equals(text, conversation.getDraftContent() == null ? "" : conversation.getDraftContent())) {
                conversation.saveDraft(text, System.currentTimeMillis());
                ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(conversation, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's registration, presenter attach and store open, in that order.
        EventBus.getDefault().unregister(this);
        if (redPacketPresenter != null) {
            redPacketPresenter.detachView();
        }
        if (chatId != null) {
            ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).closeMessageStore(chatId);
        }
        super.onDestroy();
    }

    /** The conversation rebuilt its message list (a message arrived, was sent or changed). */
    public void onEventMainThread(EventReceiveMessage event) {
        // Events for other conversations are ignored. The conversation's full list replaces what
        // is shown, and the view scrolls to its end.
        if (chatId.equals(event.cid) && event.list != null) {
            showMessages(event.list, false);
        }
    }

    /** The batch bar's actions are enabled while at least one message is selected. */
    public void onEventMainThread(EventSelectSmile event) {
        inputFragment.setActionsEnabled(event.enable);
    }

    /** A rename shows in the title; the group's watermark as pushed; the other side's typing status (ChatConversation.inputStatus) under it. */
    public void onEventMainThread(EventConversationChange event) {
        // The three checks are independent, so one event can update the watermark, the title and
        // the typing line together.
        if (chatId.equals(event.cid) && event.isBackMask) {
            showMask();
        }
        if (chatId.equals(event.cid) && event.isModifyName && !TextUtils.isEmpty(store.getDraft())) {
            chatName = store.getDraft();
            mTitleView.setText(chatName);
        }
        if (chatId.equals(event.cid) && store instanceof ChatConversation) {
            // Any non-zero inputStatus counts as typing. A value of 0 empties and hides the line.
            boolean typing = ((ChatConversation) store).inputStatus != 0;
            memberStatus.setText(typing ? getString(R.string.chat_input_status) : "");
            memberStatus.setVisibility(typing ? View.VISIBLE : View.GONE);
        }
    }

    // ---- messages ----

    private void loadFirstPage() {
        // queryMessages(0) asks the local store for the first page. An empty result or an error
        // falls back to the server, with 0 as the before id.
        store.queryMessages(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Object list) {
                        // The query runs on the io scheduler and the result arrives on the main
                        // thread. If the screen finished in the meantime, the result is dropped.
                        if (isFinished()) {
                            return;
                        }
                        List<MessageVo> page = (List<MessageVo>) list;
                        if (page.isEmpty()) {
                            loadFromServer(0);
                        } else {
                            showMessages(page, false);
                            // The requested position or send time is applied only to this first
                            // local page. A first page that comes from the server is not scrolled
                            // to it.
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
        // With nothing shown there is no oldest message to page back from, so the server is asked
        // from 0.
        if (messages.isEmpty()) {
            loadFromServer(0);
            return;
        }
        final MessageVo oldest = messages.get(0);
        // Local paging uses the oldest message's send time, while server paging uses its message
        // id. Both come from the first shown message.
        store.queryMessages(oldest.sendTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void accept(Object list) {
                        if (isFinished()) {
                            return;
                        }
                        List<MessageVo> page = (List<MessageVo>) list;
                        if (page.isEmpty()) {
                            loadFromServer(oldest.messageId);
                        } else {
                            // Every path ends the pull indicator: here directly, on an empty page
                            // through loadFromServer's callbacks, and on error below.
                            mPullRefreshListView.onRefreshComplete();
                            showMessages(page, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        if (isFinished()) {
                            return;
                        }
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
    }

    private void loadFromServer(long beforeId) {
        // The callback may arrive off the main thread. Both branches therefore move to it with
        // runOnUiThread and drop the result if the screen has finished.
        store.loadMessages(beforeId, ALL_TYPES, new DataCallback<List<MessageVo>>() {
            @Override
            public void onDataReceived(final List<MessageVo> page) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinished()) {
                            return;
                        }
                        mPullRefreshListView.onRefreshComplete();
                        if (page != null && !page.isEmpty()) {
                            // The conversation keeps the page, so its list (shown again as each
                            // message arrives) holds it; a pull stays where the page ends.
                            ((ChatConversation) store).addMessages(chatId, page);
                            if (beforeId != 0) {
                                // After a pull, selecting index page.size() keeps the message that
                                // was on top in view. For example, when 20 older messages come in,
                                // the old first row is now row 20.
                                mPullRefreshListView.getRefreshableView().setSelection(page.size());
                            }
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
                        if (isFinished()) {
                            return;
                        }
                        mPullRefreshListView.onRefreshComplete();
                        mEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    /** merge adds the page to what is shown; otherwise the list is replaced. */
    private void showMessages(List<MessageVo> page, boolean merge) {
        // The page is copied first. On a merge, shown messages that the page already contains (by
        // MessageVo.equals) are not added a second time.
        List<MessageVo> shown = new ArrayList<>(page);
        if (merge) {
            for (MessageVo vo : messages) {
                if (!shown.contains(vo)) {
                    shown.add(vo);
                }
            }
        }
        // Sorted by MessageVo's own ordering, so the result doesn't depend on whether the page
        // went before or after the shown messages.
        Collections.sort(shown);
        messages.clear();
        messages.addAll(shown);
        adapter.notifyDataSetChanged();
        mEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
        if (!merge) {
            // A full replace jumps to the last row. A merge leaves the position alone, and the
            // server path of a pull sets it itself.
            mPullRefreshListView.getRefreshableView().setSelection(messages.size() - 1);
        }
        // The badge shows while fewer messages are shown than were unread on open. For example,
        // with 30 unread, a 20-message page shows it, and it hides once pages bring the count to
        // 30 or more.
        mNewChatTextView.setVisibility(unreadOnOpen > messages.size() ? View.VISIBLE : View.GONE);
    }

    private void scrollToRequested() {
        ListView listView = mPullRefreshListView.getRefreshableView();
        int position = getIntent().getIntExtra(EXTRA_POSITION, -1);
        long sendTime = getIntent().getLongExtra(EXTRA_SEND_TIME, 0);
        // A send time overrides the position extra by choosing the first message at or after it.
        // For example, times 100, 200 and 300 with sendTime 150 give index 1. If no message is
        // that late, the position extra stands.
        if (sendTime > 0) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).sendTime >= sendTime) {
                    position = i;
                    break;
                }
            }
        }
        // A position outside the loaded page, including the default -1, is ignored.
        if (position >= 0 && position < messages.size()) {
            listView.setSelection(position);
        }
    }

    /** Acknowledges the read receipts of the messages seen on this screen. */
    private void ackRead() {
        if (store != null && !pendingRead.isEmpty()) {
            // A copy is sent, so clearing the set right afterwards cannot change what
            // updateMessages received.
            store.updateMessages(new ArrayList<>(pendingRead));
            pendingRead.clear();
        }
    }

    // ---- what the screen was started with ----

    private void handleStartExtras() {
        Intent intent = getIntent();
        String text = intent.getStringExtra(EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            // Sent as a plain reply, with no mentions and no reply target.
            store.sendReply(text, false, null, null, false, false);
        }
        String notice = intent.getStringExtra(EXTRA_NOTICE);
        if (!TextUtils.isEmpty(notice) && store instanceof ChatConversation) {
            // The greeting becomes a local system message from the other side. It goes through
            // saveMessage and putMessage rather than a send call.
            MessageVo vo = new MessageVo();
            vo.cid = chatId;
            vo.sendId = chatId;
            vo.name = chatName;
            vo.type = MessageVo.TYPE_SYSTEM;
            vo.content = notice;
            vo.sendTime = System.currentTimeMillis();
            // The notice has no server id, so the negated send time gives it a negative one.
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
        // Anything other than BIDA_TYPE_AUDIO, including a missing bidaType read as 0 unless that
        // is the audio value, is treated as text.
        if (data.getIntExtra("bidaType", 0) == BidaMsgInputActivity.BIDA_TYPE_AUDIO) {
            AudioVo audio = new AudioVo();
            audio.setPath(data.getStringExtra("audioPath"));
            audio.setDuration(data.getIntExtra("audioLength", 0));
            // Sent with both flags true, whereas the recorder's own send in bindInputControls
            // passes false.
            store.sendAudio(audio, true, true);
        } else {
            String text = data.getStringExtra("text");
            // An empty text sends nothing. The atList extra may be null and is passed on as it is.
            if (!TextUtils.isEmpty(text)) {
                List<AtMember> atList = (List<AtMember>) data.getSerializableExtra("atList");
                store.sendReply(text, false, atList, null, true, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no data, sends nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Checked before the request code, so an urgent-message result is recognised by its
        // content alone.
        if (data.hasExtra("bidaType")) {
            sendBida(data);
        } else if (requestCode == REQUEST_PICTURE || requestCode == REQUEST_CAMERA) {
            String[] paths = data.getStringArrayExtra("bitmapUrls");
            // The pickers return different extras: the String array bitmapUrls is used when
            // present, otherwise the list urls. Every picture gets the same origin flag.
            List<String> list = paths != null ? java.util.Arrays.asList(paths) : data.getStringArrayListExtra("urls");
            if (list != null && !list.isEmpty()) {
                List<PictureVo> pictures = new ArrayList<>();
                for (String path : list) {
                    PictureVo picture = new PictureVo();
                    picture.setPath(path);
                    picture.setOrigin(data.getBooleanExtra(MultiPictureSelectorActivity.IS_ORIGIN, false));
                    pictures.add(picture);
                }
                store.sendPictures(pictures, false);
            }
        } else if (requestCode == REQUEST_VIDEO) {
            VedioVo video = new VedioVo();
            video.setVedioPath(data.getStringExtra("vediopath"));
            video.setPicturePath(data.getStringExtra("picturepath"));
            video.setDuration(data.getIntExtra("duration", 0));
            video.setSize(data.getLongExtra("size", 0));
            video.setWidth(data.getIntExtra("width", 0));
            video.setHeight(data.getIntExtra("height", 0));
            store.sendVideo(video, false);
        } else if (requestCode == REQUEST_FILE && data.getStringArrayExtra("paths") != null) {
            // removeMessages sends local files as file messages.
            store.removeMessages(data.getStringArrayExtra("paths"), false);
        } else if (requestCode == REQUEST_POSITION) {
            PositionVo position = new PositionVo();
            position.setLatitude(data.getDoubleExtra("latitude", 0));
            position.setLongitude(data.getDoubleExtra("longitude", 0));
            position.setTitle(data.getStringExtra("title"));
            position.setAddress(data.getStringExtra("address"));
            position.setPath(data.getStringExtra("path"));
            store.sendPosition(position, false);
        }
    }

    // ---- input ----

    /** Read-only chats (e.g. groups of an org with encrypted messages this client can't send) get no input. */
    @Override
    public void onReady() {
        // A read-only chat still has its controls bound and its draft restored; only the input is
        // hidden.
        if (store.isReadOnly()) {
            inputFragment.hideInput();
        }
        bindInputControls();
        // A saved draft is put back only when it is non-null.
        if (store instanceof ChatConversation && ((ChatConversation) store).getDraftContent() != null) {
            inputFragment.getEditText().setText(((ChatConversation) store).getDraftContent());
        }
    }

    /** Joins the input bar's add, emoji and voice controls to their panels. */
    private void bindInputControls() {
        // When the fragment has no add icon, none of the controls or panels below are set up.
        if (inputFragment.getAddIcon() == null) {
            return;
        }
        inputFragment.getAddIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pages are made again (getItem), so they offer what the group allows now.
                mAddViewPage.setAdapter(mAddViewPage.getAdapter());
                togglePanel(mAddLayout, mAddViewPage, mFaceLayout, mFaceViewPage);
            }
        });
        inputFragment.getSmileIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePanel(mFaceLayout, mFaceViewPage, mAddLayout, mAddViewPage);
            }
        });
        inputFragment.getVoiceIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps between the record button and the text field and closes both
                // panels.
                boolean voice = inputFragment.getAudioButton().getVisibility() != View.VISIBLE;
                inputFragment.getAudioButton().setVisibility(voice ? View.VISIBLE : View.GONE);
                inputFragment.getTextLayout().setVisibility(voice ? View.GONE : View.VISIBLE);
                closePanels();
            }
        });
        inputFragment.getAudioButton().setAudioFinishRecorderListenter(new AudioRecorderButton.OnAudioFinishListener() {
            @Override
            public void onStateChanged(int state) {
            }

            @Override
            public void onProgress(int volume, int elapsedSeconds) {
            }

            @Override
            public void onRecordFinished(int seconds, String filePath, int[] amplitudes) {
                AudioVo audio = new AudioVo();
                audio.setPath(filePath);
                audio.setDuration(seconds);
                store.sendAudio(audio, false, false);
            }
        });
        // One height, 220dp converted to pixels, is shared by every add page and smiley page.
        final int height = DensityUtils.dp2px(this, 220);
        mAddViewPage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ChatAddFragment page = ChatAddFragment.newInstance(position, height);
                page.setItems(addItems(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's tag is compared in onAddItem with the icon ids from
                        // addItems, so an item's icon picks its action.
                        onAddItem((int) v.getTag());
                    }
                });
                return page;
            }

            @Override
            public int getCount() {
                int perPage = ChatAddFragment.columns * ChatAddFragment.rows;
                // The page count is rounded up. Say a page holds 8: 7 items need 1 page and 9 need
                // 2. addItems is built again on every call.
                return (addItems().size() + perPage - 1) / perPage;
            }
        });
        final EmojSmileFragment.SmileClickListener smileListener = new EmojSmileFragment.SmileClickListener() {
            @Override
            public void onSmileSelected(String description) {
                inputFragment.getEditText().getText().insert(inputFragment.getEditText().getSelectionStart(), description);
            }

            @Override
            public void onDeleteClick() {
                // Deleting sends a DEL key press, so the field removes what is before the cursor,
                // as the keyboard would.
                inputFragment.getEditText().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        };
        final FragmentPagerAdapter emoji = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EmojSmileFragment.newInstance(position, smileListener, height);
            }

            @Override
            public int getCount() {
                // The page count comes from a fragment made only to ask it.
                return new EmojSmileFragment().getPageCount();
            }
        };
        mFaceViewPage.setAdapter(emoji);
        addSmileTab(getString(R.string.chat_smile_emoji), emoji);
        addSmileTab(getString(com.belrebex.base.R.string.custom_smile), new FragmentPagerAdapter(getSupportFragmentManager()) {
            // The custom smileys are read once, when this tab's adapter is made.
            final List<com.belrebex.core.db.entity.CustomSmileEntity> smiles = ManagerRegistry.getInstance().getCustomSmileApi().getSmiles();
            final com.belrebex.qoffice.biz.im.adapter.EmojView.EmojCustomFragment.CustomSmileListener listener =
                    new com.belrebex.qoffice.biz.im.adapter.EmojView.EmojCustomFragment.CustomSmileListener() {
                @Override
                public void onSmileClick(com.belrebex.core.db.entity.CustomSmileEntity entity) {
                    store.saveCustomSmile(entity, false);
                }

                @Override
                public void onAddClick() {
                    CustomSmileActivity.start(ChatDetailActivity.this);
                }
            };

            @Override
            public Fragment getItem(int position) {
                return com.belrebex.qoffice.biz.im.adapter.EmojView.EmojCustomFragment.newInstance(height, position, smiles, listener);
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags its fragments by item id and reuses a fragment it
                // finds under the same tag in that pager. The emoji adapter uses the position as
                // its id, so the 1000 offset stops the two tabs, which share mFaceViewPage, from
                // picking up each other's pages.
                return 1000 + position;
            }

            @Override
            public int getCount() {
                // As with the emoji tab, the count comes from a fragment built only to ask it.
                return com.belrebex.qoffice.biz.im.adapter.EmojView.EmojCustomFragment.newInstance(height, 0, smiles, listener).getPageCount();
            }
        });
    }

    /** A tab of the smiley panel's bar: it shows its kind of smileys in the panel. */
    private void addSmileTab(String label, final FragmentPagerAdapter pages) {
        TextView tab = new TextView(this);
        tab.setText(label);
        int room = DensityUtils.dp2px(this, 12);
        // 12dp of padding left and right, 6dp top and bottom.
        tab.setPadding(room, room / 2, room, room / 2);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs switch by swapping the adapter of the single face pager.
                mFaceViewPage.setAdapter(pages);
            }
        });
        mSmileBar.addView(tab);
    }

    private void togglePanel(View panel, ViewPager pager, View other, ViewPager otherPager) {
        // The other panel always closes. This one flips, and the keyboard is hidden only when a
        // panel opens.
        boolean show = panel.getVisibility() != View.VISIBLE;
        other.setVisibility(View.GONE);
        otherPager.setVisibility(View.GONE);
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
        pager.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            hideKeyBoard();
        }
    }

    private void closePanels() {
        mAddLayout.setVisibility(View.GONE);
        mAddViewPage.setVisibility(View.GONE);
        mFaceLayout.setVisibility(View.GONE);
        mFaceViewPage.setVisibility(View.GONE);
    }

    /** The add panel: picture, camera, video, file, location, red packet and urgent message (in a group that may send one). */
    private List<ChatAddItem> addItems() {
        // The first five items are always offered. Red packets are left out of open-account chats.
        List<ChatAddItem> items = new ArrayList<>();
        items.add(new ChatAddItem(R.drawable.chat_add_picture, getString(R.string.chat_add_picture)));
        items.add(new ChatAddItem(R.drawable.chat_add_camera, getString(R.string.chat_add_camera)));
        items.add(new ChatAddItem(R.drawable.chat_add_video, getString(R.string.chat_add_video)));
        items.add(new ChatAddItem(R.drawable.chat_add_file, getString(R.string.chat_add_file)));
        items.add(new ChatAddItem(R.drawable.chat_add_position, getString(R.string.chat_add_position)));
        if (chatType != 3) {
            items.add(new ChatAddItem(com.belrebex.base.R.drawable.mess_red, getString(R.string.chat_add_packet)));
        }
        GroupVo group = chatType == 2 ? ManagerRegistry.getInstance().getGroupManager().getGroup(Long.parseLong(chatId)) : null;
        // One-to-one chats always get the urgent item. A group gets it only when it is known
        // locally and canSendBida is set, and open-account chats never do.
        if (chatType == 1 || group != null && group.canSendBida) {
            items.add(new ChatAddItem(com.belrebex.base.R.drawable.mess_mess, getString(R.string.chat_bida)));
        }
        return items;
    }

    private void onAddItem(int iconResId) {
        // Panels close before any picker starts. Results come back to onActivityResult under the
        // request code given here.
        closePanels();
        if (iconResId == R.drawable.chat_add_picture) {
            MultiPictureSelectorActivity.startWithCount(this, 0, REQUEST_PICTURE, 9);
        } else if (iconResId == R.drawable.chat_add_camera) {
            CameraNewActivity.launchForResult(this, REQUEST_CAMERA);
        } else if (iconResId == R.drawable.chat_add_video) {
            VedioActivity.startForResult(this, REQUEST_VIDEO);
        } else if (iconResId == R.drawable.chat_add_file) {
            DiskUploadSelectActivity.startPicker(this, REQUEST_FILE);
        } else if (iconResId == R.drawable.chat_add_position) {
            PositionSendActivity.start(this, REQUEST_POSITION);
        } else if (iconResId == com.belrebex.base.R.drawable.mess_red) {
            // Group packets take the numeric group id; single packets take the chat id and name.
            if (chatType == 2) {
                SendGroupPacketActivity.start(this, Long.parseLong(chatId), REQUEST_PACKET);
            } else {
                SendSinglePacketActivity.start(this, chatId, chatName, REQUEST_PACKET);
            }
        } else if (iconResId == com.belrebex.base.R.drawable.mess_mess) {
            BidaMsgInputActivity.start(this, chatId, chatType, false, REQUEST_BIDA);
        }
    }

    @Override
    public void onSend() {
        EditText editText = inputFragment.getEditText();
        String text = editText.getText().toString();
        // Text that is only whitespace is not sent, and the input keeps it.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        List<AtMember> mentioned = new ArrayList<>();
        for (AtMember member : atMembers) {
            // Matching is by text: a mention is kept only if its "@name " is still in the message.
            // For example, if "@Lee " is inserted and then deleted, Lee is not mentioned.
            if (text.contains(member.name)) {
                mentioned.add(member);
            }
        }
        // An empty mention list is passed as null.
        store.sendReply(text, false, mentioned.isEmpty() ? null : mentioned, replyVo, false, false);
        // After a send, the mentions, the input and the reply all reset.
        atMembers.clear();
        editText.setText("");
        replyClose();
    }

    /** The open account's menu bar replaces the input: the keyboard and panels close. */
    @Override
    public void onSwitchOpenAccount() {
        hideKeyBoard();
        closePanels();
    }

    /** Deletes the selected messages from this device (clearHistory removes one stored message and refreshes the list). */
    @Override
    public void onDelete() {
        // Each selected message is cleared one at a time from a copy of the selection, and then
        // batch mode ends.
        for (MessageVo vo : selected()) {
            store.clearHistory(vo.messageId);
        }
        leaveBatchMode();
    }

    /** Collects the selected messages: one text or picture as itself, several as a merged record. */
    @Override
    public void onCollect() {
        collect(selected());
        leaveBatchMode();
    }

    private List<MessageVo> selected() {
        List<MessageVo> selected = adapter.getSelectedMessages();
        // Always a fresh list, empty when the adapter has no selection, so callers can loop
        // without a null check.
        return selected != null ? new ArrayList<>(selected) : new ArrayList<MessageVo>();
    }

    private void collect(List<MessageVo> list) {
        if (list.isEmpty()) {
            return;
        }
        MessageVo first = list.get(0);
        CollectionVo vo = new CollectionVo();
        // The key joins the store's message type and the first message's id, plus the count when
        // there are several. For example, type 2, id 55 and 3 messages give "2_55_3", and one
        // message gives "2_55".
        vo.setUniqueId(store.getMessageType() + "_" + first.messageId + (list.size() > 1 ? "_" + list.size() : ""));
        vo.setUid(list.size() == 1 ? first.sendId : chatId);
        // In a group, the sender's name is followed by the store's name.
        vo.setName(store.getMessageType() == 2 ? first.name + " - " + store.getName() : first.name);
        vo.setCollectTime(LoginDataManager.getInstance().getServerTime());
        // A single text becomes content type 1 and a single picture type 2. Anything else,
        // including one message of another kind, becomes a merged record of type 31 named after
        // the chat.
        if (list.size() == 1 && first.type == MessageVo.TYPE_TXT) {
            vo.setContentType(1);
            vo.setTextVo(first.content);
        } else if (list.size() == 1 && first instanceof ImageMessageVo) {
            vo.setContentType(2);
            vo.setPictureVo(((ImageMessageVo) first).picture);
        } else {
            vo.setContentType(31);
            vo.setName(chatName);
            vo.setList(list);
        }
        ManagerRegistry.getInstance().getCollectionManager().addCollection(vo)
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        showToast(getString(R.string.chat_collect_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is mapped to a message, which is shown as a toast.
                        ErrorMapper.handleError(e, (integer, s) -> showToast(s));
                    }
                });
    }

    /** Forwards the selected messages through the chat picker. */
    @Override
    public void onForward() {
        ArrayList<ForwardMessageVo> forwards = new ArrayList<>();
        // Unlike onDelete, this reads the adapter's own selection. The index i gives each
        // forwarded message its place.
        List<MessageVo> selected = adapter.getSelectedMessages();
        for (int i = 0; i < selected.size(); i++) {
            forwards.add(ForwardMessageBuilder.buildForwardMessage(selected.get(i), i));
        }
        // With nothing selected the picker doesn't open, but batch mode still ends.
        if (!forwards.isEmpty()) {
            SelectChatActivity.startWithMessageList(this, forwards);
        }
        leaveBatchMode();
    }

    private void leaveBatchMode() {
        adapter.clearSelected();
        adapter.setSelectMode(false);
        adapter.setSelectAll(false);
        inputFragment.setBatchMode(false);
        adapter.notifyDataSetChanged();
    }

    /** Batch mode: each row gets its check box (the adapter hands selectAll to the rows as their select mode). */
    private void enterBatchMode(MessageVo first) {
        adapter.clearSelected();
        // The long-pressed message starts out selected, so the actions are enabled straight away.
        adapter.addSelected(first);
        adapter.setSelectMode(true);
        adapter.setSelectAll(true);
        closePanels();
        inputFragment.setBatchMode(true);
        inputFragment.setActionsEnabled(true);
        adapter.notifyDataSetChanged();
    }

    /** Long press on a sender's avatar in a group: "@name " goes into the input. */
    private boolean mentionSender(Object tag) {
        // Only group chats take mentions. A tag that is not a message, or a missing edit text,
        // leaves the long press unhandled.
        if (chatType != 2 || !(tag instanceof MessageVo) || inputFragment.getEditText() == null) {
            return false;
        }
        MessageVo vo = (MessageVo) tag;
        EditText editText = inputFragment.getEditText();
        AtMember member = new AtMember();
        member.uid = vo.sendId;
        member.name = "@" + vo.name + " ";
        member.start = editText.getSelectionStart();
        // start is the cursor position and end is just after "@name ". For example, cursor 4 and
        // name Lee give "@Lee " with start 4 and end 9.
        member.end = member.start + member.name.length();
        editText.getText().insert(member.start, member.name);
        atMembers.add(member);
        return true;
    }

    /**
     * The long-press menu of a message: it keeps where the finger touched the message and opens
     * there with the actions the message allows.
     */
    class MessageMenu implements ChatPopupMenu, View.OnLongClickListener {
        private int touchX;
        private int touchY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the press position is kept. Returning false leaves the touch to the view, so
            // its long press still fires.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
            }
            return false;
        }

        @Override
        public boolean onLongClick(View v) {
            if (!(v.getTag() instanceof MessageVo)) {
                return false;
            }
            final MessageVo vo = (MessageVo) v.getTag();
            final List<String> actions = new ArrayList<>();
            // Copy is offered only for text and recall only for the user's own messages. Reply,
            // forward, collect, delete and select are always offered.
            if (vo.type == MessageVo.TYPE_TXT) {
                actions.add(getString(R.string.copy));
            }
            actions.add(getString(R.string.reply));
            actions.add(getString(R.string.forward));
            actions.add(getString(R.string.chat_menu_collect));
            actions.add(getString(R.string.delete));
            if (TextUtils.equals(vo.sendId, LoginDataManager.getInstance().getUid())) {
                actions.add(getString(R.string.chat_menu_recall));
            }
            actions.add(getString(R.string.chat_menu_select));
            AlertDialog dialog = new AlertDialog.Builder(ChatDetailActivity.this)
                    .setItems(actions.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            // The chosen label, not its index, goes to onMenuAction, because the
                            // list's length changes from one message to the next.
                            onMenuAction(actions.get(which), vo);
                        }
                    }).create();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The dialog is placed at the raw screen point that was pressed, measured from the
            // top-left.
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = touchX;
            params.y = touchY;
            dialog.show();
            return true;
        }
    }

    private void onMenuAction(String action, final MessageVo vo) {
        // Actions are matched by their label text, so each label has to differ from the others.
        if (action.equals(getString(R.string.copy))) {
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, vo.content));
        } else if (action.equals(getString(R.string.reply))) {
            setReply(vo);
        } else if (action.equals(getString(R.string.forward))) {
            SelectChatActivity.startWithMessage(this, ForwardMessageBuilder.buildForwardMessage(vo, 0));
        } else if (action.equals(getString(R.string.chat_menu_collect))) {
            collect(Collections.singletonList(vo));
        } else if (action.equals(getString(R.string.delete))) {
            // Delete clears only this device's copy. Recall is the separate deleteMessage call
            // below.
            store.clearHistory(vo.messageId);
        } else if (action.equals(getString(R.string.chat_menu_recall))) {
            // deleteMessage recalls the message for both sides (within its time limit).
            store.deleteMessage(vo.messageId, new DataCallback<Void>() {
                // Nothing is done here on success.
                @Override
                public void onDataReceived(Void data) {
                }

                @Override
                public void onException(int errorCode, final String errorMsg) {
                    // The error callback may arrive off the main thread, so the toast is posted to
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(errorMsg);
                        }
                    });
                }
            });
        } else if (action.equals(getString(R.string.chat_menu_select))) {
            enterBatchMode(vo);
        }
    }

    // ---- red packets and bonuses (RedPacketPresenter's answers) ----

    @Override
    public void showRedPacketCheck(RedPacketCheckInfo info, RedPacketVo redPacketVo, LatLng latLng) {
        // Type 3 packets open OpenBelongDialog. Every other type opens OpenPacketDialog with the
        // location the presenter passed.
        if (redPacketVo.getType() == 3) {
            new OpenBelongDialog(this, info, redPacketVo).show();
        } else {
            OpenPacketDialog dialog = new OpenPacketDialog(this, info, redPacketVo);
            dialog.setLocation(latLng);
            dialog.show();
        }
    }

    /** A bonus card: the dialog offers taking it now, next month or the month after. */
    @Override
    public void showGiveDetail(final GiveDetail giveDetail) {
        final BonusDialog dialog = new BonusDialog(this);
        dialog.setData(giveDetail, giveDetail.getUid(), chatName);
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next month gives 1, the month after gives 2, and any other button gives 0.
                int luck = v.getId() == R.id.button_nexmonth ? 1 : v.getId() == R.id.button_after_nexmonth ? 2 : 0;
                redPacketPresenter.openRedPacket(giveDetail.getTrafficGiveDetailId(), luck);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onGiveSuccess() {
        showToast(getString(R.string.chat_bonus_received));
    }

    /** Replies to a message: the next text sent carries it. */
    public void setReply(MessageVo message) {
        // Built from the message's sender, name, content and send time. A new reply replaces any
        // earlier one.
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

    /** The chat's settings screen: a system or assistant session (its own ids) has its own. */
    void clickRight() {
        // Groups go to the group screen. An internal id, or either of the two fixed ids, goes to
        // the system screen, and every other chat to the single-chat screen.
        if (chatType == 2) {
            GroupChatDetailActivity.start(this, chatId);
        } else if (com.belrebex.core.util.CoreHelper.isInternalId(chatId) || "19999".equals(chatId) || "10104".equals(chatId)) {
            SystemDetailActivity.start(this, chatId);
        } else {
            SingleChatDetailActivity.start(this, chatId, chatName);
        }
    }

    /** Calls the other side: its profile screen offers the numbers. */
    void clickPhone() {
        PersonDetailActivity.startFromUid(this, chatName, chatId, "", FriendSource.SOURCE_NULL);
    }

    /**
     * The security label opens the same settings screen.
     */
    void clickSecurity() {
        clickRight();
    }

    /** Jumps to the first unread message. */
    void clickUnread() {
        // The unread messages are taken to be the last unreadOnOpen rows. For example, 30 shown
        // with 5 unread selects row 25; with 40 unread, the index is clamped to row 0.
        int first = Math.max(0, messages.size() - unreadOnOpen);
        mPullRefreshListView.getRefreshableView().setSelection(first);
        mNewChatTextView.setVisibility(View.GONE);
    }

    /**
     * The invite banner starts hidden and shows in a department group (type 2, the groups whose members
     * are told apart by isActive) that holds colleagues who have not activated their accounts.
     */
    private void showUnActiveBanner() {
        GroupVo group = chatType == 2 ? ManagerRegistry.getInstance().getGroupManager().getGroup(Long.parseLong(chatId)) : null;
        // Members are loaded only for a type 2 group that is known locally.
        if (group == null || group.type != 2) {
            return;
        }
        ManagerRegistry.getInstance().getImManager().loadGroupMembers(chatId, new SafeCallback<List<GroupMemberVo>>(this) {
            @Override
            public void onDataSuccess(List<GroupMemberVo> members) {
                // The first inactive member shows the banner and ends the loop. If every member is
                // active, the banner stays hidden.
                for (GroupMemberVo member : members) {
                    if (!member.isActive) {
                        mChatRefer.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
        });
    }

    /** The banner about colleagues who have not activated their accounts: invite them. */
    void clickUnActive() {
        mChatRefer.setVisibility(View.GONE);
        InviteActivity.startActivity(this);
    }

    /** The step ranking of the pedometer. */
    void goRank() {
        MonthRankActivity.start(this);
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
        // shareMail is static and is cleared before the request, so a second tap sends nothing and
        // the next chat opened doesn't offer the mail again.
        shareMail = null;
        mailLayout.setVisibility(View.GONE);
        EmailShareClient.get().async_shareMail(share.emailShareReq, new ShareMailCallback() {
            @Override
            protected void process(int retcode, final EmailShareRsp rsp) {
                if (retcode != 0 || rsp == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the mail is put back for another try, unless another mail
                            // was set in the meantime or the screen has finished.
                            if (shareMail == null && !isFinished()) {
                                shareMail = share;
                                showShareMail();
                            }
                        }
                    });
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The card carries the preview, the share URL from the server, the
                        // original send time and sender, and is marked as shared with 1.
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
        // Clearing the static field means no later chat screen offers this mail.
        shareMail = null;
        mailLayout.setVisibility(View.GONE);
    }
}
