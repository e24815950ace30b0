/*
 * Decodes a sign-by-code response into a result code and sign time for the subclass.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SignMeetingInviteByCodeCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Starts at 0, which reaches process when the decoder does not set a time.
		LongHolder h = new LongHolder(0);
		process(MeetingInviteClient.__unpackSignMeetingInviteByCode(_responseNode, h), h.getValue());
	}

	protected abstract void process(int code, long signTime);

}
