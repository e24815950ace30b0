/*
 * Holds a report title and a key-sorted map from strings to lists of strings, packed as a
 * two-field record. The map field is written as a fixed tag sequence, then the entry count, then
 * each entry's key followed by its string list in count-then-items form. unpackData rebuilds a
 * TreeMap from the same layout, so the decoded map iterates in key order.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 汇报详情
 *
 */
public class ReportDetailMap implements Packable {


    /* below is Packable's implementation */
    /**
     * 需要生成的字段名称
     */
    public static ArrayList<String> names(){
        ArrayList<String> tmp = new ArrayList<String>(2);
        tmp.add("title");
        tmp.add("detailMap");
        return tmp;
    }


    public String getTitle() {
        return title_;
    }
    public void setTitle(String _title) {
        this.title_ = _title;
    }

    public TreeMap<String,ArrayList<String>> getDetailMap() {
        return detailMap_;
    }
    public void setDetailMap(TreeMap<String,ArrayList<String>> _detailMap) {
        this.detailMap_ = _detailMap;
    }


    /**
     * 序列化后的长度
     */

    public int size(){
        // The 6 fixed bytes are the field-count byte, the tag before title_, and the four tag
        // bytes written before detailMap_. A null map adds 1, and so does a null value list inside
        // an entry, for its zero byte.
        int __len_=6;


    __len_+= MessagePacker.sizeOfString(title_);

        if(detailMap_==null)
            __len_+=1;
        else {
            __len_+= MessagePacker.sizeOfInt(detailMap_.size());
            for(Map.Entry<String,ArrayList<String>> it:detailMap_.entrySet()){
            __len_+= MessagePacker.sizeOfString(it.getKey());
            if(it.getValue()==null)
                __len_+=1;
            else{
                __len_+= MessagePacker.sizeOfInt(it.getValue().size());
                for(int i=0;i<it.getValue().size();i++)
                        __len_+=MessagePacker.sizeOfString(it.getValue().get(i));
            }
        }
        }

        return __len_;
    }

    /**
     * 序列化
     */
    public void packData(MessagePacker packer){
        packer.putByte((byte)2);    // 字段个数

        // 添加title_
        packer.putByte((byte)3);
        packer.putString(title_);

        // 添加detailMap_
        packer.putByte((byte)5);
        packer.putByte((byte)3);
        packer.putByte((byte)4);
        packer.putByte((byte)3);
        // A null map, and a null value list for any key, are each written as a single zero byte
        // where a count would go.
        if(detailMap_==null)
            packer.putByte((byte)0);
        else {
            packer.putInt(detailMap_.size());
            for(Map.Entry<String,ArrayList<String>> it:detailMap_.entrySet()){
            packer.putString(it.getKey());
            if(it.getValue()==null)
                packer.putByte((byte)0);
            else{
                packer.putInt(it.getValue().size());
                for(int i=0;i<it.getValue().size();i++)
                        packer.putString(it.getValue().get(i));
            }
        }
        }

    }






    /**
     * 反序列化
     */
    public void unpackData(MessagePacker unpacker) throws PackException{
        // Fewer than 2 fields fails with code 3; extra fields are skipped after the map.
        int beginPosition=unpacker.getByte();
        if(beginPosition< 2)
            throw new PackException(3,"PACK_LENGTH_ERROR");

        // 解出title_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)3))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        this.title_=(String)unpacker.getString();

        // 解出detailMap_
        if(!MessagePacker.matchType(unpacker.getField().type,(byte)5))
            throw new PackException(5,"PACK_TYPEMATCH_ERROR");

        // The entry count is bounded like the list counts: a negative value or one above 0x0A00000
        // fails with code 3. Once the count passes, detailMap_ is replaced with a new TreeMap,
        // even for 0 entries.
        int __size_title_=unpacker.getInt();
        if(__size_title_> 0x0A00000||__size_title_<0)
            throw new PackException(3,"PACK_LENGTH_ERROR");
            this.detailMap_=new TreeMap<String,ArrayList<String>>();
            for(int i=0; i<__size_title_; i++){
            String __key=(String) unpacker.getString();

        int __size__key=unpacker.getInt();
        if(__size__key> 0x0A00000||__size__key<0)
            throw new PackException(3,"PACK_LENGTH_ERROR");
        // A key whose list count is 0 is stored with a null value rather than an empty list.
        ArrayList<String> value=null;
        if(__size__key>0)
            value=new ArrayList<String>(__size__key);
        for(int j=0; j<__size__key; j++){
            String val=(String) unpacker.getString();
        value.add(val);
        }
            // A repeated key overwrites the earlier entry, because TreeMap.put replaces the value.
            this.detailMap_.put(__key,value);}

        // 丢掉多余的数据
        for(int i=2; i<beginPosition; i++)
            unpacker.skipField();
    }

    protected String title_; // 标题
    protected TreeMap<String,ArrayList<String>> detailMap_; // 汇报详情
}
