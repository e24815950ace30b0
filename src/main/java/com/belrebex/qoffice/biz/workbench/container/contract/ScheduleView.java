/*
 * Callbacks SchedulePresenter uses to deliver schedule rows: the initial list, a window from a
 * given start, and month-grouped results.
 */
package com.belrebex.qoffice.biz.workbench.container.contract;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.ScheduleListVo;

import java.util.List;

public interface ScheduleView extends LoadingView {
  void showSchedules(List<ScheduleListVo> listVos);

  void showSchedulesFrom(List<ScheduleListVo> listVos, long from);

  void showGroupedSchedules(List<ScheduleListVo> t);
}
