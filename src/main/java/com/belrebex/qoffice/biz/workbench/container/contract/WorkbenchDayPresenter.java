/*
 * Loads workbench entries grouped by the repository's tag query for today through 183 days ahead,
 * and flattens the grouped map into WorkBenchDayVO rows for a WorkbenchDayView. loadDays computes
 * the window and subscribes; fetchDays maps the result into rows. Errors become a message shown by
 * the view.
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

public class WorkbenchDayPresenter extends RequestPresenter<WorkbenchDayView> {

  private WorkbenchRepository repository;

  public WorkbenchDayPresenter() {
    repository = new WorkbenchServiceImpl();
  }

  /**
   * The row list always opens with a see-history header. When the map has entries, each entry
   * becomes one row in the map's iteration order, followed by a half-year footer; otherwise a
   * single empty row follows the header.
   */
  private Observable<List<WorkBenchDayVO>> fetchDays(long start, long end) {
    return repository.loadWorkbenchByTag(start, end).map(map -> {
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

  public void loadDays() {
    Calendar calendar = DateUtils.getTodayCalendar();
    // The window starts today and ends 183 days later; for example, June 20 gives an end of
    // December 20.
    long start = calendar.getTimeInMillis();
    calendar.add(Calendar.DAY_OF_YEAR, 183);
    long end = calendar.getTimeInMillis();

    subscribe(fetchDays(start, end), new ResultCallback<List<WorkBenchDayVO>>() {
      @Override
      public void onSuccess(List<WorkBenchDayVO> t) {
        getView().showDays(t);
      }

      @Override
      public void onError(Throwable e) {
        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
      }
    }, false);
  }
}
