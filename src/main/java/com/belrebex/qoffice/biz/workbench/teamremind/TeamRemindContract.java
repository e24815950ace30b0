/*
 * Declares the view callbacks for the team reminder screen: loading state, error text, save
 * completion and removal of a member.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import com.belrebex.core.LoadingView;

public interface TeamRemindContract {
  interface View extends LoadingView {
    @Override
    void showError(String errorMessage);

    void onSaved();

    void onMemberDeleted(long memberIdIndex);
  }
}
