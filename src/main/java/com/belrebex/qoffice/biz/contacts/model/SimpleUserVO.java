package com.belrebex.qoffice.biz.contacts.model;

import android.text.TextUtils;

import com.belrebex.qoffice.biz.workbench.model.MemberAble;

/** A user kept by id and name, as in the search history. Equal when the uids are. */
public class SimpleUserVO implements MemberAble {

    private String uid;
    private String name;

    public SimpleUserVO(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleUserVO && TextUtils.equals(uid, ((SimpleUserVO) o).uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }
}
