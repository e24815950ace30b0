/*
 * Loads data for the wage list screen and reports back through WageListContract.WageListView. Each
 * load shows loading on the view, subscribes to a data source on an IO thread and observes on the
 * main thread. It then hides loading and either delivers the result or shows an error message
 * produced by ErrorMapper. detach, called from the activity's onDestroy, disposes the stored
 * subscription and nulls the view, which each callback checks before use.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.wage.data.WageDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WageListPresenter{

    private WageListContract.WageListView view;
    /**
     * The wage data source, taken from ManagerRegistry in the constructor.
     */
    private WageDataSource wageModel;
    /**
     * Holds the subscription from the most recent load call; each load overwrites it.
     */
    private Disposable disposable;

    public WageListPresenter(WageListContract.WageListView view) {
        this.view = view;
        wageModel = ManagerRegistry.getInstance().getWageManager();
    }

    public void loadWages() {
        // Precondition: detach has not yet been called, since view is used here without a null
        // check.
        view.showLoading();
        disposable = wageModel.fetchSalaryList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<SalaryListCo>>(){
                    @Override
                    public void onNext(ArrayList<SalaryListCo> wages) {
                        onWageListLoaded(wages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ErrorMapper turns the error into a code and a message. Only the message
                        // is shown, and loading is hidden in the same callback.
                        ErrorMapper.handleWageError(e, new ErrorMapper.Callback() {
                            @Override
                            public void onResult(Integer code, String message) {
                                if (view != null){
                                    view.showError(message);
                                    view.hideLoading();
                                }
                            }
                        });
                    }

                    // Hides loading before handing over the list.
                    public void onWageListLoaded(ArrayList<SalaryListCo> wages) {
                        if (view != null){
                            view.hideLoading();
                            view.showWageList(wages);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loadOrgAdmins(long orgId) {
        view.showLoading();
        disposable = ManagerRegistry.getInstance().getContactManager().getOrgAdminsByOrgId(orgId, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<UserVo>>(){
                    @Override
                    public void onNext(List<UserVo> admins) {
                        onAdminsLoaded(admins);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleWageError(e, new ErrorMapper.Callback() {
                            @Override
                            public void onResult(Integer code, String message) {
                                if (view != null){
                                    view.showError(message);
                                    view.hideLoading();
                                }
                            }
                        });
                    }

                    public void onAdminsLoaded(List<UserVo> admins) {
                        if (view != null){
                            view.hideLoading();
                            // A list that CollectionUtils.isEmpty reports as empty sends the user
                            // to apply for admin. Otherwise the admins are passed to the contact
                            // screen along with orgId.
                            if (CollectionUtils.isEmpty(admins)) {
                                view.startApplyAdmin(orgId);
                            } else {
                                view.startContactAdmin(orgId, admins);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void detach() {
        // Disposing stops pending callbacks, and nulling view covers any that still arrive.
        DisposableUtils.disposeQuietly(disposable);
        view = null;
    }
}
