/*
 * Holds one user's red-packet record and converts it to and from the MessagePacker wire form. The
 * form is a field-count byte, then for each of seven fields a type byte (2 for the long and int
 * fields, 1 for the boolean, 3 for the strings) followed by its value. size() predicts the bytes
 * packData() writes, and unpackData() reads them back in the same fixed order, so names(), size(),
 * packData() and unpackData() must all list the fields in one order.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class UserRedPacketInfo implements Packable {
    protected long id_;
    protected int type_;
    protected int status_;
    protected boolean isCreator_;
    protected String otherName_;
    protected long value_;
    protected String gmtTime_;
    
    public UserRedPacketInfo() {
    }
    
    /**
     * Returns the wire field names in pack order; a new list is built on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields = new ArrayList<String>(7);
        fields.add("id");
        fields.add("type");
        fields.add("status");
        fields.add("isCreator");
        fields.add("otherName");
        fields.add("value");
        fields.add("gmtTime");
        return fields;
    }

    public long getId() {
        return id_;
    }

    public void setId(long value) {
        this.id_ = value;
    }

    /**
     * The int holds the short's bits masked to 16 bits, so the cast back restores the sign:
     * setType((short)-1) stores 65535 and getType() returns -1.
     */
    public short getType() {
        return (short)type_;
    }

    public void setType(short value) {
        this.type_ = (value) & 0xffff;
    }

    public short getStatus() {
        return (short)status_;
    }

    public void setStatus(short value) {
        this.status_ = (value) & 0xffff;
    }

    public boolean getIsCreator() {
        return isCreator_;
    }

    public void setIsCreator(boolean value) {
        this.isCreator_ = value;
    }

    public String getOtherName() {
        return otherName_;
    }

    public void setOtherName(String value) {
        this.otherName_ = value;
    }

    /**
     * Returns only the low 32 bits of the stored long, so an unpacked value of 4294967297 reads
     * back as 1.
     */
    public int getValue() {
        return (int)value_;
    }

    /**
     * Masking with ~0L keeps every bit of the sign-extended int, so a negative argument stays
     * negative in the long.
     */
    public void setValue(int value) {
        this.value_ = (value) & ~0L;
    }

    public String getGmtTime() {
        return gmtTime_;
    }

    public void setGmtTime(String value) {
        this.gmtTime_ = value;
    }

    @Override
    public int size() {
        // one byte for the field count, then one type byte before each field
        int _size = 0;
        _size += 1;
        _size += 1;
        _size += MessagePacker.sizeOfLong(id_);
        _size += 1;
        _size += MessagePacker.sizeOfInt(type_);
        _size += 1;
        _size += MessagePacker.sizeOfInt(status_);
        _size += 1;
        // This is the one-byte body of isCreator_; the type bytes on either side belong to
        // isCreator_ and otherName_, giving nine fixed bytes in all.
        _size += 1;
        _size += 1;
        _size += MessagePacker.sizeOfString(otherName_);
        _size += 1;
        _size += MessagePacker.sizeOfLong(value_);
        _size += 1;
        _size += MessagePacker.sizeOfString(gmtTime_);
        return _size;
    }

    @Override
    public void packData(MessagePacker buf) {
        // This count must equal the number of fields written below, because unpackData() uses it
        // to decide how many trailing fields to skip.
        buf.packByte((byte)7);

        buf.packByte((byte)2);
        buf.packLong(id_);

        buf.packByte((byte)2);
        buf.packInt(type_);

        buf.packByte((byte)2);
        buf.packInt(status_);

        buf.packByte((byte)1);
        buf.packBoolean(isCreator_);

        buf.packByte((byte)3);
        buf.packString(otherName_);

        buf.packByte((byte)2);
        buf.packLong(value_);

        buf.packByte((byte)3);
        buf.packString(gmtTime_);
    }
    @Override
    @SuppressWarnings("all")
    public void unpackData(MessagePacker buf) throws PackException {
        byte _num = (byte)buf.unpackByte();

        int _end = 7;
        // A record with fewer than seven fields is rejected before any field is assigned.
        if(_num < _end) {
              throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each field's type byte is checked before its value is read; on a mismatch decoding
        // stops, but fields already assigned keep their new values.
        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = buf.unpackLong();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = buf.unpackInt();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = buf.unpackInt();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isCreator_ = buf.unpackBoolean();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        otherName_ = buf.unpackString();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        value_ = buf.unpackLong();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        gmtTime_ = buf.unpackString();


        // Fields past the seventh are skipped so the buffer ends after this record; a count of 9
        // skips two.
        for(int _i = 7; _i < _num; _i++) {
            buf.skipField();
        }
    }
}
