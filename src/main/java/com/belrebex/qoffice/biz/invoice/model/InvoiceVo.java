/*
 * Holds one invoice title: organization name, tax number, address, phone, bank details, uid and a
 * personal flag, identified by titleId. It can be passed between Android components as a
 * Parcelable. equals and hashCode look only at titleId, so two objects with the same id but
 * different names count as the same element in a HashSet or as the same key in a map.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * Parcel data has no field names.
 */
package com.belrebex.qoffice.biz.invoice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceVo implements Parcelable {

    /**
     * id
     */
    private long titleId;

    /**
     * 单位名称
     */
    private String orgName;

    /**
     * 税务号
     */
    private String taxNumber;

    /**
     * 地址
     */
    private String address;

    /**
     * 电话
     */
    private String mobile;

    /**
     * 银行名称
     */
    private String bankName;

    /**
     * 银行账号
     */
    private String bankAccount;

    /**
     * uuid
     */
    private String uid;

    /**
     * 是否是私人
     */
    private boolean isPersonal;

    /**
     * Sets only the id. The strings stay null and isPersonal stays false until the setters are
     * called.
     */
    public InvoiceVo(long titleId) {
        this.titleId = titleId;
    }

    public long getTitleId() {
        return titleId;
    }

    public void setTitleId(long titleId) {
        this.titleId = titleId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(boolean isPersonal) {
        this.isPersonal = isPersonal;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    /**
     * The no-argument constructor is the one InvoiceMapperImpl uses before it fills in every field
     * through the setters.
     */
    public InvoiceVo() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        InvoiceVo other = (InvoiceVo) obj;
        // The id is the only field compared. Changing orgName or any other field never affects
        // equality.
        if (titleId != other.titleId)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its upper and lower halves. For example,
        // titleId 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which truncates to 3. Objects
        // that are equal by titleId therefore always get the same hash.
        return (int) (titleId ^ (titleId >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.titleId);
        dest.writeString(this.orgName);
        dest.writeString(this.taxNumber);
        dest.writeString(this.address);
        dest.writeString(this.mobile);
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccount);
        dest.writeString(this.uid);
        // Parcel has no boolean write here, so the flag is stored as byte 1 for true and 0 for
        // false.
        dest.writeByte(this.isPersonal ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must follow the exact order used in writeToParcel: long, seven strings, then the byte.
     * A field added in only one of the two methods, or in a different position, shifts every later
     * read.
     */
    protected InvoiceVo(Parcel in) {
        this.titleId = in.readLong();
        this.orgName = in.readString();
        this.taxNumber = in.readString();
        this.address = in.readString();
        this.mobile = in.readString();
        this.bankName = in.readString();
        this.bankAccount = in.readString();
        this.uid = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 written for true.
        this.isPersonal = in.readByte() != 0;
    }

    /**
     * Parcelable requires a static CREATOR. Android uses it to rebuild instances through the
     * Parcel constructor and to create typed arrays.
     */
    public static final Parcelable.Creator<InvoiceVo> CREATOR = new Parcelable.Creator<InvoiceVo>() {
        @Override
        public InvoiceVo createFromParcel(Parcel source) {
            return new InvoiceVo(source);
        }

        @Override
        public InvoiceVo[] newArray(int size) {
            return new InvoiceVo[size];
        }
    };
}
