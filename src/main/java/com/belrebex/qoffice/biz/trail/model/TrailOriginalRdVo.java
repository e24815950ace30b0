package com.belrebex.qoffice.biz.trail.model;

import java.util.List;

/**
 * One page of my trail records, from the local store or the server, plus whether it is the last.
 */
public class TrailOriginalRdVo {

    private List<TrailRecord> trailRecords;
    private boolean isEnd;

    public List<TrailRecord> getTrailRecords() {
        return trailRecords;
    }

    public void setTrailRecords(List<TrailRecord> trailRecords) {
        this.trailRecords = trailRecords;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }
}
