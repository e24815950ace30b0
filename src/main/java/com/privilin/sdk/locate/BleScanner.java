/*
 * Singleton around the platform's LeScanCallback-based BLE scanning. initialize stores the context
 * and fetches the adapter, and startScan and stopScan pass one shared LeScanListener, which
 * forwards each result to BeaconCache. release drops the adapter, so later start and stop calls do
 * nothing until initialize runs again. Before initialize the context is null, so the lookup in
 * isBleSupported throws, the error is logged and the method returns false.
 */
package com.privilin.sdk.locate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

public final class BleScanner {
    private static BleScanner instance;
    private BluetoothAdapter adapter;
    private BluetoothAdapter.LeScanCallback callback;
    private Context context;

    private BleScanner() {
        this.adapter = null;
        // One callback instance is kept because stopLeScan stops only the scan that was started
        // with that same callback.
        this.callback = new LeScanListener(this);
    }

    public static synchronized BleScanner getInstance() {
        if (instance == null) {
            instance = new BleScanner();
        }

        return instance;
    }

    public final boolean isBleSupported() {
        boolean supported = false;

        try {
            if (this.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                supported = true;
            }
        } catch (java.lang.Exception ex) {
            Log.e("PriviLinScanUnit", "isSuportBeacon", ex);
        }

        return supported;
    }

    public final boolean initialize(Context context) {
        boolean enabled = false;
        synchronized (this) {
            this.context = context;
            if (this.isBleSupported()) {
                // "bluetooth" is the service name under which the platform provides
                // BluetoothManager.
                BluetoothManager mgr = (BluetoothManager) this.context.getSystemService("bluetooth");
                this.adapter = null;
                this.adapter = mgr.getAdapter();
                if (this.adapter != null) {
                    // Returns whether Bluetooth is switched on, not merely whether an adapter
                    // exists; a device without BLE or without an adapter also gives false.
                    enabled = this.adapter.isEnabled();
                }

            }
        }
        return enabled;
    }

    public final boolean isAdapterEnabled() {
        if (this.adapter != null) {
            return this.adapter.isEnabled();
        } else {
            return false;
        }
    }

    public final void startScan() {
        if (this.isBleSupported() && this.isAdapterEnabled() && this.adapter != null) {
            this.adapter.startLeScan((BluetoothAdapter.LeScanCallback) this.callback);
        }
    }

    public final void stopScan() {
        if (this.isBleSupported() && this.adapter != null) {
            try {
                // Failures while stopping are ignored.
                this.adapter.stopLeScan((BluetoothAdapter.LeScanCallback) this.callback);
            } catch (java.lang.Exception ex) {
            }
        }

    }

    public final void release() {
        if (this.adapter != null) {
            this.adapter = null;
        }

    }
}
