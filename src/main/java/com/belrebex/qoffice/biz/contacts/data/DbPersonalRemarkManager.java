/*
 * Stores remark entities that are matched by organisation and uid. Inserts and deletes are posted
 * to the Handler from the constructor. One get reads synchronously, and the other reads on that
 * Handler and hands its result to the UI thread. getShouldDeletOorgIds returns org ids as a list
 * in the form delete accepts, so its result can be passed to delete to drop remarks of orgs
 * outside a given set.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.RemarkEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.RemarkEntityDao;
import com.belrebex.core.util.DataCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class DbPersonalRemarkManager {
 
    private Handler mHandler;
 
    public DbPersonalRemarkManager(Handler handler) {
        mHandler = handler;
    }
 
    /**
     * Upserts the whole list in one transaction once the Handler runs the task. With no session
     * the write is dropped.
     */
    public void insert(final List<RemarkEntity> remarkEntity){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRemarkEntityDao().insertOrReplaceInTx(remarkEntity);
                }
            }
        });
    }
    
    public void insert(final RemarkEntity remarkEntity){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if (session != null) {
                    session.getRemarkEntityDao().insertOrReplace(remarkEntity);
                }
            }
        });
    }
    
    /**
     * Runs on the calling thread and returns an empty list when there is no session. A row matches
     * only when both uid and orgId match.
     */
    public List<RemarkEntity> get(long orgId, String uid){
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        List<RemarkEntity> list = new ArrayList<>();
        if (session != null) {
            list =  session.getRemarkEntityDao().queryBuilder().where(RemarkEntityDao.Properties.uid.eq(uid),RemarkEntityDao.Properties.orgId.eq(orgId)).build().list();
        }
        
        return list;
    }
    
    /**
     * The callback fires on the UI thread even when there is no session, and in that case it
     * receives an empty list, so the caller gets one answer per call.
     */
    public void get(final long orgId, final String uid, final DataCallback<List<RemarkEntity>> callback){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                final List<RemarkEntity> list = new ArrayList<>();
                if (session != null) {
                    List<RemarkEntity> dbs = session.getRemarkEntityDao().queryBuilder().where(RemarkEntityDao.Properties.uid.eq(uid),RemarkEntityDao.Properties.orgId.eq(orgId)).build().list();
                    if(dbs != null && dbs.size() > 0){
                        list.addAll(dbs);
                    }
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(list);
                    }
                });
            }
        });
    }
    
    /**
     * Returns each org id that appears on some remark but is not in orgIds, listed once each in
     * the order first met. With orgIds [1] and remarks for orgs 2, 1, 2 and 3, it returns [2, 3].
     */
    public ArrayList<Long> getShouldDeletOorgIds(List<Long> orgIds){
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        ArrayList<Long> qOrgIds = new ArrayList<>();

        if (session != null) {
            List<RemarkEntity> dbs = session.getRemarkEntityDao().queryBuilder().where(RemarkEntityDao.Properties.orgId.notIn(orgIds)).build().list();
            for(RemarkEntity re : dbs){
                if(!qOrgIds.contains(re.getOrgId())){
                    qOrgIds.add(re.getOrgId());
                }
            }
        }
       return qOrgIds;
        
    }
    
    /**
     * Removes every remark whose org is in orgIds, on the Handler thread. The rows are deleted
     * without detaching already loaded entities from the session.
     */
    public void delete(final List<Long> orgIds){
        
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if (session != null) {
                    DeleteQuery<RemarkEntity> del = session.getRemarkEntityDao().queryBuilder().where(RemarkEntityDao.Properties.orgId.in(orgIds)).buildDelete();
                    if(del != null){
                        del.executeDeleteWithoutDetachingEntities();
                    }
                }
            }
        });
        
    }

}
