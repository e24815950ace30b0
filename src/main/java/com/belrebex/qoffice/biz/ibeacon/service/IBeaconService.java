package com.belrebex.qoffice.biz.ibeacon.service;

import android.content.Context;

import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.biz.ibeacon.model.ScanIBeaconResult;

import io.reactivex.o;

import java.util.ArrayList;
import java.util.List;

public interface IBeaconService {
    List<String> defaultIds = new ArrayList<String>() {{
        add("");
    }};

    void stopScan();

    void disconnect();

    void init(Context context);

    o<ArrayList<IBeaconVo>> refreshBeacons(ArrayList<IBeaconVo> iBeaconVos, long orgId);

    o<ScanIBeaconResult> scanBeacons();

    o<IBeaconVo> fetchBeacon(long deviceId, long orgId);

    io.reactivex.a_2 scanAndConnect(IBeaconVo iBeaconVo, Context context, long orgId);

    io.reactivex.a_2 connectBeacon(IBeaconVo iBeaconVo, Context context, long orgId);

    io.reactivex.a_2 saveBeacon(IBeaconVo iBeaconVo, long orgId);
}
