/*
 * Unpacks a getInvoiceTitleList response into a fresh list and calls process with the result code
 * and that list. If parsing stops partway, the list still holds the entries read so far.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetInvoiceTitleListCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		ArrayList<InvoiceTitleInfo> titles = new ArrayList<InvoiceTitleInfo>();
		process(InvoiceTitleClient.__unpackGetInvoiceTitleList(node, titles), titles);
	}

	protected abstract void process(int result, ArrayList<InvoiceTitleInfo> titles);

}
