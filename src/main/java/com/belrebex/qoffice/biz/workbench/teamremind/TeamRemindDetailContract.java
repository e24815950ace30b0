/*
 * Declares the callbacks a team-remind detail screen implements: loading and error display,
 * showing one remind, and notices that it was submitted or cancelled.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

public interface TeamRemindDetailContract {

    interface View extends LoadingView {

        @Override
        void showError(String error);

        void showRemind(TeamRemindVo remindVo);

        void showSubmitted();

        void showCancelled();
    }
}
