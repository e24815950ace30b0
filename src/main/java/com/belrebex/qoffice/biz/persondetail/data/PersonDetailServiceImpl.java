/*
 * Serves the person-detail manager to the router as a RouterApis.CountProvider, with getClazz
 * naming that interface. The two count methods hand their calls straight to the manager's profile
 * fetch and profile update and return its Observables unchanged.
 */
package com.belrebex.qoffice.biz.persondetail.data;

import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;

import io.reactivex.Observable;

public class PersonDetailServiceImpl extends BaseModule implements RouterApis.CountProvider {
    @Override
    public Class<? extends ModuleApi> getClazz() {
        return RouterApis.CountProvider.class;
    }

    @Override
    public Observable<Integer> getTotalCount() {
        return ManagerRegistry.getInstance().getPersonDetailManager().fetchSexAndHeightWeight();
    }

    @Override
    public Observable<Integer> getCountInRange(int value, int type) {
        return ManagerRegistry.getInstance().getPersonDetailManager().setProfileValue(value, type);
    }
}
