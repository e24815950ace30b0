/*
 * Four independent flags, each read and written only through its own getter and setter pair; a new
 * instance shows every line until a setter turns one off.
 */
package com.belrebex.qoffice.biz.contacts.model;

/** Which lines my business card shows; all shown by default. */
public class MyCardSettingVo {

    private boolean titleVisiable = true;

    private boolean phoneVisiable = true;

    private boolean mailVisiable = true;

    private boolean addressVisiable = true;

    /**
     * Each getter uses the is prefix and each setter the set prefix on the same name, so the four
     * pairs read as boolean properties.
     */
    public boolean isTitleVisiable() {
        return titleVisiable;
    }

    public void setTitleVisiable(boolean titleVisiable) {
        this.titleVisiable = titleVisiable;
    }

    public boolean isPhoneVisiable() {
        return phoneVisiable;
    }

    public void setPhoneVisiable(boolean phoneVisiable) {
        this.phoneVisiable = phoneVisiable;
    }

    public boolean isMailVisiable() {
        return mailVisiable;
    }

    public void setMailVisiable(boolean mailVisiable) {
        this.mailVisiable = mailVisiable;
    }

    public boolean isAddressVisiable() {
        return addressVisiable;
    }

    public void setAddressVisiable(boolean addressVisiable) {
        this.addressVisiable = addressVisiable;
    }
}
