package com.belrebex.qoffice.biz.workbench.teamschedule;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;

/**
 * showError receives the raw error code with the message. onDeleted also fires when the server
 * reports the schedule missing (code 1003).
 */
public interface TeamScheduleDetailView extends LoadingView {
    void showError(int code, String msg);
    void showDetail(TeamScheduleVo scheduleVo);
    void onDeleted();
}
