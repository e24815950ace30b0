package com.belrebex.qoffice.biz.trail.model;

/**
 * Row model of my record list. The String constructor makes a date header, the record constructor
 * a record row.
 */
public class RecordListVo implements LoadMoreData {

    public final static int TYPE_HEADER = 0;
    public final static int TYPE_RECORD = 1;

    private int type;
    private String dateDes;
    private TrailRecord mTrailRecord;

    public RecordListVo(String dateDes) {
        this.dateDes = dateDes;
        this.type = TYPE_HEADER;
    }

    public RecordListVo(TrailRecord mTrailRecord) {
        this.mTrailRecord = mTrailRecord;
        this.type = TYPE_RECORD;
    }

    public int getType() {
        return type;
    }

    public String getDateDes() {
        return dateDes;
    }

    public TrailRecord getTrailRecord() {
        return mTrailRecord;
    }

    @Override
    public int getViewType() {
        return type;
    }
}
