/*
 * Serves the router's count API with counts of zero. Subscribing to getTotalCount also writes
 * fixed sex, height and weight values into preferences before emitting. As a side effect, a
 * profile is stored whenever that count is requested.
 */
package com.belrebex.pedometer.debug.router;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class ProfileInitRouter extends BaseModule implements RouterApis.CountProvider {
    @Override
    public Observable<Integer> getTotalCount() {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // The writes run inside the create callback, so they repeat on every subscription and
            // block the subscribing thread. Sex 1 is the female code used in PedometerProfile.
            PrefsManager.getInstance().putIntSync("SEX2", 1);
            PrefsManager.getInstance().putIntSync("HEIGHT", 165);
            PrefsManager.getInstance().putIntSync("WEIGHT", 65);
            emitter.onNext(0);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<Integer> getCountInRange(final int start, final int end) {
        return Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(0);
            emitter.onComplete();
        });
    }

    @Override
    public Class<? extends ModuleApi> getClazz() {
        return RouterApis.CountProvider.class;
    }
}
