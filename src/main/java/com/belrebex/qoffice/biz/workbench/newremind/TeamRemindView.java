/*
 * Contract for a single team reminder screen: show it, report save, delete or error, or show
 * empty.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

public interface TeamRemindView extends LoadingView {

    void showRemind(TeamRemindVo remindVo);

    void onRemindSaved();

    void onRemindDeleted();

    void showEmpty();

    void onRemindError();
}
