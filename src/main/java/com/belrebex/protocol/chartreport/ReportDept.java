/*
 * Describes one department with its id, its name and a list of ReportType entries, and converts it
 * to and from a three-field tagged record. The list is written as a count followed by each
 * ReportType's own packed record. Because of that, size(), packData and unpackData hand the
 * element layout to ReportType, and all three must walk the fields in the same order.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 部门信息
 *
 */
public class ReportDept implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(3);
        tmp.add("deptId");
        tmp.add("deptName");
        tmp.add("typeList");
        return tmp;
    }


    public long getDeptId() {
        return deptId_;
    }
    public void setDeptId(long _deptId) {
        this.deptId_ = _deptId;
    }

    public String getDeptName() {
        return deptName_;
    }
    public void setDeptName(String _deptName) {
        this.deptName_ = _deptName;
    }

    public ArrayList<ReportType> getTypeList() {
        return typeList_;
    }
    public void setTypeList(ArrayList<ReportType> _typeList) {
        this.typeList_ = _typeList;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The 5 fixed bytes are the field-count byte, the tags before deptId_ and deptName_, and
        // the list tag plus element tag written before typeList_. A null list adds 1 for its zero
        // byte; otherwise the size of the count and each element's size() are added.
        int __len_=5;


    __len_+= MessagePacker.sizeOfLong(deptId_);

    __len_+= MessagePacker.sizeOfString(deptName_);

        if(typeList_==null)
            __len_+=1;
        else {
            __len_+= MessagePacker.sizeOfInt(typeList_.size());
            for(int i=0; i<typeList_.size(); i++)
                __len_+=typeList_.get(i).size();
        }

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        packer.putByte((byte)3);    // 字段个数

        // 添加deptId_
        packer.putByte((byte)2);
        packer.putLong(deptId_);

        // 添加deptName_
        packer.putByte((byte)3);
        packer.putString(deptName_);

        // 添加typeList_
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        // A null typeList_ is written as a single zero byte in place of the count, and size()
        // counts that byte as 1.
        if(typeList_==null)
            packer.putByte((byte)0);
        else {
            packer.putInt(typeList_.size());
            for(int i=0; i<typeList_.size(); i++)
                typeList_.get(i).packData(packer);
        }

    }






    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        // Fewer than 3 fields fails with code 3. More than 3 is allowed, and the extra fields are
        // skipped once typeList_ has been read.
        int beginPosition=unpacker.getByte();
        if(beginPosition< 3)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出deptId_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.deptId_=(long)unpacker.getLong();

        // 解出deptName_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.deptName_=(String)unpacker.getString();

        // 解出typeList_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)4))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");

        // The element count is checked before allocation: a negative value or one above 0x0A00000
        // fails with code 3. At 0 no list is made, and typeList_ keeps its previous value.
        int __size_deptName_=unpacker.getInt();
        if(__size_deptName_> 0x0A00000||__size_deptName_<0)
            throw new PackException(3,"PACK_LENGTH_ERROR");
        if(__size_deptName_>0)
            this.typeList_=new ArrayList<ReportType>(__size_deptName_);
        for(int i=0; i<__size_deptName_; i++){

        ReportType val=new ReportType();
        val.unpackData(unpacker);
        this.typeList_.add(val);}

        // 丢掉多余的数据
        for(int i=3; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected long deptId_; // 部门ID
    protected String deptName_; // 部门名称
    protected ArrayList<ReportType> typeList_; // 汇报类型
}
