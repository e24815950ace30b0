/*
 * Converts between the protocol `IBeacon`, the UI `IBeaconVo` and scanned `BeaconInfo` records,
 * and pulls device ids out of lists. The two abstract methods are filled in by the
 * MapStruct-generated subclass. The concrete methods build view objects straight from SDK scan
 * data.
 */
package com.belrebex.qoffice.biz.ibeacon.model;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.ibeacon.IBeacon;
import com.privilin.sdk.locate.BeaconInfo;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class IBeaconMapper {

    /**
     * MapStruct's `Mappers.getMapper` loads the class named with the `Impl` suffix, which here is
     * `IBeaconMapperImpl`.
     */
    public static IBeaconMapper INSTANCE = Mappers.getMapper(IBeaconMapper.class);

    public abstract IBeaconVo aceToVo(IBeacon iBeacon);

    public abstract IBeacon voToAce(IBeaconVo iBeaconVo);

    public IBeaconVo sdkToVo(BeaconInfo beaconInfo) {
        IBeaconVo ibeacon = new IBeaconVo();
        ibeacon.setDeviceId(beaconInfo.getAddress());
        // Every scanned beacon gets the same localized display name, whatever it advertises.
        ibeacon.setDeviceName(AppContext.getContext().getString(R.string.caiyun_attendance_assistant));
        ibeacon.setDistance(convertDistance(beaconInfo.getPowerLevel().toString()));
        // The id is built as `uuid_major_minor`; the scan presenter splits on `_` and keeps the
        // first part to check it against `IBeaconService.defaultIds`.
        ibeacon.setIBeaconId(beaconInfo.getProximityUuid() + "_" + beaconInfo.getMajor() + "_" + beaconInfo.getMinor());
        return ibeacon;
    }

    /**
     * Maps a power level string to one of two distances. A value that fails to parse counts as 0.
     * For example, "0" and "abc" both give 80, while "3" and "-1" give 20.
     */
    public int convertDistance(String distance) {
        int dist = 0;
        try {
            dist = Integer.parseInt(distance);
        } catch (Exception e) {
        }
        if (dist == 0) {
            return 80;
        } else {
            return 20;
        }
    }

    public ArrayList<IBeaconVo> sdkSToVos(List<BeaconInfo> beaconInfos) {
        ArrayList<IBeaconVo> vos = new ArrayList<>();
        // Empty or null input yields a new empty list rather than null.
        if (CollectionUtils.isEmpty(beaconInfos)) {
            return vos;
        }
        for (BeaconInfo beaconInfo : beaconInfos) {
            vos.add(sdkToVo(beaconInfo));
        }
        return vos;
    }

    public ArrayList<String> getDeviceIds(List<IBeaconVo> ibeacons) {
        ArrayList<String> addresses = new ArrayList<>();
        if (CollectionUtils.isEmpty(ibeacons)) {
            return addresses;
        }
        for (IBeaconVo iBeaconVo : ibeacons) {
            addresses.add(iBeaconVo.getDeviceId());
        }
        return addresses;
    }
}
