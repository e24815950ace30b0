/*
 * Loads one room's details and sets its recv status for a RoomDetailView. Both calls pass false as
 * the helper's last argument, and neither routes failures to showError.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.order.OrderRoomRepository;

public class RoomDetailPresenter extends RequestPresenter<RoomDetailView> {

    public void loadRoom(long roomId) {
        subscribe(OrderRoomRepository.getInstance().getOrder(roomId), new ResultCallback<OrderRoomInfoVO>() {
            @Override
            public void onSuccess(OrderRoomInfoVO orderRoomInfoVO) {
                getView().showRoomInfo(orderRoomInfoVO);
            }

            // A failed load reaches the view as showRoomInfo(null), so the view must accept null.
            @Override
            public void onError(Throwable e1) {
                getView().showRoomInfo(null);
            }
        }, false);
    }

    public void updateRoomStatus(long roomId, int status) {
        subscribeCompletable(OrderRoomRepository.getInstance().setRecvStatus(roomId, status), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().showStatus(status);
            }

            // The view is shown the requested status on failure too, so what it displays may
            // differ from the server.
            @Override
            public void onError(Throwable e1) {
                getView().showStatus(status);
            }
        }, false);
    }
}
