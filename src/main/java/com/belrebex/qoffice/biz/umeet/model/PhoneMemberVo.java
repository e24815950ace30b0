/*
 * Describes one call participant. It can be built from a protocol CallUser, from a contacts
 * UserVo, from a bare phone, or from explicit fields. Equality first tries userId and then falls
 * back to phone, so a member matched by either counts as the same, and hashCode is constant to fit
 * that rule. The class is Serializable and holds no logic beyond accessors, a display-name
 * fallback and that equality rule.
 */
package com.belrebex.qoffice.biz.umeet.model;

import android.text.TextUtils;

import com.belrebex.protocol.phonemeeting.CallUser;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.io.Serializable;

/**
 * 成员实体类
 */
public class PhoneMemberVo implements Serializable {

    /**
     * Id, phone and name start as empty strings, so getDisplayName and equals see "" rather than
     * null unless a constructor or setter stores null.
     */
    private String userId = "";
    private String phone = "";
    private String name = "";
    private String virtualCellPhone;
    private String virtualCode;
    private int role;
    private boolean isForbidden;
    private String bussinessCardIV = "";
    private int fromType;
    private int state;
    /**
     * Both flags default to true; phoneLegal is read and written only through getIsZjMobile and
     * setIsZjMobile.
     */
    private boolean phoneLegal = true;
    private boolean isColleague = true;

    public PhoneMemberVo() {

    }

    /**
     * A null mobile, username or uid from the CallUser becomes an empty string, so the non-null
     * defaults hold.
     */
    public PhoneMemberVo(CallUser user) {
        this.phone = user.getMobile() == null ? "" : user.getMobile();
        this.name = user.getUsername() == null ? "" : user.getUsername();
        this.userId = user.getUid() == null ? "" : user.getUid();
    }

    /**
     * Unlike the CallUser constructor, mobile and name are copied without null checks, and uid is
     * turned into text with String.valueOf.
     */
    public PhoneMemberVo(UserVo vo) {
        this.phone = vo.mobile;
        this.name = vo.name;
        this.userId = String.valueOf(vo.uid);
    }

    /**
     * Only the phone is set; userId and name stay empty, so equals compares by phone and
     * getDisplayName returns this phone.
     */
    public PhoneMemberVo(String phone) {
        this.phone = phone;
    }

    /**
     * No uid is given here, so userId stays empty and equality always falls back to phone.
     */
    public PhoneMemberVo(String name, String phone, int role, boolean isForbidden, int fromType, int state) {
        this.phone = phone;
        this.name = name;
        this.role = role;
        this.isForbidden = isForbidden;
        this.fromType = fromType;
        this.state = state;
    }

    public PhoneMemberVo(String uid, String name, String phone, int role, boolean isForbidden, int fromType, int state) {
        this.userId = uid;
        this.phone = phone;
        this.name = name;
        this.role = role;
        this.isForbidden = isForbidden;
        this.fromType = fromType;
        this.state = state;
    }

    public PhoneMemberVo(String uid, String name, String phone, int role, boolean isForbidden, int fromType, String bussinessCardIV, int state) {
        this.userId = uid;
        this.phone = phone;
        this.name = name;
        this.role = role;
        this.isForbidden = isForbidden;
        this.fromType = fromType;
        this.bussinessCardIV = bussinessCardIV;
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isForbidden() {
        return isForbidden;
    }

    public void setisForbidden(boolean isForbidden) {
        this.isForbidden = isForbidden;
    }

    public String getBussinessCardIV() {
        return bussinessCardIV;
    }

    public void setBussinessCardIV(String bussinessCardIV) {
        this.bussinessCardIV = bussinessCardIV;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getVirtualCellPhone() {
        return virtualCellPhone;
    }

    public void setVirtualCellPhone(String virtualCellPhone) {
        this.virtualCellPhone = virtualCellPhone;
    }

    public boolean getIsZjMobile() {
        return phoneLegal;
    }

    public void setIsZjMobile(boolean isLegal) {
        this.phoneLegal = isLegal;
    }

    public boolean getIsColleague() {
        return isColleague;
    }

    public void setIsColleague(boolean isColleague) {
        this.isColleague = isColleague;
    }

    public String getVirtualCode() {
        return virtualCode;
    }

    public void setVirtualCode(String virtualCode) {
        this.virtualCode = virtualCode;
    }

    /**
     * Name if non-empty, otherwise phone; e.g. name "" with phone "555" gives "555".
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(name) ? phone : name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PhoneMemberVo objMember = (PhoneMemberVo) obj;
        // A matching non-empty id returns true at once; if this userId is empty or the ids differ,
        // the result comes from phone, so members with different ids but the same phone are still
        // equal.
        if (!TextUtils.isEmpty(userId) && userId.equals(objMember.userId)) {
            return true;
        } else {
            // Phones are compared null-safely: two null phones are equal, and one null phone
            // against a non-null one is not.
            if (phone != null) {
                return phone.equals(objMember.phone);
            } else if (objMember.phone == null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Equality may rest on the userId alone or on the phone alone, so members that are equal can
     * differ in either field; every member therefore shares one hash code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

}
