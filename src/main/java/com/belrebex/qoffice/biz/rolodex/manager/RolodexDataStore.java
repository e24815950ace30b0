/*
 * Keeps the local database copy of rolodex records, business cards and groups through the greenDAO
 * session that DbManager holds. Every write is posted to the handler given at construction, so
 * writes run one after another on that handler's thread in call order, while the query methods run
 * at once on the caller's thread. Each method fetches the session itself and does nothing when it
 * is null, in which case reads return an empty list, null or an empty Optional depending on the
 * method. The keyword search is wrapped in an RxJava Observable that runs its query only on
 * subscription.
 */
package com.belrebex.qoffice.biz.rolodex.manager;

import android.os.Handler;

import com.annimon.stream.Optional;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.RolodexGroupEntity;
import com.belrebex.core.db.generator.BCradInfoDao;
import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.RolodexGroupEntityDao;
import com.belrebex.core.db.generator.RolodexInfoDao;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.qoffice.biz.rolodex.data.UploadStatus;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Query;

public class RolodexDataStore {

    /**
     * Writes go through this handler but reads do not, so a query made right after a write call
     * may run before the posted write has happened.
     */
    private Handler handler;


    public RolodexDataStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * Inserts the record, or replaces the stored row with the same primary key.
     */
    public void saveRolodexInfo(final RolodexInfoEntity info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    session2.getRolodexInfoDao().insertOrReplaceInTx(info);
                }
            }
        });
    }

    /**
     * The delete's conditions are joined with AND, so it removes only rows whose status differs
     * from both values given to notEq; those rows stay, and the given list is then inserted or
     * replaced by key.
     */
    public void replaceUploadingCards(final List<BCradInfoEntity> uploadingCards) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getBCradInfoDao().queryBuilder()
                            .where(BCradInfoDao.Properties.Status.notEq(UploadStatus.upload_failed),
                                    BCradInfoDao.Properties.Status.notEq(UploadStatus.upload)).buildDelete().executeDeleteWithoutDetachingEntities();

                    daoSession.getBCradInfoDao().insertOrReplaceInTx(uploadingCards);
                }
            }
        });
    }

    /**
     * Clears the table before inserting, so afterwards it holds exactly the given records.
     */
    public void replaceAllRolodexInfo(final List<RolodexInfoEntity> rolodexInfoEntities) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getRolodexInfoDao().deleteAll();
                    daoSession.getRolodexInfoDao().insertOrReplaceInTx(rolodexInfoEntities);
                }
            }
        });
    }

    public void saveCard(final BCradInfoEntity cardEntity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    session2.getBCradInfoDao().insertOrReplaceInTx(cardEntity);
                }
            }
        });
    }


    /**
     * No wildcards are added, so the caller must put % into searchKey itself; without them LIKE
     * matches the whole value only. A new list is returned, empty when there is no session or no
     * match.
     */
    public List<RolodexInfoEntity> findRolodexInfos(String searchKey) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
        List<RolodexInfoEntity> list = new ArrayList<>();
        if (daoSession2 != null) {
            List<RolodexInfoEntity> result = daoSession2.getRolodexInfoDao().queryBuilder()
                    .where(RolodexInfoDao.Properties.SearchKey.like(searchKey)).build().list();
            if (result != null && result.size() > 0) {
                list.addAll(result);
            }
        }
        return list;
    }

    /**
     * Newest first by Time; an empty list, not null, is returned when there is no session.
     */
    public List<RolodexInfoEntity> queryAllRolodexInfos() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        List<RolodexInfoEntity> list = new ArrayList<>();
        if (daoSession != null) {
            list = daoSession.getRolodexInfoDao().queryBuilder().orderDesc(RolodexInfoDao.Properties.Time).build().list();
        }
        return list;
    }

    /**
     * Unlike queryAllRolodexInfos, this returns null when there is no session.
     */
    public List<BCradInfoEntity> queryAllCards() {
        List<BCradInfoEntity> list = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            list = daoSession.getBCradInfoDao().queryBuilder().orderDesc(BCradInfoDao.Properties.Time).build().list();
        }
        return list;
    }

    public List<BCradInfoEntity> queryUploadSucceedCards() {
        List<BCradInfoEntity> list = null;
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            list = daoSession.getBCradInfoDao().queryBuilder()
                    .where(BCradInfoDao.Properties.Status.eq(UploadStatus.upload_succeed.toString())).build().list();
        }
        return list;
    }

    /**
     * Takes the first matching row and converts it to a view object; null means no session or no
     * record with this id.
     */
    public RolodexInfoVo getRolodexInfoVo(String recordId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
        RolodexInfoEntity rolodexInfo = null;
        if (daoSession2 != null) {
            Query<RolodexInfoEntity> listg = daoSession2.getRolodexInfoDao().queryBuilder()
                    .where(RolodexInfoDao.Properties.RecordId.eq(recordId)).build();
            if (listg.list().size() > 0) {
                rolodexInfo = listg.list().get(0);
            }
        }
        return rolodexInfo == null ? null : RolodexUtils.toInfoVo(rolodexInfo);
    }

    /**
     * Returns the first card whose CardId matches, or null when none is found or there is no
     * session.
     */
    public BCradInfoEntity findCardById(String cardId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
        BCradInfoEntity cradInfo = null;
        if (daoSession2 != null) {
            Query<BCradInfoEntity> listg = daoSession2.getBCradInfoDao().queryBuilder()
                    .where(BCradInfoDao.Properties.CardId.eq(cardId)).build();
            if (listg.list().size() > 0) {
                cradInfo = listg.list().get(0);
            }
        }
        return cradInfo;
    }

    public void deleteCard(final BCradInfoEntity cardEntity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    // greenDAO deletes by the entity's primary key, so the entity must carry its
                    // key.
                    session2.getBCradInfoDao().delete(cardEntity);
                }
            }
        });
    }

    public void deleteRolodexInfo(final String recordId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    // Deletes by RecordId without loading the rows first.
                    session2.getRolodexInfoDao().queryBuilder()
                            .where(RolodexInfoDao.Properties.RecordId.eq(recordId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    public void deleteRolodexInfos(final List<String> recordIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    session2.getRolodexInfoDao().queryBuilder()
                            .where(RolodexInfoDao.Properties.RecordId.in(recordIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * Runs one raw UPDATE per record id, setting the group column where RecordId matches; the
     * table name is written out and must match the DAO's table.
     */
    public void addRolodexInfosToGroup(final List<String> recordIds, final Long groupId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession();
                if (daoSession2 != null) {
                    // Raw update of the group column per record, then the session caches are dropped
                    String sql = SqlUtils.createSqlUpdate("ROLODEX_INFO", new String[]{RolodexInfoDao.Properties.GroupId.columnName},
                            new String[]{RolodexInfoDao.Properties.RecordId.columnName});
                    for (int i = 0; i < recordIds.size(); i++) {
                        daoSession2.getRolodexInfoDao().getDatabase().execSQL(sql, new String[]{groupId + "", recordIds.get(i)});
                    }
                    // The raw SQL bypasses greenDAO's entity caches, so without clearing them
                    // later reads could return cached entities that still hold the old group.
                    daoSession2.clearAllCaches();
                }
            }
        });
    }

    public void replaceGroups(final List<RolodexGroupEntity> groupEntities) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    // Clears the group table before inserting, so afterwards it holds exactly the
                    // given groups.
                    session2.getRolodexGroupEntityDao().deleteAll();
                    session2.getRolodexGroupEntityDao().insertOrReplaceInTx(groupEntities);
                }
            }
        });
    }

    public void saveGroup(final long groupId, final String groupName) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Inserted or replaced by groupId, so saving an existing id renames that group.
                RolodexGroupEntity groupEntity = new RolodexGroupEntity(groupId, groupName);
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    session2.getRolodexGroupEntityDao().insertOrReplace(groupEntity);
                }
            }
        });
    }

    public void deleteGroup(final long groupId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
                if (session2 != null) {
                    // Removes only the group row; records that point at this groupId are not
                    // changed here.
                    session2.getRolodexGroupEntityDao().queryBuilder()
                            .where(RolodexGroupEntityDao.Properties.GroupId.eq(groupId)).buildDelete().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    public List<RolodexGroupEntity> queryGroups() {
        List<RolodexGroupEntity> list = null;
        DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
        if (session2 != null) {
            Query<RolodexGroupEntity> result = session2.getRolodexGroupEntityDao().queryBuilder()
                    .where(RolodexGroupEntityDao.Properties.GroupId.isNotNull()).build();
            if (result != null) {
                list = result.list();
            }
        }
        return list;
    }

    /**
     * Emits exactly one Optional and then completes; it is empty when there is no session or no
     * match.
     */
    public Observable<Optional<RolodexInfoEntity>> searchRolodexInfo(final String searchKey) {
        return Observable.create((ObservableOnSubscribe<Optional<RolodexInfoEntity>>) emitter -> {
            DaoSessionImpl session2 = DbManager.getInstance().getDaoSession();
            RolodexInfoEntity rolodexInfoEntity = null;
            if (session2 != null) {
                // The pattern matches only when searchKey sits between two pipe characters in
                // Keywords, for example "def" matches "|abc|def|" but "de" does not; limit(1)
                // keeps unique from throwing when several rows match.
                rolodexInfoEntity = session2.getRolodexInfoDao().queryBuilder()
                        .where(RolodexInfoDao.Properties.Keywords.like("%|" + searchKey + "|%")).limit(1).unique();
            }
            emitter.onNext(Optional.ofNullable(rolodexInfoEntity));
            emitter.onComplete();
        });

    }
}
