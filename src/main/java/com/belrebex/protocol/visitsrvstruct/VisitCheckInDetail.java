/*
 * Carries a check-in record of three strings (uid, name, creation time) and converts it to and
 * from the packer's tagged format. size, packData and unpackData all walk the fields in the same
 * order. Reading needs at least three fields, each tagged as a string, and passes over any extra
 * trailing fields.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class VisitCheckInDetail implements Packable {

    /**
     * Names are listed in the order in which the fields are packed and unpacked.
     */
    public static ArrayList<String> names() {
        ArrayList<String> _fields_ = new ArrayList<String>(3);
        _fields_.add("uid");
        _fields_.add("name");
        _fields_.add("createTime");
        return _fields_;
    }

    protected String uid_;

    public String getUid() {
        return uid_;
    }

    public void setUid(String uid_) {
        this.uid_ = uid_;
    }

    protected String name_;

    public String getName() {
        return name_;
    }

    public void setName(String name_) {
        this.name_ = name_;
    }

    protected String createTime_;

    public String getCreateTime() {
        return createTime_;
    }

    public void setCreateTime(String createTime_) {
        this.createTime_ = createTime_;
    }

    @Override
    public int size() {
        // The 4 is the field-count byte plus one type byte for each of the three strings.
        int _totalsize_ = 4;
        _totalsize_ += MessagePacker.stringSize(uid_);
        _totalsize_ += MessagePacker.stringSize(name_);
        _totalsize_ += MessagePacker.stringSize(createTime_);
        return _totalsize_;
    }

    @Override
    public void packData(MessagePacker _pk_) {
        // field count, then a type byte before each field
        _pk_.putByte((byte) 3);
        _pk_.putByte((byte) 3);
        _pk_.putString(uid_);
        _pk_.putByte((byte) 3);
        _pk_.putString(name_);
        _pk_.putByte((byte) 3);
        _pk_.putString(createTime_);
    }

    @Override
    public void unpackData(MessagePacker _pk_) throws PackException {
        byte _fieldsnum_ = _pk_.getByte();
        // A message with fewer than 3 fields throws code 3 before any field is read, which leaves
        // the object unchanged.
        if (_fieldsnum_ < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each field's type byte must match 3. A mismatch on a later field throws code 5 after the
        // earlier fields have been assigned, so the object can be partly updated.
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = _pk_.getString();
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = _pk_.getString();
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        createTime_ = _pk_.getString();
        // skip fields added by newer protocol versions
        for (int _i_ = 3; _i_ < _fieldsnum_; ++_i_) {
            _pk_.skipField();
        }
    }
}
