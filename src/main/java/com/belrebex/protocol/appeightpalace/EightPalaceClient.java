/*
 * Holds one app entry (name, icon, sequence and config) and packs it into, or unpacks it from, the
 * MessagePacker byte format. unpackData reads the fields back in the order packData writes them
 * and checks the type byte before each one. The service client decodes the findEightPalaceClient
 * response into a list of these.
 */
package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 八宫格
 */
public class EightPalaceClient implements Packable {

     /** 应用名称 */
     protected String appName_;
     /** 应用图标 */
     protected String appIcon_;
     /** 应用排序 */
     protected int sequence_;
     /** 应用配置 */
     protected String config_;

    /**
     * Field names, in the order packData writes the fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(4);
            list.add("app_name");
            list.add("app_icon");
            list.add("sequence");
            list.add("config");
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

    @Override
    public int size() {
        // One byte for the field count, then for each field one type byte plus the value's size.
        // With four fields that is 5 fixed bytes, on top of three string sizes and one int size.
        return 1 + 1 + MessagePacker.sizeOfString(appName_) + 1 + MessagePacker.sizeOfString(appIcon_) + 1 + MessagePacker.sizeOfInt(sequence_) + 1 + MessagePacker.sizeOfString(config_);
    }

    @Override
    public void packData(MessagePacker __pk__) {
        // The field count goes first; unpackData rejects a count under 4 and skips any fields past
        // the fourth.
        __pk__.putByte((byte)4);
                // Each value is preceded by the type byte that unpackData matches before reading
                // it. Changing one side alone makes decoding throw PACK_TYPEMATCH_ERROR.
                __pk__.putByte((byte)3);
        __pk__.putString(appName_);
                __pk__.putByte((byte)3);
        __pk__.putString(appIcon_);
                __pk__.putByte((byte)2);
        __pk__.putInt(sequence_);
                __pk__.putByte((byte)3);
        __pk__.putString(config_);
    }

    @Override
    public void unpackData(MessagePacker __pk__) throws PackException {
        // Fields are assigned as they are read. A PackException partway through leaves the earlier
        // fields updated and the later ones unchanged.
        byte nFields = __pk__.getByte();
        /* 至少4个字段的校验 */
        if(nFields < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
        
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
        /* 剩余的字段丢弃... */
        for(int i=4; i<nFields; ++i) {
            // Fields past the fourth are read past and dropped, so a message that appends fields
            // still decodes. With nFields 6, two fields are skipped.
            __pk__.skipField();
        }
    }
}
