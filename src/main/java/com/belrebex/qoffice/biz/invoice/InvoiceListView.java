/*
 * Screen callbacks for the invoice list: the loaded titles, and the id of a title once deletion
 * succeeds.
 */
package com.belrebex.qoffice.biz.invoice;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;

import java.util.List;

public interface InvoiceListView extends LoadingView {
    void showInvoices(List<InvoiceVo> values);

    void onInvoiceRemoved(long invoiceId);
}
