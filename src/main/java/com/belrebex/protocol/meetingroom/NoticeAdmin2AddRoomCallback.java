/*
 * Adapts a NoticeAdmin2AddRoom response: __process decodes it with
 * MeetingRoomClient.__unpackNoticeAdmin2AddRoom and passes only the returned int to the subclass's
 * process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class NoticeAdmin2AddRoomCallback implements ResponseProcessor
{
    protected abstract void process(int __ret);

    public void __process(ResponseNode rsp)
    {
        int ret = MeetingRoomClient.__unpackNoticeAdmin2AddRoom(rsp);
        process(ret);
    }
}
