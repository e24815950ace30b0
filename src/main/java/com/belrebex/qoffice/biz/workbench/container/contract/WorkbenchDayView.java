/*
 * View that receives the day rows, header and footer included, built by WorkbenchDayPresenter.
 */
package com.belrebex.qoffice.biz.workbench.container.contract;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;

import java.util.List;

public interface WorkbenchDayView extends LoadingView {

  void showDays(List<WorkBenchDayVO> list);
}
