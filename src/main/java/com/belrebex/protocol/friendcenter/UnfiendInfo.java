/*
 * Holds a uid and a sponsor flag and packs them as a two-field record. packData writes the count 2
 * and then each value behind its tag. unpackData checks the count and both tags in that same
 * order. size predicts the packed length, so all three must change together.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UnfiendInfo implements Packable {

  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(2);
    list.add("uid");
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

  protected boolean sponsor_;

  public boolean getSponsor() {
    return sponsor_;
  }

  public void setSponsor(boolean sponsor_) {
    this.sponsor_ = sponsor_;
  }

  public UnfiendInfo() {
  }


  @Override
  public int size() {
    // field count, two type tags and the boolean value
    int size = 4 + MessagePacker.sizeString(uid_);
    return size;
  }

  @Override
  public void packData(MessagePacker packer) {
    packer.putByte((byte) 2);
    packer.putByte((byte) 3);
    packer.putString(uid_);
    packer.putByte((byte) 1);
    packer.putBoolean(sponsor_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // A count under two is rejected because both fields are required. A larger count is accepted,
    // and the extra fields are skipped at the end.
    byte len = packer.getByte();
    if (len < 2) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    uid_ = packer.getString();
    // The sponsor tag must match before the boolean is read, or a PackException is thrown and the
    // value is left unchanged.
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 1)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    sponsor_ = packer.getBoolean();
    // Skips fields beyond the two known ones; for example, a count of 4 skips two fields.
    for (int i = 2; i < len; ++i) {
      packer.skipField();
    }
  }
}
