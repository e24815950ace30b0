/*
 * Callback that receives a server time, a connection count and a list of user statuses in one
 * call.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import com.belrebex.protocol.videoroomstruct.VideoUserStatus;

import java.util.ArrayList;

public interface VideoStatusListener {
    void onUserStatusesReceived(long serverTime, int connectCount, ArrayList<VideoUserStatus> userList);
}
