/*
 * Wraps a list of OpenAccount records as a single list field. packData writes a count of 1, the
 * list tag and the element tag. It then writes either a zero byte for a null list or the element
 * count followed by each account's own packed record. unpackData reads the count and the elements
 * back into a new list.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * The accounts a pull or delta pull returns.
 */
public class OpenAccountsQueryResult implements Packable {

    /**
     * May be null. size and packData handle null, while unpackData always stores a non-null list.
     */
    protected ArrayList<OpenAccount> openAccountList_;

    public ArrayList<OpenAccount> getOpenAccountList() {
        return openAccountList_;
    }

    public void setOpenAccountList(ArrayList<OpenAccount> openAccountList) {
        this.openAccountList_ = openAccountList;
    }

    /**
     * Worked example: 1 count byte + list tag + element tag = 3. A null list adds 1 byte;
     * otherwise the count's size plus each account's size() is added.
     */
    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 3;
        if (openAccountList_ == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(openAccountList_.size());
            for (OpenAccount __e1 : openAccountList_) {
                __size += __e1.size();
            }
        }
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        __packer.putByte((byte) 1);
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 6);
        if (openAccountList_ == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(openAccountList_.size());
            for (OpenAccount __e1 : openAccountList_) {
                __e1.packData(__packer);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        if (__count < 1) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // An element count outside 0 to 10485760 throws code 3 before the list is allocated, which
        // bounds the initial capacity requested below.
        int __n1 = __packer.getInt();
        if (__n1 > 10485760 || __n1 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        ArrayList<OpenAccount> __l2 = new ArrayList<OpenAccount>(__n1);
        for (int __i3 = 0; __i3 < __n1; __i3++) {
            OpenAccount __s4 = new OpenAccount();
            __s4.unpackData(__packer);
            __l2.add(__s4);
        }
        // The field is replaced only after every element has decoded, so a failure in any element
        // leaves the previous list in place.
        openAccountList_ = __l2;
        for (int __i = 1; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
