/*
 * Describes a file attached to a topic (name, size, type, key and owning topic id) and converts it
 * to and from a five-field tagged record. size() predicts the bytes packData writes, and
 * unpackData reads the fields back in the same order while checking each type tag. For that reason
 * all three methods, plus names(), must change together when a field is added or moved.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 主题附件
 *
 */
public class TopicAnnex implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(5);
        tmp.add("fileName");
        tmp.add("fileSize");
        tmp.add("fileType");
        tmp.add("fileKey");
        tmp.add("chartTopicId");
        return tmp;
    }


    public String getFileName() {
        return fileName_;
    }
    public void setFileName(String _fileName) {
        this.fileName_ = _fileName;
    }

    public long getFileSize() {
        return fileSize_;
    }
    public void setFileSize(long _fileSize) {
        this.fileSize_ = _fileSize;
    }

    public String getFileType() {
        return fileType_;
    }
    public void setFileType(String _fileType) {
        this.fileType_ = _fileType;
    }

    public String getFileKey() {
        return fileKey_;
    }
    public void setFileKey(String _fileKey) {
        this.fileKey_ = _fileKey;
    }

    public long getChartTopicId() {
        return chartTopicId_;
    }
    public void setChartTopicId(long _chartTopicId) {
        this.chartTopicId_ = _chartTopicId;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The 6 fixed bytes are the field-count byte plus one tag for each of the 5 fields; the
        // rest is three string sizes and two long sizes from MessagePacker.
        int __len_=6;


    __len_+= MessagePacker.sizeOfString(fileName_);

    __len_+= MessagePacker.sizeOfLong(fileSize_);

    __len_+= MessagePacker.sizeOfString(fileType_);

    __len_+= MessagePacker.sizeOfString(fileKey_);

    __len_+= MessagePacker.sizeOfLong(chartTopicId_);

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        // Strings take tag 3 and longs take tag 2, and the sequence here alternates between them.
        // Moving a string past a long without the same change in unpackData makes decoding fail
        // with code 5.
        packer.putByte((byte)5);    // 字段个数

        // 添加fileName_
        packer.putByte((byte)3);
        packer.putString(fileName_);

        // 添加fileSize_
        packer.putByte((byte)2);
        packer.putLong(fileSize_);

        // 添加fileType_
        packer.putByte((byte)3);
        packer.putString(fileType_);

        // 添加fileKey_
        packer.putByte((byte)3);
        packer.putString(fileKey_);

        // 添加chartTopicId_
        packer.putByte((byte)2);
        packer.putLong(chartTopicId_);

    }






    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        // A count below 5 fails with code 3 before any field is read. A larger count is accepted,
        // and the trailing fields are skipped once chartTopicId_ is set.
        int beginPosition=unpacker.getByte();
        if(beginPosition< 5)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出fileName_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        // Decoded values go straight into the fields as they are read, so if a later tag check
        // throws, the earlier fields already hold the new values.
        this.fileName_=(String)unpacker.getString();

        // 解出fileSize_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.fileSize_=(long)unpacker.getLong();

        // 解出fileType_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.fileType_=(String)unpacker.getString();

        // 解出fileKey_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.fileKey_=(String)unpacker.getString();

        // 解出chartTopicId_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)2))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.chartTopicId_=(long)unpacker.getLong();

        // 丢掉多余的数据
        for(int i=5; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected String fileName_; // 文件名
    protected long fileSize_; // 文件大小
    protected String fileType_; // 文件类型
    protected String fileKey_; // 文件key
    protected long chartTopicId_; // 主题ID
}
