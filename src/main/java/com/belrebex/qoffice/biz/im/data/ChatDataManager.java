/*
 * Declares the chat data layer behind the message list: conversations, groups, group members, join
 * requests, sessions, friend requests, call records and feedback. Each conversation's messages sit
 * behind a MessageStore, which getMessageStore or openMessageStore hands out by conversation id.
 * Results come back in one of two ways: through a DataCallback, or as a reactive Observable or
 * Completable that the caller must subscribe to. Group ids are passed as a String in some methods
 * and as a long in others, so a caller holding one form must convert it before calling.
 */
package com.belrebex.qoffice.biz.im.data;

import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.db.generator.FriendRequest;
import com.belrebex.core.db.generator.SingleEntity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.session.GroupOperationResult;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import java.util.List;

/**
 * 聊天数据管理器接口。
 */
public interface ChatDataManager {

    void release();

    void reset();

    void setState(int state);

    /**
     * Looks up the message store for a conversation id; openMessageStore below also takes the
     * conversation's display name and int type.
     */
    MessageStore getMessageStore(String id);

    MessageStore openMessageStore(String id, String name, int type);

    String getCurrentId();

    void deleteConversation(String id);

    /** The last mail account is gone: the mail entry (session "3") leaves the message list. */
    void onMailAccountsEmpty();

    void refreshGroup(String gid);

    void refreshGroups();

    /**
     * A Completable carries no value, so subscribers learn only that the sync finished or failed,
     * not what changed.
     */
    io.reactivex.Completable syncConversations();

    List<ChatConversation> getGroupList();

    boolean isGroupOwner(String groupId);

    void loadAllGroupMembers(String groupId, DataCallback<List<GroupMemberVo>> callback);

    /**
     * The new group's id comes back as a String through the callback, while createGroup further
     * down reports a Long.
     */
    void createGroupWithUsers(List<UserVo> userList, String title, int type, DataCallback<String> callback);

    /**
     * Takes the group id as a long and the new owner's uid; transferGroupCreator below takes the
     * same pair plus a name.
     */
    void changeGroupOwner(long gid, String uid, DataCallback<Void> callback);

    /**
     * Deletes a list of groups in one call; deleteGroup handles a single String id.
     */
    void deleteGroups(List<String> groupIds);

    void updateGroupAlias(String gid,String uid,String name);

    void updateGroupMember(long gid, String uid, String name, DataCallback<Void> callback);

    void setMemberMute(String gid,String uid, boolean mute);

    void updateMemberState(long gid, String uid, boolean enabled);

    void setGroupSilent(String gid, boolean silent);

    void setGroupPermissions(String gid,boolean isAllMute,boolean highAuth,DataCallback<Void> callback);

    void fetchGroupOperation(String gid,long op,DataCallback<GroupOperationResult> callback);

    void startSync();

    void deleteGroup(String gid);

    void saveFriendRequest(FriendRequest request);

    boolean isSameGroup(String sessionId, String temp);

    boolean hasGroup(String sessionId);

    void loadGroupUsers(String gid, DataCallback<List<UserVo>> callback);

    /**
     * The group toggles below report success as one Boolean emission instead of through a
     * DataCallback, and they key the group by a long id.
     */
    io.reactivex.Observable<Boolean> setGroupRemind(long gid, boolean remind);

    io.reactivex.Observable<Boolean> setGroupTop(long gid, boolean top);

    io.reactivex.Observable<Boolean> modifyGroup(long gid, String value);

    void clearCache();

    List<ChatConversation> getConversations();

    SingleEntity getGroupEntity(String gid);

    String findGroupId(String type, String param);

    /**
     * Both observe methods return a raw Observable, so subscribers get untyped items and must cast
     * them.
     */
    io.reactivex.Observable observeGroups();

    io.reactivex.Observable observeConversation(String id);

    io.reactivex.Observable<List<MessageVo>> queryGroupMessages(String gid, long sort);

    io.reactivex.Observable<List<JoinGroupEntity>> observeJoinGroups();

    io.reactivex.Observable<String> getGroupName(String gid);

    io.reactivex.Observable<String> getGroupAvatar(String gid);

    /**
     * The resulting id arrives as a Long through the callback.
     */
    void createGroup(long type, long members, DataCallback<Long> callback);

    void removeDepartmentGroup(long orgId, long departmentId, DataCallback<Long> callback);

    void refreshConversation(String id);

    void setBackMask(long gid, boolean mask, DataCallback<Void> callback);

    void transferGroupCreator(long gid, String uid, String name, DataCallback<Void> callback);

    boolean isHidden(String id);

    boolean isSpecialUser(String uid);

    io.reactivex.Observable<Boolean> approveJoinGroup(JoinGroupEntity entity);

    io.reactivex.Observable<Boolean> deleteJoinGroup(long groupId, String uid);

    io.reactivex.Observable<Boolean> setJoinAuth(long gid, boolean auth);

    io.reactivex.Observable<Boolean> setJoinOnlyAdmin(long gid, boolean onlyAdmin);

    /**
     * Joins by numeric type and session id and reports a Long; the overload below joins from a
     * GroupVo with an inviter id and token instead.
     */
    void joinGroup(long type, long sessionId, DataCallback<Long> callback);

    void joinGroup(GroupVo group, String inviterId, String token, DataCallback<Void> callback);

    boolean isGroupMember(long uid, long sessionId);

    void updateGroupTitle(long type, String sort, DataCallback<Void> callback);

    void addGroupMembers(long sessionId, List<UserVo> voList, DataCallback<Void> callback);

    void updateGroupNotice(long sessionId, String title, DataCallback<Void> callback);

    void removeGroupMembers(long sessionId, List<GroupMemberVo> vos, DataCallback<Void> callback);

    void setGroupPublic(long sessionId, boolean isPublic, DataCallback<Void> callback);

    void setGroupOption(long sessionId, boolean enabled, DataCallback<Void> callback);

    void markGroupRead(String sessionId);

    void setGroupValue(String gid, String value);

    void quitGroup(String gid, DataCallback<Void> callback);

    void dismissGroup(String gid, DataCallback<Void> callback);

    /**
     * Sessions are keyed by an id together with an int type, so the same id with a different type
     * names a different session.
     */
    void setSessionTime(String id, int type, long time);

    void saveSession(String id, int type, String name, String content);

    /**
     * Does the same as saveSession but reports completion through the callback.
     */
    void updateSession(String id, int type, String name, String content, DataCallback<Void> callback);

    io.reactivex.Observable<Boolean> saveJoinGroup(JoinGroupEntity entity);

    void updateGroupInfo(GroupVo vo, String title, String pic, DataCallback<Void> callback);

    void saveGroupMessage(MessageVo message);

    void saveCallRecord(PhoneRecordVo vo);

    void loadGroupMembers(String gid, DataCallback<List<GroupMemberVo>> callback);

    /** Uploads one feedback picture; emits the server's JSON reply ({"code":200,"data":url}). */
    io.reactivex.Observable<String> uploadFeedbackImage(String path);

    /** Sends one feedback JSON ({"content", "extra", "type"}); emits the server's JSON reply. */
    io.reactivex.Observable<String> sendFeedback(String json);

    /** Reports a chat (type 1 single, 2 group) with the chosen reason and the user's words. */
    void submitReport(String cid, int type, String reason, String content, DataCallback<Void> callback);
}
