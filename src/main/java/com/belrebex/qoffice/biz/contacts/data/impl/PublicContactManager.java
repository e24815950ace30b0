/*
 * Exposes login and organization details to other modules through the router's OrgInfoProvider
 * interface, reading from the login data and the contact manager.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;
import com.belrebex.router.model.DepartmentInfo;
import com.belrebex.router.model.OrgInfo;

import java.util.ArrayList;
import java.util.List;

public class PublicContactManager extends BaseModule implements RouterApis.OrgInfoProvider {

    @Override
    public long getCurrentOrgId() {
        return LoginDataManager.getInstance().getCurrentOrgId();
    }

    @Override
    public boolean isLogin() {
        return LoginDataManager.getInstance().isLoggedIn();
    }

    @Override
    public OrgInfo getCurrentOrgInfo() {
        List<OrganizationVo> orgLst = ManagerRegistry.getInstance().getContactManager().getMyOrg();
        //这里是如果有自己的orgId 显示自己的orgId信息  没有则显示列表中第一个org的信息
        long orgId = PrefsManager.getInstance().getLongWithDefault("current_orgid", -1L);
        if (orgLst != null && orgLst.size() > 0) {
            for (OrganizationVo vo : orgLst) {
                // With a stored id, orgs with other ids are skipped; without one, the first org in
                // the list is returned.
                if (orgId != -1 && vo.id != orgId) {
                    continue;
                }
                return new OrgInfo(vo.id, vo.name, vo.avatar);
            }
        }
        // No orgs, or none matching the stored id, yields a default OrgInfo.
        return new OrgInfo();
    }

    @Override
    public String getOrgAvatar(long orgId) {
        List<OrganizationVo> orgLst = ManagerRegistry.getInstance().getContactManager().getMyOrg();
        if (orgLst != null && orgLst.size() > 0) {
            for (OrganizationVo vo : orgLst) {
                // An org with a blank avatar is skipped, and "" is returned when nothing matches.
                if (orgId == vo.id && !StringUtils.isNullOrBlank(vo.avatar)) {
                    return vo.avatar;
                }
            }
        }
        return "";
    }

    @Override
    public List<DepartmentInfo> queryMyDepartments(long oid, long uid) {
        List<BranchVo> all = ManagerRegistry.getInstance().getContactManager().queryMyDepartments(oid, uid);
        List<DepartmentInfo> result = new ArrayList<>();
        // Each branch becomes a DepartmentInfo carrying its org id, department id and name.
        for (BranchVo b : all) {
            result.add(new DepartmentInfo(b.orgId, b.departmentId, b.name));
        }
        return result;
    }

    @Override
    public Class<? extends ModuleApi> getClazz() {
        // Returns the provider interface this module implements.
        return RouterApis.OrgInfoProvider.class;
    }

}
