/*
 * Most members are plain accessors. The state that changes during a search is namePinyinUnits,
 * searchType, matchKeywords and matchStartIndex, which start as an empty list, NULL, an empty
 * buffer and -1. equals and hashCode look only at uid, so two objects for the same uid collapse in
 * sets and maps, and List.contains finds either one. getShortPinyin is worked out from name on
 * every call, not from the stored pinyin field.
 */
package com.belrebex.qoffice.biz.friends.model;

import android.text.TextUtils;

import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;
import com.belrebex.qoffice.biz.contacts.model.Contacts;

import java.util.ArrayList;

/**
 * A friend, or a friend request (state, source, content_new), as the friend screens show it.
 * Two FriendVo are equal when their uids are.
 */
public class FriendVo extends BaseContacts {

    private String uid;
    private String name;
    private String mobile;
    private String phone;
    private String pinyin;
    private String remark;
    private long modifyTime;
    private long orgId;
    private String orgName;
    /**
     * Boxed, so it stays null until a request state is set.
     */
    private Short state;
    private String source;
    private String content_new;
    private String userName;
    private ArrayList<PinyinToken> namePinyinUnits = new ArrayList<>();
    private Contacts.SearchType searchType = Contacts.SearchType.NULL;
    /**
     * One buffer lives for the whole object. setMatchKeywords empties and refills it rather than
     * replacing it, so a reference taken earlier from getMatchKeywords sees the new keyword.
     */
    private StringBuffer matchKeywords = new StringBuffer();
    private int matchStartIndex = -1;

    public FriendVo() {
    }

    /**
     * Leaves orgId, orgName, state, source, content_new and userName unset.
     */
    public FriendVo(String uid, String name, String mobile, String phone, String pinyin, String remark, long modifyTime) {
        this.uid = uid;
        this.name = name;
        this.mobile = mobile;
        this.phone = phone;
        this.pinyin = pinyin;
        this.remark = remark;
        this.modifyTime = modifyTime;
    }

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

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /** The first letters of the name's pinyin, lower case. */
    public String getShortPinyin() {
        // A null or empty name gives "" without calling PinyinUtil.
        return TextUtils.isEmpty(name) ? "" : PinyinUtil.toLowerPinyinLetters(name);
    }

    public String getRemark() {
        return remark;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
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

    public Short getState() {
        return state;
    }

    public void setState(Short state) {
        this.state = state;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent_new() {
        return content_new;
    }

    public void setContent_new(String content_new) {
        this.content_new = content_new;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public ArrayList<PinyinToken> getNamePinyinUnits() {
        return namePinyinUnits;
    }

    public void setNamePinyinUnits(ArrayList<PinyinToken> namePinyinUnits) {
        this.namePinyinUnits = namePinyinUnits;
    }

    public Contacts.SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(Contacts.SearchType searchType) {
        this.searchType = searchType;
    }

    /** Where the matched text starts in the name or number, -1 when it is not literally there. */
    public void setMatchStartIndex(int matchStartIndex) {
        this.matchStartIndex = matchStartIndex;
    }

    public StringBuffer getMatchKeywords() {
        return matchKeywords;
    }

    public void setMatchKeywords(String keyword) {
        // A null keyword leaves the text "null" in the buffer, since StringBuffer.append(String)
        // writes that for null.
        matchKeywords.delete(0, matchKeywords.length());
        matchKeywords.append(keyword);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FriendVo)) {
            return false;
        }
        // TextUtils.equals treats two null uids as equal, so objects with no uid all equal one
        // another.
        return TextUtils.equals(uid, ((FriendVo) o).uid);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null uid hashes to 0, any other uid to its String hash.
        return uid == null ? 0 : uid.hashCode();
    }
}
