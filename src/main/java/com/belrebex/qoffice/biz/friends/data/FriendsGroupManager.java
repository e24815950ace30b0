/*
 * Maintains the local table of friend requests: status and timestamp updates, a per-uid deletion
 * flag, read marking, and lookups and counts of pending requests. Methods taking a callback, plus
 * deleteRequest and importRequests, run on the handler's thread; the bulk save and update,
 * markPendingAsRead and the load and find methods run on the caller's thread. importRequests links
 * to the friends manager from ManagerRegistry: after storing new requests it asks that manager to
 * delete the same users as friends and, once that succeeds, posts an EventMatchedFriends count
 * through EventBus.
 */
package com.belrebex.qoffice.biz.friends.data;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ShortCodes;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.FriendReqEntityDao;
import com.belrebex.core.db.generator.FriendRequest;
import com.belrebex.core.eventbus.EventMatchedFriends;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.model.MatchedPeople;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.SqlUtils;

public class FriendsGroupManager {
    private Handler handler;

    public FriendsGroupManager(Handler handler) {
        this.handler = handler;
    }

    /**
     * Looks up by uid when uid is non-empty, otherwise by mobile, and only the first matching row
     * is touched; the callback is skipped without a session.
     */
    public void updateRequestStatus(final String uid, final String mobile, final DataCallback<Void> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    if (!TextUtils.isEmpty(uid)) {
                        List<FriendRequest> friendRequests = daoSession.getFriendReqEntityDao()
                                .queryBuilder().where(FriendReqEntityDao.Properties.uid.like(uid)).build().list();
                        if (friendRequests != null && friendRequests.size() > 0) {
                            FriendRequest fr = friendRequests.get(0);
                            // A status of ShortCodes.TWO only gets a fresh createTime,
                            // ShortCodes.ZERO also moves to ShortCodes.ONE, and any other status
                            // is written back unchanged.
                            if (fr.getStatus().equals(ShortCodes.TWO)) {
                                fr.setCreateTime(System.currentTimeMillis());
                            } else if (fr.getStatus().equals(ShortCodes.ZERO)) {
                                fr.setCreateTime(System.currentTimeMillis());
                                fr.setStatus(ShortCodes.ONE);
                            }
                            daoSession.getFriendReqEntityDao().update(fr);
                        }
                    } else if (!TextUtils.isEmpty(mobile)) {
                        List<FriendRequest> friendRequests = daoSession.getFriendReqEntityDao()
                                .queryBuilder().where(FriendReqEntityDao.Properties.mobile.like(mobile)).build().list();
                        if (friendRequests != null && friendRequests.size() > 0) {
                            FriendRequest fr = friendRequests.get(0);
                            if (fr.getStatus().equals(ShortCodes.TWO)) {
                                fr.setCreateTime(System.currentTimeMillis());
                            } else if (fr.getStatus().equals(ShortCodes.ZERO)) {
                                fr.setCreateTime(System.currentTimeMillis());
                                fr.setStatus(ShortCodes.ONE);
                            }
                            daoSession.getFriendReqEntityDao().update(fr);
                        }
                    } else {
                        // With both keys empty nothing is written and the callback is never
                        // called.
                        return;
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
            }
        });
    }

    /**
     * No callback, and the LIKE match on uid can remove more than one row.
     */
    public void deleteRequest(final String uid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getFriendReqEntityDao()
                            .queryBuilder().where(FriendReqEntityDao.Properties.uid.like(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * Builds an UPDATE of the isDel column keyed by the uid column on the hard-coded
     * FRIEND_REQ_ENTITY table, binding 1 or 0 for flag and then id, in the column order given to
     * createSqlUpdate.
     */
    public void setFlagForUser(final String id, final boolean flag, final DataCallback<Void> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    String sql = SqlUtils.createSqlUpdate("FRIEND_REQ_ENTITY",
                            new String[]{FriendReqEntityDao.Properties.isDel.columnName},
                            new String[]{FriendReqEntityDao.Properties.uid.columnName});
                    daoSession.getFriendReqEntityDao().getDatabase()
                            .execSQL(sql, new String[]{String.valueOf(flag ? 1 : 0), id});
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
     * Filters on isDel = 0 only and does not look at the read column; rows come newest modifyTime
     * first.
     */
    public List<FriendRequest> loadUnread() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<FriendRequest> requests = new ArrayList<>();
        if (daoSession != null) {
            requests = daoSession.getFriendReqEntityDao().queryBuilder()
                    .where(FriendReqEntityDao.Properties.isDel.eq(0))
                    .orderDesc(FriendReqEntityDao.Properties.modifyTime).build().list();
        }
        return requests;
    }

    /**
     * Same query as findRequestEntity: null when absent, and unique() throws when the LIKE pattern
     * matches more than one row.
     */
    public FriendRequest findRequest(String uid) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getFriendReqEntityDao().queryBuilder()
                    .where(FriendReqEntityDao.Properties.uid.like(uid)).build().unique();
        }
        return null;
    }

    /**
     * Synchronous, in one greenDAO transaction; rows whose key already exists are replaced.
     */
    public void saveRequests(List<FriendRequest> requests) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getFriendReqEntityDao().insertOrReplaceInTx(requests);
        }
    }

    /**
     * Synchronous; updateInTx matches rows by primary key, so each request must already have been
     * stored.
     */
    public void updateRequests(List<FriendRequest> requests) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getFriendReqEntityDao().updateInTx(requests);
        }
    }

    public void importRequests(final List<FriendRequest> requests) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    Database db = daoSession.getDatabase();
                    try {
                        db.beginTransaction();
                        List<String> insertedUids = new ArrayList();
                        ArrayList<String> needDeleteUids = new ArrayList<>();
                        // Every incoming userId goes into needDeleteUids, but only users with no
                        // stored request are inserted and recorded in insertedUids; an existing
                        // row is kept as it is.
                        for (FriendRequest friendRequest : requests) {
                            needDeleteUids.add(friendRequest.getUserId());
                            FriendRequest request = daoSession.getFriendReqEntityDao().queryBuilder()
                                    .where(FriendReqEntityDao.Properties.uid.like(friendRequest.getUserId()))
                                    .build().unique();
                            if (request == null) {
                                daoSession.getFriendReqEntityDao().insert(friendRequest);
                                insertedUids.add(friendRequest.getUserId());

                            }
                        }
                        // deleteFriends is called after db.setTransactionSuccessful() but before the finally block runs
                        // db.endTransaction(). Any exception is swallowed, so a failed import gives no signal
                        // to the caller.
                        db.setTransactionSuccessful();

                        // Only the success path computes the matched-friend event; on error the
                        // inserted uids are never reported.
                        ManagerRegistry.getInstance().getFriendsManager().deleteFriends(needDeleteUids, new DataCallback<Void>() {
                            @Override
                            public void onDataReceived(Void aVoid) {
                                postMatchedFriendEvent(insertedUids);
                            }

                            @Override
                            public void onException(int errorCode, String errorMsg) {

                            }
                        });
                    } catch (Exception e) {
                        // 导入失败时忽略异常
                    } finally {
                        db.endTransaction();
                    }
                }
            }
        });
    }

    /**
     * Counts inserted uids that have no MatchedPeople entry in any of the user's orgs. For
     * example, with three inserted uids where one maps to an orgId from getOrgIds, count is 2 and
     * the event carries 2. If orgIds is empty, every uid is counted. With no stored
     * "friendorginfo", count stays 0 and no event is posted.
     */
    private void postMatchedFriendEvent(List<String> insertedUids) {
        int count = 0;
        // The stored value is JSON mapping a uid to its list of MatchedPeople.
        String friendOrgInfo = PrefsManager.getInstance().getString("friendorginfo");
        if (!TextUtils.isEmpty(friendOrgInfo)) {
            // A malformed stored string makes Gson's fromJson throw, and that happens inside the
            // deleteFriends callback.
            Map<String, List<MatchedPeople>> friendOrgMap = new Gson().fromJson(friendOrgInfo, new TypeToken<Map<String, List<MatchedPeople>>>() {
            }.getType());

            List<Long> orgIds = LoginDataManager.getInstance().getOrgIds();
            for (String uid : insertedUids) {
                boolean interest = false;
                // An empty map, empty orgIds or no entry for this uid all leave interest false, so
                // the uid is counted.
                if (friendOrgMap != null && friendOrgMap.size() != 0 && !CollectionUtils.isEmpty(orgIds) &&
                        !CollectionUtils.isEmpty(friendOrgMap.get(uid))) {
                    List<MatchedPeople> matchedPeopleList = friendOrgMap.get(uid);
                    for(int j = 0 ; j < matchedPeopleList.size() ; j ++) {
                        if (orgIds.contains(matchedPeopleList.get(j).getOrgId())) {
                            interest = true;
                            break;
                        }
                    }
                }
                if (!interest) {
                    count++;
                }
            }

        }
        if (count > 0) {
            EventBus.getDefault().post(new EventMatchedFriends(count));
        }
    }


    /**
     * Returns 0 both when loadPendingRequests gives null, with no session, and when nothing is
     * pending.
     */
    public int countUnread() {
        List<FriendRequest> requestList = loadPendingRequests();
        if (CollectionUtils.isEmpty(requestList)) {
            return 0;
        } else {
            return requestList.size();
        }
    }

    /**
     * Pending means read = 0 and state = ShortCodes.ZERO, newest modifyTime first; without a
     * session this returns null, not an empty list.
     */
    public List<FriendRequest> loadPendingRequests() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getFriendReqEntityDao().queryBuilder()
                    .where(FriendReqEntityDao.Properties.read.eq(0), FriendReqEntityDao.Properties.state.eq(ShortCodes.ZERO))
                    .orderDesc(FriendReqEntityDao.Properties.modifyTime).build().list();
        }
        return null;
    }

    public FriendRequest findRequestEntity(String uid) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getFriendReqEntityDao().queryBuilder()
                    .where(FriendReqEntityDao.Properties.uid.like(uid)).build().unique();
        }
        return null;
    }

    /**
     * True only when a request row exists for uid and its read flag is set; a missing row counts
     * as not handled.
     */
    public boolean isHandled(String uid) {
        FriendRequest requestEntity = findRequestEntity(uid);
        if(requestEntity == null) return false;
        return requestEntity.isRead();
    }

    /**
     * Sets read = 1 on every row whose state is ShortCodes.ZERO, the same rows the pending filter
     * selects, so afterwards loadPendingRequests returns an empty list and countUnread returns 0.
     * Runs on the caller's thread.
     */
    public void markPendingAsRead() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            String sql = SqlUtils.createSqlUpdate("FRIEND_REQ_ENTITY",
                    new String[]{FriendReqEntityDao.Properties.read.columnName},
                    new String[]{FriendReqEntityDao.Properties.state.columnName});
            daoSession.getFriendReqEntityDao().getDatabase()
                    .execSQL(sql, new String[]{"1", "" + ShortCodes.ZERO.intValue()});
        }
    }
}
