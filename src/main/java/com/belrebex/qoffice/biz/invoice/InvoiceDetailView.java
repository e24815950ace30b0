/*
 * Callback through which the detail presenter delivers QR code content to the screen.
 */
package com.belrebex.qoffice.biz.invoice;

import com.belrebex.core.LoadingView;

public interface InvoiceDetailView extends LoadingView {
    void showQrCode(String content);
}
