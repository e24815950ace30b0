/*
 * Holds one organization-level record of five fields and serializes it as a count byte followed by
 * tagged fields in a fixed order. size and packData work out the same count by dropping trailing
 * fields that are still at their defaults, so the two must agree byte for byte. unpackData reads
 * only as many fields as the incoming count says and leaves the rest at their current values. It
 * then skips any fields beyond the five it knows.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.HashSet;

public class AidOrgRecorder implements Packable {
public AidOrgRecorder() {
}
/**
 * Wire field names, in the same order the fields are packed.
 */
public static ArrayList<String> names() {
  ArrayList<String> names = new ArrayList<String>(5);
  names.add("available");
  names.add("isForAll");
  names.add("whiteUids");
  names.add("blackUids");
  names.add("create_ms");
  return names;
}
public boolean getAvailable() {return this.available_;}
public void setAvailable(boolean available) {this.available_ = available;}
public boolean getIsForAll() {return this.isForAll_;}
public void setIsForAll(boolean isForAll) {this.isForAll_ = isForAll;}
public HashSet<String> getWhiteUids() {return this.whiteUids_;}
public void setWhiteUids(HashSet<String> whiteUids) {this.whiteUids_ = whiteUids;}
public HashSet<String> getBlackUids() {return this.blackUids_;}
public void setBlackUids(HashSet<String> blackUids) {this.blackUids_ = blackUids;}
public long getCreateMs() {return this.createMs_;}
public void setCreateMs(long createMs) {this.createMs_ = createMs;}
@Override
public int size() {
  // trailing fields still at their defaults are left out
  byte nums = ((createMs_ != 0 ? (byte)5 : (byte)4));
  // Trimming continues only while every later field is at its default. With createMs_ 0, both sets
  // null and isForAll_ true, the count falls 4, 3, 2, 1. A non-null blackUids_ stops it at 4 even
  // when whiteUids_ is null.
  if (nums == 4) {nums -= ((blackUids_ == null ? (byte)1 : (byte)0));}
  if (nums == 3) {nums -= ((whiteUids_ == null ? (byte)1 : (byte)0));}
  if (nums == 2) {nums -= ((isForAll_ ? (byte)1 : (byte)0));}
  switch (nums) {
  // One field costs 3 bytes: count byte, tag byte and the boolean. Two fields cost 5.
  case 1: return 3;
  case 2: return 5;
  default: break;
  }
  // The base of 5 covers the count and the two tagged booleans, and whiteUids adds two tag bytes
  // to make 7. A null set adds one zero byte, giving 8. Otherwise the encoded element count and
  // every string are added.
  int length = (whiteUids_ == null ? 8 : (7 + MessagePacker.sizeInt(whiteUids_.size())));
  if (whiteUids_ != null) {
    for (String item:whiteUids_){length += MessagePacker.sizeString(item);}
  }
  switch (nums) {
  case 3: return length;
  default: break;
  }
  // Two tag bytes for blackUids, then either its encoded count or the single zero byte written for
  // null.
  length += 2;
  length += (blackUids_ == null ? 1 : MessagePacker.sizeInt(blackUids_.size()));
  if (blackUids_ != null) {
    for (String item:blackUids_){length += MessagePacker.sizeString(item);}
  }
  switch (nums) {
  case 4: return length;
  default: break;
  }
  // Tag byte that precedes createMs_.
  length += 1;
  length += MessagePacker.sizeLong(createMs_);
  return(length);
}
@Override
public void packData(MessagePacker __packer) {
  // trailing fields still at their defaults are left out
  byte nums = ((createMs_ != 0 ? (byte)5 : (byte)4));
  if (nums == 4) {nums -= ((blackUids_ == null ? (byte)1 : (byte)0));}
  if (nums == 3) {nums -= ((whiteUids_ == null ? (byte)1 : (byte)0));}
  if (nums == 2) {nums -= ((isForAll_ ? (byte)1 : (byte)0));}
  // The reader relies on this count to know how many fields follow.
  __packer.putByte(nums);
  __packer.putByte((byte)1);
  __packer.putBoolean(available_);
  switch (nums) {
  case 1: return;
  default: break;
  }
  __packer.putByte((byte)1);
  __packer.putBoolean(isForAll_);
  switch (nums) {
  case 2: return;
  default: break;
  }
  // A set is written as two tag bytes, then the element count and each string. A null set gets a
  // single zero byte in place of the count.
  __packer.putByte((byte)4);
  __packer.putByte((byte)3);
  if (whiteUids_ == null) {
    __packer.putByte((byte)0);
  } else {
    __packer.putInt(whiteUids_.size());
    for (String item:whiteUids_){__packer.putString(item);}
  }
  switch (nums) {
  case 3: return;
  default: break;
  }
  __packer.putByte((byte)4);
  __packer.putByte((byte)3);
  if (blackUids_ == null) {
    __packer.putByte((byte)0);
  } else {
    __packer.putInt(blackUids_.size());
    for (String item:blackUids_){__packer.putString(item);}
  }
  switch (nums) {
  case 4: return;
  default: break;
  }
  __packer.putByte((byte)2);
  __packer.putLong(createMs_);
}
@Override
public void unpackData(MessagePacker __packer) throws PackException {
  // Fields must arrive in declared order. Each one is checked against its expected tag, and a
  // mismatch throws PackException with code 5.
  byte nums = (byte)__packer.getByte();
  if (nums < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  available_ = __packer.getBoolean();
  if (nums < 2) return;
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  isForAll_ = __packer.getBoolean();
  if (nums < 3) return;
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int len = __packer.getInt();
  // Element counts below 0 or above 10485760 are rejected before anything is read into the set.
  if (len > 10485760 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
  // A new set is created only when len is positive. With len 0 the field keeps whatever it held
  // before, for example null on a fresh object.
  if (len>0) whiteUids_ = new HashSet<String>();
  for (int __i=0;__i < len; __i++) {
    String item;
    item = __packer.getString();
    whiteUids_.add(item);
  }
  if (nums < 4) return;
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  len = __packer.getInt();
  if (len > 10485760 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (len>0) blackUids_ = new HashSet<String>();
  for (int __i=0;__i < len; __i++) {
    String item;
    item = __packer.getString();
    blackUids_.add(item);
  }
  if (nums < 5) return;
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  createMs_ = __packer.getLong();
  // skip fields added by newer versions
  for (int i=5; i<nums; i++) {__packer.skipField();}
}
protected boolean available_;
/**
 * isForAll_ defaults to true, which is why the pack trimming treats true, not false, as the value
 * that may be dropped.
 */
protected boolean isForAll_ = true;
protected HashSet<String> whiteUids_;
protected HashSet<String> blackUids_;
/**
 * Any nonzero value forces all five fields to be written.
 */
protected long createMs_ = 0L;
}
