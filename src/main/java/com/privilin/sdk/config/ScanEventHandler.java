/*
 * Runs on the handler's thread and turns messages from ScanTask, ConnectTask and the client into
 * callbacks: connection results go to controller.controller, and configuration results go to
 * controller.callback.
 */
package com.privilin.sdk.config;

import android.os.Handler;
import android.os.Message;

import com.privilin.sdk.locate.BeaconGroup;
import com.privilin.sdk.locate.BeaconInfo;

final class ScanEventHandler extends Handler {

    private PrivilinClient controller;

    ScanEventHandler(PrivilinClient client) {
        controller = client;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any message that arrives while the client is not busy is dropped, callbacks included.
        if (!controller.busy) {
            return;
        }
        switch (message.what) {
            case 1:
                // arg1 3 delivers the secondary configuration group and arg1 4 the locate
                // configuration; other arg1 values deliver nothing.
                if(message.arg1 == 3){
                    BeaconGroup group = controller.beaconService.getSecondaryConfig();
                    controller.controller.onConnected(group);
                }else if(message.arg1 == 4){
                    BeaconInfo data = controller.beaconService.getLocateConfig();
                    controller.controller.onConnected(data);
                }
                
                break;
            case 2:
                // Busy is cleared before the failure callback, so messages still queued afterwards
                // are dropped by the check above.
                controller.setBusy(false);
                
                ConfigError error = new ConfigError();
                error = (ConfigError)(message.obj);
                controller.controller.onConnectFailed(error);
                
                break;
            case 5:
                
                controller.callback.onConfigSuccess();
                
                break;
            case 6:
                
                error = new ConfigError();
                error = (ConfigError)(message.obj);
                controller.callback.onConfigFailed(error);
                
                break;
            case 7:
                
                // A disconnect also clears busy before notifying.
                controller.setBusy(false);
                
                controller.controller.onDisconnected();
                
                break;
        }
        super.handleMessage(message);
    }
}
