/*
 * Sends team-reminder actions to the repository taken from the ManagerRegistry singleton and
 * reports each outcome to a TeamRemindActionView. Each public method passes a repository request
 * and a callback to an inherited subscribe helper. Success calls the matching view method. Failure
 * goes through ErrorMapper.handleMeetSignError, whose handler hides loading and shows the mapped
 * message.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

public class TeamRemindPresenter extends RequestPresenter<TeamRemindActionView> {

    /**
     * Fetched once in the constructor and used by both actions.
     */
    private TeamRemindRepository teamRemindRepository;

    public TeamRemindPresenter(){
        teamRemindRepository = ManagerRegistry.getInstance().getTeamRemindRepository();
    }

    /**
     * Submits vo through saveTeamRemind; the success value is ignored and only onDeleteSuccess is
     * signalled.
     */
    public void deleteRemind(TeamRemindVo vo) {
        subscribe(teamRemindRepository.saveTeamRemind(vo), new ResultCallback() {
            @Override
            public void onSuccess(Object remindVo) {
                getView().onDeleteSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // hideLoading runs before showError inside the mapper's handler, so the progress
                // state is cleared before the message appears.
                ErrorMapper.handleMeetSignError(e, (code, errorMsg) -> {
                    getView().hideLoading();
                    getView().showError(errorMsg);
                });
            }
        });
    }

    /**
     * Submits vo through shareTeamRemind; the callback's argument is not read, only
     * onCompleteSuccess is signalled.
     */
    public void completeRemind(TeamRemindVo vo) {
        // Completion uses subscribeCompletable, while delete goes through subscribe.
        subscribeCompletable(teamRemindRepository.shareTeamRemind(vo), new ResultCallback() {
            @Override
            public void onSuccess(Object remindVo) {
                getView().onCompleteSuccess();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, errorMsg) -> {
                    getView().hideLoading();
                    getView().showError(errorMsg);
                });
            }
        });
    }
}
