/*
 * Describes a homepage request (organisation, user, device, language, app version and request
 * type, plus four optional trailing members) and converts it to and from the MessagePacker binary
 * form. packData writes a member count, then each field as a tag byte and value; size predicts the
 * length of that same output. unpackData reads the fields back in order, checking each tag. The
 * first eleven members are always sent, and size and packData share one rule for dropping a
 * trailing run of default-valued optional members. unpackData accepts any count from 11 upward and
 * reads only the members that count covers.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class HRequestVo implements Packable {

    protected long orgId_;          //企业标识id
    protected String uid_;          //用户id
    protected String moible_;       //用户手机号
    /**
     * Int and long members both carry tag 2 on the wire, so the reader relies on field position,
     * not the tag, to choose readInt or readLong.
     */
    protected int apiVer_;          //apiVersion
    protected String hwToken_;
    protected String ecids_;
    protected String os_;
    protected int orgType_;         //企业类型
    protected String language_;
    protected String appVersion_;   //app版本号
    protected int type_;
    /**
     * These four trailing members start at values that size and packData treat as unset ("" or 0).
     * When a received count leaves them out, unpackData keeps whatever value the object already
     * holds, so a fresh object keeps these defaults.
     */
    protected String outUid_ = "";
    protected String feature_ = "";
    protected long hpVer_ = 0;
    protected int isAdminView_ = 0;


    //字段名按序列化顺序排列
    public static ArrayList<String> names(){
        // Built anew on every call, in packData order. The fourteenth entry is spelled "hp_ver",
        // unlike the hpVer_ field and its accessors, so name-based lookups must use that exact
        // text.
        ArrayList<String> names = new ArrayList<String>(15);
        names.add("orgId");
        names.add("uid");
        names.add("moible");
        names.add("apiVer");
        names.add("hwToken");
        names.add("ecids");
        names.add("os");
        names.add("orgType");
        names.add("language");
        names.add("appVersion");
        names.add("type");
        names.add("outUid");
        names.add("feature");
        names.add("hp_ver");
        names.add("isAdminView");
        return names;
    }
    public HRequestVo() {
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(long orgId_) {
        this.orgId_ = orgId_;
    }

    public String getUid() {
        return this.uid_;
    }

    public void setUid(String uid_) {
        this.uid_ = uid_;
    }

    public String getMoible() {
        return this.moible_;
    }

    public void setMoible(String moible_) {
        this.moible_ = moible_;
    }

    public int getApiVer() {
        return this.apiVer_;
    }

    public void setApiVer(int apiVer_) {
        this.apiVer_ = apiVer_;
    }

    public String getHwToken() {
        return this.hwToken_;
    }

    public void setHwToken(String hwToken_) {
        this.hwToken_ = hwToken_;
    }

    public String getEcids() {
        return this.ecids_;
    }

    public void setEcids(String ecids_) {
        this.ecids_ = ecids_;
    }

    public String getOs() {
        return this.os_;
    }

    public void setOs(String os_) {
        this.os_ = os_;
    }

    public int getOrgType() {
        return this.orgType_;
    }

    public void setOrgType(int orgType_) {
        this.orgType_ = orgType_;
    }

    public String getLanguage() {
        return this.language_;
    }

    public void setLanguage(String language_) {
        this.language_ = language_;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public void setAppVersion(String appVersion_) {
        this.appVersion_ = appVersion_;
    }

    public int getType() {
        return this.type_;
    }

    public void setType(int type_) {
        this.type_ = type_;
    }

    public String getOutUid() {
        return this.outUid_;
    }

    public void setOutUid(String outUid_) {
        this.outUid_ = outUid_;
    }

    public String getFeature() {
        return this.feature_;
    }

    public void setFeature(String feature_) {
        this.feature_ = feature_;
    }

    public long getHpVer() {
        return this.hpVer_;
    }

    public void setHpVer(long hpVer_) {
        this.hpVer_ = hpVer_;
    }

    public int getIsAdminView() {
        return this.isAdminView_;
    }

    public void setIsAdminView(int isAdminView_) {
        this.isAdminView_ = isAdminView_;
    }

    /**
     * Computes the member count with the same cascade as packData, then adds bytes only for the
     * members that count covers. If the two cascades ever differ, the predicted size will not
     * match what packData writes.
     */
    @Override
    public int size() {
        // trailing optional fields left at their defaults are not sent
        byte mbCount = (byte) (15);
        // Only a trailing run of defaults is dropped: starting from the last member, each step
        // removes one only while every later member was also default. For example, isAdminView_ 0,
        // hpVer_ 0, feature_ "x" and outUid_ "" give 14, then 13, then the cascade stops, so the
        // empty outUid_ is still sent. A nonzero isAdminView_ keeps all 15. A null feature_ or
        // outUid_ is not equal to "" and so also stops the cascade.
        if(isAdminView_ == 0) {
            mbCount = 14;
            if (hpVer_ == 0) {
                mbCount--;
                if ("".equals(feature_)) {
                    mbCount--;
                    if ("".equals(outUid_)) {
                        mbCount--;
                    }
                }
            }
        }
        // 1 byte for the member count, then 1 type byte per field
        int bodySize = 1;
        // From here the eleven mandatory members add one tag byte each, so together with the count
        // byte the fixed overhead is 12 bytes plus their value sizes.
        bodySize += 1;
        bodySize += MessagePacker.sizeOfLong(orgId_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(uid_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(moible_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfInt(apiVer_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(hwToken_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(ecids_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(os_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfInt(orgType_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(language_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(appVersion_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfInt(type_);

        // Each check stops at the member count chosen above; a count of 11 means none of the
        // optional members is counted.
        if(mbCount == 11){return bodySize;}
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(outUid_);

        if(mbCount == 12){return bodySize;}
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(feature_);

        if(mbCount == 13){return bodySize;}
        bodySize += 1;
        bodySize += MessagePacker.sizeOfLong(hpVer_);

        // Getting past this check means the count is 15, so isAdminView_'s tag and value are added
        // too.
        if(mbCount == 14){return bodySize;}
        bodySize += 1;
        bodySize += MessagePacker.sizeOfInt(isAdminView_);

        return bodySize;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Same cascade as size(). The result, between 11 and 15, goes on the wire and also
        // controls which optional members follow.
        byte mbCount = (byte) 15;
        if(isAdminView_ == 0) {
            mbCount = 14;
            if (hpVer_ == 0) {
                mbCount--;
                if ("".equals(feature_)) {
                    mbCount--;
                    if ("".equals(outUid_)) {
                        mbCount--;
                    }
                }
            }
        }

        packer.writeByte(mbCount);

        packer.writeByte((byte) 2);
        packer.writeLong(this.orgId_);
        packer.writeByte((byte) 3);
        packer.writeString(this.uid_);
        packer.writeByte((byte) 3);
        packer.writeString(this.moible_);
        packer.writeByte((byte) 2);
        packer.writeInt(this.apiVer_);
        packer.writeByte((byte) 3);
        packer.writeString(this.hwToken_);
        packer.writeByte((byte) 3);
        packer.writeString(this.ecids_);
        packer.writeByte((byte) 3);
        packer.writeString(this.os_);
        packer.writeByte((byte) 2);
        packer.writeInt(this.orgType_);
        packer.writeByte((byte) 3);
        packer.writeString(this.language_);
        packer.writeByte((byte) 3);
        packer.writeString(this.appVersion_);
        packer.writeByte((byte) 2);
        packer.writeInt(this.type_);

        // Writes stop exactly where the count says, so the number of fields written equals
        // mbCount. For example, a count of 13 writes outUid_ and feature_ but neither hpVer_ nor
        // isAdminView_.
        if(mbCount == 11){return;}
        packer.writeByte((byte) 3);
        packer.writeString(this.outUid_);

        if(mbCount == 12){return;}
        packer.writeByte((byte) 3);
        packer.writeString(this.feature_);

        if(mbCount == 13){return;}
        packer.writeByte((byte) 2);
        packer.writeLong(this.hpVer_);

        if(mbCount == 14){return;}
        packer.writeByte((byte) 2);
        packer.writeInt(this.isAdminView_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte mbCount = packer.readByte();
        // Eleven is the smallest count packData ever writes; anything less lacks mandatory members
        // and is rejected before any field is read.
        if (mbCount < 11) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each mandatory member is read as a head, then a type check against the tag packData
        // uses, then the value. A mismatch throws, with earlier members already assigned.
        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = packer.readLong();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.uid_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.moible_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.apiVer_ = packer.readInt();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.hwToken_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.ecids_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.os_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgType_ = packer.readInt();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.language_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appVersion_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.type_ = packer.readInt();
        // Optional members are nested, so each is read only when the count reaches its position
        // and all earlier ones were read. For example, a count of 13 reads outUid_ and feature_
        // and leaves hpVer_ and isAdminView_ unchanged.
        if (mbCount >= 12) {
        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.outUid_ = packer.readString();
        if (mbCount >= 13) {
        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.feature_ = packer.readString();
        if (mbCount >= 14) {
        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.hpVer_ = packer.readLong();
        if (mbCount >= 15) {
        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.isAdminView_ = packer.readInt();
        }
        }
        }
        }

        // Counts above 15 are accepted: skipField is called once per extra field, so a count of 17
        // calls it twice.
        for (int i = 15; i < mbCount; i++) {
            packer.skipField();
        }
    }
}
