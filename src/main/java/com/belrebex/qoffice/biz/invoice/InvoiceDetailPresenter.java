/*
 * Requests the QR content for one invoice title by id and hands the string to the view's
 * showQrCode. On failure, ErrorMapper turns the error into a message that goes to showError.
 */
package com.belrebex.qoffice.biz.invoice;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleManager;

public class InvoiceDetailPresenter extends RequestPresenter<InvoiceDetailView> {
    public void loadQrCode(long id) {
        subscribe(InvoiceTitleManager.getInstance().getQrCode(id), new ResultCallback<String>() {
            @Override
            public void onSuccess(String content) {
                getView().showQrCode(content);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.mapError(e, (errorCode, errorMsg) -> getView().showError(errorMsg));
            }
        });
    }

}
