/*
 * Receives the flattened room-choice list together with the start and end time it was requested
 * for.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;

import java.util.List;

public interface ChooseRoomView extends LoadingView {

    void showChooseRooms(long startTime,long endTime,List<RoomChoiceVo> roomChoiceVos);

}
