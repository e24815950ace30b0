/*
 * Process-wide cache of the signed-in user's organization ids, organization records and
 * organization structure. The ids come from a comma-separated preference and are replaced through
 * updateOrgIds, which also persists them. The org and structure lists are read from the contacts
 * database, refreshed through updateOrgList, and reloaded lazily when a getter finds them empty.
 * getInstance creates the single instance on first use; clear empties everything and drops the
 * instance so the next getInstance builds a new one.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrgHelper {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile OrgHelper instance;

    // 用户关联的 orgID id
    private CopyOnWriteArrayList<Long> orgIds = new CopyOnWriteArrayList<>();

    // 用户关联的 orgVO list
    private CopyOnWriteArrayList<OrganizationVo> orgList = new CopyOnWriteArrayList<>();
    /**
     * A read-only view over orgList rather than a copy, so callers holding it see later refreshes.
     */
    private List<OrganizationVo> unModifyOrgList = Collections.unmodifiableList(orgList);

    //企业结构
    private CopyOnWriteArrayList<OrgAndBranchVO> structList = new CopyOnWriteArrayList<>();
    private List<OrgAndBranchVO> unModifyStructList = Collections.unmodifiableList(structList);

    private OrgHelper() {
        // Passing null makes updateOrgIds restore the ids saved in preferences.
        updateOrgIds(null);
        updateOrgList();
    }


	/********************************** 和 Org List相关 **********************************/

    public List<Long> getOrgIds() {
        // Returns a copy, so callers can change it without touching the cache.
        List<Long> tempOrgIds = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orgIds)) {
            tempOrgIds.addAll(orgIds);
        }
        return tempOrgIds;
    }

    public List<OrganizationVo> getOrgList() {
        // An empty cache triggers a database reload before the view is returned.
        if (CollectionUtils.isEmpty(orgList)) {
            updateOrgs();
        }
        return unModifyOrgList;
    }
    /********************************** 和 Org List相关 **********************************/



    /********************************** 和 Org Struct相关 **********************************/

    public List<OrgAndBranchVO> getStructList() {
        if (CollectionUtils.isEmpty(structList)) {
            updateStructs();
        }
        return unModifyStructList;
    }

    /********************************** 和 Org Struct相关 **********************************/


    /**
     * 根据 org Ids做一些初始化操作
     *
     * @param orgIdList id数组
     */
    public void updateOrgIds(List<Long> orgIdList) {
        if (CollectionUtils.isEmpty(orgIdList)) {
            // With no ids given, the ids saved in preferences are added to the current set,
            // skipping any already present: "12,34" gives [12, 34]. Each part must parse as a
            // long, or NumberFormatException is thrown.
            String orgIdsString = PrefsManager.getUserInstance().getString("real_orgids");
            if (!TextUtils.isEmpty(orgIdsString)) {
                String[] tempOrgIds = orgIdsString.split(",");
                for (String orgIdSt : tempOrgIds) {
                    long orgId = Long.parseLong(orgIdSt);
                    if (!orgIds.contains(orgId)) {
                        orgIds.add(orgId);
                    }
                }
            }
        } else {
            // A non-empty list replaces the cached ids outright.
            orgIds.clear();
            orgIds.addAll(orgIdList);
            //这里判断当前orgId (配置中获取得到的orgId 是否在orgId列表中)
            long orgId = LoginDataManager.getInstance().getCurrentOrgId();
            if (!orgIds.contains(orgId)) {
                // If the current org is not among the new ids, the first id in the list becomes
                // the current org.
                LoginDataManager.getInstance().setCurrentOrgId(orgIdList.get(0));
            }
            // Persisted so the constructor of a later instance can restore these ids.
            PrefsManager.getUserInstance().putString("real_orgids", Joiner.on(",").join(orgIdList));
        }
    }

    /**
     * 获取Org内容
     */

    public void updateOrgList() {
        // 更新org
        updateOrgs();
        // 更新企业结构
        updateStructs();
    }

    public void clear() {
        orgIds.clear();
        orgList.clear();
        structList.clear();
        // Dropping the instance makes the next getInstance build and load a new one.
        instance = null;
        PrefsManager.getUserInstance().putString("real_orgids", "");
    }

    /**
     * 更新org
     */
    private void updateOrgs() {
        List<OrganizationVo> organizationVoList = getOrgListFromDB();
        // Only a non-empty database result replaces the cached list; otherwise the previous list
        // stays.
        if (CollectionUtils.isNotEmpty(organizationVoList)) {
            orgList.clear();
            orgList.addAll(organizationVoList);
        }
    }

    /**
     * 更新企业架构
     */
    public void updateStructs() {
        List<OrgAndBranchVO> orgAndBranchVOList = getStructListFromDB();
        if (CollectionUtils.isNotEmpty(orgAndBranchVOList)) {
            structList.clear();
            structList.addAll(orgAndBranchVOList);
        }
    }


    /**
     * 获取 org 列表数据
     */
    private List<OrganizationVo> getOrgListFromDB() {
        return DbManager.getInstance().getContactManager().queryOrg();
    }

    /**
     * 获取 架构 列表数据
     */
    private List<OrgAndBranchVO> getStructListFromDB() {
        String uid = LoginDataManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            // Without a signed-in uid there is no structure to load, and updateStructs leaves the
            // cache unchanged.
            return null;
        }
        return DbManager.getInstance().getContactManager().queryMyOrgStruct(Long.valueOf(uid));
    }

    public static OrgHelper getInstance() {
        if (instance == null) {
            synchronized (OrgHelper.class) {
                if (instance == null) {
                    instance = new OrgHelper();
                }
            }
        }
        return instance;
    }

}
