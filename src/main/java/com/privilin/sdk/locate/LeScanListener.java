/*
 * Scan callback that hands each non-null device, with its rssi and raw record, to BeaconCache for
 * later parsing.
 */
package com.privilin.sdk.locate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class LeScanListener implements BluetoothAdapter.LeScanCallback {
    /**
     * The scanner argument is not kept.
     */
    LeScanListener(BleScanner scanner) {
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device != null) {
            BeaconCache.getInstance().addScanResult(device, rssi, scanRecord);
        }
    }
}
