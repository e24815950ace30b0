/*
 * Contract for loading workbench items over a begin and end time range. The item loads return
 * TreeMaps keyed by Long, each mapping to a list of details, grouped by month, week, day, tag or
 * status. Other methods load schedule lists, a flat detail list and roster info keyed by Long, and
 * saveWorkbenchDetail stores a single detail.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.biz.workbench.model.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public interface WorkbenchRepository {

    Completable saveWorkbenchDetail(WorkbenchDetailVo detailVo);

    /**
     * TreeMap keeps its keys in ascending order, so callers walking the map see groups sorted by
     * key.
     */
    Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByMonth(long beginTime, long endTime);

    Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByWeek(long beginTime, long endTime);

    Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByDay(long beginTime, long endTime);

    Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByTag(long beginTime, long endTime);

    Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkbenchByStatus(long beginTime, long endTime);

    Observable<List<ScheduleListVo>> loadScheduleLists(long beginTime, long endTime);

    Observable<ArrayList<WorkbenchDetailVo>> loadWorkbenchList(long beginTime, long endTime);

    Observable<TreeMap<Long, UserRosterInfo>> loadRosterInfo(long beginTime, long endTime);
}
