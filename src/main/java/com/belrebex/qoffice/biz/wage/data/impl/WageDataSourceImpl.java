/*
 * Implements WageDataSource by forwarding each call, with its arguments unchanged and in the same
 * order, to the WageRepository singleton. Callers depend only on the interface, while connectivity
 * checks, error codes and password hashing stay in the repository. The returned streams are the
 * repository's own, so nothing runs until they are subscribed.
 */
package com.belrebex.qoffice.biz.wage.data.impl;

import com.belrebex.core.util.ApiResult;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.biz.wage.data.WageDataSource;
import com.belrebex.qoffice.biz.wage.data.WageRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public class WageDataSourceImpl implements WageDataSource {

    @Override
    public Observable<ArrayList<SalaryListCo>> fetchSalaryList() {
        return WageRepository.getInstance().fetchSalaryList();
    }

    @Override
    public Observable<ApiResult<SalaryDetailCo>> fetchSalaryDetail(long srId, long detailId) {
        // srId and detailId keep this order here; the repository swaps them only when it calls the
        // client.
        return WageRepository.getInstance().fetchSalaryDetail(srId, detailId);
    }

    @Override
    public Completable deleteSalaryRecord(long orgId, long srId) {
        return WageRepository.getInstance().deleteSalaryRecord(orgId, srId);
    }

    @Override
    public Observable<Boolean> verifyPassword(String password) {
        return WageRepository.getInstance().verifyPassword(password);
    }

    @Override
    public Completable setPassword(String password) {
        return WageRepository.getInstance().setPassword(password);
    }

    @Override
    public Observable<Boolean> checkFirstLogin() {
        return WageRepository.getInstance().checkFirstLogin();
    }

}
