/*
 * Holds one frequently contacted user and converts it to and from a FrequentEntity row, a UserVo
 * and a FriendVo. Equality is by uid, and the natural order puts the most recently modified user
 * first.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.core.db.generator.FrequentEntity;
import com.belrebex.qoffice.biz.friends.model.FriendVo;

public class FrequentUserVo implements Comparable<FrequentUserVo> {
    public String uid;
    public String name;
    public String title;
    public boolean isLogin = true;
    public String mobile;
    public long modifyTime;

    public FrequentUserVo() {
    }

    public FrequentUserVo(String contactId) {
        this.uid = contactId;
    }

    /**
     * Reads the same entity fields that getGroupFromDb writes. isLogin is written to the top flag
     * but not read back here, so it keeps its current value, true by default.
     */
    public void setGroupFromDb(FrequentEntity dbFrequent) {
        uid = dbFrequent.getName();
        name = dbFrequent.getEmail();
        title = dbFrequent.getPhone();
        modifyTime = dbFrequent.getLastContactTime();
        mobile = dbFrequent.getAvatar();
    }

    public FrequentEntity getGroupFromDb() {
        FrequentEntity dbFrequent = new FrequentEntity();
        dbFrequent.setLastContactTime(modifyTime);
        dbFrequent.setEmail(name);
        dbFrequent.setPhone(title);
        dbFrequent.setName(uid);
        dbFrequent.setAvatar(mobile);
        dbFrequent.setTop(isLogin);

        return dbFrequent;
    }

    public void setFromUserVo(UserVo userVo) {
        uid = String.valueOf(userVo.uid);
        name = userVo.name;
        title = userVo.title;
        mobile = userVo.mobile;
        isLogin = userVo.isLogin;
    }

    /**
     * title is left unchanged, and isLogin is forced to true.
     */
    public void setFromFriend(FriendVo friendVo) {
        uid = friendVo.getUid();
        name = friendVo.getName();
        mobile = friendVo.getMobile();
        isLogin = true;
    }

    /**
     * uid must parse as a long, or Long.valueOf throws NumberFormatException.
     */
    public UserVo getUserVo() {
        UserVo userVo = new UserVo();
        userVo.uid = Long.valueOf(uid);
        userVo.name = name;
        userVo.title = title;
        userVo.mobile = mobile;
        userVo.isLogin = isLogin;
        return userVo;
    }

    /**
     * Compares uid only. obj must be a FrequentUserVo, and this object's uid must be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj != null) {
            FrequentUserVo contactVo = (FrequentUserVo) obj;
            ret = uid.equals(contactVo.uid);
        }
        return ret;
    }

    /**
     * Newer first: modifyTime 200 sorts before 100, and equal times return 0.
     */
    @Override
    public int compareTo(FrequentUserVo another) {
        int ret = 0;
        if (this.modifyTime > another.modifyTime) {
            ret = -1;
        } else if (this.modifyTime < another.modifyTime) {
            ret = 1;
        }
        return ret;
    }

}
