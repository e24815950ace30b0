/*
 * Holds one enterprise application record (app id, organisation name and numeric id, secret,
 * token, IP list and callback URL) and converts it to and from the MessagePacker binary form.
 * packData writes a member count of 7, then each field as a tag byte followed by its value. size
 * predicts the byte length of exactly that layout, and unpackData reads the same sequence back,
 * checking each tag. names() reports the field names in the same order, so all four methods must
 * list the fields identically whenever a field is added or moved.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EnterpriseDetail implements Packable {

    protected String appId_;
    protected String orgName_;
    /**
     * The only numeric member; it is written with tag 2, while all six string members use tag 3.
     */
    protected long orgId_;
    protected String appSecret_;
    protected String appToken_;
    protected String ipList_;
    protected String callbackUrl_;

    //字段名按序列化顺序排列
    public static ArrayList<String> names(){
        // A new list is built on every call, so a caller may change the returned list without
        // affecting later calls.
        ArrayList<String> names = new ArrayList<String>(7);
        names.add("appId");
        names.add("orgName");
        names.add("orgId");
        names.add("appSecret");
        names.add("appToken");
        names.add("ipList");
        names.add("callbackUrl");
        return names;
    }

    public EnterpriseDetail() {
    }

    public String getAppId() {
        return this.appId_;
    }

    public void setAppId(String appId_) {
        this.appId_ = appId_;
    }

    public String getOrgName() {
        return this.orgName_;
    }

    public void setOrgName(String orgName_) {
        this.orgName_ = orgName_;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(long orgId_) {
        this.orgId_ = orgId_;
    }

    public String getAppSecret() {
        return this.appSecret_;
    }

    public void setAppSecret(String appSecret_) {
        this.appSecret_ = appSecret_;
    }

    public String getAppToken() {
        return this.appToken_;
    }

    public void setAppToken(String appToken_) {
        this.appToken_ = appToken_;
    }

    public String getIpList() {
        return this.ipList_;
    }

    public void setIpList(String ipList_) {
        this.ipList_ = ipList_;
    }

    public String getCallbackUrl() {
        return this.callbackUrl_;
    }

    public void setCallbackUrl(String callbackUrl_) {
        this.callbackUrl_ = callbackUrl_;
    }

    @Override
    public int size() {
        // 1 byte for the member count, then 1 type byte per field
        int bodySize = 1;
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(appId_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(orgName_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfLong(orgId_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(appSecret_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(appToken_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(ipList_);
        bodySize += 1;
        bodySize += MessagePacker.sizeOfString(callbackUrl_);
        return bodySize;
    }

    @Override
    public void packData(MessagePacker packer) {
        // Fixed at 7 because no member here is optional; every field is always written.
        byte mbCount = (byte) 7;

        packer.writeByte(mbCount);

        packer.writeByte((byte) 3);
        packer.writeString(this.appId_);
        packer.writeByte((byte) 3);
        packer.writeString(this.orgName_);
        packer.writeByte((byte) 2);
        packer.writeLong(this.orgId_);
        packer.writeByte((byte) 3);
        packer.writeString(this.appSecret_);
        packer.writeByte((byte) 3);
        packer.writeString(this.appToken_);
        packer.writeByte((byte) 3);
        packer.writeString(this.ipList_);
        packer.writeByte((byte) 3);
        packer.writeString(this.callbackUrl_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte mbCount = packer.readByte();
        // A count below 7 means the sender left out members this class requires, so decoding stops
        // before any field is read.
        if (mbCount < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each member follows the same pattern: read the next field head, check its type against
        // the tag packData writes, then read the value. A mismatch throws, and members already
        // read by then stay assigned on this object.
        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appId_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgName_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = packer.readLong();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appSecret_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.appToken_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.ipList_ = packer.readString();

        if (!MessagePacker.isTypeMatch(packer.readHead().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.callbackUrl_ = packer.readString();

        // A count above 7 is accepted: skipField is called once per extra trailing field, so a
        // count of 9 calls it twice.
        for (int i = 7; i < mbCount; i++) {
            packer.skipField();
        }
    }
}
