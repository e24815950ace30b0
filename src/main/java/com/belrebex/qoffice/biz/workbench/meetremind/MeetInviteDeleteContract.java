/*
 * View contract whose onDeleted is called once MeetInviteDeletePresenter's request completes.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.core.LoadingView;

public interface MeetInviteDeleteContract {

    interface MeetInviteDeleteView extends LoadingView {
        void onDeleted();
    }
}
