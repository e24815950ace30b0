/*
 * Pairs one batch of scanned beacons with an integer status count reported by the scan.
 */
package com.belrebex.qoffice.biz.ibeacon.model;

import java.util.ArrayList;

public class ScanIBeaconResult {
    private ArrayList<IBeaconVo> iBeaconVos;
    /**
     * The scan presenter copies this into `totalCount`. A value of 5 is the only one that makes it
     * update the empty state.
     */
    private int count;

    public ScanIBeaconResult(ArrayList<IBeaconVo> iBeaconVos, int count) {
        this.iBeaconVos = iBeaconVos;
        this.count = count;
    }

    public ArrayList<IBeaconVo> getiBeaconVos() {
        return iBeaconVos;
    }

    public void setiBeaconVos(ArrayList<IBeaconVo> iBeaconVos) {
        this.iBeaconVos = iBeaconVos;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
