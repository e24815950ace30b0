/*
 * Holds a received trail as a plain mutable bean: each getter returns its field and each setter
 * stores its argument as given, with no checks or copying. Lists and AMapLocation objects
 * therefore stay shared with whoever set them. The class defines no equals or hashCode, so two
 * instances are equal only when they are the same object.
 */
package com.belrebex.qoffice.biz.trail.model;

import com.amap.api.location.AMapLocation;

import java.util.List;

/**
 * A trail someone shared with me, as the server lists it: its path, start and end, distance in
 * kilometres, how it was closed, and who recorded it.
 */
public class TrailReceivedRecord {

    private long recordId;
    private long startTime;
    private long endTime;
    private float distance;
    /**
     * Kept as a raw int; this class gives its values no meaning.
     */
    private int closeType;
    private String uid;
    private String userName;
    /**
     * startPoint and endPoint are independent fields, not derived from the first and last entries
     * of pathPoints.
     */
    private AMapLocation startPoint;
    private AMapLocation endPoint;
    /**
     * Null until set, unlike TrailRecord's path list, which starts empty, so callers must check
     * before iterating.
     */
    private List<AMapLocation> pathPoints;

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

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public AMapLocation getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(AMapLocation startPoint) {
        this.startPoint = startPoint;
    }

    public AMapLocation getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(AMapLocation endPoint) {
        this.endPoint = endPoint;
    }

    public List<AMapLocation> getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(List<AMapLocation> pathPoints) {
        this.pathPoints = pathPoints;
    }
}
