/*
 * Holds one MAIL_ADDRESS_TO_NAME row, pairing an address string with a name under a Long
 * addressId; any of the three may be null. setDaoSession attaches a DaoSessionImpl and caches its
 * MailAddressToNameDao, and clears both when given null.
 */
package com.belrebex.core.db.generator;

/**
 * Entity mapped to table "MAIL_ADDRESS_TO_NAME".
 */
public class MailAddressToName {

    /**
     * Wrapper Long, so the id stays null until it is set.
     */
    private Long addressId;
    private String address;
    private String name;

    /** Used to resolve relations */
    private transient DaoSessionImpl daoSession;

    /** Used for active entity operations. */
    private transient MailAddressToNameDao myDao;

    public MailAddressToName() {
    }

    /**
     * Arguments follow field order: addressId, address, name.
     */
    public MailAddressToName(Long addressId, String address, String name) {
        this.addressId = addressId;
        this.address = address;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMailAddressToNameDao() : null;
    }

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
