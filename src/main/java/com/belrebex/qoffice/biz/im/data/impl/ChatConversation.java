/*
 * Holds one chat's state: its settings, its last message, its unread count and a map of loaded
 * messages keyed by message id. It also turns user actions into outgoing protocol messages.
 * Messages reach messageMap from the database (queryMessages), from the server (saveMessages,
 * recallMessage, loadMessages) or from local sends, and dispatchReceive rebuilds the sorted,
 * decrypted list on the UI thread and posts it on the EventBus. A send runs nextLocalId and
 * fillMessage, then addMessageLocal to show and store the message, an upload where media needs
 * urls, and then sendToServer or pushMessage, which packs the message (encrypting it for org
 * groups that need it) and swaps the local id for the server id on success. Conversation type 2
 * goes through the group client and group tables, and types 1 and 3 go through the single-chat
 * ones; restoreFromEntity and toEntity map the state to and from the stored ConversationEntity.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.crypto.AesCipher;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.db.generator.ConversationEntity;
import com.belrebex.core.db.generator.SingleEntity;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventReceiveMessage;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UserSession;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.protocol.groupchat.GetMsgByTypeCallback;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.AckGroupMsg;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.msgcenter.AckReadMsgCallback;
import com.belrebex.protocol.msgcenter.SendMsgCallback;
import com.belrebex.protocol.msgcenter.SingleChatClient;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.AckSingleMsg;
import com.belrebex.protocol.msgstruct.EncMessage;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.protocol.offlinemsg.GetSingleMsgByTypeCallback;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.OrgKeyVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.ApproveMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.EncMessageVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.ImAddressVo;
import com.belrebex.qoffice.biz.im.model.ImUserVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiImageTxtMessage;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.OpenMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;
import com.belrebex.qoffice.biz.im.model.RedpacketMessageVo;
import com.belrebex.qoffice.biz.im.model.ReplyVo;
import com.belrebex.qoffice.biz.im.model.RevokeMessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileVo;
import com.belrebex.qoffice.biz.im.model.StepMessageVo;
import com.belrebex.qoffice.biz.im.model.TextMessageVo;
import com.belrebex.qoffice.biz.im.model.TextVo;
import com.belrebex.qoffice.biz.im.model.TrailMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.qoffice.biz.im.session.AtMember;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * compareTo casts its argument and hands it to compareConversations, so list sorting puts owned
 * favorite groups first, then pinned or favorite chats, then the rest by recency.
 */
public class ChatConversation implements MessageStore, Comparable {

    /**
     * Conversation key. For type 2 it is parsed with Long.valueOf as a group id in several places.
     * equals compares this field alone.
     */
    private String cid;
    private String name;
    /**
     * Reset to 0 by saveMessages(list, msgId) after a sync. While above 20 it enlarges the first
     * page that queryMessages reads.
     */
    private int unreadCount;
    /**
     * Send time of the newest accepted last message, set through updateLastMessage.
     * compareConversations orders by it, and getMaxMessageId returns it.
     */
    private long lastSendTime;
    /**
     * Largest message id passed to updateLastMessage, raised even when that message does not
     * become the last one. getLastTime returns it.
     */
    public long maxMessageId;
    /**
     * Stored with the entity and returned by isSecret. It is filled from a single entity's pinned
     * column, a group's notification flag or an open account's mute flag.
     */
    private boolean mute;
    /** The other side's typing status as last pushed (0: not typing); not stored. */
    public volatile int inputStatus;
    /**
     * Only copied to and from the entity in this class.
     */
    private boolean hidden;
    /**
     * Pinned conversations sort ahead of the others in compareConversations. isTop and setTop read
     * and write this field.
     */
    private boolean pinned;
    /**
     * Group kind copied from GroupVo.type. Values 1 and 3 make isFavorite true, and getUserCount
     * returns the field.
     */
    private int groupType;
    /**
     * Copied from the group's isSecurit flag. When true, isFavorite is true as well.
     */
    private boolean secure;
    /**
     * Set by checkMention when the user is mentioned and cleared by saveMessages(list, msgId).
     * isMute returns this field.
     */
    private boolean loading;
    /**
     * Newest message shown for the conversation. It is kept as JSON in the entity's lastMessage
     * column.
     */
    private MessageVo lastMessage;
    /**
     * Only copied to and from the entity in this class.
     */
    public long readCursor;
    private String remark;
    private String chatBackground;
    /**
     * Holds a group's token, or an open account's logo url. getName returns it.
     */
    private String groupToken;
    /**
     * Conversation kind. Type 2 goes through group calls and tables, types 1 and 3 through
     * single-chat ones, and fromOpenAccount sets 3.
     */
    private int type;
    private List<GroupUser> members;
    /**
     * Every loaded message keyed by message id. A concurrent map is used because background
     * runnables, protocol callbacks and the UI thread all write to it. A local message sits under
     * its local id until a successful send moves it to the server id.
     */
    private Map<Long, MessageVo> messageMap = new ConcurrentHashMap<>();
    /**
     * Sorted view rebuilt from messageMap by dispatchReceive on the UI thread and handed out as
     * event.list. Other methods read it to find the neighbours of the last message.
     */
    private List<MessageVo> sortedMessages = new ArrayList<>();
    /**
     * Bit set. checkMention adds 4 for a reply that quotes the user and 1 for an isBida message
     * from someone else. hasFlag tests bit 4, getStatus returns the whole value, and
     * saveMessages(list, msgId) resets it to 0.
     */
    private int flags;
    /** Text typed in the chat screen and not sent yet, and when it was left there. */
    private String draftContent;
    /**
     * Kept at 0 whenever draftContent is null, because saveDraft sets the two fields together.
     */
    private long draftTime;

