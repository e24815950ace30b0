/*
 * Packs two fields, an int type and a remindTime string, with MessagePacker and reads them back in
 * the same order. Both fields are always written, so the size depends only on the two values, and
 * unpackData rejects fewer than two fields and skips any extra ones.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RFrequency implements Packable {

    /**
     * Starts at -1 and is packed as is when never set; this format has no way to mark it absent.
     */
    protected int type_ = -1;

    protected String remindTime_;

    public RFrequency() {
        super();
    }

    public static ArrayList<String> names() {
        ArrayList<String> retList = new ArrayList<String>(2);
        retList.add("type");
        retList.add("remindTime");
        return retList;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        type_ = type;
    }

    public String getRemindTime() {
        return remindTime_;
    }

    public void setRemindTime(String remindTime) {
        remindTime_ = remindTime;
    }

    @Override
    public int size() {
        // 3 bytes for the field-count byte and the two type tags, plus the int and string sizes.
        int retLen = 3 + MessagePacker.sizeInt(type_) + MessagePacker.sizeString(remindTime_);
        return retLen;
    }

    @Override
    public void packData(MessagePacker packer) {
        byte fields = 2;
        packer.putByte(fields);

        packer.putByte((byte) 2);
        packer.putInt(type_);

        packer.putByte((byte) 3);
        packer.putString(remindTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fields = packer.getByte();
        if (fields < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindTime_ = packer.getString();
        int processIndex = 2;
        // Skips fields beyond the second; for example, a count of 4 skips two.
        for (int i = processIndex; i < fields; i++) {
            packer.skipField();
        }
    }

}
