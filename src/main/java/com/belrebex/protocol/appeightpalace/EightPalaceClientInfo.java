/*
 * Holds one app entry with name, icon, sequence, config, type and id, and packs it into or unpacks
 * it from the MessagePacker format. It starts with the same four fields as EightPalaceClient, in
 * the same order and with the same type bytes, then adds type and app id. Instances are decoded as
 * the elements of the findApplicationCenter response list and of the list inside
 * EightPalaceNewClient.
 */
package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 八宫格
 */
public class EightPalaceClientInfo implements Packable {

     /** 应用名称 */
     protected String appName_;
     /** 应用图标 */
     protected String appIcon_;
     /** 应用优先级 */
     protected int sequence_;
     /** 应用配置 */
     protected String config_;
     /** 应用类型 */
     protected int type_;
     /** 应用ID */
     protected String appId_;

    /**
     * Field names in packData order, six in all.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(6);
            list.add("app_name");
            list.add("app_icon");
            list.add("sequence");
            list.add("config");
            list.add("type");
            list.add("app_id");
        return list;
    }

    public String getAppName() {
        return this.appName_;
    }

    public void setAppName(String appName) {
        this.appName_ = appName;
    }

    public String getAppIcon() {
        return this.appIcon_;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon_ = appIcon;
    }

    public int getSequence() {
        return this.sequence_;
    }

    public void setSequence(int sequence) {
        this.sequence_ = sequence;
    }

    public String getConfig() {
        return this.config_;
    }

    public void setConfig(String config) {
        this.config_ = config;
    }

    public int getType() {
        return this.type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public String getAppId() {
        return this.appId_;
    }

    public void setAppId(String appId) {
        this.appId_ = appId;
    }

    @Override
    public int size() {
        // One count byte, then a type byte plus the value size for each of the six fields. That
        // gives 7 fixed bytes, plus four string sizes and two int sizes. This sum must change
        // together with packData whenever a field is added.
        return 1 + 1 + MessagePacker.sizeOfString(appName_) + 1 + MessagePacker.sizeOfString(appIcon_) + 1 + MessagePacker.sizeOfInt(sequence_) + 1 + MessagePacker.sizeOfString(config_) + 1 + MessagePacker.sizeOfInt(type_) + 1 + MessagePacker.sizeOfString(appId_);
    }

    @Override
    public void packData(MessagePacker __pk__) {
        // A count of 6 is written first; unpackData accepts any count of 6 or more.
        __pk__.putByte((byte)6);
                __pk__.putByte((byte)3);
        __pk__.putString(appName_);
                __pk__.putByte((byte)3);
        __pk__.putString(appIcon_);
                __pk__.putByte((byte)2);
        __pk__.putInt(sequence_);
                __pk__.putByte((byte)3);
        __pk__.putString(config_);
                // type_ is written under the same type byte as sequence_, and unpackData reads
                // both with getInt.
                __pk__.putByte((byte)2);
        __pk__.putInt(type_);
                __pk__.putByte((byte)3);
        __pk__.putString(appId_);
    }

    @Override
    public void unpackData(MessagePacker __pk__) throws PackException {
        // Each field is stored as soon as it is read. A PackException therefore leaves the earlier
        // fields overwritten and the later ones untouched.
        byte nFields = __pk__.getByte();
        /* 至少6个字段的校验 */
        if(nFields < 6) throw new PackException(3, "PACK_LENGTH_ERROR");
        
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            appName_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            appIcon_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)2)) {
            sequence_ = __pk__.getInt();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            config_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    // A mismatch here, as for every field, throws PACK_TYPEMATCH_ERROR. The service client's
    // unpack turns that into -90006 when the server code was 0.
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)2)) {
            type_ = __pk__.getInt();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)3)) {
            appId_ = __pk__.getString();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        /* 剩余的字段丢弃... */
        for(int i=6; i<nFields; ++i) {
            // Fields beyond the sixth are read past and dropped. This leaves the stream positioned
            // at whatever follows this entry, such as the next list element.
            __pk__.skipField();
        }
    }
}
