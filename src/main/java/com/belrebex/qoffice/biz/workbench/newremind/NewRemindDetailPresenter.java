/*
 * Loads, deletes and changes a single reminder for the detail screen. Each method hands a
 * repository operation to a RequestPresenter subscription helper, with a callback that reports
 * back to the attached TeamRemindView. Errors go through ErrorMapper.handleMeetSignError, which
 * yields a code and a message; the callback then hides loading and shows that message.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

public class NewRemindDetailPresenter extends RequestPresenter<TeamRemindView>{

    /**
     * Fetched once from the ManagerRegistry singleton when the presenter is built.
     */
    private TeamRemindRepository remindManager;

    public NewRemindDetailPresenter(){
        remindManager = ManagerRegistry.getInstance().getTeamRemindRepository();
    }

    public void loadRemind(final long remindId) {
        subscribe(remindManager.findTeamRemind(remindId), new ResultCallback<TeamRemindVo>() {
            @Override
            public void onSuccess(TeamRemindVo newRemindVo) {
                getView().showRemind(newRemindVo);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, s) -> {
                    getView().hideLoading();

                    // Code 1003 shows a fixed message and then calls onRemindSaved, which closes
                    // the detail screen 500 ms later; any other code shows the mapped message and
                    // leaves the screen open.
                    if (code == 1003){
                        getView().showError("该提醒已删除");
                        getView().onRemindSaved();
                    }else {
                        getView().showError(s);
                    }
                });
            }
        });
    }

    public void deleteRemind(TeamRemindVo remindVo) {
        // Both the remind id and the remind time are sent, so a detail opened with a selected day
        // deletes using the occurrence time that showRemind adjusted.
        subscribeCompletableAlwaysLoading(remindManager.deleteTeamRemind(remindVo.getRemindId(), remindVo.getRemindTime()), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onRemindDeleted();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, s) -> {
                    getView().hideLoading();
                    getView().showError(s);
                });
            }
        });
    }

    public void enableRemind(TeamRemindVo remindVo) {
        // On success the view only re-renders; the reminder object passed in is not replaced.
        subscribeCompletableAlwaysLoading(remindManager.updateTeamRemind(remindVo), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().showEmpty();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, s) -> {
                    getView().hideLoading();
                    getView().showError(s);
                });
            }
        });
    }

    public void disableRemind(TeamRemindVo remindVo) {
        // Success is reported through onRemindError, which the detail screen handles by
        // re-rendering, the same as showEmpty.
        subscribeCompletableAlwaysLoading(remindManager.addTeamRemindMember(remindVo), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onRemindError();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (code, s) -> {
                    getView().hideLoading();
                    getView().showError(s);
                });
            }
        });
    }
}
