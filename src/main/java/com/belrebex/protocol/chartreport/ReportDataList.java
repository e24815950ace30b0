/*
 * Carries a page of ReportData entries together with a total count, packed as a two-field record
 * whose first field is a list of nested records. Each element is written and read through
 * ReportData's own packData and unpackData, so the element layout lives there, and size() adds up
 * the element sizes the same way.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 汇报数据列表
 *
 */
public class ReportDataList implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(2);
        tmp.add("dateList");
        tmp.add("listCount");
        return tmp;
    }


    public ArrayList<ReportData> getDateList() {
        return dateList_;
    }
    public void setDateList(ArrayList<ReportData> _dateList) {
        this.dateList_ = _dateList;
    }

    public int getListCount() {
        return listCount_;
    }
    public void setListCount(int _listCount) {
        this.listCount_ = _listCount;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The 4 fixed bytes are the field-count byte, the list tag and element tag written before
        // the list, and the tag before listCount_. A null list adds 1 byte for the single zero
        // written in place of the count.
        int __len_=4;

        if(dateList_==null)
            __len_+=1;
        else {
            __len_+= MessagePacker.sizeOfInt(dateList_.size());
            for(int i=0; i<dateList_.size(); i++)
                __len_+=dateList_.get(i).size();
        }

    __len_+= MessagePacker.sizeOfInt(listCount_);

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        packer.putByte((byte)2);    // 字段个数

        // 添加dateList_
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if(dateList_==null)
            packer.putByte((byte)0);
        else {
            packer.putInt(dateList_.size());
            for(int i=0; i<dateList_.size(); i++)
                dateList_.get(i).packData(packer);
        }

        // 添加listCount_
        packer.putByte((byte)2);
        packer.putInt(listCount_);

    }






    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        int beginPosition=unpacker.getByte();
        if(beginPosition< 2)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出dateList_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)4))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");

        // The element count is bounded before anything is allocated: a negative value or one above
        // 0x0A00000 fails with code 3.
        int __size_listCount_=unpacker.getInt();
        if(__size_listCount_> 0x0A00000||__size_listCount_<0)
            throw new PackException(3,"PACK_LENGTH_ERROR");
        // With a count of 0 no list is created, so dateList_ keeps whatever it already held, which
        // is null on a freshly built object.
        if(__size_listCount_>0)
            this.dateList_=new ArrayList<ReportData>(__size_listCount_);
        for(int i=0; i<__size_listCount_; i++){

        ReportData val=new ReportData();
        val.unpackData(unpacker);
        // Elements are appended in the order they are read, so the list keeps the sender's order.
        this.dateList_.add(val);}

        // 解出listCount_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.listCount_=(int)unpacker.getInt();

        // 丢掉多余的数据
        for(int i=2; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected ArrayList<ReportData> dateList_; // 汇报数据列表
    protected int listCount_; // 列表总条数
}
