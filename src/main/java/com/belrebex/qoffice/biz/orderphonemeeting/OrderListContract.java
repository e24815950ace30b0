/*
 * Declares the presenter and view pair for the phone-meeting order lists: presenter methods start
 * loads or actions, and the view gets their results through the matching callbacks. LoadingView
 * adds the progress and error calls.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListItemVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import java.util.List;

/**
 *<p>
 * 预约电话会议列表 contract
 *</p>
 */

public interface OrderListContract {
  /**
   * Both list activities attach an OrderPhoneActionListener as their presenter.
   */
  abstract class Presenter extends BasePresenter<ListView2>{

    public abstract void loadOrderOverview();

    /**
     * The more-list screen passes the status it was launched with, and that screen fills its list
     * only from showMoreOrderList.
     */
    public abstract void loadOrderList(int type);

    public abstract void loadOrder(OrderPhoneVo vo);

    public abstract void joinMeeting(OrderPhoneVo vo);

    public abstract void loadCallTime();
  }

  interface ListView2 extends LoadingView {

    void showOrderList(List<OrderListItemVo> list);

    void showMoreOrderList(List<OrderListItemVo> list);

    void onOrderChanged(OrderPhoneVo updatedVo);

    void onJoinSuccess();

    void onCallTimeUpdated(int leftTime);
  }
}
