/*
 * Holds one group member and converts it between the local GroupMember database record, the
 * network GroupUser and an Android Parcel. The database record reuses generic columns: memberId
 * holds cid, displayName uid, avatar name, admin isActive and remark pinyin, so setFromDb and
 * getFromDb must keep the same pairing. setFromDb and setFromNet both return this so that calls
 * can be chained.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.generator.GroupMember;
import com.belrebex.protocol.groupstruct.GroupUser;

public class GroupMemberVo implements Parcelable{

    public String phone;
    public long cid;
    public String uid;
    public String name;
    public boolean isRead;
    public boolean isActive;
    public String pinyin;


    public GroupMemberVo() {

    }

    /**
     * isRead and phone have no column in this mapping and keep whatever value they had.
     */
    public GroupMemberVo setFromDb(GroupMember member) {
        this.cid = member.getMemberId();
        this.uid = member.getDisplayName();
        this.name =member.getAvatar();
        this.isActive = member.getAdmin();
        this.pinyin = member.getRemark();
        return this;
    }

    public GroupMember getFromDb() {
        GroupMember member = new GroupMember();
        member.setMemberId(cid);
        member.setDisplayName(uid);
        member.setAvatar(name);
        member.setAdmin(isActive);
        member.setRemark(pinyin);
        return member;
    }


    /**
     * cid comes from the argument, not from groupUser, and pinyin is derived from the new name
     * with PinyinUtil.
     */
    public GroupMemberVo setFromNet(long cid, GroupUser groupUser) {
        this.cid = cid;
        this.uid = groupUser.getUserId();
        this.name = groupUser.getUserName();
        this.isActive = groupUser.getIsActivate();
        this.pinyin = PinyinUtil.toPinyin(name);
        return this;
    }


    public static final Creator<GroupMemberVo> CREATOR = new Creator<GroupMemberVo>() {
        public GroupMemberVo[] newArray(int size) {
            return new GroupMemberVo[size];
        }

        @Override
        public GroupMemberVo createFromParcel(Parcel in) {
            return new GroupMemberVo(in);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order matches writeToParcel, and booleans travel as 1 or 0; phone is not part of the
     * parcel.
     */
    private GroupMemberVo(Parcel in) {
        cid = in.readLong();
        uid = in.readString();
        name = in.readString();
        isRead = in.readInt() == 1;
        isActive = in.readInt() == 1;
        pinyin = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cid);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeInt(isRead ? 1 : 0);
        dest.writeInt(isActive ? 1 : 0);
        dest.writeString(pinyin);
    }


}
