/*
 * Holds the fields of one such message as set by its builder, with no checks or logic; type and
 * existType are plain ints this class does not interpret.
 */
package com.belrebex.qoffice.biz.circle.model;

/**
 * One circle message for the current user (a like, a comment or an @ mention) with the feed it
 * belongs to.
 */
public class MessageVO {
    private int type;
    private long time;
    /**
     * The acting user's id is a String here, as CommentVO's user ids are.
     */
    private String uid;
    private String name;
    private String text;
    private int existType;
    /**
     * The feed is kept by reference, so changes made to that FeedVO elsewhere show through this
     * message.
     */
    private FeedVO feedVO;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getExistType() {
        return existType;
    }

    public void setExistType(int existType) {
        this.existType = existType;
    }

    public FeedVO getFeedVO() {
        return feedVO;
    }

    public void setFeedVO(FeedVO feedVO) {
        this.feedVO = feedVO;
    }
}
