/*
 * Declares two presenter and view pairs for the order detail screen. Presenter drives View2 with
 * load, join and cancel. Presenter2 drives View with load, join, cancel and leave, and that view
 * can also show a member list. The presenter methods are package-private abstract, so only classes
 * in this package can implement them.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import java.util.List;

/**
 * <p>
 * 预约电话会议详情页面 contract
 * </p>
 */

public interface OrderPhoneDetailContract {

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

    void showErrorWithCode(int errorCode, String text);
  }

  /**
   * Contract of the order detail screen that checks members before acting (OrderPhoneDetailPresenter).
   */
  interface View extends LoadingView {

    void onOrderChanged(OrderPhoneVo vo);

    void showMembers(List<OrderMemberVo> members);

    void onJoinSuccess();

    void onCancelSuccess();

    void onLeaveSuccess();
  }

  /**
   * Pairs with View, not View2, so the two pairs' names cross over.
   */
  abstract class Presenter2 extends BasePresenter<View> {
    abstract void loadOrder(long orderId);

    abstract void cancelOrder(OrderPhoneVo vo, boolean needCheck);

    abstract void joinOrder(OrderPhoneVo vo, boolean needCheck);

    abstract void leaveOrder(OrderPhoneVo vo);

  }
}
