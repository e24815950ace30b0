/*
 * Packs and unpacks a four-field record whose last long, ungetMoney_, is optional on the wire.
 * size() and packData() both pick a field count of 3 when that value is 0 and 4 otherwise, and
 * leave out its type byte and body in the 3 case. unpackData() needs at least three fields, reads
 * the fourth only when the count includes it, and skips anything beyond. size() and packData()
 * must decide the count the same way or the predicted length will differ from the output.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class DupRedPacketInfo implements Packable {
    protected long redPacketId_;
    protected String createUid_;
    protected long orgId_;
    /**
     * Starts at 0, the value that leaves the field off the wire.
     */
    protected long ungetMoney_ = 0L;
    
    public DupRedPacketInfo() {
    }
    
    public static ArrayList<String> names() {
        ArrayList<String> fields = new ArrayList<String>(4);
        fields.add("redPacketId");
        fields.add("createUid");
        fields.add("orgId");
        fields.add("ungetMoney");
        return fields;
    }

    public long getRedPacketId() {
        return redPacketId_;
    }

    public void setRedPacketId(long value) {
        this.redPacketId_ = value;
    }

    public String getCreateUid() {
        return createUid_;
    }

    public void setCreateUid(String value) {
        this.createUid_ = value;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long value) {
        this.orgId_ = value;
    }

    public long getUngetMoney() {
        return ungetMoney_;
    }

    public void setUngetMoney(long value) {
        this.ungetMoney_ = value;
    }

    @Override
    public int size() {
        // the optional ungetMoney field is only sent when it is non-zero
        byte _num = ungetMoney_ == 0L ? (byte)3 : (byte)4;
        int _size = 0;
        _size += 1;
        _size += 1;
        _size += MessagePacker.sizeOfLong(redPacketId_);
        _size += 1;
        _size += MessagePacker.sizeOfString(createUid_);
        _size += 1;
        _size += MessagePacker.sizeOfLong(orgId_);

        // With a count of 3 the size ends here: one count byte, three type bytes and three values.
        if(_num == 3) {
            return _size;
        }
        _size += 1;
        _size += MessagePacker.sizeOfLong(ungetMoney_);
        return _size;
    }

    @Override
    public void packData(MessagePacker buf) {
        byte _num = 4;
        if (ungetMoney_ == 0L) {
            _num = (byte)3;
        }

        buf.packByte(_num);

        buf.packByte((byte)2);
        buf.packLong(redPacketId_);

        buf.packByte((byte)3);
        buf.packString(createUid_);

        buf.packByte((byte)2);
        buf.packLong(orgId_);

        // Returning here keeps the output in step with the count byte already written.
        if(_num == 3) return;

        buf.packByte((byte)2);
        buf.packLong(ungetMoney_);
    }
    @Override
    @SuppressWarnings("all")
    public void unpackData(MessagePacker buf) throws PackException {
        byte _num = (byte)buf.unpackByte();

        int _end = 3;
        if(_num < _end) {
              throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        redPacketId_ = buf.unpackLong();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        createUid_ = buf.unpackString();

        if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = buf.unpackLong();

        // _i starts at 4 so skipping begins after the optional field; with a count of 3 or 4 the
        // loop below does not run.
        int _i = 4;
        // When only three fields arrive, ungetMoney_ is not assigned and keeps its previous value,
        // which is 0 on a new object.
        if(_num >= 4) {
            if(!MessagePacker.matchType(buf.unpackFieldType().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            ungetMoney_ = buf.unpackLong();
        }

        for(; _i < _num; _i++) {
            buf.skipField();
        }
    }
}
