/*
 * Contract the record detail screen implements to receive one record or an error message.
 */
package com.belrebex.qoffice.biz.trail.presenter.recorddetail;

import com.belrebex.core.ErrorView;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;

public interface RecordDetailView extends ErrorView {

    void showRecord(TrailRecord trailRecord);
}
