/*
 * Loads schedule list items from the workbench repository for date windows and passes them to a
 * ScheduleView. loadSchedules covers the first day of the current month through 183 days after
 * today. loadScheduleRange fetches a caller-given window and forwards its start.
 * loadScheduleGroups fetches from an earlier start to the same far end and adds type-4 month title
 * rows for the months before the current one. Every path maps errors to a message that the view
 * shows.
 */
package com.belrebex.qoffice.biz.workbench.container.contract;

import android.support.v4.util.Pair;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchServiceImpl;
import com.belrebex.qoffice.biz.workbench.model.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_YEAR;
import static java.util.Calendar.MONTH;

public class SchedulePresenter extends RequestPresenter<ScheduleView> {

  private WorkbenchRepository repository;

  public SchedulePresenter() {
    repository = new WorkbenchServiceImpl();
  }

  public void loadSchedules() {
    long start;
    long totalEnd;
    Calendar calendar = DateUtils.getTodayCalendar();
    // Adding 183 days and then subtracting them returns to today, and day 1 gives the month start;
    // for example, June 20 gives a start of June 1 and an end of December 20.
    calendar.add(DAY_OF_YEAR, 183);
    long end = calendar.getTimeInMillis();

    calendar.add(DAY_OF_YEAR, -183);
    calendar.set(DAY_OF_MONTH, 1);
    start = calendar.getTimeInMillis();

    totalEnd = end;

    subscribe(repository.loadScheduleLists(start, totalEnd), new ResultCallback<List<ScheduleListVo>>() {
      @Override
      public void onSuccess(List<ScheduleListVo> t) {
        getView().showSchedules(t);
      }

      @Override
      public void onError(Throwable e) {
        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
      }
    });
  }

  public void loadScheduleRange(final long start, long end) {
    subscribe(repository.loadScheduleLists(start, end), new ResultCallback<List<ScheduleListVo>>() {
      @Override
      public void onSuccess(List<ScheduleListVo> t) {
        // start is captured as final so the callback can tell the view where this window begins.
        getView().showSchedulesFrom(t, start);
      }

      @Override
      public void onError(Throwable e) {
        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
      }
    }, false);
  }

  /**
   * 本月已加载的数据(t.subList(0,startIdx))单独保留，其后的数据按月份分组插入，没有数据的月份以标题占位
   *
   * @param start start
   */
  public void loadScheduleGroups(final long start) {
    // totalStart is the first day of the current month and marks where past data begins; the query
    // itself runs from the caller's start to totalEnd.
    Calendar calendar = DateUtils.getTodayCalendar();
    calendar.add(DAY_OF_YEAR, 183);
    final long totalEnd = calendar.getTimeInMillis();

    calendar.add(DAY_OF_YEAR, -183);
    calendar.set(DAY_OF_MONTH, 1);
    final long totalStart = calendar.getTimeInMillis();

    subscribe(repository.loadScheduleLists(start, totalEnd), new ResultCallback<List<ScheduleListVo>>() {
      @Override
      public void onSuccess(List<ScheduleListVo> t) {
        // startIdx counts the items before the first type-1 item whose Pair.second falls before
        // totalStart; if no item qualifies, hasPast stays false and startIdx ends equal to
        // t.size().
        int startIdx = 0;
        boolean hasPast = false;
        //先找到下一个分组的开始
        for (ScheduleListVo vo : t) {
          if(vo.getType() == 1 && (long)((Pair)vo.getData()).second < totalStart) {
            hasPast = true;
            break;
          }
          startIdx ++;
        }
        //从上个月起逐月向前生成月份标题，直到查询起始点
        Calendar calendar = DateUtils.getCalendar();
        List<ScheduleListVo> tagsData = new ArrayList<>();
        Map<Long, List<ScheduleListVo>> groupedMap = new LinkedHashMap<>();
        calendar.setTimeInMillis(totalStart);
        calendar.add(MONTH, -1);
        long until = start;
        while (calendar.getTimeInMillis() >= until) {
          ScheduleListVo vo = new ScheduleListVo<>();
          vo.setType(4);
          vo.setData(calendar.getTimeInMillis());
          // With past data, each title starts its own list keyed by month start, and the
          // LinkedHashMap keeps them newest month first; otherwise the titles are collected in
          // order in tagsData.
          if(hasPast) {
            List<ScheduleListVo> item = new ArrayList<>();
            item.add(vo);
            groupedMap.put(calendar.getTimeInMillis(), item);
          } else {
            tagsData.add(vo);
          }
          calendar.add(MONTH, -1);
        }
        if(hasPast) {
          // Both lists are subList views of t split at startIdx: items of the current period
          // before it, and past items from it on.
          List<ScheduleListVo> baseData = t.subList(0, startIdx);
          List<ScheduleListVo> beforeData = t.subList(startIdx, t.size());
          for (ScheduleListVo vo : beforeData) {
            long time = 0;
            // Type-1 items are dated by Pair.second and type-2 items by their remind time; any
            // other type keeps time 0.
            if(vo.getType() == 1) {
              time = (long) ((Pair) vo.getData()).second;
            } else if (vo.getType() == 2) {
              time = ((WorkbenchDetailVo) vo.getData()).getRemindTime();
            }
            // An item whose month has no title entry (outside the generated months) is skipped;
            // the check covers a missing key as well as an empty list.
            List<ScheduleListVo> groupedItem = groupedMap.get(DateUtils.getMonthStart(time));
            if(CollectionUtils.isEmpty(groupedItem)) {
              continue;
            }
            ScheduleListVo title = groupedItem.get(0);
            // Only the first item placed in a month removes its title, since after that the head
            // is no longer type 4; months with no items keep their title as a placeholder.
            if(title.getType() == 4) {
              groupedItem.remove(0);
            }
            groupedItem.add(vo);
          }
          for (Map.Entry<Long, List<ScheduleListVo>> item : groupedMap.entrySet()) {
            baseData.addAll(item.getValue());
          }
          getView().showGroupedSchedules(baseData);
        } else {
          // With no past data, the month titles are appended after all fetched items, newest month
          // first.
          t.addAll(tagsData);
          getView().showGroupedSchedules(t);
        }
      }

      @Override
      public void onError(Throwable e) {
        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
      }
    });
  }
}
