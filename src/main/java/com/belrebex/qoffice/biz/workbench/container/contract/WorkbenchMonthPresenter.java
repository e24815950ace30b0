/*
 * Loads workbench entries grouped by the repository's status query for today through 183 days
 * ahead, and turns each map entry into a WorkBenchDayVO row for a WorkbenchMonthView.
 * loadMonthDays picks the window and subscribes; fetchMonthDays does the mapping. Any error is
 * mapped to a message and shown by the view.
 */
package com.belrebex.qoffice.biz.workbench.container.contract;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchServiceImpl;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WorkbenchMonthPresenter extends RequestPresenter<WorkbenchMonthView> {

  private WorkbenchRepository repository;

  public WorkbenchMonthPresenter() {
    repository = new WorkbenchServiceImpl();
  }

  /**
   * The list starts with a see-history header. If the map has entries, one row per entry follows
   * in the map's order and a half-year footer ends the list; if not, one empty row follows the
   * header.
   */
  private Observable<List<WorkBenchDayVO>> fetchMonthDays(long start, long end) {
    return repository.loadWorkbenchByStatus(start, end).map(map -> {
      List<WorkBenchDayVO> result = new ArrayList<>();
      result.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_HEADER_SEE_HISTORY));
      if (CollectionUtils.isNotEmpty(map)) {
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : map.entrySet()) {
          result.add(new WorkBenchDayVO(entry.getKey(), entry.getValue()));
        }
        result.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_FOOTER_SHOW_HALF_YEAR));
      } else {
        result.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_EMPTY));
      }
      return result;
    });
  }

  public void loadMonthDays() {
    Calendar calendar = DateUtils.getTodayCalendar();
    // The range runs from today to 183 days ahead; for example, January 1 of a non-leap year gives
    // July 3.
    long start = calendar.getTimeInMillis();
    calendar.add(Calendar.DAY_OF_YEAR, 183);
    long end = calendar.getTimeInMillis();

    subscribe(fetchMonthDays(start, end), new ResultCallback<List<WorkBenchDayVO>>() {
      @Override
      public void onSuccess(List<WorkBenchDayVO> t) {
        getView().showMonthDays(t);
      }

      @Override
      public void onError(Throwable e) {
        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
      }
    }, false);
  }
}
