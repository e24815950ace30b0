/*
 * Answers questions about the signed-in user's organization for the rest of the app: whether they
 * belong to any org, and which numeric type the current org has. Each type check reads the current
 * org id from LoginDataManager and asks the contact manager for that org's type, so the answer
 * follows whichever org is current at call time. The single instance is created lazily through
 * getInstance.
 */
package com.belrebex.qoffice.biz.open;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.HashMap;
import java.util.Map;

public class OpenEnterpriseManager {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile OpenEnterpriseManager instance;

    private OpenEnterpriseManager() {
        enterpriseTypes = new HashMap<>();
    }

    private Map<Long, Integer> enterpriseTypes;


    public boolean hasNoEnterprise() {
        return CollectionUtils.isEmpty(LoginDataManager.getInstance().getOrgIds());
    }

    public boolean isTypeTwo() {
        return 2 == currentEnterpriseType();
    }

    public boolean isTypeOne() {
        return 1 == currentEnterpriseType();
    }

    /**
     * Apps of app type 3 open only in an org that is neither missing (a personal user) nor a team
     * (type 2); CoreHelper.openApp tells the two refusals apart.
     */
    public boolean isTeamAppEnabled() {
        return !hasNoEnterprise() && !isTypeTwo();
    }

    /**
     * Stores the type under the org id; a later call for the same id replaces the earlier value.
     */
    public void cacheEnterpriseType(long orgId, int type) {
        enterpriseTypes.put(orgId, type);
    }

    private int currentEnterpriseType() {
        return getEnterpriseType(LoginDataManager.getInstance().getCurrentOrgId());
    }

    public int getEnterpriseType(long orgId) {
        return ManagerRegistry.getInstance().getContactManager().getEnterpriseType(orgId);
    }

    public static OpenEnterpriseManager getInstance() {
        if (instance == null) {
            synchronized (OpenEnterpriseManager.class) {
                if (instance == null) {
                    instance = new OpenEnterpriseManager();
                }
            }
        }
        return instance;
    }
}
