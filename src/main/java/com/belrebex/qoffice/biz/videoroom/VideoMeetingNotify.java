/*
 * Forwards user-status notifications for a meeting from VideoMeetingCenterInterface to one
 * VideoStatusListener; notifications are dropped while no listener is set.
 */
package com.belrebex.qoffice.biz.videoroom;

import com.belrebex.protocol.ordervideoroom.VideoMeetingCenterInterface;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoStatusListener;

import java.util.ArrayList;

public class VideoMeetingNotify extends VideoMeetingCenterInterface {
    private VideoStatusListener mVideoMeetingNotifyItr;

    @Override
    protected void notifyUserStatus(long roomId, int status, ArrayList<VideoUserStatus> userStatuses) {
        if (mVideoMeetingNotifyItr!= null){
            mVideoMeetingNotifyItr.onUserStatusesReceived(roomId, status, userStatuses);
        }
    }


    /**
     * Replaces any earlier listener; passing null stops the forwarding.
     */
    public void setVideoMeetingNotifyItr(VideoStatusListener videoMeetingNotifyItr) {
        mVideoMeetingNotifyItr = videoMeetingNotifyItr;
    }
}
