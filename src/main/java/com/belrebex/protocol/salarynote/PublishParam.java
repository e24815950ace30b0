/*
 * Bundles the inputs of a publish request and packs them with MessagePacker. The inputs are a
 * begin and end date string, a type, a title, a file id, an excelUrl string, a count and a nested
 * TemplateParam. All eight fields are always written in the order names() lists. Each field has a
 * type tag, and the TemplateParam is packed in place under tag 6. size() mirrors packData() byte
 * for byte and hands the nested part to params_.size(). unpackData() checks each tag in order,
 * lets TemplateParam read its own fields, and then skips unknown trailing fields.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PublishParam implements Packable {

    protected String beginDate_;

    /**
     * Wire-order names; the last entry is the nested TemplateParam struct.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(8);
        __names.add("beginDate");
        __names.add("endDate");
        __names.add("type");
        __names.add("title");
        __names.add("fileId");
        __names.add("excelUrl");
        __names.add("count");
        __names.add("params");
        return __names;
    }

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

    protected int type_;

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        type_ = type;
    }

    protected String title_;

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    protected long fileId_;

    public long getFileId() {
        return fileId_;
    }

    public void setFileId(long fileId) {
        fileId_ = fileId;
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

    /**
     * Starts as an empty TemplateParam, so size() and packData() can call into it without a prior
     * setParams().
     */
    protected TemplateParam params_ = new TemplateParam();

    public TemplateParam getParams() {
        return params_;
    }

    public void setParams(TemplateParam params) {
        params_ = params;
    }

    @Override
    public int size() {
        int __sz = 0;
        __sz = __sz + 1; // Continuum field num
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(beginDate_); // beginDate_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(endDate_); // endDate_
        __sz = __sz + 1;
        __sz += MessagePacker.intSize(type_); // type_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(title_); // title_
        __sz = __sz + 1;
        // The long id is sized with longSize, but packData() tags it 2, the same tag the int
        // fields use.
        __sz += MessagePacker.longSize(fileId_); // fileId_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(excelUrl_); // excelUrl_
        __sz = __sz + 1;
        __sz += MessagePacker.intSize(count_); // count_
        __sz = __sz + 1;
        // One tag byte for the struct, then whatever the nested TemplateParam reports for its own
        // count, tags and values.
        __sz += params_.size();        // struct
        return __sz;
    }

    @Override
    public void packData(MessagePacker packer) {

        byte PublishParamVarNum = 8;

        // Always 8, the exact minimum unpackData() accepts.
        packer.putByte(PublishParamVarNum);  // Continuum field num
        packer.putByte((byte) 3);
        packer.putString(beginDate_);      // beginDate_
        packer.putByte((byte) 3);
        packer.putString(endDate_);      // endDate_
        packer.putByte((byte) 2);
        packer.putInt(type_);      // type_
        packer.putByte((byte) 3);
        packer.putString(title_);      // title_
        packer.putByte((byte) 2);
        packer.putLong(fileId_);      // fileId_
        packer.putByte((byte) 3);
        packer.putString(excelUrl_);      // excelUrl_
        packer.putByte((byte) 2);
        packer.putInt(count_);      // count_
        // Tag 6 marks an embedded struct; the TemplateParam then writes its own field count and
        // tags into the same packer.
        packer.putByte((byte) 6);
        params_.packData(packer);  // struct
    }

    @Override
    public void unpackData(MessagePacker unpack) throws PackException {
        byte __data_varnum = unpack.getByte();

        // Fewer than eight declared fields is a length error, raised before any field is read.
        final int __numberint0 = 8;
        if (!(__data_varnum >= __numberint0)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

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
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = unpack.getInt();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 2)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Read with getLong under tag 2, mirroring putLong in packData().
        fileId_ = unpack.getLong();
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
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 6)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // If a caller set params_ to null, a new instance is made so the nested read has a target;
        // otherwise the existing instance is filled in place.
        if (params_ == null) {
            params_ = new TemplateParam();
        }
        params_.unpackData(unpack);
        // Fields past the eighth are skipped so the stream stays aligned for the caller.
        for (int __skip_varnum = 8; __skip_varnum < __data_varnum; __skip_varnum++) {
            unpack.skipField();
        }
    }
}
