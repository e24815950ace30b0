/*
 * Describes one service account as thirteen values, mostly strings plus a few ints and one long,
 * and converts it to and from the packer's tagged stream. packData writes a count of 13 and then a
 * type tag and a value for each field. unpackData reads the count, tag-checks and reads each field
 * in that same order, and skips any trailing fields. size must agree with packData because it
 * predicts the written length. OpenAccountsQueryResult packs and unpacks these records back to
 * back inside its list, so each decode has to consume exactly its own bytes.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * A service (open) account as the server describes it. menus is the account's menu list as JSON.
 */
public class OpenAccount implements Packable {

    /**
     * No defaults are set: strings start null and numbers start at zero until a setter or
     * unpackData fills them.
     */
    protected String openId_;
    protected String name_;
    protected String logoUrl_;
    protected String menus_;
    protected int type_;
    /**
     * updateTime_ is the only long field. It carries the same tag as the ints but is written with
     * putLong and read with getLong.
     */
    protected long updateTime_;
    protected String introduce_;
    protected String owner_;
    protected String serviceTelephone_;
    protected String pinyin_;
    /** 1 when the user muted the account. */
    protected int isMute_;
    protected String address_;
    protected int function_;

    public String getOpenId() {
        return openId_;
    }

    public void setOpenId(String openId) {
        this.openId_ = openId;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public String getLogoUrl() {
        return logoUrl_;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl_ = logoUrl;
    }

    public String getMenus() {
        return menus_;
    }

    public void setMenus(String menus) {
        this.menus_ = menus;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public long getUpdateTime() {
        return updateTime_;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime_ = updateTime;
    }

    public String getIntroduce() {
        return introduce_;
    }

    public void setIntroduce(String introduce) {
        this.introduce_ = introduce;
    }

    public String getOwner() {
        return owner_;
    }

    public void setOwner(String owner) {
        this.owner_ = owner;
    }

    public String getServiceTelephone() {
        return serviceTelephone_;
    }

    public void setServiceTelephone(String serviceTelephone) {
        this.serviceTelephone_ = serviceTelephone;
    }

    public String getPinyin() {
        return pinyin_;
    }

    public void setPinyin(String pinyin) {
        this.pinyin_ = pinyin;
    }

    public int getIsMute() {
        return isMute_;
    }

    public void setIsMute(int isMute) {
        this.isMute_ = isMute;
    }

    public String getAddress() {
        return address_;
    }

    public void setAddress(String address) {
        this.address_ = address;
    }

    public int getFunction() {
        return function_;
    }

    public void setFunction(int function) {
        this.function_ = function;
    }

    /**
     * Worked example: 1 count byte + 13 tag bytes = 14, with no booleans. The size of each value
     * is then added in packData's order.
     */
    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 14;
        __size += MessagePacker.sizeOfString(openId_);
        __size += MessagePacker.sizeOfString(name_);
        __size += MessagePacker.sizeOfString(logoUrl_);
        __size += MessagePacker.sizeOfString(menus_);
        __size += MessagePacker.sizeOfInt(type_);
        __size += MessagePacker.sizeOfLong(updateTime_);
        __size += MessagePacker.sizeOfString(introduce_);
        __size += MessagePacker.sizeOfString(owner_);
        __size += MessagePacker.sizeOfString(serviceTelephone_);
        __size += MessagePacker.sizeOfString(pinyin_);
        __size += MessagePacker.sizeOfInt(isMute_);
        __size += MessagePacker.sizeOfString(address_);
        __size += MessagePacker.sizeOfInt(function_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // The field count must equal the number of tag/value pairs written below; unpackData
        // rejects a count under 13.
        __packer.putByte((byte) 13);
        // Strings take one tag and numbers take another. The checks in unpackData catch a
        // string/number mix-up but not two strings or two numbers swapped.
        __packer.putByte((byte) 3);
        __packer.putString(openId_);
        __packer.putByte((byte) 3);
        __packer.putString(name_);
        __packer.putByte((byte) 3);
        __packer.putString(logoUrl_);
        __packer.putByte((byte) 3);
        __packer.putString(menus_);
        // type_ and updateTime_ share a tag but are read back with getInt and getLong, so their
        // order here has to match unpackData exactly.
        __packer.putByte((byte) 2);
        __packer.putInt(type_);
        __packer.putByte((byte) 2);
        __packer.putLong(updateTime_);
        __packer.putByte((byte) 3);
        __packer.putString(introduce_);
        __packer.putByte((byte) 3);
        __packer.putString(owner_);
        __packer.putByte((byte) 3);
        __packer.putString(serviceTelephone_);
        __packer.putByte((byte) 3);
        __packer.putString(pinyin_);
        // isMute_ is packed as a plain int, so values other than 0 and 1 pass through unchanged.
        __packer.putByte((byte) 2);
        __packer.putInt(isMute_);
        __packer.putByte((byte) 3);
        __packer.putString(address_);
        __packer.putByte((byte) 2);
        __packer.putInt(function_);
    }

    /**
     * Fields are assigned as they are read. A PackException part-way leaves the earlier fields
     * updated and the later ones as they were.
     */
    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        // Example: a count of 15 reads the thirteen fields and skips two at the end. A count of 12
        // throws code 3 before anything is read.
        if (__count < 13) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // The base type of each header must match the tag packData used at that position, or code
        // 5 is thrown.
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        openId_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        logoUrl_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        menus_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = __packer.getInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        updateTime_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        introduce_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        owner_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        serviceTelephone_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        pinyin_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isMute_ = __packer.getInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        address_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        function_ = __packer.getInt();
        // Trailing fields are skipped, not stored, so packing this object again writes only the
        // thirteen known fields. Skipping also leaves the packer at the start of the next list
        // element.
        for (int __i = 13; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
