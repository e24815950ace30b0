/*
 * Callbacks through which CalendarPresenter reports a finished add or delete.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import com.belrebex.core.LoadingView;

public interface CalendarView extends LoadingView {
    void onAddSuccess();

    void onDeleteSuccess();
}
