/*
 * Screen contract for the event detail: loading-state methods plus a callback that receives the
 * loaded event.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;

public interface SystemCalendarDetailView extends LoadingView{
    void onEventLoaded(SystemCalendarVo calendarVo);
}
