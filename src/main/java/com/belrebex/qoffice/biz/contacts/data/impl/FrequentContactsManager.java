/*
 * Keeps the user's frequent contacts in memory, mirrors them into a local database table and syncs
 * them with the server. mCacheMap, keyed by uid, holds the data. refresh() rebuilds the sorted
 * frequentList from it on the main thread and posts EventFrequentRefresh. init() loads the table
 * once. Adding and deleting call the server asynchronously and update the cache, the table and the
 * list only on success. syncFrequentContacts pulls a versioned list that replaces the cache, and
 * getUsers turns uid strings into FrequentUserVo objects, reusing cached instances.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventFrequentRefresh;
import com.belrebex.protocol.frequentcontacts.AddFrequentContactsCallback;
import com.belrebex.protocol.frequentcontacts.DelFrequentContactsCallback;
import com.belrebex.protocol.frequentcontacts.FrequentContactsClient;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.data.IFrequentContactsManager;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FrequentContactsManager extends NetworkHelper implements IFrequentContactsManager {

    /**
     * 修改时间的递增偏移量，0~999循环
     */
    private int TIME;
    /**
     * 已排序list
     */
    private List<FrequentUserVo> frequentList = new CopyOnWriteArrayList<>();
    /**
     * 用来保存实际数据
     */
    private ConcurrentHashMap<String, FrequentUserVo> mCacheMap = new ConcurrentHashMap<>();

    /**
     * Set on the first init() so the table is read once; recycle() clears it so the next init()
     * reloads.
     */
    private boolean isInit = false;

    @Override
    public void init() {
        if (isInit) {
            return;
        }
        isInit = true;

        // When the table is null or empty, refresh() is not called, so frequentList stays empty
        // and no EventFrequentRefresh is posted.
        List<FrequentUserVo> users = DbManager.getInstance().getFrequentManager().query();
        if (users != null && users.size() > 0) {
            for (FrequentUserVo userVo : users) {
                mCacheMap.put(userVo.uid, userVo);
            }
            refresh();
        }
    }

    @Override
    public void addFrequentContacts(final List<String> uids, final DataCallback<Void> callback) {
        // Empty input makes no server call and is reported through onException with code 0 and an
        // empty message.
        if (uids == null || uids.size() == 0) {
            callback.onException(0, "");
            return;
        }

        // Only uids not already in the cache are sent; when every uid is already frequent, the
        // same onException(0, "") path at the next check fires.
        final ArrayList<String> reqList = new ArrayList<>();
        for (String uid : uids) {
            if (!isFrequent(uid)) {
                reqList.add(uid);
            }
        }

        if (reqList.size() == 0) {
            callback.onException(0, "");
            return;
        }

        FrequentContactsClient.get().async_addFrequentContacts(reqList, new AddFrequentContactsCallback() {
            @Override
            protected void process(int _retcode_) {
                // The cache, the table and the list change only when handleFrequencyError returns
                // true for the return code.
                if (ErrorMessages.handleFrequencyError(_retcode_, callback)) {
                    // getUsers queries several databases, so the work moves to the background
                    // executor, and the callback is posted back to the main handler afterwards.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            List<FrequentUserVo> userVos = getUsers(reqList);
                            if (userVos != null && userVos.size() > 0) {
                                for (FrequentUserVo userVo : userVos) {
                                    // getModifyTime adds a growing offset, so users added in one
                                    // call get distinct times even within the same millisecond.
                                    userVo.modifyTime = getModifyTime();
                                    mCacheMap.put(userVo.uid, userVo);
                                }
                                // The whole cache, not just the new users, is passed to the
                                // table's refresh.
                                DbManager.getInstance().getFrequentManager().refresh(new ArrayList<>(mCacheMap.values()));
                            }
                            // Runs even when none of the uids could be resolved, so listeners
                            // still get a refresh event.
                            refresh();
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
            }
        });
    }


    @Override
    public boolean isFrequent(String uid) {
        // ConcurrentHashMap.get throws NullPointerException for a null key; the catch turns a null
        // uid into false.
        boolean result = false;
        try {
            if (mCacheMap.get(uid) != null) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public void delFrequentContacts(final String uid, final DataCallback<Void> callback) {
        // An empty uid returns without calling the callback at all.
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        FrequentContactsClient.get().async_delFrequentContacts(uid, new DelFrequentContactsCallback() {
            @Override
            protected void process(int _retcode_) {
                if (ErrorMessages.handleFrequencyError(_retcode_, callback)) {
                    // The cache is changed before refresh() is posted, so the rebuilt list no
                    // longer has the uid; the table row is deleted afterwards.
                    mCacheMap.remove(uid);
                    refresh();
                    DbManager.getInstance().getFrequentManager().delete(uid);
                    if (callback != null) {
                        AppComponents.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onDataReceived(null);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void syncFrequentContacts(boolean forceUpdate) {
        Observable.create((ObservableOnSubscribe<List<String>>) e -> {
            if (isThereInternetConnection()) {
                // A stored version of 0 or forceUpdate asks for the full list; otherwise only
                // changes since that version are requested.
                int frequentversion = PrefsManager.getInstance().getInt("frequentversion_new");
                if (forceUpdate)
                    frequentversion = 0;

                IntHolder newVersion = new IntHolder();
                ArrayList<String> list = new ArrayList<>();
                int code = FrequentContactsClient.get().getFrequentContacts(frequentversion, newVersion, list);
                if (code == 0) {
                    // The new version is saved before anything is emitted, so a later call sends
                    // it even if mapping the list fails.
                    PrefsManager.getInstance().putIntSync("frequentversion_new", newVersion.getValue());
                    // Emits only when the version moved or the server reports 0. Stored 5, server
                    // 5: nothing is emitted and the cache stays. Stored 5, server 7: the list is
                    // emitted.
                    if (frequentversion != newVersion.getValue() || newVersion.getValue() == 0) {
                        e.onNext(list);
                    }
                }
            }
            e.onComplete();
        }).map(list -> {
            List<FrequentUserVo> userVos = new ArrayList<>();
            // An empty server list maps to an empty result, which onNext ignores, so an empty list
            // never clears the cache.
            if (list.size() > 0) {
                userVos = getUsers(list);
            }
            return userVos;
        }).compose(RxTransformers.ioToMainTransformer()).subscribe(new io.reactivex.observers.DisposableObserver<List<FrequentUserVo>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<FrequentUserVo> users) {
                if (users != null && users.size() > 0) {
                    // A non-empty result replaces the cache entirely, so contacts absent from it
                    // are dropped from memory and from the table.
                    mCacheMap.clear();
                    for (FrequentUserVo userVo : users) {
                        mCacheMap.put(userVo.uid, userVo);
                    }
                    refresh();
                    DbManager.getInstance().getFrequentManager().refresh(users);
                }
            }
        });
    }

    /**
     * Resolves uids through the contact database first, then the friends list, then the shared
     * contact store; uids found in none are left out. Cached FrequentUserVo objects are reused and
     * refilled, so fields such as modifyTime carry over. Each uid must parse as a long, otherwise
     * Long.valueOf throws NumberFormatException.
     */
    private List<FrequentUserVo> getUsers(List<String> list) {
        List<Long> uids = new ArrayList<>();
        for (String uid : list) {
            uids.add(Long.valueOf(uid));
        }

        List<FrequentUserVo> userVoList = new ArrayList<>();
        List<UserVo> userList = DbManager.getInstance().getContactManager().getUserListByUidsForFrequent(uids);
        List<String> searchFromFriendList = new ArrayList<>();
        if (userList != null && userList.size() > 0) {
            FrequentUserVo fu;
            for (UserVo user : userList) {
                fu = mCacheMap.get(String.valueOf(user.uid));
                if (fu == null) {
                    fu = new FrequentUserVo();
                }
                fu.setFromUserVo(user);
                userVoList.add(fu);
            }

            // Collects uids the contact query did not return. For uids 1, 2, 3 with contacts found
            // for 1 and 3, only 2 goes on to the friend and shared-contact lookups.
            for (long uid : uids) {
                boolean isExist = false;
                for (UserVo user : userList) {
                    if (uid == user.uid) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    searchFromFriendList.add(String.valueOf(uid));
                }
            }
        } else {
            // With no contact rows at all, every uid goes to the fallback lookups.
            searchFromFriendList.addAll(list);
        }

        if (searchFromFriendList.size() > 0) {
            FriendVo friend;
            UserVo userVo;
            FrequentUserVo fu;
            for (String uid : searchFromFriendList) {
                friend = ManagerRegistry.getInstance().getFriendsManager().getFriendVo(uid);
                if (friend != null) {
                    fu = mCacheMap.get(friend.getUid());
                    if (fu == null) {
                        fu = new FrequentUserVo();
                    }
                    fu.setFromFriend(friend);
                    userVoList.add(fu);
                } else {
                    // Only consulted when the uid is not a known friend.
                    userVo = DbManager.getInstance().getShareContactManager().getUserByUid(Long.valueOf(uid));
                    if (userVo != null) {
                        fu = mCacheMap.get(userVo.getUid());
                        if (fu == null) {
                            fu = new FrequentUserVo();
                        }
                        fu.setFromUserVo(userVo);
                        userVoList.add(fu);
                    }
                }
            }
        }

        return userVoList;
    }


    @Override
    public List<FrequentUserVo> getFrequentList() {
        return frequentList;
    }

    @Override
    public void recycle() {
        // Only memory is cleared; the database table is left as it is.
        mCacheMap.clear();
        frequentList.clear();
        isInit = false;
    }

    /**
     * TIME runs 0 to 999. At 999 it returns now + 999 and TIME becomes 1000, so the next call
     * resets it and returns now + 0.
     */
    private long getModifyTime() {
        if (TIME == 1000) {
            TIME = 0;
        }
        long result = System.currentTimeMillis() + TIME;
        TIME++;
        return result;
    }

    /**
     * Posts to the main handler, so the list changes on the main thread after the caller returns.
     * It copies the cache values, sorts them by FrequentUserVo's natural order, swaps them into
     * frequentList and then posts EventFrequentRefresh.
     */
    public void refresh() {
        AppComponents.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                frequentList.clear();
                List<FrequentUserVo> tempList = new ArrayList<>();
                for (FrequentUserVo uservo : mCacheMap.values()) {
                    tempList.add(uservo);
                }
                Collections.sort(tempList);
                frequentList.addAll(tempList);
                EventBus.getDefault().post(new EventFrequentRefresh());
            }
        });

    }

    @Override
    public int getSize() {
        // Counts the cache, which can differ from frequentList until a posted refresh has run.
        return mCacheMap.size();
    }
}
