// Stand-in for part of the Privilin beacon SDK: the bound service that holds the GATT connection to a
// beacon, over Android's Bluetooth LE API. Its GATT events go to GattEventHandler, which broadcasts
// them (EXTRA_DATA carries a characteristic's value, one char a byte, as ResponseParser reads it).
package com.privilin.sdk.config;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.nio.charset.StandardCharsets;

public class BluetoothLeService extends Service {
    public static final String TAG = "BluetoothLeService";
    private static final String[] ACTIONS = {
            "ACTION_GATT_CONNECTED", "ACTION_GATT_DISCONNECTED", "ACTION_GATT_SERVICES_DISCOVERED",
            "ACTION_GATT_SERVICES_DISCOVERED_FAILED", "ACTION_DATA_AVAILABLE", "ACTION_DATA_READ_SUCCESS",
            "ACTION_DATA_READ_FAILED", "ACTION_DATA_WRITE_SUCCESS", "ACTION_DATA_WRITE_FAILED"};

    BluetoothGatt bluetoothGatt;
    private BluetoothAdapter adapter;

    public static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter filter = new IntentFilter();
        for (String action : ACTIONS) {
            filter.addAction(action);
        }
        return filter;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
        return adapter != null;
    }

    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            bluetoothGatt = device.connectGatt(this, false, new GattEventHandler(this));
            return bluetoothGatt != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            try {
                bluetoothGatt.disconnect();
            } catch (SecurityException ignored) {
                // Nothing to undo without the permission.
            }
        }
    }

    public void close() {
        if (bluetoothGatt != null) {
            try {
                bluetoothGatt.close();
            } catch (SecurityException ignored) {
                // Nothing to undo without the permission.
            }
            bluetoothGatt = null;
        }
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        try {
            return bluetoothGatt != null && bluetoothGatt.readCharacteristic(characteristic);
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        try {
            return bluetoothGatt != null && bluetoothGatt.writeCharacteristic(characteristic);
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        try {
            return bluetoothGatt != null && bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        } catch (SecurityException e) {
            return false;
        }
    }

    void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action).setPackage(getPackageName());
        byte[] value = characteristic.getValue();
        if (value != null) {
            intent.putExtra("EXTRA_DATA", new String(value, StandardCharsets.ISO_8859_1));
        }
        sendBroadcast(intent);
    }
}
