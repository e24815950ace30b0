/*
 * Presenter for the enterprise-service screen: it attaches the view on construction and hands out
 * advert Customize lists by type from the shared advert manager.
 */
package com.belrebex.qoffice.biz.enterpriseserve.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.enterpriseserve.data.ServiceConfig;

import java.util.ArrayList;

public class EnterpriseServicePresenter extends RequestPresenter<EnterpriseServiceView> {

    private ServiceConfig serviceConfig;

    public EnterpriseServicePresenter(EnterpriseServiceView view) {
        attachView(view);
        serviceConfig = new ServiceConfig();
    }

    public void release() {

    }

    /**
     * Each call asks the advert manager again; nothing is cached in this presenter.
     */
    public ArrayList<Customize> getCustomizes(int type) {
        return ManagerRegistry.getInstance().getAdvertManager().getCustomizesByType(type);
    }
}
