/*
 * Turns a save-minutes response into its result code for the subclass to handle.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetMeetingMinutesCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Decodes first, then calls process.
		process(MeetingInviteClient.__unpackSetMeetingMinutes(_responseNode));
	}

	protected abstract void process(int code);

}
