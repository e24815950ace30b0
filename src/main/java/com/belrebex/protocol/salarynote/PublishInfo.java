/*
 * Describes one published record and converts it to and from MessagePacker bytes. The record holds
 * an id, date strings, a publisher, a title, a file name and URL, int counters, a status and two
 * flags. There are no optional members. packData() always writes 15 fields in a fixed order, each
 * preceded by a one-byte type tag. size() adds one count byte, then one tag byte plus the value
 * size for each field. unpackData() demands at least 15 fields, reads them in the same order with
 * a tag check before each, and skips any further fields the sender declares.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PublishInfo implements Packable {

    /**
     * Packed with tag 2, the same tag the int fields use; size() measures it with longSize rather
     * than intSize.
     */
    protected long publishId_;

    /**
     * Wire-order names; the entry for fileName_ is spelled "file_name", unlike its accessors.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(15);
        __names.add("publishId");
        __names.add("publishDate");
        __names.add("publisher");
        __names.add("beginDate");
        __names.add("endDate");
        __names.add("title");
        __names.add("type");
        __names.add("file_name");
        __names.add("excelUrl");
        __names.add("count");
        __names.add("status");
        __names.add("ifSendSms");
        __names.add("readCount");
        __names.add("unreadCount");
        __names.add("isOwner");
        return __names;
    }

    public long getPublishId() {
        return publishId_;
    }

    public void setPublishId(long publishId) {
        publishId_ = publishId;
    }

    protected String publishDate_;

    public String getPublishDate() {
        return publishDate_;
    }

    public void setPublishDate(String publishDate) {
        publishDate_ = publishDate;
    }

    protected String publisher_;

    public String getPublisher() {
        return publisher_;
    }

    public void setPublisher(String publisher) {
        publisher_ = publisher;
    }

    protected String beginDate_;

    public String getBeginDate() {
        return beginDate_;
    }

    public void setBeginDate(String beginDate) {
        beginDate_ = beginDate;
    }

    protected String endDate_;

    public String getEndDate() {
        return endDate_;
    }

    public void setEndDate(String endDate) {
        endDate_ = endDate;
    }

    protected String title_;

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    protected int type_;

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        type_ = type;
    }

    protected String fileName_;

    public String getFileName() {
        return fileName_;
    }

    public void setFileName(String fileName) {
        fileName_ = fileName;
    }

    protected String excelUrl_;

    public String getExcelUrl() {
        return excelUrl_;
    }

    public void setExcelUrl(String excelUrl) {
        excelUrl_ = excelUrl;
    }

    protected int count_;

    public int getCount() {
        return count_;
    }

    public void setCount(int count) {
        count_ = count;
    }

    protected int status_;

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        status_ = status;
    }

    /**
     * Booleans take tag 1 and a single value byte, as counted in size().
     */
    protected boolean ifSendSms_;

    public boolean getIfSendSms() {
        return ifSendSms_;
    }

    public void setIfSendSms(boolean ifSendSms) {
        ifSendSms_ = ifSendSms;
    }

    protected int readCount_;

    public int getReadCount() {
        return readCount_;
    }

    public void setReadCount(int readCount) {
        readCount_ = readCount;
    }

    protected int unreadCount_;

    public int getUnreadCount() {
        return unreadCount_;
    }

    public void setUnreadCount(int unreadCount) {
        unreadCount_ = unreadCount;
    }

    protected boolean isOwner_;

    public boolean getIsOwner() {
        return isOwner_;
    }

    public void setIsOwner(boolean isOwner) {
        isOwner_ = isOwner;
    }

    @Override
    public int size() {
        // No field count is chosen here because all 15 fields are always present; for example,
        // with every string null and every number zero, the total is 1 count byte, 15 tag bytes, 2
        // boolean bytes, and whatever longSize, stringSize and intSize report for those values.
        int __sz = 0;
        __sz = __sz + 1; // Continuum field num
        __sz = __sz + 1;
        __sz += MessagePacker.longSize(publishId_); // publishId_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(publishDate_); // publishDate_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(publisher_); // publisher_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(beginDate_); // beginDate_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(endDate_); // endDate_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(title_); // title_
        __sz = __sz + 1;
        // The int fields are each sized with intSize of their current value, so the total depends
        // on the values as well as on the field count.
        __sz += MessagePacker.intSize(type_); // type_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(fileName_); // fileName_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(excelUrl_); // excelUrl_
        __sz = __sz + 1;
        __sz += MessagePacker.intSize(count_); // count_
        __sz = __sz + 1;
        __sz += MessagePacker.intSize(status_); // status_
        __sz = __sz + 1;
        // A boolean value counts as exactly one byte, with no size helper.
        __sz = __sz + 1; // ifSendSms_
        __sz = __sz + 1;
        __sz += MessagePacker.intSize(readCount_); // readCount_
        __sz = __sz + 1;
        __sz += MessagePacker.intSize(unreadCount_); // unreadCount_
        __sz = __sz + 1;
        __sz = __sz + 1; // isOwner_
        return __sz;
    }

    @Override
    public void packData(MessagePacker packer) {

        // Fixed at 15, the same minimum unpackData() demands, so a record packed here always
        // passes its own length check.
        byte PublishInfoVarNum = 15;

        packer.putByte(PublishInfoVarNum);  // Continuum field num
        // Tag 2 comes before the long id and before every int field; tag 3 comes before strings
        // and tag 1 before booleans.
        packer.putByte((byte) 2);
        packer.putLong(publishId_);      // publishId_
        packer.putByte((byte) 3);
        packer.putString(publishDate_);      // publishDate_
        packer.putByte((byte) 3);
        packer.putString(publisher_);      // publisher_
        packer.putByte((byte) 3);
        packer.putString(beginDate_);      // beginDate_
        packer.putByte((byte) 3);
        packer.putString(endDate_);      // endDate_
        packer.putByte((byte) 3);
        packer.putString(title_);      // title_
        packer.putByte((byte) 2);
        packer.putInt(type_);      // type_
        packer.putByte((byte) 3);
        packer.putString(fileName_);      // fileName_
        packer.putByte((byte) 3);
        packer.putString(excelUrl_);      // excelUrl_
        packer.putByte((byte) 2);
        packer.putInt(count_);      // count_
        packer.putByte((byte) 2);
        packer.putInt(status_);      // status_
        // The two booleans are separated by the read and unread counters, so the order here must
        // match names() and unpackData() exactly.
        packer.putByte((byte) 1);
        packer.putBoolean(ifSendSms_);      // ifSendSms_
        packer.putByte((byte) 2);
        packer.putInt(readCount_);      // readCount_
        packer.putByte((byte) 2);
        packer.putInt(unreadCount_);      // unreadCount_
        packer.putByte((byte) 1);
        packer.putBoolean(isOwner_);      // isOwner_
    }

    @Override
    public void unpackData(MessagePacker unpack) throws PackException {
        // The declared count comes first; anything below 15 means a required field is missing.
        byte __data_varnum = unpack.getByte();

        final int __numberint0 = 15;
        if (!(__data_varnum >= __numberint0)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Every field is checked in turn: matchType compares the tag in the stream with the one
        // packData() writes for that field, and a mismatch throws PACK_TYPEMATCH_ERROR after
        // earlier fields have already been stored.
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The id is read as a long under tag 2, matching putLong on the writing side.
        publishId_ = unpack.getLong();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        publishDate_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        publisher_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        beginDate_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endDate_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // type_, count_, status_, readCount_ and unreadCount_ all use tag 2 and getInt.
        type_ = unpack.getInt();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        fileName_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        excelUrl_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        count_ = unpack.getInt();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = unpack.getInt();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 1)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Tag 1 is checked before each of the two booleans.
        ifSendSms_ = unpack.getBoolean();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        readCount_ = unpack.getInt();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        unreadCount_ = unpack.getInt();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 1)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isOwner_ = unpack.getBoolean();
        // The loop starts at 15 because that many fields were just consumed; each extra declared
        // field is skipped so the next structure in the stream starts at the right byte.
        for (int __skip_varnum = 15; __skip_varnum < __data_varnum; __skip_varnum++) {
            unpack.skipField();
        }
    }
}
