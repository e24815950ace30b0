/*
 * Carries a uid, name and mobile between screens. Several transfer overloads fill these from a
 * stored friend, a friend request, a view object or a matched contact, and each returns this for
 * chaining. Every overload throws IllegalArgumentException on a null source and overwrites all
 * three fields.
 */
package com.belrebex.qoffice.biz.friends.model;

import com.belrebex.core.db.generator.Friend;
import com.belrebex.core.db.generator.FriendRequest;

/**
 * app 内部传输数据
 */
public class SimpleUser {

    private String uid;
    private String name;
    private String mobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * For Friend rows the mobile is read from the avatar column, which is where
     * FriendInfoConverter.toEntity stores the protocol's mobile.
     */
    public SimpleUser transfer(Friend entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        this.uid = entity.getUserId();
        this.name = entity.getNickName();
        this.mobile = entity.getAvatar();
        return this;
    }

    public SimpleUser transfer(FriendVo vo) {
        if (vo == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        this.uid = vo.getUid();
        this.name = vo.getName();
        this.mobile = vo.getMobile();
        return this;
    }

    /**
     * Like the Friend overload, this reads the mobile from the avatar column.
     */
    public SimpleUser transfer(FriendRequest entity) {
        if (entity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        this.uid = entity.getUserId();
        this.name = entity.getNickName();
        this.mobile = entity.getAvatar();
        return this;
    }

    /**
     * The uid comes from matchedPeople, while the name and mobile come from the contact. Only
     * entity is null-checked, so a null matchedPeople raises a NullPointerException.
     */
    public SimpleUser transfer(final ContactsMatchedVo entity,
            final MatchedPeople matchedPeople) {
        if (entity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        this.uid = matchedPeople.getUid();
        this.name = entity.getName();
        this.mobile = entity.getMobile();
        return this;
    }

    public SimpleUser transfer(ContactsMatchedVo contactsMatched) {
        if (contactsMatched == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        this.uid = contactsMatched.getUid();
        this.name = contactsMatched.getName();
        this.mobile = contactsMatched.getMobile();
        return this;
    }
}
