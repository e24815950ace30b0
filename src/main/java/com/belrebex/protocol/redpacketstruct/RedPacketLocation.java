/*
 * Encodes a location of two doubles, two strings and an int range as a count byte followed by
 * tagged values, and decodes it back. Fields are left off from the end while they hold zero or
 * empty values, so an all-default location packs as the single count byte 0. size() and packData()
 * compute the same count, and unpackData() reads only as many fields as the count gives, skipping
 * any beyond five.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RedPacketLocation implements Packable {
  /**
   * These defaults are the exact values the trimming tests look for, so a new instance encodes as
   * count 0.
   */
  public RedPacketLocation() {
    longitude_ = 0;
    latitude_ = 0;
    address_ = "";
    poi_ = "";
    range_ = 0;
  }

  public static ArrayList<String> names() {
    ArrayList<String> keys = new ArrayList(5);
    keys.add("longitude");
    keys.add("latitude");
    keys.add("address");
    keys.add("poi");
    keys.add("range");
    return keys;
  }

  public double getLongitude() {
    return this.longitude_;
  }

  public void setLongitude(double longitude) {
    this.longitude_ = longitude;
  }

  public double getLatitude() {
    return this.latitude_;
  }

  public void setLatitude(double latitude) {
    this.latitude_ = latitude;
  }

  public String getAddress() {
    return this.address_;
  }

  public void setAddress(String address) {
    this.address_ = address;
  }

  public String getPoi() {
    return this.poi_;
  }

  public void setPoi(String poi) {
    this.poi_ = poi;
  }

  public int getRange() {
    return this.range_;
  }

  public void setRange(int range) {
    this.range_ = range;
  }

  @Override
  public int size() {
    byte maxKey = 5;
    // Drops trailing defaults one at a time and stops at the first non-default field from the end.
    // Example: longitude_ 1.5 with everything else at default gives 1. latitude_ 2.0 with
    // longitude_ 0 gives 2, so longitude_ is still written as 0. The == test also treats -0.0 as
    // zero.
    if (range_ == 0) {
      maxKey = 4;
      if (("").equals(poi_)) {
        maxKey--;
        if (("").equals(address_)) {
          maxKey--;
          if (latitude_ == 0) {
            maxKey--;
            if (longitude_ == 0) maxKey--;
          }
        }
      }
    }
    // length byte plus one type byte per written field
    int size = 1 + maxKey * 1;
    // Each early return matches one in packData, so the size covers exactly the fields written.
    if (maxKey == 0) return size;
    size += MessagePacker.sizeOf(longitude_);
    if (maxKey == 1) return size;
    size += MessagePacker.sizeOf(latitude_);
    if (maxKey == 2) return size;
    size += MessagePacker.sizeOf(address_);
    if (maxKey == 3) return size;
    size += MessagePacker.sizeOf(poi_);
    if (maxKey == 4) return size;
    size += MessagePacker.sizeOf(range_);

    return size;
  }

  @Override
  public void packData(MessagePacker packer) {
    byte maxKey = 5;
    if (range_ == 0) {
      maxKey = 4;
      if (("").equals(poi_)) {
        maxKey--;
        if (("").equals(address_)) {
          maxKey--;
          if (latitude_ == 0) {
            maxKey--;
            if (longitude_ == 0) maxKey--;
          }
        }
      }
    }
    packer.writeByte(maxKey);
    if (maxKey == 0) return;
    // Doubles carry tag 7, strings 3 and the int range 2, the same tags unpackData checks.
    packer.writeByte((byte) 7);
    packer.writeDouble(longitude_);
    if (maxKey == 1) return;
    packer.writeByte((byte) 7);
    packer.writeDouble(latitude_);
    if (maxKey == 2) return;
    packer.writeByte((byte) 3);
    packer.writeString(address_);
    if (maxKey == 3) return;
    packer.writeByte((byte) 3);
    packer.writeString(poi_);
    if (maxKey == 4) return;
    packer.writeByte((byte) 2);
    packer.writeInt(range_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // A zero count returns without touching any field, and fields beyond a short count keep their
    // current values rather than being reset.
    byte maxKey = packer.fieldCount();
    if (maxKey < 1) {
      return;
    }
    byte type;
    type = packer.readHeader().type;
    // A wrong tag throws code 5 after any earlier fields have already been overwritten.
    if (!MessagePacker.checkType(type, (byte) 7)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    longitude_ = packer.readDouble();

    if (maxKey < 2) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 7)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    latitude_ = packer.readDouble();

    if (maxKey < 3) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    address_ = packer.readString();

    if (maxKey < 4) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    poi_ = packer.readString();

    if (maxKey < 5) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    range_ = packer.readInt();

    // skip fields beyond the known ones
    for (int i = 5; i < maxKey; i++) {
      packer.skipField();
    }
  }

  protected double longitude_;
  protected double latitude_;
  protected String address_;
  protected String poi_;
  protected int range_;
}
