/*
 * Holds the findEightPalaceNewClient result: a list of EightPalaceClientInfo entries and a default
 * flag, packed to and from the MessagePacker format. The list may be null; packData then writes a
 * zero byte where the length would go. size() mirrors packData's byte layout, so both branches
 * must change together.
 */
package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * findEightPalaceNewClient返回类型
 */
public class EightPalaceNewClient implements Packable {

     /** 应用列表 */
     protected ArrayList<EightPalaceClientInfo> eightPalaceClientList_;
     /** 是否默认 */
     protected boolean isDefault_;

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(2);
            list.add("eightPalaceClientList");
            list.add("isDefault");
        return list;
    }

    public ArrayList<EightPalaceClientInfo> getEightPalaceClientList() {
        return this.eightPalaceClientList_;
    }

    public void setEightPalaceClientList(ArrayList<EightPalaceClientInfo> eightPalaceClientList) {
        this.eightPalaceClientList_ = eightPalaceClientList;
    }

    public boolean getIsDefault() {
        return this.isDefault_;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault_ = isDefault;
    }

    @Override
    public int size() {
        // With a null list this returns six single bytes: the field count, the list type byte, the
        // element type byte, the zero byte, the boolean type byte and the boolean.
        if (eightPalaceClientList_ == null) return 1 + 1 + 1 + 1 + 1 + 1;
        // Counts the field count byte, the list type byte, the encoded length and the element type
        // byte; the elements and the two boolean bytes are added after. For two elements of 20
        // bytes each this gives 3 + sizeOfInt(2) + 40 + 2.
        int size__ = 1 + 1 + MessagePacker.sizeOfInt(eightPalaceClientList_.size()) + 1;
        for (int i__ = 0; i__ < eightPalaceClientList_.size(); ++i__) {
            size__ += eightPalaceClientList_.get(i__).size();
        }
        return size__ + 1 + 1;
    }

    @Override
    public void packData(MessagePacker __pk__) {
        __pk__.putByte((byte)2);
                __pk__.putByte((byte)4);
        __pk__.putByte((byte)6);
                if (eightPalaceClientList_ == null) {
            // An absent list is written as a single 0 byte in place of the length, matching the
            // one byte size() counts for it.
            __pk__.putByte((byte)0);
        } else {
            __pk__.putInt(eightPalaceClientList_.size());
            for(int i__ = 0; i__ < eightPalaceClientList_.size(); ++i__) {
                eightPalaceClientList_.get(i__).packData(__pk__);
            }
        }
                __pk__.putByte((byte)1);
        __pk__.putBoolean(isDefault_);
    }

    @Override
    public void unpackData(MessagePacker __pk__) throws PackException {
        byte nFields = __pk__.getByte();
        /* 至少2个字段的校验 */
        if(nFields < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
        
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)4)) {
                int len__ = __pk__.getInt();
                // Lengths above 10,485,760 or below 0 are rejected before any allocation, so a
                // corrupt length cannot size the ArrayList.
                if (len__ > 10 * 1024 * 1024 || len__ < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
                // A new list is made only for a positive length. With 0 the loop does not run and
                // the field keeps its previous value, which is null on a fresh instance.
                if (len__ > 0) eightPalaceClientList_ = new ArrayList<com.belrebex.protocol.appeightpalace.EightPalaceClientInfo>(len__);
                for (int i__ = 0; i__ < len__; ++i__) {
                    EightPalaceClientInfo elem__ = new EightPalaceClientInfo();
                    elem__.unpackData(__pk__);
                    eightPalaceClientList_.add(elem__);
                }
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
    
    if(MessagePacker.matchType(__pk__.getFieldType().baseType, (byte)1)) {
            isDefault_ = __pk__.getBoolean();
        }
        else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        /* 剩余的字段丢弃... */
        for(int i=2; i<nFields; ++i) {
            __pk__.skipField();
        }
    }
}
