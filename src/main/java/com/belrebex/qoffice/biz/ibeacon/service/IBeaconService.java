/*
 * Declares the beacon operations IBeaconManager implements: init, stopScan and disconnect for
 * lifecycle, scanning, server refresh and fetch, connecting with or without a prior scan, and
 * saving.
 */
package com.belrebex.qoffice.biz.ibeacon.service;

import android.content.Context;

import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.biz.ibeacon.model.ScanIBeaconResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface IBeaconService {
    /**
     * Interface fields are implicitly public static final. This list starts with a single empty
     * string and, being an ArrayList, can still be changed.
     */
    List<String> defaultIds = new ArrayList<String>() {{
        add("");
    }};

    void stopScan();

    void disconnect();

    void init(Context context);

    Observable<ArrayList<IBeaconVo>> refreshBeacons(ArrayList<IBeaconVo> iBeaconVos, long orgId);

    Observable<ScanIBeaconResult> scanBeacons();

    Observable<IBeaconVo> fetchBeacon(long deviceId, long orgId);

    io.reactivex.Completable scanAndConnect(IBeaconVo iBeaconVo, Context context, long orgId);

    io.reactivex.Completable connectBeacon(IBeaconVo iBeaconVo, Context context, long orgId);

    io.reactivex.Completable saveBeacon(IBeaconVo iBeaconVo, long orgId);
}
