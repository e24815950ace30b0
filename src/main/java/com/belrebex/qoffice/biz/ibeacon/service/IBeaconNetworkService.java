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

    public o<List<String>> verifyDevices(ArrayList<String> deviceIds, long orgId) {
        return o.a((q<List<String>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                if (CollectionUtils.isEmpty(deviceIds)) {
                    emitter.a(new ArrayList<>());
                    emitter.a();
                    return;
                }

                ArrayList<String> dismatched = new ArrayList<>();
                int code = SignInIBeaconClient.get().verifyDevice(orgId, deviceIds, dismatched);

                if (code == 0) {
                    emitter.a(dismatched);
                    emitter.a();
                } else {
                    emitter.a(new AceException(code));
                }
            }
        });
    }

    public o<String> genIBeaconId2(long orgId, String deviceId) {
        return o.a((q<String>) emitter -> {
            Log.d("tag", "@@@@ getIBeaconId thread : " + Thread.currentThread().getName());
            if (isThereInternetConnection(emitter)) {
                StringHolder iBeaconId = new StringHolder();
                int code = SignInIBeaconClient.get().genIBeaconId(orgId, deviceId, iBeaconId);

                if (code == 0) {
                    emitter.a(iBeaconId.getValue());
                    emitter.a();
                } else {
                    emitter.a(new AceException(code));
                }
            }
        });
    }

    public io.reactivex.Completable saveDevice2(long orgId, IBeacon iBeacon) {
        return io.reactivex.Completable.a((d_2) emitter -> {
            if (isThereInternetConnection(emitter)) {

                int code = SignInIBeaconClient.get().saveDevice(orgId, iBeacon);

                if (code == 0) {
                    emitter.a();
                } else {
                    emitter.a(new AceException(code));
                }
            }
        });
    }

    public o<IBeacon> getDevice2(long orgId, long deviceId) {
        return o.a((q<IBeacon>) emitter -> {
                    if (isThereInternetConnection(emitter)) {
                        IBeacon beacon = new IBeacon();
                        int code = SignInIBeaconClient.get().getDevice(orgId, deviceId, beacon);

                        if (code == 0) {
                            emitter.a(beacon);
                            emitter.a();
                        } else {
                            emitter.a(new AceException(code));
                        }
                    }
                }
        );
    }

}
