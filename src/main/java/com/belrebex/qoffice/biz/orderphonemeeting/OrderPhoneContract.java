package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import java.util.List;

/**
 * Contract of the create / manage phone meeting order screen (OrderPhonePresenter).
 */
public interface OrderPhoneContract {

    interface OrderPhoneView extends LoadingView {

        /**
         * Some chosen members can no longer be called; the screen asks before dropping them.
         */
        void onMembersDisabled(List<OrderMemberVo> disableList);

        void onCreateSuccess();

        void onEditSuccess();

        /**
         * The order is cancelled or can't be loaded: the screen closes.
         */
        void onFinish();

        void onOrderLoaded(OrderPhoneVo orderPhoneVo);
    }
}
