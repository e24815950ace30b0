/*
 * Decodes a prompt-sending response and passes its result code to process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SendPromptCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// Decodes first, then calls process.
		process(MeetingInviteClient.__unpackSendPrompt(_responseNode));
	}

	protected abstract void process(int code);

}
