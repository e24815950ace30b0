/*
 * One row of a received-records list: either a date header holding a description string, or a
 * record holding a TrailReceivedRecord. The type field tells the two apart and also serves as the
 * view type. Headers compare and hash by their date text, records by their server record id.
 */
package com.belrebex.qoffice.biz.trail.model;

public class ReceivedRecordListVo implements LoadMoreData {

    public final static int TYPE_HEADER = 0;
    public final static int TYPE_RECORD = 1;


    private int type;
    private String dateDes;
    private TrailReceivedRecord mTrailRecord;

    /**
     * Header rows leave the record null, so getTrailRecord returns null for them.
     */
    public ReceivedRecordListVo(String dateDes) {
        this.dateDes = dateDes;
        this.type = TYPE_HEADER;
    }

    public ReceivedRecordListVo(TrailReceivedRecord mTrailRecord) {
        this.mTrailRecord = mTrailRecord;
        this.type = TYPE_RECORD;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDateDes() {
        return dateDes;
    }

    public void setDateDes(String dateDes) {
        this.dateDes = dateDes;
    }

    public TrailReceivedRecord getTrailRecord() {
        return mTrailRecord;
    }

    public void setTrailRecord(TrailReceivedRecord mTrailRecord) {
        this.mTrailRecord = mTrailRecord;
    }

    @Override
    public int getViewType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        ReceivedRecordListVo other = (ReceivedRecordListVo) obj;
        // The types must match first. Headers then compare dateDes and records compare recordId,
        // so two records with the same id but different content are equal.
        if (other.getType() == type &&
                (type == TYPE_HEADER && other.getDateDes().equals(dateDes) ||
                        (type == TYPE_RECORD && other.getTrailRecord().getRecordId() == mTrailRecord.getRecordId()))) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        if (type == TYPE_HEADER) {
            return dateDes.hashCode();
        } else {
            // Folds the 64-bit id into an int the way Long.hashCode does, which keeps the hash
            // consistent with equality on recordId.
            long _lvalue = mTrailRecord.getRecordId();
            return (int) (_lvalue ^ (_lvalue >>> 32));
        }
    }
}
