/*
 * Declares the callbacks a memo edit screen receives: save success, create or edit layout, and
 * errors.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.core.LoadingView;

public interface MemoEditContract {

  interface MemoEditView extends LoadingView {
    void onSaveSuccess();

    void showCreateView();

    void showEditView();

    @Override
    void showError(String msg);
  }

}
