/*
 * Keeps the current user's friend data in step with the friend-center and contact-matching
 * services: friends, friend requests, sent invites and address-book matches. Many methods check
 * the network, run the service call on BackgroundExecutor, write results to DbManager tables and
 * PrefsManager keys, and report to a DataCallback on the UI thread through ThreadUtils. A static
 * in-memory list caches friends between the friend table and callers. Version numbers saved in
 * preferences ("friendversion", "friend_request_version", "matchingversion") let each later fetch
 * ask for changes only. Contact matching runs as RxJava chains that hash phone numbers, upload
 * them, fetch matched users and save them as friend requests.
 */
package com.belrebex.qoffice.biz.friends.data.impl;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ShortCodes;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.ContactMatchedEntity;
import com.belrebex.core.db.generator.Friend;
import com.belrebex.core.db.generator.FriendRequest;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventFriendPush;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.protocol.contacts.ContactsClient;
import com.belrebex.protocol.contacts.UserOrgName;
import com.belrebex.protocol.contactsmatching.ContactsMatchingClient;
import com.belrebex.protocol.contactsmatching.MatchingPeople;
import com.belrebex.protocol.friendcenter.FriendCenterClient;
import com.belrebex.protocol.friendcenter.FriendInfo;
import com.belrebex.protocol.friendcenter.FriendRequestInfo;
import com.belrebex.protocol.friendcenter.GetUserNameCallback;
import com.belrebex.protocol.friendcenter.IsMobileRegisterCallback;
import com.belrebex.protocol.friendcenter.UnfiendInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.data.FriendStatus;
import com.belrebex.qoffice.biz.friends.data.FriendsGroupManager;
import com.belrebex.qoffice.biz.friends.data.mapping.FriendInfoConverter;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.friends.model.MatchedPeople;
import com.belrebex.qoffice.biz.friends.model.SimpleUser;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements FriendDataManager with no instance fields, so every instance shares the static friend
 * cache and the same preference keys.
 */
public class FriendManagerImpl implements FriendDataManager {

    /**
     * Friend VOs shared by all instances. Filled by reload, loadFriends and getFriendVos, trimmed
     * by removeFriend2, extended by addFriend2 only when already non-empty, and emptied by
     * resetBadge. An empty list means not loaded. CopyOnWriteArrayList lets UI-thread readers
     * iterate while background threads modify it without ConcurrentModificationException. Callers
     * receive this live list rather than a copy.
     */
    private static List<FriendVo> friendList = new CopyOnWriteArrayList<>();

