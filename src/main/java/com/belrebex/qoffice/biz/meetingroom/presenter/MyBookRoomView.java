/*
 * Callbacks for the booking screen: the booking, which may be null, a finished cancellation, and
 * the notice sent for error codes 1302 and 1303.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;

public interface MyBookRoomView extends LoadingView {

    void showMyBookRoom(MyBookRoomVo myBookRoomVo);

    void onCancelSuccess();

    void onRoomUnavailable();
}
