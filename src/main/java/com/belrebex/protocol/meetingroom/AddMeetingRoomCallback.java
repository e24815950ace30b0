/*
 * Turns a raw add-meeting-room response into a call to the subclass's process with a result code
 * and the id left in a LongHolder.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddMeetingRoomCallback implements ResponseProcessor {
    @Override
	public void __process(ResponseNode data) {
        LongHolder id_ = new LongHolder();

        // Java evaluates arguments left to right, so the holder is read only after the unpack call
        // has run.
        process(MeetingRoomClient.__unpackAddMeetingRoom(data, id_), id_.getValue());
    }

    protected abstract void process(int code, long id);
}
