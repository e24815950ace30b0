/*
 * Drives the invoice list screen through InvoiceTitleManager. It loads all titles into
 * showInvoices, deletes one title and reports the id the delete returns, and routes each failure
 * through ErrorMapper to showError. isAdmin differs from the other two: it returns an Observable
 * for the caller to subscribe to, instead of subscribing through the presenter.
 */
package com.belrebex.qoffice.biz.invoice;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleManager;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.invoice.organization.CurrentOrganization;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Observable;

import java.util.List;

public class InvoiceListPresenter extends RequestPresenter<InvoiceListView> {
    public void loadInvoices() {
        subscribe(InvoiceTitleManager.getInstance().getInvoiceList(), new ResultCallback<List<InvoiceVo>>() {
            @Override
            public void onSuccess(List<InvoiceVo> values) {
                getView().showInvoices(values);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.mapError(e, (errorCode, errorMsg) -> getView().showError(errorMsg));
            }
        });
    }

    /**
     * onInvoiceRemoved gets the id that the delete call emits, not the invoiceId argument.
     */
    public void removeInvoice(long invoiceId) {
        subscribe(InvoiceTitleManager.getInstance().deleteInvoiceTitle(invoiceId), new ResultCallback<Long>() {
            @Override
            public void onSuccess(Long value) {
                getView().onInvoiceRemoved(value);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.mapError(e, (errorCode, errorMsg) -> getView().showError(errorMsg));
            }
        });
    }

    public Observable<Boolean> isAdmin() {
        // The organization id is read when isAdmin is called, not when the returned Observable is
        // subscribed.
        long orgId = CurrentOrganization.getOrgId();
        // No observeOn is applied here, so the caller chooses the thread that receives the result.
        return ManagerRegistry.getInstance().getContactManager().getAllAdminInfosByOrgId(orgId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(adminInfos -> {
                    // An entry counts only if it has non-empty roles and its uid equals the
                    // logged-in uid. For example, roles [2, 5] give true, [3] falls through, and
                    // an empty list of admin infos gives false.
                    for(AdminInfo adminInfo: adminInfos){
                        if(!CollectionUtils.isEmpty(adminInfo.getRoles())){
                            if(adminInfo.getUid().equals(LoginDataManager.getInstance().getUid())){
                                List<Integer> roles = adminInfo.getRoles();
                                // roles 0, 1 and 5 count as admin
                                if (roles.contains(1) || roles.contains(0) || roles.contains(5)) {
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                });
    }

}
