/*
 * Hands the in-process BluetoothLeService given at construction to the binding client, which
 * BluetoothServiceConnection reads by casting the IBinder.
 */
package com.privilin.sdk.config;

import android.os.Binder;

/**
 * 绑定的本地服务
 */
public final class LocalBinder extends Binder
{

    private BluetoothLeService service = null;

    public LocalBinder(BluetoothLeService service)
    {
	this.service = service;
    }

    /**
     * 获取BluetoothLeService对象
     * 
     * @return BluetoothLeService对象
     */
    final BluetoothLeService getService()
    {
	return service;
    }
}
