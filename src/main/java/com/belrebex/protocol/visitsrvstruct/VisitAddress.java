/*
 * Holds one visit address, a long id and a string, and converts it to and from the packer's tagged
 * format. packData writes a field count and then each field behind a type byte, size predicts that
 * byte total, and unpackData reads the fields back in the same order.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class VisitAddress implements Packable {

    /**
     * Field names in wire order; a new list is built on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> _fields_ = new ArrayList<String>(2);
        _fields_.add("addressId");
        _fields_.add("address");
        return _fields_;
    }

    protected long addressId_;

    public long getAddressId() {
        return addressId_;
    }

    public void setAddressId(long addressId_) {
        this.addressId_ = addressId_;
    }

    protected String address_;

    public String getAddress() {
        return address_;
    }

    public void setAddress(String address_) {
        this.address_ = address_;
    }

    @Override
    public int size() {
        // The 3 covers the field-count byte and the two type bytes; MessagePacker supplies the
        // sizes of the long and the string.
        int _totalsize_ = 3;
        _totalsize_ += MessagePacker.longSize(addressId_);
        _totalsize_ += MessagePacker.stringSize(address_);
        return _totalsize_;
    }

    @Override
    public void packData(MessagePacker _pk_) {
        // field count, then a type byte before each field
        _pk_.putByte((byte) 2);
        _pk_.putByte((byte) 2);
        _pk_.putLong(addressId_);
        _pk_.putByte((byte) 3);
        _pk_.putString(address_);
    }

    @Override
    public void unpackData(MessagePacker _pk_) throws PackException {
        byte _fieldsnum_ = _pk_.getByte();
        // Fewer than 2 fields throws code 3 before anything is assigned; the count is a signed
        // byte, so a count of 128 or more reads as negative and also fails here.
        if (_fieldsnum_ < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A type mismatch on the second field throws after addressId_ has already been set, which
        // can leave the object partly updated.
        addressId_ = _pk_.getLong();
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        address_ = _pk_.getString();
        // skip fields added by newer protocol versions
        for (int _i_ = 2; _i_ < _fieldsnum_; ++_i_) {
            _pk_.skipField();
        }
    }
}
