/*
 * Exposes the first stored banner to other modules through the router. getClazz declares which
 * provider interface this module serves. getCustomizeInfo copies the banner's image URL and action
 * into a CustomizeInfo, or returns null when there is no banner.
 */
package com.belrebex.qoffice.biz.advert.data;

import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;
import com.belrebex.router.model.CustomizeInfo;

public class CustomizeRouterService extends BaseModule implements RouterApis.CustomizeInfoProvider{
    @Override
    public Class<? extends ModuleApi> getClazz() {
        return RouterApis.CustomizeInfoProvider.class;
    }
    @Override
    public CustomizeInfo getCustomizeInfo() {
        Customize customize = ManagerRegistry.getInstance().getAdvertManager().getFirstBanner();
        return customize == null ? null : new CustomizeInfo(customize.getImgUrl(), customize.getAction());
    }
}
