/*
 * View that receives the header, grouped rows and footer built by WorkbenchMonthPresenter.
 */
package com.belrebex.qoffice.biz.workbench.container.contract;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;

import java.util.List;

public interface WorkbenchMonthView extends LoadingView {
  void showMonthDays(List<WorkBenchDayVO> days);
}
