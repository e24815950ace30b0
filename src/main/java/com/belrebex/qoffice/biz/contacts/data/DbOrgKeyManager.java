/*
 * Caches an organisation's keys, each a key id paired with a key value, in the OrgKeyEntity table.
 * query reads one org's rows synchronously. refresh converts the VOs on the caller's thread and
 * posts the delete-and-insert to the Handler, so a query right after refresh may not yet see the
 * new keys.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.OrgKeyEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.OrgKeyEntityDao;
import com.belrebex.qoffice.biz.contacts.model.OrgKeyVo;

import java.util.ArrayList;
import java.util.List;

public class DbOrgKeyManager {
    private Handler mHandler;

    public DbOrgKeyManager(Handler handler) {
        mHandler = handler;
    }

    /**
     * Copies keyId into the VO's id and key into its key. Returns null when there is no session or
     * the org has no rows.
     */
    public List<OrgKeyVo> query(long orgId) {
        List<OrgKeyVo> infoVoList = null;

        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if(session != null){
            List<OrgKeyEntity> dbList = DbManager.getInstance().getDaoSession().getOrgKeyEntityDao().queryBuilder().where(OrgKeyEntityDao.Properties.orgId.eq(orgId)).list();
            if(dbList != null && dbList.size() > 0){
                infoVoList = new ArrayList<OrgKeyVo>();
                for(OrgKeyEntity info : dbList) {

                    OrgKeyVo vo = new OrgKeyVo();
                    vo.setId(info.getKeyId());
                    vo.setKey(info.getKey());
                    infoVoList.add(vo);
                }
            }
        }

        return infoVoList;
    }

    /**
     * A null list does nothing. An empty list is skipped by the size check inside the task, so it
     * never clears an org's keys. For org 5 with VOs of ids 1 and 2, only org-5 rows with key id 1
     * or 2 are deleted and rewritten, and org-5 rows with other ids stay.
     */
    public void refresh(final long orgId, final List<OrgKeyVo> infos) {
        if (infos == null) {
            return;
        }

        final List<OrgKeyEntity> dbList = new ArrayList<OrgKeyEntity>();
        final List<Integer> keyIds = new ArrayList<Integer>();
        for (OrgKeyVo vo : infos) {
            keyIds.add(vo.getId());
            OrgKeyEntity dborgKeyEntity = new OrgKeyEntity();
            dborgKeyEntity.setOrgId(orgId);
            dborgKeyEntity.setKey(vo.getKey());
            dborgKeyEntity.setKeyId(vo.getId());
            dbList.add(dborgKeyEntity);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if(session != null && dbList.size() > 0) {
                    // A key stored before under the same id is replaced, not kept beside the new one.
                    session.getOrgKeyEntityDao().queryBuilder().where(OrgKeyEntityDao.Properties.orgId.eq(orgId), OrgKeyEntityDao.Properties.keyId.in(keyIds)).buildDelete().executeDeleteWithoutDetachingEntities();
                    session.getOrgKeyEntityDao().insertOrReplaceInTx(dbList);
                }
            }
        });

    }

}
