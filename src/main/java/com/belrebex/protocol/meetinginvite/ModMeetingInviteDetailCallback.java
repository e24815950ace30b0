/*
 * Decodes a detail-change response and hands its result code to the subclass.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ModMeetingInviteDetailCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Decoding happens here, before the subclass sees anything.
		process(MeetingInviteClient.__unpackModMeetingInviteDetail(_responseNode));
	}

	protected abstract void process(int code);

}
