/*
 * Holds a long time value and two strings, always packed as three fields. packData writes a count
 * of 3 and then each value after its type tag, and size() totals the same writes. unpackData needs
 * at least 3 fields, reads them in order and skips any after the third.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WorkCircleThumbup implements Packable {
    protected long time_;
    protected String uid_;
    protected String name_;

    /**
     * Names in packing order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList(3);
        names.add("time");
        names.add("uid");
        names.add("name");
        return names;
    }

    /**
     * No defaults are set, so uid_ and name_ stay null until they are set or unpacked, unlike
     * WorkCircleNewMessage, which starts its strings empty.
     */
    public WorkCircleThumbup() {
    }

    public long getTime() {
        return this.time_;
    }

    public void setTime(long time_) {
        this.time_ = time_;
    }

    public String getUid() {
        return this.uid_;
    }

    public void setUid(String uid_) {
        this.uid_ = uid_;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String name_) {
        this.name_ = name_;
    }

    @Override
    public int size() {
        // One count byte, then one tag byte plus the value's size for each of the three fields.
        int _size_ = 0;
        ++_size_;
        ++_size_;
        _size_ += MessagePacker.sizeLong(this.time_);
        ++_size_;
        _size_ += MessagePacker.sizeString(this.uid_);
        ++_size_;
        _size_ += MessagePacker.sizeString(this.name_);
        return _size_;
    }

    @Override
    public void packData(MessagePacker _packer_) {
        // The count is fixed at 3 because no field here is optional.
        _packer_.putByte((byte)3);
        _packer_.putByte((byte)2);
        _packer_.putLong(this.time_);
        _packer_.putByte((byte)3);
        _packer_.putString(this.uid_);
        _packer_.putByte((byte)3);
        _packer_.putString(this.name_);
    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        // Fewer than 3 fields throws PACK_LENGTH_ERROR; a tag mismatch throws PACK_TYPEMATCH_ERROR
        // after earlier fields have already been assigned.
        int _length_ = _packer_.getByte();
        if (_length_ < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)2)) {
                this.time_ = _packer_.getLong();
                if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)3)) {
                    this.uid_ = _packer_.getString();
                    if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)3)) {
                        this.name_ = _packer_.getString();

                        // skip fields unknown to this version
                        for(int i = 3; i < _length_; ++i) {
                            // Skipping the extras leaves the stream where the list loop in
                            // WorkCircleInfo reads its next element; for example, a count of 4
                            // skips one field.
                            _packer_.skipField();
                        }

                    } else {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
    }
}
