/*
 * Decodes the response to this request and passes its result code to process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetapprovreIdCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Decodes first, then calls process.
		process(MeetingInviteClient.__unpackSetapprovreId(_responseNode));
	}

	protected abstract void process(int code);

}
