/*
 * Loads and deletes one wage record for a given organization and wage id, using the wage manager
 * from ManagerRegistry, and reports each step to a WageDetailContract.View. Both calls show
 * loading first. Success paths hide it directly, and error paths hide it inside the ErrorMapper
 * callback. Both subscriptions are kept so release can dispose them and drop the view, which means
 * no method may be called after release because view is then null.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.wage.data.WageDataSource;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class WageDetailPresenter {

  private long wageId;
  private long orgId;
  private WageDetailContract.View view;
  private WageDataSource model;
  private Disposable disposable;
  private Disposable deleteDisposable;

  public WageDetailPresenter(long orgId, long wageId, WageDetailContract.View view) {
    this.orgId = orgId;
    this.wageId = wageId;
    this.view = view;
    this.model = ManagerRegistry.getInstance().getWageManager();
  }

  public void loadDetail() {
    view.showLoading();

    // The unwrapResult transformer turns the response into the SalaryDetailCo delivered to onNext;
    // the disposable is stored so release can cancel the load.
    disposable = model.fetchSalaryDetail(orgId, wageId)
            .compose(RxTransformers.unwrapResult())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<SalaryDetailCo>() {

            @Override
            public void onNext(SalaryDetailCo salaryDetailCo) {
                handleDetail(salaryDetailCo);
            }

            public void handleDetail(SalaryDetailCo salaryDetailCo) {
                view.hideLoading();
                view.showDetail(salaryDetailCo);
            }

            @Override
            public void onError(Throwable e) {
                // ErrorMapper supplies a code and a message. Code -8 makes the view close itself
                // after a delay, and every code shows the error.
                ErrorMapper.handleWageError(e, (code, error) -> {
                    if(code == -8) {
                        view.closeAfterDelay();
                    }
                    view.hideLoading();
                    view.showError(error );
                });
            }

            @Override
            public void onComplete() {

            }
        });

  }

  public void deleteWage() {
    view.showLoading();

    // Deletion runs on the io scheduler and reports on the main thread, because its callbacks
    // update views.
    model.deleteSalaryRecord(orgId, wageId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CompletableObserver() {
          @Override
          public void onSubscribe(Disposable d) {
            // The handle is saved from onSubscribe because subscribing with a CompletableObserver
            // returns nothing; release disposes it.
            deleteDisposable = d;
          }

          @Override
          public void onError(Throwable e) {
              ErrorMapper.handleWageError(e, (code, error) -> {
                  view.hideLoading();
                  view.showError(error);
              });
          }

          @Override
          public void onComplete() {
            // On success, loading is hidden first and the view then finishes itself through
            // onDeleteSuccess.
            view.hideLoading();
            view.onDeleteSuccess();
          }
        });
  }

  /**
   * After this call, view is null, and disposing the load and delete keeps their callbacks from
   * reaching it.
   */
  public void release (){
    DisposableUtils.disposeQuietly(disposable);
    DisposableUtils.disposeQuietly(deleteDisposable);
    view = null;
  }



}
