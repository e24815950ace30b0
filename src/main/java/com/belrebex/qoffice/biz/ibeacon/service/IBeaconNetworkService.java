/*
 * Wraps blocking calls on the sign-in beacon client as RxJava sources. Each checks connectivity
 * and calls the client with an out-parameter holder. On return code 0 it emits what the client
 * filled in; otherwise it fails with an AceException carrying the code. When the connectivity
 * check fails, these methods emit nothing themselves. No scheduler is set here, so work runs on
 * the subscribing thread.
 */
package com.belrebex.qoffice.biz.ibeacon.service;

import android.util.Log;

import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.ibeacon.IBeacon;
import com.belrebex.protocol.ibeacon.SignInIBeaconClient;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class IBeaconNetworkService extends NetworkHelper {

    private static IBeaconNetworkService instance;

    private IBeaconNetworkService() {
    }

    /**
     * Builds the single instance on first use.
     */
    public static IBeaconNetworkService getInstance() {
        if (instance == null) {
            synchronized (IBeaconNetworkService.class) {
                if (instance == null) {
                    instance = new IBeaconNetworkService();
                }
            }
        }
        return instance;
    }

    public Observable<List<String>> verifyDevices(ArrayList<String> deviceIds, long orgId) {
        return Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                // An empty or null id list yields an empty result without contacting the server.
                if (CollectionUtils.isEmpty(deviceIds)) {
                    emitter.onNext(new ArrayList<>());
                    emitter.onComplete();
                    return;
                }

                ArrayList<String> dismatched = new ArrayList<>();
                // The client fills dismatched with the ids it rejects. On code 0 that list is
                // emitted, and it may be empty.
                int code = SignInIBeaconClient.get().verifyDevice(orgId, deviceIds, dismatched);

                if (code == 0) {
                    emitter.onNext(dismatched);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Observable<String> genIBeaconId2(long orgId, String deviceId) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Logs the subscribing thread's name, which shows where this blocking call runs.
            Log.d("tag", "@@@@ getIBeaconId thread : " + Thread.currentThread().getName());
            if (isThereInternetConnection(emitter)) {
                StringHolder iBeaconId = new StringHolder();
                int code = SignInIBeaconClient.get().genIBeaconId(orgId, deviceId, iBeaconId);

                if (code == 0) {
                    // IBeaconManager.buildConfig later splits this id on underscores and reads
                    // major and minor from parts 1 and 2.
                    emitter.onNext(iBeaconId.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public io.reactivex.Completable saveDevice2(long orgId, IBeacon iBeacon) {
        return io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {

                // Completes without a value on code 0.
                int code = SignInIBeaconClient.get().saveDevice(orgId, iBeacon);

                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Observable<IBeacon> getDevice2(long orgId, long deviceId) {
        return Observable.create((ObservableOnSubscribe<IBeacon>) emitter -> {
                    if (isThereInternetConnection(emitter)) {
                        IBeacon beacon = new IBeacon();
                        // The client fills beacon in, and it is emitted only when the code is 0.
                        int code = SignInIBeaconClient.get().getDevice(orgId, deviceId, beacon);

                        if (code == 0) {
                            emitter.onNext(beacon);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new AceException(code));
                        }
                    }
                }
        );
    }

}
