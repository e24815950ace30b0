/*
 * Carries a call's outcome as an error message and a success flag, packed as a two-field record;
 * unpackData reads them back in the same order and skips any fields past the second.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 汇报结果
 *
 */
public class ReportResult implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(2);
        tmp.add("errorMsg");
        tmp.add("success");
        return tmp;
    }


    public String getErrorMsg() {
        return errorMsg_;
    }
    public void setErrorMsg(String _errorMsg) {
        this.errorMsg_ = _errorMsg;
    }

    public boolean getSuccess() {
        return success_;
    }
    public void setSuccess(boolean _success) {
        this.success_ = _success;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The first 2 covers the field-count byte and the tag before errorMsg_. The later 2 counts
        // the boolean's tag byte plus 1 for its value, so the total is 4 +
        // sizeOfString(errorMsg_).
        int __len_=2;


    __len_+= MessagePacker.sizeOfString(errorMsg_);

        __len_+=2;

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        packer.putByte((byte)2);    // 字段个数

        // 添加errorMsg_
        packer.putByte((byte)3);
        packer.putString(errorMsg_);

        // 添加success_
        packer.putByte((byte)1);
        // Tag 1 precedes the boolean, and unpackData checks for that same tag before calling
        // getBoolean.
        packer.putBoolean(success_);

    }






    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        // Fewer than 2 fields fails with code 3.
        int beginPosition=unpacker.getByte();
        if(beginPosition< 2)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出errorMsg_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.errorMsg_=(String)unpacker.getString();

        // 解出success_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)1))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.success_=(boolean)unpacker.getBoolean();

        // 丢掉多余的数据
        for(int i=2; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected String errorMsg_; // 错误信息
    protected boolean success_; // 是否成功
}
