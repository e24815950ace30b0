/*
 * Unpacks a need-approval check response: a new BooleanHolder serves as MeetingRoomClient's output
 * slot, and its flag is passed to process along with the returned code.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckIfNeedApproveCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		BooleanHolder flagHolder = new BooleanHolder();
		int rc = MeetingRoomClient.__unpackCheckIfNeedApprove(
				node,
				flagHolder);
		process(rc, flagHolder.getFlag());
	}

	protected abstract void process(int responseCode, boolean flag);
}
