package com.belrebex.core.db.generator;

/**
 * One message row. Its many flags are boxed Booleans, so each can be true, false or unset.
 */
public class SingleMessageEntity {

    private Long id;
    private Long senderId;
    private String content;
    private String url;
    private String fileName;
    private Integer type;
    private String extra;
    private Long timestamp;
    private String summary;
    private Integer status;
    private Integer count;
    /**
     * Null is not false. "if (getRead())" throws NullPointerException when the flag was never set.
     */
    private Boolean read;
    private Boolean deleted;
    private Boolean starred;
    private Boolean sent;
    private Boolean synced;
    private Boolean hidden;
    private Boolean favorite;

    /**
     * Excluded from Java serialization; assigned only via setDaoSession.
     */
    private transient DaoSession2 daoSession;
    private transient SingleMessageDao dao;

    /**
     * Seven Boolean parameters sit side by side (read through favorite). Passing them out of order
     * compiles but stores every flag in the wrong field.
     */
    public SingleMessageEntity(Long id, Long senderId, String content, String url, String fileName, Integer type, String extra, Long timestamp, String summary, Integer status, Integer count, Boolean read, Boolean deleted, Boolean starred, Boolean sent, Boolean synced, Boolean hidden, Boolean favorite) {
        this.id = id;
        this.senderId = senderId;
        this.content = content;
        this.url = url;
        this.fileName = fileName;
        this.type = type;
        this.extra = extra;
        this.timestamp = timestamp;
        this.summary = summary;
        this.status = status;
        this.count = count;
        this.read = read;
        this.deleted = deleted;
        this.starred = starred;
        this.sent = sent;
        this.synced = synced;
        this.hidden = hidden;
        this.favorite = favorite;
    }

    /**
     * All fields start null.
     */
    public SingleMessageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSenderId() {
        return senderId;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getStarred() {
        return starred;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public Boolean getSent() {
        return sent;
    }

    public void setSent(Boolean sent) {
        this.sent = sent;
    }

    public Boolean getSynced() {
        return synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * The DAO is taken from the session; null clears both references.
     */
    public void setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        this.dao = daoSession != null ? daoSession.getSingleMessageDao() : null;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }
}
