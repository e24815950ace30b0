/*
 * Unpacks an approval-check response. __process gives MeetingRoomClient fresh holders as output
 * slots, then forwards the returned code, together with the flag and reason read from those
 * holders, to the subclass's process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckIfCanApproveCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		BooleanHolder flagHolder = new BooleanHolder();
		StringHolder reasonHolder = new StringHolder();
		int rc = MeetingRoomClient.__unpackCheckIfCanApprove(
				node,
				flagHolder,
				reasonHolder);
		process(rc, flagHolder.getFlag(), reasonHolder.getValue());
	}

	protected abstract void process(int responseCode, boolean flag, String reason);
}
