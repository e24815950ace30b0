package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "TRAIL_RECORD_ENTITY".
 */
public class TrailRecordEntity {

    private Long id;
    private long recordId;
    private long startTime;
    private long endTime;
    private int status;
    private int closeType;
    private String date;
    private double distance;
    private String startPoint;
    private String endPoint;
    private String currentPoint;
    private long currentTime;
    private String recordPath;
    private String contrailTag;
    private String shareUids;
    private String extraText;

    public TrailRecordEntity() {
    }

    public TrailRecordEntity(Long id, long recordId, long startTime, long endTime, int status, int closeType, String date, double distance, String startPoint, String endPoint, String currentPoint, long currentTime, String recordPath, String contrailTag, String shareUids, String extraText) {
        this.id = id;
        this.recordId = recordId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.closeType = closeType;
        this.date = date;
        this.distance = distance;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.currentPoint = currentPoint;
        this.currentTime = currentTime;
        this.recordPath = recordPath;
        this.contrailTag = contrailTag;
        this.shareUids = shareUids;
        this.extraText = extraText;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(String currentPoint) {
        this.currentPoint = currentPoint;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getContrailTag() {
        return contrailTag;
    }

    public void setContrailTag(String contrailTag) {
        this.contrailTag = contrailTag;
    }

    public String getShareUids() {
        return shareUids;
    }

    public void setShareUids(String shareUids) {
        this.shareUids = shareUids;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

}
