/*
 * Reads and writes call history rows through greenDAO's PhoneRecordDao, converting between
 * PhoneRecordVo and PhoneRecord with getFromDb and setFromDb. Every method gets the DaoSession
 * from DbManager. When it is null, a method does nothing, returns an empty list, or returns null.
 * replaceRecords and clearAllRecords run their work on the Handler given to the constructor, so
 * they return before the work is done and run in posting order. Queries and deletes run on the
 * caller's thread. Writes post an UmeetHistoryTagEvent carrying either the first replaced record
 * or null.
 */
package com.belrebex.qoffice.biz.umeet.data2;

import android.os.Handler;
import android.text.TextUtils;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.PhoneRecord;
import com.belrebex.core.db.generator.PhoneRecordDao;
import com.belrebex.core.eventbus.UmeetHistoryTagEvent;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;

public class PhoneRecordStore {

    /**
     * Its Looper decides which thread touches the database for the two posted operations.
     */
    private Handler handler;


    public PhoneRecordStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * 替换记录
     */
    public void replaceRecords(List<PhoneRecordVo> list, boolean isClear, boolean isNotify) {
        // The list is read when the task runs, not when it is posted, so changing the list
        // afterwards changes what gets written.
        handler.post(() -> {
            DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession == null) {
                return;
            }

            // An empty list returns before the isClear delete, so replaceRecords(empty, true, ...)
            // leaves the table untouched.
            if (list.size() <= 0) {
                return;
            }

            // deleteAll runs outside the insert's transaction, so clearing and inserting are two
            // separate steps.
            if (isClear) {
                daoSession.getPhoneRecordDao().deleteAll();
            }
            List<PhoneRecord> dbList = new ArrayList<>();
            for (PhoneRecordVo phoneRecordVo : list) {
                dbList.add(phoneRecordVo.getFromDb());
            }
            // insertOrReplace keys on the entity's primary key: a record whose key already exists
            // overwrites that row, and any other record is added.
            daoSession.getPhoneRecordDao().insertOrReplaceInTx(dbList);

            if (isNotify) {
                // The event carries list.get(0) as given. It is the newest record only if the
                // caller ordered the list newest first.
                EventBus.getDefault().post(new UmeetHistoryTagEvent(list.get(0)));
            }
        });

    }

    public List<PhoneRecordVo> getRecords() {
        List<PhoneRecordVo> phoneRecordVoList = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Rows come back ordered by Time descending, so index 0 is the newest. No rows or no
            // session gives an empty list, never null.
            List<PhoneRecord> list = daoSession.getPhoneRecordDao().queryBuilder().orderDesc(PhoneRecordDao.Properties.Time).list();
            if (list != null && list.size() > 0) {
                for (PhoneRecord phoneRecord : list) {
                    PhoneRecordVo phoneRecordVo = new PhoneRecordVo();
                    phoneRecordVo.setFromDb(phoneRecord);
                    phoneRecordVoList.add(phoneRecordVo);
                }
            }
        }

        return phoneRecordVoList;
    }


    public PhoneRecordVo getLatestRecord() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // limit(1) fetches only the newest row by Time.
            List<PhoneRecord> list = daoSession.getPhoneRecordDao().queryBuilder().orderDesc(PhoneRecordDao.Properties.Time).limit(1).list();
            if (list != null && list.size() > 0) {
                PhoneRecordVo phoneRecordVo = new PhoneRecordVo();
                phoneRecordVo.setFromDb(list.get(0));
                return phoneRecordVo;
            }
        }

        return null;
    }

    public List<PhoneRecordVo> getRecordsById(long id) {
        List<PhoneRecordVo> phoneRecordVoList = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<PhoneRecord> list = daoSession.getPhoneRecordDao().queryBuilder().where(PhoneRecordDao.Properties.Id.eq(id)).list();
            if (list != null && list.size() > 0) {
                for (PhoneRecord phoneRecord : list) {
                    PhoneRecordVo phoneRecordVo = new PhoneRecordVo();
                    phoneRecordVo.setFromDb(phoneRecord);
                    phoneRecordVoList.add(phoneRecordVo);
                }
            }
        }

        return phoneRecordVoList;
    }

    /**
     * Finds rows whose Key matches id under SQL LIKE and whose Type equals type, narrowed by Dtime
     * when dtime is non-empty. Because LIKE is used, % and _ in id act as wildcards: id "a%"
     * matches keys "a1" and "ab". Results are not sorted.
     */
    public List<PhoneRecordVo> queryRecords(String id, String dtime, int type) {
        List<PhoneRecordVo> phoneRecordVoList = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            PhoneRecordDao dao = daoSession.getPhoneRecordDao();
            QueryBuilder<PhoneRecord> builder;
            // TextUtils.isEmpty treats null and "" alike, so both skip the Dtime filter.
            if (!TextUtils.isEmpty(dtime)) {
                WhereCondition condition1 = dao.queryBuilder().and(PhoneRecordDao.Properties.Key.like(id), PhoneRecordDao.Properties.Dtime.eq(dtime), PhoneRecordDao.Properties.Type.eq(type));
                builder = dao.queryBuilder().where(condition1);
            } else {
                WhereCondition condition1 = dao.queryBuilder().and(PhoneRecordDao.Properties.Key.like(id), PhoneRecordDao.Properties.Type.eq(type));
                builder = dao.queryBuilder().where(condition1);
            }

            List<PhoneRecord> list = builder.build().list();
            if (list != null && list.size() > 0) {
                for (PhoneRecord phoneRecord : list) {
                    PhoneRecordVo phoneRecordVo = new PhoneRecordVo();
                    phoneRecordVo.setFromDb(phoneRecord);
                    phoneRecordVoList.add(phoneRecordVo);
                }
            }
        }

        return phoneRecordVoList;
    }

    /**
     * Uses the same filters as queryRecords, but a row must also have a Status other than 0 or a
     * UserId LIKE the logged-in uid. For example, with uid "u1", a row with Status 0 and UserId
     * "u1" is kept, while one with Status 0 and UserId "u2" is dropped.
     */
    public List<PhoneRecordVo> queryOwnRecords(String id, String dtime, int type) {
        String userId = LoginDataManager.getInstance().getUid();
        List<PhoneRecordVo> phoneRecordVoList = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            PhoneRecordDao dao = daoSession.getPhoneRecordDao();
            QueryBuilder<PhoneRecord> builder;
            if (!TextUtils.isEmpty(dtime)) {
                WhereCondition condition1 = dao.queryBuilder().and(PhoneRecordDao.Properties.Key.like(id), PhoneRecordDao.Properties.Dtime.eq(dtime), PhoneRecordDao.Properties.Type.eq(type),
                        PhoneRecordDao.Properties.Status.notEq(0));
                WhereCondition condition2 = dao.queryBuilder().and(PhoneRecordDao.Properties.Key.like(id), PhoneRecordDao.Properties.Dtime.eq(dtime), PhoneRecordDao.Properties.Type.eq(type),
                        PhoneRecordDao.Properties.UserId.like(userId));

                // The empty array adds no further conditions, so the OR has just these two
                // branches.
                builder = dao.queryBuilder().whereOr(condition1, condition2, new WhereCondition[0]);

            } else {
                WhereCondition condition1 = dao.queryBuilder().and(PhoneRecordDao.Properties.Key.like(id), PhoneRecordDao.Properties.Type.eq(type),
                        PhoneRecordDao.Properties.Status.notEq(0));
                WhereCondition condition2 = dao.queryBuilder().and(PhoneRecordDao.Properties.Key.like(id), PhoneRecordDao.Properties.Type.eq(type),
                        PhoneRecordDao.Properties.UserId.like(userId));

                builder = dao.queryBuilder().whereOr(condition1, condition2, new WhereCondition[0]);
            }

            List<PhoneRecord> list = builder.build().list();
            if (list != null && list.size() > 0) {
                for (PhoneRecord phoneRecord : list) {
                    PhoneRecordVo phoneRecordVo = new PhoneRecordVo();
                    phoneRecordVo.setFromDb(phoneRecord);
                    phoneRecordVoList.add(phoneRecordVo);
                }
            }
        }
        return phoneRecordVoList;
    }


    /**
     * Posted like replaceRecords, so it runs after any replace posted earlier. The null event
     * means no newest record is left.
     */
    public void clearAllRecords() {
        handler.post(() -> {
            DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession == null) {
                return;
            }
            daoSession.getPhoneRecordDao().deleteAll();
            EventBus.getDefault().post(new UmeetHistoryTagEvent(null));
        });
    }

    /**
     * Deletes the entities built by getFromDb in one transaction. The null event is posted even
     * when the list is empty.
     */
    public void deleteRecords(List<PhoneRecordVo> list) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            PhoneRecordDao dao = daoSession.getPhoneRecordDao();
            List<PhoneRecord> deleteList = new ArrayList<>();
            for (PhoneRecordVo vo : list) {
                deleteList.add(vo.getFromDb());
            }
            dao.deleteInTx(deleteList);
            EventBus.getDefault().post(new UmeetHistoryTagEvent(null));

        }
    }

    public void deleteRecordById(long id) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            PhoneRecordDao dao = daoSession.getPhoneRecordDao();
            QueryBuilder<PhoneRecord> builder = dao.queryBuilder();
            builder.where(PhoneRecordDao.Properties.Id.eq(id));
            // The SQL delete leaves any matching entities in the DAO's identity scope rather than
            // detaching them.
            builder.buildDelete().executeDeleteWithoutDetachingEntities();
            EventBus.getDefault().post(new UmeetHistoryTagEvent(null));

        }
    }

    public void deleteRecordsByIds(List<Long> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        // The test is strictly greater than 500: exactly 500 ids take the single batch path, while
        // 501 are split by DensityUtils.partition with size 500. Each sublist is then deleted by
        // its own call.
        if (ids.size() > 500) {
            List<List<Long>> part = DensityUtils.partition(ids, 500);
            for (List<Long> idSubList : part) {
                deleteRecordsBatch(idSubList);
            }
        } else {
            deleteRecordsBatch(ids);
        }
    }

    /**
     * Each call runs its own delete statement and posts its own null event, so a split delete
     * posts several events. An exception is caught here, so a failure in one chunk does not stop
     * the later chunks.
     */
    private void deleteRecordsBatch(List<Long> ids) {
        try {
            if (CollectionUtils.isEmpty(ids)) {
                return;
            }

            DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                PhoneRecordDao dao = daoSession.getPhoneRecordDao();
                QueryBuilder<PhoneRecord> builder = dao.queryBuilder();
                builder.where(PhoneRecordDao.Properties.Id.in(ids));
                builder.buildDelete().executeDeleteWithoutDetachingEntities();
                EventBus.getDefault().post(new UmeetHistoryTagEvent(null));

            }
        } catch (Exception e) {
        }
    }


}
