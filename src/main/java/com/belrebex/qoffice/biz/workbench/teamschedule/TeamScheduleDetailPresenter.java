/*
 * Loads and deletes one team schedule for a TeamScheduleDetailView, showing loading before each
 * request and hiding it when a value, completion or error reaches the view. Both requests share
 * one CompositeDisposable, which detach disposes before dropping the view. ErrorMapper code 1003
 * is treated as a schedule that no longer exists: the local copy is deleted and the local
 * no-schedule message replaces the server's.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.TeamScheduleRepository;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;
import com.belrebex.uban.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class TeamScheduleDetailPresenter {
    private TeamScheduleRepository service;

    private TeamScheduleDetailView view;
    private CompositeDisposable disposable;


    public TeamScheduleDetailPresenter(TeamScheduleDetailView view) {
        this.view = view;
        service = ManagerRegistry.getInstance().getTeamScheduleRepository();
        disposable = DisposableUtils.getOrCreateComposite(disposable);
    }

    public void loadDetail(final TeamScheduleVo scheduleVo) {
        view.showLoading();
        // Unlike deleteSchedule, this stream gets no RxTransformers step, so its callbacks run on
        // whatever scheduler findTeamSchedule emits on.
        disposable.add(service.findTeamSchedule(scheduleVo.getScheduleId())
                .subscribeWith(new DisposableObserver<TeamScheduleVo>() {
                    @Override
                    public void onNext(TeamScheduleVo vo) {
                        // Each emitted value hides loading and redraws the detail, so a stream
                        // that emits more than once redraws each time.
                        view.hideLoading();
                        view.showDetail(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleTeamRemindError(e, (integer, s) -> {
                            // 1003: the schedule no longer exists, drop the local copy
                            if (integer==1003) {
                                s= AppContext.getInstance ().getResources ().getString (R.string.teamschedule_no_schedule);
                                DbManager.getInstance ().getTeamScheduleLocalStore ().deleteSchedule(scheduleVo.getScheduleId());
                            }
                            view.hideLoading();
                            // The code is passed on with the message, so the view can react to
                            // 1003 differently from other failures.
                            view.showError(integer, s);
                        });

                    }

                    // Completion does nothing; loading is hidden only by onNext or onError, so a
                    // stream that ends without a value leaves it showing.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void deleteSchedule(final TeamScheduleVo scheduleVo) {
        view.showLoading();
        // The delete is carried out by saveTeamSchedule with the given vo, and completion of that
        // Completable is reported as onDeleted.
        disposable.add(service.saveTeamSchedule(scheduleVo)
                .compose(RxTransformers.completableIoToMain ())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onDeleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleTeamRemindError(e, (integer, s) -> {
                            view.hideLoading();
                            // 1003: the schedule no longer exists, treat it as deleted
                            if (integer==1003) {
                                s= AppContext.getInstance ().getResources ().getString (R.string.teamschedule_no_schedule);
                                DbManager.getInstance ().getTeamScheduleLocalStore ().deleteSchedule(scheduleVo.getScheduleId());
                                view.showError(s);
                                view.onDeleted();
                                // Returning skips the general showError below, so 1003 shows one
                                // message and then onDeleted.
                                return;
                            }
                            view.showError(s);
                        });

                    }
                }));
    }

    /**
     * After disposal the composite rejects new work and view is null, so a detached presenter
     * cannot be reused.
     */
    public void detach() {
        DisposableUtils.disposeQuietly((Disposable) disposable);
        view = null;
    }


}
