/*
 * Holds one CUSTOMIZE_ENTITY row in memory, keyed by a String key, with a primitive int type, five
 * nullable text fields and two primitive long timestamps. CustomizeEntityDao reads and writes
 * these fields and stores createTime and updateTime in the BEGIN_MS and END_MS columns. A
 * transient session and DAO reference are filled in by setDaoSession.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "CUSTOMIZE_ENTITY".
 */
public class CustomizeEntity {

    /**
     * The primary key used by CustomizeEntityDao; it must be set before insert because the DAO
     * takes the key from this field rather than from the SQLite rowid.
     */
    private String key;
    /**
     * Primitive, so a no-arg instance has type 0, and the DAO always binds it because the TYPE
     * column is NOT NULL.
     */
    private int type;
    private String label;
    private String value;
    private String icon;
    private String url;
    private String extra;
    /**
     * Both timestamps are primitives defaulting to 0 and are always written; CustomizeEntityDao
     * stores createTime in BEGIN_MS and updateTime in END_MS.
     */
    private long createTime;
    private long updateTime;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient CustomizeEntityDao myDao;

    public CustomizeEntity() {
    }

    /**
     * Parameter order matches the column order that CustomizeEntityDao.readEntity passes from the
     * cursor; label, value, icon, url and extra are all String, so a swap among them still
     * compiles.
     */
    public CustomizeEntity(String key, int type, String label, String value, String icon, String url, String extra, long createTime, long updateTime) {
        this.key = key;
        this.type = type;
        this.label = label;
        this.value = value;
        this.icon = icon;
        this.url = url;
        this.extra = extra;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        // Passing null clears both the session and the DAO reference; otherwise the DAO is looked
        // up from the session on every call.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCustomizeEntityDao() : null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
