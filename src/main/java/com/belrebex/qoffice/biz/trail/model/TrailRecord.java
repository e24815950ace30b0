package com.belrebex.qoffice.biz.trail.model;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * One work trail: its path, start, current and end points, times, distance in kilometres, how it
 * was closed, the people it is shared with and the tagged addresses. id is the local row id (0 when
 * not stored yet), recordId the server's id (0 when not uploaded yet).
 */
public class TrailRecord {

    private long id;
    private long recordId;
    private long startTime;
    private long endTime;
    private long currentTime;
    private String date;
    private float distance;
    private int closeType;
    private String creatorUid;
    private AMapLocation startPoint;
    private AMapLocation endPoint;
    private AMapLocation currentPoint;
    private List<AMapLocation> pathPoints = new ArrayList<>();
    private List<String> shareUids;
    private List<TimedAddress> contrailTag;

    /**
     * Appends a point to the path.
     */
    public void add(AMapLocation location) {
        if (pathPoints == null) {
            pathPoints = new ArrayList<>();
        }
        pathPoints.add(location);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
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

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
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

    public AMapLocation getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(AMapLocation currentPoint) {
        this.currentPoint = currentPoint;
    }

    public List<AMapLocation> getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(List<AMapLocation> pathPoints) {
        this.pathPoints = pathPoints;
    }

    public List<String> getShareUids() {
        return shareUids;
    }

    public void setShareUids(List<String> shareUids) {
        this.shareUids = shareUids;
    }

    public List<TimedAddress> getContrailTag() {
        return contrailTag;
    }

    public void setContrailTag(List<TimedAddress> contrailTag) {
        this.contrailTag = contrailTag;
    }

    /**
     * The same trail read from the local store and from the server: equal server id and start
     * time, the key the local store uses to skip records it already holds.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrailRecord)) {
            return false;
        }
        TrailRecord other = (TrailRecord) obj;
        return recordId == other.recordId && startTime == other.startTime;
    }

    @Override
    public int hashCode() {
        return (int) (recordId ^ (recordId >>> 32)) * 31 + (int) (startTime ^ (startTime >>> 32));
    }
}
