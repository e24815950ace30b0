/*
 * Pairs an int type id with a type name and packs them as a two-field record. ReportDept embeds a
 * list of these and calls size, packData and unpackData once for each element.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 汇报类型
 *
 */
public class ReportType implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(2);
        tmp.add("typeId");
        tmp.add("typeName");
        return tmp;
    }


    public int getTypeId() {
        return typeId_;
    }
    public void setTypeId(int _typeId) {
        this.typeId_ = _typeId;
    }

    public String getTypeName() {
        return typeName_;
    }
    public void setTypeName(String _typeName) {
        this.typeName_ = _typeName;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The 3 fixed bytes are the field-count byte and one tag for each field, so the total is 3
        // plus the int and string sizes from MessagePacker.
        int __len_=3;


    __len_+= MessagePacker.sizeOfInt(typeId_);

    __len_+= MessagePacker.sizeOfString(typeName_);

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        packer.putByte((byte)2);    // 字段个数

        // 添加typeId_
        packer.putByte((byte)2);
        // typeId_ is an int but is tagged 2 like the long fields; unpackData reads it back with
        // getInt.
        packer.putInt(typeId_);

        // 添加typeName_
        packer.putByte((byte)3);
        packer.putString(typeName_);

    }






    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        // Fewer than 2 fields fails with code 3. Any extra fields are skipped after typeName_, so
        // when this record sits inside a list, the next element starts reading at the right place.
        int beginPosition=unpacker.getByte();
        if(beginPosition< 2)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出typeId_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.typeId_=(int)unpacker.getInt();

        // 解出typeName_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.typeName_=(String)unpacker.getString();

        // 丢掉多余的数据
        for(int i=2; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected int typeId_; // 汇报类型Id
    protected String typeName_; // 汇报类型名称
}
