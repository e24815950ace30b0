/*
 * Registers with the router as the OrgStateProvider: it is enabled only while LoginDataManager
 * reports a login, and it returns LoginDataManager's server time as the org id and its uid as the
 * org name.
 */
package com.belrebex.qoffice.biz.login.data;

import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;

public class LoginRouteProvider extends BaseModule implements RouterApis.OrgStateProvider {


    @Override
    public Class<? extends ModuleApi> getClazz() {
        return RouterApis.OrgStateProvider.class;
    }

    @Override
    public boolean isEnabled() {
        return LoginDataManager.getInstance().isLoggedIn();
    }

    @Override
    public long getOrgId() {
        return LoginDataManager.getInstance().getServerTime();
    }

    @Override
    public String getOrgName() {
        return LoginDataManager.getInstance().getUid();
    }
}
