/*
 * Holds one organization announcement with ids, title and body text, the publisher, a time, a read
 * flag and a few extra text fields. The accessors store and return values with no checks or
 * conversions.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "ORG_ANNOU_ENTITY".
 */
public class OrgAnnouEntity {

    private long annouId;
    private long orgId;
    private String title;
    private String content;
    private String publishUser;
    /**
     * A primitive long that reads 0 when unset.
     */
    private long time;
    /**
     * A primitive boolean whose getter is getReadType; an unset value reads as false.
     */
    private boolean readType;
    private String action;
    /**
     * A String, not a number, so a reader has to parse any count it holds; nothing here ensures it
     * is numeric.
     */
    private String count;
    private String imageUrl;

    public OrgAnnouEntity() {
    }

    /**
     * Arguments map to fields by position. title, content and publishUser are consecutive Strings,
     * as are action, count and imageUrl, so a swap among them compiles without error.
     */
    public OrgAnnouEntity(long annouId, long orgId, String title, String content, String publishUser, long time, boolean readType, String action, String count, String imageUrl) {
        this.annouId = annouId;
        this.orgId = orgId;
        this.title = title;
        this.content = content;
        this.publishUser = publishUser;
        this.time = time;
        this.readType = readType;
        this.action = action;
        this.count = count;
        this.imageUrl = imageUrl;
    }

    public long getAnnouId() {
        return annouId;
    }

    public void setAnnouId(long annouId) {
        this.annouId = annouId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(String publishUser) {
        this.publishUser = publishUser;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getReadType() {
        return readType;
    }

    public void setReadType(boolean readType) {
        this.readType = readType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
