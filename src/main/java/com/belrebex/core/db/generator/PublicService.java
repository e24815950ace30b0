/*
 * Holds one row of PUBLIC_SERVICE: a nullable serviceId key and three text fields, all of which
 * may be null. PublicServiceDao fills it from cursors, binds it into statements and calls
 * setDaoSession when attaching it.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "PUBLIC_SERVICE".
 */
public class PublicService {

    /**
     * Row key stored in _id. It stays null until an insert, after which
     * PublicServiceDao.updateKeyAfterInsert sets it to the new row id.
     */
    private Long serviceId;
    private String name;
    private String icon;
    private String description;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient PublicServiceDao myDao;

    public PublicService() {
    }

    public PublicService(Long serviceId, String name, String icon, String description) {
        this.serviceId = serviceId;
        this.name = name;
        this.icon = icon;
        this.description = description;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well.
        myDao = daoSession != null ? daoSession.getPublicServiceDao() : null;
    }

    public Long getServiceId() {
        return serviceId;
    }

    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
