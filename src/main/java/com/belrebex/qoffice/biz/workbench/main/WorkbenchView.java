/*
 * View contract that MainWorkbenchPresenter drives: a delete remind dialog, a roster map,
 * Long-keyed schedule maps with optional remarks, a success signal and toasts. The loading and
 * error calls come through LoadingView.
 */
package com.belrebex.qoffice.biz.workbench.main;

import com.belrebex.core.LoadingView;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public interface WorkbenchView extends LoadingView {
    void showRemindDialog(int workbenchType, long bid, long remindTime);

    void showUserRosters(TreeMap<Long, UserRosterInfo> result);

    void showTeamSchedules(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenches, List<TeamRemarkVo> remarks);

    void onOperationSuccess();

    void showToast(String messaage);
}
