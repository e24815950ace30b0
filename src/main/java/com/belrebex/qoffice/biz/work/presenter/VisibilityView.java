/*
 * Receives the departments and users that a visibility setting resolves to; both are null when the
 * setting names nobody.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

public interface VisibilityView extends LoadingView {

    void showVisibleTargets(List<BranchVo> branches, List<UserVo> users);

}
