/*
 * Stores app info rows per org in the local database and looks single apps up again. saveAppInfos
 * queues its work on the supplied Handler: it deletes the rows matching the given type and the
 * current org, inserts the new list and then posts EventAppCenterLoad. findAppInfo instead queries
 * on the caller's thread and maps the best matching row to a view object, or returns null.
 */
package com.belrebex.qoffice.biz.enterpriseserve.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.core.db.generator.AppInfoEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.eventbus.EventAppCenterLoad;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.mapper.EnterpriseServiceMapper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

public class AppInfoStore {

    private Handler handler;

    public AppInfoStore(Handler handler) {
        this.handler = handler;
    }

    public void saveAppInfos(final List<AppInfoEntity> appInfoEntityList, final int type) {
        // The org id is read when the posted task runs, not when saveAppInfos is called.
        handler.post(() -> {
            DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession2();
            final long orgId = LoginDataManager.getInstance().getCurrentOrgId();
            // Without a session nothing is deleted or inserted, and no event is posted.
            if (daoSession != null) {
                // delete old
                AppInfoEntityDao appInfoEntityDao = daoSession.getAppInfoEntityDao();
                DeleteQuery<AppInfoEntity> oldRecord = appInfoEntityDao.queryBuilder()
                        .where(AppInfoEntityDao.Properties.Type.eq(type), AppInfoEntityDao.Properties.OrgId.eq(orgId)).buildDelete();
                // Rows of other types or orgs survive. The insert replaces rows that share a key,
                // and the event is posted only after it.
                oldRecord.executeDeleteWithoutDetachingEntities();
                //add new
                daoSession.getAppInfoEntityDao().insertOrReplaceInTx(appInfoEntityList);
                EventBus.getDefault().post(new EventAppCenterLoad());
            }
        });
    }

    public AppInfoVo findAppInfo(long orgId, String appId) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession2();
        if (daoSession != null) {
            // SQL BETWEEN is inclusive, so app types 0 and 1 both match. Only the first row of the
            // result is mapped.
            List<AppInfoEntity> appInfoEntityList = daoSession.getAppInfoEntityDao().queryBuilder()
                    .where(AppInfoEntityDao.Properties.OrgId.eq(orgId),AppInfoEntityDao.Properties.AppId.eq(appId), AppInfoEntityDao.Properties.Type.between(0, 1))
                    .orderDesc(AppInfoEntityDao.Properties.Sort).build().list();
            // A missing session or an empty result yields null.
            if (appInfoEntityList != null && appInfoEntityList.size() > 0) {
                return EnterpriseServiceMapper.INSTANCE.entityToVo(appInfoEntityList.get(0));
            }
        }
        return null;
    }
}
