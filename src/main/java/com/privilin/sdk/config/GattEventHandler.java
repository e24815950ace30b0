/*
 * Turns BluetoothGatt callbacks into named broadcasts on the owning BluetoothLeService, passing
 * the characteristic along for changed and successfully read values. A connection also starts
 * service discovery on the service's bluetoothGatt field. The result is either
 * ACTION_GATT_SERVICES_DISCOVERED or its failure broadcast, sent at once when discovery cannot
 * start or later from onServicesDiscovered.
 */
package com.privilin.sdk.config;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

final class GattEventHandler extends BluetoothGattCallback
{
    private BluetoothLeService service = null;

    GattEventHandler(BluetoothLeService service)
    {
	this.service = service;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt,
	    BluetoothGattCharacteristic characteristic)
    {
	// Notifications carry no status, so they are always forwarded with the characteristic.
	service.broadcastUpdate("ACTION_DATA_AVAILABLE", characteristic);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt,
	    BluetoothGattCharacteristic characteristic, int status)
    {
	if (status == BluetoothGatt.GATT_SUCCESS)
	{
	    service.broadcastUpdate("ACTION_DATA_READ_SUCCESS",
		    characteristic);
	}
	else
	{
	    service.broadcastUpdate("ACTION_DATA_READ_FAILED");
	}
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt,
	    BluetoothGattCharacteristic characteristic, int status)
    {
	if (status == BluetoothGatt.GATT_SUCCESS)
	{
	    Log.i("northwind", "write ok---");
	    service.broadcastUpdate("ACTION_DATA_WRITE_SUCCESS");
	}
	else
	{
	    Log.i("northwind", "write ok---");
	    service.broadcastUpdate("ACTION_DATA_WRITE_FAILED");
	}

    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status,
	    int newState)
    {
	// The status argument is not checked; only newState decides, and states other than connected
	// or disconnected are ignored.
	if (newState == BluetoothProfile.STATE_CONNECTED)
	{
	    String intentAction = "ACTION_GATT_CONNECTED";
	    service.broadcastUpdate(intentAction);
	    Log.i("ble", "Connected to GATT server.");
	    // Uses the service's stored gatt rather than the gatt argument. A false return means
	    // discovery did not start, so no onServicesDiscovered callback follows and the failure is
	    // broadcast here instead.
	    boolean connected = service.bluetoothGatt.discoverServices();
	    if (!connected)
	    {
		service.broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED_FAILED");
	    }
	    // Attempts to discover services after successful connection.
	    Log.i("ble", "Attempting to start service discovery:" + connected);
	}
	else if (newState == BluetoothProfile.STATE_DISCONNECTED)
	{
	    String intentAction = "ACTION_GATT_DISCONNECTED";
	    Log.i(BluetoothLeService.TAG, "Disconnected from GATT server.");
	    service.broadcastUpdate(intentAction);
	}

    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status)
    {
	if (status == BluetoothGatt.GATT_SUCCESS)
	{
	    service.broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED");
	}
	else
	{
	    service.broadcastUpdate("ACTION_GATT_SERVICES_DISCOVERED_FAILED");
	    Log.w(BluetoothLeService.TAG, "onServicesDiscovered received: "
		    + status);
	}
    }
}
