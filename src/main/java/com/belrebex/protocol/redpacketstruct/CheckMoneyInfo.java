/*
 * Carries a six-field record across the MessagePacker wire form. packData() writes a count byte of
 * 6, then a type byte and value per field; size() returns the byte total of that output.
 * unpackData() reads the fields in the same order, checks each type byte, and skips any fields
 * past the sixth. The int field type_ uses the same type byte 2 as the longs, so only uid_ differs
 * in type on the wire.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class CheckMoneyInfo implements Packable {
    protected long payId_;
    protected long redPacketId_;
    protected String uid_;
    protected long money_;
    protected int type_;
    protected long orgId_;
    
    public CheckMoneyInfo() {
    }
    
    /**
     * Names are in wire order, so index i matches the i-th field that packData() writes.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields = new ArrayList<String>(6);
        fields.add("payId");
        fields.add("redPacketId");
        fields.add("uid");
        fields.add("money");
        fields.add("type");
        fields.add("orgId");
        return fields;
    }

    public long getPayId() {
        return payId_;
    }

    public void setPayId(long value) {
        this.payId_ = value;
    }

    public long getRedPacketId() {
        return redPacketId_;
    }

    public void setRedPacketId(long value) {
        this.redPacketId_ = value;
    }

    public String getUid() {
        return uid_;
    }

    public void setUid(String value) {
        this.uid_ = value;
    }

    public long getMoney() {
        return money_;
    }

    public void setMoney(long value) {
        this.money_ = value;
    }

    public int getType() {
        return type_;
    }

    public void setType(int value) {
        this.type_ = value;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long value) {
        this.orgId_ = value;
    }

    @Override
    public int size() {
        // one byte for the field count, then one type byte before each field
        int _size = 0;
        _size += 1;
        _size += 1;
        _size += MessagePacker.sizeOfLong(payId_);
        _size += 1;
        _size += MessagePacker.sizeOfLong(redPacketId_);
        _size += 1;
        // The string width is measured from uid_ at call time, so uid_ must not change between
        // size() and packData() or the prediction will not match the output.
        _size += MessagePacker.sizeOfString(uid_);
        _size += 1;
        _size += MessagePacker.sizeOfLong(money_);
        _size += 1;
        _size += MessagePacker.sizeOfInt(type_);
        _size += 1;
        _size += MessagePacker.sizeOfLong(orgId_);
        return _size;
    }

    @Override
    public void packData(MessagePacker buf) {
        // Field order here must match unpackData(); swapping two of the long fields would still
        // pass the type checks but load values into the wrong fields.
        buf.packByte((byte)6);

        buf.packByte((byte)2);
        buf.packLong(payId_);

        buf.packByte((byte)2);
        buf.packLong(redPacketId_);

        buf.packByte((byte)3);
        buf.packString(uid_);

        buf.packByte((byte)2);
        buf.packLong(money_);

        buf.packByte((byte)2);
        buf.packInt(type_);

        buf.packByte((byte)2);
        buf.packLong(orgId_);
    }
    @Override
    @SuppressWarnings("all")
    public void unpackData(MessagePacker buf) throws PackException {
        byte _num = (byte)buf.unpackByte();

        int _end = 6;
        // Fewer than six fields throws code 3 before any assignment; exactly six reads every field
        // and skips nothing.
        if(_num < _end) {
              throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        payId_ = buf.unpackLong();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        redPacketId_ = buf.unpackLong();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = buf.unpackString();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        money_ = buf.unpackLong();

        // type_ is an int but is checked against type byte 2 like the longs, then read with
        // unpackInt to mirror packInt in packData().
        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = buf.unpackInt();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = buf.unpackLong();


        // A count of 8 reads six fields and skips two, so records with extra trailing fields still
        // decode.
        for(int _i = 6; _i < _num; _i++) {
            buf.skipField();
        }
    }
}
