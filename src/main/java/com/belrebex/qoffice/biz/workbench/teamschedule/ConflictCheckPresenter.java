/*
 * Runs the member and conflict requests for the team-schedule member screen and pushes each result
 * to a TeamMemberContract.MemberView. Every method follows one path: a repository Maybe is
 * switched between threads by RxTransformers.maybeIoToMain, its observer is added to one shared
 * CompositeDisposable, and exactly one of three callbacks fires. A value goes to the view, an
 * empty result sends null, and an error is turned by ErrorMapper into a code and message that is
 * shown as a toast.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.TeamScheduleRepository;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;
import com.belrebex.uban.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableMaybeObserver;

import java.util.ArrayList;

public class ConflictCheckPresenter {
    private TeamScheduleRepository service;
    private TeamMemberContract.MemberView view;
    /**
     * Shared by all three requests, so starting one never cancels another still in flight.
     */
    private CompositeDisposable disposable;

    ConflictCheckPresenter(TeamMemberContract.MemberView view) {
        service = ManagerRegistry.getInstance().getTeamScheduleRepository();
        // The field is still null at this point, so the helper has no existing composite to reuse.
        disposable = DisposableUtils.getOrCreateComposite(disposable);
        this.view = view;
    }

    /**
     * Uses the application's base context, so a toast can be shown without holding an activity.
     */
    private void showToast(String msg) {
        ToastUtils.showToast(AppContext.getInstance().getBaseContext(), msg);
    }

    /**
     * Asks the repository for the members described by memberDetailVo and hands the resulting list
     * to showMembers.
     */
    public void loadMembers(TeamMemberDetailVo memberDetailVo) {
        disposable.add(service.loadTeamMembers(memberDetailVo)
                .compose(RxTransformers.maybeIoToMain())
                .subscribeWith(new DisposableMaybeObserver<ArrayList<MemberVo>>() {
                    @Override
                    public void onSuccess(ArrayList<MemberVo> list) {
                        view.showMembers(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The mapped code is ignored here; only the message is toasted, and the
                        // view is not told about the failure.
                        ErrorMapper.handleTeamRemindError(e, (i, s) -> showToast(s));
                    }

                    @Override
                    public void onComplete() {
                        // An empty Maybe still reaches the view as a null list, so showMembers
                        // must accept null as well as an empty list.
                        view.showMembers(null);
                    }
                })
        );
    }

    /**
     * Reports the repository's conflict result for scheduleVo; isUpdate is passed through
     * unchanged.
     */
    public void checkConflict(final TeamScheduleVo scheduleVo, boolean isUpdate) {
        disposable.add(service.checkTeamConflict(scheduleVo, isUpdate)
                .compose(RxTransformers.maybeIoToMain())
                .subscribeWith(new DisposableMaybeObserver<ConflictInfo>() {
                    @Override
                    public void onSuccess(ConflictInfo info) {
                        view.showConflict(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleTeamRemindError(e, (i, s) -> showToast(s));
                    }

                    @Override
                    public void onComplete() {
                        // An empty result is reported as showConflict(null), so the view must
                        // treat null as its own case.
                        view.showConflict(null);
                    }
                })
        );
    }

    /**
     * Goes through checkTeamConflictAgain and reports like checkConflict, differing only in how
     * error code 1003 is handled.
     */
    public void submitSchedule(final TeamScheduleVo scheduleVo, boolean isUpdate) {
        disposable.add(service.checkTeamConflictAgain(scheduleVo, isUpdate)
                .compose(RxTransformers.maybeIoToMain())
                .subscribeWith(new DisposableMaybeObserver<ConflictInfo>() {
                    @Override
                    public void onSuccess(ConflictInfo info) {
                        view.showConflict(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleTeamRemindError(e, (i, s) -> {
                            // For code 1003 the mapped message is replaced by the local
                            // teamschedule_no_schedule string; any other code shows the message as
                            // given.
                            showToast(i == 1003 ? AppContext.getInstance ().getResources ().getString (R.string.teamschedule_no_schedule) : s);
                            // 1003: the schedule no longer exists, drop the local copy
                            if (i==1003) {
                                DbManager.getInstance ().getTeamScheduleLocalStore ().deleteSchedule(scheduleVo.getScheduleId());
                                // Only code 1003 reaches showEmpty; every other error leaves the
                                // view as it was.
                                view.showEmpty();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        view.showConflict(null);
                    }
                }));
    }

}
