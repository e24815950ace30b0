/*
 * Packs two integer-keyed maps, one holding integer counts and one holding names, as a two-field
 * MessagePacker record and reads them back. Each map is written as a map type tag with its key and
 * value type bytes, then an entry count, then the entries in ascending key order. A null map is
 * written as a single zero byte in place of the count. size walks the maps the same way as
 * packData to predict the byte length, and unpackData replaces both maps with new TreeMaps built
 * from the stream.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SignMonthInfo implements Packable {

    /**
     * key:日期，value:额外打卡次数
     */
    protected TreeMap<java.lang.Integer, java.lang.Integer> extDutyInfoTimes_;
    /**
     * key：日期索引，value：值班名称
     */
    protected TreeMap<java.lang.Integer, java.lang.String> dayIndexDutyName_;

    /**
     * Both maps start null, which size and packData handle by writing a single zero byte instead
     * of a count.
     */
    public SignMonthInfo() {
        super();

    }

    /**
     * @return 名称序列
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(2);

        ret.add("extDutyInfoTimes");
        ret.add("dayIndexDutyName");
        return ret;
    }

    /**
     * @return key:日期，value:额外打卡次数
     */
    public TreeMap<java.lang.Integer, java.lang.Integer> getExtDutyInfoTimes() {
        return extDutyInfoTimes_;
    }

    /**
     * @param extDutyInfoTimes
     *            key:日期，value:额外打卡次数
     */
    public void setExtDutyInfoTimes(TreeMap<java.lang.Integer, java.lang.Integer> extDutyInfoTimes) {
        this.extDutyInfoTimes_ = extDutyInfoTimes;
    }

    /**
     * @return key：日期索引，value：值班名称
     */
    public TreeMap<java.lang.Integer, java.lang.String> getDayIndexDutyName() {
        return dayIndexDutyName_;
    }

    /**
     * @param dayIndexDutyName
     *            key：日期索引，value：值班名称
     */
    public void setDayIndexDutyName(TreeMap<java.lang.Integer, java.lang.String> dayIndexDutyName) {
        this.dayIndexDutyName_ = dayIndexDutyName;
    }

    /**
     * @return 打包后的长度
     */
    @Override
    public int size() {
        int ret;
        int j;
        Map.Entry<java.lang.Integer, java.lang.Integer> iter;
        Map.Entry<java.lang.Integer, java.lang.String> iter1;

        // 字段数与第一个映射的三个类型码
        ret = 1 + 1;
        ret = ret + 1 + 1;
        // A null map costs one byte: the zero byte that packData writes in place of the count.
        if (extDutyInfoTimes_ == null) {
            ret = ret + 1;
        } else {
            ret = ret + MessagePacker.sizeInt(extDutyInfoTimes_.size());
            // Walks the entries in ascending key order, using firstEntry and then higherEntry of
            // the current key, and stops after size() steps. Example: keys 3 and 17 are visited as
            // 3, then 17, adding sizeInt for each key and value.
            for (j = 0, iter = extDutyInfoTimes_.firstEntry(); j < extDutyInfoTimes_
                    .size(); iter = extDutyInfoTimes_.higherEntry(iter.getKey()), j++) {
                ret = ret + MessagePacker.sizeInt(iter.getKey());
                ret = ret + MessagePacker.sizeInt(iter.getValue());
            }
        }

        // 第二个映射的三个类型码
        ret = ret + 1 + 1 + 1;
        if (dayIndexDutyName_ == null) {
            ret = ret + 1;
        } else {
            ret = ret + MessagePacker.sizeInt(dayIndexDutyName_.size());
            for (j = 0, iter1 = dayIndexDutyName_.firstEntry(); j < dayIndexDutyName_.size(); iter1 = dayIndexDutyName_
                    .higherEntry(iter1.getKey()), j++) {
                ret = ret + MessagePacker.sizeInt(iter1.getKey());
                ret = ret + MessagePacker.sizeString(iter1.getValue());
            }
        }

        return ret;
    }

    /**
     * 打包函数
     * 
     * @param packer
     *            网络报文包
     */
    @Override
    public void packData(MessagePacker packer) {
        byte fieldNum;
        int j;
        Map.Entry<java.lang.Integer, java.lang.Integer> iter;
        Map.Entry<java.lang.Integer, java.lang.String> iter1;

        // Both maps are always written, so the count is fixed at 2 with no trimming.
        fieldNum = 2;

        packer.putByte(fieldNum);

        // 类型码：5 映射，其后为键、值类型（2 整数，3 字符串）
        packer.putByte((byte) 5);
        packer.putByte((byte) 2);
        packer.putByte((byte) 2);
        if (extDutyInfoTimes_ == null) {
            packer.putByte((byte) 0);
        } else {
            // A non-null map, even an empty one, writes its count with putInt, which unpackData
            // reads back with getInt.
            packer.putInt(extDutyInfoTimes_.size());
            for (j = 0, iter = extDutyInfoTimes_.firstEntry(); j < extDutyInfoTimes_
                    .size(); iter = extDutyInfoTimes_.higherEntry(iter.getKey()), j++) {
                packer.putInt(iter.getKey());
                packer.putInt(iter.getValue());
            }
        }

        packer.putByte((byte) 5);
        packer.putByte((byte) 2);
        packer.putByte((byte) 3);
        if (dayIndexDutyName_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(dayIndexDutyName_.size());
            for (j = 0, iter1 = dayIndexDutyName_
                    .firstEntry(); j < dayIndexDutyName_.size(); iter1 = dayIndexDutyName_
                            .higherEntry(iter1.getKey()), j++) {
                packer.putInt(iter1.getKey());
                packer.putString(iter1.getValue());
            }
        }
    }

    /**
     * 解包函数
     * 
     * @param packer
     *            网络报文包
     * @throws PackException
     *             抛出的异常. 包格式出错
     */
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldNum, i;
        int size, j;
        fieldNum = packer.getByte();

        if (fieldNum < 2) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 5)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        // The count is checked before the loop: a negative value or one above 10485760 throws,
        // which bounds the loop.
        size = packer.getInt();
        if ((size > 10485760) || (size < 0)) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }
        // A new map replaces any map this object held. Duplicate keys in the stream keep the later
        // value, since put overwrites.
        extDutyInfoTimes_ = new TreeMap<java.lang.Integer, java.lang.Integer>();
        for (j = 0; j < size; j++) {
            java.lang.Integer v1 = new Integer(packer.getInt());
            java.lang.Integer v2 = new Integer(packer.getInt());

            extDutyInfoTimes_.put(v1, v2);
        }

        if (!MessagePacker.matchType(packer.readFieldType().baseType,
                (byte) 5)) {
            throw new PackException(5,
                    "PACK_TYPEMATCH_ERROR");
        }
        size = packer.getInt();
        if ((size > 10485760) || (size < 0)) {
            throw new PackException(3,
                    "PACK_LENGTH_ERROR");
        }
        dayIndexDutyName_ = new TreeMap<java.lang.Integer, java.lang.String>();
        for (j = 0; j < size; j++) {
            // Each key is read before its value, matching the key-then-value order that packData
            // writes.
            java.lang.Integer v1 = new Integer(packer.getInt());
            java.lang.String v2 = packer.getString();

            dayIndexDutyName_.put(v1, v2);
        }
        // Fields beyond the two known maps are skipped to keep the stream aligned.
        for (i = 2; i < fieldNum; i++) {
            packer.skipField();
        }
    }

}
