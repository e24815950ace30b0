/*
 * Presents the main workbench. It loads per-day workbench items from the workbench entry manager
 * and can merge in system calendar events grouped by day start. It sorts each day's list on an IO
 * thread and hands the Long-keyed TreeMap to the view. It also loads roster info and team schedule
 * lists, and runs delete or cancel calls against several repositories, each with a showLoading,
 * then hideLoading plus onOperationSuccess or showError sequence. All subscriptions go into the
 * inherited disposables container. The comparator reads the teamMemberDetail field, which the sort
 * task assigns just before sorting, so the two share that state.
 */
package com.belrebex.qoffice.biz.workbench.main;

import com.common.util.callback.ResultCallback;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.db.DbManager;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.dao.TeamScheduleRepository;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.dao.MemoService;
import com.belrebex.qoffice.biz.workbench.dao.SystemCalendarRepository;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.ScheduleOrder;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleList;

import io.reactivex.Completable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MainWorkbenchPresenter extends BasePresenter<WorkbenchView> {
    /**
     * Each field holds the manager its declared type names. For example, calendarRepo is the
     * TeamRemindRepository used by removeTask and removeCalendarEvent, and taskRepo is the
     * CalendarRepository used by finishTask.
     */
    private WorkbenchRepository workbenchDataSource;
    private TeamScheduleRepository teamScheduleRepo;
    private TeamRemindRepository calendarRepo;
    private MemoService scheduleRepo;
    private MeetInviteService workbenchRepo;
    private CalendarRepository taskRepo;

    /**
     * Package-private; stores references fetched once from the ManagerRegistry singleton, so later
     * calls reuse the same references for the presenter's lifetime.
     */
    MainWorkbenchPresenter() {
        this.workbenchDataSource = ManagerRegistry.getInstance().getWorkbenchEntryManager();
        this.teamScheduleRepo = ManagerRegistry.getInstance().getTeamScheduleRepository();
        this.calendarRepo = ManagerRegistry.getInstance().getTeamRemindRepository();
        this.scheduleRepo = ManagerRegistry.getInstance().getMemoService();
        this.workbenchRepo = ManagerRegistry.getInstance().getMeetInviteService();
        this.taskRepo = ManagerRegistry.getInstance().getCalendarRepository();
    }

    /**
     * Assigned on the IO thread inside sortAndShowWorkbenches and read by workbenchComparator to
     * order two type 7 items; while it is null, that member-order rule is skipped.
     */
    private TeamMemberDetailVo teamMemberDetail;

    /**
     * Sorts each day's list in place, off the main thread, then passes the same map object to the
     * view with null remarks. The lists are mutated rather than copied, so any other holder of the
     * map sees the new order.
     */
    private void sortAndShowWorkbenches(final TreeMap<Long, ArrayList<WorkbenchDetailVo>> teamScheduleMap) {

        disposables.add(Completable.create(emitter -> {
            // Refreshed on every sort so the comparator sees the current member list; it must be
            // assigned before the loop below invokes the comparator.
            teamMemberDetail = ManagerRegistry.getInstance().getTeamScheduleRepository().getTeamMemberDetail();
            for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> longArrayListEntry : teamScheduleMap.entrySet()) {

                // Runs before sorting so the comparator sees each item after WorkbenchUtils has
                // adjusted its time type.
                WorkbenchUtils.normalizeTimeTypes(longArrayListEntry.getValue());
                Collections.sort(longArrayListEntry.getValue(), workbenchComparator);
            }
            emitter.onComplete();
        }).compose(RxTransformers.completableIoToMain()).subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // The view may have been detached while the sort ran off the main thread, hence
                // the null check.
                if (getView() != null)
                    getView().showTeamSchedules(teamScheduleMap, null);
            }

            // A failure during sorting is dropped, and the view is then not updated for this load.
            @Override
            public void onError(Throwable e) {

            }
        }));


    }

    /**
     * Orders a day's items by these rules in turn: type 6 first, then all-day type 999 items, then
     * ascending sort time, then time type 5 on equal times, then member order for two type 7
     * items, then non-7 before 7, then title with nulls first. Example: a type 7 item and a type 1
     * item share a sort time and neither has time type 5; the type 1 item comes first.
     */
    private Comparator<WorkbenchDetailVo> workbenchComparator = (vo1, vo2) -> {

        // Two type 6 items fall through to the later rules instead of comparing equal.
        if (vo1.getWorkbenchType() == 6 && vo2.getWorkbenchType() != 6) {
            return -1;
        }
        if (vo2.getWorkbenchType() == 6 && vo1.getWorkbenchType() != 6) {
            return 1;
        }

        // all-day system calendar events come first
        if (vo1.getWorkbenchType() == 999 && vo1.getAllDay() && !(vo2.getWorkbenchType() == 999 && vo2.getAllDay())) {
            return -1;
        }
        if (vo2.getWorkbenchType() == 999 && vo2.getAllDay() && !(vo1.getWorkbenchType() == 999 && vo1.getAllDay())) {
            return 1;
        }

        // Items whose WorkbenchUtils sort times are equal go on to the tie-breakers below.
        long vo1Time = WorkbenchUtils.getSortTime(vo1);
        long vo2Time = WorkbenchUtils.getSortTime(vo2);


        if (vo1Time != vo2Time) {
            // Returns only the sign, since narrowing a long difference to int could overflow or
            // flip its sign.
            if (vo1Time - vo2Time < 0) {
                return -1;
            }
            return 1;
        } else {
            // On equal sort times, time type 5 sorts first; when both or neither have it, the
            // comparison falls through.
            if (vo1.getTimeType() == 5 && vo2.getTimeType() != 5) {
                return -1;
            }

            if (vo1.getTimeType() != 5 && vo2.getTimeType() == 5) {
                return 1;
            }
        }

        // Member ordering applies only when member detail has been loaded and both items are type
        // 7.
        if (teamMemberDetail != null) {
            if (vo1.getWorkbenchType() == 7 && vo2.getWorkbenchType() == 7) {
                ScheduleOrder scheduleOrder1 = WorkbenchUtils.getScheduleOrder(vo1, teamMemberDetail.getMembers());
                ScheduleOrder scheduleOrder2 = WorkbenchUtils.getScheduleOrder(vo2, teamMemberDetail.getMembers());
                // Compared by int subtraction; for example, firstOrder 2 against 5 returns -3 and
                // puts the first item earlier.
                if (scheduleOrder1.getFirstOrder() != scheduleOrder2.getFirstOrder())
                    return scheduleOrder1.getFirstOrder() - scheduleOrder2.getFirstOrder();
                else {
                    // Both items' allIn flags are checked. When either is set, secondOrder is
                    // ignored and the later rules decide.
                    if (!scheduleOrder1.isAllIn() && !scheduleOrder2.isAllIn())
                        return scheduleOrder1.getSecondOrder() - scheduleOrder2.getSecondOrder();
                }

            }
        }

        // Reached for mixed types, or when member order could not decide: non-7 items sort before
        // type 7.
        if (vo1.getWorkbenchType() != 7 && vo2.getWorkbenchType() == 7) {
            return -1;
        }

        if (vo1.getWorkbenchType() == 7 && vo2.getWorkbenchType() != 7) {
            return 1;
        }


        // A null title sorts before any non-null title, and two null titles compare equal.
        if (vo1.getTitle() == null)
            return vo2.getTitle() == null ? 0 : -1;
        if (vo2.getTitle() == null)
            return 1;
        // Final tie-breaker: String.compareTo, which is case-sensitive and compares UTF-16 code
        // units.
        return vo1.getTitle().compareTo(vo2.getTitle());
    };

    /**
     * Loads items by day, then either merges system calendar events before sorting or sorts
     * directly. The empty Runnable means a failed load only shows the mapped error, and nothing is
     * sorted or shown.
     */
    void loadWorkbenches(long startTime, long endTime, boolean needReloadCalendar) {
        fetchWorkbenches(startTime, endTime, teamScheduleMap -> {
            if (needReloadCalendar)
                groupWorkbenchesByDay(startTime, endTime, teamScheduleMap, () -> sortAndShowWorkbenches(teamScheduleMap));
            else sortAndShowWorkbenches(teamScheduleMap);

        }, () -> {
        });
    }

    /**
     * Loads roster info for the range and hands the TreeMap to the view on the main thread; errors
     * and completion are ignored.
     */
    void loadUserRosters(long startTime, long endTime) {
        disposables.add(workbenchDataSource.loadRosterInfo(startTime, endTime)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<TreeMap<Long, UserRosterInfo>>() {
                    @Override
                    public void onNext(TreeMap<Long, UserRosterInfo> result) {
                        getView().showUserRosters(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * No scheduler transform is applied here, so the callback runs on whatever thread
     * loadWorkbenchByDay emits on. Sorting moves to IO later.
     */
    private void fetchWorkbenches(long startTime, long endTime, ResultCallback<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> callback, Runnable onSuccess) {
        // Each emitted map goes to the callback. On error, the mapped message reaches an attached
        // view, and then onSuccess runs; here onSuccess runs only on that error path.
        disposables.add(workbenchDataSource.loadWorkbenchByDay(startTime, endTime).subscribeWith(new DisposableObserver<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>() {
            @Override
            public void onNext(TreeMap<Long, ArrayList<WorkbenchDetailVo>> result) {
                if (callback != null)
                    callback.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, message) -> {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                });
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Queries system calendar events from startTime to the end of endTime's day and appends each
     * one to the list under its day-start key in the given map, creating the list when absent.
     * onSuccess runs after the merge and also on error, so a failed query still sorts and shows
     * the unmerged map. Example: an afternoon event on a day with no entries gets a new one-item
     * list.
     */
    private void groupWorkbenchesByDay(long startTime, long endTime, TreeMap<Long, ArrayList<WorkbenchDetailVo>> callback, Runnable onSuccess) {
        // Widened to the end of the day so events later on the last day are included.
        long end = DateUtils.getDayEnd(endTime);
        disposables.add(SystemCalendarRepository.getInstance().queryCalendarEvents(startTime, end).subscribeWith(new DisposableObserver<List<WorkbenchDetailVo>>() {
            @Override
            public void onNext(List<WorkbenchDetailVo> result) {
                if (!result.isEmpty()) {
                    for (WorkbenchDetailVo workbenchDetailVo : result) {
                        // The event joins an existing list only if the map uses this same
                        // day-start value as its key.
                        long key = DateUtils.getDayStart(workbenchDetailVo.getStartTime());
                        if (callback.get(key) != null) {
                            callback.get(key).add(workbenchDetailVo);
                        } else {
                            ArrayList<WorkbenchDetailVo> workbenches = new ArrayList<>();
                            workbenches.add(workbenchDetailVo);
                            callback.put(key, workbenches);
                        }
                    }
                }
                // Runs once per emission, so each emitted result triggers its own sort and
                // display.
                if (onSuccess != null) {
                    onSuccess.run();
                }


            }

            @Override
            public void onError(Throwable e) {
                if (onSuccess != null) {
                    onSuccess.run();
                }

            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Same flow as loadWorkbenches, but the items come from loadWorkbenchByWeek.
     */
    void reloadWorkbenches(long startTime, long endTime, boolean needReloadCalendar) {
        refetchWorkbenches(startTime, endTime, teamScheduleMap -> {
            if (needReloadCalendar)
                groupWorkbenchesByDay(startTime, endTime, teamScheduleMap, () -> sortAndShowWorkbenches(teamScheduleMap));
            else sortAndShowWorkbenches(teamScheduleMap);
        }, () -> {
        });
    }

    /**
     * Mirrors fetchWorkbenches with loadWorkbenchByWeek; no scheduler transform is applied here
     * either.
     */
    private void refetchWorkbenches(long startTime, long endTime, ResultCallback<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> callback, Runnable onSuccess) {
        disposables.add(workbenchDataSource.loadWorkbenchByWeek(startTime, endTime).subscribeWith(new DisposableObserver<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>() {
            @Override
            public void onNext(TreeMap<Long, ArrayList<WorkbenchDetailVo>> result) {
                if (callback != null)
                    callback.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, message) -> {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                });
                if (onSuccess != null) {
                    onSuccess.run();
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * The three team schedule loads below share one observer factory, so each shows schedules with
     * remarks or the mapped error.
     */
    void loadTeamSchedule(long teamId, long time, long memberUid) {
        disposables.add(teamScheduleRepo.loadTeamScheduleList(teamId, time, memberUid).subscribeWith(teamScheduleCallback()));
    }

    void loadTeamScheduleByMember(long teamId, long time, long memberUid) {
        disposables.add(teamScheduleRepo.loadTeamScheduleRange(teamId, time, memberUid).subscribeWith(teamScheduleCallback()));
    }

    void loadTeamScheduleByName(long teamId, String key, long time, long membertId) {
        disposables.add(teamScheduleRepo.searchTeamScheduleList(teamId, key, time, membertId).subscribeWith(teamScheduleCallback()));
    }

    /**
     * Builds a fresh observer for each call, because an RxJava DisposableObserver accepts only one
     * subscription.
     */
    private DisposableObserver<TeamScheduleList> teamScheduleCallback() {
        return new DisposableObserver<TeamScheduleList>() {
            @Override
            public void onNext(TeamScheduleList result) {
                if (getView() != null) {
                    getView().showTeamSchedules(result.getSchedules(), result.getRemarks());
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, message) -> {
                    if (getView() != null) {
                        getView().showError(message);
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * subscribe() has no handlers, so the view is not told the outcome, and an error goes to
     * RxJava's global error handler.
     */
    void completeWorkbench(WorkbenchDetailVo workbench) {
        disposables.add(workbenchDataSource.saveWorkbenchDetail(workbench)
                .compose(RxTransformers.completableIoToMain())
                .subscribe());
    }


    /**
     * Chooses by workbench type between the remind dialog and a toast. Types 1, 2, 5, 7 and 10
     * always open the dialog, types 4 and 999 always show a toast, and any other type does
     * nothing.
     */
    void confirmDelete(WorkbenchDetailVo detailVo) {
        if (detailVo.getWorkbenchType() == 5) {
            getView().showRemindDialog(detailVo.getWorkbenchType(), detailVo.getBid(), detailVo.getRemindTime());
        } else if (detailVo.getWorkbenchType() == 2) {
            getView().showRemindDialog(detailVo.getWorkbenchType(), detailVo.getBid(), detailVo.getRemindTime());
        } else if (detailVo.getWorkbenchType() == 1) {
            getView().showRemindDialog(detailVo.getWorkbenchType(), detailVo.getBid(), detailVo.getRemindTime());
        } else if (detailVo.getWorkbenchType() == 10) {
            getView().showRemindDialog(detailVo.getWorkbenchType(), detailVo.getBid(), detailVo.getRemindTime());
        } else if (detailVo.getWorkbenchType() == 3) {
            // Type 3 opens the dialog when the item is cancelled, not from the current user,
            // already started, or has approve status 2, 3 or -2. Otherwise a toast is shown; for
            // example, the current user's upcoming item with approve status 1 shows
            // delete_team_remind_tips.
            if (detailVo.getCancelStatus() == 1 || !WorkbenchUtils.isFromCurrentUser(detailVo) ||
                    DateFormatter.isPast(detailVo.getStartTime()) || detailVo.getApproveStatus() == 2 || detailVo.getApproveStatus() == 3 || detailVo.getApproveStatus() == -2) {
                getView().showRemindDialog(detailVo.getWorkbenchType(), detailVo.getBid(), detailVo.getRemindTime());
            } else {
                String tips;
                if (detailVo.getApproveStatus() != 0) {
                    tips = AppContext.getApplication().getString(R.string.delete_team_remind_tips);
                } else {
                    tips = AppContext.getApplication().getString(R.string.delete_team_remind_tips_2);
                }
                getView().showToast(tips);
            }

        } else if (detailVo.getWorkbenchType() == 7) {
            getView().showRemindDialog(detailVo.getWorkbenchType(), detailVo.getBid(), detailVo.getRemindTime());
        } else if (detailVo.getWorkbenchType() == 4) {
            //任务
            String tips = AppContext.getApplication().getString(R.string.delete_task_remind_tips);
            getView().showToast(tips);
        } else if (detailVo.getWorkbenchType() == 999) {
            //系统日历
            String tips = AppContext.getApplication().getString(R.string.delete_system_calendar_tips);
            getView().showToast(tips);
        } else if (detailVo.getWorkbenchType() == 8) {
            // Type 8 tests the remind time instead of the start time and has a single toast text.
            if (detailVo.getCancelStatus() == 1 || !WorkbenchUtils.isFromCurrentUser(detailVo) ||
                    DateFormatter.isPast(detailVo.getRemindTime())) {
                getView().showRemindDialog(detailVo.getWorkbenchType(), detailVo.getBid(), detailVo.getRemindTime());
            } else {
                String tips = AppContext.getApplication().getString(R.string.delete_team_remind_tips);
                getView().showToast(tips);
            }

        }

    }

    /**
     * Deletes through the team remind repository with uid 0L; removeCalendarEvent makes the same
     * call with a caller-supplied uid.
     */
    void removeTask(long todoId) {
        getView().showLoading();
        disposables.add(calendarRepo.deleteTeamRemind(todoId, 0L)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onOperationSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden only inside the ErrorMapper callback, so the indicator
                        // stays up if that callback is not invoked.
                        ErrorMapper.handleError(e, (code, message) -> {
                            getView().hideLoading();
                            getView().showError(message);
                        });
                    }
                }));
    }

    /**
     * Deletes a memo for the given member through the MemoService held in scheduleRepo.
     */
    void removeSchedule(long scheduleId, long memberId) {
        getView().showLoading();
        disposables.add(
                scheduleRepo.deleteMemo(scheduleId, memberId)
                        .compose(RxTransformers.completableIoToMain())
                        .subscribeWith(
                                new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        getView().hideLoading();
                                        getView().onOperationSuccess();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ErrorMapper.handleError(e, (code, message) -> {
                                            getView().hideLoading();
                                            getView().showError(message);
                                        });
                                    }
                                }
                        )
        );
    }

    void removeCalendarEvent(long bid, long uid) {
        getView().showLoading();
        disposables.add(calendarRepo.deleteTeamRemind(bid, uid)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onOperationSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (code, message) -> {
                            getView().hideLoading();
                            getView().showError(message);
                        });
                    }
                }));
    }

    void finishTask(long todoId) {
        getView().showLoading();
        disposables.add(taskRepo.deleteCalendar(todoId)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onOperationSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (code, message) -> {
                            if (code.intValue() == -110) {
                                getView().hideLoading();
                                getView().showError("请取消后删除");
                            } else {
                                getView().hideLoading();
                                getView().showError(message);
                            }

                        });
                    }
                }));
    }

    /**
     * Deletes the meeting invite with this bid through the MeetInviteService held in
     * workbenchRepo.
     */
    void cancelWorkbench(long bid) {
        getView().showLoading();
        disposables.add(workbenchRepo.deleteInvite(bid)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onOperationSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (code, message) -> {
                            getView().hideLoading();
                            getView().showError(message);
                        });
                    }
                }));
    }

    /**
     * Removes a team schedule and maps errors through handleTeamScheduleError instead of
     * handleError.
     */
    void deleteTeamSchedule(long scheduleId) {
        getView().showLoading();
        disposables.add(teamScheduleRepo.removeTeamSchedule(scheduleId)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onOperationSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleTeamScheduleError(e, (code, message) -> {
                            getView().hideLoading();
                            // For code 1003, the message is replaced with teamschedule_no_schedule
                            // and the schedule is also deleted from the local team schedule store
                            // before the error is shown.
                            if (code.intValue() == 1003) {
                                message = AppContext.getApplication().getResources().getString(com.belrebex.uban.R.string.teamschedule_no_schedule);
                                DbManager.getInstance().getTeamScheduleLocalStore().deleteSchedule(scheduleId);
                                getView().showError(message);
                            } else {
                                getView().showError(message);
                            }
                        });
                    }
                }));
    }

    /**
     * Despite the name, this calls deleteOrderPhone(orgId) on the order phone meeting manager, with the same
     * loading, success and error handling as the other removals.
     */
    public void exitTeam(long orgId) {
        getView().showLoading();
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().deleteOrderPhone(orgId)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onOperationSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the general handleError, not the team schedule variant used by
                        // deleteTeamSchedule.
                        ErrorMapper.handleError(e, (code, message) -> {
                            getView().hideLoading();
                            getView().showError(message);
                        });
                    }
                }));
    }
}
