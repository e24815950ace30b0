/*
 * Groups the room edit view callbacks: loading and error state, plus a message and the room after
 * a save or an update.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

public interface RoomEditContract extends LoadingView {

    interface RoomEditView extends LoadingView {

        void showMessage(String msg);

        void onRoomAdded(RoomVo roomVo);

        void onRoomEdited(RoomVo roomVo);

    }
}
