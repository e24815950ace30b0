/*
 * Loads one memo for a detail screen and runs the remind-time request, reporting results through
 * MemoDetailView. Each request calls showLoading, subscribes to a MemoService call taken from the
 * ManagerRegistry singleton, and adds the subscription to one CompositeDisposable. Results and
 * errors hide loading and then notify the view. onDestroy must be called when the screen goes away
 * so pending results stop reaching the view.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.MemoService;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class MemoDetailPresenter {
  private long memoId;
  private MemoService memoService;
  private MemoDetailContract.MemoDetailView view;
  private CompositeDisposable disposable;

  public MemoDetailPresenter(MemoDetailContract.MemoDetailView view, long memoId) {
    this.memoId = memoId;
    this.view = view;

    // The field is still null at this point, so the helper has to hand back a fresh composite
    // here.
    disposable = DisposableUtils.getOrCreateComposite(disposable);

    memoService = ManagerRegistry.getInstance().getMemoService();
  }

  /**
   * Only affects later loadMemo calls; a query already in flight keeps the id it started with.
   */
  public void setMemoId(long memoId) {
    this.memoId = memoId;
  }

  //加载memo
  public void loadMemo() {
    view.showLoading();
    // No thread transformer is composed here, so the observer runs on whatever thread queryMemo
    // emits on.
    disposable.add(memoService.queryMemo(memoId)
        .subscribeWith(new DisposableObserver<MemoVO>() {
          @Override
          public void onNext(MemoVO memoVO) {
            onMemoLoaded(memoVO);
          }

          void onMemoLoaded(MemoVO memo) {
            view.showMemo(memo);
            view.hideLoading();
          }

          @Override
          public void onError(Throwable e) {
            // Loading is hidden only inside the mapper's callback, together with showing the
            // mapped message.
            ErrorMapper.handleMeetSignError(e, (errorCode, errorMsg) -> {
              view.hideLoading();
              view.showError(errorMsg);
            });
          }

          // Completion does nothing; loading is hidden per item in onNext.
          @Override
          public void onComplete() {

          }
        }));
  }

  /**
   * Uses the memoId argument, not the stored field, and passes both ids to deleteMemo; a completed
   * call is reported as onRemindUpdated.
   */
  public void updateRemindTime(long memoId, long schdueId) {
    view.showLoading();
    disposable.add(memoService.deleteMemo(memoId, schdueId)
        .compose(RxTransformers.completableIoToMain())
        .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
          @Override
          public void onComplete() {
            view.hideLoading();
            view.onRemindUpdated();
          }

          @Override
          public void onError(Throwable e) {
            ErrorMapper.handleMeetSignError(e, (errorCode, errorMsg) -> {
              view.hideLoading();
              view.showError(errorMsg);
            });
          }
        }));
  }

  public void onDestroy() {
    // clear disposes running requests but leaves the composite usable, so the presenter can still
    // add requests afterwards.
    disposable.clear();
  }

}
