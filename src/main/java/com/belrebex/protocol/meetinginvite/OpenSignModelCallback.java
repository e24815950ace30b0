/*
 * Decodes a sign-mode response into a code and a returned string, then passes both on.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class OpenSignModelCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Starts as an empty string, which reaches process when the decoder does not set it.
		StringHolder h = new StringHolder("");
		process(MeetingInviteClient.__unpackOpenSignModel(_responseNode, h), h.getValue());
	}

	protected abstract void process(int code, String code1);

}
