package com.belrebex.router.model;

/**
 * A phone search result handed between modules: uid (colleagues and friends only), name, phone,
 * type (1 org user, 2 mobile contact, 3 card, 4 friend, 5 local org user), company and pinyin.
 */
public class SNSearchItem {

    private String uid;
    private String name;
    private String phone;
    private int type;
    private String company;
    private String pinyin;

    public SNSearchItem() {
    }

    public SNSearchItem(String name, String phone, int type, String company, String pinyin) {
        this(null, name, phone, type, company, pinyin);
    }

    public SNSearchItem(String uid, String name, String phone, int type, String company, String pinyin) {
        this.uid = uid;
        this.name = name;
        this.phone = phone;
        this.type = type;
        this.company = company;
        this.pinyin = pinyin;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
