/*
 * Holds four numeric fields and three strings and converts them to and from a MessagePacker
 * stream. packData writes a leading field count between 4 and 7, then the fields in a fixed order,
 * each after a type tag. size() works out the same count and adds up the same writes, so both
 * methods must stay in step. unpackData reads the count, requires the four numeric fields, reads
 * each string only if the count reaches it, and skips any fields after the seventh.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WorkCircleNewMessage implements Packable {
    protected int type_;
    protected int existType_;
    protected long time_;
    protected long contentId_;
    protected String uid_;
    protected String name_;
    protected String text_;

    /**
     * Names in packing order; the last three are the strings that can be dropped from the end.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList(7);
        names.add("type");
        names.add("existType");
        names.add("time");
        names.add("contentId");
        names.add("uid");
        names.add("name");
        names.add("text");
        return names;
    }

    /**
     * The strings start empty rather than null, so a fresh object packs with a field count of 4.
     */
    public WorkCircleNewMessage() {
        this.uid_ = "";
        this.name_ = "";
        this.text_ = "";
    }

    public int getType() {
        return this.type_;
    }

    public void setType(int type_) {
        this.type_ = type_;
    }

    public int getExistType() {
        return this.existType_;
    }

    public void setExistType(int existType_) {
        this.existType_ = existType_;
    }

    public long getTime() {
        return this.time_;
    }

    public void setTime(long time_) {
        this.time_ = time_;
    }

    public long getContentId() {
        return this.contentId_;
    }

    public void setContentId(long contentId_) {
        this.contentId_ = contentId_;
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

    public String getText() {
        return this.text_;
    }

    public void setText(String text_) {
        this.text_ = text_;
    }

    @Override
    public int size() {
        // trailing empty strings are left out of the packed fields
        byte _field_ = 7;
        // Only a run of empty strings at the end lowers the count. With text and name empty and
        // uid set, the count is 5; with only name empty it stays 7. A null string is not equal to
        // "", so it counts as present.
        if ("".equals(this.text_)) {
            --_field_;
            if ("".equals(this.name_)) {
                --_field_;
                if ("".equals(this.uid_)) {
                    --_field_;
                }
            }
        }

        int _size_ = 0;
        // One byte for the field count, then one tag byte before each value.
        ++_size_;
        ++_size_;
        _size_ += MessagePacker.sizeInt(this.type_);
        ++_size_;
        _size_ += MessagePacker.sizeInt(this.existType_);
        ++_size_;
        _size_ += MessagePacker.sizeLong(this.time_);
        ++_size_;
        _size_ += MessagePacker.sizeLong(this.contentId_);
        // Stops at the same point packData stops, so the size covers exactly the fields that are
        // written.
        if (_field_ == 4) {
            return _size_;
        } else {
            ++_size_;
            _size_ += MessagePacker.sizeString(this.uid_);
            if (_field_ == 5) {
                return _size_;
            } else {
                ++_size_;
                _size_ += MessagePacker.sizeString(this.name_);
                if (_field_ == 6) {
                    return _size_;
                } else {
                    ++_size_;
                    _size_ += MessagePacker.sizeString(this.text_);
                    return _size_;
                }
            }
        }
    }

    @Override
    public void packData(MessagePacker _packer_) {
        // Works out the count the same way as size(); if the two copies differ, size() no longer
        // matches what is written.
        byte _field_ = 7;
        if ("".equals(this.text_)) {
            --_field_;
            if ("".equals(this.name_)) {
                --_field_;
                if ("".equals(this.uid_)) {
                    --_field_;
                }
            }
        }

        _packer_.putByte(_field_);
        _packer_.putByte((byte)2);
        _packer_.putInt(this.type_);
        _packer_.putByte((byte)2);
        _packer_.putInt(this.existType_);
        _packer_.putByte((byte)2);
        _packer_.putLong(this.time_);
        _packer_.putByte((byte)2);
        _packer_.putLong(this.contentId_);
        // Each early return drops the remaining trailing strings, all of which are empty at that
        // point.
        if (_field_ == 4) {
            return;
        } else {
            _packer_.putByte((byte)3);
            _packer_.putString(this.uid_);
            if (_field_ == 5) {
                return;
            } else {
                _packer_.putByte((byte)3);
                _packer_.putString(this.name_);
                if (_field_ == 6) {
                    return;
                } else {
                    _packer_.putByte((byte)3);
                    _packer_.putString(this.text_);
                }
            }
        }
    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        // The four numeric fields are always sent, so a count below 4 throws PACK_LENGTH_ERROR.
        int _length_ = _packer_.getByte();
        if (_length_ < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Any tag mismatch throws PACK_TYPEMATCH_ERROR; fields read before it stay assigned.
            if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)2)) {
                this.type_ = _packer_.getInt();
                if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)2)) {
                    this.existType_ = _packer_.getInt();
                    if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)2)) {
                        this.time_ = _packer_.getLong();
                        if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)2)) {
                            this.contentId_ = _packer_.getLong();
                            // Each string is read only if the count reaches its position, and a
                            // string that is not sent keeps its current value, which is "" on a
                            // new object. For example, a count of 5 reads uid and returns, leaving
                            // name_ and text_ as they were.
                            if (_length_ < 5) {
                                return;
                            } else {
                                if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)3)) {
                                    this.uid_ = _packer_.getString();
                                    if (_length_ < 6) {
                                        return;
                                    } else {
                                        if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)3)) {
                                            this.name_ = _packer_.getString();
                                            if (_length_ < 7) {
                                                return;
                                            } else {
                                                if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)3)) {
                                                    this.text_ = _packer_.getString();

                                                    // skip fields unknown to this version
                                                    for(int i = 7; i < _length_; ++i) {
                                                        // A count above 7 means there are later fields this
                                                        // class does not read; skipping them moves the
                                                        // stream past this record.
                                                        _packer_.skipField();
                                                    }

                                                } else {
                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                }
                                            }
                                        } else {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        }
                                    }
                                } else {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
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
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
    }
}