    /**
     * Type stays 0 until setType, fromGroup, fromOpenAccount or restoreFromEntity sets it. With
     * type 0, sendToServer reaches neither send branch.
     */
    public ChatConversation(String cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    /**
     * The stored single-chat settings for cid are read from the IM manager, and their pinned value
     * is applied as mute.
     */
    public ChatConversation(String cid, int type) {
        this.cid = cid;
        this.type = type;

        // Chats without stored settings get a default entity, which leaves mute off.
        {
            // A null pinned value leaves mute at its field default.
            SingleEntity summary = ManagerRegistry.getInstance().getImManager().getGroupEntity(cid);
            if (summary != null && summary.getPinned() != null) {
                setMute(summary.getPinned());
            }
        }
    }

    /**
     * Empty instance meant to be filled by restoreFromEntity, fromGroup or fromOpenAccount.
     */
    public ChatConversation() {
    }

    /**
     * True for group kinds 1 and 3 or for a secure group. Such conversations share the pinned band
     * in compareConversations and go to the top when the user created the group.
     */
    @Override
    public boolean isFavorite() {
        return groupType == 1 || groupType == 3 || secure;
    }

    /**
     * Delegates after a cast, so the argument must be a ChatConversation.
     */
    @Override
    public int compareTo(Object o) {
        return compareConversations((ChatConversation) o);
    }

    /**
     * Orders two conversations for the list; a negative result puts this one first. Favorite
     * groups created by the logged-in user come first, then pinned or favorite chats, then the
     * rest. Within a band, a nonzero lastSendTime beats zero and a larger time comes first.
     * Example: pinned A at time 500 against unpinned B at time 900 returns -1, and two unpinned
     * chats at 300 and 500 return 1 for the one at 300.
     */
    public int compareConversations(ChatConversation another) {

        // An owned favorite wins at once. If both sides qualify, this side is checked first, so
        // the result is -1.
        if (isFavorite()) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
            if (groupVo != null) {
                String uid = LoginDataManager.getInstance().getUid();
                if (!TextUtils.isEmpty(groupVo.createId) && !TextUtils.isEmpty(uid)) {
                    if (groupVo.createId.equals(uid)) {
                        return -1;
                    }
                }
            }
        }

        // Mirror check for the other side. It is reached only when this side did not already
        // return.
        if (another.isFavorite()) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(another.cid));
            if (groupVo != null) {
                String uid = LoginDataManager.getInstance().getUid();
                if (!TextUtils.isEmpty(groupVo.createId) && !TextUtils.isEmpty(uid)) {
                    if (groupVo.createId.equals(uid)) {
                        return 1;
                    }
                }
            }
        }

        boolean one = pinned || isFavorite();
        boolean two = another.pinned || another.isFavorite();

        // one && !two puts this side first. The else-if covers both sides in the band and neither
        // side in it, and the last else is the other side alone in the band.
        if (one && !two) {
            return -1;
        } else if (one || !two) {
            // A zero lastSendTime counts as older than any time that is set.
            if (this.lastSendTime != 0 && another.lastSendTime == 0) {
                return -1;
            } else if (this.lastSendTime == 0 && another.lastSendTime != 0) {
                return 1;
            } else if (this.lastSendTime != 0 && another.lastSendTime != 0) {
                if (this.lastSendTime < another.lastSendTime) {
                    return 1;
                } else if (this.lastSendTime > another.lastSendTime) {
                    return -1;
                } else {
                    return 0;
                }
            } else {
                // Both times are zero, so the last messages' send times decide. A conversation
                // without a last message sorts after one that has one.
                if (lastMessage == null && another.lastMessage == null) {
                    return 0;
                } else if (lastMessage != null && another.lastMessage == null) {
                    return -1;
                } else if (lastMessage == null && another.lastMessage != null) {
                    return 1;
                } else if (lastMessage.sendTime == another.lastMessage.sendTime) {
                    return 0;
                } else if (lastMessage.sendTime < another.lastMessage.sendTime) {
                    return 1;
                } else {
                    return -1;
                }
            }
        } else {
            return 1;
        }
    }

    /**
     * Equality rests on cid alone. The cast expects obj to be a ChatConversation.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            ChatConversation conversation = (ChatConversation) obj;
            result = cid.equals(conversation.cid);
        }
        return result;
    }

    /**
     * Reads one page from the database on the transformer's scheduler and emits it once. msgId 0
     * loads the newest page, and a positive msgId loads relative to that id. Each row is run
     * through decryptMessage: a decrypted copy replaces the row, is cached in messageMap and is
     * written back. The list is then sorted by MessageVo's natural order.
     */
    @Override
    public Observable queryMessages(final long msgId) {
        return Observable.create(new ObservableOnSubscribe<List<MessageVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageVo>> emitter) throws Exception {
                List<MessageVo> list = new ArrayList<>();

                // Page size grows with the backlog. unreadCount 35 gives 20 + 35 = 55 rows, while
                // unreadCount 15 keeps 20.
                int needUnCount = 20;
                if (unreadCount > needUnCount) {
                    needUnCount += unreadCount;
                }
                // Group conversations page through the group table, and every other type uses the
                // single table.
                if (type == 2) {
                    if (msgId > 0) {
                        List<MessageVo> messages = DbManager.getInstance().getGroupMessageManager().loadRecentMessages(cid, msgId);
                        if (messages != null) {
                            list.addAll(messages);
                        }
                    } else {
                        List<MessageVo> messages = DbManager.getInstance().getGroupMessageManager().loadMessagesByGroup(cid, needUnCount);
                        if (messages != null) {
                            list.addAll(messages);
                        }
                    }
                } else {
                    if (msgId > 0) {
                        List<MessageVo> messages = DbManager.getInstance().getSingleMessageManager().loadMessagesBySessionBefore(cid, msgId);
                        if (messages != null) {
                            list.addAll(messages);
                        }
                    } else {
                        List<MessageVo> messages = DbManager.getInstance().getSingleMessageManager().loadMessages(cid, needUnCount);
                        if (messages != null) {
                            list.addAll(messages);
                        }
                    }
                }

                if (list.size() > 0) {
                    int size = list.size();
                    List<MessageVo> tmpList = null;
                    for (int i = 0; i < size; i++) {
                        MessageVo vo = list.get(i);

                        // For type 9 rows with status 68 in a group, any failure in the group
                        // lookup keeps the row.
                        if (type == 2 && vo.getType() == 9 && vo.getStatus() == 68) {
                            try {
                                GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
                                if (groupVo != null && !groupVo.createId.equals(LoginDataManager.getInstance().getUid())) {
                                    //非创建者去掉群已经解散的消息
                                    continue;
                                }
                            } catch (Throwable throwable) {

                            }
                        }

                        // decryptMessage returns null for rows that are not encrypted or fail to
                        // decrypt, so those rows are cached as they were read.
                        MessageVo messageVo = decryptMessage(vo);

                        if (messageVo != null) {
                            if (tmpList == null) {
                                tmpList = new ArrayList<>();
                            }
                            // The decrypted copy takes the row's place in the emitted list and in
                            // the map, under the same message id.
                            list.set(i, messageVo);
                            messageMap.put(vo.messageId, messageVo);
                            tmpList.add(messageVo);
                        } else {
                            messageMap.put(vo.messageId, vo);
                        }

                    }

                    if (tmpList != null) {
                        saveMessages(tmpList);
                    }

                    // Sorting runs after the replacements, so decrypted messages take their proper
                    // place.
                    Collections.sort(list);
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * Background sync after a page has been shown; messages is that page and msgId its paging
     * point. For a first page (msgId 0) that is empty or has no unread count, and with network,
     * the newest server page is fetched and merged into messageMap. Gaps between it and the page
     * are filled from the database, and the last message may advance. Unread state and flags are
     * then cleared, and a dispatch with isInit rebuilds the view.
     */
    @Override
    public void saveMessages(final List<MessageVo> messages, final long msgId) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<MessageVo> list = new ArrayList<>();

                // Network up, msgId 0, and either an empty page or unreadCount 0 must all hold.
                // Otherwise list stays empty and only the reset steps at the end run.
                if (NetworkUtils.isNetworkAvailable(AppContext.get()) && (messages.size() == 0 || unreadCount == 0) && msgId == 0) {
                    // Type 3 matches no case, so open-account conversations fetch nothing here.
                    switch (type) {
                        case 1:
                            loadOfflineMessages(list, 0);
                            break;
                        case 2:
                            loadGroupMessages(list, 0);
                            break;
                    }
                }

                if (list.size() > 0) {
                    // A local row older than the first server entry is dropped from memory only
                    // when its status is 0. Rows with status 1 (set by fillMessage) or 2 (failed)
                    // stay.
                    if (messages.size() > 0) {
                        for (MessageVo vo : messages) {
                            if (vo.messageId < list.get(0).messageId) {
                                if (vo.status == 0) {
                                    messageMap.remove(vo.messageId);
                                }
                            }
                        }
                    }
                    // min tracks the earliest server sendTime, which the gap check below uses.
                    long min = list.get(0).sendTime;
                    List<MessageVo> tmpList = null;
                    for (MessageVo vo : list) {
                        if (vo.sendTime < min) {
                            min = vo.sendTime;
                        }
                        // A message already in memory keeps its cached instance. A new one is
                        // decrypted when possible.
                        if (!messageMap.containsKey(vo.getMessageId())) {
                            MessageVo messageVo = decryptMessage(vo);
                            if (messageVo != null) {
                                if (tmpList == null) {
                                    tmpList = new ArrayList<>();
                                }

                                messageMap.put(messageVo.messageId, messageVo);
                                tmpList.add(messageVo);
                            } else {
                                messageMap.put(vo.messageId, vo);
                            }
                        }
                    }

                    if (tmpList != null) {

                        saveMessages(tmpList);
                    }

                    // When the server page reaches further back than the page's first row, the
                    // database rows in that span are loaded too. Example: server min 100 and a
                    // first local sendTime of 400 load the rows between 100 and 400.
                    if (messages.size() > 0 && min < messages.get(0).sendTime) {

                        List<MessageVo> messageVos;
                        if (type == 2) {
                            messageVos = DbManager.getInstance().getGroupMessageManager().loadMessagesBetween(cid, min, messages.get(0).sendTime);
                        } else {
                            messageVos = DbManager.getInstance().getSingleMessageManager().loadMessagesInRange(cid, min, messages.get(0).sendTime);
                        }

                        if (messageVos != null && messageVos.size() > 0) {

                            for (MessageVo messageVo : messageVos) {
                                messageMap.put(messageVo.messageId, messageVo);
                            }
                        }
                    }

                    // The first server entry is the candidate last message. It replaces
                    // lastMessage only when its id is larger.
                    MessageVo conLast = list.get(0);

                    if (lastMessage == null || lastMessage.messageId < conLast.messageId) {
                        updateLastMessage(conLast);
                        // When the manager has no store for this cid, the conversation is passed
                        // to updateConversation with no event.
                        if (ManagerRegistry.getInstance().getImManager().getMessageStore(cid) == null) {
                            ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(ChatConversation.this, null);
                        }
                    }

                }

                // The unread backlog, the mention marker (loading) and all flag bits end here,
                // whether or not the server returned anything.
                if (unreadCount > 0) {
                    unreadCount = 0;
                }

                loading = false;
                flags = 0;
                // The change event and the stored row are only updated for a conversation the
                // manager already tracks.
                if (ManagerRegistry.getInstance().getImManager().getMessageStore(ChatConversation.this.cid) != null) {
                    EventBus.getDefault().post(new EventConversationChange(cid));
                    DbManager.getInstance().getConversationDbManager().saveConversation(ChatConversation.this);
                }

                // Listeners get isInit on the event that follows this sync.
                EventReceiveMessage msg = new EventReceiveMessage();
                msg.isInit = true;
                dispatchReceive(msg);
            }
        });
    }

    /**
     * Turns an EncMessageVo into the message it wraps. It returns null for other types and for any
     * failure, since every throwable is swallowed. The key comes from the org key store by org id
     * and key id. Content and optional extra data are URL-safe Base64 text of AES ciphertext, and
     * the envelope's msgType picks the MessageVo subclass that parses the plain text.
     */
    public static MessageVo decryptMessage(MessageVo vo) {

        MessageVo messageVo = null;

        if (vo instanceof EncMessageVo) {

            EncMessageVo encMessageVo = (EncMessageVo) vo;

            try {
                if (encMessageVo.encVo != null) {
                    long orgId = encMessageVo.encVo.getOrgId();
                    // No stored key for this org and key id gives null, so the caller keeps the
                    // encrypted form.
                    byte[] keyBytes = LoginDataManager.getInstance().getOrgKey(orgId, encMessageVo.encVo.getKey());

                    if (keyBytes != null) {
                        byte[] msgContentBytes = encMessageVo.encVo.getContent();
                        if (msgContentBytes != null) {
                            byte[] decodeBytes = AesCipher.decrypt(Base64.decode(msgContentBytes, Base64.URL_SAFE), keyBytes);
                            if (decodeBytes != null) {
                                int type = encMessageVo.encVo.getMsgType();

                                messageVo = MessageVo.getMessageVo(type);
                                if (messageVo != null) {
                                    // The plain text is decoded with the platform default charset,
                                    // as buildImMessage encodes with getBytes() on the sending
                                    // side.
                                    messageVo.setFromMessageVo(vo, type, new String(decodeBytes));

                                    //解密extra
                                    byte[] extraBytes = encMessageVo.encVo.getExtraData();
                                    if (extraBytes != null) {
                                        byte[] decodeExtraBytes = AesCipher.decrypt(Base64.decode(extraBytes, Base64.URL_SAFE), keyBytes);

                                        if (decodeExtraBytes != null && decodeExtraBytes.length > 0) {
                                            // Extra data is applied only when it decrypts to at
                                            // least one byte.
                                            messageVo.handleExtra(new String(decodeExtraBytes));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Throwable throwable) {

            }
        }

        return messageVo;
    }

    /**
     * Fetches up to 20 single-chat records after msgId and waits for the reply, so it runs off the
     * main thread. The records are parsed, revokes are applied, the result is merged into the
     * single table and the merged rows are appended to list. Without network, on a nonzero code or
     * with no records, list is left unchanged. hasMore is not read.
     */
    private void loadOfflineMessages(List<MessageVo> list, long msgId) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
            return;
        }

        ArrayList<OfflineMsgRecord> records = new ArrayList<>();
        BooleanHolder hasMore = new BooleanHolder();

        // Collects the parsed MessageVo objects that are merged below.
        List<MessageVo> cids = new ArrayList<>();

        // Returns 0 on success and fills records and hasMore as out-parameters.
        int code = OfflineMsgClient.get().getSingleMsg(cid, msgId, 20, false, records, hasMore);
        if (code == 0) {
            if (records.size() > 0) {
                ArrayList<AckMessage> ackMessages = new ArrayList<>();
                Map<String, List<RevokeMessageVo>> revokes = new HashMap<>();
                Map<Long, MessageVo> cachedRevokes = new HashMap<>();

                for (OfflineMsgRecord record : records) {
                    // A returned message is kept by id so that applyRevokes can find a revoked
                    // target from this same batch.
                    MessageVo messageVo = ConversationLoader.parseOfflineRecord(cid, record, cids, ackMessages, revokes, null);

                    if (messageVo != null) {
                        cachedRevokes.put(messageVo.getMessageId(), messageVo);
                    }
                }

                // Revokes are grouped by conversation id, and only this conversation's entries are
                // applied.
                if (revokes.size() > 0) {
                    List<RevokeMessageVo> revokeMsgs = revokes.get(cid);
                    if (revokeMsgs != null && revokeMsgs.size() > 0) {
                        ConversationLoader.applyRevokes(ChatConversation.this, revokeMsgs, cids, cachedRevokes);
                    }
                }

                if (cids.size() > 0) {
                    // Merged with false here, while loadMessages passes true. The rows returned
                    // are what the caller receives.
                    List<MessageVo> messageVos = DbManager.getInstance().getSingleMessageManager().mergeMessages(cids, false);
                    if (messageVos != null && messageVos.size() > 0) {
                        list.addAll(messageVos);
                    }
                }
            }
        }
    }

    /**
     * Asynchronous history fetch of up to 20 messages from msgId with the given timeout. Replies
     * are parsed, merged into the database with true, and the merged rows go to callback on the UI
     * thread. Error codes go to handleGroupError together with the callback, and processing stops
     * there.
     */
    @Override
    public void loadMessages(long msgId, final int timeOut, final DataCallback<List<MessageVo>> callback) {
        if (type == 2) {
            long gid = Long.valueOf(cid);

            GroupChatClient.get().async_getMsgByType(gid, msgId, 1, timeOut, 20, new GetMsgByTypeCallback() {
                @Override
                protected void process(int errorCode, ArrayList<GroupMsgInfo> groupMsgs, boolean hasMore) {
                    if (ErrorMessages.handleGroupError(errorCode, callback)) {

                        final List<MessageVo> messageVos = new ArrayList<>();

                        if (groupMsgs != null) {
                            int size = groupMsgs.size();
                            for (int i = 0; i < size; i++) {
                                GroupMsgInfo msgInfo = groupMsgs.get(i);
                                // A message that fails to parse is skipped, and the rest of the
                                // page goes on.
                                try {
                                    ConversationLoader.parseGroupMessage(ChatConversation.this.cid, msgInfo, messageVos, null, null);
                                } catch (Throwable throwable) {

                                }
                            }
                        }

                        if (messageVos.size() > 0) {
                            // The merged rows replace the parsed ones, so the callback sees what
                            // the merge returned.
                            List<MessageVo> list = DbManager.getInstance().getGroupMessageManager().mergeMessages(messageVos, true);
                            messageVos.clear();
                            if (list != null && list.size() > 0) {
                                messageVos.addAll(list);
                            }
                        }

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(messageVos);
                            }
                        });
                    }
                }
            });
        } else {

            OfflineMsgClient.get().async_getSingleMsgByType(cid, msgId, 1, timeOut, 20, new GetSingleMsgByTypeCallback() {
                @Override
                protected void process(int errorCode, ArrayList<OfflineMsgRecord> singleMsgs, boolean hasMore) {
                    // The single-chat branch also checks its code through handleGroupError.
                    if (ErrorMessages.handleGroupError(errorCode, callback)) {

                        final List<MessageVo> messageVos = new ArrayList<>();
                        if (singleMsgs != null) {
                            for (OfflineMsgRecord msgRecord : singleMsgs) {
                                ConversationLoader.parseOfflineRecord(cid, msgRecord, messageVos, null, null, null);
                            }
                        }

                        if (messageVos.size() > 0) {
                            List<MessageVo> list = DbManager.getInstance().getSingleMessageManager().mergeMessages(messageVos, true);

                            messageVos.clear();
                            if (list != null && list.size() > 0) {
                                messageVos.addAll(list);
                            }
                        }


                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(messageVos);
                            }
                        });

                    }
                }
            });
        }
    }


    /**
     * Fetches up to 20 group messages from msgId and waits for the reply. It parses them, applies
     * revokes, requests the org keys they need, and merges them into the group table. When the
     * merge returns rows, they replace list's contents. Without network or on a nonzero code it
     * does nothing.
     */
    private void loadGroupMessages(List<MessageVo> list, long msgId) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.get())) {
            return;
        }

        List<MessageVo> messageVos = new ArrayList<>();
        List<RevokeMessageVo> revokes = new ArrayList<>();
        Map<Long, List<Integer>> orgIds = new HashMap<>();

        ArrayList<GroupMsgInfo> groupMsgs = new ArrayList<>();
        BooleanHolder hasMore = new BooleanHolder();

        //如果全部为本地消息,开始消息id传0
        if (msgId != 0 && String.valueOf(msgId).length() < 15) {
            if (sortedMessages.size() > 0) {
                // The scan runs over a copy, because dispatchReceive clears and refills
                // sortedMessages on the UI thread.
                List<MessageVo> origin = new ArrayList<>();
                origin.addAll(sortedMessages);
                boolean found = false;
                for (MessageVo vo : origin) {
                    if (String.valueOf(vo.messageId).length() >= 15) {
                        found = true;
                        msgId = vo.messageId;
                        break;
                    }
                }

                if (!found) {
                    msgId = 0;
                }
            } else {
                msgId = 0;
            }
        }

        // groupType goes along with the request. hasMore is not read afterwards.
        int code = GroupChatClient.get().getMsgByDesc(Long.valueOf(cid), msgId, 20, groupType, groupMsgs, hasMore);
        int size = groupMsgs.size();
        if (code == 0) {

            if (size > 0) {
                Map<Long, MessageVo> cachedPushs = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    GroupMsgInfo msgInfo = groupMsgs.get(i);

                    try {
                        // Each parsed message is kept by id so that applyRevokes can find a target
                        // fetched in this same page.
                        MessageVo messageVo = ConversationLoader.parseGroupMessage(cid, msgInfo, messageVos, revokes, orgIds);
                        if (messageVo != null) {
                            cachedPushs.put(messageVo.messageId, messageVo);
                        }
                    } catch (Throwable throwable) {

                    }
                }

                if (revokes.size() > 0) {
                    ConversationLoader.applyRevokes(ChatConversation.this, revokes, messageVos, cachedPushs);
                }

                // Each non-empty entry of orgIds is passed to getOrgKey with its org id and id
                // list.
                if (orgIds.size() > 0) {
                    for (Map.Entry<Long, List<Integer>> entry : orgIds.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            ManagerRegistry.getInstance().getContactRelativeManager().getOrgKey(entry.getKey(), entry.getValue());
                        }
                    }
                }

                if (messageVos.size() > 0) {
                    List<MessageVo> saved = DbManager.getInstance().getGroupMessageManager().mergeMessages(messageVos, false);
                    if (saved != null && saved.size() > 0) {
                        // list is cleared only when the merge returned rows, so an empty merge
                        // leaves the caller's list as it was.
                        list.clear();
                        list.addAll(saved);
                    }
                }
            }
        }
    }

    /**
     * Loads older history around messageVo in the background. It takes database rows from
     * messageVo's sendTime and, when online, up to 20 server messages from its id. Server rows
     * win, and a local row is added only when it is newer than the last server row and its id is
     * not among the server's. A null messageVo starts from time 0 and id 0.
     */
    @Override
    public void recallMessage(final MessageVo messageVo, final DataCallback<Void> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final long baseTime = messageVo != null ? messageVo.sendTime : 0;

                List<MessageVo> messageVos = new ArrayList<>();
                if (type == 1) {
                    List<MessageVo> list = DbManager.getInstance().getSingleMessageManager().loadMessagesFrom(cid, baseTime);

                    if (list != null) {
                        messageVos.addAll(list);
                    }
                } else {
                    List<MessageVo> list = DbManager.getInstance().getGroupMessageManager().loadMessagesSince(cid, baseTime);

                    if (list != null) {
                        messageVos.addAll(list);
                    }
                }

                List<MessageVo> list = new ArrayList<>();
                if (NetworkUtils.isNetworkAvailable(AppContext.get())) {
                    long messageId = messageVo != null ? messageVo.messageId : 0;

                    switch (type) {
                        case 1:
                            loadOfflineMessages(list, messageId);
                            break;
                        case 2:
                            loadGroupMessages(list, messageId);
                            break;
                    }


                }

                if (list.size() > 0) {
                    Set<Long> messageIds = new HashSet<>();

                    for (MessageVo vo : list) {
                        messageIds.add(vo.messageId);
                    }

                    // The last server entry's sendTime is the cut. If it is 500, a local row at
                    // 700 whose id the server did not return is added, and a row at 400 is not.
                    long firstSendTime = list.get(list.size() - 1).sendTime;

                    for (MessageVo msgVo : messageVos) {
                        if (msgVo.sendTime > firstSendTime) {
                            if (!messageIds.contains(msgVo.getMessageId())) {
                                list.add(msgVo);
                            }
                        }
                    }
                } else {
                    list.addAll(messageVos);
                }

                if (list.size() > 0) {
                    // cur ends as the entry with the highest id. It becomes lastMessage only when
                    // none was set.
                    MessageVo cur = list.get(0);

                    for (MessageVo msgVo : list) {
                        if (msgVo.messageId > cur.messageId) {
                            cur = msgVo;
                        }
                        messageMap.put(msgVo.messageId, msgVo);
                    }

                    if (lastMessage == null) {
                        updateLastMessage(cur);
                        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(ChatConversation.this, new EventConversationChange(cid));
                    }

                    EventReceiveMessage msg = new EventReceiveMessage();
                    msg.isAdd = true;
                    // addOldCounts counts every row put into the map, including rows that were
                    // already cached.
                    msg.addOldCounts = list.size();
                    dispatchReceive(msg);
                }

                // The callback runs on the main handler whether or not anything was found, and it
                // always receives null.
                if (callback != null) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                        }
                    });
                }

            }
        });
    }

    public void checkMention(MessageVo message) {
        if (message instanceof TextMessageVo) {
            TextMessageVo textMessageVo = (TextMessageVo) message;
            String uid = LoginDataManager.getInstance().getUid();
            if (textMessageVo.textVo != null && !textMessageVo.sendId.equals(uid)) {
                if (textMessageVo.textVo.isAtAll()) {
                    setLoading(true);
                } else {
                    List<String> atList = textMessageVo.textVo.getAtList();
                    if (atList != null && atList.size() > 0) {
                        // The loop keeps scanning after a match, and setting loading again changes
                        // nothing.
                        for (String atUid : atList) {
                            if (atUid.equals(uid)) {
                                setLoading(true);
                            }
                        }
                    }
                }

                if (textMessageVo.textVo.getReply() != null && textMessageVo.textVo.getReply().getUid().equals(uid)) {
                    addFlag(4);
                }
            }
        }

        if (message.isBida && !message.sendId.equals(LoginDataManager.getInstance().getUid())) {
            addFlag(1);
        }
    }

    /**
     * Rebuilds sortedMessages from messageMap on the UI thread, decrypting entries that are still
     * encrypted and writing the decrypted copies back. It sorts the list, attaches it and cid to
     * event, and posts event on the EventBus. Callers change messageMap first and then call this.
     * event.list is the same list object that the next dispatch clears and refills.
     */
    public void dispatchReceive(final EventReceiveMessage event) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sortedMessages.clear();
                if (messageMap.size() > 0) {
                    List<MessageVo> tmpList = null;
                    for (MessageVo vo : messageMap.values()) {
                        // Entries skipped by the creator check stay in messageMap but are left out
                        // of the view.
                        if (type == 2 && vo.getType() == 9 && vo.getStatus() == 68) {
                            try {
                                GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
                                if (groupVo != null && !groupVo.createId.equals(LoginDataManager.getInstance().getUid())) {
                                    //非创建者去掉群已经解散的消息
                                    continue;
                                }
                            } catch (Throwable throwable) {

                            }
                        }

                        MessageVo messageVo = decryptMessage(vo);
                        if (messageVo != null) {
                            if (tmpList == null) {
                                tmpList = new ArrayList<>();
                            }
                            tmpList.add(messageVo);
                            sortedMessages.add(messageVo);
                            continue;
                        }
                        sortedMessages.add(vo);
                    }

                    // Each copy is put back under its own id, so later dispatches find the
                    // decrypted form and do not decrypt it again.
                    if (tmpList != null) {
                        for (MessageVo vo : tmpList) {
                            messageMap.put(vo.getMessageId(), vo);
                        }
                        saveMessages(tmpList);
                    }

                    Collections.sort(sortedMessages);
                }

                event.list = sortedMessages;
                event.cid = cid;

                // A last message of type 999 is swapped for the newest sorted entry when that
                // entry has the same id and another type. Example: lastMessage id 42 type 999 and
                // newest entry id 42 type 1 make the entry lastMessage, and the conversation is
                // saved and announced. Only the newest entry is compared.
                if (sortedMessages.size() > 0 && lastMessage != null && lastMessage.type == 999) {
                    MessageVo vo = sortedMessages.get(sortedMessages.size() - 1);
                    if (vo.type != 999 && vo.messageId == lastMessage.messageId) {
                        lastMessage = vo;
                        DbManager.getInstance().getConversationDbManager().saveConversation(ChatConversation.this);
                        EventBus.getDefault().post(new EventConversationChange(cid));
                    }
                }

                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Sends nothing. When the message is cached, the given instance is re-put under its id and the
     * view is redispatched; the row is saved in every case. updateMessage uses this to persist
     * state changes.
     */
    @Override
    public void resendMessage(MessageVo message) {
        if (messageMap.containsKey(message.getMessageId())) {
            messageMap.remove(message.getMessageId());
            messageMap.put(message.getMessageId(), message);
            dispatchReceive(new EventReceiveMessage());
        }
        saveMessage(message);
    }

    /**
     * Sends a type 1 text message with an optional reply quote and @ lists. A TextVo is created
     * only for a reply or an atMembers list, so plain text goes without one. atAll is recorded
     * only together with atMembers.
     */
    @Override
    public void sendReply(String text, boolean atAll, List<AtMember> atMembers, ReplyVo replyVo, boolean isNeedBack, boolean isBida) {
        long seqId = nextLocalId();

        TextMessageVo messageVo = new TextMessageVo();

        // isBida forces a read receipt, so isNeedBack becomes true.
        if (isBida) {
            isNeedBack = isBida;
        }

        if (replyVo != null) {
            messageVo.textVo = new TextVo();
            messageVo.textVo.setReply(replyVo);
        }

        if (atMembers != null) {

            if (messageVo.textVo == null) {
                messageVo.textVo = new TextVo();
            }

            List<String> atList = new ArrayList<>();
            List<String> atNameList = new ArrayList<>();

            for (AtMember member : atMembers) {
                atList.add(member.uid);
                // Names are trimmed and one leading @ is removed: "@Ann" becomes "Ann", while a
                // lone "@" is kept. This local cid hides the field only inside the loop.
                String cid = member.name.trim();
                if(member.name.startsWith("@")&&member.name.length()>1){
                    cid =  cid.substring(1, cid.length());
                }
                atNameList.add(cid);
            }
            messageVo.textVo.setAtList(atList);
            messageVo.textVo.setAtNameList(atNameList);
            messageVo.textVo.setAtAll(atAll);
        }

        // The message is filled, shown and stored with status 1 before the network call, so it
        // appears at once as pending.
        fillMessage(messageVo, seqId, text, 1, isNeedBack, isBida);
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Sends the text as a type 4 message built on a plain MessageVo, without isBida.
     */
    @Override
    public void markRead(String text, boolean isNeedBack) {
        long seqId = nextLocalId();
        MessageVo messageVo = new MessageVo();
        fillMessage(messageVo, seqId, text, 4, isNeedBack, false);
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Sends a disk item as type 37 with no upload step. removeMessages uploads local files and
     * uses type 5.
     */
    @Override
    public void sendDisk(String text, DiskVo diskVo, boolean isNeedBack) {
        long seqId = nextLocalId();
        DiskMessageVo messageVo = new DiskMessageVo();
        fillMessage(messageVo, seqId, text, 37, isNeedBack, false);
        messageVo.disk = diskVo;
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Sends a mail item as type 16 with no upload step.
     */
    @Override
    public void sendMail(String text, MailVo mailVo, boolean isNeedBack) {
        long seqId = nextLocalId();
        MailMessageVo messageVo = new MailMessageVo();
        fillMessage(messageVo, seqId, text, 16, isNeedBack, false);
        messageVo.mMailVo = mailVo;
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Adds two local-only messages without contacting the server: a type 9 notice and a type 1
     * greeting shown as sent by the peer (sendId is cid). Whether cid parses to a known contact
     * picks the mate or unmate strings, and a non-empty sysMsg replaces the default greeting. cid
     * must parse as a long.
     */
    @Override
    public void deleteMessageById(String sysMsg) {

        List<UserVo> users = DbManager.getInstance().getContactManager().queryUsersByUid(Long.parseLong(cid));
        String unmate;
        String hello;
        if (users != null && users.size() > 0) {
            unmate = AppContext.get().getString(R.string.mate_message);
            hello = TextUtils.isEmpty(sysMsg) ? AppContext.get().getString(R.string.mate_hello, name) : sysMsg;
        } else {
            unmate = AppContext.get().getString(R.string.unmate_message);
            hello = TextUtils.isEmpty(sysMsg) ? AppContext.get().getString(R.string.unmate_hello, name) : sysMsg;
        }

        List<MessageVo> entities = new ArrayList<>();
        MessageVo messageVo1 = new MessageVo();
        // messageVo1 is in the map before the second id is drawn, so nextLocalId steps past it.
        // Server time 1000 for both calls gives ids 1000 and 1001.
        long seqId1 = nextLocalId();
        messageVo1.cid = cid;
        messageVo1.seqId = seqId1;
        messageVo1.messageId = seqId1;
        messageVo1.content = unmate;
        messageVo1.type = 9;
        messageVo1.sendTime = seqId1;
        entities.add(messageVo1);
        messageMap.put(messageVo1.getMessageId(), messageVo1);

        MessageVo messageVo2 = new MessageVo();
        long seqId2 = nextLocalId();
        messageVo2.cid = cid;
        messageVo2.seqId = seqId2;
        messageVo2.messageId = seqId2;
        messageVo2.content = hello;
        messageVo2.name = name;
        messageVo2.sendId = cid;
        messageVo2.type = 1;
        messageVo2.sendTime = seqId2;
        entities.add(messageVo2);
        messageMap.put(messageVo2.getMessageId(), messageVo2);

        // The greeting becomes the last message. Both rows are saved, the manager and the stored
        // row are updated, and the view is rebuilt.
        updateLastMessage(messageVo2);
        saveMessages(entities);

        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(ChatConversation.this, new EventConversationChange(cid));
        DbManager.getInstance().getConversationDbManager().saveConversation(this);
        dispatchReceive(new EventReceiveMessage());
    }

    /**
     * Sends a vote as type 6 with no upload step.
     */
    @Override
    public void sendVote(String text, ImVoteVo imVoteVo, boolean isNeedBack) {
        long seqId = nextLocalId();
        VoteMessageVo messageVo = new VoteMessageVo();
        fillMessage(messageVo, seqId, text, 6, isNeedBack, false);
        messageVo.imVoteVo = imVoteVo;
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Sends a contact card as type 7 with no upload step.
     */
    @Override
    public void sendCard(String text, CardVo cardVo, boolean isNeedBack) {
        long seqId = nextLocalId();
        CardMessageVo messageVo = new CardMessageVo();
        fillMessage(messageVo, seqId, text, 7, isNeedBack, false);
        messageVo.cardVo = cardVo;
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Sends a sticker as type 12. url becomes the text content and url_gif the SmileVo.
     */
    @Override
    public void sendSmile(String url, SmileVo url_gif, boolean isNeedBack) {
        long seqId = nextLocalId();
        SmileMessageVo messageVo = new SmileMessageVo();
        fillMessage(messageVo, seqId, url, 12, isNeedBack, false);
        messageVo.smileVo = url_gif;
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Chooses how to forward one item. Local paths of type 2 are loaded as pictures and sent
     * through sendPictures, local paths of type 5 are uploaded as files by removeMessages, and
     * paths of any other type send nothing. Without paths, a picture or position that has no url
     * yet is uploaded through sendPicture or sendPosition. Anything else is rebuilt by
     * buildForwardMessage and sent as it is. A null item is ignored.
     */
    @Override
    public void sendForward(final ForwardMessageVo forwardMessageVo, final boolean isNeedBack, boolean isBida) {

        if (forwardMessageVo != null) {
            String[] paths = forwardMessageVo.getPaths();
            if (paths != null && paths.length > 0) {
                if (forwardMessageVo.getType() == 2) {
                    // An error or an empty result from the picture loader sends nothing.
                    CoreHelper.loadPicturesWithOptions(paths, true, false, new DataCallback<List<PictureVo>>() {
                        @Override
                        public void onDataReceived(List<PictureVo> pictureVos) {
                            if (pictureVos != null && pictureVos.size() > 0) {
                                sendPictures(pictureVos, isNeedBack);
                            }
                        }

                        @Override
                        public void onException(int errorCode, String msg) {

                        }
                    });
                } else if (forwardMessageVo.getType() == 5) {
                    removeMessages(paths, isNeedBack);
                }
            } else if (forwardMessageVo.getType() == 2 && forwardMessageVo.getPicture() != null
                    && TextUtils.isEmpty(forwardMessageVo.getPicture().getUrl())) {
                sendPicture(forwardMessageVo.getPicture(), isNeedBack);
            } else if (forwardMessageVo.getType() == 26 && forwardMessageVo.getPositionVo() != null
                    && TextUtils.isEmpty(forwardMessageVo.getPositionVo().getUrl())) {
                sendPosition(forwardMessageVo.getPositionVo(), isNeedBack);
            } else {
                // buildForwardMessage has already shown and stored the message locally, so only
                // the send remains.
                sendToServer(buildForwardMessage(forwardMessageVo, isNeedBack, isBida));
            }
        }

    }

    /**
     * Forwards several items in order; a null or empty list returns at once. buildForwardMessage
     * adds each item to memory, the database and the view. The background runnable then sends them
     * one after another with the blocking pushMessage, redispatches and makes the final item the
     * last message. Exceptions in the runnable are swallowed.
     */
    @Override
    public void forwardMessages(List<ForwardMessageVo> forwards) {
        if (CollectionUtils.isEmpty(forwards)) {
            return;
        }
        final List<MessageVo> messages = new ArrayList<>();

        // Built on the calling thread, so every item shows locally before any of them is sent.
        for (ForwardMessageVo vo : forwards) {
            messages.add(buildForwardMessage(vo, false, vo.isBida()));
        }

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (MessageVo vo : messages) {
                        pushMessage(vo);
                    }
                    dispatchReceive(new EventReceiveMessage());
                    // messages has at least one entry here, because an empty input returned early.
                    updateLastMessage(messages.get(messages.size() - 1));
                    DbManager.getInstance().getConversationDbManager().saveConversation(ChatConversation.this);
                    EventBus.getDefault().post(new EventConversationChange(cid));
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Creates the local message for a forwarded item. The forward type picks the MessageVo
     * subclass and the matching payload is copied over; unknown types get a plain MessageVo with
     * content only. The message is filled, added locally and returned, but not sent.
     */
    private MessageVo buildForwardMessage(ForwardMessageVo forwardMessageVo, boolean isNeedBack, boolean isBida) {
        long localId = nextLocalId();

        MessageVo messageVo;
        switch (forwardMessageVo.getType()) {
            case 1:
                messageVo = new TextMessageVo();
                break;
            case 2:
                messageVo = new ImageMessageVo();
                ((ImageMessageVo) messageVo).picture = forwardMessageVo.getPicture();
                break;
            case 19:
                messageVo = new MultiImageTxtMessage();
                ((MultiImageTxtMessage) messageVo).imageTxtVo = forwardMessageVo.getMultiImageTxtVo();
                break;
            case 3:
                messageVo = new AudioMessageVo();
                ((AudioMessageVo) messageVo).audio = forwardMessageVo.getAudio();
                break;
            // Types 5 and 37 share DiskMessageVo, 17 and 27 share ScheduleMessageVo, and 8, 10 and
            // 11 share AssistantMessageVo.
            case 5:
            case 37:
                messageVo = new DiskMessageVo();
                ((DiskMessageVo) messageVo).disk = forwardMessageVo.getDisk();
                break;
            case 6:
                messageVo = new VoteMessageVo();
                ((VoteMessageVo) messageVo).imVoteVo = forwardMessageVo.getVote();
                break;
            case 7:
                messageVo = new CardMessageVo();
                ((CardMessageVo) messageVo).cardVo = forwardMessageVo.getCard();
                break;
            case 8:
            case 10:
            case 11:
                messageVo = new AssistantMessageVo();
                ((AssistantMessageVo) messageVo).assistantVo = forwardMessageVo.getAssistant();
                break;
            case 18:
                messageVo = new AppMessageVo();
                ((AppMessageVo) messageVo).appMsgVo = forwardMessageVo.getAppMsgVo();
                break;
            case 12:
                messageVo = new SmileMessageVo();
                ((SmileMessageVo) messageVo).smileVo = forwardMessageVo.getSmile();
                break;
            case 16:
                messageVo = new MailMessageVo();
                ((MailMessageVo) messageVo).mMailVo = forwardMessageVo.getMailVo();
                break;
            case 17:
            case 27:
                messageVo = new ScheduleMessageVo();
                ((ScheduleMessageVo) messageVo).scheduleVo = forwardMessageVo.getScheduleVo();
                break;
            case 24:
                messageVo = new StepMessageVo();
                ((StepMessageVo) messageVo).mStepVo = forwardMessageVo.getStepVo();
                break;
            case 26:
                messageVo = new PositionMessageVo();
                ((PositionMessageVo) messageVo).positionVo = forwardMessageVo.getPositionVo();
                break;
            case 22:
                messageVo = new LogMessageVo();
                ((LogMessageVo) messageVo).logVo = forwardMessageVo.getLogVo();
                break;
            case 31:
                messageVo = new MultiMessageVo();
                ((MultiMessageVo) messageVo).list = MultiMessageVo.getList(forwardMessageVo.getMultijson());
                break;
            case 29:
                messageVo = new TrailMessageVo();
                ((TrailMessageVo) messageVo).mImTrailVo = forwardMessageVo.getTrailVo();
                break;
            case 30:
                messageVo = new CustomSmileMessageVo();
                ((CustomSmileMessageVo) messageVo).customSmileVo = forwardMessageVo.getCustomSmileVo();
                break;
            case 21:
                messageVo = new OpenMessageVo();
                ((OpenMessageVo) messageVo).openVo = forwardMessageVo.getOpenVo();
                break;
            case 35:
                messageVo = new VedioMessageVo();
                ((VedioMessageVo) messageVo).vedioVo = forwardMessageVo.getVedioVo();
                break;
            default:
                messageVo = new MessageVo();
                break;
        }

        int type;
        String msg;
        boolean needBack = true;
        // Type 11 goes out as type 10 and always requests a receipt. For other types isBida also
        // forces the receipt, and otherwise isNeedBack decides. Example: type 6 with isNeedBack
        // false and isBida false gives needBack false.
        if (forwardMessageVo.getType() == 11) {
            type = 10;
            msg = forwardMessageVo.getContent();
        } else {
            type = forwardMessageVo.getType();
            msg = forwardMessageVo.getContent();
            if (!isBida) {
                needBack = isNeedBack;
            }
        }

        fillMessage(messageVo, localId, msg, type, needBack, isBida);
        addMessageLocal(messageVo);

        return messageVo;
    }

    /**
     * Sends an existing message again, first repeating any upload it still needs. That covers an
     * image or audio without content, a disk item with neither a download url nor a file id, and a
     * video without its picture or video url. Each upload path sends on success and marks the
     * message failed on error. Anything else goes straight to sendToServer.
     */
    @Override
    public void insertMessage(final MessageVo message) {
        if (message.type == 2) {
            if (TextUtils.isEmpty(message.content)) {
                uploadImage((ImageMessageVo) message);
                return;
            }
        } else if (message.type == 3) {
            if (TextUtils.isEmpty(message.content)) {
                uploadAudio((AudioMessageVo) message);
                return;
            }
        } else if (message.type == 5) {
            if (message instanceof DiskMessageVo) {
                DiskMessageVo diskMessageVo = (DiskMessageVo) message;
                // A disk item with a file id or a download url counts as already uploaded.
                if (diskMessageVo.disk != null && TextUtils.isEmpty(diskMessageVo.disk.getDownloadUrl()) &&
                        TextUtils.isEmpty(diskMessageVo.disk.getFileId())) {
                    uploadDisk(diskMessageVo);
                    return;
                }
            }
        } else if (message.type == 35) {
            if (message instanceof VedioMessageVo) {
                final VedioMessageVo vedioMessageVo = (VedioMessageVo) message;
                if (vedioMessageVo.vedioVo != null) {
                    final VedioVo vedio = vedioMessageVo.vedioVo;
                    // Without a picture url, both files are uploaded in turn. With a picture url
                    // but no video url, only the video is uploaded.
                    if (TextUtils.isEmpty(vedioMessageVo.vedioVo.getPictureUrl())) {
                        uploadFile(vedio.getPicturePath(), new DataCallback<String>() {
                            @Override
                            public void onDataReceived(String url) {
                                vedio.setPictureUrl(url);
                                uploadFile(vedio.getVedioPath(), new DataCallback<String>() {
                                    @Override
                                    public void onDataReceived(String url) {
                                        vedio.setVedioUrl(url);
                                        saveMessage(message);
                                        sendToServer(message);
                                    }

                                    @Override
                                    public void onException(int errorCode, String msg) {
                                        markSendFailed(message);
                                    }
                                });
                            }

                            @Override
                            public void onException(int errorCode, String msg) {
                                markSendFailed(message);
                            }
                        });
                        return;
                    } else if(TextUtils.isEmpty(vedioMessageVo.vedioVo.getVedioUrl())){
                        uploadFile(vedio.getVedioPath(), new DataCallback<String>() {
                            @Override
                            public void onDataReceived(String url) {
                                vedio.setVedioUrl(url);
                                saveMessage(message);
                                sendToServer(message);
                            }

                            @Override
                            public void onException(int errorCode, String msg) {
                                markSendFailed(message);
                            }
                        });
                        return;
                    }

                }
            }
        }


        sendToServer(message);
    }

    /**
     * Packs and sends one message; onSendResult handles the reply. Messages of type 0 are skipped.
     * In groups that need encryption the message is wrapped by encryptMessage as msgType 21. If no
     * org key is available, data stays null and the plain ImMessage goes out as msgType 1.
     * Conversation types other than 1, 2 and 3 send nothing.
     */
    private void sendToServer(MessageVo messageVo) {
        if (messageVo.type == 0) {
            return;
        }

        int msgType = 1;
        byte[] data = null;

        if (isReadOnly()) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
            // isReadOnly has just found this group with a positive orgId.
            data = encryptMessage(messageVo, groupVo.orgId);
            msgType = 21;
        }

        if (data == null) {
            ImMessage message = buildImMessage(messageVo, null);
            data = MessagePacker.pack(message);
            msgType = 1;
        }

        if (data != null) {
            // Type 3 uses the single-chat client, as type 1 does.
            if (type == 1 || type == 3) {
                sendSingleMsg(cid, data, msgType, messageVo, messageVo.isNeedBack, messageVo.isBida);
            } else if (type == 2) {
                sendGroupMsg(cid, data, msgType, messageVo, messageVo.isNeedBack, messageVo.isBida);
            }
        }
    }

    /**
     * True only for a type 2 conversation whose GroupVo has type 2, a positive orgId and message
     * encryption switched on for that org. It gates encryption in sendToServer and pushMessage.
     */
    @Override
    public boolean isReadOnly() {
        boolean readOnly = false;
        if (type == 2) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
            if (groupVo != null && groupVo.type == 2 && groupVo.orgId > 0) {
                readOnly = LoginDataManager.getInstance().isMsgEncryptOpen(groupVo.orgId);
            }
        }
        return readOnly;
    }

    /**
     * Wraps the message in an EncMessage. The inner ImMessage has its content and extra data
     * AES-encrypted with the org's first key and is packed in as content. The key id and org id
     * travel with it so decryptMessage can fetch the key. Returns null when the org has no
     * non-empty key.
     */
    private byte[] encryptMessage(MessageVo messageVo, long orgId) {
        EncMessage encMessage = new EncMessage();
        encMessage.setMsgType(21);

        OrgKeyVo keyVo = LoginDataManager.getInstance().getFirstOrgKey(orgId);

        byte[] data = null;

        if (keyVo != null && keyVo.getKey() != null && keyVo.getKey().length > 0) {
            // The stored key is URL-safe Base64 text, decoded to raw bytes before use.
            byte[] keyBytes = Base64.decode(keyVo.getKey(), Base64.URL_SAFE);
            byte[] encode = MessagePacker.pack(buildImMessage(messageVo, keyBytes));
            encMessage.setContent(encode);
            encMessage.setKeyId(keyVo.getId());
            encMessage.setOrgId(orgId);
            data = MessagePacker.pack(encMessage);
        }

        return data;
    }

    /**
     * Sends to a single-chat peer. The callback's server send time and seq id are passed on to
     * onSendResult in its own parameter order.
     */
    private void sendSingleMsg(String cid, byte[] data, int msgType, final MessageVo message, boolean isNeedBack, boolean isBida) {

        SingleChatClient.get().async_sendMsg(cid, msgType, data, isNeedBack, isBida, new SendMsgCallback() {
            @Override
            protected void process(int code, long sendTime, long seqId) {
                onSendResult(message, code, seqId, sendTime);
            }
        });
    }

    /**
     * Group variant of the send; cid must parse as a long group id.
     */
    private void sendGroupMsg(String cid, byte[] data, int msgType, final MessageVo message, boolean isNeedBack, boolean isBida) {
        long gid = Long.valueOf(cid);

        GroupChatClient.get().async_sendMsg(gid, msgType, data, isNeedBack, isBida, new com.belrebex.protocol.groupchat.SendMsgCallback() {
            @Override
            protected void process(int code, long seqId, long unbadgeCount) {
                // No send time comes back from the group call, so onSendResult gets the message's
                // local sendTime.
                onSendResult(message, code, seqId, message.sendTime);
            }
        });
    }

    /**
     * Shows a new local message at once: it is cached, the view is rebuilt, the row is saved, and
     * the last message and stored conversation are updated, all before any upload or send.
     */
    private void addMessageLocal(MessageVo messageVo) {
        messageMap.put(messageVo.getMessageId(), messageVo);
        dispatchReceive(new EventReceiveMessage());
        saveMessage(messageVo);
        updateLastMessage(messageVo);
        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(ChatConversation.this, new EventConversationChange(cid));
        DbManager.getInstance().getConversationDbManager().saveConversation(this);
    }

    /**
     * Builds the wire message. With keyBytes null, content and extra data go as plain bytes; with
     * a key, each is AES-encrypted and then URL-safe Base64 encoded. A null content is replaced by
     * an empty string on messageVo itself. Extra data is attached only when getExtraData(true) is
     * non-empty.
     */
    private ImMessage buildImMessage(MessageVo messageVo, byte[] keyBytes) {
        ImMessage message = new ImMessage();
        String uid = LoginDataManager.getInstance().getUserId();
        message.setSeqId(messageVo.seqId);
        if (messageVo.content == null)
            messageVo.content = "";
        message.setMessage(keyBytes == null ? messageVo.content.getBytes() : Base64.encode(AesCipher.encrypt(messageVo.content.getBytes(), keyBytes), Base64.URL_SAFE));
        message.setType(messageVo.type);
        // The user name field carries getUserId, while fillMessage stores getUid as sendId.
        message.setUserName(uid);

        String extraStr = messageVo.getExtraData(true);
        if (!TextUtils.isEmpty(extraStr)) {
            byte[] extraBytes = extraStr.getBytes();

            message.setExtdata(keyBytes == null ? extraStr.getBytes() : Base64.encode(AesCipher.encrypt(extraBytes, keyBytes), Base64.URL_SAFE));
        }

        return message;
    }

    /**
     * Sets the common fields of an outgoing message. The local id serves as seqId, messageId and
     * sendTime until the server answers, and status starts at 1. In org groups the sender name is
     * the org user name or the department contact's name.
     */
    private void fillMessage(MessageVo messageVo, long localId, String content, int type, boolean isNeedBack, boolean isBida) {
        String nickName = "";

        try {
            if (this.type == 2) {
                GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
                if (groupVo != null && groupVo.type == 2 && groupVo.orgId > 0) {
                    if (groupVo.departmentId == 0) {
                        nickName = UserSession.getInstance().getOrgUserName(groupVo.orgId);
                    } else {
                        UserEntity user2 = DbManager.getInstance().getContactManager().getUserByDepartment(groupVo.orgId, groupVo.departmentId, Long.valueOf(LoginDataManager.getInstance().getUid()));
                        if (user2 != null) {
                            nickName = user2.getName();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {

        }

        // An empty name, including in every type 1 and 3 chat and after a failed lookup, falls
        // back to getUserId.
        if (TextUtils.isEmpty(nickName)) {
            nickName = LoginDataManager.getInstance().getUserId();
        }


        messageVo.seqId = localId;
        messageVo.messageId = localId;
        messageVo.content = content;
        messageVo.name = nickName;
        messageVo.sendId = LoginDataManager.getInstance().getUid();
        messageVo.type = type;
        messageVo.status = 1;
        messageVo.sendTime = messageVo.seqId;
        messageVo.cid = cid;
        messageVo.isNeedBack = isNeedBack;
        messageVo.isBida = isBida;

        // Expected receipts are 1 in a type 1 chat and memberCount - 1 in a found group. Example:
        // a group of 8 gives 7. Without isNeedBack the MessageVo default stays.
        if (isNeedBack) {
            if (this.type == 1) {
                messageVo.unreadCount = 1;
            } else {
                GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
                if (groupVo != null) {
                    messageVo.unreadCount = groupVo.memberCount - 1;
                }
            }
        }

    }

    /**
     * Applies a send reply on the main thread. On success the local id becomes the server seqId,
     * the server sendTime is set, status becomes 0, and replaceMessage moves the memory and
     * database rows. On failure status becomes 2, an event with errorCode is posted and the row is
     * saved. Both paths update the last message and the stored conversation.
     */
    private void onSendResult(final MessageVo messageVo, final int code, final long seqId, final long sendTime) {

        AppComponents.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The local id is captured before it is overwritten, so replaceMessage can find
                // the old rows.
                long previousId = messageVo.messageId;
                if (ErrorMessages.handleGroupError(code, null)) {

                    messageVo.messageId = seqId;
                    messageVo.sendTime = sendTime;
                    // Status 0 is the settled state. fillMessage starts a message at 1, and a
                    // failure sets 2.
                    messageVo.status = 0;
                    replaceMessage(previousId, messageVo);
                } else {
                    EventReceiveMessage msg = new EventReceiveMessage();
                    messageVo.status = 2;
                    msg.errorCode = code;
                    EventBus.getDefault().post(msg);
                    saveMessage(messageVo);
                }

                updateLastMessage(messageVo);
                DbManager.getInstance().getConversationDbManager().saveConversation(ChatConversation.this);
                EventBus.getDefault().post(new EventConversationChange(cid));
            }
        });
    }

    /**
     * Moves a message from its local id to its server id in memory and in the table for this
     * conversation type. It posts an event that carries only cid.
     */
    private void replaceMessage(long previousId, MessageVo messageVo) {
        messageMap.remove(previousId);
        messageMap.put(messageVo.messageId, messageVo);
        EventReceiveMessage msg = new EventReceiveMessage();
        msg.cid = cid;
        EventBus.getDefault().post(msg);

        if (type == 2) {
            DbManager.getInstance().getGroupMessageManager().replaceMessage(previousId, messageVo);
        } else {
            DbManager.getInstance().getSingleMessageManager().replaceMessage(previousId, messageVo);
        }
    }

    /**
     * Writes to the group table for type 2 and to the single table otherwise; null is ignored.
     */
    public void saveMessage(MessageVo messageVo) {
        if (messageVo == null) {
            return;
        }

        if (type == 2) {
            DbManager.getInstance().getGroupMessageManager().saveMessage(messageVo);
        } else {
            DbManager.getInstance().getSingleMessageManager().saveMessage(messageVo);
        }
    }

    /**
     * Batch form of saveMessage; a null or empty list writes nothing.
     */
    public void saveMessages(List<MessageVo> messages) {
        if (messages != null) {
            if (messages.size() == 0) {
                return;
            }

            if (type == 2) {
                DbManager.getInstance().getGroupMessageManager().saveMessages(messages);
            } else {
                DbManager.getInstance().getSingleMessageManager().saveMessages(messages);
            }
        }
    }

    /**
     * Empties memory and posts an empty list to listeners; the database is untouched.
     */
    public void clearMessagesAndNotify() {
        clearMessages();
        dispatchReceive(new EventReceiveMessage());
    }

    /**
     * Clears memory only, without notifying anyone.
     */
    public void clearMessages() {
        sortedMessages.clear();
        messageMap.clear();
    }

    /**
     * Marks an upload or send failure: status 2 is saved, and both the view and the conversation
     * list are refreshed.
     */
    private void markSendFailed(MessageVo messageVo) {
        messageVo.status = 2;
        saveMessage(messageVo);
        dispatchReceive(new EventReceiveMessage());
        EventBus.getDefault().post(new EventConversationChange(cid));
    }

    /**
     * Deletes message startId from memory, the view and the database. If it is the last message,
     * the entry before the newest in sortedMessages takes its place; with fewer entries, the
     * second of the two newest database rows does, or null. The new last message is saved and
     * announced before the deletion, and lastSendTime is left as it was.
     */
    @Override
    public void clearHistory(long startId) {

        if (getLastMessage() != null
                && getLastMessage().messageId == startId) {
            MessageVo lastMessage;
            if (sortedMessages.size() > 1) {
                lastMessage = sortedMessages.get(sortedMessages.size() - 2);
            } else {
                List<MessageVo> messageVos;

                // Types other than 1 and 3 read the group table here, but the delete below only
                // covers types 1, 2 and 3.
                if (type != 1 && type != 3) {
                    messageVos = DbManager.getInstance().getGroupMessageManager().loadMessagesByGroup(this.cid, 2);
                } else {
                    messageVos = DbManager.getInstance().getSingleMessageManager().loadMessages(this.cid, 2);
                }

                if (messageVos != null && messageVos.size() > 1) {
                    lastMessage = messageVos.get(1);
                } else {
                    lastMessage = null;
                }
            }

            this.lastMessage = lastMessage;
            DbManager.getInstance().getConversationDbManager().saveConversation(this);
            EventBus.getDefault().post(new EventConversationChange(cid));
        }

        messageMap.remove(startId);

        EventReceiveMessage msg = new EventReceiveMessage();
        // The event carries the removed id in deleteMid, together with isFlat and cid.
        msg.isFlat = true;
        msg.deleteMid = startId;
        msg.cid = cid;
        dispatchReceive(msg);

        switch (type) {
            case 1:
            case 3:
                DbManager.getInstance().getSingleMessageManager().deleteMessage(startId);
                break;
            case 2:
                DbManager.getInstance().getGroupMessageManager().deleteMessage(startId);
                break;
        }
    }

    /**
     * Removes the given messages from memory, the view and the database in one batch, and sends
     * nothing. If one of them is the last message, the newest sortedMessages entry that is not in
     * the list takes its place, or null, and the conversation is saved and announced.
     */
    @Override
    public void resendMessages(List<MessageVo> messages) {
        List<Long> mids = new ArrayList<>();
        boolean isChangeLast = false;

        for (int i = messages.size() - 1; i >= 0; i--) {
            MessageVo message = messages.get(i);
            mids.add(message.messageId);
            if (getLastMessage() != null
                    && getLastMessage().messageId == message.messageId) {
                isChangeLast = true;
            }
            messageMap.remove(message.messageId);
        }

        if (isChangeLast) {
            boolean found = false;
            for (int i = sortedMessages.size() - 1; i >= 0; i--) {
                MessageVo message = sortedMessages.get(i);
                // sortedMessages still holds the removed messages at this point, because no
                // dispatch has run yet, so this contains check is what skips them.
                if (!messages.contains(message)) {
                    lastMessage = message;
                    found = true;
                    break;
                }
            }

            if (!found) {
                lastMessage = null;
            }

            DbManager.getInstance().getConversationDbManager().saveConversation(this);
            EventBus.getDefault().post(new EventConversationChange(cid));

        }

        EventReceiveMessage msg = new EventReceiveMessage();
        msg.isFlat = true;
        dispatchReceive(msg);

        // Types 1 and 3 share the single table; other types delete nothing in the database.
        switch (type) {
            case 2:
                DbManager.getInstance().getGroupMessageManager().deleteMessages(mids);
                break;
            case 3:
            case 1:
                DbManager.getInstance().getSingleMessageManager().deleteMessages(mids);
                break;
        }
    }

    /**
     * Looks in memory only; findMessage also falls back to the database.
     */
    public MessageVo getMessageById(long messageId) {
        return messageMap.get(messageId);
    }

    /**
     * Shows the picture as a pending type 2 message with empty content, then uploads it.
     * uploadImage sets the url as content and sends.
     */
    @Override
    public void sendPicture(PictureVo picture, boolean isNeedBack) {
        long seqId = nextLocalId();
        ImageMessageVo messageVo = new ImageMessageVo();

        fillMessage(messageVo, seqId, "", 2, isNeedBack, false);
        messageVo.picture = picture;
        addMessageLocal(messageVo);
        uploadImage(messageVo);
    }

    /**
     * Shows a type 35 message, uploads the cover picture and then the video, and sends once both
     * urls are set. The video upload starts only after the picture upload succeeds, and either
     * failure marks the message failed.
     */
    @Override
    public void sendVideo(final VedioVo vedioVo, boolean isNeedBack) {
        long seqId = nextLocalId();
        final VedioMessageVo messageVo = new VedioMessageVo();

        fillMessage(messageVo, seqId, "", 35, isNeedBack, false);
        messageVo.vedioVo = vedioVo;
        addMessageLocal(messageVo);
        uploadFile(vedioVo.getPicturePath(), new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                vedioVo.setPictureUrl(url);
                uploadFile(vedioVo.getVedioPath(), new DataCallback<String>() {
                    @Override
                    public void onDataReceived(String url) {
                        vedioVo.setVedioUrl(url);
                        saveMessage(messageVo);
                        sendToServer(messageVo);
                    }

                    @Override
                    public void onException(int errorCode, String msg) {
                        markSendFailed(messageVo);
                    }
                });
            }

            @Override
            public void onException(int errorCode, String msg) {
                markSendFailed(messageVo);
            }
        });
    }

    /** Uploads a file through the file service and hands its url (or the failure) to the callback. */
    public static void upload(String path, boolean encrypt, final DataCallback<String> callback) {
        // Both callbacks run on whatever thread the file manager's observable emits on. An error
        // arrives as code -1 with the throwable's message.
        ManagerRegistry.getInstance().getFileManager().uploadFileAsync(path, encrypt).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String url) {
                callback.onDataReceived(url);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                callback.onException(-1, e.getMessage());
            }
        });
    }

    /**
     * Uploads without encryption and passes the url or the error through unchanged.
     */
    private void uploadFile(String path, final DataCallback<String> dataCallback) {
        upload(path, false, new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                dataCallback.onDataReceived(url);
            }

            @Override
            public void onException(int errorCode, String msg) {
                dataCallback.onException(errorCode, msg);
            }
        });
    }

    /**
     * Blocking counterpart of sendToServer plus onSendResult, for background threads. It packs the
     * message the same way and waits for the server's answer. On success the message moves to the
     * server id and time in memory and the database with status 0; on failure status 2 is saved.
     * Unlike onSendResult it posts no events, and callers dispatch afterwards.
     */
    private void pushMessage(MessageVo vo) {
        int msgType = 1;
        byte[] data = null;

        if (isReadOnly()) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));
            data = encryptMessage(vo, groupVo.orgId);
            msgType = 21;
        }

        if (data == null) {
            ImMessage message = buildImMessage(vo, null);
            data = MessagePacker.pack(message);
            msgType = 1;
        }

        if (data != null) {
            LongHolder seqId = new LongHolder();
            LongHolder sendTime = new LongHolder();
            int resultCode = -1;
            if (type == 1 || type == 3) {
                resultCode = SingleChatClient.get().sendMsg(cid, msgType, data, vo.isNeedBack, vo.isBida, sendTime, seqId);
            } else if (type == 2) {
                // The group answer's second field is an unread count: the message keeps its own send time.
                sendTime.setValue(vo.sendTime);
                // The last LongHolder receives a value that is not read.
                resultCode = GroupChatClient.get().sendMsg(Long.valueOf(cid), msgType, data, vo.isNeedBack, vo.isBida, seqId, new LongHolder());
            }

            long messageId = vo.messageId;
            if (ErrorMessages.handleGroupError(resultCode, null)) {
                vo.messageId = seqId.getValue();
                vo.sendTime = sendTime.getValue();
                vo.status = 0;

                messageMap.remove(messageId);
                messageMap.put(vo.messageId, vo);
                if (type == 2) {
                    DbManager.getInstance().getGroupMessageManager().replaceMessage(messageId, vo);
                } else {
                    DbManager.getInstance().getSingleMessageManager().replaceMessage(messageId, vo);
                }
            } else {
                vo.status = 2;
                saveMessage(vo);
            }
        }
    }

    /**
     * Sends several pictures as one batch. Every message is created, cached, saved and shown
     * first, each with its own local id. Each upload counts down a latch on success or failure. A
     * background thread waits on the latch and then sends, in input order, the pictures that got a
     * url. Example: with three pictures and the second upload failing, the first and third are
     * sent and the second stays at status 2.
     */
    @Override
    public void sendPictures(final List<PictureVo> urls, boolean isNeedBack) {
        final int size = urls.size();
        final ImageMessageVo[] imageMessageVos = new ImageMessageVo[size];
        List<MessageVo> messageVos = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            ImageMessageVo messageVo = new ImageMessageVo();
            // Each message is put in messageMap before the next id is drawn, so nextLocalId gives
            // distinct ids within the batch.
            long localId = nextLocalId();
            fillMessage(messageVo, localId, "", 2, isNeedBack, false);
            messageVo.picture = urls.get(i);

            imageMessageVos[i] = messageVo;

            messageMap.put(messageVo.getMessageId(), messageVo);
            updateLastMessage(messageVo);
            messageVos.add(messageVo);
        }
        dispatchReceive(new EventReceiveMessage());
        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(ChatConversation.this, new EventConversationChange(cid));
        saveMessages(messageVos);
        DbManager.getInstance().getConversationDbManager().saveConversation(this);

        // Sized to the number of pictures, and both upload callbacks count down.
        final CountDownLatch countDownLatch = new CountDownLatch(size);

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    countDownLatch.await();
                    for (ImageMessageVo vo : imageMessageVos) {
                        // Empty content means the upload failed and markSendFailed has already
                        // run.
                        if (!TextUtils.isEmpty(vo.content)) {
                            pushMessage(vo);
                        }
                    }
                    dispatchReceive(new EventReceiveMessage());
                    // The final picture becomes the last message even when its own upload failed.
                    updateLastMessage(imageMessageVos[imageMessageVos.length - 1]);
                    DbManager.getInstance().getConversationDbManager().saveConversation(ChatConversation.this);
                    EventBus.getDefault().post(new EventConversationChange(cid));
                } catch (InterruptedException e) {

                }
            }
        });


        for (final ImageMessageVo vo : imageMessageVos) {
            String path = vo.picture.getPath();
            // For isOrigin pictures the origin path is uploaded, and isOrigin is also passed as
            // upload's encrypt flag.
            if (vo.picture.isOrigin()) {
                path = vo.picture.getOriginPath();
            }
            upload(path, vo.picture.isOrigin(), new DataCallback<String>() {
                @Override
                public void onDataReceived(String content) {
                    vo.content = content;
                    vo.picture.setUrl(content);
                    saveMessage(vo);

                    countDownLatch.countDown();
                }

                @Override
                public void onException(int i, String s) {
                    markSendFailed(vo);
                    countDownLatch.countDown();
                }
            });
        }
    }

    /**
     * Sends local files as type 5 disk messages. It follows sendPictures: create and show all,
     * upload all, wait on a latch, then send in order. Empty paths and files that do not exist are
     * skipped. If none remain, the latch starts at 0 and the runnable only refreshes. Only files
     * that got a download url are sent.
     */
    @Override
    public void removeMessages(String[] paths, boolean isNeedBack) {
        final List<DiskMessageVo> messageVos = new ArrayList<>();
        List<MessageVo> messages = new ArrayList<>();

        for (int i = 0; i < paths.length; i++) {
            if (!TextUtils.isEmpty(paths[i]) && new File(paths[i]).exists()) {
                DiskMessageVo messageVo = new DiskMessageVo();
                String fileName = paths[i];
                // The file name is the part after the last separator, so a path ending in
                // "/docs/report.pdf" gives "report.pdf". A path whose only separator is at index 0
                // keeps the whole path.
                int split = paths[i].lastIndexOf(File.separator);
                if (split > 0) {
                    fileName = paths[i].substring(split + 1, paths[i].length());
                }
                fillMessage(messageVo, nextLocalId(), fileName, 5, isNeedBack, false);
                DiskVo disk = new DiskVo();
                disk.setFilePath(paths[i]);
                // The size is read from disk when the message is built, before the upload.
                disk.setFileSize(new File(paths[i]).length());
                disk.setFileName(messageVo.content);
                messageVo.disk = disk;
                messageVos.add(messageVo);

                messageMap.put(messageVo.getMessageId(), messageVo);

                updateLastMessage(messageVo);
                messages.add(messageVo);
            }
        }
        dispatchReceive(new EventReceiveMessage());
        ((ConversationManagerImpl) ManagerRegistry.getInstance().getImManager()).updateConversation(ChatConversation.this, new EventConversationChange(cid));
        saveMessages(messages);
        DbManager.getInstance().getConversationDbManager().saveConversation(this);

        final CountDownLatch countDownLatch = new CountDownLatch(messageVos.size());

        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    countDownLatch.await();

                    for (DiskMessageVo vo : messageVos) {
                        // An empty download url means the upload failed and the message was
                        // already marked by markSendFailed.
                        if (!TextUtils.isEmpty(vo.disk.getDownloadUrl())) {
                            pushMessage(vo);
                        }
                    }

                    dispatchReceive(new EventReceiveMessage());
                    if (messageVos.size() > 0) {
                        updateLastMessage(messageVos.get(messageVos.size() - 1));
                    }
                    DbManager.getInstance().getConversationDbManager().saveConversation(ChatConversation.this);
                    EventBus.getDefault().post(new EventConversationChange(cid));
                } catch (InterruptedException e) {

                }
            }
        });

        for (final DiskMessageVo vo : messageVos) {
            String path = vo.disk.getFilePath();

            upload(path, false, new DataCallback<String>() {
                @Override
                public void onDataReceived(String url) {
                    vo.disk.setDownloadUrl(url);
                    saveMessage(vo);
                    countDownLatch.countDown();
                }

                @Override
                public void onException(int i, String s) {
                    markSendFailed(vo);
                    countDownLatch.countDown();
                }
            });
        }
    }

    /**
     * Uploads a disk item's file without encryption, stores the download url and sends; a failure
     * marks the message failed.
     */
    private void uploadDisk(final DiskMessageVo messageVo) {
        upload(messageVo.disk.getFilePath(), false, new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                messageVo.disk.setDownloadUrl(url);
                saveMessage(messageVo);
                sendToServer(messageVo);
            }

            @Override
            public void onException(int i, String s) {
                markSendFailed(messageVo);
            }
        });
    }

    /**
     * Sends an image that is already hosted. netPath becomes both the picture url and the content,
     * width and height are recorded, and a path ending in "gif" sets the gif flag. No upload runs.
     */
    @Override
    public void updateMediaState(String netPath, int width, int height, boolean isNeedBack) {
        ImageMessageVo messageVo = new ImageMessageVo();
        fillMessage(messageVo, nextLocalId(), "", 2, isNeedBack, false);
        PictureVo pictureVo = new PictureVo();
        pictureVo.setHeight(height);
        pictureVo.setUrl(netPath);
        pictureVo.setWidth(width);

        if (netPath.endsWith("gif")) {
            pictureVo.setIsGif(true);
        }

        messageVo.picture = pictureVo;
        messageVo.content = netPath;

        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * A local id starts at the current server time and steps up past any id already in messageMap.
     * Example: server time 5000 with 5000 and 5001 cached returns 5002. Ids are unique only
     * against the map at call time, so code that draws several ids puts each message in the map
     * first.
     */
    private long nextLocalId() {
        long localId = LoginDataManager.getInstance().getServerTime();

        while (messageMap.containsKey(localId)) {
            localId += 1;
        }

        return localId;
    }

    /**
     * Marks an actionable message as handled by setting its state to 1 and persisting it through
     * resendMessage. Assistant, approve and app messages change only while in state 0, and red
     * packet and new system messages are set regardless. A new system message also triggers a
     * dispatch built from cid and the message. Nothing goes to the server.
     */
    @Override
    public void updateMessage(MessageVo message) {
        if (message instanceof AssistantMessageVo) {
            AssistantMessageVo messageVo = (AssistantMessageVo) message;
            if (messageVo.assistantVo != null) {
                if (messageVo.assistantVo.getState() == 0) {
                    messageVo.assistantVo.setState(1);
                    resendMessage(messageVo);
                }
            }
        }

        if (message instanceof ApproveMessageVo) {
            ApproveMessageVo messageVo = (ApproveMessageVo) message;
            if (messageVo.approveVo != null) {
                if (messageVo.approveVo.getState() == 0) {
                    messageVo.approveVo.setState(1);
                    resendMessage(messageVo);
                }
            }
        }

        if (message instanceof AppMessageVo) {
            AppMessageVo messageVo = (AppMessageVo) message;
            if (messageVo.appMsgVo != null) {
                if (messageVo.appMsgVo.getState() == 0) {
                    messageVo.appMsgVo.setState(1);
                    resendMessage(messageVo);
                }
            }
        }

        if (message instanceof RedpacketMessageVo) {
            RedpacketMessageVo messageVo = (RedpacketMessageVo) message;
            if (messageVo.redPacketVo != null) {
                messageVo.redPacketVo.setState(1);
                resendMessage(messageVo);
            }
        }

        if (message instanceof NewSystemMessageVo) {
            NewSystemMessageVo messageVo = (NewSystemMessageVo) message;
            if (messageVo.systemVo != null) {
                messageVo.systemVo.setState(1);
                resendMessage(messageVo);
                dispatchReceive(new EventReceiveMessage(cid, messageVo));
            }
        }
    }

    /**
     * Shows a type 26 location message and uploads its snapshot from positionVo's path. The url
     * then becomes the content and the position url, and the message is sent.
     */
    @Override
    public void sendPosition(final PositionVo positionVo, boolean isNeedBack) {
        long seqId = nextLocalId();
        final PositionMessageVo messageVo = new PositionMessageVo();
        fillMessage(messageVo, seqId, "", 26, isNeedBack, false);
        messageVo.positionVo = positionVo;
        addMessageLocal(messageVo);
        upload(positionVo.getPath(), false, new DataCallback<String>() {
            @Override
            public void onDataReceived(String url) {
                messageVo.content = url;
                messageVo.positionVo.setUrl(url);
                saveMessage(messageVo);
                sendToServer(messageVo);
            }

            @Override
            public void onException(int errorCode, String msg) {
                markSendFailed(messageVo);
            }
        });
    }

    /**
     * Sends a saved custom sticker as type 30. The entity's size, url, gif flag and icon id are
     * copied into a CustomSmileVo, and the url is also the text content. No upload runs.
     */
    @Override
    public void saveCustomSmile(CustomSmileEntity entity, boolean isNeedBack) {
        long seqId = nextLocalId();

        CustomSmileMessageVo messageVo = new CustomSmileMessageVo();
        CustomSmileVo customSmileVo = new CustomSmileVo();
        customSmileVo.setWidth(entity.getWidth());
        customSmileVo.setHeight(entity.getHeight());
        customSmileVo.setUrl(entity.getUrl());
        customSmileVo.setGif(entity.getIsGif());
        customSmileVo.setIconId(entity.getIconId());
        messageVo.customSmileVo = customSmileVo;

        fillMessage(messageVo, seqId, entity.getUrl(), 30, isNeedBack, false);
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Sends a type 34 red packet message without a read receipt. The type parameter is the
     * packet's own type, stored in RedPacketVo, and title starts as the content. addMessageLocal
     * runs updateLastMessage, which can rewrite the content to the preview label plus title before
     * sendToServer packs it.
     */
    @Override
    public void sendAddress(long id, int type, String title, List<ImUserVo> userVos, ImAddressVo addressVo) {
        long seqId = nextLocalId();
        RedpacketMessageVo messageVo = new RedpacketMessageVo();
        RedPacketVo redPacketVo = new RedPacketVo();
        redPacketVo.setPacketId(id);
        redPacketVo.setType(type);
        redPacketVo.setTitle(title);
        redPacketVo.setUserList(userVos);
        redPacketVo.setAddress(addressVo);
        messageVo.redPacketVo = redPacketVo;

        fillMessage(messageVo, seqId, title, 34, false, false);
        addMessageLocal(messageVo);
        sendToServer(messageVo);
    }

    /**
     * Uploads the picture, using the origin path and the encrypt flag when isOrigin is set. The
     * url then becomes the content and the picture url, and the message is saved and sent.
     */
    private void uploadImage(final ImageMessageVo messageVo) {
        String path = messageVo.picture.getPath();
        if (messageVo.picture.isOrigin()) {
            path = messageVo.picture.getOriginPath();
        }
        upload(path, messageVo.picture.isOrigin(), new DataCallback<String>() {
            @Override
            public void onDataReceived(String s) {
                messageVo.content = s;
                messageVo.picture.setUrl(s);
                saveMessage(messageVo);
                sendToServer(messageVo);
            }

            @Override
            public void onException(int i, String s) {
                markSendFailed(messageVo);
            }
        });
    }

    /**
     * Shows a type 3 voice message with empty content and uploads it. isBida forces a read
     * receipt, as in sendReply.
     */
    @Override
    public void sendAudio(AudioVo audioVo, boolean isNeedBack, boolean isBida) {
        AudioMessageVo messageVo = new AudioMessageVo();
        if (isBida) {
            isNeedBack = isBida;
        }
        fillMessage(messageVo, nextLocalId(), "", 3, isNeedBack, isBida);
        messageVo.audio = audioVo;
        addMessageLocal(messageVo);
        uploadAudio(messageVo);
    }

    /**
     * After the upload, the url becomes the content and the audio url, and the local file is moved
     * into the audio directory under a name made from the url. If the move fails, the old path is
     * kept. The message is then saved and sent.
     */
    private void uploadAudio(final AudioMessageVo messageVo) {
        upload(messageVo.audio.getPath(), false, new DataCallback<String>() {
            @Override
            public void onDataReceived(String s) {
                messageVo.content = s;
                messageVo.audio.setUrl(s);

                File src = new File(messageVo.audio.getPath());
                // Only a local file that exists is moved.
                if (src.exists()) {
                    File dest = new File(FileUtils.getAudioDir(AppContext.get()), FileNameUtils.toFileName(s));

                    if (src.renameTo(dest)) {
                        messageVo.audio.setPath(dest.getAbsolutePath());
                    }
                }
                saveMessage(messageVo);
                sendToServer(messageVo);
            }

            @Override
            public void onException(int i, String s) {
                markSendFailed(messageVo);
            }
        });
    }

    /**
     * Revokes a message: it must be cached, and its sendTime must be at most 60 000 ms behind
     * server time. A RevokeMessage with the id is packed and sent as msgType 6 without receipt or
     * isBida. On success onRevoked rewrites the message locally, and server errors go through
     * handleGroupError. When the check fails, the callback gets the revoke_time_fail text.
     */
    @Override
    public void deleteMessage(final long messageId, final DataCallback<Void> callback) {
        final RevokeMessage message = new RevokeMessage();
        message.setMsgId(messageId);
        message.setUserName(LoginDataManager.getInstance().getUserId());
        MessageVo messageVo = messageMap.get(messageId);

        // Example: a message sent at 10 000 with server time 70 000 is exactly 60 000 behind and
        // allowed, while at 70 001 it is refused. A message that is not in messageMap is refused
        // as well.
        if (messageVo != null && (LoginDataManager.getInstance().getServerTime() - messageVo.sendTime) <= 60 * 1000) {

            if (type == 1 || type == 3) {
                SingleChatClient.get().async_sendMsg(cid, 6, MessagePacker.pack(message), false, false, new SendMsgCallback() {
                    @Override
                    protected void process(int code, long seqId, long sendTime) {
                        if (ErrorMessages.handleGroupError(code, callback)) {
                            onRevoked(messageId, callback);
                        }
                    }
                });
            } else {
                GroupChatClient.get().async_sendMsg(Long.valueOf(cid), 6, MessagePacker.pack(message), false, false, new com.belrebex.protocol.groupchat.SendMsgCallback() {
                    @Override
                    protected void process(int code, long seqId, long sendTime) {
                        if (ErrorMessages.handleGroupError(code, callback)) {
                            onRevoked(messageId, callback);
                        }
                    }
                });
            }

        } else {
            callback.onException(-1, AppContext.get().getString(R.string.revoke_time_fail));
        }

    }

    /**
     * Rewrites the revoked message locally, taking it from memory or the database. If it was the
     * last message, the conversation preview is updated too. The view is then rebuilt, and
     * callback gets null on the main handler.
     */
    private void onRevoked(long messageId, final DataCallback<Void> callback) {
        MessageVo messageVo = findMessage(messageId);

        if (messageVo != null) {
            markRevoked(messageVo, UserSession.getInstance().getUserName());
            if (lastMessage != null && lastMessage.messageId == messageId) {
                // The same message at the same sendTime passes updateLastMessage's time check, so
                // its rewritten content becomes the preview.
                updateLastMessage(messageVo);
                DbManager.getInstance().getConversationDbManager().saveConversation(this);
                EventBus.getDefault().post(new EventConversationChange(cid));
            }
        }
        dispatchReceive(new EventReceiveMessage());

        AppComponents.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onDataReceived(null);
                }
            }
        });
    }

    /**
     * Checks memory first, then the table for this conversation's type; returns null when neither
     * has the message.
     */
    public MessageVo findMessage(long messageId) {
        MessageVo messageVo = messageMap.get(messageId);

        if (messageVo == null) {
            if (type == 2) {
                messageVo = DbManager.getInstance().getGroupMessageManager().getMessage(messageId);
            } else {
                messageVo = DbManager.getInstance().getSingleMessageManager().getMessage(messageId);
            }
        }

        return messageVo;
    }

    /**
     * Turns a message into a type 9 notice in place and saves it. The notice names the actor: the
     * resource word for the user when they sent it, or the given name. Because the change is in
     * place, a cached instance is updated without a map put, and the caller is left to dispatch.
     */
    public void markRevoked(MessageVo messageVo, String name) {
        messageVo.type = 9;

        final StringBuilder stringBuilder = new StringBuilder();

        if (messageVo.sendId.equals(LoginDataManager.getInstance().getUid())) {
            stringBuilder.append(AppContext.get().getString(R.string.you));
        } else {
            stringBuilder.append(name);
        }

        messageVo.content = AppContext.get().getString(R.string.msg_revoke, stringBuilder.toString());

        saveMessage(messageVo);
    }

    /**
     * Adds or replaces one message and redispatches; isFirst sets isFlat on the event.
     */
    public void putMessage(boolean isFirst, MessageVo messageVo) {
        EventReceiveMessage msg = new EventReceiveMessage();
        if (isFirst) {
            msg.isFlat = true;
        }

        messageMap.put(messageVo.getMessageId(), messageVo);

        dispatchReceive(msg);
    }

    /**
     * Returns the conversation name, not draftContent.
     */
    @Override
    public String getDraft() {
        return name;
    }

    @Override
    public List<GroupUser> getMembers() {
        return members;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public MessageVo getLastMessage() {
        return lastMessage;
    }

    /**
     * Returns lastSendTime, not maxMessageId.
     */
    @Override
    public long getMaxMessageId() {
        return lastSendTime;
    }

    @Override
    public int getMessageType() {
        return type;
    }

    @Override
    public String getSessionId() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMembers(List<GroupUser> members) {
        this.members = members;
    }

    /**
     * Returns mute.
     */
    @Override
    public boolean isSecret() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Makes now the last message when its sendTime is not older than the current one's, and raises
     * maxMessageId regardless. Null clears lastMessage and leaves lastSendTime. A type 34 red
     * packet message has its content replaced by a preview label followed by its title. Example:
     * last at time 200 and now at 150 with id 90 over maxMessageId 80: now is not taken, but
     * maxMessageId becomes 90.
     */
    public void updateLastMessage(MessageVo now) {
        if (now == null) {
            this.lastMessage = null;
            return;
        }

        boolean isOk = true;

        // Any failure in this lookup, including a group that is not found, leaves isOk true.
        if (type == 2 && now.getType() == 9 && now.getStatus() == 68) {
            try {
                GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(cid));

                if (!groupVo.createId.equals(LoginDataManager.getInstance().getUid())) {
                    //非创建者去掉群已经解散的消息
                    isOk = false;
                }
            } catch (Throwable throwable) {

            }
        }

        if (isOk) {
            // Equal times also replace, so a message updated in place, such as a revoke, refreshes
            // the preview.
            if (lastMessage == null || now.sendTime >= lastMessage.sendTime) {

                if (now.getType() == 34) {
                    if (now instanceof RedpacketMessageVo) {
                        RedpacketMessageVo messageVo = (RedpacketMessageVo) now;
                        String content = AppContext.get().getResources().getString(R.string.conversation_redpacket);
                        if (messageVo.redPacketVo != null) {
                            // Packet types 2, 3 and 4 get fixed labels, and other types keep the
                            // resource label. The title is appended only when redPacketVo is set.
                            switch (messageVo.redPacketVo.getType()) {
                                case 2:
                                    content = "[拼手气红包]";
                                    break;
                                case 3:
                                    content = "[专属红包]";
                                    break;
                                case 4:
                                    content = "[位置红包]";
                                    break;
                            }
                            content = content + messageVo.redPacketVo.getTitle();
                        }

                        now.setContent(content);

                    }
                }

                this.lastMessage = now;
                setLastSendTime(now.sendTime);
            }
        }

        // Runs even when the message was rejected above, so maxMessageId can be larger than
        // lastMessage's id.
        if (now.messageId > maxMessageId) {
            maxMessageId = now.messageId;
        }

    }

    /**
     * Ignored for one fixed cid; setUnreadCountDirect has no such exception.
     */
    public void setUnreadCount(int unreadCount) {
        if (cid.equals("19999")) {
            return;
        }
        this.unreadCount = unreadCount;
    }

    public void setUnreadCountDirect(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    /**
     * Returns loading, which checkMention sets for mentions.
     */
    @Override
    public boolean isMute() {
        return loading;
    }

    /**
     * Tests bit 4, which checkMention sets for a reply that quotes the user.
     */
    public boolean hasFlag() {
        return (flags & 4) == 4;
    }

    /**
     * Returns the whole flags value.
     */
    @Override
    public int getStatus() {
        return flags;
    }

    /**
     * Bits add up until saveMessages(list, msgId) resets flags to 0.
     */
    public void addFlag(int flag) {
        this.flags |= flag;
    }

    /**
     * Returns maxMessageId.
     */
    @Override
    public long getLastTime() {
        return maxMessageId;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Returns remark.
     */
    @Override
    public String getSubject() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public boolean isTop() {
        return pinned;
    }

    public void setTop(boolean top) {
        this.pinned = top;
    }

    /**
     * Returns groupToken.
     */
    @Override
    public String getName() {
        return groupToken;
    }

    /**
     * Returns chatBackground.
     */
    @Override
    public String getAvatar() {
        return chatBackground;
    }

    /**
     * Returns groupType.
     */
    @Override
    public int getUserCount() {
        return groupType;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public long getDraftTime() {
        return draftTime;
    }

    /** Keeps the unsent text of the chat screen; empty text clears the draft. */
    public void saveDraft(String text, long time) {
        draftContent = TextUtils.isEmpty(text) ? null : text;
        draftTime = draftContent == null ? 0 : time;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    /**
     * Copies a stored row into this object; toEntity does the reverse. The key is the type
     * followed by cid, so dropping the first character gives the cid: key "21001" gives "1001".
     * This holds for one-digit types such as 1, 2 and 3. Members and the last message are parsed
     * from JSON only when non-empty, and the draft and typing status are not part of the row.
     */
    public void restoreFromEntity(ConversationEntity e) {
        this.cid = e.getKey().substring(1, e.getKey().length());
        this.type = e.getType();
        this.mute = e.getMute();
        this.lastSendTime = e.getLastSendTime();
        this.name = e.getName();
        this.unreadCount = e.getUnreadCount();
        String msg = e.getMembers();
        if (!TextUtils.isEmpty(msg)) {
            // The TypeToken keeps the list's element type for the JSON parser.
            members = (List<GroupUser>) JsonUtils.fromJson(msg, new TypeToken<List<GroupUser>>() {
            }.getType());
        }
        String lastMessage = e.getLastMessage();
        if (!TextUtils.isEmpty(lastMessage)) {
            this.lastMessage = (MessageVo) JsonUtils.fromJson(lastMessage, new TypeToken<MessageVo>() {
            }.getType());
        }
        this.chatBackground = e.getChatBackground();
        this.pinned = e.getTop();
        this.groupToken = e.getGroupToken();
        this.loading = e.getLoading();
        this.flags = e.getFlags();
        this.remark = e.getRemark();
        this.secure = e.getSecure();
        this.hidden = e.getHidden();
        this.groupType = e.getGroupType();
        this.maxMessageId = e.getMaxMessageId();
        this.readCursor = e.getReadCursor();
    }

    /**
     * Members are serialized from a copy of the list and left unset when the list is empty. A null
     * last message is stored as an empty string, which restoreFromEntity skips.
     */
    public ConversationEntity toEntity() {
        ConversationEntity conversationEntity = new ConversationEntity();
        conversationEntity.setKey(type + cid);
        conversationEntity.setType(type);
        conversationEntity.setMute(mute);
        conversationEntity.setLastMessage(lastMessage != null ? JsonUtils.toJson(lastMessage) : "");
        conversationEntity.setLastSendTime(lastSendTime);
        conversationEntity.setName(name);
        conversationEntity.setUnreadCount(unreadCount);
        if (members != null && members.size() > 0) {
            conversationEntity.setMembers(JsonUtils.toJson(new ArrayList<>(members)));
        }
        conversationEntity.setChatBackground(chatBackground);
        conversationEntity.setGroupToken(groupToken);
        conversationEntity.setTop(pinned);
        conversationEntity.setLoading(loading);
        conversationEntity.setFlags(flags);
        conversationEntity.setRemark(remark);
        conversationEntity.setSecure(secure);
        conversationEntity.setHidden(hidden);
        conversationEntity.setGroupType(groupType);
        conversationEntity.setMaxMessageId(maxMessageId);
        conversationEntity.setReadCursor(readCursor);
        return conversationEntity;
    }

    /**
     * Adds a pushed message unless one with the same seqId is already in sortedMessages or it
     * belongs to another conversation. The duplicate check reads the last dispatched view, not
     * messageMap.
     */
    void addIncomingMessage(MessageVo vo) {
        for (MessageVo messageVo : sortedMessages) {
            if (messageVo.seqId == vo.seqId) {
                return;
            }
        }

        if (!vo.cid.equals(cid)) {
            return;
        }

        messageMap.put(vo.messageId, vo);
        dispatchReceive(new EventReceiveMessage());
    }

    /**
     * Bulk add for this conversation only. It returns when this cid is empty or differs from the
     * given cid, and skips messages that carry another cid.
     */
    public void addMessages(String cid, List<MessageVo> messages) {
        if(TextUtils.isEmpty(this.cid)){
            return;
        }
        if(!cid.equals(this.cid)){
            return;
        }
        for (MessageVo vo : messages) {
            if (vo.cid.equals(this.cid))
                messageMap.put(vo.messageId, vo);
        }
        dispatchReceive(new EventReceiveMessage());
    }

    /**
     * Replaces the cache with only last, posting that swap to the main handler, and redispatches.
     */
    void resetMessages(final MessageVo last) {
        AppComponents.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                messageMap.clear();
                messageMap.put(last.messageId, last);
            }
        });
        dispatchReceive(new EventReceiveMessage());
    }

    /**
     * Sets the remaining receipt count of one message, loading it from the database when it is not
     * in memory; only type 2 uses the group table.
     */
    void updateUnread(long mid, int unread) {
        MessageVo messageVo = messageMap.get(mid);

        if (messageVo == null) {
            if (type != 2) {
                messageVo = DbManager.getInstance().getSingleMessageManager().getMessage(mid);
            } else {
                messageVo = DbManager.getInstance().getGroupMessageManager().getMessage(mid);
            }
        }

        if (messageVo != null) {
            messageVo.unreadCount = unread;
            saveMessage(messageVo);
        }

        // The dispatch runs even when the message was not found.
        dispatchReceive(new EventReceiveMessage());
    }

    /**
     * Sets isMsmSend on one message taken from memory or the database, saves it and redispatches;
     * type 2 reads the group table.
     */
    void markMsmSent(long mid) {
        MessageVo messageVo = messageMap.get(mid);

        if (messageVo == null) {
            if (type != 2) {
                messageVo = DbManager.getInstance().getSingleMessageManager().getMessage(mid);
            } else {
                messageVo = DbManager.getInstance().getGroupMessageManager().getMessage(mid);
            }
        }

        if (messageVo != null) {
            messageVo.isMsmSend = true;
            saveMessage(messageVo);
        }
        dispatchReceive(new EventReceiveMessage());
    }

    /**
     * Fills group settings from a GroupVo and makes this a type 2 conversation. The group's
     * notification flag becomes mute, and its type becomes groupType.
     */
    public void fromGroup(GroupVo groupVo) {
        this.chatBackground = groupVo.chatBackgroud;
        this.cid = String.valueOf(groupVo.cid);
        this.name = groupVo.name;
        this.groupToken = groupVo.groupToken;
        this.mute = groupVo.isNotification;
        this.members = groupVo.members;
        this.type = 2;
        this.secure = groupVo.isSecurit;
        this.groupType = groupVo.type;
    }

    /**
     * Makes this a type 3 conversation for an open account, with the logo url kept in groupToken.
     */
    public void fromOpenAccount(OpenAccountVo accountVo) {
        this.cid = accountVo.openId;
        this.name = accountVo.name;
        this.mute = accountVo.isMute;
        this.type = 3;
        this.groupToken = accountVo.logoUrl;
    }

    /**
     * Sends read acknowledgements for displayed messages for types 1 and 2; type 3 sends none.
     */
    @Override
    public void updateMessages(List<MessageVo> messages) {
        if (type == 1) {
            ackSingleRead(messages);
        } else if (type == 2) {
            ackGroupRead(messages);
        }
    }

    /**
     * Marks the messages read before the request and acks them all in one call. On success it sets
     * isReadSuccess, on failure it reverts isRead, and it saves in both cases. The callback's
     * thread is not switched.
     */
    private void ackSingleRead(final List<MessageVo> messages) {
        if (messages.size() == 0) {
            return;
        }

        ArrayList<AckSingleMsg> ackSingleMsgs = new ArrayList<>();
        for (MessageVo vo : messages) {
            AckSingleMsg msg = new AckSingleMsg();
            msg.setMsgId(vo.messageId);
            msg.setUserId(vo.sendId);
            ackSingleMsgs.add(msg);
            vo.isRead = true;
        }

        SingleChatClient.get().async_ackReadMsg(ackSingleMsgs, new AckReadMsgCallback() {
            @Override
            protected void process(int code) {
                if (code == 0) {
                    for (MessageVo vo : messages) {
                        vo.isReadSuccess = true;
                    }
                } else {
                    for (MessageVo vo : messages) {
                        vo.isRead = false;
                    }
                }

                saveMessages(messages);
            }
        });
    }

    /**
     * Group variant; every ack carries the group id. On success isReadSuccess is set and saved on
     * the main thread. On failure isRead stays true in memory and nothing is saved.
     */
    private void ackGroupRead(final List<MessageVo> messages) {
        if (messages.size() == 0) {
            return;
        }

        ArrayList<AckGroupMsg> ackGroupMsgs = new ArrayList<>();
        for (MessageVo vo : messages) {
            AckGroupMsg msg = new AckGroupMsg();
            msg.setMsgId(vo.messageId);
            msg.setUserId(vo.sendId);
            msg.setGroupId(Long.valueOf(cid));
            ackGroupMsgs.add(msg);
            vo.isRead = true;
        }

        GroupChatClient.get().async_ackReadMsg(ackGroupMsgs, new com.belrebex.protocol.groupchat.AckReadMsgCallback() {
            @Override
            protected void process(int code, ArrayList<Long> gids) {
                if (code == 0) {
                    AppComponents.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            for (MessageVo vo : messages) {
                                vo.isReadSuccess = true;
                            }
                            saveMessages(messages);
                        }
                    });
                }
            }
        });
    }

    /**
     * Applies stored single-chat settings; a null pinned value gives mute false.
     */
    public void updateFromSingle(SingleEntity single) {
        // The background is kept in the entity's tag column.
        this.chatBackground = single.getTag();
        this.mute = single.getPinned() != null ? single.getPinned() : false;
    }
}
