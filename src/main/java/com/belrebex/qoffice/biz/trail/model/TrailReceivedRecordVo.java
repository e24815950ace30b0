/*
 * Holds one page of received-record list items and the end flag that the mapper copies from the
 * server response.
 */
package com.belrebex.qoffice.biz.trail.model;

import java.util.List;

public class TrailReceivedRecordVo {

    private List<ReceivedRecordListVo> mReceivedRecords;
    private boolean isEnd;

    public List<ReceivedRecordListVo> getReceivedRecords() {
        return mReceivedRecords;
    }

    public void setReceivedRecords(List<ReceivedRecordListVo> mReceivedRecords) {
        this.mReceivedRecords = mReceivedRecords;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    /**
     * Returns the start time of the last item, or 0 when the list is null or empty or when the
     * last item is a header, which carries no record.
     */
    public long getLastTime() {
        if(mReceivedRecords != null) {
            if (mReceivedRecords.size() == 0) {
                return 0;
            }

            TrailReceivedRecord trailRecord = mReceivedRecords.get(mReceivedRecords.size() -1).getTrailRecord();

            return trailRecord == null ? 0 : trailRecord.getStartTime();
        }

        return 0;
    }
}
