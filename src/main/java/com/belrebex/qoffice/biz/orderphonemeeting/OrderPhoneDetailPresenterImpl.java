package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

/**
 * <p>
 * 预约电话会议详情页面 presenter 实现
 * </p>
 */

public class OrderPhoneDetailPresenterImpl extends OrderPhoneDetailContract.Presenter {
  @Override
  void loadOrderDetail(long orderId) {
    // hideLoading runs only in onNext and in the error callback, so every path that reports must
    // also hide it.
    getView().showLoading();
    // The subscription is kept in disposables so it is tied to the presenter's lifetime.
    disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().getOrderPhoneDetail(orderId)
      .compose(RxTransformers.ioToMainTransformer())
      .subscribeWith(new DisposableObserver<OrderPhoneVo>() {
        @Override
        public void onNext(OrderPhoneVo orderPhoneVo) {
          getView().hideLoading();
          getView().showOrderDetail(orderPhoneVo);
        }

        @Override
        public void onError(Throwable e) {
          // Errors go through ErrorMapper.handleMeetSignError; loading is hidden and the code and
          // text are reported only inside its callback.
          ErrorMapper.handleMeetSignError(e, (errorCode, errorText) -> {
            getView().hideLoading();
            getView().showErrorWithCode(errorCode, errorText);
          });
        }

        @Override
        public void onComplete() {

        }
      }));
  }

  @Override
  void joinOrder(OrderPhoneVo item) {
    getView().showLoading();
    // The detail screen answers an invitation with the reason picked ("can't attend"), which the
    // refusal sends and marks on the order.
    disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().refuseOrderPhone(item)
      .compose(RxTransformers.completableIoToMain())
      .subscribeWith(new DisposableCompletableObserver() {
        @Override
        public void onComplete() {
          getView().hideLoading();
          getView().onJoinSuccess();

        }

        @Override
        public void onError(Throwable e) {
          // Unlike loading, join errors show only the text and drop the code.
          ErrorMapper.handleMeetSignError(e, (errorCode, errorText) -> {
            getView().hideLoading();
            getView().showError(errorText);
          });
        }
      }));
  }

  /**
   * Not part of the contract. It deletes the order with updatedVo's id and, on success, hands the same
   * updatedVo back to the view rather than a fetched copy.
   */
  public void refreshOrder(OrderPhoneVo updatedVo) {
    getView().showLoading();
    disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().deleteOrderPhone(updatedVo.getOrderId())
      .compose(RxTransformers.completableIoToMain())
      .subscribeWith(new DisposableCompletableObserver() {
        @Override
        public void onComplete() {
          getView().hideLoading();
          getView().onOrderRefreshed(updatedVo);
        }

        @Override
        public void onError(Throwable e) {
          ErrorMapper.handleMeetSignError(e, (errorCode, errorText) -> {
            getView().hideLoading();
            getView().showError(errorText);
          });
        }
      }));
  }

  /**
   * Success is reported through onCancelSuccess with no order data; the view decides what to
   * refresh.
   */
  @Override
  void cancelOrder(OrderPhoneVo item) {
    getView().showLoading();
    disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().cancelOrderPhone(item)
      .compose(RxTransformers.completableIoToMain())
      .subscribeWith(new DisposableCompletableObserver() {
        @Override
        public void onComplete() {
          getView().hideLoading();
          getView().onCancelSuccess();
        }

        @Override
        public void onError(Throwable e) {
          ErrorMapper.handleMeetSignError(e, (errorCode, errorText) -> {
            getView().hideLoading();
            getView().showError(errorText);
          });
        }
      }));
  }


}
