/*
 * Holds one cloud-stored contact and converts it to and from its database row, keeping the phone
 * and email lists as JSON text in single columns. The name pinyin tokens are kept in a lazily
 * created list that callers fill.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.core.db.generator.CloudContactEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CloudContactVo implements Serializable {
    @Expose
    public String username;
    @Expose
    public List<String> phonesary;
    @Expose
    public List<String> emailsaddress;
    @Expose
    public String location;
    @Expose
    public String companyname;
    @Expose
    public String jobtitle;
    @Expose
    public String sortkey;

    private List<PinyinToken> mNamePinyinUnits;
    public long contactId;
    public boolean isSelected;

    public CloudContactVo() {
    }

    public CloudContactVo(long contactId, String username, List<String> phonesary, List<String> emailsaddress, String location, String companyname, String jobtitle, String sortkey) {
        this.contactId = contactId;
        this.username = username;
        this.phonesary = phonesary;
        this.emailsaddress = emailsaddress;
        this.location = location;
        this.companyname = companyname;
        this.jobtitle = jobtitle;
        this.sortkey = sortkey;
    }

    /**
     * Gson turns each JSON array column back into a List<String>. A null column gives a null list,
     * which getDbEntity then leaves unset.
     */
    public CloudContactVo(CloudContactEntity entity) {
        Gson gson = new Gson();
        contactId = entity.getRowId();
        username = entity.getName();
        phonesary = gson.fromJson(entity.getPhone(),
                new TypeToken<List<String>>() {
                }.getType());
        emailsaddress = gson.fromJson(entity.getEmail(),
                new TypeToken<List<String>>() {
                }.getType());
        location = entity.getCompany();
        companyname = entity.getDepartment();
        jobtitle = entity.getPosition();
        sortkey = entity.getRemark();
    }

    /**
     * Writes each field to the same column its constructor counterpart reads, so converting back
     * and forth keeps the values.
     */
    public CloudContactEntity getDbEntity() {
        Gson gson = new Gson();
        CloudContactEntity entity = new CloudContactEntity();
        entity.setRowId(contactId);
        entity.setName(username);
        // Null lists are skipped, because Gson.toJson(null) would store the text "null" rather
        // than leaving the column empty.
        if (phonesary != null) {
            entity.setPhone(gson.toJson(phonesary));
        }

        if (emailsaddress != null) {
            entity.setEmail(gson.toJson(emailsaddress));
        }

        entity.setCompany(location);
        entity.setDepartment(companyname);
        entity.setPosition(jobtitle);
        entity.setRemark(sortkey);
        return entity;
    }


    /**
     * Creates the list on first call so callers never get null; the same instance is returned
     * afterwards.
     */
    public List<PinyinToken> getNamePinyinUnits() {
        if (mNamePinyinUnits == null) {
            mNamePinyinUnits = new ArrayList<>();
        }
        return mNamePinyinUnits;

    }
}
