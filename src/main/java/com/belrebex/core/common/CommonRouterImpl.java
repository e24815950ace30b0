/*
 * Registers as the ProfileNavigator module: getClazz names that interface, openProfile starts
 * CommonRedirectActivity with the URL, and openDepartment starts CommonWebViewActivity.
 */
package com.belrebex.core.common;

import android.content.Context;

import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis.ProfileNavigator;

public class CommonRouterImpl extends BaseModule implements ProfileNavigator {
    @Override
    public Class<? extends ModuleApi> getClazz() {
        return ProfileNavigator.class;
    }

    @Override
    public void openProfile(Context context, String url) {
        CommonRedirectActivity.start(context, url);
    }

    @Override
    public void openDepartment(Context context, String deptUrl) {
        CommonWebViewActivity.start(context, deptUrl);
    }
}
