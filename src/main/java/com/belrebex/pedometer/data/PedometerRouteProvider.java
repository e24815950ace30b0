/*
 * Exposes today's step count through the router's unread-count API: any caller asking that API for
 * a count receives StepManager's today-steps Observable.
 */
package com.belrebex.pedometer.data;

import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;

import io.reactivex.Observable;

public class PedometerRouteProvider extends BaseModule implements RouterApis.UnreadCountApi {

    @Override
    public Class<? extends ModuleApi> getClazz() {
        return RouterApis.UnreadCountApi.class;
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        return StepManager.getInstance().getTodaySteps();
    }
}
