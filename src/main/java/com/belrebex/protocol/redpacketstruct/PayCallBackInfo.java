/*
 * Carries a five-field record, one int followed by four strings, across the MessagePacker wire
 * form. packData() writes a count byte of 5 and then a type byte and value for each field, and
 * size() adds up the same bytes, six fixed ones plus the value widths. unpackData() reads the
 * fields back in the same order, checking each type byte, and skips any fields past the fifth.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class PayCallBackInfo implements Packable {
    protected int type_;
    protected String id_;
    protected String requestId_;
    protected String thirdId_;
    protected String thirdRequestId_;
    
    public PayCallBackInfo() {
    }
    
    /**
     * Names are in wire order, so index i matches the i-th field packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> fields = new ArrayList<String>(5);
        fields.add("type");
        fields.add("id");
        fields.add("requestId");
        fields.add("thirdId");
        fields.add("thirdRequestId");
        return fields;
    }

    public int getType() {
        return type_;
    }

    public void setType(int value) {
        this.type_ = value;
    }

    public String getId() {
        return id_;
    }

    public void setId(String value) {
        this.id_ = value;
    }

    public String getRequestId() {
        return requestId_;
    }

    public void setRequestId(String value) {
        this.requestId_ = value;
    }

    public String getThirdId() {
        return thirdId_;
    }

    public void setThirdId(String value) {
        this.thirdId_ = value;
    }

    public String getThirdRequestId() {
        return thirdRequestId_;
    }

    public void setThirdRequestId(String value) {
        this.thirdRequestId_ = value;
    }

    @Override
    public int size() {
        // one byte for the field count, then one type byte before each field
        int _size = 0;
        _size += 1;
        _size += 1;
        // type_ is counted with sizeOfInt to match the packInt call in packData().
        _size += MessagePacker.sizeOfInt(type_);
        _size += 1;
        _size += MessagePacker.sizeOfString(id_);
        _size += 1;
        _size += MessagePacker.sizeOfString(requestId_);
        _size += 1;
        _size += MessagePacker.sizeOfString(thirdId_);
        _size += 1;
        _size += MessagePacker.sizeOfString(thirdRequestId_);
        return _size;
    }

    /**
     * Only type_ is numeric; the four strings all carry type byte 3, so reordering them would not
     * be caught by the type checks in unpackData().
     */
    @Override
    public void packData(MessagePacker buf) {
        buf.packByte((byte)5);

        buf.packByte((byte)2);
        buf.packInt(type_);

        buf.packByte((byte)3);
        buf.packString(id_);

        buf.packByte((byte)3);
        buf.packString(requestId_);

        buf.packByte((byte)3);
        buf.packString(thirdId_);

        buf.packByte((byte)3);
        buf.packString(thirdRequestId_);
    }
    @Override
    @SuppressWarnings("all")
    public void unpackData(MessagePacker buf) throws PackException {
        byte _num = (byte)buf.unpackByte();

        int _end = 5;
        // A count below five throws code 3 before any field is read; type mismatches below throw
        // code 5.
        if(_num < _end) {
              throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = buf.unpackInt();

        // Each string field is accepted only with type byte 3; a field already assigned keeps its
        // value if a later check fails.
        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = buf.unpackString();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        requestId_ = buf.unpackString();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        thirdId_ = buf.unpackString();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        thirdRequestId_ = buf.unpackString();


        // Any fields after the fifth are skipped so the buffer ends after this record; a count of
        // 5 skips none and a count of 7 skips two.
        for(int _i = 5; _i < _num; _i++) {
            buf.skipField();
        }
    }
}
