/*
 * Callbacks for room lists, single rooms and individual list rows, plus those inherited from
 * LoadingView.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoRoomListItemVO;

import java.util.List;

public interface RoomListView extends LoadingView {

    void showRoomList(List<VideoRoomListItemVO> list);

    void showRoom(OrderRoomInfoVO orderRoomInfoVO);

    void onRoomRemoved(OrderRoomInfoVO orderRoomInfoVO);

    /**
     * position identifies which row of the shown list the refreshed item belongs to.
     */
    void showRoomItem(VideoRoomListItemVO itemVO, int position);

}
