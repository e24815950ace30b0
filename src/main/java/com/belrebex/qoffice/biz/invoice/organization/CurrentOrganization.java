/*
 * Keeps the organization currently in use in a single static field shared by every caller.
 * loadOrganization fills that field from LoginDataManager, and the getters read from it. Until a
 * load produces a non-null organization, the getters return 0 or an empty string instead of
 * failing.
 */
package com.belrebex.qoffice.biz.invoice.organization;

import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

/**
 * 当前所用组织
 */
public class CurrentOrganization {


    private static OrganizationVo currentOrganization;

    /**
     * 加载组织
     *
     * @param orgId       0 默认登录账号的组织
     *                    其他的为选择用户单位的组织
     */
    public static void loadOrganization(long orgId)
    {
        if(orgId==0)
        {
            currentOrganization = LoginDataManager.getInstance().getCurrentOrganization();
        }else
        {
            // For a non-zero id, the code first looks up that organization. If the lookup returns
            // null, it falls back to the logged-in account's current organization, so an unknown
            // id behaves like orgId 0.
            currentOrganization = LoginDataManager.getInstance().getOrganization(orgId);
            if(currentOrganization!=null)
                return;
            currentOrganization = LoginDataManager.getInstance().getCurrentOrganization();
        }
    }


    /**
     * 当前组织 id
     *
     * @return long
     */
    public static long getOrgId() {

        // Can be null before any load, or when LoginDataManager itself returns null.
        if (currentOrganization == null) {
            return 0l;
        }
        return currentOrganization.id;
    }

    /**
     * 当前组织 名称
     *
     * @return String
     */
    public static String getOrgName() {

        if (currentOrganization == null) {
            return "";
        }
        return currentOrganization.name;
    }


    /**
     * 当前组织 地址
     *
     * @return String
     */
    public static String getOrgAddress() {

        if (currentOrganization == null) {
            return "";
        }
        return currentOrganization.address;
    }
}
