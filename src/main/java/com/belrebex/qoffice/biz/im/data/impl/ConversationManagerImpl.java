/*
 * Keeps the chat conversations in a concurrent map keyed by session id, mirrors each change into
 * DbManager's conversation store and announces it on EventBus as EventConversationChange, so
 * screens can reload from getConversations. Group and chat settings go to the server through
 * GroupChatClient, OfflineMsgClient or DepartmentGroupCenterClient asynchronously. Their callbacks
 * change the stored GroupVo, member rows or conversation only on code 0, then pass the code to the
 * caller, mostly on the main looper through done, emit or a posted Handler. loadConversationsOnce
 * fills the map from the database, and release or reset empties it and allows another load. Join
 * requests, friend requests, call records and HTTP feedback posts use the same DbManager and login
 * state.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.db.generator.FriendRequest;
import com.belrebex.core.db.generator.SingleEntity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventPushGroupJoin;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.departmentgroup.CreateDepartmentGroupCallback;
import com.belrebex.protocol.departmentgroup.DelDepartmentGroupCallback;
import com.belrebex.protocol.departmentgroup.DepartmentGroupCenterClient;
import com.belrebex.core.exception.AceException;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.protocol.groupchat.AddMembersCallback;
import com.belrebex.protocol.groupchat.DelJoinApplyCallback;
import com.belrebex.protocol.groupchat.ModifyGroupJoinAuthCallback;
import com.belrebex.protocol.groupchat.ModifyGroupJoinOnlyAdminCallback;
import com.belrebex.protocol.groupchat.PassJoinApplyCallback;
import com.belrebex.protocol.groupchat.CreateGroupCallback;
import com.belrebex.protocol.groupchat.DestroyGroupCallback;
import com.belrebex.protocol.groupchat.GetGroupMembersBatchCallback;
import com.belrebex.protocol.groupchat.GetGroupMsgUnreadListCallback;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupchat.JoinGroupCallback;
import com.belrebex.protocol.groupchat.KickoutMembersCallback;
import com.belrebex.protocol.groupchat.ModifyGroupBackMaskCallback;
import com.belrebex.protocol.groupchat.ModifyGroupBidaCallback;
import com.belrebex.protocol.groupchat.ModifyGroupCreatorCallback;
import com.belrebex.protocol.groupchat.ModifyGroupNameCallback;
import com.belrebex.protocol.groupchat.ModifyGroupNoticeCallback;
import com.belrebex.protocol.groupchat.ModifyNickCallback;
import com.belrebex.protocol.groupchat.QuitGroupCallback;
import com.belrebex.protocol.groupchat.SetGroupMuteCallback;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupApplyInfo;
import com.belrebex.protocol.offlinemsg.ClearSingleUnreadMsgCountCallback;
import com.belrebex.protocol.offlinemsg.DelGroupChatCallback;
import com.belrebex.protocol.offlinemsg.DelSingleChatCallback;
import com.belrebex.protocol.offlinemsg.OfflineMsgClient;
import com.belrebex.protocol.offlinemsg.SetGroupTopCallback;
import com.belrebex.protocol.offlinemsg.SetSingleTopCallback;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.session.GroupOperationResult;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;
import com.belrebex.uban.AppUrls;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

/**
 * The chat data manager: keeps the conversations in memory (keyed by chat id), stores them
 * through the im stores of DbManager, loads them through ConversationLoader and runs the group
 * operations through GroupChatClient.
 */
public class ConversationManagerImpl implements ChatDataManager {

    /**
     * Server callbacks write this map as well as screens, hence ConcurrentHashMap; it rejects null
     * keys, so a get or put with a null session id throws NullPointerException.
     */
    private final Map<String, ChatConversation> conversations = new ConcurrentHashMap<>();
    /**
     * Set before the stored conversations are read, so a second call returns at once; only release
     * and reset clear it.
     */
    private volatile boolean loaded;
    /** The chat that is open on screen, or null. */
    private volatile String currentId;
    private volatile int state;

    // ---- conversations in memory ----

    /** Loads the stored conversations once per session, then syncs them with the server. */
    public void loadConversationsOnce() {
        if (loaded) {
            return;
        }
        // The flag is raised before loading. If loading throws, later calls still return early
        // until release clears the flag.
        loaded = true;
        List<ChatConversation> stored = DbManager.getInstance().getImConversationManager().loadConversations();
        if (stored != null) {
            for (ChatConversation conversation : stored) {
                // Stored conversations with the same session id overwrite one another; the last
                // one read wins.
                conversations.put(conversation.getSessionId(), conversation);
            }
        }
        // The server sync runs even when nothing was stored, so a fresh install still fetches its
        // conversations.
        startSync();
    }

