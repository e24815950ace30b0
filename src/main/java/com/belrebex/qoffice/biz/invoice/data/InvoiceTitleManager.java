/*
 * Single shared entry point that supplies the current organization id to each invoice-title
 * request. Every method reads CurrentOrganization when it is called, not when the returned
 * Observable is subscribed, and builds a fresh InvoiceTitleApi. The list call also converts
 * protocol objects into InvoiceVo through InvoiceMapper.
 */
package com.belrebex.qoffice.biz.invoice.data;

import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;
import com.belrebex.qoffice.biz.invoice.model.InvoiceMapper;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.invoice.organization.CurrentOrganization;

import io.reactivex.Observable;

import java.util.List;

public class InvoiceTitleManager {
    private static InvoiceTitleManager instance;

    private InvoiceTitleManager() {
    }

    /**
     * Creates the instance lazily, checking again inside the class lock before creating it.
     */
    public static InvoiceTitleManager getInstance() {
        if (instance == null) {
            synchronized (InvoiceTitleManager.class) {
                if (instance == null) {
                    instance = new InvoiceTitleManager();
                }
            }
        }

        return instance;
    }

    public Observable<InvoiceTitleInfo> addInvoiceTitle(InvoiceTitleInfo i) {
        final long orgId = CurrentOrganization.getOrgId();
        return new InvoiceTitleApi().addInvoiceTitle2(orgId, i);
    }

    public Observable<Long> deleteInvoiceTitle(long titleId) {
        final long orgId = CurrentOrganization.getOrgId();
        return new InvoiceTitleApi().deleteInvoiceTitle2(orgId, titleId);
    }

    public Observable<InvoiceTitleInfo> editInvoiceTitle(InvoiceTitleInfo i) {
        final long orgId = CurrentOrganization.getOrgId();
        return new InvoiceTitleApi().editInvoiceTitle2(orgId, i);
    }

    public Observable<List<InvoiceVo>> getInvoiceList() {
        final long orgId = CurrentOrganization.getOrgId();
        return loadInvoiceList(orgId);
    }

    /**
     * Takes an explicit organization id, so it can load lists for organizations other than the
     * current one; getInvoiceList passes the current id.
     */
    public Observable<List<InvoiceVo>> loadInvoiceList(long orgId) {
        return new InvoiceTitleApi().getInvoiceTitleList2(orgId).map(list -> {
            return InvoiceMapper.INSTANCE.acesToVos(list);
        });
    }

    public Observable<String> getQrCode(long titleId){
        return new InvoiceTitleApi().getQrCode(titleId, CurrentOrganization.getOrgId());
    }
}
