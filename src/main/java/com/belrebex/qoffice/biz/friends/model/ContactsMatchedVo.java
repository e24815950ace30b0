/*
 * Holds one phone contact matched against users, along with the search and sort state used through
 * BaseContacts. It converts to and from ContactMatchedEntity rows by reusing that entity's
 * columns: the uid travels in the department column and md5Mobile in the email column.
 * convertFromContacts fills the object from an address-book contact and returns it for chaining,
 * leaving the uid empty. compareTo orders items by the base class's sort key and places keys
 * starting with '#' last.
 */
package com.belrebex.qoffice.biz.friends.model;

import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.db.generator.ContactMatchedEntity;
import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.friends.data.FriendStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系匹配人
 *
 */
public class ContactsMatchedVo extends BaseContacts {

    private String name;
    private String mobile; // 手机号
    private String md5Mobile;
    private String uid;
    /**
     * Set only through setState and not written by convertToDb, so it is lost on a database round
     * trip.
     */
    private FriendStatus mState; // 个人被邀请状态
    private String pinyin;
    private List<PinyinToken> mNamePinyinUnits;
    private Contacts.SearchType mSearchType;
    private int mMatchStartIndex;
    private StringBuffer mMatchKeywords;
    /**
     * 对应db的MatchType字段
     */
    private int type = 0;

    /**
     * Starts with an empty token list, search type NULL, an empty keyword buffer and a match start
     * index of -1, so search code sees no match until one is set.
     */
    public ContactsMatchedVo() {
        setNamePinyinUnits(new ArrayList<PinyinToken>());
        setSearchType(Contacts.SearchType.NULL);
        mMatchKeywords = new StringBuffer();
        mMatchKeywords.delete(0, mMatchKeywords.length());
        setMatchStartIndex(-1);
    }

    /**
     * 数据库赋值对应
     */
    public ContactMatchedEntity convertToDb() {
        // Only name, mobile, md5Mobile, uid, pinyin and type are persisted; state, pinyin tokens
        // and match fields stay in memory.
        ContactMatchedEntity contactMatchedEntity = new ContactMatchedEntity();
        contactMatchedEntity.setDepartment(uid);
        contactMatchedEntity.setEmail(md5Mobile);
        contactMatchedEntity.setPhone(mobile);
        contactMatchedEntity.setName(name);
        contactMatchedEntity.setPinyin(pinyin);
        contactMatchedEntity.setMatchType(type);
        return contactMatchedEntity;
    }

    /**
     * Reads back the same six columns that convertToDb writes and leaves the search fields and
     * state as they are. A null entity causes a NullPointerException.
     */
    public void dbToConvert(ContactMatchedEntity contactMatchedEntity) {

        uid = contactMatchedEntity.getDepartment();
        md5Mobile = contactMatchedEntity.getEmail();
        mobile = contactMatchedEntity.getPhone();
        name = contactMatchedEntity.getName();
        pinyin = contactMatchedEntity.getPinyin();
        type = contactMatchedEntity.getMatchType();
    }

    /**
     * 将联系人转换为当前类
     */
    public ContactsMatchedVo convertFromContacts(Contacts contact, String md5Mobile) {
        // The pinyin is stored in upper case, derived from the contact's name.
        setPinyin(PinyinUtil.toUpperPinyin(contact.getName()));
        setName(contact.getName());
        setMobile(contact.getPhoneNumber());
        setMd5Mobile(md5Mobile);
        setUid("");

        return this;
    }

    public Contacts toContacts() {
        return new Contacts(name, mobile);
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

    public String getMd5Mobile() {
        return md5Mobile;
    }

    public void setMd5Mobile(String md5Mobile) {
        this.md5Mobile = md5Mobile;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public FriendStatus getState() {
        return mState;
    }

    public void setState(FriendStatus state) {
        mState = state;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public List<PinyinToken> getNamePinyinUnits() {
        return mNamePinyinUnits;
    }

    public void setNamePinyinUnits(List<PinyinToken> namePinyinUnits) {
        mNamePinyinUnits = namePinyinUnits;
    }

    public Contacts.SearchType getSearchType() {
        return mSearchType;
    }

    public void setSearchType(Contacts.SearchType searchType) {
        mSearchType = searchType;
    }

    public void setMatchKeywords(StringBuffer matchKeywords) {
        mMatchKeywords = matchKeywords;
    }

    public int getMatchStartIndex() {
        return mMatchStartIndex;
    }

    public void setMatchStartIndex(int matchStartIndex) {
        mMatchStartIndex = matchStartIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public StringBuffer getMatchKeywords() {
        return mMatchKeywords;
    }

    /**
     * Clears the current buffer and appends the keyword, so the same buffer object is reused and
     * anyone holding it sees the change. The StringBuffer overload replaces the buffer instead.
     */
    public void setMatchKeywords(String keyword) {
        mMatchKeywords.delete(0, mMatchKeywords.length());
        mMatchKeywords.append(keyword);
    }

    /**
     * If the other item or its sort key is null, this sorts after it, or ties when this key is
     * null too. Otherwise a null own key sorts first, keys starting with '#' come after all
     * others, and the rest compare as strings, e.g. "A.." < "Z.." < "#..".
     */
    @Override
    public int compareTo(BaseContacts another) {
        // Both keys are non-null past this point, but an empty key on either side makes charAt(0)
        // throw StringIndexOutOfBoundsException.
        if (another != null && another.getItemSortKey() != null) {
            if (getItemSortKey() == null) {
                return -1;
            } else if (getItemSortKey().charAt(0) == '#' && another.getItemSortKey().charAt(0)
                    != '#') {
                return 1;
            } else if (getItemSortKey().charAt(0) != '#' && another.getItemSortKey().charAt(0)
                    == '#') {
                return -1;
            }
            return getItemSortKey().compareTo(another.getItemSortKey());
        }
        return (another != null && getItemSortKey() == null) ? 0 : 1;
    }
}
