/*
 * Carries the user and client details sent as the findApplicationCenter request, packed to or from
 * the MessagePacker format. The service client sizes its request buffer as size() plus two leading
 * bytes and then calls packData, so size() must match exactly what packData writes. unpackData
 * reads the same seven fields in the same order and checks each type byte.
 */
package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 获取应用需要的用户信息
 */
public class UserApplicationInfo implements Packable {

     /** 企业id */
     protected long orgId_;
     /** 用户ID */
     protected String uid_;
     /**
     * 接口版本
     */
     protected int apiVer_;
     /** 操作系统 */
     protected String os_;
     /**
     * 企业类型
     */
     protected int orgType_;
     /**
     * 语言类型
     */
     protected String language_;
     /**
     * 应用版本
     */
     protected String appVersion_;

    /**
     * Field names in packData order, seven in all.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(7);
            list.add("orgId");
            list.add("uid");
            list.add("apiVer");
            list.add("os");
            list.add("orgType");
            list.add("language");
            list.add("appVersion");
        return list;
    }

    public long getOrgId() {
        return this.orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public String getUid() {
        return this.uid_;
    }

    public void setUid(String uid) {
        this.uid_ = uid;
    }

    public int getApiVer() {
        return this.apiVer_;
    }

    public void setApiVer(int apiVer) {
        this.apiVer_ = apiVer;
    }

    public String getOs() {
        return this.os_;
    }

    public void setOs(String os) {
        this.os_ = os;
    }

    public int getOrgType() {
        return this.orgType_;
    }

    public void setOrgType(int orgType) {
        this.orgType_ = orgType;
    }

    public String getLanguage() {
        return this.language_;
    }

    public void setLanguage(String language) {
        this.language_ = language;
    }

    public String getAppVersion() {
        return this.appVersion_;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion_ = appVersion;
    }

    @Override
    public int size() {
        // One count byte plus a type byte and a value size per field. That gives 8 fixed bytes,
        // plus one long size, two int sizes and four string sizes.
        return 1 + 1 + MessagePacker.sizeOfLong(orgId_) + 1 + MessagePacker.sizeOfString(uid_) + 1 + MessagePacker.sizeOfInt(apiVer_) + 1 + MessagePacker.sizeOfString(os_) + 1 + MessagePacker.sizeOfInt(orgType_) + 1 + MessagePacker.sizeOfString(language_) + 1 + MessagePacker.sizeOfString(appVersion_);
    }

    @Override
    public void packData(MessagePacker __pk__) {
        // Seven fields follow. Any change to this order, to the count or to the type bytes needs
        // the same change in size() and unpackData.
        __pk__.putByte((byte)7);
                // orgId_ is written under the same type byte as the int fields and read back with
                // getLong. The Java type and the get/put calls must therefore agree on both sides.
                __pk__.putByte((byte)2);
        __pk__.putLong(orgId_);
                __pk__.putByte((byte)3);
        __pk__.putString(uid_);
                __pk__.putByte((byte)2);
        __pk__.putInt(apiVer_);
                __pk__.putByte((byte)3);
        __pk__.putString(os_);
                __pk__.putByte((byte)2);
        __pk__.putInt(orgType_);
                __pk__.putByte((byte)3);
        __pk__.putString(language_);
                __pk__.putByte((byte)3);
        __pk__.putString(appVersion_);
    }

    @Override
    public void unpackData(MessagePacker __pk__) throws PackException {
        // Fewer than 7 fields is a length error; a higher count is accepted and the extra fields
        // are skipped at the end.
        byte nFields = __pk__.getByte();
        /* 至少7个字段的校验 */
        if(nFields < 7) throw new PackException(3, "PACK_LENGTH_ERROR");
        
    // Fields are stored as they are read. A thrown PackException can leave some fields taken from
    // the stream and the rest unchanged.
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)2)) {
            orgId_ = __pk__.getLong();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            uid_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)2)) {
            apiVer_ = __pk__.getInt();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            os_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)2)) {
            orgType_ = __pk__.getInt();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            language_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            appVersion_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        /* 剩余的字段丢弃... */
        for(int i=7; i<nFields; ++i) {
            // Skipping keeps the stream positioned past this struct. With nFields 9, two trailing
            // fields are dropped.
            __pk__.skipField();
        }
    }
}
