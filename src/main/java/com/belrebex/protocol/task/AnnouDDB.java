/*
 * Holds one announcement row: id, org id, creation time string, title, description and annex
 * count. The first four fields are mandatory. description and annexCount come last and are dropped
 * when at their defaults, with size computing the same byte count that packData writes. unpackData
 * needs four fields, reads the optional ones when present, and skips any extras.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AnnouDDB implements Packable {
public AnnouDDB() {
}
public static ArrayList<String> names() {
  ArrayList<String> names = new ArrayList<String>(6);
  names.add("id");
  names.add("org_id");
  names.add("gmt_create");
  names.add("title");
  names.add("description");
  names.add("annex_count");
  return names;
}
public long getId() {return this.id_;}
public void setId(long id) {this.id_ = id;}
public long getOrgId() {return this.orgId_;}
public void setOrgId(long orgId) {this.orgId_ = orgId;}
public String getGmtCreate() {return this.gmtCreate_;}
public void setGmtCreate(String gmtCreate) {this.gmtCreate_ = gmtCreate;}
public String getTitle() {return this.title_;}
public void setTitle(String title) {this.title_ = title;}
public String getDescription() {return this.description_;}
public void setDescription(String description) {this.description_ = description;}
public int getAnnexCount() {return this.annexCount_;}
public void setAnnexCount(int annexCount) {this.annexCount_ = annexCount;}
@Override
public int size() {
  byte nums = ((annexCount_ != 0 ? (byte)6 : (byte)5));
  // description is dropped only when annexCount is also dropped and description equals the empty
  // string. A null description is kept. For example, annexCount 0 and description "" give count 4,
  // and annexCount 3 gives 6 whatever the description.
  if (nums != 6) {nums -= (("".equals(description_) ? (byte)1 : (byte)0));}
  // The 5 covers the count byte plus the four tag bytes of the mandatory fields.
  int length = 5 + MessagePacker.sizeLong(id_) + MessagePacker.sizeLong(orgId_) + MessagePacker.sizeString(gmtCreate_) + MessagePacker.sizeString(title_);
  switch (nums) {
  case 4: return length;
  default: break;
  }
  // Tag byte for description.
  length += 1;
  length += MessagePacker.sizeString(description_);
  switch (nums) {
  case 5: return length;
  default: break;
  }
  length += 1;
  length += MessagePacker.sizeInt(annexCount_);
  return(length);
}
@Override
public void packData(MessagePacker __packer) {
  byte nums = ((annexCount_ != 0 ? (byte)6 : (byte)5));
  if (nums != 6) {nums -= (("".equals(description_) ? (byte)1 : (byte)0));}
  __packer.putByte(nums);
  __packer.putByte((byte)2);
  __packer.putLong(id_);
  __packer.putByte((byte)2);
  __packer.putLong(orgId_);
  __packer.putByte((byte)3);
  __packer.putString(gmtCreate_);
  __packer.putByte((byte)3);
  __packer.putString(title_);
  // Each switch stops writing once the chosen count is reached, matching the early returns in
  // size.
  switch (nums) {
  case 4: return;
  default: break;
  }
  __packer.putByte((byte)3);
  __packer.putString(description_);
  switch (nums) {
  case 5: return;
  default: break;
  }
  __packer.putByte((byte)2);
  __packer.putInt(annexCount_);
}
@Override
public void unpackData(MessagePacker __packer) throws PackException {
  byte nums = (byte)__packer.getByte();
  // Fewer than four fields cannot fill the mandatory ones, so it raises a length error.
  if (nums < 4) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  id_ = __packer.getLong();
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  orgId_ = __packer.getLong();
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  gmtCreate_ = __packer.getString();
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  title_ = __packer.getString();
  // Optional fields that were not sent keep their current values, which are the field defaults on
  // a fresh object.
  if (nums < 5) return;
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  description_ = __packer.getString();
  if (nums < 6) return;
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  annexCount_ = __packer.getInt();
  // skip fields added by newer versions
  for (int i=6; i<nums; i++) {__packer.skipField();}
}
protected long id_;
protected long orgId_;
protected String gmtCreate_;
protected String title_;
/**
 * These defaults are exactly what the pack trimming treats as absent, so changing them changes the
 * bytes written.
 */
protected String description_ = "";
protected int annexCount_ = 0;
}
