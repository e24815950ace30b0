/*
 * Loads the workbench agenda for a range of days as a TreeMap from each day's start to that day's
 * items. It also offers a per-user roster lookup and a call that clears the workbench. Each loader
 * runs its client call on subscription, drops unsupported item types and maps server items to
 * WorkbenchDetailVo. It then merges in extra entries: schedule details keyed by the day of their
 * remind time, and one clone per computed remind time from fillRemindTimes. loadWorkBenchList may
 * also rewrite the local workbench store after emitting, while loadWorkBenchListByType sorts every
 * day with detailComparator instead.
 */
package com.belrebex.qoffice.biz.workbench.meetinvite;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.protocol.workbench.WorkBenchClient;
import com.belrebex.qoffice.biz.schedule.ScheduleRemindCalculator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchLocalStore;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Desc: 工作台日程列表相关服务
 *
 */
public class WorkbenchListService extends NetworkHelper
{
    /**
     * Shared instance, created on the first getInstance call and returned on every later call.
     */
    private static WorkbenchListService getInstance;

    private WorkbenchListService()
    {

    }

    public static WorkbenchListService getInstance()
    {
        if (getInstance == null)
        {
            getInstance = new WorkbenchListService();
        }
        return getInstance;
    }

    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkBenchList(long dayBegin, long dayEnd, boolean remain)
    {
        // Setting remain to true skips both the remind-time expansion and the local store rewrite,
        // so only the server's items and schedule details are emitted.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            // Every day of the range goes to the client as a key with value 0, as built by
            // buildDayMap.
            TreeMap<Long, Integer> dayMap = buildDayMap(dayBegin, dayEnd);
            TreeMap<Long, ArrayList<WorkBenchDetail>> workBenchDetails = new TreeMap<>();
            ArrayList<WorkBenchDetail> remindDetails = new ArrayList<>();
            ArrayList<ContentDetail> scheduleDetails = new ArrayList<>();
            ArrayList<WorkbenchDetailVo> allDetails = new ArrayList<>();

            int ret = WorkBenchClient.get().newGetWorkBenchList(dayMap, workBenchDetails, remindDetails, scheduleDetails);
            if (ret == 0)
            {
                WorkbenchUtils.removeUnsupportedTypes(workBenchDetails);

                TreeMap<Long, ArrayList<WorkbenchDetailVo>> allDetailsMap = new TreeMap<>();
                for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : workBenchDetails.entrySet())
                {
                    ArrayList<WorkbenchDetailVo> vos = WorkbenchMapper.INSTANCE.aceToVos(entry.getValue());
                    allDetailsMap.put(entry.getKey(), vos);
                    allDetails.addAll(vos);
                }
                for (ContentDetail contentDetail : scheduleDetails)
                {
                    WorkbenchDetailVo scheduleVo = WorkbenchMapper.INSTANCE.scheduleToVo(contentDetail);
                    // Schedule details are keyed by the day start of their remind time, as in
                    // fillRemindTimes. A day that has items gets it placed at the front of its list.
                    long dayStart = DateUtils.getDayStart(contentDetail.getRemindTime());
                    if (allDetailsMap.containsKey(dayStart))
                    {
                        // Each insert goes to index 0. For a day holding A and B, schedules S1
                        // then S2 leave the list as S2, S1, A, B.
                        allDetailsMap.get(dayStart).add(0, scheduleVo);
                    }
                    else
                    {
                        ArrayList<WorkbenchDetailVo> scheduleVos = new ArrayList<>();
                        scheduleVos.add(scheduleVo);
                        allDetailsMap.put(dayStart,scheduleVos );
                    }
                    // Also added to the flat list, so the store write includes schedule details.
                    allDetails.add(scheduleVo);
                }

                if (!remain)
                {
                    // Remind entries are appended at the end of each day's list, after the server
                    // items and schedule details.
                    fillRemindTimes(remindDetails, dayBegin, dayEnd, allDetailsMap, allDetails);
                }

                emitter.onNext(allDetailsMap);
                emitter.onComplete();
                if (!remain)
                {
                    WorkbenchLocalStore repository = DbManager.getInstance().getWorkbenchLocalStore();
                    // 只要进入，就清空
                    repository.deleteWorkbench(dayBegin, DateUtils.getDayEnd(dayEnd), 0);
                    // Inserts every emitted item, schedule details and remind clones included,
                    // with the same flag 0 passed to the delete.
                    repository.insertAllWithLargeType(WorkbenchMapper.INSTANCE.voToDbs(allDetails), 0);
                }
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    public Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> loadWorkBenchListByType(long dayBegin, long dayEnd, int type)
    {
        // Queries the server for a single workbench type, without the day map or schedule details.
        // It always expands remind times and sorts each day, and writes nothing to the local
        // store.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            TreeMap<Long, ArrayList<WorkBenchDetail>> workBenchDetails = new TreeMap<>();
            ArrayList<WorkBenchDetail> remindDetails = new ArrayList<>();
            ArrayList<Integer> types = new ArrayList<>();
            types.add(type);

            ArrayList<WorkbenchDetailVo> allDetails = new ArrayList<>();


            int ret = WorkBenchClient.get().getWorkBenchListByType(dayBegin, dayEnd, types, workBenchDetails, remindDetails);
            if (ret == 0)
            {
                WorkbenchUtils.removeUnsupportedTypes(workBenchDetails);

                TreeMap<Long, ArrayList<WorkbenchDetailVo>> allDetailsMap = new TreeMap<>();
                for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : workBenchDetails.entrySet())
                {
                    ArrayList<WorkbenchDetailVo> vos = WorkbenchMapper.INSTANCE.aceToVos(entry.getValue());
                    allDetailsMap.put(entry.getKey(), vos);
                    allDetails.addAll(vos);
                }

                fillRemindTimes(remindDetails, dayBegin, dayEnd, allDetailsMap, allDetails);

                //每天的日程按特定排序
                for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : allDetailsMap.entrySet()) {
                    // Collections.sort is stable, so items the comparator ranks equal, such as two
                    // type 6 items, keep their incoming order.
                    Collections.sort(entry.getValue(), detailComparator);
                }

                emitter.onNext(allDetailsMap);
                emitter.onComplete();
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    /*
    * 待办的排序规则如下：
    * 1）全天日程放在前面（每个全天日程同等级，无需排序）
    * 2）非全天日程放在后面，并按以下规则排序：
    *   - 有固定时间的任务，按固定时间排序，无需再将有固定时间的任务单独提取出来
    *   - 无固定时间的任务将放到有固定时间的任务之后
    * */
    private Comparator<WorkbenchDetailVo> detailComparator = (lhs, rhs) -> {
      //类型 6 排在最前面
        if (lhs.getWorkbenchType() == 6)
        {
            // Overall order: type 6 first, then type 999 items whose getAllDay() is true, then the
            // rest by WorkbenchUtils.getSortTime ascending. On equal times timeType 5 comes first,
            // and the title is the last tie-break.
            return rhs.getWorkbenchType() == 6 ? 0 : -1;
        }
        if (rhs.getWorkbenchType() == 6) {
            return 1;
        }

        //如果前项是全天日程，则放在前面
        if (lhs.getWorkbenchType() == 999 && lhs.getAllDay()) {
            return (rhs.getWorkbenchType() == 999 && rhs.getAllDay()) ? 0 : -1;
        }
        //如果后项是全天日程，则放在后面
        if (rhs.getWorkbenchType() == 999 && rhs.getAllDay()) {
            return 1;
        }

        long leftTime = WorkbenchUtils.getSortTime(lhs);
        long rightTime = WorkbenchUtils.getSortTime(rhs);

        //时间不同时，直接对比时间
        if (leftTime != rightTime) {
            // Example: sort times of 9:00 and 10:00 return -1, which puts the 9:00 item first.
            // Equal times fall through to the timeType check.
            if (leftTime - rightTime < 0) {
                return -1;
            } else {
                return 1;
            }
        } else {
            //时间相同时，对比timeType，即时间范围
            if (lhs.getTimeType() == 5 && rhs.getTimeType() != 5) {
                return -1;
            } else if (lhs.getTimeType() != 5 && rhs.getTimeType() == 5) {
                return 1;
            } else {
                //时间范围相同时，按标题排序
                if (lhs.getTitle() == null) {
                    // A null title sorts before any non-null title, and two null titles tie.
                    return rhs.getTitle() == null ? 0 : -1;
                }
                if (rhs.getTitle() == null) {
                    return 1;
                }
                // String.compareTo orders by UTF-16 char values and is case-sensitive, not locale
                // collation.
                return lhs.getTitle().compareTo(rhs.getTitle());
            }
        }
    };


    public Observable<TreeMap<Long, UserRosterInfo>> loadUserRoster(long dayBegin, long dayEnd, long userId)
    {
        // Passes the client's day-keyed roster map straight through, with no mapping or caching.
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter))
            {
                return;
            }
            TreeMap<Long, UserRosterInfo> treeMap = new TreeMap<>();

