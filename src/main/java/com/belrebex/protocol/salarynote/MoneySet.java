/*
 * Holds a string type and a list of MoneyCo entries, and converts them to and from the
 * MessagePacker byte format. size() predicts the byte count that packData() will write, so the two
 * must change together, and unpackData() reads the same sequence back. The stream starts with a
 * field-count byte. Each field then gets a one-byte type tag, which the reader checks with
 * matchType before it reads the value. A null items_ list lowers the count to 1 and leaves the
 * list off the wire, and the reader skips any fields beyond the two it knows.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class MoneySet implements Packable {

    protected String type_;

    /**
     * Names are listed in packing order, so position i is the i-th field on the wire.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(2);
        __names.add("type");
        __names.add("items");
        return __names;
    }

    public String getType() {
        return type_;
    }

    public void setType(String type) {
        type_ = type;
    }

    protected ArrayList<MoneyCo> items_;

    public ArrayList<MoneyCo> getItems() {
        return items_;
    }

    public void setItems(ArrayList<MoneyCo> items) {
        items_ = items;
    }

    @Override
    public int size() {
        // The count drops to 1 when items_ is null, so the list field is not counted at all.
        byte MoneySetVarNum = 2;

        if (items_ == null) {
            MoneySetVarNum = 1;
        }

        int __sz = 0;
        __sz = __sz + 1; // Continuum field num
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(type_); // type_
        if (MoneySetVarNum == 1) {
            return __sz;
        }

        // Worked example: two items of 4 and 6 bytes add 2 tag bytes, then intSize(2), then 10, on
        // top of the count byte, the tag byte and the string size.
        __sz = __sz + 2; // list and element type tags
        if (items_ == null) {
            __sz++;
        } else {
            __sz += MessagePacker.intSize(items_.size());
            for (int __i = 0; __i < items_.size(); __i++) {
                __sz += items_.get(__i).size();
            }
        }

        return __sz;
    }

    @Override
    public void packData(MessagePacker packer) {

        // This must pick the same count as size(), so that the predicted length equals what is
        // written.
        byte MoneySetVarNum = 2;

        if (items_ == null) {
            MoneySetVarNum = 1;
        }

        packer.putByte(MoneySetVarNum);  // Continuum field num
        packer.putByte((byte) 3);
        packer.putString(type_);      // type_
        if (MoneySetVarNum == 1) {
            return;
        }

        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (items_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(items_.size());
            for (int __i = 0; __i < items_.size(); __i++) {
                items_.get(__i).packData(packer);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker unpack) throws PackException {
        // A count below 1 means even the type field is absent, so the stream is rejected before
        // anything is read.
        byte __data_varnum = unpack.getByte();

        final int __numberint0 = 1;
        if (!(__data_varnum >= __numberint0)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = unpack.getString();
        final int __i = 2;
        if (__data_varnum >= __i) {
            if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 4)))) {
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int _size_ = unpack.getInt();
            // Negative counts and counts above 10485760 are refused before any list capacity is
            // reserved from them.
            if (_size_ > 10485760 || _size_ < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (_size_ > 0) {
                items_ = new ArrayList<MoneyCo>(_size_);
            }
            // Each MoneyCo reads its own fields from the same shared stream, so elements are
            // consumed strictly one after another.
            for (int __x = 0; __x < _size_; __x++) {
                MoneyCo __var_set_item = new MoneyCo();
                __var_set_item.unpackData(unpack);
                items_.add(__var_set_item);
            }
        }
        // Fields past the second, sent by a writer that declares more fields, are skipped one by
        // one so the stream stays aligned for whatever is read next.
        for (int __skip_varnum = __i; __skip_varnum < __data_varnum; __skip_varnum++) {
            unpack.skipField();
        }
    }
}
