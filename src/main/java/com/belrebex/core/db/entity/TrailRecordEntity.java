/*
 * Carries the values of one trail record in sixteen private fields, each with a getter and setter
 * that store and return the value unchanged. status and closeType are primitive ints, while every
 * other field is a wrapper or String and so can hold null. The class has no session or DAO fields.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "TRAIL_RECORD_ENTITY".
 */
public class TrailRecordEntity {

    /**
     * id and recordId are separate Long fields; both are null on an empty instance, and no method
     * links one to the other.
     */
    private Long id;
    private Long recordId;
    /**
     * startTime, endTime and currentTime are Long, so each may be null; comparing or subtracting
     * them after unboxing throws NullPointerException while any of them is null.
     */
    private Long startTime;
    private Long endTime;
    /**
     * Primitive int, so an empty instance reports status 0 and closeType 0, never null.
     */
    private int status;
    private int closeType;
    /**
     * date is kept as a String, with no parsing or format check in this class.
     */
    private String date;
    /**
     * Float wrapper; for example, float d = record.getDistance(); throws NullPointerException when
     * distance was never set.
     */
    private Float distance;
    private String startPoint;
    private String endPoint;
    private String currentPoint;
    private Long currentTime;
    private String recordPath;
    private String contrailTag;
    private String shareUids;
    private String extraText;

    public TrailRecordEntity() {
    }

    /**
     * Assigns the sixteen fields in parameter order. A null Integer variable passed for status or
     * closeType throws NullPointerException on unboxing, whereas the other parameters take null as
     * is.
     */
    public TrailRecordEntity(Long id, Long recordId, Long startTime, Long endTime, int status, int closeType, String date, Float distance, String startPoint, String endPoint, String currentPoint, Long currentTime, String recordPath, String contrailTag, String shareUids, String extraText) {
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

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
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

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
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

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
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
