/*
 * MapStruct-style implementation of the two abstract `IBeaconMapper` conversions, which copy the
 * same eight fields in each direction. A null argument returns null.
 */
package com.belrebex.qoffice.biz.ibeacon.model;

import com.belrebex.protocol.ibeacon.IBeacon;

public class IBeaconMapperImpl extends IBeaconMapper {

	@Override
	public IBeacon voToAce(IBeaconVo iBeaconVo) {
		if (iBeaconVo == null) {
			return null;
		}

		IBeacon iBeacon = new IBeacon();

		// Field references are copied as is, so both objects hold the same `String` instances for
		// name, ids, targets and notes.
		iBeacon.setId(iBeaconVo.getId());
		iBeacon.setOrgId(iBeaconVo.getOrgId());
		iBeacon.setDeviceName(iBeaconVo.getDeviceName());
		iBeacon.setDeviceId(iBeaconVo.getDeviceId());
		iBeacon.setIBeaconId(iBeaconVo.getIBeaconId());
		iBeacon.setDistance(iBeaconVo.getDistance());
		iBeacon.setTargets(iBeaconVo.getTargets());
		iBeacon.setNotes(iBeaconVo.getNotes());

		return iBeacon;
	}

	@Override
	public IBeaconVo aceToVo(IBeacon iBeacon) {
		if (iBeacon == null) {
			return null;
		}

		// The order of setters differs from `voToAce`, but the same eight fields are copied,
		// including `orgId` and `targets`.
		IBeaconVo iBeaconVo = new IBeaconVo();

		iBeaconVo.setId(iBeacon.getId());
		iBeaconVo.setDeviceName(iBeacon.getDeviceName());
		iBeaconVo.setDeviceId(iBeacon.getDeviceId());
		iBeaconVo.setIBeaconId(iBeacon.getIBeaconId());
		iBeaconVo.setDistance(iBeacon.getDistance());
		iBeaconVo.setTargets(iBeacon.getTargets());
		iBeaconVo.setNotes(iBeacon.getNotes());
		iBeaconVo.setOrgId(iBeacon.getOrgId());

		return iBeaconVo;
	}


}
