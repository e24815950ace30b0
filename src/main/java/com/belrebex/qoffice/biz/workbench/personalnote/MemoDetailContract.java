/*
 * Defines the callbacks a memo detail screen gives its presenter: show a memo, report a remind
 * update, show errors.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;

public interface MemoDetailContract {

  interface MemoDetailView extends LoadingView {
    void showMemo(MemoVO memo);
    void onRemindUpdated();
    @Override
    void showError(String msg);
  }
}
