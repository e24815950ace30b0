/*
 * Gathers workbench entries for the calendar views, keyed by day in TreeMaps, from the local
 * workbench table, WorkbenchListService and, for the month view, the system calendar. The day view
 * emits the local map and then the server map. The list view merges both sources and flattens each
 * map into one filtered list. The month view zips the server map with system calendar events and
 * adds those events into it. The remaining loaders return a WorkbenchListService stream chosen by
 * a type code, and saveWorkbenchDetail writes a single entry locally.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.WorkbenchEntity;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.dao.SystemCalendarRepository;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchLocalStore;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.WorkbenchListService;
import com.belrebex.qoffice.biz.workbench.model.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WorkbenchServiceImpl implements WorkbenchRepository {

    @Override
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByDay(final long startTime, final long endTime) {
        WorkbenchLocalStore dao = (DbManager.getInstance().getWorkbenchLocalStore());
        WorkbenchListService listService = WorkbenchListService.getInstance();
        // The local query ends at the start of endTime's day, while the server gets endTime
        // unchanged. concat emits the local map first and subscribes to the server only once the
        // local query completes.
        return Observable.concat(dao.queryWorkbenchMap(startTime, DateUtils.getDayStart(endTime), 0)
                        .compose(RxTransformers.<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>ioToMainTransformer()),
                listService.loadWorkBenchList(startTime, endTime, false)
                        .compose(RxTransformers.<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>ioToMainTransformer()));
    }

    @Override
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByWeek(final long startTime, final long endTime) {
        WorkbenchListService listService = WorkbenchListService.getInstance();
        // Server only, with no local read, unlike loadWorkbenchByDay.
        return listService.loadWorkBenchList(startTime, endTime, false)
                .compose(RxTransformers.<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>ioToMainTransformer());
    }

    @Override
    public Observable<ArrayList<WorkbenchDetailVo>> loadWorkbenchList(final long startTime, final long endTime) {
        WorkbenchLocalStore dao = (DbManager.getInstance().getWorkbenchLocalStore());
        WorkbenchListService listService = WorkbenchListService.getInstance();
        // merge, not concat, so the server and local maps are emitted in whichever order they
        // arrive and each is flattened on its own, which means the subscriber may get two lists.
        // The server call gets true as its last argument, and the local query uses endTime without
        // the day-start cut.
        return Observable.merge(listService.loadWorkBenchList(startTime, endTime, true)
                        .compose(RxTransformers.<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>ioToMainTransformer()),
                dao.queryWorkbenchMap(startTime, endTime, 0)
                        .compose(RxTransformers.<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>ioToMainTransformer()))
                .map(new Function<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, ArrayList<WorkbenchDetailVo>>() {
                    @Override
                    public ArrayList<WorkbenchDetailVo> apply(TreeMap<Long, ArrayList<WorkbenchDetailVo>> longArrayListTreeMap) {
                        ArrayList<WorkbenchDetailVo> workbenchDetailVos = new ArrayList<>();
                            for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : longArrayListTreeMap.entrySet()){
                                if (entry.getValue() != null){
                                    for (WorkbenchDetailVo vo: entry.getValue()){
                                        long saveTime;
                                        // Type-3 entries with cancel status 1 or 2 are dropped,
                                        // and the remaining type-3 entries are placed by start
                                        // time. Every other type is placed by remind time.
                                        if (vo.getWorkbenchType()== 3){
                                            if (vo.getCancelStatus()==1 || vo.getCancelStatus()==2){
                                                continue;
                                            }else {
                                                saveTime = vo.getStartTime();
                                            }
                                        }else {
                                            saveTime  = vo.getRemindTime();
                                        }

                                        // Both ends are inclusive. With startTime 100 and endTime
                                        // 200, a type-3 entry starting at 200 with cancel status 0
                                        // is kept, and a type-5 entry reminding at 201 is dropped.
                                        if (saveTime >= startTime && saveTime <= endTime){
                                            workbenchDetailVos.add(vo);
                                        }
                                    }
                                }
                            }
                            return workbenchDetailVos;
                    }
                });
    }

    @Override
    public Completable saveWorkbenchDetail(final WorkbenchDetailVo vo) {
        // Nothing is written until subscription, and the insert runs wherever the Completable is
        // subscribed. A throwable from the insert is caught by create and reaches the subscriber
        // as onError.
        return Completable.create((CompletableOnSubscribe) emitter -> {
            final WorkbenchEntity entity = WorkbenchMapper.INSTANCE.voToDb(vo);
            DbManager.getInstance().getWorkbenchLocalStore().insertWorkbench(entity);
            emitter.onComplete();
        });
    }

    @Override
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByMonth(final long startTime, final long endTime) {
        WorkbenchListService listService = WorkbenchListService.getInstance();
        // Only the system calendar query is widened to getRangeEnd(endTime). The server list still
        // ends at endTime.
        final long last = DateUtils.getRangeEnd(endTime);
        // zip emits one merged map per pair, so if either source emits nothing, nothing is
        // emitted.
        return Observable.zip(listService.loadWorkBenchList(startTime, endTime, false),
                SystemCalendarRepository.getInstance().queryCalendarEvents(startTime, last),
                new BiFunction<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, List<WorkbenchDetailVo>, TreeMap<Long, ArrayList<WorkbenchDetailVo>>>() {
                    @Override
                    public TreeMap<Long, ArrayList<WorkbenchDetailVo>> apply(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchMap, List<WorkbenchDetailVo> workbenchDetailVos) {
                        if (workbenchDetailVos.isEmpty()) {
                            return workbenchMap;
                        } else {
                            for (WorkbenchDetailVo calVo : workbenchDetailVos) {
                                // Each event is filed under getDayKey of its start time, either
                                // appended to that day's list or starting a new one. The server's
                                // map is changed in place and returned. For example, two events on
                                // a day missing from the server map become one new two-item list.
                                final long startTime = DateUtils.getDayKey(calVo.getStartTime());
                                if (workbenchMap.get(startTime) != null) {
                                    workbenchMap.get(startTime).add(calVo);
                                } else {
                                    ArrayList<WorkbenchDetailVo> vos = new ArrayList<>();
                                    vos.add(calVo);
                                    workbenchMap.put(startTime, vos);
                                }
                            }
                        }
                        return workbenchMap;
                    }
                }
        );
    }

    @Override
    public Observable<List<ScheduleListVo>> loadScheduleLists(final long startTime, final long endTime) {

        // Type code 2 selects the list that toNoticeList turns into ScheduleListVo items.
        // loadWorkbenchByTag and loadWorkbenchByStatus pass codes 3 and 5 and return the map
        // unchanged.
        return WorkbenchListService.getInstance().loadWorkBenchListByType(startTime, endTime, 2)
                .map(new Function<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, List<ScheduleListVo>>() {
                    @Override
                    public List<ScheduleListVo> apply(TreeMap<Long, ArrayList<WorkbenchDetailVo>> longArrayListTreeMap) {
                        return WorkbenchMapper.INSTANCE.toNoticeList(longArrayListTreeMap);
                    }
                });
    }

    @Override
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByTag(long startTime, long endTime) {
        return WorkbenchListService.getInstance().loadWorkBenchListByType(startTime, endTime, 3);
    }

    @Override
    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByStatus(long startTime, long endTime) {
        return WorkbenchListService.getInstance().loadWorkBenchListByType(startTime, endTime, 5);
    }

    @Override
    public Observable<TreeMap<Long, UserRosterInfo>> loadRosterInfo(long startTime, long endTime) {
        // The org id is read when the method is called, not when the stream is subscribed. If the
        // org changes in between, the earlier org is still loaded.
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return WorkbenchListService.getInstance().loadUserRoster(startTime, endTime, orgId);
    }
}
