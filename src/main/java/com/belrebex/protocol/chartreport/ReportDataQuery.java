/*
 * Holds the parameters of a report query (organization, department, keyword, date, type, a last
 * report id and a page size) and packs them as a seven-field tagged record. packData, unpackData
 * and size() all walk the fields in the same fixed order, and names() lists them in that order
 * too, so a change to any field has to be made in all four places. Decoding rejects records with
 * fewer than seven fields and skips any fields beyond the seventh.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 查询汇报数据参数
 *
 */
public class ReportDataQuery implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(7);
        tmp.add("orgId");
        tmp.add("deptId");
        tmp.add("keyword");
        tmp.add("reportDate");
        tmp.add("reportType");
        tmp.add("lastReportId");
        tmp.add("pageSize");
        return tmp;
    }


    public long getOrgId() {
        return orgId_;
    }
    public void setOrgId(long _orgId) {
        this.orgId_ = _orgId;
    }

    public long getDeptId() {
        return deptId_;
    }
    public void setDeptId(long _deptId) {
        this.deptId_ = _deptId;
    }

    public String getKeyword() {
        return keyword_;
    }
    public void setKeyword(String _keyword) {
        this.keyword_ = _keyword;
    }

    public long getReportDate() {
        return reportDate_;
    }
    public void setReportDate(long _reportDate) {
        this.reportDate_ = _reportDate;
    }

    public int getReportType() {
        return reportType_;
    }
    public void setReportType(int _reportType) {
        this.reportType_ = _reportType;
    }

    public long getLastReportId() {
        return lastReportId_;
    }
    public void setLastReportId(long _lastReportId) {
        this.lastReportId_ = _lastReportId;
    }

    public long getPageSize() {
        return pageSize_;
    }
    public void setPageSize(long _pageSize) {
        this.pageSize_ = _pageSize;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The 8 fixed bytes are one for the field count and one type tag for each of the 7 fields.
        // The total is 8 plus the sizes MessagePacker reports for five longs, one int and one
        // string.
        int __len_=8;


    __len_+= MessagePacker.sizeOfLong(orgId_);

    __len_+= MessagePacker.sizeOfLong(deptId_);

    __len_+= MessagePacker.sizeOfString(keyword_);

    __len_+= MessagePacker.sizeOfLong(reportDate_);

    __len_+= MessagePacker.sizeOfInt(reportType_);

    __len_+= MessagePacker.sizeOfLong(lastReportId_);

    __len_+= MessagePacker.sizeOfLong(pageSize_);

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        // Field order and tags must match unpackData exactly: tag 2 is written before the longs
        // and also before the int reportType_, and tag 3 before keyword_.
        packer.putByte((byte)7);    // 字段个数

        // 添加orgId_
        packer.putByte((byte)2);
        packer.putLong(orgId_);

        // 添加deptId_
        packer.putByte((byte)2);
        packer.putLong(deptId_);

        // 添加keyword_
        packer.putByte((byte)3);
        packer.putString(keyword_);

        // 添加reportDate_
        packer.putByte((byte)2);
        packer.putLong(reportDate_);

        // 添加reportType_
        packer.putByte((byte)2);
        packer.putInt(reportType_);

        // 添加lastReportId_
        packer.putByte((byte)2);
        packer.putLong(lastReportId_);

        // 添加pageSize_
        packer.putByte((byte)2);
        packer.putLong(pageSize_);

    }







    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        // beginPosition holds the sender's field count. A count below 7 fails with code 3, and any
        // surplus fields are skipped after pageSize_, so a record with extra trailing fields still
        // decodes.
        int beginPosition=unpacker.getByte();
        if(beginPosition< 7)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出orgId_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.orgId_=(long)unpacker.getLong();

        // 解出deptId_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.deptId_=(long)unpacker.getLong();

        // 解出keyword_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.keyword_=(String)unpacker.getString();

        // 解出reportDate_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.reportDate_=(long)unpacker.getLong();

        // 解出reportType_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        // reportType_ is checked against the same tag 2 as the long fields but is read with
        // getInt, matching how packData writes it.
        this.reportType_=(int)unpacker.getInt();

        // 解出lastReportId_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.lastReportId_=(long)unpacker.getLong();

        // 解出pageSize_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        // pageSize_ is the last field this class knows; anything after it in the record is
        // consumed by the skip loop.
        this.pageSize_=(long)unpacker.getLong();

        // 丢掉多余的数据
        for(int i=7; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected long orgId_; // 机构ID
    protected long deptId_; // 部门ID
    protected String keyword_; // 关键字
    protected long reportDate_; // 汇报日期
    protected int reportType_; // 汇报类型
    protected long lastReportId_; // 上一页最后一条数据的汇报ID
    protected long pageSize_; // 一页的数量
}
