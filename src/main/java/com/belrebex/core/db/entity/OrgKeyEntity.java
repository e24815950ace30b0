/*
 * Holds one key record per row: a boxed row id, an organization id, an int key id and the raw key
 * bytes.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "ORG_KEY_ENTITY".
 */
public class OrgKeyEntity {

    private Long id;
    private long orgId;
    private int keyId;
    private byte[] key;

    public OrgKeyEntity() {
    }

    public OrgKeyEntity(Long id, long orgId, int keyId, byte[] key) {
        this.id = id;
        this.orgId = orgId;
        this.keyId = keyId;
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public byte[] getKey() {
        // Returns the stored array itself, not a copy, so changes the caller makes to it also
        // change this entity.
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

}
