/*
 * Holds a reminder type and time and converts them to and from the packer's tagged binary form.
 * packData writes a field count of 2, then the int type with tag 2 and the time string with tag 3.
 * size() sums those same bytes, and unpackData reads them back in that order.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RemindFrequency implements Packable {
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
        list.add("type");
        list.add("remindTime");
        return list;
    }

    protected int type_;                                               // 提醒类型
    protected String remindTime_;                                      // 提醒时间

    public int getType() {
        return type_;
    }

    /**
     * 设置提醒类型.
     * 
     * @param type_
     *            提醒类型
     */
    public void setType(int type_) {
        this.type_ = type_;
    }

    public String getRemindTime() {
        return remindTime_;
    }

    /**
     * 设置提醒时间.
     * 
     * @param remindTime_
     *            提醒时间
     */
    public void setRemindTime(String remindTime_) {
        this.remindTime_ = remindTime_;
    }

    @Override
    public int size() {
        // 3 fixed bytes: the field-count byte plus one tag for each of the two fields.
        int ret = 3;
        ret += MessagePacker.sizeOfInt(type_);
        ret += MessagePacker.sizeOfString(remindTime_);
        return ret;
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        packer.putInt(type_);
        packer.putByte((byte) 3);
        packer.putString(remindTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // A count below 2 throws code 3, and a wrong tag throws code 5 before that field is
        // assigned.
        byte mcount = packer.getByte();
        if (mcount < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // type_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = packer.getInt();
        // remindTime_
        if (!MessagePacker.matchType(packer.getField().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remindTime_ = packer.getString();
        // Extra trailing fields are skipped, so a record with more than two fields is still
        // accepted. For example, mcount 4 skips two.
        for (int __i = 2; __i < mcount; __i++) {
            packer.skipField();
        }
    }

}
