/*
 * Decodes a new-style detail-change response into a result code plus audit values and passes all
 * three to the subclass.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModNewMeetingInviteDetailCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Start as false and 0. These values reach process when the decoder does not set the
		// holders.
		BooleanHolder audit = new BooleanHolder(false);
		LongHolder auditNeededTime = new LongHolder(0);
		int ret = MeetingInviteClient.__unpackModNewMeetingInviteDetail(_responseNode, audit, auditNeededTime);
		process(ret, audit.getFlag(), auditNeededTime.getValue());
	}

	protected abstract void process(int code, boolean audit, long auditNeededTime);

}
