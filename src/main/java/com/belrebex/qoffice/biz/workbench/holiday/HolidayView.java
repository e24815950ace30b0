/*
 * Adds to the loading callbacks the single call that delivers a loaded holiday.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;

public interface HolidayView extends LoadingView {

    void showHoliday(HolidayVo holiday);
}
