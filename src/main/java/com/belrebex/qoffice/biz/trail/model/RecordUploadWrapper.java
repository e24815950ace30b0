/*
 * Pairs a stored trail record entity with an integer result code so the two travel as one value.
 * It has no logic of its own, and the meaning of the code is set by whoever builds it.
 */
package com.belrebex.qoffice.biz.trail.model;

import com.belrebex.core.db.entity.TrailRecordEntity;

public class RecordUploadWrapper {

    private int resultCode;
    private TrailRecordEntity mRecordEntity;

    public RecordUploadWrapper(int resultCode, TrailRecordEntity mRecordEntity) {
        this.resultCode = resultCode;
        this.mRecordEntity = mRecordEntity;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public TrailRecordEntity getRecordEntity() {
        return mRecordEntity;
    }

    public void setRecordEntity(TrailRecordEntity mRecordEntity) {
        this.mRecordEntity = mRecordEntity;
    }
}
