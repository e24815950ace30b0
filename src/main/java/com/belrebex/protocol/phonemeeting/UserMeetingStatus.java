/*
 * Holds one user's meeting status (mobile, role, connection status, forbidden flag, uid) and
 * converts it to and from the packer's tagged binary form. size() must agree with packData() so a
 * caller can allocate the exact buffer before packing, and both use the same test to decide
 * whether uid is written. unpackData() reads the fields in the same fixed order, needs at least
 * four, and skips any fields after the fifth.
 */
package com.belrebex.protocol.phonemeeting;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

//用户状态信息
public class UserMeetingStatus implements Packable {
  /**
   * Returns the field names in the same order packData writes them, building a new list on each
   * call.
   */
  public static ArrayList<String> names() {
    ArrayList<String> ret = new ArrayList<String>(5);
    ret.add("mobile");
    ret.add("role");
    ret.add("connectStatus");
    ret.add("isForbidden");
    ret.add("uid");
    return ret;
  }

  protected String mobile_;
  protected int role_;
  protected int connectStatus_;
  protected boolean isForbidden_;
  /**
   * Starts as the empty string, so packData writes only four fields until a nonempty uid is set.
   */
  protected String uid_ = "";

  public String getMobile() {
    return mobile_;
  }

  public void setMobile(String mobile) {
    this.mobile_ = mobile;
  }

  public int getRole() {
    return role_;
  }

  public void setRole(int role) {
    this.role_ = role;
  }

  public int getConnectStatus() {
    return connectStatus_;
  }

  public void setConnectStatus(int connectStatus) {
    this.connectStatus_ = connectStatus;
  }

  public boolean getIsForbidden() {
    return isForbidden_;
  }

  public void setIsForbidden(boolean isForbidden) {
    this.isForbidden_ = isForbidden;
  }

  public String getUid() {
    return uid_;
  }

  public void setUid(String uid) {
    this.uid_ = uid;
  }

  @Override
  public int size() {
    byte fields = 5;
    if ("".equals(uid_)) {
      fields = 4;
    }
    int ret = 0;
    // The 6 fixed bytes are the field-count byte and four tag bytes, plus one byte for the
    // boolean, which has no sizeOf term here.
    ret += 6;
    ret += MessagePacker.sizeOfString(mobile_);
    ret += MessagePacker.sizeOfInt(role_);
    ret += MessagePacker.sizeOfInt(connectStatus_);
    if (fields == 4) {
      return ret;
    }
    // The uid's tag byte is counted only when uid is written, matching the early return in
    // packData.
    ret += 1;
    ret += MessagePacker.sizeOfString(uid_);
    return ret;
  }

  @Override
  public void packData(MessagePacker packer) {
    byte fields = 5;
    if ("".equals(uid_)) {
      fields = 4;
    }
    // The count byte is what tells unpackData whether a fifth field follows.
    packer.putByte(fields);

    packer.putByte((byte)3);
    packer.putString(mobile_);

    packer.putByte((byte)2);
    packer.putInt(role_);

    packer.putByte((byte)2);
    packer.putInt((int)(connectStatus_));

    packer.putByte((byte)1);
    packer.putBoolean(isForbidden_);
    if (fields == 4) {
      return;
    }

    packer.putByte((byte)3);
    packer.putString(uid_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    int length = packer.unpackByte();
    // With fewer than four fields the mandatory members cannot all be filled, so decoding stops
    // with an error.
    if (length < 4) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }

    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    mobile_ = packer.unpackString();

    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    role_ = packer.unpackInt();

    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    connectStatus_ = packer.unpackInt();

    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    isForbidden_ = packer.unpackBoolean();

    // A four-field message leaves uid_ at whatever value it already had instead of resetting it.
    if (length < 5) {
      return;
    }

    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    uid_ = packer.unpackString();

    // skip fields added by newer protocol versions
    for (int i = 5; i < length; i++) {
      packer.skipField();
    }
  }
}
