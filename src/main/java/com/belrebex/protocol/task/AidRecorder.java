/*
 * Holds a read flag, a deleted flag and an optional orgId_, packed as a count byte followed by
 * tagged fields. The two booleans are always written, while orgId_ is written only when nonzero,
 * and size mirrors that choice. unpackData requires both booleans and skips any unknown trailing
 * fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AidRecorder implements Packable {
public AidRecorder() {
}
public static ArrayList<String> names() {
  ArrayList<String> names = new ArrayList<String>(3);
  names.add("has_read");
  names.add("is_deleted");
  names.add("org_id");
  return names;
}
public boolean getHasRead() {return this.hasRead_;}
public void setHasRead(boolean hasRead) {this.hasRead_ = hasRead;}
public boolean getIsDeleted() {return this.isDeleted_;}
public void setIsDeleted(boolean isDeleted) {this.isDeleted_ = isDeleted;}
public long getOrgId() {return this.orgId_;}
public void setOrgId(long orgId) {this.orgId_ = orgId;}
@Override
public int size() {
  // The count is 3 when orgId_ is set and 2 otherwise. Count byte plus two tagged booleans makes 5
  // bytes, and the long adds its tag byte and its encoded length.
  byte nums = ((orgId_ != 0 ? (byte)3 : (byte)2));
  switch (nums) {
  case 2: return 5;
  default: return 6 + MessagePacker.sizeLong(orgId_);
  }
}
@Override
public void packData(MessagePacker __packer) {
  byte nums = ((orgId_ != 0 ? (byte)3 : (byte)2));
  __packer.putByte(nums);
  __packer.putByte((byte)1);
  __packer.putBoolean(hasRead_);
  __packer.putByte((byte)1);
  __packer.putBoolean(isDeleted_);
  switch (nums) {
  case 2: return;
  default: break;
  }
  __packer.putByte((byte)2);
  __packer.putLong(orgId_);
}
@Override
public void unpackData(MessagePacker __packer) throws PackException {
  byte nums = (byte)__packer.getByte();
  // Fewer than two fields is a length error, since both booleans are mandatory.
  if (nums < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  hasRead_ = __packer.getBoolean();
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  isDeleted_ = __packer.getBoolean();
  // When the sender omitted orgId_, the current value stays, which is 0 on a fresh object.
  if (nums < 3) return;
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  orgId_ = __packer.getLong();
  // skip fields added by newer versions
  for (int i=3; i<nums; i++) {__packer.skipField();}
}
protected boolean hasRead_;
protected boolean isDeleted_;
protected long orgId_ = 0L;
}
