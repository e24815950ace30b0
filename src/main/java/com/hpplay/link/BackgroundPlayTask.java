/*
 * Sends a raw HTTP-style POST /BackgroundPlay request over the owner's command channel, telling
 * the receiver whether playback should continue in the background. The request carries the device
 * id and the owner's session id, and success is judged from the reply text.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;

class BackgroundPlayTask extends CallbackTask {
    final ConnectControl owner;
    final boolean background;

    BackgroundPlayTask(ConnectControl owner, ResultCallback callback, int timeOut, boolean background) {
        super(callback, timeOut);
        this.owner = owner;
        this.background = background;
    }

    @Override
    public Object execute() {
        StringBuffer bgInfo = new StringBuffer();
        bgInfo.append("POST /BackgroundPlay HTTP/1.1\r\n");
        bgInfo.append("X-LeLink-Device-ID: " + BroadcastUtil.getDeviceId() + "\r\n");
        bgInfo.append("Content-Length: 0\r\n");
        // The flag maps to a literal word: background=true produces "BackgroundPlay: Yes", false
        // produces "BackgroundPlay: No".
        bgInfo.append("BackgroundPlay: " + (background ? "Yes" : "No") + "\r\n");
        bgInfo.append("User-Agent: HappyCast3,1\r\n");
        bgInfo.append("DeviceType: Android" + "\r\n");
        bgInfo.append("X-LeLink-Session-ID: " + owner.sessionId + "\r\n");
        // The empty line ends the header block; with Content-Length 0 no body follows.
        bgInfo.append("\r\n");
        CastLog.debug("HpplayLinkConnectControl", bgInfo.toString());
        String rtn = owner.sendCommand(bgInfo.toString().getBytes());
        CastLog.debug("HpplayLinkConnectControl", rtn);
        // Success is a substring match on the whole reply, not a status-code check.
        return rtn.contains("BackgroundPlay");
    }
}
