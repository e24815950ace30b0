/*
 * Declares the trail data operations, each returning an Observable; the paged queries take a
 * pageSize plus a lastTime or endOrgId argument.
 */
package com.belrebex.qoffice.biz.trail.data;

import com.belrebex.qoffice.biz.trail.model.TrailOriginalRdVo;
import com.belrebex.qoffice.biz.trail.model.TrailReceivedRecordVo;
import com.belrebex.qoffice.biz.trail.model.TrailRecord;

import io.reactivex.Observable;

public interface TrailRepo {

    Observable<TrailRecord> getTrailRecords();

    Observable<TrailOriginalRdVo> getOriginalRecords(long endOrgId, int pageSize);

    Observable<TrailRecord> getRecords(long lastTime, int pageSize);

    Observable<TrailReceivedRecordVo> getReceivedRecords(long lastTime, int pageSize);
}
