/*
 * Screen contract for the work list: it receives the whole WorkVo or just its data list, the end
 * of a refresh, and item moves, removals and insertions by adapter position.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.model.WorkVo;

import java.util.List;

public interface WorkView extends LoadingView {

    void onRefreshFinished();

    void showWorkList(List<WorkData> workDatas);
    
    void showWork(WorkVo workVo);

    void onItemMoved(int from, int to);

    void onItemRemoved(int position);

    void onItemAdded(int position);
}
