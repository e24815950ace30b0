/*
 * Passes an asynchronous user-status reply to a subclass: __process lets
 * VideoMeetingCenterClient.__unpackGetUserStatus fill a new VideoUserStatus list, then calls
 * process with the status and that list.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;

import java.util.ArrayList;

public abstract class GetUserStatusCallback implements ResponseProcessor {
    @SuppressWarnings("unchecked")
	@Override
    public void __process(ResponseNode response) {
        // A fresh list is built for each reply, so process may keep it.
        ArrayList<VideoUserStatus> userStatusList = new ArrayList<VideoUserStatus>();
        int ret = VideoMeetingCenterClient.__unpackGetUserStatus(response, userStatusList);
        process(ret, userStatusList);
    }
    
    protected abstract void process(int ret, ArrayList<VideoUserStatus> userStatusList);
}
