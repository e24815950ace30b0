/*
 * View contract receiving each page of received records, plus inherited error display.
 */
package com.belrebex.qoffice.biz.trail.presenter.myreceived;

import com.belrebex.core.ErrorView;
import com.belrebex.qoffice.biz.trail.model.TrailReceivedRecordVo;

public interface TrailReceivedView extends ErrorView {

    void showRecords(TrailReceivedRecordVo recordVo);
}
