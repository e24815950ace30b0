/*
 * Holds a friend record of three strings and one boolean, and converts it to and from the packer's
 * binary form. packData writes a count byte of 4 and then each field behind its own tag byte,
 * always in the order uid, mobile, name, sponsor. unpackData reads that same order and checks each
 * tag before reading the value. size predicts how many bytes packData will produce, so the three
 * methods must change together.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class FriendInfo implements Packable {

  /**
   * Lists the field names in the same order packData writes them.
   */
  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(4);
    list.add("uid");
    list.add("mobile");
    list.add("name");
    list.add("sponsor");
    return list;
  }

  protected String uid_;

  public String getUid() {
    return uid_;
  }

  public void setUid(String uid_) {
    this.uid_ = uid_;
  }

  protected String mobile_;

  public String getMobile() {
    return mobile_;
  }

  public void setMobile(String mobile_) {
    this.mobile_ = mobile_;
  }

  protected String name_;

  public String getName() {
    return name_;
  }

  public void setName(String name_) {
    this.name_ = name_;
  }

  protected boolean sponsor_;

  public boolean getSponsor() {
    return sponsor_;
  }

  public void setSponsor(boolean sponsor_) {
    this.sponsor_ = sponsor_;
  }

  public FriendInfo() {
  }


  @Override
  public int size() {
    // field count, four type tags and the boolean value
    int size = 6 + MessagePacker.sizeString(uid_);
    size += MessagePacker.sizeString(mobile_);
    size += MessagePacker.sizeString(name_);
    return size;
  }

  @Override
  public void packData(MessagePacker packer) {
    packer.putByte((byte) 4);
    packer.putByte((byte) 3);
    packer.putString(uid_);
    packer.putByte((byte) 3);
    packer.putString(mobile_);
    packer.putByte((byte) 3);
    packer.putString(name_);
    packer.putByte((byte) 1);
    packer.putBoolean(sponsor_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // The count byte says how many fields follow. Fewer than four is rejected. More than four is
    // accepted, and the extra fields are skipped after the known ones.
    byte len = packer.getByte();
    if (len < 4) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    // Each tag is checked with matchType before its value is read, so a differing layout fails
    // with PackException instead of misreading the bytes.
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    uid_ = packer.getString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    mobile_ = packer.getString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    name_ = packer.getString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    sponsor_ = packer.getBoolean();
    // Skips any trailing fields past the known four; for example, a count of 6 skips two fields.
    for (int i = 4; i < len; ++i) {
      packer.skipField();
    }
  }
}