    public List<ChatConversation> getConversations() {
        // Copies the values so sorting never touches the map; the order comes from
        // ChatConversation's own Comparable ordering.
        List<ChatConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list);
        return list;
    }

    public MessageStore getMessageStore(String id) {
        // Guards null because ConcurrentHashMap.get(null) throws; any unknown id gives null.
        return id == null ? null : conversations.get(id);
    }

    public MessageStore openMessageStore(String id, String name, int type) {
        ChatConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new ChatConversation(id, type);
            // Only a group (type 2) opened without a name borrows its GroupVo name. For example,
            // openMessageStore("123", "", 2) takes group 123's name if the group manager knows it
            // and otherwise keeps "". A non-numeric id makes group() return null.
            GroupVo group = TextUtils.isEmpty(name) && type == 2 ? group(id) : null;
            conversation.setName(group != null ? group.name : name);
            conversations.put(id, conversation);
        }
        // Set whether the conversation was new or already in memory; closeMessageStore resets it.
        currentId = id;
        return conversation;
    }

    /** Called when the open chat closes. */
    public void closeMessageStore(String id) {
        // Only closing the chat that is currently open clears it, so closing an older screen after
        // a newer one opened keeps the newer id.
        if (id != null && id.equals(currentId)) {
            currentId = null;
        }
    }

    public String getCurrentId() {
        return currentId;
    }

    /** Puts the conversation in memory, saves it and tells the screens. */
    public void updateConversation(ChatConversation conversation, EventConversationChange event) {
        // Memory first, then the database, then the event, so listeners that react by calling
        // getConversations already see the change. A null event becomes a change for this session
        // id.
        conversations.put(conversation.getSessionId(), conversation);
        DbManager.getInstance().getImConversationManager().saveConversation(conversation);
        EventBus.getDefault().post(event != null ? event : new EventConversationChange(conversation.getSessionId()));
    }

    public void refreshConversation(String id) {
        // Unknown ids do nothing; a known one is saved again and announced with its own id.
        ChatConversation conversation = conversations.get(id);
        if (conversation != null) {
            updateConversation(conversation, new EventConversationChange(id));
        }
    }

    public void updateConversations(List<ChatConversation> list) {
        if (list == null) {
            return;
        }
        // Merges into the map, so conversations missing from the list stay. The whole sorted map
        // then replaces the stored table, and one change with a null id is posted rather than one
        // per conversation.
        for (ChatConversation conversation : list) {
            conversations.put(conversation.getSessionId(), conversation);
        }
        DbManager.getInstance().getImConversationManager().replaceConversations(getConversations());
        EventBus.getDefault().post(new EventConversationChange(null));
    }

    /** Removes the chat and its stored messages here, and on the server. */
    public void deleteConversation(String id) {
        // Removed from memory first. An id not in memory skips all stored and server deletes, but
        // the change event below is still posted.
        ChatConversation conversation = conversations.remove(id);
        if (conversation != null) {
            DbManager.getInstance().getImConversationManager().deleteConversation(conversation.getMessageType(), id);
            conversation.clearMessages();
            // All stored messages from time 0 are loaded only to collect their ids for the delete;
            // groups use the group message store, every other type the single one.
            List<MessageVo> stored = conversation.getMessageType() == 2
                    ? DbManager.getInstance().getGroupMessageManager().loadMessagesSince(id, 0)
                    : DbManager.getInstance().getSingleMessageManager().loadMessagesFrom(id, 0);
            if (stored != null) {
                List<Long> ids = new ArrayList<>();
                for (MessageVo vo : stored) {
                    ids.add(vo.messageId);
                }
                if (conversation.getMessageType() == 2) {
                    DbManager.getInstance().getGroupMessageManager().deleteMessages(ids);
                } else {
                    DbManager.getInstance().getSingleMessageManager().deleteMessages(ids);
                }
            }
            // The server calls ignore the result code, so a server failure leaves the local
            // deletion in place. The group branch parses the id as a long and throws
            // NumberFormatException on a non-numeric id.
            if (conversation.getMessageType() == 2) {
                OfflineMsgClient.get().async_delGroupChat(Long.parseLong(id), new DelGroupChatCallback() {
                    @Override
                    protected void process(int code) {
                    }
                });
            } else {
                OfflineMsgClient.get().async_delSingleChat(id, new DelSingleChatCallback() {
                    @Override
                    protected void process(int code) {
                    }
                });
            }
        }
        // Posted whether or not the id was found, so open screens always refresh.
        EventBus.getDefault().post(new EventConversationChange(id));
    }

    public void onMailAccountsEmpty() {
        deleteConversation("3");
    }

    /** Deletes every stored chat message and empties the conversations' previews. */
    public void clearCache() {
        // Wipes every message in both stores. Each conversation stays in the map but loses its
        // cached messages, last message and unread count, then updateConversations rewrites the
        // whole table and posts one list-wide change.
        DbManager.getInstance().getGroupMessageManager().clearMessages();
        DbManager.getInstance().getSingleMessageManager().clearMessages();
        for (ChatConversation conversation : conversations.values()) {
            conversation.clearMessages();
            conversation.updateLastMessage(null);
            conversation.setUnreadCount(0);
        }
        updateConversations(getConversations());
    }

    public void release() {
        // Leaves currentId as it is; reset clears that too.
        conversations.clear();
        loaded = false;
    }

    public void reset() {
        release();
        currentId = null;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Deferred: nothing loads until the Completable is subscribed, and the server time is read at
     * that moment on the subscribing thread. startSync below loads at once on the caller's thread.
     */
    public io.reactivex.Completable syncConversations() {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                ConversationLoader.getInstance().loadConversations(LoginDataManager.getInstance().getServerTime());
            }
        });
    }

    public void startSync() {
        ConversationLoader.getInstance().loadConversations(LoginDataManager.getInstance().getServerTime());
    }

    /**
     * Filters the sorted list, so groups keep the same order as in getConversations.
     */
    public List<ChatConversation> getGroupList() {
        List<ChatConversation> groups = new ArrayList<>();
        for (ChatConversation conversation : getConversations()) {
            if (conversation.getMessageType() == 2) {
                groups.add(conversation);
            }
        }
        return groups;
    }

    public io.reactivex.Observable observeConversation(final String id) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Object>() {
            @Override
            public Object call() {
                ChatConversation conversation = conversations.get(id);
                // An unknown id yields a fresh type-1 conversation that is not added to the map or
                // stored.
                return conversation != null ? conversation : new ChatConversation(id, 1);
            }
        });
    }

    /** Marks a conversation read up to time (its last message): no unread left. */
    public void setSessionTime(String id, int type, long time) {
        // A conversation not yet in memory is created here and, through updateConversation, added
        // to the map and stored.
        ChatConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new ChatConversation(id, type);
        }
        // The unread count is read before it is zeroed so the server is told how many were
        // cleared. For a group the parsed id goes as the group id; otherwise 0 is sent. The result
        // code is ignored.
        int unread = conversation.getUnreadCount();
        conversation.readCursor = time;
        conversation.setUnreadCount(0);
        updateConversation(conversation, null);
        OfflineMsgClient.get().async_clearSingleUnreadMsgCount(id, type == 2 ? Long.parseLong(id) : 0, 0, unread,
                new ClearSingleUnreadMsgCountCallback() {
                    @Override
                    protected void process(int code) {
                    }
                });
    }

    public void saveSession(String id, int type, String name, String content) {
        ChatConversation conversation = conversations.get(id);
        if (conversation == null) {
            // A new conversation is stored even when content is empty; empty content leaves the
            // last message unchanged.
            conversation = new ChatConversation(id, type);
        }
        conversation.setName(name);
        if (!TextUtils.isEmpty(content)) {
            // The preview is a text message stamped with the server time, not a stored message.
            MessageVo last = new MessageVo();
            last.cid = id;
            last.type = MessageVo.TYPE_TXT;
            last.content = content;
            last.sendTime = LoginDataManager.getInstance().getServerTime();
            conversation.updateLastMessage(last);
        }
        updateConversation(conversation, null);
    }

    public void updateSession(String id, int type, String name, String content, DataCallback<Void> callback) {
        // The callback runs synchronously on the caller's thread, right after the save, and always
        // with success.
        saveSession(id, type, name, content);
        if (callback != null) {
            callback.onDataReceived(null);
        }
    }

    public void markGroupRead(String sessionId) {
        ChatConversation conversation = conversations.get(sessionId);
        if (conversation != null) {
            conversation.setUnreadCount(0);
            updateConversation(conversation, null);
        }
        // The database is marked read even when the group is not in memory.
        DbManager.getInstance().getGroupMessageManager().markGroupRead(sessionId);
    }

    public void saveGroupMessage(MessageVo message) {
        DbManager.getInstance().getGroupMessageManager().saveMessage(message);
    }

    /**
     * The stored messages of a chat, or of the message box's comma-separated chats, sent before the
     * given time (0: the newest page), newest first (empty when none).
     */
    public io.reactivex.Observable<List<MessageVo>> queryGroupMessages(final String id, final long before) {
        return Observable.fromCallable(new java.util.concurrent.Callable<List<MessageVo>>() {
            @Override
            public List<MessageVo> call() {
                ChatConversation conversation = conversations.get(id);
                // Only a group already in memory reads the group store with before passed
                // unchanged. Any other id, a group not yet loaded included, is split on commas for
                // the single store, with before 0 widened to Long.MAX_VALUE. For example, "a,b"
                // and 0 query ids [a, b] with no upper time bound.
                List<MessageVo> list = conversation != null && conversation.getMessageType() == 2
                        ? DbManager.getInstance().getGroupMessageManager().loadRecentMessages(id, before)
                        : DbManager.getInstance().getSingleMessageManager().loadMessagesByIdsBefore(
                                java.util.Arrays.asList(id.split(",")), before == 0 ? Long.MAX_VALUE : before);
                return list != null ? list : new ArrayList<MessageVo>();
            }
        });
    }

    // ---- local chat settings (top, mute), kept in the Single table ----

    public SingleEntity getGroupEntity(String id) {
        // Linear scan over every stored row, matching the text column to the id. A null id throws
        // NullPointerException.
        List<SingleEntity> all = DbManager.getInstance().getImMessageStore().loadAll();
        if (all != null) {
            for (SingleEntity entity : all) {
                if (id.equals(entity.getText())) {
                    return entity;
                }
            }
        }
        // done (receive) stays null: on until the user turns it off.
        SingleEntity entity = new SingleEntity(id, false, false, null, null);
        // The new entity is not saved here; it is only stored once a setting is changed through
        // updateChatOptLocal.
        return entity;
    }

    /** The mute flag of a chat (the entity's pinned column), locally and on the conversation. */
    public void updateChatOptLocal(String id, boolean mute) {
        updateChatOptLocal(getGroupEntity(id), mute);
    }

    private void updateChatOptLocal(SingleEntity entity, boolean mute) {
        // The conversation to update is found by the entity's text column, the chat id.
        String id = entity.getText();
        entity.setPinned(mute);
        // The entity is saved even when no conversation is in memory, so the setting survives
        // until the chat is opened.
        DbManager.getInstance().getImMessageStore().saveEntity(entity);
        ChatConversation conversation = conversations.get(id);
        if (conversation != null) {
            conversation.setMute(mute);
            updateConversation(conversation, null);
        }
    }

    public void updateSingleTopLocal(String uid, String name, boolean top) {
        ChatConversation conversation = conversations.get(uid);
        // A chat not in memory is created as a single chat (type 1) with the given name, and
        // updateConversation adds it.
        if (conversation == null) {
            conversation = new ChatConversation(uid, 1);
            conversation.setName(name);
        }
        conversation.setTop(top);
        updateConversation(conversation, null);
    }

    public void updateGroupTopLocal(String gid, boolean top) {
        // Unlike the single-chat version, an unknown group is left alone.
        ChatConversation conversation = conversations.get(gid);
        if (conversation != null) {
            conversation.setTop(top);
            updateConversation(conversation, null);
        }
    }

    /**
     * A chat's mute flag (the entity's pinned column) and receive flag (its done column: off drops
     * the chat's pushes). A group's mute goes to the server first; the callback gets its answer.
     */
    public void setGroupPermissions(final String gid, final boolean isAllMute, final boolean highAuth, final DataCallback<Void> callback) {
        ChatConversation conversation = conversations.get(gid);
        // Only a conversation in memory with type 2 goes to the server, and local flags change
        // only on code 0. Anything else is saved locally and gets 0, or -1 when saving throws a
        // RuntimeException.
        if (conversation != null && conversation.getMessageType() == 2) {
            GroupChatClient.get().async_setGroupMute(Long.parseLong(gid), isAllMute, new SetGroupMuteCallback() {
                @Override
                protected void process(int code) {
                    if (code == 0) {
                        savePermissions(gid, isAllMute, highAuth);
                    }
                    done(code, callback);
                }
            });
            return;
        }
        try {
            savePermissions(gid, isAllMute, highAuth);
        } catch (RuntimeException e) {
            done(-1, callback);
            return;
        }
        done(0, callback);
    }

    /**
     * done is set before updateChatOptLocal so its single saveEntity writes both columns.
     */
    private void savePermissions(String gid, boolean mute, boolean receive) {
        SingleEntity entity = getGroupEntity(gid);
        entity.setDone(receive);
        updateChatOptLocal(entity, mute);
    }

    /** Whether the chat's pushes are received (the receive switch of its settings). */
    public boolean isReceiving(String id) {
        // A null done column counts as receiving; only an explicit FALSE turns pushes off.
        return !Boolean.FALSE.equals(getGroupEntity(id).getDone());
    }

    /**
     * Puts a chat on top or takes it off: at once here, then on the server (setGroupTop for a
     * group, setSingleTop otherwise); a refusal puts it back.
     */
    public void setMemberMute(final String gid, final String name, final boolean top) {
        ChatConversation conversation = conversations.get(gid);
        // A chat missing from memory is treated as a single chat, so it is created locally as type
        // 1 under the given name.
        final boolean group = conversation != null && conversation.getMessageType() == 2;
        if (group) {
            updateGroupTopLocal(gid, top);
            OfflineMsgClient.get().async_setGroupTop(Long.parseLong(gid), uid(), top, new SetGroupTopCallback() {
                @Override
                protected void process(int code) {
                    // Any non-zero code reverses the optimistic change by applying the opposite
                    // flag.
                    if (code != 0) {
                        updateGroupTopLocal(gid, !top);
                    }
                }
            });
        } else {
            updateSingleTopLocal(gid, name, top);
            OfflineMsgClient.get().async_setSingleTop(uid(), gid, top, new SetSingleTopCallback() {
                @Override
                protected void process(int code) {
                    if (code != 0) {
                        updateSingleTopLocal(gid, name, !top);
                    }
                }
            });
        }
    }

    /** Mutes a group's notifications: on the server (setGroupMute), then here. */
    public void setGroupSilent(final String gid, final boolean silent) {
        GroupChatClient.get().async_setGroupMute(Long.parseLong(gid), silent, new SetGroupMuteCallback() {
            @Override
            protected void process(int code) {
                // Nothing changes locally unless the server accepts. There is no callback, so a
                // refusal is silent to the caller.
                if (code == 0) {
                    updateChatOptLocal(gid, silent);
                }
            }
        });
    }

    public io.reactivex.Observable<Boolean> setGroupTop(final long gid, final boolean top) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Local only; no server call, and the result is always true.
                updateGroupTopLocal(String.valueOf(gid), top);
                return true;
            }
        });
    }

    public io.reactivex.Observable<Boolean> setGroupRemind(final long gid, final boolean remind) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The remind switch is stored inverted as the mute flag: remind true saves mute
                // false.
                updateChatOptLocal(String.valueOf(gid), !remind);
                return true;
            }
        });
    }

    // ---- groups ----

    private static String uid() {
        return LoginDataManager.getInstance().getUid();
    }

    private static GroupVo group(String gid) {
        try {
            // Only a non-numeric id is absorbed into null; the group manager's own result, null
            // included, passes through.
            return ManagerRegistry.getInstance().getGroupManager().getGroup(Long.parseLong(gid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public boolean hasGroup(String sessionId) {
        return group(sessionId) != null;
    }

    public boolean isSameGroup(String sessionId, String other) {
        // True only when both ids are equal and non-null and the group is known locally.
        return sessionId != null && sessionId.equals(other) && hasGroup(sessionId);
    }

    public boolean isGroupOwner(String groupId) {
        GroupVo group = group(groupId);
        // Compares the stored creator id with the logged-in uid; an unknown group is never owned.
        return group != null && uid().equals(group.createId);
    }

    public boolean isGroupMember(long uid, long sessionId) {
        for (GroupMemberVo member : storedMembers(sessionId)) {
            // The numeric uid is compared in string form with the stored member uid, so "0042" in
            // the store would not match 42.
            if (String.valueOf(uid).equals(member.uid)) {
                return true;
            }
        }
        return false;
    }

    public io.reactivex.Observable<String> getGroupName(final String gid) {
        return Observable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() {
                GroupVo group = group(gid);
                // Empty string when the group or its name is unknown, so subscribers never receive
                // null.
                return group != null && group.name != null ? group.name : "";
            }
        });
    }

    public io.reactivex.Observable<String> getGroupAvatar(final String gid) {
        return Observable.fromCallable(new java.util.concurrent.Callable<String>() {
            @Override
            public String call() {
                // The conversation keeps its avatar url in the field that getName() returns.
                ChatConversation conversation = conversations.get(gid);
                return conversation != null && conversation.getName() != null ? conversation.getName() : "";
            }
        });
    }

    /**
     * On a join-apply notice: fetches the join requests of each of my groups and stores them, the
     * table then holding exactly those; a request not stored before is posted as EventPushGroupJoin
     * (its notification).
     */
    public io.reactivex.Observable observeGroups() {
        return Observable.fromCallable(() -> {
            // blockingFirst waits on the stored join requests inside this callable. The callable
            // runs on the io scheduler through ioTransformer, not the main thread.
            List<JoinGroupEntity> stored = observeJoinGroups().blockingFirst();
            java.util.Set<String> known = new java.util.HashSet<>();
            for (JoinGroupEntity entity : stored) {
                // A request is identified by group id and uid, so one whose status changed but
                // whose pair was already stored is not announced again.
                known.add(entity.getGroupId() + "/" + entity.getUid());
            }
            List<JoinGroupEntity> requests = new ArrayList<>();
            for (GroupVo group : ManagerRegistry.getInstance().getGroupManager().getGroups()) {
                ArrayList<JoinGroupApplyInfo> infos = new ArrayList<>();
                // checkJoinApply is a synchronous call that fills infos; the LongHolder it also
                // fills is not read.
                GroupChatClient.get().checkJoinApply(group.cid, new LongHolder(), infos);
                for (JoinGroupApplyInfo info : infos) {
                    JoinGroupEntity entity = new JoinGroupEntity(info.getGroupId(), info.getType(), info.getStatus(),
                            info.getUid(), info.getName(), info.getSrcUid(), info.getSrcName(), info.getGroupName(),
                            info.getCreateTime(), info.getOptTime());
                    requests.add(entity);
                    // For example, with 5/u1 stored and 5/u1 plus 5/u2 fetched, only 5/u2 posts
                    // EventPushGroupJoin, and both are saved.
                    if (!known.contains(entity.getGroupId() + "/" + entity.getUid())) {
                        EventBus.getDefault().post(new EventPushGroupJoin(entity));
                    }
                }
            }
            DbManager.getInstance().getJoinGroupCache().saveJoinGroups(requests);
            return requests;
        }).compose(RxTransformers.<List<JoinGroupEntity>>ioTransformer());
    }

    public void refreshGroup(String gid) {
        GroupVo group = group(gid);
        ChatConversation conversation = conversations.get(gid);
        // Needs both the stored group and a conversation in memory; otherwise nothing is updated
        // or posted.
        if (group != null && conversation != null) {
            conversation.fromGroup(group);
            updateConversation(conversation, new EventConversationChange(gid));
        }
    }

    public void refreshGroups() {
        for (ChatConversation conversation : getGroupList()) {
            refreshGroup(conversation.getSessionId());
        }
    }

    public void deleteGroup(String gid) {
        // Conversation and messages are removed first, then the group row and its member rows. A
        // non-numeric gid throws before the group rows are touched.
        deleteConversation(gid);
        DbManager.getInstance().getGroupStore().deleteGroup(Long.parseLong(gid));
        DbManager.getInstance().getGroupMemberStore().clearGroupMembers(Long.parseLong(gid));
    }

    public void deleteGroups(List<String> groupIds) {
        if (groupIds != null) {
            for (String gid : groupIds) {
                deleteGroup(gid);
            }
        }
    }

    public String findGroupId(String gid, String uid) {
        // Returns the stored member name of uid in that group, or null when the member is not
        // stored.
        for (GroupMemberVo member : storedMembers(Long.parseLong(gid))) {
            if (uid.equals(member.uid)) {
                return member.name;
            }
        }
        return null;
    }

    /** The stored members of a group (none stored: empty). */
    private static List<GroupMemberVo> storedMembers(long gid) {
        List<GroupMemberVo> members = DbManager.getInstance().getGroupMemberStore().loadGroupMembers(gid);
        return members != null ? members : new ArrayList<GroupMemberVo>();
    }

    public void updateGroupAlias(String gid, String uid, String name) {
        List<GroupMemberVo> members = storedMembers(Long.parseLong(gid));
        // Every matching row is renamed and saved one at a time; no match changes nothing.
        for (GroupMemberVo member : members) {
            if (uid.equals(member.uid)) {
                member.name = name;
                DbManager.getInstance().getGroupMemberStore().saveGroupMembers(Collections.singletonList(member));
            }
        }
    }

    public void updateMemberState(long gid, String uid, boolean enabled) {
        List<GroupMemberVo> members = storedMembers(gid);
        // Same pattern as updateGroupAlias, applied to the member's active flag.
        for (GroupMemberVo member : members) {
            if (uid.equals(member.uid)) {
                member.isActive = enabled;
                DbManager.getInstance().getGroupMemberStore().saveGroupMembers(Collections.singletonList(member));
            }
        }
    }

    /** Group members from the database, or from the server when none are stored. */
    public void loadGroupMembers(final String gid, final DataCallback<List<GroupMemberVo>> callback) {
        // A non-numeric gid throws here. Stored members reach the callback synchronously on the
        // caller's thread, while server results are posted to the main thread.
        final long cid = Long.parseLong(gid);
        List<GroupMemberVo> stored = DbManager.getInstance().getGroupMemberStore().loadGroupMembers(cid);
        // An empty stored list counts as none, so a group with no stored rows always goes to the
        // server.
        if (stored != null && !stored.isEmpty()) {
            callback.onDataReceived(stored);
            return;
        }
        final List<GroupMemberVo> fetched = new ArrayList<>();
        fetchMembers(cid, fetched, callback);
    }

    private void fetchMembers(final long cid, final List<GroupMemberVo> fetched, final DataCallback<List<GroupMemberVo>> callback) {
        // The offset is the count fetched so far, so each page appends. For example, a first page
        // of 50 with hasMore asks again from offset 50.
        GroupChatClient.get().async_getGroupMembersBatch(cid, uid(), fetched.size(), 0, new GetGroupMembersBatchCallback() {
            @Override
            protected void process(int rescode, ArrayList<GroupUser> users, boolean hasMore) {
                if (rescode != 0) {
                    // An error on any page drops the pages already fetched; nothing is stored.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onException(rescode, null));
                    return;
                }
                if (users != null) {
                    for (GroupUser user : users) {
                        fetched.add(new GroupMemberVo().setFromNet(cid, user));
                    }
                }
                // Stops on a null or empty page even when hasMore is set, so a server that keeps
                // saying hasMore cannot loop forever.
                if (hasMore && users != null && !users.isEmpty()) {
                    fetchMembers(cid, fetched, callback);
                } else {
                    // The gathered list replaces the group's stored members as a whole.
                    DbManager.getInstance().getGroupMemberStore().replaceGroupMembers(cid, fetched);
                    // The screens that ask draw the members, so they get them on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onDataReceived(fetched));
                }
            }
        });
    }

    public void loadAllGroupMembers(String groupId, DataCallback<List<GroupMemberVo>> callback) {
        loadGroupMembers(groupId, callback);
    }

    public void loadGroupUsers(String gid, final DataCallback<List<UserVo>> callback) {
        // Each member's uid is parsed as a long, so a non-numeric uid throws inside the callback.
        // Members without a contact record become a bare UserVo with their group name.
        loadGroupMembers(gid, new DataCallback<List<GroupMemberVo>>() {
            @Override
            public void onDataReceived(List<GroupMemberVo> data) {
                List<UserVo> users = new ArrayList<>();
                for (GroupMemberVo member : data) {
                    // the contact record when there is one: pickers need its phone and email
                    UserVo user = DbManager.getInstance().getContactManager().getUserByUid(Long.parseLong(member.uid));
                    users.add(user != null ? user : new UserVo(Long.parseLong(member.uid), member.name));
                }
                callback.onDataReceived(users);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                callback.onException(errorCode, errorMsg);
            }
        });
    }

    /**
     * Who has read a group message: the members, each marked read unless the server lists it among
     * the message's unread members, and whether the message also went out by SMS.
     */
    public void fetchGroupOperation(final String gid, final long messageId, final DataCallback<GroupOperationResult> callback) {
        // Reuses loadGroupMembers, so the member list may come from the database while the unread
        // list always comes from the server.
        loadGroupMembers(gid, new DataCallback<List<GroupMemberVo>>() {
            @Override
            public void onDataReceived(final List<GroupMemberVo> members) {
                GroupChatClient.get().async_getGroupMsgUnreadList(Long.parseLong(gid), messageId, new GetGroupMsgUnreadListCallback() {
                    @Override
                    protected void process(int rescode, ArrayList<String> unread, boolean hasMore) {
                        if (rescode != 0) {
                            new Handler(Looper.getMainLooper()).post(() -> callback.onException(rescode, null));
                            return;
                        }
                        List<GroupMemberVo> result = new ArrayList<>();
                        for (GroupMemberVo member : members) {
                            // The logged-in user is left out of the read list.
                            if (member.uid.equals(uid())) {
                                continue;
                            }
                            // With no unread list every member counts as read. The flag is set on
                            // the member objects that loadGroupMembers returned.
                            member.isRead = unread == null || !unread.contains(member.uid);
                            result.add(member);
                        }
                        GroupOperationResult operation = new GroupOperationResult();
                        operation.members = result;
                        ChatConversation conversation = conversations.get(gid);
                        // The SMS flag is found only if the message is in the conversation held in
                        // memory; otherwise isMsm is false.
                        MessageVo message = conversation != null ? conversation.findMessage(messageId) : null;
                        operation.isMsm = message != null && message.isMsmSend;
                        new Handler(Looper.getMainLooper()).post(() -> callback.onDataReceived(operation));
                    }
                });
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                callback.onException(errorCode, errorMsg);
            }
        });
    }

    private static ArrayList<GroupUser> toGroupUsers(List<UserVo> users, ArrayList<String> ids) {
        // Fills ids as a side effect, in the same order as the returned GroupUser list; both go to
        // the server together.
        ArrayList<GroupUser> groupUsers = new ArrayList<>();
        for (UserVo user : users) {
            GroupUser groupUser = new GroupUser();
            groupUser.setUserId(String.valueOf(user.uid));
            groupUser.setUserName(user.name);
            groupUsers.add(groupUser);
            ids.add(String.valueOf(user.uid));
        }
        return groupUsers;
    }

    /** Creates a group with the given users on the server; the callback gets the new group id. */
    public void createGroupWithUsers(List<UserVo> userList, String title, int type, final DataCallback<String> callback) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<GroupUser> users = toGroupUsers(userList, ids);
        GroupChatClient.get().async_createGroup(title, users, type, ids, new CreateGroupCallback() {
            @Override
            protected void process(int rescode, long groupId, String groupName) {
                if (rescode == 0) {
                    // Only the conversation is created locally; the group record itself is not
                    // stored here.
                    ChatConversation conversation = new ChatConversation(String.valueOf(groupId), 2);
                    conversation.setName(groupName);
                    updateConversation(conversation, null);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onDataReceived(String.valueOf(groupId)));
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onException(rescode, null));
                }
            }
        });
    }

    /**
     * Joins a group found by QR code or link: the inviter's id and the invite token go with the
     * request; 629 and 630 mean the request waits for approval.
     */
    public void joinGroup(final GroupVo group, String inviterId, String token, final DataCallback<Void> callback) {
        GroupChatClient.get().async_joinGroup(group.cid, inviterId, LoginDataManager.getInstance().getUserId(), token, new JoinGroupCallback() {
            @Override
            protected void process(int rescode) {
                if (rescode == 0) {
                    ChatConversation conversation = new ChatConversation(String.valueOf(group.cid), 2);
                    conversation.fromGroup(group);
                    updateConversation(conversation, null);
                }
                // Any non-zero code, the waiting codes included, reaches the callback's
                // onException through done.
                done(rescode, callback);
            }
        });
    }

    /** Creates the group of a department (org id, department id); the callback gets the group id. */
    public void createGroup(long orgId, long departmentId, final DataCallback<Long> callback) {
        // Unlike done, the callback is called directly on whatever thread the client answers on.
        DepartmentGroupCenterClient.get().async_createDepartmentGroup(orgId, departmentId, new CreateDepartmentGroupCallback() {
            @Override
            protected void process(int code, long groupFid, long groupId) {
                if (code == 0) {
                    callback.onDataReceived(groupId);
                } else {
                    callback.onException(code, null);
                }
            }
        });
    }

    /** Removes the group of a department; the callback gets the server's error count. */
    public void removeDepartmentGroup(long orgId, long departmentId, final DataCallback<Long> callback) {
        // The callback is not moved to the main thread either.
        DepartmentGroupCenterClient.get().async_delDepartmentGroup(orgId, departmentId, new DelDepartmentGroupCallback() {
            @Override
            protected void process(int code, long errorCount) {
                if (code == 0) {
                    callback.onDataReceived(errorCount);
                } else {
                    callback.onException(code, null);
                }
            }
        });
    }

    /** Joins a group found by its id (type is the way it was found). */
    public void joinGroup(long type, final long sessionId, final DataCallback<Long> callback) {
        // The current user's uid goes where the other joinGroup passes the inviter, with an empty
        // token. The answer is delivered on the client's thread.
        GroupChatClient.get().async_joinGroup(sessionId, uid(), LoginDataManager.getInstance().getUserId(), "", new JoinGroupCallback() {
            @Override
            protected void process(int rescode) {
                if (rescode == 0) {
                    callback.onDataReceived(sessionId);
                } else {
                    callback.onException(rescode, null);
                }
            }
        });
    }

    public void addGroupMembers(long sessionId, List<UserVo> voList, final DataCallback<Void> callback) {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<GroupUser> users = toGroupUsers(voList, ids);
        // Nothing changes locally on success; stored members are updated only by a later fetch.
        GroupChatClient.get().async_addMembers(sessionId, users, ids, new AddMembersCallback() {
            @Override
            protected void process(int rescode) {
                done(rescode, callback);
            }
        });
    }

    public void removeGroupMembers(final long sessionId, List<GroupMemberVo> vos, final DataCallback<Void> callback) {
        final ArrayList<String> ids = new ArrayList<>();
        for (GroupMemberVo vo : vos) {
            ids.add(vo.uid);
        }
        GroupChatClient.get().async_kickoutMembers(sessionId, ids, new KickoutMembersCallback() {
            @Override
            protected void process(int rescode) {
                // On success the removed rows are deleted and the cached group adjusted.
                // memberCount drops by the number of ids sent, not by the number of members
                // actually found.
                if (rescode == 0) {
                    DbManager.getInstance().getGroupMemberStore().deleteGroupMembers(sessionId, ids);
                    GroupVo group = group(String.valueOf(sessionId));
                    if (group != null) {
                        group.memberCount -= ids.size();
                        // Walks backwards so removals never shift the indexes still to visit. For
                        // example, members [a, b, c] with ids [a, c]: i=2 removes c, i=1 keeps b,
                        // i=0 removes a, leaving [b].
                        for (int i = group.members != null ? group.members.size() - 1 : -1; i >= 0; i--) {
                            if (ids.contains(group.members.get(i).getUserId())) {
                                group.members.remove(i);
                            }
                        }
                        DbManager.getInstance().getGroupStore().saveGroup(group);
                    }
                    EventConversationChange event = new EventConversationChange(String.valueOf(sessionId));
                    // Screens read the removed ids from the event.
                    event.kickoutMemberIdList = ids;
                    EventBus.getDefault().post(event);
                }
                done(rescode, callback);
            }
        });
    }

    /** Changes the group's name on the server. */
    public void updateGroupTitle(final long gid, final String name, final DataCallback<Void> callback) {
        GroupChatClient.get().async_modifyGroupName(gid, name, new ModifyGroupNameCallback() {
            @Override
            protected void process(int rescode) {
                if (rescode == 0) {
                    GroupVo group = group(String.valueOf(gid));
                    if (group != null) {
                        group.name = name;
                        // The pinyin is recomputed so it stays in step with the new name.
                        group.pinyin = PinyinUtil.toPinyin(name);
                        DbManager.getInstance().getGroupStore().saveGroup(group);
                    }
                    EventConversationChange event = new EventConversationChange(String.valueOf(gid));
                    event.isModifyName = true;
                    ChatConversation conversation = conversations.get(String.valueOf(gid));
                    // Either way exactly one event with isModifyName is posted: through
                    // updateConversation when the chat is in memory, directly otherwise.
                    if (conversation != null) {
                        conversation.setName(name);
                        updateConversation(conversation, event);
                    } else {
                        EventBus.getDefault().post(event);
                    }
                }
                done(rescode, callback);
            }
        });
    }

    /** Sets my nick in the group (ModifyNickActivity). */
    public void updateGroupNotice(final long sessionId, final String nick, final DataCallback<Void> callback) {
        GroupChatClient.get().async_modifyNick(sessionId, nick, new ModifyNickCallback() {
            @Override
            protected void process(int rescode) {
                if (rescode == 0) {
                    // Renames the logged-in user's own member row; if that row is not stored,
                    // nothing local changes.
                    updateGroupAlias(String.valueOf(sessionId), uid(), nick);
                }
                done(rescode, callback);
            }
        });
    }

    public void updateGroupMember(long gid, String uid, String name, DataCallback<Void> callback) {
        // The uid is not passed on; name becomes the logged-in user's own nick in the group.
        updateGroupNotice(gid, name, callback);
    }

    /** Sets the group notice (GroupNoticeActivity). */
    public void changeGroupOwner(long gid, String notice, final DataCallback<Void> callback) {
        GroupChatClient.get().async_modifyGroupNotice(gid, notice, new ModifyGroupNoticeCallback() {
            @Override
            protected void process(int rescode) {
                // The group is looked up before the code is checked, but only a success with a
                // known group is written back.
                GroupVo group = group(String.valueOf(gid));
                if (rescode == 0 && group != null) {
                    group.notice = notice;
                    DbManager.getInstance().getGroupStore().saveGroup(group);
                }
                done(rescode, callback);
            }
        });
    }

    public void setGroupPublic(long sessionId, boolean isPublic, final DataCallback<Void> callback) {
        // isPublic goes to the server as the mute flag of async_setGroupMute; nothing changes
        // locally.
        GroupChatClient.get().async_setGroupMute(sessionId, isPublic, new SetGroupMuteCallback() {
            @Override
            protected void process(int rescode) {
                done(rescode, callback);
            }
        });
    }

    public void quitGroup(final String gid, final DataCallback<Void> callback) {
        GroupChatClient.get().async_quitGroup(Long.parseLong(gid), new QuitGroupCallback() {
            @Override
            protected void process(int code) {
                // Local data is dropped only after the server accepts, then the callback is told.
                if (code == 0) {
                    deleteGroup(gid);
                }
                done(code, callback);
            }
        });
    }

    public void dismissGroup(final String gid, final DataCallback<Void> callback) {
        GroupChatClient.get().async_destroyGroup(Long.parseLong(gid), new DestroyGroupCallback() {
            @Override
            protected void process(int code) {
                if (code == 0) {
                    deleteGroup(gid);
                }
                done(code, callback);
            }
        });
    }

    public io.reactivex.Observable<Boolean> modifyGroup(final long gid, final String name) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Synchronous call on the subscribing thread: true on code 0, and the local name
                // is not updated.
                return GroupChatClient.get().modifyGroupName(gid, name) == 0;
            }
        });
    }

    public void updateGroupInfo(GroupVo vo, String title, String pic, DataCallback<Void> callback) {
        // Only the title is sent, through updateGroupTitle; the callback gets that call's result.
        updateGroupTitle(vo.cid, title, callback);
    }

    /** Allows or forbids urgent (bida) messages in the group. */
    public void setGroupOption(long sessionId, boolean enabled, final DataCallback<Void> callback) {
        GroupChatClient.get().async_modifyGroupBida(sessionId, enabled, new ModifyGroupBidaCallback() {
            @Override
            protected void process(int rescode) {
                GroupVo group = group(String.valueOf(sessionId));
                if (rescode == 0 && group != null) {
                    group.canSendBida = enabled;
                    DbManager.getInstance().getGroupStore().saveGroup(group);
                }
                done(rescode, callback);
            }
        });
    }

    /** Sets the chat background of a conversation. */
    public void setGroupValue(String gid, String value) {
        ChatConversation conversation = conversations.get(gid);
        // Local only, and only for a conversation already in memory.
        if (conversation != null) {
            conversation.setChatBackground(value);
            updateConversation(conversation, null);
        }
    }

    /** Turns the background mask of the group's circle on or off. */
    public void setBackMask(long gid, boolean mask, final DataCallback<Void> callback) {
        GroupChatClient.get().async_modifyGroupBackMask(gid, mask, new ModifyGroupBackMaskCallback() {
            @Override
            protected void process(int rescode) {
                // The cached group takes the new mask only on success and when it is known
                // locally.
                GroupVo group = group(String.valueOf(gid));
                if (rescode == 0 && group != null) {
                    group.backMask = mask;
                    DbManager.getInstance().getGroupStore().saveGroup(group);
                }
                done(rescode, callback);
            }
        });
    }

    /** Hands the group over to another member. */
    public void transferGroupCreator(final long gid, final String uid, String name, final DataCallback<Void> callback) {
        GroupChatClient.get().async_modifyGroupCreator(gid, uid, new ModifyGroupCreatorCallback() {
            @Override
            protected void process(int rescode) {
                if (rescode == 0) {
                    GroupVo group = group(String.valueOf(gid));
                    if (group != null) {
                        // The new creator is recorded, so isGroupOwner turns false for the
                        // previous owner.
                        group.createId = uid;
                        DbManager.getInstance().getGroupStore().saveGroup(group);
                    }
                    EventConversationChange event = new EventConversationChange(String.valueOf(gid));
                    event.isModifyCreator = true;
                    EventBus.getDefault().post(event);
                }
                done(rescode, callback);
            }
        });
    }

    /** Whether the chat is hidden from the chat lists (its stored setting). */
    public boolean isHidden(String id) {
        Boolean hidden = getGroupEntity(id).getHidden();
        // A null stored value counts as not hidden.
        return hidden != null && hidden;
    }

    /** System and assistant senders have no profile to open. */
    public boolean isSpecialUser(String uid) {
        return CoreHelper.isInternalId(uid);
    }

    private static void done(int code, DataCallback<Void> callback) {
        // A null callback is skipped, so fire-and-forget callers may pass null.
        if (callback == null) {
            return;
        }
        // The callbacks draw on their screens, so they get the answer on the main thread.
        if (code == 0) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onDataReceived(null));
        } else {
            new Handler(Looper.getMainLooper()).post(() -> callback.onException(code, null));
        }
    }

    // ---- join requests, friend requests, call records ----

    /**
     * Runs a group call that answers with a code, as an Observable of true or an AceException,
     * delivered on the main thread (the screens redraw in it).
     */
    private interface GroupCall {
        void send(ObservableEmitter<Boolean> emitter);
    }

    private static Observable<Boolean> groupCall(final GroupCall call) {
        // Each subscription runs send again and so issues a new server request. send runs on the
        // subscribing thread; observeOn moves only the results to the main thread.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                call.send(emitter);
            }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private static void emit(ObservableEmitter<Boolean> emitter, int code) {
        if (code == 0) {
            // Success emits a single true and completes; any non-zero code becomes an AceException
            // carrying that code.
            emitter.onNext(true);
            emitter.onComplete();
        } else {
            emitter.onError(new AceException(code));
        }
    }

    /** Lets a member in who asked to join; the request is stored as passed. */
    public Observable<Boolean> approveJoinGroup(final JoinGroupEntity entity) {
        return groupCall(new GroupCall() {
            @Override
            public void send(final ObservableEmitter<Boolean> emitter) {
                GroupChatClient.get().async_passJoinApply(entity.getGroupId(), entity.getUid(), new PassJoinApplyCallback() {
                    @Override
                    protected void process(int code, long id) {
                        // The cache entry is rewritten with status 1 only on success; on failure
                        // it keeps its old status.
                        if (code == 0) {
                            entity.setStatus(1);
                            DbManager.getInstance().getJoinGroupCache().saveJoinGroup(entity);
                        }
                        emit(emitter, code);
                    }
                });
            }
        });
    }

    /** Deletes a join request on the server and locally. */
    public Observable<Boolean> deleteJoinGroup(final long groupId, final String uid) {
        return groupCall(new GroupCall() {
            @Override
            public void send(final ObservableEmitter<Boolean> emitter) {
                GroupChatClient.get().async_delJoinApply(groupId, uid, new DelJoinApplyCallback() {
                    @Override
                    protected void process(int rescode, long num) {
                        if (rescode == 0) {
                            // Removed locally only when the server succeeds, so a failed delete
                            // keeps the request listed.
                            DbManager.getInstance().getJoinGroupCache().removeJoinGroup(groupId, uid);
                        }
                        emit(emitter, rescode);
                    }
                });
            }
        });
    }

    /** Whether joining the group needs the owner's approval. */
    public Observable<Boolean> setJoinAuth(final long gid, final boolean auth) {
        return groupCall(new GroupCall() {
            @Override
            public void send(final ObservableEmitter<Boolean> emitter) {
                GroupChatClient.get().async_modifyGroupJoinAuth(gid, auth, new ModifyGroupJoinAuthCallback() {
                    @Override
                    protected void process(int rescode) {
                        // The cached group is updated only on success and only if it is known
                        // locally.
                        GroupVo group = group(String.valueOf(gid));
                        if (rescode == 0 && group != null) {
                            group.joinAuth = auth;
                            DbManager.getInstance().getGroupStore().saveGroup(group);
                        }
                        emit(emitter, rescode);
                    }
                });
            }
        });
    }

    /** Whether only admins may bring members in. */
    public Observable<Boolean> setJoinOnlyAdmin(final long gid, final boolean onlyAdmin) {
        return groupCall(new GroupCall() {
            @Override
            public void send(final ObservableEmitter<Boolean> emitter) {
                GroupChatClient.get().async_modifyGroupJoinOnlyAdmin(gid, onlyAdmin, new ModifyGroupJoinOnlyAdminCallback() {
                    @Override
                    protected void process(int rescode) {
                        // Same rule as setJoinAuth: a failure or an unknown group leaves the cache
                        // unchanged.
                        GroupVo group = group(String.valueOf(gid));
                        if (rescode == 0 && group != null) {
                            group.joinOnlyAdmin = onlyAdmin;
                            DbManager.getInstance().getGroupStore().saveGroup(group);
                        }
                        emit(emitter, rescode);
                    }
                });
            }
        });
    }

    public io.reactivex.Observable<List<JoinGroupEntity>> observeJoinGroups() {
        // Reads the stored join requests; observeGroups compares against this list to find new
        // ones.
        return DbManager.getInstance().getJoinGroupCache().loadJoinGroups();
    }

    public io.reactivex.Observable<Boolean> saveJoinGroup(final JoinGroupEntity entity) {
        return Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Deferred until subscribed, and runs on the subscribing thread.
                DbManager.getInstance().getJoinGroupCache().saveJoinGroup(entity);
                return true;
            }
        });
    }

    public void saveFriendRequest(FriendRequest request) {
        // insertOrReplace overwrites an existing row with the same key.
        DbManager.getInstance().getDaoSession().getFriendReqEntityDao().insertOrReplace(request);
    }

    public void saveCallRecord(PhoneRecordVo vo) {
        DbManager.getInstance().getPhoneRecordManager().replaceRecords(Collections.singletonList(vo), false, true);
    }

    // ---- feedback and reports (HTTP, on the host the settings give AppUrls.HOST) ----

    /** The signed query that identifies the user to the file host, as the upload requests send it. */
    private static String feedbackUrl(String path) {
        // The login values are appended without URL encoding. For example,
        // feedbackUrl("feedback/upload") gives AppUrls.HOST +
        // "feedback/upload?uid=…&ts=…&token=…".
        LoginDataManager login = LoginDataManager.getInstance();
        return AppUrls.HOST + path + "?uid=" + login.getUid() + "&ts=" + login.getLoginTimestamp()
                + "&token=" + login.getSignedToken();
    }

    private static String post(RequestParams params) throws Exception {
        try {
            // postSync declares Throwable. Exceptions pass through unchanged and any other
            // Throwable is wrapped, so callers that throw only Exception, such as a Callable, can
            // use it.
            return x.http().postSync(params, String.class);
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            throw new Exception(t);
        }
    }

    public Observable<String> uploadFeedbackImage(final String path) {
        // The file is sent as a multipart body field named "file". The upload runs on an io thread
        // and the reply arrives on the main thread.
        return Observable.fromCallable(() -> {
            RequestParams params = new RequestParams(feedbackUrl("feedback/upload"));
            params.addBodyParameter("file", new java.io.File(path));
            return post(params);
        }).compose(RxTransformers.<String>ioToMainTransformer());
    }

    public Observable<String> sendFeedback(final String json) {
        return Observable.fromCallable(() -> {
            // The JSON string is sent as the raw body; nothing is validated here.
            RequestParams params = new RequestParams(feedbackUrl("feedback/submit"));
            params.addHeader("Content-Type", "application/json");
            params.setBodyContent(json);
            return post(params);
        }).compose(RxTransformers.<String>ioToMainTransformer());
    }

    /** A report is feedback of type 2 whose extra names the chat and the reason. */
    public void submitReport(String cid, int type, String reason, String content, final DataCallback<Void> callback) {
        // The report is posted as {"content": …, "extra": {"cid": …, "chatType": …, "reason": …},
        // "type": 2}; key order is not fixed because HashMaps are used.
        Map<String, Object> extra = new java.util.HashMap<>();
        extra.put("cid", cid);
        extra.put("chatType", type);
        extra.put("reason", reason);
        Map<String, Object> report = new java.util.HashMap<>();
        report.put("content", content);
        report.put("extra", extra);
        report.put("type", 2);
        sendFeedback(new Gson().toJson(report)).subscribe(reply -> {
            JSONObject object = new JSONObject(reply);
            // Only a reply whose code field is 200 counts as success. Otherwise its code and msg
            // go to onException, and a missing code reads as 0.
            if (object.optInt("code") == 200) {
                callback.onDataReceived(null);
            } else {
                callback.onException(object.optInt("code"), object.optString("msg"));
            }
        }, e -> callback.onException(-1, e.getMessage()));
    }
}
