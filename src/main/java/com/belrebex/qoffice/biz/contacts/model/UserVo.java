/*
 * Represents one person in the contacts module, filled from whichever source is at hand: the two
 * local user tables, a server user plus its organization, phone contacts, friend and match
 * records, or business-card entries. getFromDb and getShareUserFromDb write the object back to the
 * two tables with the same field pairing their setFromDb counterparts read. Equality and hashing
 * key on uid when it is positive and fall back to the mobile number, sorting follows pinyin, and
 * isContainKey drives keyword search. Only a subset of fields crosses a Parcel, so a copy rebuilt
 * from one lacks the rest.
 */
package com.belrebex.qoffice.biz.contacts.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.entity.ShareUser;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.protocol.contacts.OrgVo;
import com.belrebex.protocol.contacts.User;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortItem;
import com.belrebex.qoffice.biz.rolodex.model.RolodexInfoVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserVo implements Parcelable, Serializable, Comparable<UserVo> {
    /**
     * Fields marked with Gson's Expose take part in serialization when the Gson instance is built
     * to exclude fields without that annotation; the unmarked fields are then skipped.
     */
    @Expose
    public long          uid;
    @Expose
    public long          orgId;
    @Expose
    public String        name;

    @Expose
    public String        virtualCellPhone;
    @Expose
    public boolean       isLogin;
    @Expose
    public String        mobile;
    @Expose
    public String        virtualCode;
    @Expose
    public String        email;
    @Expose
    public String        orgName;

    /**
     * Starts empty and is not filled by any method of this class; neither table writer stores it.
     */
    public List<Long> departmentIds = new ArrayList<>();
    public long        departmentId;
    public String      srcDepartName;
    public String      customField;
    public String      departName;
    public String      fax;
    public String      homePhone;
    public boolean     isAllowLogin;
    public String      personalCellPhone;
    public String      pinyin;
    public String      privilege;
    public String      remark;
    public int         sequence;
    public int         sex;
    public String      shortNum;
    public String      shortNum2;
    public String      shortPinyin;
    public String      title;
    public String      workPhone;
    public String      workPhone2;
    public boolean isSelectByBranch;

    private List<PinyinToken> namePinyinUnits;

    public void setNamePinyinUnits(List<PinyinToken> namePinyinUnits) {
        this.namePinyinUnits = namePinyinUnits;
    }

    /**
     * Never returns null: an empty list is created and kept on first access, so callers may add to
     * the result directly.
     */
    public List<PinyinToken> getNamePinyinUnits() {
        if (namePinyinUnits == null) {
            namePinyinUnits = new ArrayList<>();
        }
        return namePinyinUnits;
    }

    /**
     * Null unless set through setSearchType or by the business-card conversions, which set CARD.
     */
    private SearchType searchType; //搜索类型

    public enum SearchType {
        User,
        Department,
        CARD  //名片
    }


    public UserVo() {

    }

    public UserVo(long uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    /**
     * Long.parseLong throws NumberFormatException if the friend's uid is null or not a decimal
     * number; isLogin is forced to true for friends.
     */
    public UserVo(FriendVo friendVo) {
        uid = Long.parseLong(friendVo.getUid());
        name = friendVo.getName();
        mobile = friendVo.getMobile();
        pinyin = friendVo.getShortPinyin();
        isLogin = true;
    }

    /**
     * Some UserEntity columns carry fields under other names: isAllowLogin comes from favorite and
     * isLogin from visible, and getFromDb writes them back the same way.
     */
    public UserVo setFromDb(UserEntity user) {

        uid = user.getUid();
        name = user.getName();
        orgId = user.getOrgId();
        departmentId = user.getDepartmentId();
        customField = user.getCustomField();
        email = user.getEmail();
        fax = user.getFax();
        homePhone = user.getHomePhone();
        isAllowLogin = user.getFavorite();
        mobile = user.getMobile();
        personalCellPhone = user.getPersonalCellPhone();
        pinyin = user.getPinyin();
        privilege = user.getPrivilege();
        remark = user.getRemark();
        sequence = user.getSequence();
        // A null sex column becomes 0.
        sex = user.getSex() != null ? user.getSex() : 0;
        shortNum = user.getShortNum();
        shortNum2 = user.getShortNum2();
        shortPinyin = user.getShortPinyin();
        title = user.getTitle();

        virtualCellPhone = user.getVirtualCellPhone();
        virtualCode = user.getVirtualCode();
        workPhone = user.getWorkPhone();
        workPhone2 = user.getWorkPhone2();
        orgName = user.getOrgName();

        isLogin = user.getVisible();
        return this;
    }

    /**
     * Same fields as the UserEntity reader, but here isAllowLogin and isLogin come from columns of
     * their own names.
     */
    public UserVo setFromDb(ShareUser user) {

        uid = user.getUid();
        name = user.getName();
        orgId = user.getOrgId();
        departmentId = user.getDepartmentId();
        customField = user.getCustomField();
        email = user.getEmail();
        fax = user.getFax();
        homePhone = user.getHomePhone();
        isAllowLogin = user.getIsAllowLogin();
        mobile = user.getMobile();
        personalCellPhone = user.getPersonalCellPhone();
        pinyin = user.getPinyin();
        privilege = user.getPrivilege();
        remark = user.getRemark();
        sequence = user.getSequence();
        sex = user.getSex();
        shortNum = user.getShortNum();
        shortNum2 = user.getShortNum2();
        shortPinyin = user.getShortPinyin();
        title = user.getTitle();

        virtualCellPhone = user.getVirtualCellPhone();
        virtualCode = user.getVirtualCode();
        workPhone = user.getWorkPhone();
        workPhone2 = user.getWorkPhone2();
        orgName = user.getOrgName();

        isLogin = user.getIsLogin();
        return this;
    }

    /**
     * Mirror of setFromDb(UserEntity), so keep the column pairing identical. departmentIds, departName,
     * srcDepartName and searchType are not stored.
     */
    public UserEntity getFromDb() {
        UserEntity user = new UserEntity();
        user.setCustomField(customField);
        user.setEmail(email);
        user.setFax(fax);
        user.setHomePhone(homePhone);
        user.setFavorite(isAllowLogin);
        user.setMobile(mobile);
        user.setName(name);
        user.setPersonalCellPhone(personalCellPhone);
        user.setPinyin(pinyin);
        user.setPrivilege(privilege);
        user.setRemark(remark);
        user.setSequence(sequence);
        user.setSex(sex);
        user.setShortNum(shortNum);
        user.setShortNum2(shortNum2);
        user.setShortPinyin(shortPinyin);
        user.setTitle(title);
        user.setUid(uid);
        user.setOrgId(orgId);
        user.setDepartmentId(departmentId);
        user.setVirtualCellPhone(virtualCellPhone);
        user.setVirtualCode(virtualCode);
        user.setWorkPhone(workPhone);
        user.setWorkPhone2(workPhone2);
        user.setOrgName(orgName);
        user.setVisible(isLogin);
        return user;
    }

    /**
     * Mirror of setFromDb(ShareUser); departmentIds, departName, srcDepartName and searchType are
     * not stored.
     */
    public ShareUser getShareUserFromDb() {
        ShareUser user = new ShareUser();
        user.setCustomField(customField);
        user.setEmail(email);
        user.setFax(fax);
        user.setHomePhone(homePhone);
        user.setIsAllowLogin(isAllowLogin);
        user.setMobile(mobile);
        user.setName(name);
        user.setPersonalCellPhone(personalCellPhone);
        user.setPinyin(pinyin);
        user.setPrivilege(privilege);
        user.setRemark(remark);
        user.setSequence(sequence);
        user.setSex(sex);
        user.setShortNum(shortNum);
        user.setShortNum2(shortNum2);
        user.setShortPinyin(shortPinyin);
        user.setTitle(title);
        user.setUid(uid);
        user.setOrgId(orgId);
        user.setDepartmentId(departmentId);
        user.setVirtualCellPhone(virtualCellPhone);
        user.setVirtualCode(virtualCode);
        user.setWorkPhone(workPhone);
        user.setWorkPhone2(workPhone2);
        user.setOrgName(orgName);
        user.setIsLogin(isLogin);
        return user;
    }

    /**
     * Person fields come from the server User, but orgId and orgName come from the OrgVo passed
     * alongside, so the same User read under another organization takes that organization's id;
     * isLogin comes from the user's active flag.
     */
    public UserVo setFromNet(OrgVo orgVo, User user) {

        customField = user.getCustomField();
        departmentId = user.getDepartmentId();
        email = user.getEmail();
        fax = user.getFax();
        homePhone = user.getHomePhone();
        isAllowLogin = user.getIsAllowLogin();
        mobile = user.getMobile();
        name = user.getName();
        personalCellPhone = user.getPersonalCellPhone();
        pinyin = user.getPinyin();
        privilege = user.getPrivilege();
        remark = user.getRemark();
        sequence = user.getSequence();
        sex = user.getSex();
        shortNum = user.getShortNum();
        shortNum2 = user.getShortNum2();
        shortPinyin = user.getShortPinyin();
        title = user.getTitle();
        uid = user.getUid();
        orgId = orgVo.getId();
        orgName = orgVo.getName();
        departmentId = user.getDepartmentId();

        virtualCellPhone = user.getVirtualCellPhone();
        virtualCode = user.getVirtualCode();
        workPhone = user.getWorkPhone();
        workPhone2 = user.getWorkPhone2();

        isLogin = user.getIsActive();
        return this;
    }

    /**
     * Only name, mobile and email are set, so uid stays 0 on a new object and equals falls back to
     * the formatted mobile.
     */
    public UserVo setFromContacts(Contacts contact) {

        name = contact.getName();
        // equals and hashCode work on this formatted value, not on the raw phone-book number.
        mobile = DensityUtils.formatMobile(contact.getPhoneNumber());
        email = contact.getEmail();

        return this;
    }

    /**
     * Sets only uid, name and mobile; a non-numeric uid fails in parseLong as in the FriendVo
     * constructor.
     */
    public UserVo setFromFriend(FriendVo friend) {

        uid = Long.parseLong(friend.getUid());
        name = friend.getName();
        mobile = friend.getMobile();

        return this;
    }

    /**
     * Same three fields as setFromFriend, taken from a matched contact.
     */
    public UserVo setFromMatch(ContactsMatchedVo vo) {

        uid = Long.parseLong(vo.getUid());
        name = vo.getName();
        mobile = vo.getMobile();

        return this;
    }

    /**
     * name and orgName come from the sort item's first and second keys; mobile and email are the
     * card's first number and first email, and remark holds its head address.
     */
    public UserVo setFromRolodex(RolodexSortItem rolodexSortItem) {

        RolodexInfoEntity rolodexInfoEntity = rolodexSortItem.getContact();
        RolodexInfoVo vo = new RolodexInfoVo(rolodexInfoEntity);
        name = rolodexSortItem.getFirstKey();
        mobile = vo.getFirstNumber();
        email = vo.getFirstEmail();
        orgName = rolodexSortItem.getSecondKey();
        remark = vo.getHeadAddress();
        searchType = SearchType.CARD;

        return this;
    }

    /**
     * Takes fields from the card entity under different names: name from phone, orgName from email
     * and remark from mobile, while mobile and email come from the card's first number and first
     * email.
     */
    public UserVo setFromRolodexInfo(RolodexInfoEntity rolodexInfoEntity) {

        RolodexInfoVo vo = new RolodexInfoVo(rolodexInfoEntity);
        name = rolodexInfoEntity.getPhone();
        mobile = vo.getFirstNumber();
        orgName = rolodexInfoEntity.getEmail();
        remark = rolodexInfoEntity.getMobile();
        email = vo.getFirstEmail();
        searchType = SearchType.CARD;

        return this;
    }

    /**
     * Builds a new AdminInfo from uid, name and mobile without changing this object; uid becomes
     * its decimal string, e.g. 1024 gives "1024".
     */
    public AdminInfo setAdminInfo() {

        AdminInfo adminInfo = new AdminInfo();
        adminInfo.setMobile(mobile);
        adminInfo.setUid(String.valueOf(uid));
        adminInfo.setUserName(name);
        return adminInfo;
    }

    @Override
    public boolean equals(Object o) {

        if (o instanceof UserVo) {
            UserVo user = (UserVo) o;
            //uid可能为 0 或 -1
            if (user.uid > 0 || uid > 0) {
                return user.uid == uid;
            } else if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(user.mobile)){
                return mobile.equals(user.mobile);
            }
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Matches equals: objects equal by uid both have a positive uid and hash it, and objects
        // equal by mobile both lack one and hash the mobile.
        if (uid > 0) {
            // Folds the long into an int as Long.hashCode does, e.g. uid 4294967297 has 1 in both
            // halves, the XOR clears the low half, and the result is 0.
            return (int) (uid ^ (uid >>> 32));
        }
        return mobile == null ? 0 : mobile.hashCode();
    }

    @Override
    public int compareTo(UserVo another) {
        // A null argument gives 1; a null pinyin on the argument gives 1, or 0 if this pinyin is
        // null too; a null pinyin here against a non-null one gives -1, so null pinyins sort
        // first.
        if (another == null || another.pinyin == null) {
            return (another != null && pinyin == null) ? 0 : 1;
        }

        if (pinyin == null) {
            return -1;
        }

        // Plain String comparison, case-sensitive and by character code, so "LI" sorts before
        // "ZHANG".
        return pinyin.compareTo(another.pinyin);
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nine fields; the Parcel constructor must read them in the same order and types,
        // and every other field is lost across the Parcel.
        dest.writeLong(uid);
        dest.writeString(mobile);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(virtualCellPhone);
        // The boolean travels as int 1 or 0 and is read back by comparing with 1.
        dest.writeInt(isLogin ? 1 : 0);
        dest.writeString(virtualCode);
        dest.writeLong(orgId);
        dest.writeString(orgName);
    }

    protected UserVo(Parcel in) {
        uid = in.readLong();
        mobile = in.readString();
        name = in.readString();
        email = in.readString();
        virtualCellPhone = in.readString();
        isLogin = in.readInt() == 1;
        virtualCode = in.readString();
        orgId = in.readLong();
        orgName = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor.
     */
    public static final Creator<UserVo> CREATOR = new Creator<UserVo>() {
        @Override
        public UserVo createFromParcel(Parcel in) {
            return new UserVo(in);
        }

        @Override
        public UserVo[] newArray(int size) {
            return new UserVo[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
    
    /**
     * Null or empty fields never match. Matching is a substring search, both sides in lower case.
     */
    boolean isContain(String keyword, String containStr) {
        return !TextUtils.isEmpty(containStr) && containStr.toLowerCase().contains(keyword.toLowerCase());
    }
    
    /**
     * True when the keyword occurs case-insensitively in any listed field, checked in order and
     * stopping at the first hit, e.g. keyword "138" matches mobile "13800001111"; departName,
     * orgName, privilege and personalCellPhone are not searched.
     */
    public boolean isContainKey(String keyword) {
        return isContain(keyword, name) || isContain(keyword, mobile)
                || isContain(keyword, homePhone) || isContain(keyword, virtualCellPhone)
                || isContain(keyword, workPhone) || isContain(keyword, workPhone2)
                || isContain(keyword, shortNum) || isContain(keyword, shortNum2)
                || isContain(keyword, customField) || isContain(keyword, pinyin)
                || (!TextUtils.isEmpty(shortPinyin) && (isContain(keyword, shortPinyin) 
                        || isContain(keyword, shortPinyin.toLowerCase())))
                || isContain(keyword, title) || isContain(keyword, email)
                || isContain(keyword, fax) || isContain(keyword, remark);
    }
    
}
