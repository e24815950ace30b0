/*
 * Screen callbacks for open, delete, finish and enter results on a single room, plus those
 * inherited from LoadingView.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;

public interface RoomActionView extends LoadingView {

    void onRoomOpened(OrderRoomInfoVO orderRoomInfoVO);


    void onRoomDeleted(OrderRoomInfoVO orderRoomInfoVO);


    void onRoomFinished();

    void onRoomEntered(OrderRoomInfoVO orderRoomInfoVO);

    /**
     * Carries the mapped error code alongside the message.
     */
    void showActionError(int code, String msg);

}
