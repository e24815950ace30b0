/*
 * Encodes a user entry of three strings as a count byte followed by tagged string values, and
 * reads it back. Trailing empty strings are left out, so size() and packData() must compute the
 * same count. unpackData() accepts any count, reading at most three fields and skipping the rest.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RedPacketUserInfo implements Packable {
  public RedPacketUserInfo() {
    uid_ = "";
    name_ = "";
    reply_ = "";
  }

  public static ArrayList<String> names() {
    ArrayList<String> keys = new ArrayList(3);
    keys.add("uid");
    keys.add("name");
    keys.add("reply");
    return keys;
  }

  public String getUid() {
    return this.uid_;
  }

  public void setUid(String uid) {
    this.uid_ = uid;
  }

  public String getName() {
    return this.name_;
  }

  public void setName(String name) {
    this.name_ = name;
  }

  public String getReply() {
    return this.reply_;
  }

  public void setReply(String reply) {
    this.reply_ = reply;
  }

  @Override
  public int size() {
    byte maxKey = 3;
    // Trims from the end only. uid_ "u1" with name_ and reply_ empty gives 1. uid_ "" with name_
    // "n" gives 2 and still writes the empty uid_. All three empty gives 0, so the struct is just
    // its count byte.
    if (("").equals(reply_)) {
      maxKey = 2;
      if (("").equals(name_)) {
        maxKey--;
        if (("").equals(uid_)) maxKey--;
      }
    }
    // length byte plus one type byte per written field
    int size = 1 + maxKey * 1;
    if (maxKey == 0) return size;
    size += MessagePacker.sizeOf(uid_);
    if (maxKey == 1) return size;
    size += MessagePacker.sizeOf(name_);
    if (maxKey == 2) return size;
    size += MessagePacker.sizeOf(reply_);

    return size;
  }

  @Override
  public void packData(MessagePacker packer) {
    byte maxKey = 3;
    if (("").equals(reply_)) {
      maxKey = 2;
      if (("").equals(name_)) {
        maxKey--;
        if (("").equals(uid_)) maxKey--;
      }
    }
    // Every written field uses tag 3, which unpackData requires for each of the three.
    packer.writeByte(maxKey);
    if (maxKey == 0) return;
    packer.writeByte((byte) 3);
    packer.writeString(uid_);
    if (maxKey == 1) return;
    packer.writeByte((byte) 3);
    packer.writeString(name_);
    if (maxKey == 2) return;
    packer.writeByte((byte) 3);
    packer.writeString(reply_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // A zero count reads nothing, and fields beyond a short count keep their current values, the
    // constructor's empty strings on a fresh instance.
    byte maxKey = packer.fieldCount();
    if (maxKey < 1) {
      return;
    }
    byte type;
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    uid_ = packer.readString();

    if (maxKey < 2) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    name_ = packer.readString();

    if (maxKey < 3) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    reply_ = packer.readString();

    // skip fields beyond the known ones
    for (int i = 3; i < maxKey; i++) {
      packer.skipField();
    }
  }

  protected String uid_;
  protected String name_;
  protected String reply_;
}
