/*
 * Handles incoming notifyUserStatus messages by overriding the interface method with an empty
 * body, so they are ignored.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.protocol.videoroomstruct.VideoUserStatus;

import java.util.ArrayList;

public class VideoMeetingCenterImpl extends VideoMeetingCenterInterface {

    @Override
    public void notifyUserStatus(long uid, int meetingRoomStatus, ArrayList<VideoUserStatus> userStatus){ }
}
