/*
 * Serializes a point with an address for the MessagePacker wire format, writing fields in the
 * order x, y, address and dropping trailing fields that still hold their defaults. size predicts
 * the byte count that packData writes, so both must arrive at the same field count. unpackData
 * reads back whatever prefix of the fields was sent.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class LocationInfo implements Packable {
    protected double x_;
    protected double y_;
    protected String address_;

    public LocationInfo() {
        this.x_ = 0d;
        this.y_ = 0d;
        this.address_ = "";
    }

    /**
     * Returns the field names in wire order, matching the order in which packData writes them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("x");
        names.add("y");
        names.add("address");
        return names;
    }

    /**
     * 获取 x
     */
    public double getX() {
        return x_;
    }

    /**
     * 设置 x
     */
    public void setX(double x_) {
        this.x_ = x_;
    }

    /**
     * 获取 y
     */
    public double getY() {
        return y_;
    }

    /**
     * 设置 y
     */
    public void setY(double y_) {
        this.y_ = y_;
    }

    /**
     * 获取 address
     */
    public String getAddress() {
        return address_;
    }

    /**
     * 设置 address
     */
    public void setAddress(String address_) {
        this.address_ = address_;
    }

    @Override
    public int size() {
        // The field count is the position of the last non-default field. With x=1.5, y=0 and
        // address "" it is 1; with x=0 and y=2 it is 2, and x is still written even though it is
        // zero.
        byte fieldCount = 0;
        if (!"".equals(address_)
                || y_ != 0d
                || x_ != 0d
        ) {
            fieldCount = 3;
            if (!"".equals(address_)) {
                fieldCount = 3;
            } else if (y_ != 0d) {
                fieldCount = 2;
            } else if (x_ != 0d) {
                fieldCount = 1;
            }
        }
        if (fieldCount == 0) {
            // An all-default location takes one byte, the field count itself.
            return 1;
        }
        // The first two bytes are the field count and x's type tag; each later field adds one
        // type-tag byte plus its value.
        int totalSize = 2 + MessagePacker.sizeDouble(x_);
        if (fieldCount == 1) {
            return totalSize;
        }
        totalSize += 1 + MessagePacker.sizeDouble(y_);
        if (fieldCount == 2) {
            return totalSize;
        }
        totalSize += 1 + MessagePacker.sizeString(address_);
        return totalSize;
    }

    @Override
    public void packData(MessagePacker packer) {
        // This must reach the same count as size, because size reports how many bytes this method
        // writes.
        byte fieldCount = 0;
        if (!"".equals(address_)
                || y_ != 0d
                || x_ != 0d
        ) {
            fieldCount = 3;
            if (!"".equals(address_)) {
                fieldCount = 3;
            } else {
                fieldCount --;
                if (y_ != 0d) {
                    fieldCount = 2;
                } else {
                    fieldCount --;
                    if (x_ != 0d) {
                        fieldCount = 1;
                    } else {
                        fieldCount --;
                    }
                }
            }
        }
        packer.putByte(fieldCount);
        if (fieldCount == 0) {
            return;
        }
        // Type tag 7 precedes each double and tag 3 precedes the string; unpackData checks these
        // same tags.
        packer.putByte((byte)7);
        packer.putDouble(x_);
        if (fieldCount == 1) {
            return;
        }
        packer.putByte((byte)7);
        packer.putDouble(y_);
        if (fieldCount == 2) {
            return;
        }
        packer.putByte((byte)3);
        packer.putString(address_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // A count of zero leaves every field untouched, so a fresh object keeps its constructor
        // defaults.
        int fieldCount = packer.getByte();
        if (fieldCount < 1) {
            return;
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 7)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        x_ = packer.getDouble();
        // A shorter count stops early and leaves y and address at their current values.
        if (fieldCount < 2) {
            return;
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 7)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        y_ = packer.getDouble();
        if (fieldCount < 3) {
            return;
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        address_ = packer.getString();
        // Any fields beyond the three known ones are skipped, so the reader ends at the end of
        // this record.
        for (int i = 3; i < fieldCount; i ++)
            packer.skipField();
    }
}
