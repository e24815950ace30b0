/*
 * Backs the team-schedule screens by forwarding team and remark operations to TeamScheduleService
 * and preparing schedule lists for display. Schedule lists come either from the local workbench
 * and remark tables followed by the server, or from the server alone. Each day's entries in every
 * emitted list pass through normalizeTimeTypes and are then sorted in place with
 * scheduleComparator. The comparator reads the currentMember field, which the two load methods
 * refresh from the team cache before building their streams, so search results are sorted with
 * whatever team the last load left there. Write methods return the service's Completable without
 * any local bookkeeping here.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.remindstruct.ConflictInfo;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemarkRepository;
import com.belrebex.qoffice.biz.workbench.dao.TeamScheduleRepository;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchLocalStore;
import com.belrebex.qoffice.biz.workbench.meetinvite.TeamScheduleService;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.ScheduleOrder;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleList;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TeamScheduleServiceImpl implements TeamScheduleRepository {

    // Type 6 first, then by sort time; equal times fall back to member order and title
    private Comparator<WorkbenchDetailVo> scheduleComparator = new Comparator<WorkbenchDetailVo>() {
        @Override
        public int compare(WorkbenchDetailVo o1, WorkbenchDetailVo o2) {
            // Two type-6 entries compare equal, so the stable sort keeps their input order. A
            // type-6 entry sorts before every other type regardless of time.
            if (o1.getWorkbenchType() == 6 && o2.getWorkbenchType() == 6) {
                return 0;
            } else if (o1.getWorkbenchType() == 6) {
                return -1;
            } else if (o2.getWorkbenchType() == 6) {
                return 1;
            } else {
                // Example: a type-3 item starting at 1000 and a type-7 item with time type 0
                // starting at 1000 both get key 1001. They tie, and because only one is type 7,
                // the title decides.
                long t1 = getSortTime(o1);
                long t2 = getSortTime(o2);
                if (t1 == t2) {
                    // Member order is used only when both items are type 7 and a team is known.
                    // secondOrder is compared only when firstOrder ties and neither order is
                    // all-in, otherwise the title decides.
                    if (currentMember != null && o1.getWorkbenchType() == 7 && o2.getWorkbenchType() == 7) {
                        // Both orders are computed against the same current team's member list.
                        // The difference gives the sign: first orders 2 and 5 give -3, so the
                        // first item sorts earlier.
                        ScheduleOrder order1 = WorkbenchUtils.getScheduleOrder(o1, currentMember.getMembers());
                        ScheduleOrder order2 = WorkbenchUtils.getScheduleOrder(o2, currentMember.getMembers());

                        if (order1.getFirstOrder() != order2.getFirstOrder()) {
                            return order1.getFirstOrder() - order2.getFirstOrder();
                        } else if (!order1.isAllIn() && !order2.isAllIn()) {
                            return order1.getSecondOrder() - order2.getSecondOrder();
                        }
                    }

                    // A missing title sorts before any title, and two missing titles count as
                    // equal. Collections.sort is stable, so such pairs keep their input order.
                    if (o1.getTitle() != null) {
                        if (o2.getTitle() != null) {
                            return o1.getTitle().compareTo(o2.getTitle());
                        } else {
                            return 1;
                        }
                    } else {
                        return o2.getTitle() == null ? 0 : -1;
                    }
                } else if (t1 - t2 >= 0) {
                    return 1;
                } else {
                    return -1;
                }

            }

        }
    };

    /**
     * Written only by loadTeamScheduleList and loadTeamScheduleRange. It is null when the team
     * cache is missing or empty, and then member order is never consulted.
     */
    private TeamMemberDetailVo currentMember;

    @Override
    public Maybe<ArrayList<MemberVo>> loadTeamMembers(TeamMemberDetailVo memberVo) {
        return TeamScheduleService.getInstance().createTeam(memberVo);
    }

    @Override
    public Maybe<ConflictInfo> checkTeamConflict(TeamScheduleVo scheduleVo, boolean isAllConflict) {
        // The Maybe from addTeamSchedule is returned as is, with isAllConflict passed straight
        // through. checkTeamConflictAgain does the same with updateTeamSchedule.
        return TeamScheduleService.getInstance().addTeamSchedule(scheduleVo, isAllConflict);
    }

    @Override
    public Maybe<ConflictInfo> checkTeamConflictAgain(TeamScheduleVo scheduleVo, boolean isAllConflict) {
        return TeamScheduleService.getInstance().updateTeamSchedule(scheduleVo, isAllConflict);
    }

    @Override
    public void clearTeamSchedule() {

        // Subscribes at once and ignores both outcomes. The method returns before loadTeamDetails
        // finishes, and a failure is not reported to the caller.
        TeamScheduleService.getInstance().loadTeamDetails()
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public Map<Long, TeamMemberDetailVo> getTeamMemberMap() {
        return TeamScheduleService.getInstance().getTeamCache();
    }

    @Override
    public TeamMemberDetailVo getTeamMemberDetail() {
        // This local variable hides the field, so the method does not change currentMember. It
        // returns the first value in the cache's iteration order, or null when the cache is null
        // or empty.
        TeamMemberDetailVo currentMember = null;
        Map<Long, TeamMemberDetailVo> teamCache = getTeamMemberMap();
        if (teamCache != null) {
            List<TeamMemberDetailVo> list = new ArrayList<>(teamCache.values());
            if (list.size() > 0) {
                currentMember = list.get(0);
            }
        }
        return currentMember;
    }

    @Override
    public Observable<TeamScheduleList> loadTeamScheduleList(final long fUid, final long tUid, final long scheduleTime) {
        // Refreshed before the streams are built, so the comparator uses the team that is current
        // at call time. The sort itself runs later inside map.
        currentMember = getTeamMemberDetail();

        TeamScheduleService scheduleService = TeamScheduleService.getInstance();
        // The local source is queried with tUid as the user, the start of scheduleTime's day and
        // type 1, with fUid passed as the team id. concat subscribes to the server load only after
        // the local one completes, so the screen receives two lists in that order.
        return Observable.concat(loadTeamScheduleList(tUid, DateUtils.getDayStart(scheduleTime), 1, fUid),
                scheduleService.loadSchedules(fUid, tUid, scheduleTime)
                        .compose(RxTransformers.<TeamScheduleList>ioToMainTransformer()))
                .map(new Function<TeamScheduleList, TeamScheduleList>() {
                    @Override
                    public TeamScheduleList apply(TeamScheduleList teamScheduleList) {
                        final TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules = teamScheduleList.getSchedules();
                        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> map : schedules.entrySet()) {
                            WorkbenchUtils.normalizeTimeTypes(map.getValue());
                            Collections.sort(map.getValue(), scheduleComparator);
                        }
                        return teamScheduleList;
                    }
                });
    }

    private Observable<TeamScheduleList> loadTeamScheduleList(final long uid, final long dayTime, final int type, final long teamId) {
        WorkbenchLocalStore dao = (DbManager.getInstance().getWorkbenchLocalStore());
        TeamRemarkRepository teamRemarkRepository = (DbManager.getInstance().getTeamRemarkRepository());
        // zip pairs the first workbench map with the first remark list and emits only as many
        // results as the shorter source. If either source is empty, nothing is emitted and concat
        // moves on to the server load. The remark query uses dayTime as given, while the workbench
        // query applies getDayStart to it again.
        return Observable.zip(dao.queryWorkbenchMapWithExtra(uid, DateUtils.getDayStart(dayTime), type, teamId),
                teamRemarkRepository.queryRemarks(uid, dayTime, teamId),
                new BiFunction<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, List<TeamRemarkVo>, TeamScheduleList>() {
                    @Override
                    public TeamScheduleList apply(TreeMap<Long, ArrayList<WorkbenchDetailVo>> longArrayListTreeMap, List<TeamRemarkVo> teamRemarkVos) {
                        return new TeamScheduleList(longArrayListTreeMap, teamRemarkVos);
                    }
                }).compose(RxTransformers.<TeamScheduleList>ioToMainTransformer());
    }

    @Override
    public Observable<TeamScheduleList> loadTeamScheduleRange(final long fUid, final long tUid, final long scheduleTime) {
        // Sorts the same way as loadTeamScheduleList but skips the local read, so only the server
        // list is emitted.
        currentMember = getTeamMemberDetail();
        TeamScheduleService scheduleService = TeamScheduleService.getInstance();
        return scheduleService.loadSchedules(fUid, tUid, scheduleTime).compose(RxTransformers.<TeamScheduleList>ioToMainTransformer())
                .map(new Function<TeamScheduleList, TeamScheduleList>() {
                    @Override
                    public TeamScheduleList apply(TeamScheduleList teamScheduleList) {
                        final TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules = teamScheduleList.getSchedules();
                        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> map : schedules.entrySet()) {
                            WorkbenchUtils.normalizeTimeTypes(map.getValue());
                            Collections.sort(map.getValue(), scheduleComparator);
                        }
                        return teamScheduleList;
                    }
                });
    }

    // Sort key by workbench type and time type; only the plain start and remind times get the +1 offset
    private long getSortTime(WorkbenchDetailVo vo) {
        long time;
        // Types 3 and 10 use the start time, type 7 depends on its time type, and every other type
        // uses the remind time.
        if (vo.getWorkbenchType() == 3
                || vo.getWorkbenchType() == 10) {
            time = vo.getStartTime();
        } else if (vo.getWorkbenchType() == 7) {

            if (vo.getTimeType() == 0) {
                time = vo.getStartTime();
            } else if (vo.getTimeType() == 5) {
                // Time types 5, 2 and any other non-zero type return their derived time with no
                // +1. So a type-7 item with time type 0 starting exactly at the value getDayStart
                // returns sorts one unit after an item keyed to that day start.
                return DateUtils.getAllDayTime(vo.getStartTime());
            } else if (vo.getTimeType() == 2) {
                return WorkbenchUtils.getNoonTime(vo.getStartTime());
            } else {
                return DateUtils.getDayStart(vo.getStartTime());
            }
        } else {
            time = vo.getRemindTime();
        }

        return time + 1;
    }

    @Override
    public Observable<TeamScheduleList> searchTeamScheduleList(long uid, String searchKey, long startTime, long endTime) {
        TeamScheduleService scheduleService = TeamScheduleService.getInstance();
        // This does not refresh currentMember. Member ordering here uses the team set by the
        // latest load call, or none if no load has run.
        return scheduleService.loadSchedulesByUser(uid, searchKey, startTime, endTime)
                .map(new Function<TeamScheduleList, TeamScheduleList>() {
                    @Override
                    public TeamScheduleList apply(TeamScheduleList teamScheduleList) {
                        final TreeMap<Long, ArrayList<WorkbenchDetailVo>> schedules = teamScheduleList.getSchedules();
                        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> map : schedules.entrySet()) {
                            WorkbenchUtils.normalizeTimeTypes(map.getValue());
                            Collections.sort(map.getValue(), scheduleComparator);
                        }
                        return teamScheduleList;
                    }
                })
                .compose(RxTransformers.<TeamScheduleList>ioToMainTransformer());
    }

    @Override
    public Observable<TeamScheduleVo> findTeamSchedule(long scheduleId) {
        // The local schedule is emitted first, and the server detail is requested only after the
        // local source completes.
        return Observable.concat(DbManager.getInstance().getTeamScheduleLocalStore().querySchedule(scheduleId)
                        .compose(RxTransformers.<TeamScheduleVo>ioToMainTransformer()),
                TeamScheduleService.getInstance().loadScheduleDetail(scheduleId)
                        .compose(RxTransformers.<TeamScheduleVo>ioToMainTransformer()));
    }

    @Override
    public Completable saveTeamSchedule(final TeamScheduleVo vo) {
        // Passes the vo's schedule id to deleteTeamSchedule and returns that Completable. No other
        // vo field is used.
        return TeamScheduleService.getInstance().deleteTeamSchedule(vo.getScheduleId());

    }

    @Override
    public Completable removeTeamSchedule(long teamId) {
        return TeamScheduleService.getInstance().deleteTeamSchedule(teamId)
                ;
    }

    @Override
    public Completable saveTeamRemark(TeamRemarkVo vo) {

        return TeamScheduleService.getInstance().addTeamRemark(vo);
    }

    @Override
    public Completable deleteTeamRemark(TeamRemarkVo vo) {

        // Passes the vo to updateTeamRemark. The service's deleteTeamRemark is reached through
        // deleteTeamSchedule below, with teamId and remarkId.
        return TeamScheduleService.getInstance().updateTeamRemark(vo);
    }

    @Override
    public Completable deleteTeamSchedule(long teamId, long remarkId) {

        return TeamScheduleService.getInstance().deleteTeamRemark(teamId, remarkId);
    }
}
