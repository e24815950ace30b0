/*
 * Unpacks a getRQcode response through InvoiceTitleClient and passes the result code and image
 * bytes to process. The fresh holder is set only when parsing reaches the bytes field.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.ByteArrayHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetRQcodeCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		ByteArrayHolder img = new ByteArrayHolder();
		process(InvoiceTitleClient.__unpackGetRQcode(node, img), img.getBytes());
	}

	protected abstract void process(int result, byte[] img);

}
