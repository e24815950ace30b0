/*
 * Tracks workbench app badges per organisation: the new and hot markers, red-dot counts and
 * in-memory app lookups. Badge state lives in PrefsManager under keys built from org id and app
 * id. Red-dot counts are cached in memory and written through to prefs, and a first count for an
 * app posts an EventShowReddot. Apps come from two static maps shared by all instances: listedApps
 * from cacheApps and allApps from the database, with listedApps checked first.
 */
package com.belrebex.qoffice.biz.appbadge;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.AppInfoEntity;
import com.belrebex.core.db.generator.AppInfoEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.eventbus.EventShowReddot;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.enterpriseserve.data.ServiceConfig;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.mapper.EnterpriseServiceMapper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 工作台角标管理类
 *
 */
public class AppBadgeManager {

    /**
     * Database copy of the current org's apps, keyed by app id; static, so every instance sees the
     * same map.
     */
    private static Map<String, AppInfoVo> allApps = new ConcurrentHashMap<>();

    /**
     * Apps from the last cacheApps call; consulted before allApps.
     */
    private static Map<String, AppInfoVo> listedApps = new ConcurrentHashMap<>();

    //hot 角标在打开次数达到该值后不再显示
    private int hotThreshold = 5;

    //红点缓存：key 为 reddot-应用-组织，value 为红点数目
    private Map<String, Integer> redDotCounts = new HashMap<>();

    /**
     * Reads the current org's apps that the app sync stored into allApps, keyed by app id.
     */
    private void loadApps(ServiceConfig serviceConfig) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession2();
        if (daoSession == null) {
            return;
        }
        // Entities with an empty app id are skipped because the id is the map key. The map is not
        // cleared here, so entries loaded earlier stay unless overwritten.
        for (AppInfoEntity entity : daoSession.getAppInfoEntityDao().queryBuilder()
                .where(AppInfoEntityDao.Properties.orgId.eq(LoginDataManager.getInstance().getCurrentOrgId())).list()) {
            if (!TextUtils.isEmpty(entity.getAppId())) {
                allApps.put(entity.getAppId(), EnterpriseServiceMapper.INSTANCE.entityToVo(entity));
            }
        }
    }

    public AppInfoVo getAppInfo(String appId) {
        AppInfoVo app = listedApps.get(appId);
        if (app != null) {
            return app;
        }
        return allApps.get(appId);
    }

    public void refresh() {
        ServiceConfig serviceConfig = new ServiceConfig();
        loadApps(serviceConfig);
    }

/**
     * 重置用户缓存的应用列表
     */
    public void resetCachedApps(){
        // Cleared first so apps missing from the current org's rows do not remain, unlike refresh.
        allApps.clear();
        ServiceConfig serviceConfig = new ServiceConfig();
        loadApps(serviceConfig);
    }


    public void updateRedDot(String appId, long orgId, int count, boolean isShow) {
        // For app a1 in org 7 this gives reddot-a1-7, the key used for both the cache and prefs.
        String key = "reddot-" + appId + "-" + orgId;
        Integer originCount = redDotCounts.get(key);
        // Only the in-memory cache is consulted, so a count held only in prefs counts as no dot.
        boolean hasRedDot = originCount != null && originCount > 0;
        redDotCounts.put(key, count);
        PrefsManager.getInstance().putIntSync(key, count);
        // Posts only when the dot goes from absent to shown; updating an existing count stays
        // silent.
        if (isShow && !hasRedDot) {
            EventShowReddot event = new EventShowReddot(appId, orgId, count);
            EventBus.getDefault().post(event);
        }
    }

    public boolean hasRedDot(String appId, long orgId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }

        String key = "reddot-" + appId + "-" + orgId;
        // A cached count decides directly; on a miss the prefs value is read once and cached, so
        // later calls skip prefs.
        if (redDotCounts.containsKey(key)) {
            if (redDotCounts.get(key) <= 0) {
                return false;
            }
        } else {
            int count = PrefsManager.getInstance().getInt(key);
            redDotCounts.put(key, count);
            if (count <= 0) {
                return false;
            }
        }
        return true;
    }

    public boolean isNewApp(String appId) {

        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Defaults to true: an app is new until markBadgeRead stores false for it.
        return PrefsManager.getInstance().getBooleanWithDefault("app_new_" + orgId + "_" + appId, true);
    }

    public boolean isHotApp(String appId) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        int count = PrefsManager.getInstance().getIntWithDefault("app_hot_" + orgId + "_" + appId, 0);
        // Hot while the stored open count stays below hotThreshold; with no stored count it is 0,
        // so the app is hot.
        return count < hotThreshold;
    }

    /**
     * New takes precedence over hot. For hot, each call adds one open: a stored 4 becomes 5, which
     * is not below 5, so the badge is hidden; below that it stays visible. For an app that is
     * neither, its hot count is removed.
     */
    public void markBadgeRead(String appId, boolean isNew, boolean isHot, TextView tvBadge) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        if (isNew) {
            tvBadge.setVisibility(View.GONE);
            PrefsManager.getInstance().putBooleanSync("app_new_" + orgId + "_" + appId, false);
        } else if (isHot) {
            int count = PrefsManager.getInstance().getIntWithDefault("app_hot_" + orgId + "_" + appId, 0) + 1;
            PrefsManager.getInstance().putIntSync("app_hot_" + orgId + "_" + appId, count);
            if (count < hotThreshold) {
                return;
            }
            tvBadge.setVisibility(View.GONE);
        } else {
            PrefsManager.getInstance().removeSync("app_hot_" + orgId + "_" + appId);
        }
    }


    public void applyBadge(String appId, boolean isNew, boolean isHot, TextView tvBadge) {
        // Shows the new badge first if both apply, and the bottom padding differs between the two
        // drawables. If neither applies, the view's visibility is left unchanged.
        if (isNew && isNewApp(appId)) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setPadding(tvBadge.getPaddingLeft(),tvBadge.getPaddingTop(),tvBadge.getPaddingRight(), DensityUtils.dpToPx(2));
            tvBadge.setBackgroundResource(R.drawable.icon_new);
        } else if (isHot && isHotApp(appId)) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setBackgroundResource(R.drawable.icon_hot);
            tvBadge.setPadding(tvBadge.getPaddingLeft(),tvBadge.getPaddingTop(),tvBadge.getPaddingRight(), 0);
        }
    }

    public boolean hasNewWorkApp(){
        List<String> workAppIds = WorkDataHelper.getNewAppIds();
        for (String workAppId : workAppIds) {
            // The prefs lookup uses the work app id with "10" appended, not the bare id.
            String workAppIdKey = workAppId + "10";
            if (isNewApp(workAppIdKey)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The parameter shadows the static allApps, so only listedApps changes here; an entry needs a
     * non-empty id and type 0 or 1.
     */
    public void cacheApps(List<AppInfoVo> allApps) {
        listedApps.clear();
        if (CollectionUtils.isNotEmpty(allApps)) {
            for (AppInfoVo appInfoVo : allApps) {
                if (!TextUtils.isEmpty(appInfoVo.getAppId())&&
                        (appInfoVo.getType() == 1 || appInfoVo.getType() == 0)) {
                    listedApps.put(appInfoVo.getAppId(), appInfoVo);
                }
            }

        }
    }




    public boolean containsApp(String appId) {
        // Same order as getAppInfo: listedApps first, then allApps.
        if (listedApps.containsKey(appId)) {
            return true;
        } else return allApps.containsKey(appId);
    }

    public void clearApps() {
        listedApps.clear();
        allApps.clear();
    }
}
