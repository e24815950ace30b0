/*
 * View contract receiving trail records one at a time, plus inherited error display.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import com.belrebex.core.ErrorView;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;

public interface TrailRecordView extends ErrorView {

    void showRecord(TrailRecord trailRecord);
}
