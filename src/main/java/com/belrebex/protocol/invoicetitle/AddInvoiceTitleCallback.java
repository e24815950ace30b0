/*
 * Adapts an addInvoiceTitle response for callers: __process unpacks the result code and the new
 * title id through InvoiceTitleClient, then hands both to the subclass's process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddInvoiceTitleCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		LongHolder titleid = new LongHolder();
		process(InvoiceTitleClient.__unpackAddInvoiceTitle(node, titleid), titleid.getValue());
	}

	protected abstract void process(int result, long titleid);

}
