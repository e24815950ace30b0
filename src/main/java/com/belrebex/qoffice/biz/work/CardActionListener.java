/*
 * Callbacks for taps and refresh requests raised by the work cards. Most methods receive the
 * card's position and its BaseCardData, typed by card kind, so the implementer can identify the
 * card that was acted on.
 */
package com.belrebex.qoffice.biz.work;

import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardSchedule;
import com.belrebex.qoffice.biz.work.model.list.CardTask;

public interface CardActionListener {

    void onApproveStartClick(int position, BaseCardData<CardApproveStart> itemData);

    void onApproveHandleClick(int position, BaseCardData<CardApproveHandle> itemData);

    /**
     * Receives the inner ApproveHandle entry, not the whole card, plus an int that selects which
     * approve option was tapped.
     */
    void onApproveOptionClick(int itemPosition, CardApproveHandle.ApproveHandle itemData, int option);

    /**
     * Besides the card, passes an int flag for showing a window, the attendance time as a long, an
     * address and a device id, so the implementer can act without reading them back from the card.
     */
    void onAttendanceClick(int itemPosition, BaseCardData<CardAttendance> itemData, int needShowWindow, long attendanceTime, String address, String deviceId);

    void onOrgStatusClick(int itemPosition, BaseCardData<CardOrgStatus> itemData);

    void onTaskItemClick(int itemPosition, CardTask.CardTaskVo item, BaseCardData<CardTask> itemData);

    /**
     * Takes an untyped BaseCardData with an org id, so any card kind can report a plain item tap.
     */
    void onCardItemClick(int itemPosition, long orgId, BaseCardData itemData);

    void onLinkClick(String url);

    void onScheduleClick(int itemPosition, BaseCardData<CardSchedule> itemData);

    void onTaskCardClick(int cardPosition, BaseCardData<CardTask> itemData);

    void onAttendanceCardClick(int cardPosition, BaseCardData<CardAttendance> itemData);

    /**
     * Carries no card data; it only asks the implementer to refresh.
     */
    void onRefresh();
}
