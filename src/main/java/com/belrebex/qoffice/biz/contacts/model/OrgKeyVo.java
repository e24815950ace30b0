package com.belrebex.qoffice.biz.contacts.model;

/** One of an org's keys: its id and its bytes. */
public class OrgKeyVo {

    private int id;
    private byte[] key;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }
}
