/*
 * Searches the local app table for the current org by keyword and turns the matches into list rows
 * for search results. searchAsync runs searchApps on a background executor and hands the result to
 * the callback on the main thread. searchApps matches the keyword as a substring of name, full
 * pinyin or short pinyin, and may put a built-in file assistant entry in front. It then wraps the
 * apps either as one row per app or as one grouped row.
 */
package com.belrebex.qoffice.biz.appsearch;

import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.core.db.generator.AppInfoEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.mapper.EnterpriseServiceMapper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.uban.AppUrls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class AppSearchHelper {

    public void searchAsync(String keyword, boolean autoCompleted, DataCallback<List<ViewItem>> callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ViewItem> list = searchApps(keyword, autoCompleted);
                // Posted to the main handler so the callback can touch views.
                AppComponents.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDataReceived(list);
                    }
                });
            }
        });
    }

    public List<ViewItem> searchApps(String keyword, boolean autoCompleted) {
        List<ViewItem> viewItems = new ArrayList<>();
        // With no session the method returns an empty list, and no file assistant entry is added
        // either.
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        List<AppInfoEntity> list;
        if(session != null) {
            QueryBuilder query = session.getAppInfoEntityDao().queryBuilder();
            List<AppInfoVo> filtered = new ArrayList<>();

            // The keyword goes into the LIKE pattern unescaped, so % or _ in it act as wildcards.
            WhereCondition where = query.or(AppInfoEntityDao.Properties.name.like("%" + keyword + "%"),
                    AppInfoEntityDao.Properties.pinYin.like("%" + keyword + "%"),
                    AppInfoEntityDao.Properties.shortPinYin.like("%" + keyword + "%"));
            // With no enterprise, apps of appType 1 are left out. Otherwise
            // only the current org id restricts the results. Both branches order by sequence.
            if (OpenEnterpriseManager.getInstance().hasNoEnterprise()){
                list = query.where(where,AppInfoEntityDao.Properties.orgId.eq(LoginDataManager.getInstance().getCurrentOrgId())
                        ,AppInfoEntityDao.Properties.appType.notEq(1)).orderDesc(AppInfoEntityDao.Properties.sequence).build().list();
            }else {
                list = query.where(where,AppInfoEntityDao.Properties.orgId.eq(LoginDataManager.getInstance().getCurrentOrgId())).orderDesc(AppInfoEntityDao.Properties.sequence).build().list();
            }
            if (!CollectionUtils.isEmpty(list)) {
                // Each mapped app gets a new pinyin unit list filled from its name.
                for (AppInfoEntity app : list) {
                    AppInfoVo appInfoVo = EnterpriseServiceMapper.INSTANCE.appInfoToVo(app);
                    appInfoVo.setPinyinUnits(new ArrayList<>());
                    PinyinUtil.fillTokens(appInfoVo.getName(), appInfoVo.getPinyinUnits());
                    filtered.add(appInfoVo);
                }
            }

            // The assistant entry is added when the keyword is part of its localized name or of
            // its fixed pinyin id, whatever the database returned.
            if (AppContext.getInstance().getString(R.string.web_file_assistant).contains(keyword)
                    || "wenjianchuanshuzhushou".contains(keyword)) {
                // 文件传输助手
                AppInfoVo appInfoVo = new AppInfoVo();
                appInfoVo.setAppId("wenjianchuanshuzhushou");
                appInfoVo.setIcon(AppUrls.HOST + "sfs/avatar?uid=19999");
                appInfoVo.setName(AppContext.getInstance().getString(R.string.web_file_assistant));
                appInfoVo.setPinyinUnits(new ArrayList<>());
                PinyinUtil.fillTokens(appInfoVo.getName(), appInfoVo.getPinyinUnits());
                // Inserted at index 0 so it comes before the apps ordered by sequence.
                filtered.add(0, appInfoVo);
            }

            if (CollectionUtils.isNotEmpty(filtered)) {
                // autoCompleted yields one type 23 row per app; otherwise all apps go into a
                // single type 24 row.
                if (autoCompleted) {
                    for (AppInfoVo appInfoVo:filtered) {
                        ViewItem viewItem = new ViewItem();
                        viewItem.type = 23;
                        viewItem.appInfo = appInfoVo;
                        viewItems.add(viewItem);
                    }
                } else {
                    ViewItem apps = new ViewItem();
                    apps.type = 24;
                    apps.apps = filtered;
                    viewItems.add(apps);
                }
            }
        }
        return viewItems;

    }

}
