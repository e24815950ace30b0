/*
 * Holds one address-book record as six nullable fields with plain getters and setters, plus a
 * session link that setDaoSession installs. The empty constructor leaves every field null, and the
 * full constructor sets all six in one call.
 */
package com.belrebex.core.db.generator;

public class AddressBookEntity {

    private Long id;
    private Long userId;
    private String name;
    private String phone;
    private String email;
    private Integer type;

    /**
     * Transient, so Java serialization skips the session and DAO, and a deserialized copy has
     * neither until setDaoSession runs again.
     */
    private transient DaoSessionImpl daoSession;
    private transient AddressBookDao addressBookDao;

    public AddressBookEntity() {
    }

    public AddressBookEntity(Long id, Long userId, String name, String phone, String email, Integer type) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.type = type;
    }

    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the cached DAO, so the two transient fields never point at
        // different sessions.
        addressBookDao = daoSession != null ? daoSession.getAddressBookDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
