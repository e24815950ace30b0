/*
 * Declares the calls a presenter makes on the meeting invite detail screen: loaded data, sign-in
 * steps, room and comment results, errors and a request to finish.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import java.util.List;

/**
 * The meeting detail screen (MeetRemindDetailActivity) as MeetInviteDetailPresenter drives it.
 */
public interface MeetInviteDetailContract {

    /**
     * Extends LoadingView, so an implementer also supplies that interface's loading methods.
     */
    interface MeetInviteDetailView extends LoadingView {

        void onMeetInviteLoaded(MeetInviteVo meetInvite);

        void onSignOpened();

        void onSignSucceeded();

        /**
         * closeSignDialog: the sign-in can't be retried, so the code dialog closes.
         */
        void onSignError(String message, boolean closeSignDialog);

        void onRoomRemindChanged();

        void onRoomDeleted();

        void onMeetUpdated();

        void onCommentAdded();

        void onDataRefreshed();

        void onCommentsLoaded(List<MeetCommentListVo> comments, boolean isFirstLoad, boolean hasMore);

        /**
         * Carries the invite and a page of comments in one call, whereas onMeetInviteLoaded
         * carries the invite alone.
         */
        void onMeetDetailLoaded(MeetInviteVo meetInvite, List<MeetCommentListVo> comments, boolean hasMore);

        void onCommentRemoved(int position);

        void showError(String message);

        void onFinishRequested();
    }
}
