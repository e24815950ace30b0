/*
 * Four-field record, an int code and three strings, that serialises itself with MessagePacker.
 * size() must equal the exact byte count packData writes, and unpackData reads the fields back in
 * the same order, checking each type tag and skipping any extra trailing fields.
 */
package com.belrebex.core.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

public class DataPacket implements Packable {
    protected int code;
    protected String key;
    protected String value;
    protected String extra;

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int size() {
        int totalsize = 0;
        // field count
        totalsize += 1;
        // Each field costs one tag byte plus its encoded size, so the total is 5 + sizeOfInt(code)
        // + sizeOfString of key, value and extra.
        totalsize += 1;
        totalsize += MessagePacker.sizeOfInt(code);
        totalsize += 1;
        totalsize += MessagePacker.sizeOfString(key);
        totalsize += 1;
        totalsize += MessagePacker.sizeOfString(value);
        totalsize += 1;
        totalsize += MessagePacker.sizeOfString(extra);
        return totalsize;
    }

    @Override
    public void packData(MessagePacker messagePacker) {
        // Write order mirrors size(): the field count 4, then tag 2 before the int and tag 3
        // before each string, the same tags unpackData checks.
        messagePacker.writeByte((byte) 4);
        messagePacker.writeByte((byte) 2);
        messagePacker.writeInt(code);
        messagePacker.writeByte((byte) 3);
        messagePacker.writeString(key);
        messagePacker.writeByte((byte) 3);
        messagePacker.writeString(value);
        messagePacker.writeByte((byte) 3);
        messagePacker.writeString(extra);
    }

    @Override
    public void unpackData(MessagePacker messagePacker) throws PackException {
        // index counts only the extra fields skipped at the end.
        int index = 0;
        int listLength = messagePacker.readLength();
        // A shorter list is rejected before any field is read; a longer one is accepted and its
        // surplus skipped below.
        if (listLength < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Any tag mismatch aborts with PACK_TYPEMATCH_ERROR, leaving fields read before it already
        // assigned.
        if (MessagePacker.checkType(messagePacker.peekHeader().type, (byte) 2)) {
            code = messagePacker.readInt();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (MessagePacker.checkType(messagePacker.peekHeader().type, (byte) 3)) {
            key = messagePacker.readString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (MessagePacker.checkType(messagePacker.peekHeader().type, (byte) 3)) {
            value = messagePacker.readString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (MessagePacker.checkType(messagePacker.peekHeader().type, (byte) 3)) {
            extra = messagePacker.readString();
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // skip fields unknown to this version
        while (index < listLength - 4) {
            // With listLength 6 two fields are skipped, so the reader ends past this record.
            messagePacker.skipField();
            index++;
        }
    }
}