    @Override
    public void fetchUserInfo(final String mobile, final DataCallback<SimpleUser> callback) {
        if (!isNetworkAvailable()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(0, "");
                }
            });
            showNoNetwork();
            return;
        }
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {

                StringHolder uid = new StringHolder();
                StringHolder name = new StringHolder();
                final int ret = FriendCenterClient.get().searchMobile(mobile, uid, name);
                Runnable command;
                if (ret == 0) {
                    final SimpleUser user = new SimpleUser();
                    user.setName(name.getValue());
                    user.setUid(uid.getValue());
                    user.setMobile(mobile);
                    command = new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(user);
                        }
                    };
                } else {
                    command = new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(ret, "");
                        }
                    };
                }
                // One runnable is picked per branch, so there is a single hop back to the UI
                // thread.
                ThreadUtils.runOnUiThread(command);
            }
        }).setTag("FriendManagerImpl").setName("searchFriendByMobile").start();

    }

    @Override
    public void reload() {
        try {
            refreshMyFriends(new DataCallback<List<FriendVo>>() {

                @Override
                public void onDataReceived(List<FriendVo> obj) {
                    applyFriends(obj);
                }

                // Clears before the null check, so a null or empty result leaves the cache empty;
                // the event is posted in both branches.
                public void applyFriends(List<FriendVo> friends) {
                    FriendManagerImpl.friendList.clear();
                    if (friends == null || friends.size() == 0) {
                        EventBus.getDefault().post(new EventFriendPush());
                        return;
                    }
                    FriendManagerImpl.friendList.addAll(friends);
                    EventBus.getDefault().post(new EventFriendPush());
                }

                @Override
                public void onException(int errorCode, String errorMessage) {
                }
            });
        } catch (Exception e) {
            AppLogger.error("FriendManagerImpl", "refreshFriends error", e);
        }
    }

    /**
     * Fetches friend changes since the version saved under "friendversion" (-1 when none is
     * stored). When the server version equals the saved one, the friend table is read and returned
     * unchanged. When it differs, the table is replaced, cleared or merged, and the callback is
     * passed into those DbManager calls instead of being called here; the new version is saved
     * afterwards. A non-zero code goes to onException, with the code as both number and text.
     */
    public void refreshMyFriends(final DataCallback<List<FriendVo>> callback) {

        if (!isNetworkAvailable()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(0, "" + 0);
                }
            });
            showNoNetwork();
            return;
        }
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                long version = PrefsManager.getInstance().getLongWithDefault("friendversion", -1L);

                ArrayList<FriendInfo> friendInfo = new ArrayList<>();
                ArrayList<UnfiendInfo> unFriendInfo = new ArrayList<>();
                LongHolder retVersion = new LongHolder();
                BooleanHolder isAllData = new BooleanHolder();
                // getFriendData fills both lists and both holders; they are read only when ret is
                // 0.
                final int ret = FriendCenterClient.get().getFriendData(version, friendInfo, unFriendInfo, retVersion, isAllData);

                Runnable command = null;
                if (ret == 0) {
                    // A different version means the server sent data; isAllData tells whether
                    // friendInfo is the complete list or a delta.
                    if (version != retVersion.getValue()) {
                        if (isAllData.getFlag()) {
                            // A complete but empty list means no friends remain, so the table is
                            // cleared instead of replaced.
                            if (!friendInfo.isEmpty()) {
                                DbManager.getInstance().getFriendsDataManager().replaceAll(friendInfo, callback);
                            } else {

                                DbManager.getInstance().getFriendsDataManager().clearAll(callback);
                            }

                        } else {
                            // For an incremental result with new or removed friends, removed uids
                            // are collected and passed with the returned friends to mergeFriends.
                            if (!unFriendInfo.isEmpty() || !friendInfo.isEmpty()) {
                                List<String> uids = new ArrayList<>();
                                for (UnfiendInfo unfriend : unFriendInfo) {
                                    uids.add(unfriend.getUid());
                                }
                                DbManager.getInstance().getFriendsDataManager().mergeFriends(friendInfo, uids, callback);
                            } else if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onDataReceived(DbManager.getInstance().getFriendsDataManager().loadAllVos());
                                    }
                                });

                            }
                        }

                        // Saved once the table writes have been started. Those writes received the
                        // callback, so command stays null and the method returns before the final
                        // UI post.
                        PrefsManager.getInstance().putLongSync("friendversion", retVersion.getValue());

                    } else {
                        // Unchanged version: no table write is needed, so the stored friends are
                        // returned.
                        if (callback == null) return;
                        command = new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(DbManager.getInstance().getFriendsDataManager().loadAllVos());
                            }
                        };
                    }
                } else {
                    if(callback == null)return;
                    command = new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(ret, "" + ret);
                        }
                    };
                }
                if(command == null)return;
                ThreadUtils.runOnUiThread(command);

            }
        }).setTag("FriendManagerImpl").setName("refreshMyFriends").start();

    }

    @Override
    public void loadFriends(final DataCallback<List<FriendVo>> callback) {
        if (!friendList.isEmpty()) {
            callback.onDataReceived(friendList);
        } else {
            BackgroundExecutor.create(new Runnable() {
                @Override
                public void run() {
                    final List<FriendVo> list = DbManager.getInstance().getFriendsDataManager().loadAllVos();
                    if (list != null && list.size() > 0) {
                        friendList.clear();
                        friendList.addAll(list);

                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(list);
                            }
                        });
                    } else {
                        refreshMyFriends(callback);
                    }
                }
            }).setTag("FriendManagerImpl").setName("queryMyFriendsFromDB").start();
        }
    }

    @Override
    public List<FriendVo> getFriendVos() {
        if (!friendList.isEmpty()) {
            return friendList;
        } else {
            List<FriendVo> list = DbManager.getInstance().getFriendsDataManager().loadAllVos();
            if (list != null && list.size() > 0) {
                friendList.clear();
                friendList.addAll(list);
            }
        }
        return friendList;

    }

    @Override
    public void sendFriendRequest(final String targetId, final String targetName, final FriendSource source,
                                  final String sourceName, final String message, final DataCallback<Void> callback) {
        if (!isNetworkAvailable()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(0, "0");
                }
            });
            showNoNetwork();
            return;
        }
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                final int ret = addFriend3(source, sourceName, targetId, targetName, message);
                if (ret == 0) {
                    ThreadUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The recorded time drives the 24-hour Sended status computed in
                            // getFriendStatuses and checked in syncFriends.
                            recordInvite(targetId);
                            DbManager.getInstance().getFriendsGroupManager().updateRequestStatus(targetId, targetName, null);
                            callback.onDataReceived(null);
                        }
                    });

                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(ret, "");
                        }
                    });
                }

            }
        }).setTag("FriendManagerImpl").setName("inviteFriendByUid").start();
    }

    /**
     * Stores the current time for uid in the "friendinvitemap" preference, keyed by uid. A later
     * invite to the same uid overwrites the earlier time; empty uids are ignored.
     */
    private void recordInvite(String uid) {
        if (TextUtils.isEmpty(uid)) return;

        Map<String, Long> inviteMap = getInviteMap();
        // getInviteMap returns the immutable Collections.emptyMap() when nothing is stored, so a
        // fresh HashMap is needed before put.
        if (inviteMap.isEmpty()) inviteMap = new HashMap<>();
        inviteMap.put(uid, System.currentTimeMillis());
        PrefsManager.getInstance().putObject("friendinvitemap", inviteMap);
    }

    @Override
    public void removeFriend2(final String uid, final DataCallback<Void> callback) {
        if (!isNetworkAvailable()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(0, "");
                }
            });
            showNoNetwork();
            return;
        }

        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                LongHolder retVersion = new LongHolder();

                final int ret = FriendCenterClient.get().removeFriend(uid, retVersion);
                if (ret == 0) {
                    // uid must parse as a long here; Long.parseLong throws NumberFormatException
                    // otherwise, which ends this background task.
                    List<UserVo> users = DbManager.getInstance().getContactManager().queryUsersByUid(Long.parseLong(uid));
                    // The conversation is deleted only when the contact table returns no user for
                    // this uid.
                    if (users == null || users.size() == 0) {
                        ManagerRegistry.getInstance().getImManager().deleteConversation(uid);
                    }
                    DbManager.getInstance().getFriendsDataManager().deleteFriend(uid, callback);

                    PrefsManager.getInstance().putLongSync("friendversion", retVersion.getValue());

                    // A probe carrying just the uid. remove() finds the cached entry through
                    // FriendVo.equals, so removal depends on that method comparing uid.
                    FriendVo vo = new FriendVo();
                    vo.setUid(uid);
                    if (!friendList.isEmpty()) {
                        friendList.remove(vo);
                    }
                    removeInviteRecord(uid);

                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(ret, "");
                        }
                    });
                }
                ignoreRequest(uid, null);

            }
        }).setTag("FriendManagerImpl").setName("removeFriend").start();
    }

    @Override
    public void addFriend2(final SimpleUser user, final DataCallback<Void> callback) {
        if (!isNetworkAvailable()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(0, "");
                }
            });
            showNoNetwork();
            return;
        }
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {

                LongHolder retVersion = new LongHolder();

                final int ret = FriendCenterClient.get().acceptFriend(user.getUid(),
                        LoginDataManager.getInstance().getPhone(),
                        LoginDataManager.getInstance().getUserId(),
                        retVersion);

                if (ret == 0) {
                    Friend entity = new Friend();
                    entity.setUserId(user.getUid());
                    entity.setNickName(user.getName());
                    // The Friend row keeps the mobile in its avatar field and the name's pinyin in
                    // its email field. The FriendVo below and updateRequestStatus read them back
                    // from those same fields.
                    entity.setAvatar(user.getMobile());
                    entity.setEmail(PinyinUtil.toPinyin(entity.getNickName()));
                    DbManager.getInstance().getFriendsDataManager().saveFriend(entity, callback);
                    DbManager.getInstance().getFriendsGroupManager().updateRequestStatus(entity.getUserId(), entity.getAvatar(), null);

                    PrefsManager.getInstance().putLongSync("friendversion", retVersion.getValue());
                    FriendVo vo = new FriendVo();
                    vo.setUid(entity.getUserId());
                    vo.setName(entity.getNickName());
                    vo.setMobile(entity.getAvatar());
                    vo.setPinyin(entity.getEmail());
                    // The cache is extended only when already loaded. An empty cache means not
                    // loaded, and adding one entry would make loadFriends treat it as complete.
                    if (!friendList.isEmpty()) {
                        friendList.add(vo);
                    }
                    removeInviteRecord(user.getUid());

                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(ret, "");
                        }
                    });

                }

            }
        }).setTag("FriendManagerImpl").setName("acceptFriend").start();
    }

    @Override
    public void ignoreRequest(final String uid, final DataCallback<Void> callback) {
        if (!isNetworkAvailable()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) callback.onException(0, "");
                }
            });
            showNoNetwork();
            return;
        }

        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                FriendRequest friendReqEntity = DbManager.getInstance().getFriendsGroupManager().findRequest(uid);
                if (friendReqEntity != null) {
                    if (friendReqEntity.getStatus().equals(ShortCodes.ZERO)) {
                        FriendCenterClient.get().delRequestData(uid);
                    }
                    DbManager.getInstance().getFriendsGroupManager().setFlagForUser(uid, true, callback);
                }

            }
        }).setTag("FriendManagerImpl").setName("delRequestData").start();

    }

    @Override
    public void clearMatched() {
        if (!isNetworkAvailable()) return;
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                List<FriendRequest> friends = new ArrayList<FriendRequest>();
                long version = PrefsManager.getInstance().getLong("friend_request_version");
                ArrayList<FriendRequestInfo> infos = new ArrayList<FriendRequestInfo>();
                ArrayList<String> delUids = new ArrayList<String>();
                LongHolder retVersion = new LongHolder();
                BooleanHolder isAllData = new BooleanHolder();

                // getRequestData fills infos, delUids and both holders; they are read only when
                // ret is 0.
                int ret = FriendCenterClient.get().getRequestData(version, infos, delUids, retVersion, isAllData);
                if (ret == 0) {
                    PrefsManager.getInstance().putLongSync("friend_request_version", retVersion.getValue());
                    FriendRequest newEntity = null;

                    if (!infos.isEmpty()) {
                        for (FriendRequestInfo info : infos) {
                            FriendRequest entity = new FriendRequest();
                            // newEntity starts as the first entity, so the createTime comparison
                            // below always has a value to compare with. Example: requests created
                            // at 100, 300 and 200 leave newEntity on the one at 300.
                            if (newEntity == null) {
                                newEntity = entity;
                            }
                            entity.setUserId(info.getUid());
                            entity.setAvatar(info.getMobile());
                            entity.setNickName(info.getName());
                            entity.setCreateTime(Long.valueOf(info.getGmtTime()));
                            entity.setPhone(info.getSource());
                            entity.setStatus(ShortCodes.ZERO);
                            entity.setMessage(info.getContent());
                            entity.setReason(info.getOrgName());
                            entity.setRead(DbManager.getInstance().getFriendsGroupManager().isHandled(info.getUid()));
                            if (entity.getCreateTime() > newEntity.getCreateTime()) {
                                newEntity = entity;
                            }
                            friends.add(entity);
                            // The list holds one entity per call and is cleared afterwards, so
                            // each request reaches saveRequests on its own.
                            DbManager.getInstance().getFriendsGroupManager().saveRequests(friends);
                            friends.clear();
                        }
                        if (newEntity != null) {
                            ManagerRegistry.getInstance().getImManager().saveFriendRequest(newEntity);
                            EventBus.getDefault().post(new EventFriendPush());

                        }
                    }
                    if (delUids != null && delUids.size() > 0) {
                        for (String s : delUids) {
                            DbManager.getInstance().getFriendsGroupManager().deleteRequest(s);
                        }
                    }

                }
            }
        }).setTag("FriendManagerImpl").setName("addNewFriends").start();

    }

    @Override
    public void syncFriends(final DataCallback<List<FriendVo>> callback) {
        if (!isNetworkAvailable()) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onException(0, "");
                }
            });
            showNoNetwork();
            return;
        }
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                FriendsGroupManager friendsGroupManager =  DbManager.getInstance().getFriendsGroupManager();
                List<FriendRequest> friends = new ArrayList<>();
                List<Friend> friendEntities = DbManager.getInstance().getFriendsDataManager().loadAll();
                if (friendEntities != null && !friendEntities.isEmpty()) {
                    for(Friend entity:friendEntities){
                        // One findRequest lookup per friend; friends without a stored request are
                        // skipped.
                        FriendRequest req = DbManager.getInstance().getFriendsGroupManager().findRequest(entity.getUserId());
                        if (req != null) {
                            req.setStatus(ShortCodes.ONE);
                            friends.add(req);
                        }
                    }
                    // All changed requests are written in one batch after the loop.
                    friendsGroupManager.updateRequests(friends);
                    friends.clear();
                }


                final List<FriendRequest> requestInfoList = friendsGroupManager.loadUnread();
                Map<String, Long> cachMap = getInviteMap();
                if (!cachMap.isEmpty()) {
                    Map<String, Long> newMap = new HashMap<>();
                    Set<Map.Entry<String, Long>> entrySet = cachMap.entrySet();
                    for (Map.Entry<String, Long> entry : entrySet) {
                        // 1000 * 24 * 60 * 60 = 86,400,000 ms, one day. An invite sent 23 hours
                        // ago is kept; one sent 25 hours ago is dropped.
                        if ((System.currentTimeMillis() - entry.getValue()) < 1000 * 24 * 60 * 60) {
                            newMap.put(entry.getKey(), entry.getValue());
                        }
                    }
                    if (!newMap.isEmpty() && !requestInfoList.isEmpty()) {
                        for (FriendRequest info : requestInfoList) {
                            if (newMap.get(info.getUid()) != null) {
                                if (info.getStatus().equals(ShortCodes.ONE)) {
                                    newMap.remove(info.getUid());
                                } else if (info.getStatus().equals(ShortCodes.TWO)) {
                                    // The new status is set on the loaded object that the
                                    // converter below turns into the returned list.
                                    info.setStatus(ShortCodes.THREE);
                                }
                            }
                        }
                    }
                    // Written even when newMap is empty, so expired invites leave the preference;
                    // when the stored map was already empty nothing is written.
                    PrefsManager.getInstance().putObject("friendinvitemap", newMap);
                }
                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(new FriendInfoConverter().toVoListFromDb(requestInfoList));
                        }
                    });
                }

            }
        }).setTag("FriendManagerImpl").setName("getRequestData").start();
    }

    @Override
    public void fetchFriends(final DataCallback<List<FriendVo>> callback) {
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {

                final List<FriendRequest> list = DbManager.getInstance().getFriendsGroupManager().loadUnread();
                ThreadUtils.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        callback.onDataReceived(new FriendInfoConverter().toVoListFromDb(list));
                    }
                });
            }
        }).setTag("FriendManagerImpl").setName("queryMyFriendsFromDB").start();
    }

    @Override
    public Friend getFriendEntity(String uid) {
        return DbManager.getInstance().getFriendsDataManager().findFriend(uid);
    }

    @Override
    public Friend getFriendByMobile(String mobile) {
        return DbManager.getInstance().getFriendsDataManager().findByMobile(mobile);
    }

    @Override
    public Map<String, FriendStatus> getFriendStatuses(List<String> uids) {
        Map<String, FriendStatus> statusMap = new HashMap<>(uids.size());
        for (String uid : uids) {
            statusMap.put(uid, FriendStatus.UnInvited);
        }

        List<Friend> friends = DbManager.getInstance().getFriendsDataManager().findFriends(uids);

        Map<String, Long> cachMap = getInviteMap();
        if (!cachMap.isEmpty()) {
            Map<String, Long> newMap = new HashMap<>();
            Set<Map.Entry<String, Long>> entrySet = cachMap.entrySet();
            for (Map.Entry<String, Long> entry : entrySet) {
                if ((System.currentTimeMillis() - entry.getValue()) < 1000 * 24 * 60 * 60) {
                    newMap.put(entry.getKey(), entry.getValue());
                    statusMap.put(entry.getKey(), FriendStatus.Sended);
                }
            }
            // Invites to users who are now friends leave the saved map, since Added replaces
            // Sended for them.
            if (!newMap.isEmpty() && !friends.isEmpty()) {
                for (Friend info : friends) {
                    if (newMap.get(info.getUserId()) != null) {
                        newMap.remove(info.getUserId());
                    }
                }
            }
            PrefsManager.getInstance().putObject("friendinvitemap", newMap);
        }

        if (!friends.isEmpty()) {
            for (Friend info : friends) {
                statusMap.put(info.getUserId(), FriendStatus.Added);
            }
        }
        return statusMap;
    }

    /**
     * Turns the given users into friend-request rows and imports them in one call; the matching
     * code here passes activated matches. Each row gets status ShortCodes.TWO, the mobile-source
     * label in the phone field and the current time. syncFriends later compares these TWO rows
     * with recent invites.
     */
    public void saveSimpleUsers(List<SimpleUser> simpleUsers) {

        List<FriendRequest> requestInfoList = new ArrayList<>();
        for (SimpleUser user : simpleUsers) {
            FriendRequest info = new FriendRequest();
            info.setNickName(user.getName());
            info.setAvatar(user.getMobile());
            info.setUserId(user.getUid());
            info.setStatus(ShortCodes.TWO);
            info.setPhone(FriendSource.SOURCE_MOBILE.getLabel());
            info.setCreateTime(System.currentTimeMillis());
            requestInfoList.add(info);

        }

        DbManager.getInstance().getFriendsGroupManager().importRequests(requestInfoList);

    }

    /**
     * Sends the add request with a source label: a null source counts as SOURCE_NET, and the
     * SOURCE_TRIB label is used as a format string with formName filled in. The parameter named
     * mobile receives the target id from sendFriendRequest and is sent as the first argument. The
     * current user's phone, id and organization name come from LoginDataManager. The service's
     * code is returned, and callers treat 0 as success.
     */
    private int addFriend3(FriendSource friendSource, String formName, String mobile, String name, String remark) {
        if (friendSource == null) {
            friendSource = FriendSource.SOURCE_NET;
        }
        String label = friendSource.getLabel();
        if (FriendSource.SOURCE_TRIB.equals(friendSource)) {
            label = String.format(label, formName);
        }
        return FriendCenterClient.get().addFriend(mobile, name,
                LoginDataManager.getInstance().getPhone(),
                LoginDataManager.getInstance().getUserId(),
                label, remark, LoginDataManager.getInstance().getCurrentOrgName());
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(AppContext.get());
    }

    /**
     * Posts the no-network toast to the UI thread, so it can be called from any thread.
     */
    private void showNoNetwork() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(AppContext.get(), AppContext.get().getString(R.string.no_network));
            }
        });
    }

    /**
     * Reads the uid-to-invite-time map from the "friendinvitemap" preference. A missing value or a
     * read failure yields Collections.emptyMap(), which is immutable; callers test isEmpty()
     * before changing it or build a new map.
     */
    private Map<String, Long> getInviteMap() {
        try {
            Map<String, Long> cachMap = (Map<String, Long>) PrefsManager.getInstance().getObject("friendinvitemap",
                    new TypeToken<Map<String, Long>>() {
                    }
                            .getType());
            if (cachMap != null) {
                return cachMap;
            }
        } catch (Exception e) {
            // an unreadable cache is treated as empty
        }
        return Collections.emptyMap();
    }

    private void saveInviteMap(Map<String, Long> map) {
        if (map == null) return;
        PrefsManager.getInstance().putObject("friendinvitemap", map);
    }

    /**
     * Nothing is written when the map is empty, which also keeps remove() off the immutable empty
     * map.
     */
    private void removeInviteRecord(String uid) {
        Map<String, Long> cachMap = getInviteMap();
        if (!cachMap.isEmpty()) {
            cachMap.remove(uid);
            saveInviteMap(cachMap);
        }
    }

    @Override
    public void resetBadge() {
        if (friendList != null)
            friendList.clear();
    }

    /**
     * Uploads the hashed mobiles when subscribed, on whatever thread subscribes. No network or a
     * non-zero code ends the stream with an error. Success resets "matchingversion" to 0 and emits
     * the code, so the getMatchingPeopleObservable that follows passes version 0.
     */
    private Observable<Integer> uploadContactsObservable(final ArrayList<String> fillMobiles) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                if (!isNetworkAvailable()) {
                    e.onError(new NetworkConnectionException());
                    return;
                }
                int ret = ContactsMatchingClient.get().uploadContacts(fillMobiles);
                if (ret != 0) {
                    e.onError(new AceException(ret));
                    return;
                }

                PrefsManager.getInstance().putIntSync("matchingversion", 0);
                e.onNext(ret);
                e.onComplete();
            }
        });
    }

    @Override
    public void deleteFriends(final ArrayList<String> adds, final DataCallback<Void> callback) {
        if (!isNetworkAvailable()) {
            showNoNetwork();
            return;
        }
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                ArrayList<UserOrgName> infos = new ArrayList<>();

                Map<String, List<MatchedPeople>> deleteusers = new HashMap<>();
                final int ret = ContactsClient.get().getUserOrgNameInfo(adds, AppUrls.caiyunCode, infos);

                Runnable command;
                if (ret == 0) {
                    for (UserOrgName info : infos) {
                        MatchedPeople peopleInfo = new MatchedPeople();
                        peopleInfo.setUid(info.getUid());
                        peopleInfo.setOrgId(info.getOrgId());
                        peopleInfo.setUserName(info.getUserName());
                        peopleInfo.setOrgName(info.getOrgName());
                        List<MatchedPeople> peopleInfos = deleteusers.get(info.getUid());
                        // The first row for a uid starts a new list, and later rows for that uid
                        // append to it. Example: a uid in two organizations ends with a list of
                        // two.
                        if (CollectionUtils.isEmpty(peopleInfos)) {
                            peopleInfos = new ArrayList<>();
                        }
                        peopleInfos.add(peopleInfo);
                        deleteusers.put(info.getUid(), peopleInfos);
                    }

                    PrefsManager.getInstance().putStringSync("friendorginfo", JsonUtils.toJson(deleteusers));
                    if (callback == null) return;
                    command = new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);

                        }
                    };
                } else {

                    PrefsManager.getInstance().putIntSync("matchingversion", 0);
                    if (callback == null) return;
                    command = new Runnable() {
                        @Override
                        public void run() {
                            callback.onException(ret, "");
                        }
                    };
                }
                ThreadUtils.runOnUiThread(command);
            }
        }).setTag("FriendManagerImpl").setName("uploadContacts").start();
    }

    /**
     * On subscription, asks the matching service for changes since "matchingversion". It emits one
     * pair: activated people followed by unactivated ones, plus the version the server returned.
     * The version is not saved here; subscribers save it after their own writes, so a failure
     * later in the chain leaves the old version to start from.
     */
    private Observable<Pair<List<MatchedPeople>, Integer>> getMatchingPeopleObservable() {
        return Observable.create(new ObservableOnSubscribe<Pair<List<MatchedPeople>, Integer>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<List<MatchedPeople>, Integer>> e) throws Exception {
                if (!isNetworkAvailable()) {
                    e.onError(new NetworkConnectionException());
                    return;
                }
                int matchingversion = PrefsManager.getInstance().getInt("matchingversion");
                IntHolder version = new IntHolder();
                ArrayList<MatchingPeople> activatedPeople = new ArrayList<>();
                ArrayList<MatchingPeople> unActivatedPeople = new ArrayList<>();

                int ret = ContactsMatchingClient.get().getMatchingPeople(matchingversion, version, activatedPeople,
                        unActivatedPeople);

                if (ret != 0) {
                    e.onError(new AceException(ret));
                    return;
                }
                List<MatchedPeople> allPeoples = new ArrayList<>();

                convertMatchingPeople(allPeoples, activatedPeople, true);
                convertMatchingPeople(allPeoples, unActivatedPeople, false);
                e.onNext(new Pair<List<MatchedPeople>, Integer>(allPeoples, version.getValue()));
                e.onComplete();
            }
        });
    }

    /**
     * Appends a MatchedPeople for each entry, marked with activated; null or empty input adds
     * nothing.
     */
    private void convertMatchingPeople(List<MatchedPeople> allPeoples, List<MatchingPeople> info,
                                       boolean activated) {
        if (info != null) {
            if (info.size() == 0) return;
            for (MatchingPeople people : info) {
                MatchedPeople matched = new MatchedPeople();
                matched.convertMatchingPeople(people, activated);
                allPeoples.add(matched);
            }
        }
    }

    /**
     * Converts every VO to its table entity and saves them all in one call; the list is presized
     * to the VO count.
     */
    private void saveMatchedContacts(List<ContactsMatchedVo> vos) {
        ArrayList<ContactMatchedEntity> entities = new ArrayList<>(vos.size());
        for (ContactsMatchedVo vo : vos) {
            entities.add(vo.convertToDb());
        }
        DbManager.getInstance().getFriendsRequestManager().saveContacts(entities);
    }

    @Override
    public void loadMatchedContacts(final DataCallback<List<ContactsMatchedVo>> callback) {
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                final List<ContactsMatchedVo> list = DbManager.getInstance().getFriendsRequestManager().loadAll();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(list);
                    }
                });
            }
        }).setTag("FriendManagerImpl").setName("queryMyFriendsFromDB").start();
    }

    @Override
    public List<ContactsMatchedVo> getMatchedContacts() {
        return DbManager.getInstance().getFriendsRequestManager().loadMatched();
    }

    @Override
    public Observable<List<ContactsMatchedVo>> matchContacts(List<Contacts> contactList, boolean toast) {
        ArrayList<String> fillMobiles = new ArrayList<>(contactList.size());
        // A capacity of 1.4 times the contact count keeps that many entries under HashMap's 0.75
        // load factor; 100 contacts give 140.
        final HashMap<String, ContactsMatchedVo> filterContacts = new HashMap<>((int) (contactList.size() * 1.4));
        filterContacts(contactList, fillMobiles, filterContacts, null);

        return uploadContactsObservable(fillMobiles).flatMap(new Function<Integer, ObservableSource<Pair<List
                <MatchedPeople>, Integer>>>() {
            @Override
            public ObservableSource<Pair<List<MatchedPeople>, Integer>> apply(Integer integer) throws Exception {
                return getMatchingPeopleObservable();
            }
        }).map(
                new Function<Pair<List<MatchedPeople>, Integer>, List<ContactsMatchedVo>>() {
                    @Override
                    public List<ContactsMatchedVo> apply(Pair<List<MatchedPeople>, Integer> pair) throws
                            Exception {
                        ArrayList<SimpleUser> simpleUsers = new ArrayList<>(pair.first.size());

                        ArrayList<ContactsMatchedVo> serverMatchinged = new ArrayList<>();
                        ArrayList<String> uids = new ArrayList<>();

                        fillMatchedUsers(pair.first, filterContacts, simpleUsers, serverMatchinged, uids);

                        // All filtered contacts are saved, matched or not. Those in
                        // serverMatchinged carry the uid and type fillMatchedUsers just set, since
                        // both collections hold the same objects.
                        saveMatchedContacts(new ArrayList<>(filterContacts.values()));

                        // getFriendStatuses also prunes and rewrites the invite map as a side
                        // effect.
                        markAddedUsers(serverMatchinged, getFriendStatuses(uids), simpleUsers);

                        saveSimpleUsers(simpleUsers);

                        // The version is stored last, so a failure in any step above leaves the
                        // old version in place for the next fetch.
                        PrefsManager.getInstance().putIntSync("matchingversion", pair.second);

                        return serverMatchinged;
                    }
                });
    }

    @Override
    public void syncContacts() {
        boolean firstasyncsuccess = PrefsManager.getInstance().getBooleanWithDefault("firstasyncsuccess",
                false);
        if (!firstasyncsuccess) {
            return;
        }

        getMatchingPeopleObservable().flatMapCompletable(new Function<Pair<List<MatchedPeople>, Integer>, Completable>() {
                    @Override
                    public Completable apply(Pair<List<MatchedPeople>, Integer> pair) throws Exception {
                        return buildSyncCompletable(pair.first, pair.second);
                    }
                })
                .compose(RxTransformers.completableWorker())
                .subscribe();
    }

    /**
     * Picks a full or a local match from "first_match", which is true when unset. When true,
     * matchAddressBook runs inside the filter and the item is dropped, so the completable finishes
     * without matchLocalContacts. When false, the item passes and matchLocalContacts does the
     * work. updateMobiles holds the matched people's mobile values, which the code compares
     * against MD5 hashes of phone numbers.
     */
    private Completable buildSyncCompletable(final List<MatchedPeople> matchedPeoples, final Integer matchingversion) {

        final ArrayList<String> updateMobiles = new ArrayList<>(matchedPeoples.size());
        for (MatchedPeople people : matchedPeoples) {
            updateMobiles.add(people.getMobile());
        }
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(PrefsManager.getInstance().getBooleanWithDefault("first_match",true));
                e.onComplete();
            }
        }).filter(new Predicate<Boolean>() {// 首次匹配整个通讯录，之后只匹配已保存的联系人
            @Override
            public boolean test(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    matchAddressBook(updateMobiles, matchedPeoples, matchingversion);
                }
                return !aBoolean;
            }
        }).flatMapCompletable(new Function<Boolean, Completable>() {
            @Override
            public Completable apply(Boolean aBoolean) throws Exception {
                return matchLocalContacts(matchedPeoples, updateMobiles, matchingversion);
            }
        });

    }

    /**
     * Updates stored contacts whose hashed mobile is in updateMobiles. matchVos sets their uid and
     * type and writes each back; then statuses are marked, activated users are saved as requests
     * and the version is stored. When no stored contact matches, nothing is written, the version
     * stays and the completable still completes.
     */
    public Completable matchLocalContacts(final List<MatchedPeople> matchedPeoples, final ArrayList<String> updateMobiles, final Integer matchingversion) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                List<ContactsMatchedVo> matchingedVos = DbManager.getInstance().getFriendsRequestManager().loadByMobiles(updateMobiles);
                if (!CollectionUtils.isEmpty(matchingedVos)) {
                    Pair<ArrayList<SimpleUser>, List<String>> matchedData = matchVos(matchingedVos, matchedPeoples);
                    markAddedUsers(matchingedVos, getFriendStatuses(matchedData.second), matchedData.first);
                    saveSimpleUsers(matchedData.first);
                    PrefsManager.getInstance().putIntSync("matchingversion", matchingversion);
                }

                e.onComplete();
            }
        });
    }

    /**
     * For each stored VO, finds the first matched person whose mobile equals the VO's MD5 mobile
     * and copies the uid and activation (type 1 when activated, 2 otherwise). Any VO whose uid is
     * non-null after the search, whether set here or already present, is written back and has its
     * uid collected. It also yields a SimpleUser when its type is 1. The search is nested, so cost
     * grows with both list sizes.
     */
    private Pair<ArrayList<SimpleUser>, List<String>> matchVos(List<ContactsMatchedVo> serverMatchinged, List
            <MatchedPeople> matchedPeoples) {
        ArrayList<SimpleUser> simpleUsers = new ArrayList<>(serverMatchinged.size());
        ArrayList<String> uids = new ArrayList<>(serverMatchinged.size());

        for (ContactsMatchedVo matchedVo : serverMatchinged) {
            for (MatchedPeople people : matchedPeoples) {
                if (matchedVo.getMd5Mobile().equals(people.getMobile())) {
                    matchedVo.setUid(people.getUid());
                    if (people.isActivated()) {
                        matchedVo.setType(1);
                    } else {
                        matchedVo.setType(2);
                    }
                    break;
                }
            }
            if(matchedVo.getUid() != null){
                if (matchedVo.getType() == 1) {
                    SimpleUser simpleUser = new SimpleUser();
                    simpleUser = simpleUser.transfer(matchedVo);
                    simpleUsers.add(simpleUser);
                }
                DbManager.getInstance().getFriendsRequestManager().updateMatched(matchedVo);
                uids.add(matchedVo.getUid());
            }
        }
        return new Pair<>(simpleUsers, uids);
    }

    /**
     * Full match used while "first_match" holds true. It loads the phone's address book and keeps
     * only contacts whose hashed number is among updateMobiles. Then it runs the same fill, save,
     * mark, import and version steps as matchContacts, without another upload. If the address book
     * cannot be built, nothing is written and the version is not stored.
     */
    private void matchAddressBook(final ArrayList<String> updateMobiles, final List<MatchedPeople>
            matchedPeoples, final Integer matchingversion) {
        List<Contacts> contacts = null;
        try {
            contacts = ContactsLoader.buildAddressBooks(AppContext.get(), false);
        } catch (Exception e) {
            // address book not readable: nothing to match
        }
        if (contacts != null) {
            ArrayList<String> fillMobiles = new ArrayList<>();
            HashMap<String, ContactsMatchedVo> filterContacts = new HashMap<>();
            filterContacts(contacts, fillMobiles, filterContacts, updateMobiles);

            ArrayList<SimpleUser> simpleUsers = new ArrayList<>(contacts.size());
            ArrayList<ContactsMatchedVo> serverMatchinged = new ArrayList<>();
            ArrayList<String> uids = new ArrayList<>();
            fillMatchedUsers(matchedPeoples, filterContacts, simpleUsers, serverMatchinged, uids);
            saveMatchedContacts(new ArrayList<>(filterContacts.values()));

            markAddedUsers(serverMatchinged, getFriendStatuses(uids), simpleUsers);

            saveSimpleUsers(simpleUsers);

            PrefsManager.getInstance().putIntSync("matchingversion", matchingversion);
        }
    }

    @Override
    public boolean isFriend(String uid) {
        return DbManager.getInstance().getFriendsDataManager().findFriend(uid) != null;
    }

    @Override
    public void syncRequests() {
        if (PrefsManager.getInstance().getBooleanWithDefault("first_match",true)) return;
        ManagerRegistry.getInstance().getContactManager().getPhoneContacts(ContactsLoader.LoaderType.Normal)
                .map(new Function<List<Contacts>, List<Contacts>>() {
                    @Override
                    public List<Contacts> apply(List<Contacts> list) throws Exception {
                        List<String> syncedMobile = DbManager.getInstance().getFriendsRequestManager().loadMobiles();
                        if (syncedMobile != null && syncedMobile.size() > 0) {
                            // Removing at i shifts the next item down, so i is stepped back to
                            // look at the same index again. Example: in [p, q, r] with p and q
                            // synced, p is removed at 0, i returns to 0, q is removed there, and r
                            // is kept.
                            for (int i = 0; i < list.size(); i++) {
                                if (syncedMobile.contains(list.get(i).getPhoneNumber())) {
                                    list.remove(i);
                                    i--;
                                }
                            }
                        }
                        return list;
                    }
                })
                .flatMap(new Function<List<Contacts>, ObservableSource<List<ContactsMatchedVo>>>() {
                    @Override
                    public ObservableSource<List<ContactsMatchedVo>> apply(List<Contacts> list) throws Exception {
                        return matchContacts(list, true);
                    }
                })
                .compose(RxTransformers.ioToWorkerTransformer())
                .subscribe();
    }

    /**
     * Sets each matched VO's state from statuses; the state is null for a uid absent from the map.
     * For a VO whose state is Added, the first SimpleUser with the same uid is removed. Then the
     * contact table is asked which remaining uids are workmates, and those users are removed too.
     * What remains is what saveSimpleUsers stores as requests.
     */
    private void markAddedUsers(List<ContactsMatchedVo> serverMatchinged, Map<String, FriendStatus>
            statuses, ArrayList<SimpleUser> simpleUsers) {
        for (ContactsMatchedVo matchedVo : serverMatchinged) {
            if (matchedVo.getUid() != null) {
                FriendStatus status = statuses.get(matchedVo.getUid());
                matchedVo.setState(status);
                // 过滤已经添加的好友
                if (status == FriendStatus.Added) {
                    for (int i = 0; i < simpleUsers.size(); i++) {
                        if (simpleUsers.get(i).getUid() != null && matchedVo.getUid().equals
                                (simpleUsers.get(i).getUid())) {
                            simpleUsers.remove(i);
                            break;
                        }
                    }
                }
            }
        }
        // 过滤同事
        ArrayList<String> tempUids = new ArrayList<>(simpleUsers.size());
        for (SimpleUser simpleUser : simpleUsers) {
            tempUids.add(simpleUser.getUid());
        }
        List<String> workmateUids = DbManager.getInstance().getContactManager().queryWorkmatesUids(tempUids);
        // Same step-back as in syncRequests: after remove(i), i-- keeps the next user from being
        // skipped. Example: users u, v, w with u and v as workmates end as just w.
        for (int i = 0; i < simpleUsers.size(); i++) {
            if (workmateUids.contains(simpleUsers.get(i).getUid())) {
                simpleUsers.remove(i);
                i--;
            }
        }
    }

    /**
     * Normalizes each contact's phone number, skips empty ones and hashes the rest with MD5. The
     * hash goes to serverContacts, and the contact, converted to a VO, goes into filterContacts
     * under that hash. A contact is skipped when its hash is already present or, when
     * updateMobiles is given, not among updateMobiles. Example: two contacts whose numbers
     * normalize to the same string yield one hash and one VO, from the first contact.
     */
    private void filterContacts(List<Contacts> contactses, ArrayList<String> serverContacts, HashMap<String,
            ContactsMatchedVo> filterContacts, ArrayList<String> updateMobiles) {
        for (Contacts contacts : contactses) {
            String number = DensityUtils.normalizePhone(contacts.getPhoneNumber());
            if (number == null || number.length() == 0) continue;
            String phoneMd5 = FileNameUtils.md5(number);
            // serverContacts doubles as the seen set; contains is a linear scan, so this loop
            // grows quadratically with the contact count.
            if (serverContacts.contains(phoneMd5)) {
                continue;
            }

            if (updateMobiles != null) {
                if (!updateMobiles.contains(phoneMd5)) continue;
            }
            serverContacts.add(phoneMd5);
            ContactsMatchedVo matchedVo = new ContactsMatchedVo().convertFromContacts(contacts, phoneMd5);
            filterContacts.put(phoneMd5, matchedVo);
        }
    }

    /**
     * Joins the server's matched people to local contacts by hashed mobile; people with no local
     * VO are skipped. Each match gets the person's uid and a type: 1 for activated people, who
     * also get a SimpleUser, and 2 otherwise. The VO and uid are then appended to serverMatchinged
     * and uids. The VOs are the map's own objects, so the map sees these changes. A person listed
     * twice under one mobile adds the same VO twice.
     */
    public static void fillMatchedUsers(List<MatchedPeople> matchedPeoples, HashMap<String, ContactsMatchedVo>
            filterContacts, ArrayList<SimpleUser> simpleUsers, ArrayList<ContactsMatchedVo> serverMatchinged,
                                        ArrayList<String> uids) {
        int type = 0;
        for (MatchedPeople back : matchedPeoples) {
            ContactsMatchedVo contactsMatchedVo = filterContacts.get(back.getMobile());//匹配Mobile
            if (contactsMatchedVo == null) continue;
            contactsMatchedVo.setUid(back.getUid());//设置uid
            if (back.isActivated()) {
                SimpleUser simpleUser = new SimpleUser();
                simpleUser = simpleUser.transfer(contactsMatchedVo, back);
                simpleUsers.add(simpleUser);
                type = 1;
            } else {
                type = 2;
            }

            contactsMatchedVo.setType(type);
            serverMatchinged.add(contactsMatchedVo);
            uids.add(back.getUid());
        }
    }

    @Override
    public void fetchNickname(final String uniqueId, final DataCallback<String> callback) {

        FriendCenterClient.get().async_getUserName(uniqueId, new GetUserNameCallback() {
            @Override
            protected void process(int ret, final String userName) {
                if (ErrorMessages.handleFriendError(ret, callback)) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(userName);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void verifyFriend(String phone, final DataCallback<Boolean> callback) {

        FriendCenterClient.get().async_isMobileRegister(phone, new IsMobileRegisterCallback() {
            @Override
            protected void process(int ret, final boolean success) {
                if (ErrorMessages.handleFriendError(ret, callback)) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(success);
                        }
                    });
                }
            }
        });

    }

    @Override
    public FriendVo getFriendVo(String uid) {

        for (FriendVo vo : friendList) {
            if (vo.getUid().equals(uid)) {
                return vo;
            }
        }
        Friend entity = getFriendEntity(uid);
        if (entity != null) {
            return new FriendInfoConverter().toVo(entity);
        }
        return null;
    }

    @Override
    public void syncAll() {
        // Pending friend requests are marked read (the unread clear); the requests, the friend table
        // and the cache are kept.
        DbManager.getInstance().getFriendsGroupManager().markPendingAsRead();
    }
}
