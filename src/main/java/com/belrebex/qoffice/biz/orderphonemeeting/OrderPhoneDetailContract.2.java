package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.core.LoadingView;
import com.belrebex.core.BasePresenter;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import java.util.List;

/**
 * Contract for the order detail screen.
 */
public interface OrderPhoneDetailContract {
    interface View extends LoadingView {

        void onOrderChanged(OrderPhoneVo vo);

        void showMembers(List<OrderMemberVo> members);

        void onJoinSuccess();
        
        void onCancelSuccess();

        void onLeaveSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        abstract void loadOrder(long orderId);

        /**
         * With needCheck true, the member sign check runs first and the view may get showMembers
         * instead of the action.
         */
        abstract void cancelOrder(OrderPhoneVo vo, boolean needCheck);

        abstract void joinOrder(OrderPhoneVo vo, boolean needCheck);

        abstract void leaveOrder(OrderPhoneVo vo);

    }
}
