/*
 * Asks the connected receiver to play a video URL from a given position with a POST /play request.
 * It follows the same steps as the audio task but uses video statistics and the /play path. Before
 * sending, it checks input and the device, records a cast start, stores a fresh UUID as the
 * ReversedControl play session and in the body, and sets BroadcastUtil state to 1. The reply is
 * matched in order against 401, 453 and 200 OK, and only 200 OK returns true, after recording a
 * play event with the URL.
 */
package com.hpplay.link;

import android.text.TextUtils;

import com.hpplay.callback.ResultCallback;
import com.hpplay.stats.StatisticManager;
import com.hpplay.task.CallbackTask;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 视频播放任务
 *
 */
class VideoPlayTask extends CallbackTask {
    final ConnectControl owner;
    final ResultCallback callback;
    final String url;
    final int startPosition;
    final int priority;

    VideoPlayTask(ConnectControl owner, ResultCallback result, int timeOut, String videoUrl, int startPos, ResultCallback callback, int callbackLooper) {
        super(result, timeOut);
        this.owner = owner;
        this.url = videoUrl;
        this.startPosition = startPos;
        this.callback = callback;
        this.priority = callbackLooper;
    }

    @Override
    public Object execute() {
        // Start position 0 is valid; a position of -1 or a null or empty URL returns false before
        // anything is recorded.
        if (url == null || TextUtils.isEmpty(url) || startPosition < 0) {
            return false;
        }
        if (owner.castDevice == null)
            return false;
        // The cast start is recorded before the request, so a failed request still counts as a
        // start.
        StatisticManager.recordCastStart("lelink_video", null, owner.castDevice.getId(), owner.castDevice.getName(), null);
        String urlid = UUID.randomUUID().toString();
        if (urlid != null) {
            // The singleton is attached lazily, so later tasks on this owner reuse it.
            if (owner.session == null) {
                owner.session = ReversedControl.getInstance();
            }
            owner.session.setPlaySession(urlid);
        }
        BroadcastUtil.setState(1);
        StringBuffer data = new StringBuffer();
        // With position 12, the second body line reads "Start-Position: 12", and the URLID line
        // carries the same UUID that was given to setPlaySession.
        String body = "Content-Location: " + url + "\r\n" + "Start-Position: " + startPosition + "\r\n" + "Content-URLID: " + urlid + "\r\n";
        data.append("POST /play HTTP/1.1\r\n");
        data.append("User-Agent: HappyCast3,1\r\n");
        data.append("DeviceType: Android" + "\r\n");
        // The length counts bytes in getBytes()'s default charset, the same encoding used
        // when the request is sent.
        data.append("Content-Length: " + body.getBytes().length + "\r\n");
        data.append("Content-Type: text/parameters\r\n");
        try {
            data.append("Mobile-Devices-Channel: " + StatisticManager.channel + "\r\n");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            data.append("Mobile-Devices-Info: " + owner.buildDeviceJson() + "\r\n");
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Client-Info is sent only once BroadcastUtil.clientInfo has been filled; a failure while
        // building it drops just that header.
        if (BroadcastUtil.clientInfo != null) {
            try {
                data.append("Client-Info: " + owner.buildInfoJson(BroadcastUtil.clientInfo) + "\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The empty line separates the headers from the body whose byte length was declared above.
        data.append("\r\n");
        data.append(body);
        CastLog.debug("HpplayLinkConnectControl", data.toString());
        // 以下是 /play 方法，用于播放
        String rt = owner.sendCommand(data.toString().getBytes());
        CastLog.debug("HpplayLinkConnectControl", "~~~~~~~" + rt);
        // A 401 reply stores a VideoPlayAuthListener on the HpplayLinkControl singleton and
        // returns false.
        if (rt.contains("401")) {
            HpplayLinkControl.getInstance().setServiceCallback(new VideoPlayAuthListener(this));
            return false;
        } else if (rt.contains("453")) {
            HpplayLinkControl.getInstance().setListenerState(1);
            return false;
        } else if (rt.contains("200 OK")) {
            Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("视频地址", url);
            StatisticManager.recordEvent("乐联视频播放", eventMap);
            return true;
        }
        // Replies with none of the three codes end here as false.
        return false;
    }
}
