package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

/**
 * <p>
 * 预约电话会议详情页面 contract
 * </p>
 */

public interface OrderPhoneDetailContract {

  /**
   * Loads one order by id and joins or cancels it, reporting each result through View2.
   */
  abstract class Presenter extends BasePresenter<View2> {
    abstract void loadOrderDetail(long orderId);

    abstract void joinOrder(OrderPhoneVo item);

    abstract void cancelOrder(OrderPhoneVo item);
  }

  interface View2 extends LoadingView {

    void showOrderDetail(OrderPhoneVo orderPhoneVo);

    void onJoinSuccess();

    void onCancelSuccess();

    void onOrderRefreshed(OrderPhoneVo updatedVo);

    /**
     * Passes the mapped error code along with the text, so the view can react to specific codes.
     */
    void showErrorWithCode(int errorCode, String text);
  }
}
