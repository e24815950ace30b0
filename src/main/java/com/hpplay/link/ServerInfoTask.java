/*
 * Checks the receiver before a connection is used. If the owner's ReversedControl reports itself
 * connected, the task sets musicPushing and succeeds without sending anything. Otherwise it turns
 * off BroadcastUtil's encryption flag and sends a GET /server-info request carrying the device id,
 * handset model, channel and session id. It returns true on a 200 OK reply. When that reply also
 * mentions LeLink-ET, it turns encryption on and derives BroadcastUtil's key and iv from two fixed
 * strings, each joined with StatisticManager.channel.
 */
package com.hpplay.link;

import android.os.Build;

import com.hpplay.callback.ResultCallback;
import com.hpplay.stats.StatisticManager;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;
import com.hpplay.util.CryptoUtil;

class ServerInfoTask extends CallbackTask {
    final ConnectControl owner;

    ServerInfoTask(ConnectControl owner, ResultCallback callback, int timeOut) {
        super(callback, timeOut);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        // musicPushing copies the session's connected flag whether it is true or false; only true
        // ends the task early.
        if (owner.session != null) {
            owner.musicPushing = owner.session.isConnected();
            if (owner.musicPushing) {
                return true;
            }
        }
        // 以下是 /server-info 方法，在连接之前获取Server信息
        BroadcastUtil.encrypted = false;
        StringBuffer serverInfo = new StringBuffer();
        serverInfo.append("GET /server-info HTTP/1.1\r\n");
        serverInfo.append("X-LeLink-Device-ID: " + BroadcastUtil.getDeviceId() + "\r\n");
        try {
            // Build.MODEL supplies the handset model name; a failure drops only this header.
            serverInfo.append("Mobile-Devices-Name: " + Build.MODEL + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            serverInfo.append("Mobile-Devices-Channel: " + StatisticManager.channel + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        serverInfo.append("DeviceType: Android" + "\r\n");
        serverInfo.append("Content-Length: 0\r\n");
        serverInfo.append("User-Agent: HappyCast3,1\r\n");
        serverInfo.append("X-LeLink-Session-ID: " + owner.sessionId + "\r\n");
        serverInfo.append("\r\n");
        CastLog.debug("HpplayLinkConnectControl", serverInfo.toString());
        String info = owner.sendCommand(serverInfo.toString().getBytes());
        CastLog.debug("HpplayLinkConnectControl", "--------connectDevice----------" + info);
        // A reply without 200 OK returns false, and encryption stays off.
        if (info.contains("200 OK")) {
            // Because encrypted was reset above, encryption is on only when this reply advertises
            // LeLink-ET; a 200 OK without it leaves traffic unencrypted.
            if (info.contains("LeLink-ET")) {
                BroadcastUtil.encrypted = true;
                // Both values are recomputed on every successful query, so a change of channel
                // takes effect on the next server-info request.
                BroadcastUtil.key = CryptoUtil.deriveKey("placeholder-key" + StatisticManager.channel);
                BroadcastUtil.iv = CryptoUtil.deriveKey("placeholder-iv" + StatisticManager.channel);
            }
            return true;
        }
        return false;
    }
}
