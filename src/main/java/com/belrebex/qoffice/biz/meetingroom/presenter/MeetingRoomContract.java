/*
 * Holds the RoomListView contract that MeetingRoomPresenter calls after a page of rooms loads and
 * after remove, state change or disable requests finish.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import java.util.List;

public interface MeetingRoomContract {

    interface RoomListView extends LoadingView {

        void showRooms(int type, List<RoomVo> rs, boolean noMore);

        void onRoomFollowChanged(long state);

        void onRoomRemoved(long roomId);

        void onRoomDisabled(RoomVo roomVo);

    }

}
