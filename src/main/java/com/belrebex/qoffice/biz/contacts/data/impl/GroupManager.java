/*
 * Holds the joined groups in a memory map keyed by cid, backed by the group store in the database
 * and by the group search index. getGroupFromCache fills the map from the store. getGroupsFromNet
 * fetches a versioned list from the server, and handleGroup uses it to replace the map, save the
 * groups, refresh matching chat conversations and delete group conversations whose groups are
 * gone. getGroup reads through the map to the store.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.protocol.groupchat.GetGroupBaseInfoCallback;
import com.belrebex.protocol.groupchat.GroupChatClient;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.data.IGroupManager;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.data.impl.ConversationManagerImpl;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群组管理类
 */
public class GroupManager extends NetworkHelper implements IGroupManager {

    /**
     * Orders groups with empty names first, then names whose first character is not Chinese, then
     * Chinese ones, using the default-locale collator within each class. For example, "", "Alpha"
     * and a Chinese-named group sort in that order. getGroups does not use it; it relies on
     * GroupVo's natural order.
     */
    public static Comparator<GroupVo> tribeComparator = new Comparator<GroupVo>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(GroupVo lhs, GroupVo rhs) {
            if (TextUtils.isEmpty(lhs.name)) {
                return TextUtils.isEmpty(rhs.name) ? 0 : -1;
            } else if (TextUtils.isEmpty(rhs.name)) {
                return 1;
            } else {
                char l = lhs.name.charAt(0);
                char r = rhs.name.charAt(0);

                boolean b1 = !DensityUtils.isChineseChar(l);
                boolean b2 = !DensityUtils.isChineseChar(r);

                // b1 and b2 are true when the first character is not Chinese; a non-Chinese start
                // sorts before a Chinese one.
                if (b1) {
                    if (!b2) {
                        return -1;
                    }
                } else if (b2) {
                    return 1;
                }

                return collator.compare(lhs.name, rhs.name);
            }
        }
    };

    private ConcurrentHashMap<Long, GroupVo> mCacheMap;

    public GroupManager() {
        mCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Writes to all three places: the map, the database store and the search index.
     */
    public void addToCache(GroupVo group) {
        mCacheMap.put(group.cid, group);
        DbManager.getInstance().getGroupStore().saveGroup(group);
        addGroupEntry(group);
    }

    @Override
    public void removeFromCache(long groupId) {
        mCacheMap.remove(groupId);
        DbManager.getInstance().getGroupStore().deleteGroup(groupId);
    }


    @Override
    public List<GroupVo> getGroups() {
        List<GroupVo> groupList = new ArrayList<>();
        for (GroupVo vo : mCacheMap.values()) {
            groupList.add(vo);
        }

        Collections.sort(groupList);
        return groupList;
    }

    @Override
    public GroupVo getSecurityGroup(String userId) {
        List<GroupVo> groupVos = DbManager.getInstance().getGroupStore().loadGroups();
        if (groupVos != null && groupVos.size() > 0) {
            for (GroupVo groupVo : groupVos) {
                if (groupVo.memberCount == 2 && groupVo.members != null && groupVo.members.size() == 2) {
                    for (GroupUser groupUser : groupVo.members) {
                        if (groupUser.getUserId().equals(userId)) {
                            return groupVo;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public Observable<List<GroupVo>> getGroupFromCache() {
        // Runs only on subscription. It replaces the map with the store's contents, and an empty
        // store emits an empty list and leaves the map empty.
        return Observable.create(e -> {
            List<GroupVo> cachedGroups = DbManager.getInstance().getGroupStore().loadGroups();

            mCacheMap.clear();
            if (CollectionUtils.isEmpty(cachedGroups)) {
                e.onNext(new ArrayList<>());
            } else {
                for (GroupVo vo : cachedGroups) {
                    mCacheMap.put(vo.cid, vo);
                }
                e.onNext(cachedGroups);
            }
            e.onComplete();
        });
    }

    @Override
    public Observable<List<GroupVo>> getGroupsFromNet(boolean forceUpdate) {
        return Observable.create((ObservableOnSubscribe<List<GroupVo>>) e -> {
            // Without a connection the stream completes with no item, so the cache is not
            // reset.
            if (isThereInternetConnection()) {
                BooleanHolder hasMore = new BooleanHolder();
                // Passed to getJoinedGroups as the count argument together with the stored
                // version.
                int GROUP_MAX_COUNT = 1;
                long version = PrefsManager.getInstance().getLong("group_version_new");
                // Version 0, or forceUpdate, asks the server for the full list.
                if (forceUpdate)
                    version = 0;
                ArrayList<GroupInfo> list = new ArrayList<>();
                LongHolder newVersion = new LongHolder();
                int code = GroupChatClient.get().getJoinedGroups(version, GROUP_MAX_COUNT, hasMore, list, newVersion);
                if (code == 0) {
                    // The new version is saved before the list is processed.
                    PrefsManager.getInstance().putLongSync("group_version_new", newVersion.getValue());
                    List<GroupVo> groups = handleGroup(list);
                    for (GroupInfo group : list) {
                        addGroupEntry(group);
                    }
                    e.onNext(groups);
                } else {
                    // A failed fetch keeps the cache and the conversations and emits the cached
                    // groups, so callers waiting for a list still go on.
                    e.onNext(getGroups());
                }
            }
            e.onComplete();
        });
    }

    /**
     * Clears the map first, so an empty server list leaves it empty and then removes every
     * favorite conversation of message type 2. For each group, the GroupVo built from the server
     * data is written into its existing conversation. Example: favorite type-2 conversations for
     * groups 10 and 11 with only 10 returned, so 11 is deleted and 10 is updated.
     */
    private List<GroupVo> handleGroup(List<GroupInfo> groupInfos) {
        ConversationManagerImpl conversationManager = (ConversationManagerImpl) ManagerRegistry.getInstance().getImManager();

        List<GroupVo> groupList = new ArrayList<>();
        List<ChatConversation> chatConversations = new ArrayList<>();
        mCacheMap.clear();
        if (groupInfos != null && groupInfos.size() > 0) {
            GroupVo vo;
            ChatConversation chatConversation;
            for (GroupInfo group : groupInfos) {
                vo = new GroupVo();
                vo.setFromNet(group);
                // Conversations are looked up by the group id as a string.
                chatConversation = (ChatConversation) conversationManager.getMessageStore(String.valueOf(group.getGroupId()));
                if (chatConversation != null) {
                    chatConversation.fromGroup(vo);
                    chatConversations.add(chatConversation);
                }

                groupList.add(vo);
                mCacheMap.put(vo.cid, vo);
            }
            // Groups are saved only when the list is non-empty.
            DbManager.getInstance().getGroupStore().saveGroups(groupList);
        }

        List<ChatConversation> list = conversationManager.getConversations();
        List<String> deleteIds = new ArrayList<>();
        // 删除已不在群组列表中的群会话
        for (MessageStore conversation : list) {
            // getSessionId must parse as a long, since it is compared against the cid keys of the
            // map.
            if (conversation.getMessageType() == 2 && conversation.isFavorite() && !mCacheMap.containsKey(Long.valueOf(conversation.getSessionId()))) {
                deleteIds.add(conversation.getSessionId());
            }
        }
        if (deleteIds.size() > 0) {
            conversationManager.deleteGroups(deleteIds);
        }

        if (chatConversations.size() > 0) {
            conversationManager.updateConversations(chatConversations);
        }
        return groupList;
    }

    @Override
    public void getBasicInfo(long cid, String vcode, String updateInfo, final DataCallback<GroupVo> callback) {
        GroupChatClient.get().async_getGroupBaseInfo(cid, updateInfo, vcode, 500, new GetGroupBaseInfoCallback() {
            @Override
            protected void process(int _retcode_, final GroupInfo info) {
                if(ErrorMessages.handleGroupError(_retcode_, callback)) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            GroupVo groupVo = new GroupVo();
                            groupVo.setFromNet(info);
                            callback.onDataReceived(groupVo);
                        }
                    });
                }
            }
        });
    }

    @Override
    public GroupVo getGroup(long cid) {
        GroupVo vo = mCacheMap.get(cid);
        if (vo == null) {
            vo = DbManager.getInstance().getGroupStore().loadGroup(cid);
            if (vo != null) {
                mCacheMap.put(cid, vo);
            }
        }
        return vo;
    }

    /**
     * The index key is the group name and the avatar users' non-empty names joined by "|":
     * "Team|Ann|Bob", or "Team|" when no names remain. Groups with an empty name are not indexed.
     */
    private void addGroupEntry(GroupInfo group) {
        ArrayList<GroupUser> members = group.getAvatarUser();
        String memberNames = "";
        if (members != null && members.size() > 0) {
            List<String> nameList = new ArrayList<String>();
            for (GroupUser member : members) {
                if (!TextUtils.isEmpty(member.getUserName())) {
                    nameList.add(member.getUserName());
                }
            }
            if (nameList.size() > 0) {
                memberNames = Joiner.on("|").join(nameList);
            }
        }
        if (TextUtils.isEmpty(group.getGroupName())) {
            return;
        }
        String key = Joiner.on("|").join(group.getGroupName(), memberNames);
        SearchIndexManager.instance.getGroupIndex().add(group.getGroupId(), key, false);
    }

    /**
     * Same key rule as the GroupInfo overload, built from the cached member list and cid.
     */
    private void addGroupEntry(GroupVo group) {
        List<GroupUser> members = group.members;
        String memberNames = "";
        if (members != null && members.size() > 0) {
            List<String> nameList = new ArrayList<String>();
            for (GroupUser member : members) {
                if (!TextUtils.isEmpty(member.getUserName())) {
                    nameList.add(member.getUserName());
                }
            }
            if (nameList.size() > 0) {
                memberNames = Joiner.on("|").join(nameList);
            }
        }
        if (TextUtils.isEmpty(group.name)) {
            return;
        }
        String key = Joiner.on("|").join(group.name, memberNames);
        SearchIndexManager.instance.getGroupIndex().add(group.cid, key, false);
    }


    @Override
    public void clear() {
        mCacheMap.clear();
    }
}
