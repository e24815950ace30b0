/*
 * Wraps a single content string that is always packed as count 1, one tag byte and the string.
 * Unpacking requires that field, checks its tag, and skips any fields a newer sender appended.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AnnouContent implements Packable {
public AnnouContent() {
}
public static ArrayList<String> names() {
  ArrayList<String> names = new ArrayList<String>(1);
  names.add("content");
  return names;
}
public String getContent() {return this.content_;}
public void setContent(String content) {this.content_ = content;}
@Override
public int size() {
  // Count byte plus tag byte plus the encoded string. This must match what packData writes
  // exactly.
  return 1 + 1 + MessagePacker.sizeString(content_);
}
@Override
public void packData(MessagePacker __packer) {
  byte nums = (byte)1;
  __packer.putByte(nums);
  __packer.putByte((byte)3);
  __packer.putString(content_);
}
@Override
public void unpackData(MessagePacker __packer) throws PackException {
  byte nums = (byte)__packer.getByte();
  if (nums < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  content_ = __packer.getString();
  // skip fields added by newer versions
  for (int i=1; i<nums; i++) {__packer.skipField();}
}
protected String content_;
}
