/*
 * Holds one report entry (id, title, report id, report date) and converts it to and from the
 * packer's tagged record form. packData writes a field count of 4, then a type tag and a value for
 * each field in a fixed order. unpackData reads the fields back in that same order and checks each
 * tag, while size() predicts how many bytes packData will write. These three methods and names()
 * must change together whenever a field is added, removed or reordered.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 汇报数据
 *
 */
public class ReportData implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(4);
        tmp.add("id");
        tmp.add("title");
        tmp.add("reportId");
        tmp.add("reportDate");
        return tmp;
    }


    public long getId() {
        return id_;
    }
    public void setId(long _id) {
        this.id_ = _id;
    }

    public String getTitle() {
        return title_;
    }
    public void setTitle(String _title) {
        this.title_ = _title;
    }

    public long getReportId() {
        return reportId_;
    }
    public void setReportId(long _reportId) {
        this.reportId_ = _reportId;
    }

    public long getReportDate() {
        return reportDate_;
    }
    public void setReportDate(long _reportDate) {
        this.reportDate_ = _reportDate;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The 5 fixed bytes are the field-count byte plus one type-tag byte for each of the 4
        // fields; the value sizes come from MessagePacker.
        int __len_=5;


    __len_+= MessagePacker.sizeOfLong(id_);

    __len_+= MessagePacker.sizeOfString(title_);

    __len_+= MessagePacker.sizeOfLong(reportId_);

    __len_+= MessagePacker.sizeOfLong(reportDate_);

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        // The order here is the wire order unpackData expects; tag 2 precedes each long value and
        // tag 3 precedes the string.
        packer.putByte((byte)4);    // 字段个数

        // 添加id_
        packer.putByte((byte)2);
        packer.putLong(id_);

        // 添加title_
        packer.putByte((byte)3);
        packer.putString(title_);

        // 添加reportId_
        packer.putByte((byte)2);
        packer.putLong(reportId_);

        // 添加reportDate_
        packer.putByte((byte)2);
        packer.putLong(reportDate_);

    }







    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        // A count below 4 means a field this class reads is absent, so decoding fails with code 3.
        // A count above 4 is accepted, and the trailing fields are skipped after the four known
        // ones.
        int beginPosition=unpacker.getByte();
        if(beginPosition< 4)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出id_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.id_=(long)unpacker.getLong();

        // 解出title_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.title_=(String)unpacker.getString();

        // 解出reportId_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.reportId_=(long)unpacker.getLong();

        // 解出reportDate_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.reportDate_=(long)unpacker.getLong();

        // 丢掉多余的数据
        for(int i=4; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected long id_;
    protected String title_;
    protected long reportId_; // 汇报ID
    protected long reportDate_; // 汇报日期
}
