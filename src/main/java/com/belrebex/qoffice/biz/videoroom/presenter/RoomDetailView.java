/*
 * Callbacks for one room's details and status, plus those inherited from LoadingView.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;

public interface RoomDetailView extends LoadingView {

    void showStatus(int status);

    /**
     * Receives null when loading the room fails.
     */
    void showRoomInfo(OrderRoomInfoVO roomInfoVO);
}
