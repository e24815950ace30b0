/*
 * View contract that MeetInvitePresenter drives, adding callbacks for bookings, the save result
 * and room busy or deleted to what LoadingView declares.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;

import java.util.List;

public interface MeetInviteView extends LoadingView {

    void showRoomBookings(long time, List<BookRoomVo> bookRoomVos);

    void showSaveResult(boolean success);

    void onRoomBusy();

    void onRoomDeleted();

}
