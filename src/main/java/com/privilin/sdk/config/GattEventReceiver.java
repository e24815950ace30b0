/*
 * Turns GATT broadcasts from BluetoothLeService into BleConfigClient state and wakes its waiting
 * calls. Link changes set connected and start a DisconnectNotifier, and service discovery stores
 * the service and sets servicesDiscovered before notifying connectLock. Write results go to
 * FlagNotifier, and read results or "failed" go to ResponseParser, each on its own new thread.
 * Broadcasts are dropped while the client is not running.
 */
package com.privilin.sdk.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class GattEventReceiver extends BroadcastReceiver
{

  private BleConfigClient owner;

  GattEventReceiver(BleConfigClient client) {
    owner = client;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    if (!owner.running) {
      return;
    }

    final String action = intent.getAction();
    if ("ACTION_GATT_CONNECTED".equals(action)) {
      owner.connected = true;
      new Thread(new DisconnectNotifier(owner, true)).start();
      Log.i("PriviLinCommunicateProcess", "ble connected");
    } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
      owner.connected = false;
      new Thread(new DisconnectNotifier(owner, false)).start();
      Log.i("PriviLinCommunicateProcess", "ble disconnected");
    } else if ("ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
      // bleService is set before notifyAll so that connectDevice and later reads find it once they
      // wake.
      owner.bleService = owner.serviceConnection.getService();
      owner.servicesDiscovered = true;
      synchronized (owner.connectLock) {
        owner.connectLock.notifyAll();
      }
      Log.i("PriviLinCommunicateProcess", "ble displayserice");
    }
    else 
    {
      // A failed discovery also wakes connectDevice, which then returns 10002 if the link is up.
      if ("ACTION_GATT_SERVICES_DISCOVERED_FAILED".equals(action))
      {
        owner.servicesDiscovered = false;
        synchronized (owner.connectLock) {
          owner.connectLock.notifyAll();
        }
        Log.i("PriviLinCommunicateProcess", "ble displayserice failed");

      }
      else 
      {    
        // Data-available broadcasts are only logged; read replies arrive through
        // ACTION_DATA_READ_SUCCESS.
        if ("ACTION_DATA_AVAILABLE".equals(action))
        {
          Log.i("PriviLinCommunicateProcess", "ble display data");
        }
        else
        {
          if ("ACTION_DATA_WRITE_SUCCESS".equals(action)) {
            Log.i("PriviLinCommunicateProcess", "ble write data success");
            new Thread(new FlagNotifier(owner, true)).start();
            return;
          }
          if ("ACTION_DATA_WRITE_FAILED".equals(action)) {
            Log.i("PriviLinCommunicateProcess", "ble write data failed");
            new Thread(new FlagNotifier(owner, false)).start();
            return;
          }

          if ("ACTION_DATA_READ_SUCCESS".equals(action)) {
            String data = intent.getStringExtra("EXTRA_DATA");
            new Thread(new ResponseParser(owner, data)).start();
            Log.i("PriviLinCommunicateProcess", "ble read data success");
          }
          else {
            if ("ACTION_DATA_READ_FAILED".equals(action)) {
              new Thread(new ResponseParser(owner, "failed")).start();
              Log.i("PriviLinCommunicateProcess", "ble read data failed");
            }
          }
        }
      }
    }
  }
}
