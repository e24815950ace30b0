/*
 * Turns a refuse-invite response into its result code for the subclass to handle.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RefuseMeetingInviteCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Decodes first, then calls process.
		process(MeetingInviteClient.__unpackRefuseMeetingInvite(_responseNode));
	}

	protected abstract void process(int code);

}
