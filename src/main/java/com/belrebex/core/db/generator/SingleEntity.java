/*
 * Holds one item made of a text, a tag and three nullable flags (pinned, hidden, done), with
 * getters, setters and a setDaoSession method that attaches a DaoSessionImpl and caches its
 * SingleDao.
 */
package com.belrebex.core.db.generator;

public class SingleEntity {

    private String text;
    private Boolean pinned;
    private Boolean hidden;
    private String tag;
    private Boolean done;

    private transient DaoSessionImpl daoSession;
    private transient SingleDao dao;

    /**
     * All five fields start as null, so reads of the flags need a null check before unboxing.
     */
    public SingleEntity() {
    }

    public SingleEntity(String text, Boolean pinned, Boolean hidden, String tag, Boolean done) {
        this.text = text;
        this.pinned = pinned;
        this.hidden = hidden;
        this.tag = tag;
        this.done = done;
    }

    /**
     * Caches the DAO alongside the session so the two stay in step; a null session leaves both
     * references null.
     */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        this.dao = daoSession != null ? daoSession.getSingleDao() : null;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }
}
