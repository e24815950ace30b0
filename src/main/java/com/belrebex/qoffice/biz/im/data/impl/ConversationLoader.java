/*
 * Loads the user's conversation list and offline messages from the messaging servers, turns the
 * packed records into MessageVo and ChatConversation objects, stores them locally and posts push
 * events on the EventBus. loadConversations may refresh groups first, then takes chat records from
 * fetchChatList and builds one conversation per record with buildConversation; group history comes
 * from loadGroupMessages and one-to-one unread messages from loadOfflineMessages, and
 * saveConversations then hands the result to the conversation manager and the database.
 * loadAssistantMessages takes records newer than a stored time, routes each through
 * dispatchOfflineRecord, and ends with saveAndNotify and pushOpenAccountMessages. Revoke and
 * acknowledgement records are collected while a batch is parsed and applied only afterwards by
 * applyRevokes and applyAcks, so they can reach messages from anywhere in that batch. All callers
 * share one instance and the preference keys it reads and writes.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.GroupMessage;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventMessageBox;
import com.belrebex.core.eventbus.EventPushMessage;
import com.belrebex.core.eventbus.EventShowBida;
import com.belrebex.core.model.EventEnterpriceNotice;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.msgcenter.ClearUnreadMsgCountCallback;
import com.belrebex.protocol.msgcenter.SingleChatClient;
import com.belrebex.protocol.msgstruct.AckMessage;
import com.belrebex.protocol.msgstruct.ChatRecord;
import com.belrebex.protocol.msgstruct.EncMessage;
import com.belrebex.protocol.msgstruct.ImMessage;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;
import com.belrebex.protocol.msgstruct.RevokeMessage;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.RevokeMessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeLoginActivity;
import com.belrebex.qoffice.ForegroundTracker;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationLoader extends NetworkHelper {
    /**
     * Created lazily by getInstance. Because it is public and static, other code can also read it
     * or replace it directly.
     */
    public static ConversationLoader instance;

    /**
     * Builds the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ConversationLoader getInstance() {
        if (instance == null) {
            instance = new ConversationLoader();
        }
        return instance;
    }

    /**
     * Private, so instances can only be obtained through getInstance.
     */
    private ConversationLoader() {
    }

    /**
     * currentTime is compared with the stored "group_version_new" value to decide whether groups
     * must be refreshed first. Nothing in this method writes that key back. The whole mapping step
     * below, including the nested offline loads, runs inside one Rx map. The result is saved only
     * in onNext.
     */
    public void loadConversations(final long currentTime) {
        //先获取群
        long groupVersion = PrefsManager.getInstance().getLong("group_version_new");
        Observable<List<ChatRecord>> chatList;

        // For example, a stored 100 and a currentTime of 120 refetch the groups and then the chat
        // list, while equal values go straight to fetchChatList. Refreshing first matters because
        // buildConversation drops group records whose group is not known locally.
        if (groupVersion != currentTime) {
            // The group list is ignored; flatMap is used only to order the two requests. If
            // getGroupsFromNet emits nothing, no chat list is requested at all.
            chatList = ManagerRegistry.getInstance().getGroupManager().getGroupsFromNet(false)
                    .flatMap(new Function<List<GroupVo>, ObservableSource<List<ChatRecord>>>() {
                        @Override
                        public ObservableSource<List<ChatRecord>> apply(List<GroupVo> groupVos) throws Exception {
                            //加载到群后再加载最近会话列表
                            return fetchChatList();
                        }
                    });
        } else {
            chatList = fetchChatList();
        }

        // fetchChatList already emits only non-empty lists. This filter keeps the mapping from
        // ever running on a null or empty batch.
        chatList.filter(new Predicate<List<ChatRecord>>() {
            @Override
            public boolean test(List<ChatRecord> chatRecords) throws Exception {
                return chatRecords != null && chatRecords.size() > 0;
            }
        }).map(new Function<List<ChatRecord>, List<ChatConversation>>() {
            @Override
            public List<ChatConversation> apply(List<ChatRecord> chatRecords) throws Exception {
                List<ChatConversation> conversations = new ArrayList<>();
                //需要加载的群消息
                List<MessageVo> groupMsgs = new ArrayList<>();

                // The session currently open on screen. It decides whether a conversation gets a
                // push event and whether new messages are appended straight into it.
                String currentCid = ManagerRegistry.getInstance().getImManager().getCurrentId();
                // Conversations keyed by session id. loadOfflineMessages uses this map to find
                // conversations for one-to-one messages by cid. A later record with the same
                // session id replaces the earlier entry.
                Map<String, ChatConversation> cc = new HashMap<>();

                // Sum of unread counts over all non-group records that produced a conversation.
                // One-to-one offline messages are fetched only when this sum is above zero.
                int singleUnreadCount = 0;
                List<String> removeSettings = new ArrayList<>();

                //需要加载组织key的map
                Map<Long, List<Integer>> keyIds = new HashMap<>();

                //需要推送的conversation
                List<String> pushCids = new ArrayList<>();

                for (ChatRecord chatRecord : chatRecords) {

                    // A non-zero status skips the record entirely. Its id is queued for
                    // deleteGroups: the group id as a string for chat type 2, otherwise the uid.
                    if (chatRecord.getStatus() != 0) {
                        removeSettings.add(chatRecord.getChatType() == 2 ? String.valueOf(chatRecord.getGroupId()) : chatRecord.getUid());
                        continue;
                    }

                    // The record's packed message is decoded as an OfflineMsgRecord to become the
                    // conversation's preview message. If the message is missing, fails to unpack,
                    // or has a type parseOfflineMessage does not handle, lastMsg stays null and
                    // the conversation is still built.
                    MessageVo lastMsg = null;
                    if (chatRecord.getMessage() != null) {
                        OfflineMsgRecord r = new OfflineMsgRecord();
                        if (MessagePacker.unpack(chatRecord.getMessage(), r)) {
                            lastMsg = parseOfflineMessage("", r, keyIds);
                            if (lastMsg != null) {
                                if (chatRecord.getChatType() == 2) {
                                    // An empty cid was passed in, so for groups the cid is
                                    // overwritten with the group id. This keys the preview message
                                    // to the group session.
                                    lastMsg.cid = String.valueOf(chatRecord.getGroupId());
                                }
                            }
                        }
                    }

                    // A null result means the record has no usable local data or has an unknown
                    // chat type. The record then adds nothing: no unread count, no push and no
                    // cache entry.
                    ChatConversation conversation = buildConversation(chatRecord, keyIds, lastMsg);
                    if (conversation == null) continue;
                    conversations.add(conversation);

                    // Only groups with unread messages load their history. The preview message is
                    // appended after that history so it is saved together with it.
                    if (chatRecord.getChatType() == 2) {
                        if (chatRecord.getUnreadCount() > 0) {
                            //以前的群消息加入列表
                            loadGroupMessages(chatRecord, conversation, groupMsgs, currentCid);

                            if (lastMsg != null) {
                                groupMsgs.add(lastMsg);
                            }
                        }
                    } else {
                        singleUnreadCount += chatRecord.getUnreadCount();
                    }

                    // showCount, not unreadCount, decides whether the conversation is a push
                    // candidate.
                    if (chatRecord.getShowCount() > 0) {
                        pushCids.add(conversation.getSessionId());
                    }
                    cc.put(conversation.getSessionId(), conversation);
                }

                //加载好友未读消息
                if (singleUnreadCount > 0) {
                    // Runs synchronously inside this map step. It may append messages into
                    // conversations held in cc, so it must run after the loop has filled cc.
                    loadOfflineMessages(currentCid, cc);
                }

                //已被删除的设置
                if (removeSettings.size() > 0) {
                    // The list may mix group ids and user ids, depending on each skipped record's
                    // chat type.
                    ManagerRegistry.getInstance().getImManager().deleteGroups(removeSettings);
                }

                // Bida group messages are also handed to CoreHelper.addBidaMessages with 2 (the
                // one-to-one path passes 1). All group messages, Bida or not, are then stored
                // through the group message manager.
                if (groupMsgs.size() > 0) {
                    List<MessageVo> bidaMessageVos = null;
                    for (MessageVo messageVo : groupMsgs) {
                        if (messageVo.isBida) {
                            if (bidaMessageVos == null) {
                                bidaMessageVos = new ArrayList<>();
                            }
                            bidaMessageVos.add(messageVo);
                        }
                    }
                    if (bidaMessageVos != null) {
                        CoreHelper.addBidaMessages(bidaMessageVos, 2);
                    }

                    //保存消息
                    DbManager.getInstance().getImGroupManager().saveMessages(groupMsgs);
                }

                // keyIds was filled while encrypted messages were parsed. Each organisation with a
                // non-empty list of key ids gets one getOrgKey request.
                if (keyIds.size() > 0) {
                    for (Map.Entry<Long, List<Integer>> entry : keyIds.entrySet()) {
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            ManagerRegistry.getInstance().getContactRelativeManager().getOrgKey(entry.getKey(),
                                    entry.getValue());
                        }
                    }
                }

                //发推送
                for (String cid : pushCids) {
                    // A session id added twice to pushCids yields two events, because cc is looked
                    // up once per entry.
                    ChatConversation conversation = cc.get(cid);
                    if (conversation != null) {
                        // A push is skipped only when this conversation is the open one and the
                        // app is in the foreground. For example, with currentCid "42", session
                        // "42" and the app in the background, the event is still posted.
                        if (TextUtils.isEmpty(currentCid) || !currentCid.equals(conversation.getSessionId()) ||
                                !ForegroundTracker.foreground) {
                            // The event fields are filled from the conversation getters exactly as
                            // assigned below. Changing one mapping changes what the push receiver
                            // gets.
                            EventPushMessage eventPushMessage = new EventPushMessage();
                            eventPushMessage.conversationType = conversation.getMessageType();
                            eventPushMessage.messageVo = conversation.getLastMessage();
                            eventPushMessage.title = conversation.getDraft();
                            eventPushMessage.unreadCount = conversation.getUnreadCount();
                            eventPushMessage.isAt = conversation.isMute();
                            eventPushMessage.isReply = conversation.hasFlag();
                            eventPushMessage.isSecurity = conversation.isFavorite();
                            EventBus.getDefault().post(eventPushMessage);
                        }
                    }
                }

                // Posted once for every non-empty batch, whether or not any Bida messages were
                // found.
                EventBus.getDefault().post(new EventShowBida());
                return conversations;
            }
        }).compose(RxTransformers.ioToMainTransformer()).subscribe(new io.reactivex.observers.DisposableObserver<List<ChatConversation>>() {
            @Override
            public void onNext(List<ChatConversation> conversations) {
                // Saving happens here rather than in the map, so the conversation manager is
                // updated after the transformer's observeOn step.
                saveConversations(conversations);
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged. There is no retry, and the stored chat version may
                // already have moved forward.
                AppLogger.warn("ConversationLoader", "load conversations failed: " + e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reuses the in-memory conversation from getMessageStore when there is one; otherwise it
     * creates one from the local group or open-account data. It returns null when that data is
     * missing, the uid is empty, or the chat type is neither 1 nor 2. Record fields are then
     * copied onto the conversation, overwriting values it already had.
     */
    private ChatConversation buildConversation(ChatRecord chatRecord, Map<Long, List<Integer>> keyIds, MessageVo lastMsg)
            throws Exception {
        ChatConversation conversation = null;
        if (chatRecord.getChatType() == 2) {
            conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager()
                    .getMessageStore(String.valueOf(chatRecord.getGroupId()));

            // No cached conversation and no locally known group means the record is dropped.
            if (conversation == null) {
                GroupVo vo = ManagerRegistry.getInstance().getGroupManager().getGroup(chatRecord.getGroupId());
                if (vo == null) {
                    return null;
                }

                conversation = new ChatConversation();
                conversation.fromGroup(vo);
            }
        } else if (chatRecord.getChatType() == 1) {
            // An empty uid leaves conversation null, so the check further down returns null.
            if (!TextUtils.isEmpty(chatRecord.getUid())) {
                conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager()
                        .getMessageStore(chatRecord.getUid());

                if (conversation == null) {

                    // Sub type 3, or a uid starting with "oa", is treated as an open account. It
                    // needs a locally stored account, otherwise the record is dropped.
                    if (chatRecord.getSubType() == 3 || chatRecord.getUid().startsWith("oa")) {
                        OpenAccountVo openAccountVo = ManagerRegistry.getInstance().getOpenAccountManager()
                                .getLocalAccount(chatRecord.getUid());

                        if (openAccountVo == null) {
                            return null;
                        }

                        conversation = new ChatConversation();
                        conversation.fromOpenAccount(openAccountVo);
                    } else {
                        conversation = new ChatConversation(chatRecord.getUid(), 1);
                    }

                }
            }
        } else {
            // conversation is still null here, so any other chat type yields null.
            return conversation;
        }

        if (conversation == null) {
            return null;
        }

        // Mentions are checked only when showCount is positive, so previews of already-read chats
        // never raise a mention flag.
        if (lastMsg != null) {
            if (chatRecord.getShowCount() > 0) {
                conversation.checkMention(lastMsg);
            }
            conversation.updateLastMessage(lastMsg);
        }

        // The unread count is replaced, not added to, using showCount rather than unreadCount.
        conversation.setUnreadCount(chatRecord.getShowCount());
        conversation.setName(chatRecord.getName());

        // 2 pins the conversation, 1 unpins it, and any other value leaves the current pin state
        // untouched.
        if (chatRecord.getTop() == 2) {
            conversation.setTop(true);
        } else if (chatRecord.getTop() == 1) {
            conversation.setTop(false);
        }

        // This uid always gets the localized web_file_assistant name, overriding the record name
        // set just above.
        if (chatRecord.getChatType() == 1 && chatRecord.getUid().equals("19999")) {
            conversation.setName(AppContext.getContext().getString(R.string.web_file_assistant));
        }

        // maxMessageId only moves upward. With a stored 50, a record id of 40 keeps 50 and a
        // record id of 60 sets 60.
        if (chatRecord.getLastMsgId() > 0 && chatRecord.getLastMsgId() > conversation.maxMessageId) {
            conversation.maxMessageId = chatRecord.getLastMsgId();
        }
        return conversation;
    }

    /**
     * The conversation manager is updated with this batch, and then the database conversation
     * table is replaced with the manager's full list, not only this batch. Nothing is done for a
     * null or empty list.
     */
    private void saveConversations(List<ChatConversation> conversations) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl)
                ManagerRegistry.getInstance().getImManager();

        if (conversations != null && conversations.size() > 0) {
            for (ChatConversation conversation : conversations) {
                // Breaking right after remove means the for-each iterator is never advanced after
                // the list changed. Only the first "11100" entry is removed.
                if (conversation.getSessionId().equals("11100")) {
                    conversations.remove(conversation);
                    break;
                }
            }

            conversationManager.updateConversations(conversations);
            DbManager.getInstance().getImConversationManager().replaceConversations(conversationManager.getConversations());
        }
    }

    /**
     * Asks GroupChatClient for up to unreadCount messages of the group, starting from the record's
     * lastMsgId. Each message is parsed, mentions are checked and the last message is updated.
     * Revokes found in the batch are applied, and the parsed messages are appended to messages. A
     * non-zero return code or an empty result does nothing.
     */
    public void loadGroupMessages(ChatRecord chatRecord, ChatConversation conversation,
                                  List<MessageVo> messages,
                                  String currentCid) {

        ArrayList<GroupMsgInfo> groupMsgInfo = new ArrayList<>();
        BooleanHolder holder = new BooleanHolder();
        if (GroupChatClient.get().getMsgByDesc(chatRecord.getGroupId(), chatRecord.getLastMsgId(),
                chatRecord.getUnreadCount(), conversation.getUserCount(), groupMsgInfo, holder) == 0 && groupMsgInfo.size() > 0) {

            // Parsed messages keyed by id. applyRevokes uses it to find revoked messages that
            // arrived in this same batch.
            HashMap<Long, MessageVo> save = new HashMap<>();

            //收到的撤回消息
            List<RevokeMessageVo> revokeMessageVos = new ArrayList<>();

            List<MessageVo> messageVos = new ArrayList<>();

            //需要加载组织key的map
            Map<Long, List<Integer>> keyIds = new HashMap<>();

            // Only indices below count get a mention check. With showCount 3, count is 2, so
            // indices 0 and 1 are checked. Each skipped entry below raises count by one, so
            // skipped entries do not use up mention slots.
            int count = chatRecord.getShowCount() - 1;

            for (int time = 0; time < groupMsgInfo.size(); time++) {
                GroupMsgInfo groupMsgInfo2vo = groupMsgInfo.get(time);
                try {
                    MessageVo vo = parseGroupMessage(conversation.getSessionId(),
                            groupMsgInfo2vo, messageVos, revokeMessageVos, keyIds);
                    if (vo != null) {
                        // A type 9 message with status 68 in a group not created by the current
                        // user is skipped for the last-message update and the save map.
                        // parseGroupMessage has already put it into messageVos. If the group
                        // lookup throws, the exception is swallowed and the message is handled
                        // normally.
                        if (vo.getType() == 9 &&
                                vo.getStatus() == 68) {
                            try {
                                if (!ManagerRegistry.getInstance().getGroupManager().
                                        getGroup(Long.valueOf(conversation.getSessionId())).createId
                                        .equals(LoginDataManager.getInstance().getUid())) {
                                    count++;
                                    continue;
                                }
                            } catch (Throwable e) {
                            }
                        }
                        if (count > time) {
                            conversation.checkMention(vo);
                        }

                        conversation.updateLastMessage(vo);
                        save.put(vo.getMessageId(), vo);
                    }
                } catch (Throwable e) {
                }
            }

            if (keyIds.size() > 0) {
                for (Map.Entry<Long, List<Integer>> entry : keyIds.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        ManagerRegistry.getInstance().getContactRelativeManager().getOrgKey(entry.getKey(),
                                entry.getValue());
                    }
                }
            }

            if (revokeMessageVos.size() > 0) {
                // messageVos is passed as the save list, so messages changed by a revoke end up in
                // the returned messages.
                applyRevokes(conversation, revokeMessageVos, messageVos, save);
            }

            if (messageVos.size() > 0) {
                messages.addAll(messageVos);
            }

            // When this group is open on screen, the new messages are also added straight into the
            // conversation.
            if (!TextUtils.isEmpty(currentCid) && currentCid.equals(conversation.getSessionId())) {
                conversation.addMessages(conversation.getSessionId(), messageVos);
            }
        }
    }

    /**
     * Fetches one-to-one unread records and parses each into the shared lists. Acknowledgements
     * and revokes are applied after the whole batch is parsed. Messages with no known conversation
     * are handed to pushOpenAccountMessages, and messages for the open session are appended to it.
     * Finally everything is stored and EventMessageBox is posted. A non-zero return code or no
     * records does nothing.
     */
    public void loadOfflineMessages(String currentCid, Map<String, ChatConversation> messageCache) {
        ArrayList<OfflineMsgRecord> records = new ArrayList<>();
        if (OfflineMsgClient.get().getSingleUnreadMsg(records) == 0 && records.size() > 0) {
            // Set when a type 25 record comes from "11100". It triggers an asynchronous clear of
            // that sender's unread count at the end.
            boolean caiyunMsg = false;

            // Chat messages parsed from the batch, plus messages changed by acknowledgements or
            // revokes. All of them are saved to chat history and posted in EventMessageBox.
            List<MessageVo> save = new ArrayList<>();

            // Receives the special list from parseOfflineRecord: type 100 entries and type 101
            // entries whose JSON type is 2.
            List<MessageVo> toSaveChatHistory = new ArrayList<>();

            //需要网络请求存储到db的message
            List<MessageVo> appMessageVos = new ArrayList<>();

            //收到的撤回消息
            Map<String, List<RevokeMessageVo>> revokeMv = new HashMap<>();

            // Every non-null parsed message keyed by id, special messages included. applyAcks and
            // applyRevokes look here before touching the database or the conversation.
            HashMap<Long, MessageVo> revokeBigMsg = new HashMap<>();

            List<AckMessage> ackMessages = new ArrayList<>();

            for (OfflineMsgRecord r : records) {
                if (r.getMsgType() == 25 && !TextUtils.isEmpty(r.getFromUserId()) &&
                        r.getFromUserId().equals("11100")) {
                    caiyunMsg = true;
                }

                MessageVo vo = parseOfflineRecord("", r, save, ackMessages, revokeMv, toSaveChatHistory);
                if (vo != null) {
                    //需要网络请求
                    if (messageCache.get(vo.cid) == null && (r.getMsgType() == 16 ||
                            r.getMsgType() == 18)) {
                        // A type 16 or 18 message whose cid has no conversation in this batch is
                        // treated as coming from an open account not yet known, so its account is
                        // fetched from the network.
                        appMessageVos.add(vo);
                    }

                    revokeBigMsg.put(vo.getMessageId(), vo);
                }
            }

            if (ackMessages.size() > 0) {
                // Acknowledgements may point at any message in the batch, so they are applied only
                // after revokeBigMsg is complete.
                applyAcks(ackMessages, save, revokeBigMsg);
            }

            if (revokeMv.size() > 0) {
                for (Map.Entry<String, List<RevokeMessageVo>> entry : revokeMv.entrySet()) {
                    // When a sender has no conversation in messageCache, applyRevokes returns at
                    // once and those revokes are dropped.
                    applyRevokes(messageCache.get(entry.getKey()), entry.getValue(), save, revokeBigMsg);
                }
            }

            if (appMessageVos.size() > 0) {
                pushOpenAccountMessages(appMessageVos, currentCid);
            }

            // Messages for the open session are taken from both save and the special list. All of
            // them share currentCid, so the first one's cid picks the target conversation.
            if (!TextUtils.isEmpty(currentCid)) {
                List<MessageVo> addMessages = new ArrayList<>();
                for (MessageVo save2 : save) {
                    if (currentCid.equals(save2.getCid())) {
                        addMessages.add(save2);
                    }
                }

                for (MessageVo message : toSaveChatHistory) {
                    if (currentCid.equals(message.getCid())) {
                        addMessages.add(message);
                    }
                }

                if (addMessages.size() > 0) {
                    String cid = addMessages.get(0).cid;
                    if (messageCache.get(cid) != null) {
                        messageCache.get(cid).addMessages(cid, addMessages);
                    }
                }
            }

            // A type 100 message younger than 30 * 1000 in the units of getServerTime and sendTime
            // sets the flag. For example, a now of 1,000,000 and a sendTime of 980,000 give
            // 20,000, which is under 30,000.
            boolean addPattern = false;
            if (toSaveChatHistory.size() > 0) {
                List<MessageVo> saveChatHistory = null;
                for (MessageVo vo : toSaveChatHistory) {
                    // Type 100 messages are never stored. Other special messages are saved through
                    // the group message manager, not chat history.
                    if (vo.getType() == 100) {
                        long now = LoginDataManager.getInstance().getServerTime();
                        if (now - vo.sendTime < 30 * 1000) {
                            addPattern = true;
                        }
                    } else {
                        if (saveChatHistory == null) {
                            saveChatHistory = new ArrayList<>();
                        }

                        saveChatHistory.add(vo);
                    }
                }

                if (saveChatHistory != null) {
                    DbManager.getInstance().getImGroupManager().saveMessages(saveChatHistory);
                }
            }

            if (addPattern) {
                // The activity is started from a Runnable posted through ThreadUtils, not from the
                // current call stack.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        QrcodeLoginActivity.startNewTask(AppContext.getContext(), 2);
                    }
                });
            }

            if (caiyunMsg) {
                // The callback only logs when the result code is 0; other results are ignored.
                SingleChatClient.get().async_clearUnreadMsgCount("11100", 0L,
                        new ClearUnreadMsgCountCallback() {
                            @Override
                            protected void process(int i) {
                                if (i == 0) {
                                    AppLogger.warn("tag", "clear single success");
                                }
                            }
                        });
            }

            // Bida messages go to CoreHelper.addBidaMessages with 1. The whole list is then stored
            // in chat history and posted in one EventMessageBox.
            if (save.size() > 0) {
                List<MessageVo> list = null;
                for (MessageVo vo : save) {
                    if (vo.isBida) {
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(vo);
                    }
                }

                if (list != null) {
                    CoreHelper.addBidaMessages(list, 1);
                }
                //保存聊天记录
                DbManager.getInstance().getImChatHistoryManager().saveMessages(save);

                EventBus.getDefault().post(new EventMessageBox(save));
            }
        }
    }

    /**
     * Unpacks an ImMessage, builds the matching MessageVo through getMsgByType and fills it from
     * the offline record. A non-empty cid overrides the cid that record set. Returns null when
     * unpacking fails, when getMsgByType returns null, or when the result has type 90.
     */
    public static MessageVo parseImRecord(String cid, OfflineMsgRecord r) {
        MessageVo messageVo = null;
        ImMessage message = new ImMessage();
        if (MessagePacker.unpack(r.getMessage(), message)) {
            messageVo = MessageVo.getMsgByType(message);
            if (messageVo != null) {
                messageVo.setFromOffline(r);
                if (messageVo.getType() == 90) {
                    return null;
                }

                if (!TextUtils.isEmpty(cid)) {
                    messageVo.cid = cid;
                }

                // A missing sender name is filled in from the contact database. A sendId that is
                // not numeric makes Long.parseLong throw, the error is swallowed, and the name
                // stays empty.
                if (TextUtils.isEmpty(messageVo.getName())) {
                    try {
                        UserVo userVo = DbManager.getInstance().getContactManager().getUserByUid(Long.parseLong(
                                messageVo.sendId));
                        if (userVo != null) {
                            messageVo.name = userVo.getName();
                        }
                    } catch (Throwable e) {
                        //什么都不做
                    }
                }
            }
        }
        return messageVo;
    }

    /**
     * Builds the preview message for a chat-list record. Plain types go through parseImRecord,
     * type 21 through the encrypted path, and type 6 becomes a type 9 notice built from the revoke
     * text. Every other type gives null.
     */
    private MessageVo parseOfflineMessage(String cid, OfflineMsgRecord r, Map<Long, List<Integer>> keyIds) {
        MessageVo messageVo = null;
        switch (r.getMsgType()) {
            case 1:
            case 3:
            case 14:
            case 16:
            case 17:
            case 18:
            case 20:
            case 26:
                messageVo = parseImRecord(cid, r);
                break;
            case 21: {
                EncMessage message = new EncMessage();
                // keyIds is passed to getMessageVo. loadConversations later requests an
                // organisation key for every non-empty entry it contains.
                if (MessagePacker.unpack(r.getMessage(), message)) {
                    messageVo = MessageVo.getMessageVo(message, keyIds);
                    if (messageVo != null) {
                        messageVo.setFromOffline(r);
                    }
                }
                break;
            }
            case 6: {
                RevokeMessage message = new RevokeMessage();
                if (MessagePacker.unpack(r.getMessage(), message)) {
                    messageVo = new MessageVo();
                    messageVo.type = 9;
                    String name = message.getUserName();
                    // When the revoker is the current user, the name in the notice becomes the
                    // localized "you" string.
                    if (r.getFromUserId().equals(LoginDataManager.getInstance().getUid())) {
                        name = AppContext.getContext().getString(R.string.you);
                    }
                    messageVo.content = AppContext.getContext().getString(R.string.msg_revoke, name);
                    messageVo.setFromOffline(r);
                }
                break;
            }
            default:
                return null;
        }

        return messageVo;
    }

    /**
     * Maps one group message to a MessageVo by type. Types 1, 7 and 26 decode through
     * getMessageVo, type 3 through ImMessage, and type 21 is decoded only when keyIds is non-null.
     * Each decoded message is appended to save. Type 6 produces a RevokeMessageVo and returns
     * null, and other types also return null.
     */
    public static MessageVo parseGroupMessage(String sid, GroupMsgInfo groupMsgInfo,
                                              List<MessageVo> save,
                                              List<RevokeMessageVo> revokeMessageVos,
                                              Map<Long, List<Integer>> keyIds) {

        MessageVo vo = null;
        switch (groupMsgInfo.getMsgType()) {
            case 1:
            case 7:
            case 26: {
                vo = MessageVo.getMessageVo(groupMsgInfo.getMessage());
                if (vo != null) {
                    // A missing name is filled in from the contact database by the sender's user
                    // id. Parse or lookup failures leave the name empty.
                    if (TextUtils.isEmpty(vo.name)) {
                        try {

                            UserVo userVo = DbManager.getInstance().getContactManager().getUserByUid(Long.parseLong(
                                    groupMsgInfo.getFromUserId()));
                            if (userVo != null) {
                                vo.name = userVo.getName();
                            }
                        } catch (Throwable e) {
                            //什么都不做
                        }

                    }
                    save.add(vo);
                }
                break;
            }
            case 3: {
                ImMessage message = new ImMessage();
                if (MessagePacker.unpack(groupMsgInfo.getMessage(), message)) {
                    vo = MessageVo.getMsgByType(message);
                    if (vo != null) {
                        save.add(vo);
                    }
                }
                break;
            }
            case 6: {
                RevokeMessage message = new RevokeMessage();
                if (MessagePacker.unpack(groupMsgInfo.getMessage(), message)) {
                    RevokeMessageVo rvo = new RevokeMessageVo();
                    rvo.revokeId = message.getMsgId();
                    rvo.revokeName = message.getUserName();
                    rvo.setGroupMessage(groupMsgInfo, sid);
                    // With a null list the revoke is decoded but then dropped.
                    if (revokeMessageVos != null) {
                        revokeMessageVos.add(rvo);
                    }
                }
                break;
            }
            case 21: {
                EncMessage encMessage = new EncMessage();
                if (MessagePacker.unpack(groupMsgInfo.getMessage(), encMessage)) {
                    if (keyIds != null) {
                        vo = MessageVo.getMessageVo(encMessage, keyIds);
                        if (vo != null) {
                            save.add(vo);
                        }
                    }
                }
                break;

            }
        }

        // setGroupMessage runs after the message is already in save. Both refer to the same
        // object, so the list sees the group fields too.
        if (vo != null) {
            vo.setGroupMessage(groupMsgInfo, sid);
        }
        return vo;
    }

    /**
     * For each revoke it builds the localized revoke text and turns the target message into a type
     * 9 notice. The target is looked for first in the batch map, then in the conversation's
     * messages, then through findMessage. A null conversation makes the whole call a no-op.
     */
    public static void applyRevokes(ChatConversation conversation,
                                    List<RevokeMessageVo> revokes,
                                    List<MessageVo> save, Map<Long, MessageVo> revokeBigMsg) {
        if (conversation == null) return;
        if (revokes.size() > 0) {
            for (RevokeMessageVo vo : revokes) {
                // A message found in the batch is already in the caller's save list, so only its
                // content changes here. The conversation's copy with the same id is updated too
                // but not added to save.
                MessageVo rv = revokeBigMsg.get(vo.revokeId);
                String revokeName = vo.revokeName;
                if (vo.sendId.equals(LoginDataManager.getInstance().getUid())) {
                    revokeName = AppContext.getContext().getString(R.string.you);
                }
                String rm = AppContext.getContext().getString(R.string.msg_revoke, revokeName);
                if (rv != null) {
                    rv.type = 9;
                    rv.content = rm;

                    MessageVo crv = conversation.getMessageById(vo.revokeId);
                    if (crv != null) {
                        crv.type = 9;
                        crv.content = rm;
                    }
                } else {
                    // A message from getMessageById is added to save. One found only through
                    // findMessage is written through conversation.saveMessage instead.
                    MessageVo crv = conversation.getMessageById(vo.revokeId);
                    if (crv != null) {
                        crv.type = 9;
                        crv.content = rm;
                        save.add(crv);
                    } else {
                        crv = conversation.findMessage(vo.revokeId);
                        if (crv != null) {
                            crv.type = 9;
                            crv.content = rm;
                            conversation.saveMessage(crv);
                        }
                    }

                    // The last message moves only on this path, and only when the revoked message
                    // is at least as new. With a last id of 120, a revoked 118 changes nothing
                    // while a revoked 120 replaces it.
                    if (crv != null) {
                        MessageVo lastMessageVo = conversation.getLastMessage();
                        if (lastMessageVo == null) {
                            conversation.updateLastMessage(crv);
                        } else if (lastMessageVo.messageId <= crv.messageId) {
                            conversation.updateLastMessage(crv);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each acknowledgement's message is looked for in the batch map first, then in chat history.
     * Status 2 clears unreadCount and status 3 sets isMsmSend; other statuses and messages that
     * cannot be found are ignored.
     */
    private void applyAcks(List<AckMessage> ackMessages, List<MessageVo> save,
                           Map<Long, MessageVo> save2) {

        for (AckMessage ackMessage : ackMessages) {
            MessageVo vo = save2.get(ackMessage.getMsgId());
            if (vo == null) {
                vo = DbManager.getInstance().getImChatHistoryManager().getMessage(ackMessage.getMsgId());
            }

            if (vo != null) {
                if (ackMessage.getStatus() == 2) {//已读
                    vo.unreadCount = 0;
                    save.add(vo);
                } else if (ackMessage.getStatus() == 3) {//发短信提醒
                    vo.isMsmSend = true;
                    save.add(vo);
                }
            }
        }
    }

    /**
     * Parses one one-to-one offline record. Types 1, 14, 16, 17 and 18 become messages added to
     * save. Acknowledgements and revokes are only collected and return null, and type 25 carries
     * special content. Any other type returns null.
     */
    public static MessageVo parseOfflineRecord(String cid, OfflineMsgRecord r,
                                               List<MessageVo> save,
                                               List<AckMessage> ackMessages,
                                               Map<String, List<RevokeMessageVo>> revokeMv,
                                               List<MessageVo> specialMsgList) {
        MessageVo messageVo = null;
        switch (r.getMsgType()) {
            case 1:
            case 14:
            case 16:
            case 17:
            case 18: {
                messageVo = parseImRecord(cid, r);
                if (messageVo != null) {
                    save.add(messageVo);
                }
            }
            break;
            case 2: {
                AckMessage message = new AckMessage();
                if (MessagePacker.unpack(r.getMessage(), message)) {
                    // With a null ackMessages list the decoded acknowledgement is dropped and the
                    // method still returns null.
                    if (ackMessages != null) {
                        ackMessages.add(message);
                        return null;
                    }
                }
                break;
            }
            case 6: {
                RevokeMessage message = new RevokeMessage();
                if (MessagePacker.unpack(r.getMessage(), message)) {
                    RevokeMessageVo vo = new RevokeMessageVo();
                    vo.revokeId = message.getMsgId();
                    vo.revokeName = message.getUserName();
                    vo.setFromOffline(r);
                    if (revokeMv != null) {
                        // Revokes are grouped by sender id. loadOfflineMessages uses the same id
                        // to find the sender's conversation in its cache.
                        List<RevokeMessageVo> rvs = revokeMv.get(r.getFromUserId());
                        if (rvs == null) {
                            rvs = new ArrayList<>();
                            revokeMv.put(r.getFromUserId(), rvs);
                        }
                        rvs.add(vo);
                        return null;
                    }
                }
                break;
            }
            case 25: {
                ImMessage message = new ImMessage();
                if (MessagePacker.unpack(r.getMessage(), message)) {
                    // A type 100 message keeps only its type, a cid equal to the sender and the
                    // send time. It goes only into specialMsgList and is never added to save.
                    if (message.getType() == 100) {
                        messageVo = new MessageVo();
                        messageVo.setType(message.getType());
                        messageVo.setCid(r.getFromUserId());
                        messageVo.sendTime = r.getSendTime();

                        specialMsgList.add(messageVo);
                    } else if (message.getType() == 101) {
                        JSONObject o = null;
                        long dismissId = 0;
                        int flag = 0;
                        String dismissName = null;
                        String desc = null;
                        try {
                            // new String(byte[]) decodes with the platform default charset.
                            // Invalid JSON is caught below and yields no message.
                            o = new JSONObject(new String(message.getMessage()));
                            dismissId = o.optLong("id");
                            flag = o.optInt("type");
                            dismissName = o.optString("name");
                            desc = o.optString("content");
                            messageVo = MessageVo.getSystemMsg(String.valueOf(dismissId), desc, r.getMsgId(), r.getSendTime());
                            if (flag == 2) {
                                if (specialMsgList != null) {
                                    specialMsgList.add(messageVo);
                                }
                            } else {
                                messageVo.name = dismissName;
                                save.add(messageVo);
                            }
                        } catch (JSONException e) {
                        }
                    }
                }
                break;
            }
            default:
                return null;
        }

        return messageVo;
    }

    /**
     * Fetches assistant records newer than "last_assistant_time", using the login area code, login
     * service, organisation ids and AppUrls.caiyunCode. Each record is routed through
     * dispatchOfflineRecord. The stored time then advances to the newest send time seen, the
     * collected changes are saved and pushed, and open-account messages whose accounts are unknown
     * are resolved.
     */
    public void loadAssistantMessages(final boolean enterDirectly) {

        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                long time = PrefsManager.getInstance().getLong("last_assistant_time");
                ArrayList<OfflineMsgRecord> records = new ArrayList<>();

                // The current organisation ids are copied into a fresh list, which stays empty
                // when there are none.
                ArrayList<Long> orgIds = new ArrayList<>();
                List<Long> orgTemp = LoginDataManager.getInstance().getOrgIds();
                if (orgTemp != null && orgTemp.size() > 0) {
                    orgIds.addAll(orgTemp);
                }

                if (OfflineMsgClient.get().getAsstMsg(time, AppUrls.caiyunCode,
                        LoginDataManager.getInstance().getAreaCode(),
                        LoginDataManager.getInstance().getLoginService(),
                        orgIds, enterDirectly, records) == 0 &&
                        records.size() > 0) {

                    //需要保存到本地的消息
                    List<MessageVo> savedMessages = new ArrayList<>();

                    //当前界面会话消息
                    ArrayList<MessageVo> currentConsversation = new ArrayList<>();

                    //需要推送的conversation
                    HashMap<String, ChatConversation> needPushConversation = new HashMap<>();

                    ConversationManagerImpl conversationManager = (ConversationManagerImpl)
                            ManagerRegistry.getInstance().getImManager();

                    //当前所在界面
                    String currentCid = conversationManager.getCurrentId();

                    //最后一条加载的消息时间
                    long lastItemTime = time;

                    // Filled by dispatchOfflineRecord with type 18 messages whose open account is
                    // not stored locally. These are resolved by pushOpenAccountMessages at the
                    // end.
                    List<MessageVo> sendSaveMessages = new ArrayList<>();

                    // The check below uses < and not <=, so a record whose send time equals the
                    // stored time is handled again. The type 18 duplicate check in
                    // dispatchOfflineRecord keeps such messages from being added twice.
                    for (OfflineMsgRecord record : records) {
                        //不加载以前的消息
                        if (record.getSendTime() < time) {
                            continue;
                        }

                        if (record.getSendTime() > lastItemTime) {
                            lastItemTime = record.getSendTime();
                        }

                        dispatchOfflineRecord(record, currentCid, needPushConversation,
                                conversationManager, savedMessages,
                                currentConsversation, sendSaveMessages);
                    }

                    //是否有最新通知消息
                    boolean needSendNoticeEvent = false;
                    // Skipped when the stored time is 0. Only the first saved "10108" type 18
                    // AppMessageVo with appMsgVo set is checked, and showCompanyNotice's result
                    // decides whether saveAndNotify skips that session's push.
                    if (time > 0 && savedMessages.size() > 0) {
                        for (MessageVo savedMessage : savedMessages) {
                            if (savedMessage.getCid().equals("10108") &&
                                    savedMessage.getType() == 18 &&
                                    savedMessage instanceof AppMessageVo) {
                                AppMessageVo vo = (AppMessageVo) savedMessage;
                                if (vo.appMsgVo != null) {
                                    needSendNoticeEvent = UiHelper.showCompanyNotice(new
                                            EventEnterpriceNotice(vo.appMsgVo.getTitle(), vo.appMsgVo.getDescript(),
                                            vo.appMsgVo.getAction()));
                                    break;
                                }
                            }
                        }
                    }

                    // The new time is stored before the messages are saved, so a failure later in
                    // this block does not cause the same records to be fetched again.
                    PrefsManager.getInstance().putLong("last_assistant_time", lastItemTime);

                    saveAndNotify(currentCid, needPushConversation, conversationManager, savedMessages,
                            currentConsversation, needSendNoticeEvent);

                    pushOpenAccountMessages(sendSaveMessages, conversationManager.getCurrentId());
                }
                // onNext is never called, so subscribers only see completion or an error.
                emitter.onComplete();
            }
        }).compose(RxTransformers.ioToMainTransformer()).subscribe(new io.reactivex.observers.DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.warn("ConversationLoader", "load assistant messages failed: " + e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //分发所有离线消息
    private void dispatchOfflineRecord(OfflineMsgRecord r, String currentCid,
                                       Map<String, ChatConversation> needPushConversation,
                                       ConversationManagerImpl conversationManager,
                                       List<MessageVo> savedMessages,
                                       List<MessageVo> currentConsversation,
                                       List<MessageVo> pushMessages) {

        //消息所在会话
        String cid = r.getFromUserId();

        // Routes one assistant record into the shared batch state. Chat messages update or create
        // the sender's conversation, acknowledgements update stored messages, and revokes rewrite
        // the target message. Changed messages go into savedMessages, open-session messages into
        // currentConsversation, and touched conversations into needPushConversation under the
        // sender id. Other types do nothing.
        switch (r.getMsgType()) {
            case 1:
            case 14:
            case 16:
            case 17:
            case 18: {
                // The batch map is checked before the manager, so later records in the batch build
                // on changes made by earlier ones.
                ChatConversation conversation = needPushConversation.get(cid);
                if (conversation == null) {
                    conversation = (ChatConversation) conversationManager.getMessageStore(cid);
                }

                MessageVo messageVo = parseImRecord(cid, r);

                if (messageVo == null) {
                    return;
                }

                // A type 18 message already in chat history is dropped.
                if (r.getMsgType() == 18 && DbManager.getInstance().getImChatHistoryManager()
                        .hasMessage(messageVo.messageId)) {
                    return;
                }

                if (conversation == null) {
                    // Without a conversation, types 16 and 18 need a locally stored open account.
                    // If it is missing, type 18 is queued for the network lookup and type 16 is
                    // dropped. A muted account's messages are dropped as well.
                    if (r.getMsgType() == 16 || r.getMsgType() == 18) {
                        OpenAccountVo openAccountVo = ManagerRegistry.getInstance().getOpenAccountManager()
                                .getLocalAccount(cid);

                        if (openAccountVo == null) {
                            if (r.getMsgType() == 18) {
                                pushMessages.add(messageVo);
                            }

                            return;
                        }

                        //小二消息免打扰
                        if (openAccountVo.isMute) return;

                        conversation = new ChatConversation();
                        conversation.fromOpenAccount(openAccountVo);
                    } else {
                        conversation = new ChatConversation(cid, 1);
                    }
                }

                // Messages for a conversation of type 3 marked secret are dropped without being
                // saved or counted.
                if (conversation.getMessageType() == 3 && conversation.isSecret()) {
                    return;
                }


                // The last message is replaced when there is none yet or when the new id is equal
                // or higher.
                if (conversation.getLastMessage() == null) {//更新最后一条消息
                    conversation.updateLastMessage(messageVo);
                } else if (conversation.getLastMessage().messageId <= messageVo.messageId) {
                    conversation.updateLastMessage(messageVo);
                }

                // The conversation takes the message sender's name only while getDraft is empty.
                if (TextUtils.isEmpty(conversation.getDraft())) {
                    conversation.setName(messageVo.name);
                }

                //如果在当前所在界面，放到列表，批量加载到当前显示列表
                if (!TextUtils.isEmpty(currentCid) && currentCid.equals(messageVo.cid)) {
                    // Messages for the open session are batched for display and do not raise the
                    // unread count. All other messages add one unread and are checked for
                    // mentions.
                    currentConsversation.add(messageVo);
                } else {
                    conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                    conversation.checkMention(messageVo);
                }

                needPushConversation.put(cid, conversation);
                savedMessages.add(messageVo);
            }
            break;
            case 2: {
                AckMessage message = new AckMessage();
                if (MessagePacker.unpack(r.getMessage(), message)) {
                    // Works like applyAcks but looks only in chat history, since assistant batches
                    // keep no map of the batch's own messages.
                    if (message.getStatus() == 2) {
                        MessageVo vo = DbManager.getInstance().getImChatHistoryManager().getMessage(
                                message.getMsgId());
                        if (vo != null) {
                            vo.unreadCount = 0;
                            savedMessages.add(vo);
                        }
                    } else if (message.getStatus() == 3) {//发短信提醒
                        MessageVo vo = DbManager.getInstance().getImChatHistoryManager().getMessage(
                                message.getMsgId());
                        if (vo != null) {
                            vo.isMsmSend = true;
                            savedMessages.add(vo);
                        }
                    }
                }
                break;
            }
            case 6: {
                RevokeMessage message = new RevokeMessage();
                if (MessagePacker.unpack(r.getMessage(), message)) {
                    MessageVo messageVo = null;

                    // The revoked message is looked for in the sender's conversation, or in chat
                    // history when there is no conversation. It becomes a type 9 notice and is
                    // saved. The conversation is updated only when one exists, and no mention
                    // check is done.
                    ChatConversation conversation = needPushConversation.get(cid);
                    if (conversation == null) {
                        conversation = (ChatConversation) conversationManager.getMessageStore(cid);
                    }

                    if (conversation != null) {
                        messageVo = conversation.findMessage(message.getMsgId());
                    } else {
                        messageVo = DbManager.getInstance().getImChatHistoryManager().getMessage(message.getMsgId());
                    }

                    if (messageVo != null) {
                        messageVo.type = 9;
                        String name = message.getUserName();
                        if (r.getFromUserId().equals(LoginDataManager.getInstance().getUid())) {
                            name = AppContext.getContext().getString(R.string.you);
                        }
                        messageVo.content = AppContext.getContext().getString(R.string.msg_revoke, name);
                        savedMessages.add(messageVo);

                        if (conversation != null) {
                            if (conversation.getLastMessage() == null) {//更新最后一条消息
                                conversation.updateLastMessage(messageVo);
                            } else if (conversation.getLastMessage().messageId <= messageVo.messageId) {
                                conversation.updateLastMessage(messageVo);
                            }
                            if (TextUtils.isEmpty(conversation.getDraft())) {
                                conversation.setName(messageVo.name);
                            }

                            //如果在当前所在界面，放到列表，批量加载到当前显示列表
                            if (!TextUtils.isEmpty(currentCid) && currentCid.equals(messageVo.cid)) {
                                currentConsversation.add(messageVo);
                            } else {
                                conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                            }

                            needPushConversation.put(cid, conversation);
                        }
                    }
                }
                break;
            }
            default:
                return;
        }
    }

    /**
     * Collects the distinct cids of the messages and requests their open accounts asynchronously.
     * For each returned account a fresh conversation is built, its messages are attached and
     * counted as unread, and push events are posted. The attached messages are saved and the
     * conversations are handed to the manager. Messages whose account is not returned are never
     * saved, and request errors are ignored.
     */
    private void pushOpenAccountMessages(final List<MessageVo> sendSaveMessages, final String currentCid) {

        if (sendSaveMessages.size() > 0) {
            ArrayList<String> cids = new ArrayList<>();

            for (MessageVo m : sendSaveMessages) {
                if (!cids.contains(m.cid)) {
                    cids.add(m.cid);
                }
            }

            ManagerRegistry.getInstance().getOpenAccountManager().pullAccounts(cids, new DataCallback<List<OpenAccountVo>>() {
                @Override
                public void onDataReceived(List<OpenAccountVo> openAccountVos) {
                    handleOpenAccounts(openAccountVos);
                }

                @Override
                public void onException(int code, String msg) {
                }

                protected void handleOpenAccounts(List<OpenAccountVo> list) {
                    if (list != null && list.size() > 0) {

                        List<ChatConversation> conversations = new ArrayList<>();
                        List<MessageVo> notSaved = new ArrayList<>();

                        for (OpenAccountVo vo : list) {
                            ChatConversation conversation = new ChatConversation();
                            conversation.fromOpenAccount(vo);

                            // Bit 0x20 pins the conversation. For example, 0x21 & 0x20 gives 32
                            // and pins it, while 0x11 & 0x20 gives 0 and leaves it unpinned.
                            if ((vo.function & 0x20) == 32) {
                                conversation.setTop(true);
                            }

                            conversations.add(conversation);
                        }

                        // Each message raises its conversation's unread count by one, so three
                        // messages for one account give an unread count of 3.
                        for (MessageVo sendSaveMessage : sendSaveMessages) {
                            ChatConversation conversation = null;
                            for (ChatConversation conversation2 : conversations) {
                                if (conversation2.getSessionId().equals(sendSaveMessage.getCid())) {
                                    conversation = conversation2;
                                    break;
                                }
                            }

                            if (conversation != null) {
                                if (conversation.getLastMessage() == null) {//更新最后一条消息
                                    conversation.updateLastMessage(sendSaveMessage);
                                } else if (conversation.getLastMessage().messageId <= sendSaveMessage.messageId) {
                                    conversation.updateLastMessage(sendSaveMessage);
                                }

                                if (TextUtils.isEmpty(conversation.getDraft())) {
                                    conversation.setName(sendSaveMessage.name);
                                }

                                conversation.setUnreadCount(conversation.getUnreadCount() + 1);

                                notSaved.add(sendSaveMessage);
                            }
                        }


                        // Every built conversation gets a push event, even one with no attached
                        // message, unless it is the open session and the app is in the foreground.
                        for (ChatConversation conversation : conversations) {

                            if (!TextUtils.isEmpty(currentCid) && currentCid.equals(conversation.getSessionId())
                                    && ForegroundTracker.foreground) {
                                continue;
                            }

                            EventPushMessage eventPushMessage = new EventPushMessage();
                            eventPushMessage.conversationType = conversation.getMessageType();
                            eventPushMessage.messageVo = conversation.getLastMessage();
                            eventPushMessage.title = conversation.getDraft();
                            eventPushMessage.unreadCount = conversation.getUnreadCount();
                            eventPushMessage.isAt = conversation.isMute();
                            eventPushMessage.isReply = conversation.hasFlag();
                            EventBus.getDefault().post(eventPushMessage);
                        }

                        if (notSaved.size() > 0) {
                            DbManager.getInstance().getImChatHistoryManager().saveMessages(notSaved);
                        }

                        if (conversations.size() > 0) {
                            ConversationManagerImpl conversationManager = (ConversationManagerImpl)
                                    ManagerRegistry.getInstance().getImManager();
                            // Only the manager is updated here; the conversation table is not
                            // written.
                            conversationManager.updateConversations(conversations);
                        }
                    }
                }
            });
        }
    }


    /**
     * Saves the batch's messages and appends the open session's messages to its conversation. Then
     * it posts one push event per touched conversation and passes all of them to the manager.
     */
    private void saveAndNotify(String currentCid, Map<String, ChatConversation> needPushConversation,
                               ConversationManagerImpl conversationManager, List<MessageVo> savedMessages,
                               List<MessageVo> currentConsversation, boolean needSendNoticeEvent) {
        if (savedMessages.size() > 0) {
            DbManager.getInstance().getImChatHistoryManager().saveMessages(savedMessages);
        }

        if (currentConsversation.size() > 0) {
            // Each message in currentConsversation was added together with storing its
            // conversation in needPushConversation under the same sender id, and that id matched
            // currentCid.
            ChatConversation cur = needPushConversation.get(currentCid);
            cur.addMessages(currentCid, currentConsversation);
        }

        if (needPushConversation.size() > 0) {
            List<ChatConversation> toSaveConversations = new ArrayList<>(needPushConversation.size());
            for (ChatConversation newconversation : needPushConversation.values()) {
                toSaveConversations.add(newconversation);
                //推送
                if (!TextUtils.isEmpty(currentCid) && currentCid.equals(newconversation.getSessionId()) &&
                        ForegroundTracker.foreground) {

                } else if (newconversation.getSessionId().equals("10108") && needSendNoticeEvent) {

                } else {
                    EventPushMessage eventPushMessage = new EventPushMessage();
                    eventPushMessage.conversationType = newconversation.getMessageType();
                    eventPushMessage.messageVo = newconversation.getLastMessage();
                    eventPushMessage.title = newconversation.getDraft();
                    eventPushMessage.unreadCount = newconversation.getUnreadCount();
                    eventPushMessage.isAt = newconversation.isMute();
                    eventPushMessage.isReply = newconversation.hasFlag();
                    EventBus.getDefault().post(eventPushMessage);
                }
            }
            // All touched conversations go to the manager, including those for which no push was
            // posted.
            conversationManager.updateConversations(toSaveConversations);
        }
    }

    /**
     * Fetches per-group unread data, each entry holding a message id and a count. The count is
     * copied into the matching stored group message, and the messages are converted to database
     * entities and saved in onNext. Messages missing from the database are skipped.
     */
    public void loadGroupUnread() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                ArrayList<GroupMsgUnreadInfo> unreadGroups = new ArrayList<>();
                if (GroupChatClient.get().getUserOfflineUnreadData(unreadGroups) == 0
                        && unreadGroups.size() > 0) {

                    List<MessageVo> mUnreadGroupMsgs = new ArrayList<>();

                    for (GroupMsgUnreadInfo unreadGroup : unreadGroups) {
                        MessageVo vo = DbManager.getInstance().getImGroupManager().getMessage(unreadGroup.getMsgId());

                        if (vo != null) {
                            vo.unreadCount = unreadGroup.getCount();
                            mUnreadGroupMsgs.add(vo);
                        }
                    }

                    if (mUnreadGroupMsgs.size() > 0) {
                        List<GroupMessage> groupMessages = new ArrayList<>();
                        for (MessageVo vo : mUnreadGroupMsgs) {
                            groupMessages.add(vo.getGroupFromDb());
                        }

                        // At most one onNext is emitted, carrying the whole list.
                        emitter.onNext(groupMessages);
                    }
                }
                emitter.onComplete();
            }
        }).compose(RxTransformers.ioToMainTransformer()).subscribe(new io.reactivex.observers.DisposableObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // The emitted object is the GroupMessage list built above, so the unchecked cast
                // holds.
                saveGroupMessages((List<GroupMessage>) o);
            }


            protected void saveGroupMessages(List<GroupMessage> groupMessages) {
                DbManager.getInstance().getImGroupManager().saveMessageEntities(groupMessages);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

        });
    }

    /**
     * Emits at most one non-empty list of chat records and then always completes. Without a
     * connection it completes without emitting, so loadConversations does nothing.
     */
    private Observable<List<ChatRecord>> fetchChatList() {
        return Observable.create(new ObservableOnSubscribe<List<ChatRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChatRecord>> emitter) throws Exception {

                if (isThereInternetConnection()) {
                    long version = PrefsManager.getInstance().getLong("lastest_chat_version");
                    ArrayList<ChatRecord> chatRecords = new ArrayList<>();
                    LongHolder newVersion = new LongHolder();
                    // The request starts from the version stored in preferences. On a zero return
                    // code the new version is stored even when no records came back, so the next
                    // call continues from there.
                    if (OfflineMsgClient.get().getChatList(version, 20,
                            chatRecords, newVersion) == 0) {
                        PrefsManager.getInstance().
                                putLong("lastest_chat_version", newVersion.getValue());
                        if (chatRecords.size() > 0) {
                            emitter.onNext(chatRecords);
                        }
                    }
                }

                emitter.onComplete();
            }
        });
    }

}