            int ret = WorkBenchClient.get().getUserRosterByTime(dayBegin, dayEnd, userId, treeMap);
            if (ret == 0)
            {
                emitter.onNext(treeMap);
                emitter.onComplete();
            }
            else
            {
                emitter.onError(new AceException(ret));
            }
        });
    }

    private void fillRemindTimes(ArrayList<WorkBenchDetail> events, long dayBegin, long dayEnd, TreeMap<Long, ArrayList<WorkbenchDetailVo>> allDetailsMap, ArrayList<WorkbenchDetailVo> allDetails)
    {
        // For each remind event, builds one VO carrying the event's read, cancel and update
        // status. It then adds a clone for every remind time ScheduleRemindCalculator finds
        // between dayBegin and the end of dayEnd's day.
        for (WorkBenchDetail remindDetail : events)
        {
            WorkbenchDetailVo remindDetailVo = WorkbenchMapper.INSTANCE.scheduleToVo(remindDetail.getContentDetail());
            remindDetailVo.setReadStatus(remindDetail.getReadStatus());
            remindDetailVo.setCancelStatus(remindDetail.getCancelStatus());
            remindDetailVo.setUpdateStatus(remindDetail.getUpdateStatus());
            List<Long> remindTimes = ScheduleRemindCalculator.calculateRemindTimes(dayBegin, DateUtils.getDayEnd(dayEnd), remindDetail.getContentDetail());
            // A null result adds nothing for that event.
            if (remindTimes != null)
            {
                for (Long remindTime : remindTimes)
                {
                    // A separate clone per time lets each occurrence keep its own remind time. For
                    // example, one time on Monday and one on Tuesday give one entry in each day's
                    // list and two in allDetails.
                    WorkbenchDetailVo timeRemindDetail = remindDetailVo.clone();
                    timeRemindDetail.setRemindTime(remindTime);
                    allDetails.add(timeRemindDetail);
                    // Keyed by day start, like the schedule details, and appended at the end of
                    // that day's list.
                    long dayStart = DateUtils.getDayStart(remindTime);
                    if (allDetailsMap.containsKey(dayStart))
                    {
                        allDetailsMap.get(dayStart).add(timeRemindDetail);
                    }
                    else
                    {
                        ArrayList<WorkbenchDetailVo> detailList = new ArrayList<>();
                        detailList.add(timeRemindDetail);
                        allDetailsMap.put(dayStart, detailList);
                    }
                }
            }
        }
    }

    private TreeMap<Long, Integer> buildDayMap(long dayStart, long dayEnd)
    {
        // Example: 15:00 on the 3rd to 09:00 on the 5th yields keys for the starts of the 3rd, 4th
        // and 5th. If dayEnd falls on an earlier day than dayStart, the map stays empty.
        TreeMap<Long, Integer> dayMap = new TreeMap<>();
        Calendar calendar = DateUtils.getCalendar();
        long beginTime = DateUtils.getDayStart(dayStart);
        calendar.setTimeInMillis(beginTime);
        long endTime = DateUtils.getDayStart(dayEnd);
        while (calendar.getTimeInMillis() <= endTime)
        {
            dayMap.put(calendar.getTimeInMillis(), 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dayMap;
    }

    public Observable<Integer> clearWorkBench()
    {
        // Unlike the loaders, this makes no connection check and does not turn a failure into an
        // error. The raw return code is emitted for the caller to inspect.
        return Observable.create(emitter -> {
            int ret = WorkBenchClient.get().clearAllWorkBench();
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }


}
