/*
 * Callbacks for the member screen: showMembers and showConflict receive null when a request
 * completes empty, and showEmpty follows a missing-schedule error.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import com.belrebex.core.LoadingView;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;

interface TeamMemberContract {
    interface MemberView extends LoadingView {
        void showMembers(ArrayList<MemberVo> list);
        void showConflict(ConflictInfo conflict);
        void showEmpty();

    }

}
