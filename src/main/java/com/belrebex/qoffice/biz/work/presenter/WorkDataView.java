/*
 * Receives the work data items and the shortcut list that WorkListPresenter loads, each through
 * its own call.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.WorkData;

import java.util.List;

public interface WorkDataView extends LoadingView {

    void showWorkData(List<WorkData> workDatas);

    void showShortcuts(List<Shortcut> shortcuts);
}
