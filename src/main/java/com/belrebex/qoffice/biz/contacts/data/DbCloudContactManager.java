/*
 * Mirrors CloudContactVo lists into the cloud-contact table. Writes and deletes run later on the
 * Handler given to the constructor, while query reads on the calling thread. refresh converts the
 * VOs to entities on the caller's thread before posting. Because writes are queued, a query made
 * right after refresh or a delete may still see the old rows. When DbManager has no DAO session,
 * queued writes do nothing and query returns an empty list.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.CloudContactEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;

import java.util.ArrayList;
import java.util.List;

public class DbCloudContactManager {
    private Handler mHandler;

    public DbCloudContactManager(Handler handler) {
        mHandler = handler;
    }

    /**
     * Upserts all rows in one transaction without clearing the table first, so rows not present in
     * infos are kept.
     */
    public void refresh(final List<CloudContactVo> infos) {
        final List<CloudContactEntity> saveList = new ArrayList<>();
        for (CloudContactVo vo : infos) {
            CloudContactEntity cloudContact = vo.getDbEntity();
            saveList.add(cloudContact);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if(session != null) {
                    session.getCloudContactDao().insertOrReplaceInTx(saveList);
                }
            }
        });
    }

    /**
     * Never returns null. With no session it returns an empty list.
     */
    public List<CloudContactVo> query() {
        List<CloudContactVo> groupVoList = new ArrayList<CloudContactVo>();

        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if(session != null) {
            List<CloudContactEntity> groupList = session.getCloudContactDao().loadAll();
            for(CloudContactEntity userGroup : groupList) {
                CloudContactVo vo = new CloudContactVo(userGroup);
                groupVoList.add(vo);
            }
        }

        return groupVoList;
    }

    public void delById(final List<Long> idList) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if(session != null) {
                    session.getCloudContactDao().deleteByKeyInTx(idList);

                }
            }
        });
    }

    public void delAll(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if(session != null) {
                    session.getCloudContactDao().deleteAll();

                }
            }
        });
    }

}
