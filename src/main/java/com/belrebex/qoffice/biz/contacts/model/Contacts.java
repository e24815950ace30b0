package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact of the phone's address book: name, number or email, and what a search matched in it.
 */
public class Contacts extends BaseContacts {

    /** What a search matched: nothing, the name, or the number. */
    public enum SearchType {
        NULL, Name, Number
    }

    private long contactId;
    private String name;
    private String phoneNumber;
    private String email;
    private List<PinyinToken> namePinyinUnits = new ArrayList<>();
    private SearchType searchType = SearchType.NULL;
    private StringBuffer matchKeywords = new StringBuffer();
    private int matchStartIndex = -1;

    public Contacts(String name) {
        this.name = name;
    }

    public Contacts(String name, String phoneNumber) {
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<PinyinToken> getNamePinyinUnits() {
        return namePinyinUnits;
    }

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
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
        matchKeywords.delete(0, matchKeywords.length());
        matchKeywords.append(keyword);
    }
}
