/*
 * Receives the bound BluetoothLeService, initializes it and connects it to the device address
 * given at construction. Because the reference is cleared on disconnect, getService returns null
 * until the next bind.
 */
package com.privilin.sdk.config;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public final class BluetoothServiceConnection implements ServiceConnection
{
    private BluetoothLeService service = null;
    private String deviceAddress = null;

    public BluetoothServiceConnection(BluetoothLeService service,
            String deviceAddress)
    {
	this.service = service;
	this.deviceAddress = deviceAddress;
    }

    public final BluetoothLeService getService()
    {
	return service;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder obj)
    {
	// Replaces any service passed to the constructor, and the IBinder must be a LocalBinder or the
	// cast throws.
	service = ((LocalBinder) obj).getService();

	if (service.initialize())
	{
	    // 连接服务器
	    service.connect(deviceAddress);
	}

	else
	{
	    Log.e("northwind", "Unable to initialize bluetooth!");
	}
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0)
    {
	service = null;
	Log.i("ble", "onServiceDisconnected--4");
    }
}
