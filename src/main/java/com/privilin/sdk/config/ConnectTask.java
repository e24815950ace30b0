/*
 * Applies a beacon configuration through the client's beacon service and posts the outcome to the
 * client's handler as message 5 or 6, which ScanEventHandler turns into callbacks.
 */
package com.privilin.sdk.config;

import android.os.Message;

final class ConnectTask implements Runnable {

    private PrivilinClient controller;
    private final BeaconConfig request;

    ConnectTask(PrivilinClient client, BeaconConfig config) {
        controller = client;
        request = config;
    }

    @Override
    public final void run() {
        int result = controller.beaconService.applySettings(request);
        // A result of 0 is success; any other value travels as the ConfigError code in
        // message.obj.
        if (result == 0) {
            Message message = new Message();
            message.what = 5;
            controller.handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 6;
            ConfigError error = new ConfigError();
            error.setErrorCode(result);
            message.obj = error;
            controller.handler.sendMessage(message);
        }
    }
}
