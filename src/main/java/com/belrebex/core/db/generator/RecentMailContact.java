/*
 * Holds one recent mail contact, identified by its email, with a display name and a last contact
 * time. RecentMailContactDao stores it with the email as the text primary key and calls
 * setDaoSession when attaching it.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "RECENT_MAIL_CONTACT".
 */
public class RecentMailContact {

    /**
     * The row key, stored in ADDRESS. No value is generated on insert, so it has to be set
     * beforehand.
     */
    private String email;
    private String name;
    /**
     * A boxed Long, so an unknown time stays null and is stored as NULL in MODIFYTIME.
     */
    private Long lastContactTime;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient RecentMailContactDao myDao;

    public RecentMailContact() {
    }

    public RecentMailContact(String email, String name, Long lastContactTime) {
        this.email = email;
        this.name = name;
        this.lastContactTime = lastContactTime;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well.
        myDao = daoSession != null ? daoSession.getRecentMailContactDao() : null;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getLastContactTime() {
        return lastContactTime;
    }

    public void setLastContactTime(Long lastContactTime) {
        this.lastContactTime = lastContactTime;
    }

}
