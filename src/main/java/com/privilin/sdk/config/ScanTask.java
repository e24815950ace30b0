/*
 * Starts configuration mode for one beacon through the client's beacon service. On success it
 * reports message 1 with arg1 4 to the client's handler; otherwise it reports message 2 carrying a
 * ConfigError.
 */
package com.privilin.sdk.config;

import android.os.Message;

import com.privilin.sdk.locate.BeaconInfo;

final class ScanTask implements Runnable {

    private PrivilinClient controller;
    private final BeaconInfo info;

    ScanTask(PrivilinClient client, BeaconInfo beacon) {
        controller = client;
        info = beacon;
    }

    @Override
    public final void run() {
        int result = controller.beaconService.startConfig(info);
        if (result == 0) {
            
            // ready follows the result even when no message is sent because the client is no
            // longer busy.
            controller.ready = true;
            
            Message message = new Message();
            message.what = 1;
            message.arg1 = 4;
            if (controller.busy) {
                controller.handler.sendMessage(message);
            }
        } else {
            controller.ready = false;
            Message message = new Message();
            message.what = 2;
            ConfigError error = new ConfigError();
            error.setErrorCode(result);
            message.obj = error;
            if (controller.busy) {
                controller.handler.sendMessage(message);
            }
        }
    }
}
