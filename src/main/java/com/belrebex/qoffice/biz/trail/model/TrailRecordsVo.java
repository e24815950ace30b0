package com.belrebex.qoffice.biz.trail.model;

import java.util.List;

/**
 * The record list as shown: date headers and record rows, plus whether no more pages remain.
 */
public class TrailRecordsVo {

    private List<RecordListVo> trailRecords;
    private boolean isEnd;

    public List<RecordListVo> getTrailRecords() {
        return trailRecords;
    }

    public void setTrailRecords(List<RecordListVo> trailRecords) {
        this.trailRecords = trailRecords;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
