/*
 * Defines the callbacks WageDetailPresenter uses to show a loaded wage detail, errors, the loading
 * state and deletion outcomes.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import com.belrebex.core.LoadingView;
import com.belrebex.protocol.salarynote.SalaryDetailCo;

public interface WageDetailContract {
  interface View extends LoadingView {

    void showDetail(SalaryDetailCo detail);

    @Override
    void showError(String error);

    void onDeleteSuccess();

    void closeAfterDelay();

  }

}
