/*
 * Workbench list view: displays a chosen date and the built rows, with loading.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;

import java.util.List;

public interface WorkBenchDayView extends LoadingView {

    void showDate(long time);

    void showDays(List<WorkBenchDayVO> list);
}
