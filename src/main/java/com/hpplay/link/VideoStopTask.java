/*
 * Stops playback on the connected receiver. It records the end of the video cast, sets
 * BroadcastUtil state to -1 and sends a bodiless POST /stop request through the owner. It returns
 * true only when the reply contains 200 OK, and records an exit event in that case.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.stats.StatisticManager;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;

import java.util.Map;

/**
 * 视频停止播放
 *
 */
class VideoStopTask extends CallbackTask {
    final ConnectControl owner;

    VideoStopTask(ConnectControl owner, ResultCallback callback, int timeOut) {
        super(callback, timeOut);
        this.owner = owner;
    }

    @Override
    public Object execute() {
        // With no device, nothing is recorded or sent.
        if (owner.castDevice == null)
            return false;
        StatisticManager.recordCastEnd("lelink_video");
        // State -1 is set before the request, so it stays set even when the stop fails.
        BroadcastUtil.setState(-1);
        StringBuffer stopBuffer = new StringBuffer();
        stopBuffer.append("POST /stop HTTP/1.1\r\n");
        stopBuffer.append("User-Agent: HappyCast3,1\r\n");
        stopBuffer.append("DeviceType: Android" + "\r\n");
        // This request carries no session, channel or device headers, only the user agent and
        // device type.
        stopBuffer.append("Content-Length: 0\r\n");
        stopBuffer.append("\r\n");
        CastLog.debug("HpplayLinkConnectControl", stopBuffer.toString());
        String code = owner.sendCommand(stopBuffer.toString().getBytes());
        CastLog.debug("HpplayLinkConnectControl", code);
        if (code.contains("200 OK")) {
            StatisticManager.recordEvent("乐联视频播放退出", (Map<String,String>)null);
            return true;
        }
        return false;
    }
}
