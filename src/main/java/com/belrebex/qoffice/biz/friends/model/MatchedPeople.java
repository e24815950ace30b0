/*
 * convertMatchingPeople fills this object from a server MatchingPeople and returns this, so it can
 * be chained after new. It copies only uid and mobile and sets activated; userName, orgId and
 * orgName keep their values and are set through their setters. mobile and activated have no
 * setters, so that method is their only source.
 */
package com.belrebex.qoffice.biz.friends.model;

import com.belrebex.protocol.contactsmatching.MatchingPeople;

/**
 * A person the server matched to one of the phone's contacts, with the org they belong to and
 * whether they have activated their account.
 */
public class MatchedPeople {

    private String uid;
    private String mobile;
    private String userName;
    private long orgId;
    private String orgName;
    private boolean activated;

    public MatchedPeople convertMatchingPeople(MatchingPeople people, boolean activated) {
        uid = people.getUid();
        mobile = people.getMobile();
        this.activated = activated;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public boolean isActivated() {
        return activated;
    }
}
