/*
 * Declares two loading-capable view callbacks for meeting reminders: one shows workbench days or
 * takes a received meeting id, the other shows a meeting invite and is told when done.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import java.util.List;

public interface MeetRemindContract {

    interface WorkBenchRemindView extends LoadingView {
        void showDayList(List<WorkBenchDayVO> workBenchDayVos);

        void onMeetIdReceived(long meetId);
    }

    interface MeetRemindView extends LoadingView {

        void showMeetInvite(MeetInviteVo meetInviteVo);

        void onDone();
    }
}
