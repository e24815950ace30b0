/*
 * Turns a deleteInvoiceTitle response into its int result through InvoiceTitleClient and passes
 * that code to the subclass's process.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DeleteInvoiceTitleCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		process(InvoiceTitleClient.__unpackDeleteInvoiceTitle(node));
	}

	protected abstract void process(int result);

}
