/*
 * Runnable that GattEventReceiver starts on a new thread for each link change. Only a disconnect
 * (false) acts: it wakes threads waiting on the client's connectLock and sends message 7 to its
 * handler.
 */
package com.privilin.sdk.config;

import android.os.Message;

final class DisconnectNotifier implements Runnable
{
  private final boolean connected;
  private BleConfigClient owner;

  DisconnectNotifier(BleConfigClient client, boolean status)
  {
    owner = client;
    connected = status;
  }

  @Override
  public final void run() {
    if (!connected) {
      synchronized (owner.connectLock) {
        owner.connectLock.notifyAll();
      }
      Message msg = new Message();
      msg.what = 7;
      owner.handler.sendMessage(msg);
    }
  }
}
