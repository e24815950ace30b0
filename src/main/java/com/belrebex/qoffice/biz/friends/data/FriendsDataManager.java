/*
 * Keeps the local friend table in step with server data and answers lookups from it. Every write
 * is posted to the handler given to the constructor and runs on its thread, then reports back on
 * the UI thread through DataCallback. The load and find methods query on the calling thread.
 * Before storing, each inserted entity gets the upper-case pinyin of its nickname in its email
 * field. Without a DaoSessionImpl, saveFriend, replaceAll and mergeFriends skip their callback,
 * while deleteFriend and clearAll still call it.
 */
package com.belrebex.qoffice.biz.friends.data;

import android.os.Handler;

import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.Friend;
import com.belrebex.core.db.generator.FriendEntityDao;
import com.belrebex.core.util.DataCallback;
import com.belrebex.protocol.friendcenter.FriendInfo;
import com.belrebex.qoffice.biz.friends.data.mapping.FriendInfoConverter;
import com.belrebex.qoffice.biz.friends.model.FriendVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class FriendsDataManager {

    /**
     * Posted runnables run one after another in post order, so a delete posted after a save sees
     * the saved row.
     */
    private Handler handler;

    public FriendsDataManager(Handler handler) {
        this.handler = handler;
    }


    /**
     * Stamps updateTime with the current clock and uses insertOrReplace, so a friend with an
     * existing key is overwritten rather than duplicated.
     */
    public void saveFriend(final Friend friend, final DataCallback<Void> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // The email field is overwritten with the pinyin of the nickname, replacing
                    // any email the caller set.
                    String index = PinyinUtil.toUpperPinyin(friend.getNickName());
                    friend.setEmail(index);
                    friend.setUpdateTime(System.currentTimeMillis());
                    daoSession.getFriendEntityDao().insertOrReplace(friend);

                    if (callback != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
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

    /**
     * 更新朋友列表到本地
     */
    public void replaceAll(final List<FriendInfo> infos, final DataCallback<List<FriendVo>> callback) {
        // Conversion runs on the calling thread before the post; the runnable only captures the
        // converted entities.
        FriendInfoConverter converter = new FriendInfoConverter();
        final List<Friend> entities = converter.toEntityList(infos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // The table is cleared first, so afterwards it holds exactly the incoming list
                    // and any friend absent from infos is gone.
                    daoSession.getFriendEntityDao().deleteAll();
                    for (Friend friend : entities) {
                        String index = PinyinUtil.toUpperPinyin(friend.getNickName());
                        friend.setEmail(index);
                    }
                    daoSession.getFriendEntityDao().insertInTx(entities);
                    if (callback != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback gets VOs built from the in-memory entities just
                                // inserted, not from a fresh read of the table.
                                callback.onDataReceived(converter.toVoList(entities));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Incoming friends are written first and the uids are removed afterwards. A uid that appears
     * in both ends up deleted. db.endTransaction() in finally runs even if a write throws.
     */
    public void mergeFriends(final List<FriendInfo> infos, final List<String> uids, final DataCallback<List<FriendVo>> callback) {
        FriendInfoConverter converter = new FriendInfoConverter();
        final List<Friend> entities = converter.toEntityList(infos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    Database db = daoSession.getDatabase();
                    db.beginTransaction();
                    try {
                        FriendEntityDao dao = daoSession.getFriendEntityDao();
                        if (!entities.isEmpty()) {
                            for (Friend friend : entities) {
                                String index = PinyinUtil.toUpperPinyin(friend.getNickName());
                                friend.setEmail(index);
                                // insertOrReplace updates existing friends and adds new ones;
                                // friends named in neither infos nor uids are left alone.
                                dao.insertOrReplace(friend);
                            }
                        }
                        if (uids != null && !uids.isEmpty()) {
                            // 删除 uids 中的好友
                            dao.queryBuilder().where(FriendEntityDao.Properties.uid.in(uids)).buildDelete().executeDeleteWithoutDetachingEntities();
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }

                    if (callback != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // loadAll runs inside the UI-thread runnable, so the VOs describe
                                // the whole table after the merge and are read on the UI thread.
                                callback.onDataReceived(converter.toVoList(loadAll()));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads on the calling thread; with no session the converter receives an empty list.
     */
    public List<FriendVo> loadAllVos() {
        FriendInfoConverter converter = new FriendInfoConverter();
        List<Friend> friendEntities = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            friendEntities = daoSession.getFriendEntityDao()
                    .queryBuilder().build().list();
        }
        List<FriendVo> friendVos = converter.toVoList(friendEntities);
        return friendVos;
    }

    /**
     * Returns every stored friend entity, or an empty ArrayList when there is no session.
     */
    public List<Friend> loadAll() {
        List<Friend> friendEntities = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            friendEntities = daoSession.getFriendEntityDao()
                    .queryBuilder().build().list();
        }

        return friendEntities;
    }

    /**
     * Matches with LIKE rather than equality, so % and _ in uid act as wildcards and several rows
     * can be removed.
     */
    public void deleteFriend(final String uid, final DataCallback<Void> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getFriendEntityDao().queryBuilder()
                            .where(FriendEntityDao.Properties.uid.like(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
                }

                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * The callback always receives null despite its List type.
     */
    public void clearAll(final DataCallback<List<FriendVo>> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getFriendEntityDao().deleteAll();
                }

                if (callback != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDataReceived(null);
                        }
                    });
                }
            }
        });
    }

    /**
     * unique() returns null when nothing matches and throws when the LIKE pattern matches more
     * than one row.
     */
    public Friend findFriend(String uid) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getFriendEntityDao().queryBuilder()
                    .where(FriendEntityDao.Properties.uid.like(uid)).build().unique();
        }
        return null;
    }

    /**
     * Same lookup on the mobile column, with the same null and several-match behaviour as
     * findFriend.
     */
    public Friend findByMobile(String mobile) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getFriendEntityDao().queryBuilder()
                    .where(FriendEntityDao.Properties.mobile.like(mobile)).build().unique();
        }
        return null;
    }

    /**
     * Keeps each IN clause to at most 500 bound parameters, under SQLite's limit. With exactly 500
     * uids the single query's list is returned directly; with 1200 the uids go through partition
     * and each sublist's result is appended to friends in order. With no session the immutable
     * Collections.EMPTY_LIST is returned, so callers must not add to it.
     */
    public List<Friend> findFriends(List<String> uids) {
        List<Friend> friends = Collections.EMPTY_LIST;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            friends = new ArrayList<>();
            if(uids.size() <= 500) {
                return  daoSession.getFriendEntityDao().queryBuilder()
                        .where(FriendEntityDao.Properties.uid.in(uids))
                        .build().list();
            }else {
                List<List<String>> subList = DensityUtils.partition(uids, 500);
                for (List<String> ul : subList) {
                    friends.addAll(daoSession.getFriendEntityDao().queryBuilder()
                            .where(FriendEntityDao.Properties.uid.in(ul))
                            .build().list());
                }
            }
        }
        return friends;
    }
}
