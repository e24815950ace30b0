package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

public class MeetRemindContract {

    /**
     * This view shows a loaded invite and is told when confirming it has finished.
     */
    interface MeetRemindView extends LoadingView {

        void showMeetInvite(MeetInviteVo meetInviteVo);

        void onDone();
    }
}
