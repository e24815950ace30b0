/*
 * Holds one frequently used contact: name, email, phone, avatar, the time of last contact and a
 * boolean top flag, filled through the all-fields constructor or through setters. setDaoSession
 * binds a session and caches the frequent-contact DAO it supplies.
 */
package com.belrebex.core.db.generator;

public class FrequentEntity {
    private String name;
    private String email;
    private String phone;
    private String avatar;

    private Long lastContactTime;

    /**
     * Primitive, so it is never null and starts false when the no-argument constructor is used;
     * lastContactTime, by contrast, is boxed and may be null.
     */
    private boolean top;

    /**
     * Transient like myDao, so both are null after deserialization until setDaoSession runs again.
     */
    private transient DaoSessionImpl daoSession;

    private transient FrequentDao myDao;

    public FrequentEntity() {
    }

    public FrequentEntity(String name, String email, String phone, String avatar, Long lastContactTime, boolean top) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.avatar = avatar;
        this.lastContactTime = lastContactTime;
        this.top = top;
    }

    /**
     * Binds the session and caches its frequent-contact DAO.
     */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // Passing null clears the cached DAO as well as the session.
        myDao = daoSession != null ? daoSession.getFrequentDao() : null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Long getLastContactTime() {
        return lastContactTime;
    }

    public void setLastContactTime(Long lastContactTime) {
        this.lastContactTime = lastContactTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
