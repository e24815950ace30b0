/*
 * Decodes a QR refresh response into a result code and the new QR string for the subclass.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RefreshQRCodeCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		StringHolder h = new StringHolder();
		// The holder is read after decoding, so process gets the value the decoder stored.
		process(MeetingInviteClient.__unpackRefreshQRCode(_responseNode, h), h.getValue());
	}

	protected abstract void process(int code, String QRCode);

}
