/*
 * Contract the record list screen implements to receive records and errors.
 */
package com.belrebex.qoffice.biz.trail.presenter.record;

import com.belrebex.core.ErrorView;
import com.belrebex.qoffice.biz.trail.model.TrailRecordsVo;

public interface TrailRecordView extends ErrorView {

    void showRecords(TrailRecordsVo vo);
}
