/*
 * Holds one row of the COLLECTION_ENTITY table: a uniqueId, an owner uid and name, a collect time,
 * a content type with its content, and a uid type. It stores only what the caller sets and checks
 * nothing.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "COLLECTION_ENTITY".
 */
public class CollectionEntity {

    /**
     * uniqueId is a String and is the only id-like field besides uid; it is null on an empty
     * instance.
     */
    private String uniqueId;
    private String uid;
    private String name;
    private long collectTime;
    private int contentType;
    /**
     * content is free text; the class does not check that it matches contentType.
     */
    private String content;
    private int uidType;

    public CollectionEntity() {
    }

    /**
     * Seven arguments are stored by position; uniqueId, uid and name are adjacent Strings.
     */
    public CollectionEntity(String uniqueId, String uid, String name, long collectTime, int contentType, String content, int uidType) {
        this.uniqueId = uniqueId;
        this.uid = uid;
        this.name = name;
        this.collectTime = collectTime;
        this.contentType = contentType;
        this.content = content;
        this.uidType = uidType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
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

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUidType() {
        return uidType;
    }

    public void setUidType(int uidType) {
        this.uidType = uidType;
    }

}
