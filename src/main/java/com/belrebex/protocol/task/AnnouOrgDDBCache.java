/*
 * Caches the organization records of announcements as one map from a long key to an
 * AidOrgRecorder, packed as a single field. Entries are written in TreeMap key order, each as the
 * long key followed by the nested record's own packData output, and size sums the nested sizes to
 * match. unpackData always replaces the map with a new TreeMap, even when there are zero entries.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AnnouOrgDDBCache implements Packable {
public AnnouOrgDDBCache() {
}
public static ArrayList<String> names() {
  ArrayList<String> names = new ArrayList<String>(1);
  names.add("annou_org_recorder");
  return names;
}
public TreeMap<Long, AidOrgRecorder> getAnnouOrgRecorder() {return this.annouOrgRecorder_;}
public void setAnnouOrgRecorder(TreeMap<Long, AidOrgRecorder> annouOrgRecorder) {this.annouOrgRecorder_ = annouOrgRecorder;}
@Override
public int size() {
  // Count byte, map tag byte, and the two tag bytes for the key and value types.
  int length = 1 + 2 + 1;
  // A null map is written as a single zero byte in place of an entry count.
  length += (annouOrgRecorder_ == null ? 1 : MessagePacker.sizeInt(annouOrgRecorder_.size()));
  if (annouOrgRecorder_ != null) {
    for (Map.Entry<Long, AidOrgRecorder> item:annouOrgRecorder_.entrySet()){length += MessagePacker.sizeLong(item.getKey()); length += item.getValue().size();}
  }
  return(length);
}
@Override
public void packData(MessagePacker __packer) {
  byte nums = (byte)1;
  __packer.putByte(nums);
  __packer.putByte((byte)5);
  __packer.putByte((byte)2);
  __packer.putByte((byte)6);
  if (annouOrgRecorder_ == null) {
    __packer.putByte((byte)0);
  } else {
    __packer.putInt(annouOrgRecorder_.size());
    for (Map.Entry<Long, AidOrgRecorder> item:annouOrgRecorder_.entrySet()){__packer.putLong(item.getKey()); item.getValue().packData(__packer);}
  }
}
@Override
public void unpackData(MessagePacker __packer) throws PackException {
  byte nums = (byte)__packer.getByte();
  if (nums < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int len = __packer.getInt();
  // Entry counts below 0 or above 10485760 are rejected before any entry is read.
  if (len > 10485760 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
  annouOrgRecorder_ = new TreeMap<Long, AidOrgRecorder>();
  for (int __i=0;__i < len; __i++) {
    Long key;
    // Each nested record consumes its own count and fields from the stream. On a duplicate key,
    // put keeps the later record.
    key = new Long(__packer.getLong());
    AidOrgRecorder item;
    item = new AidOrgRecorder();
    item.unpackData(__packer);
    annouOrgRecorder_.put(key, item);
  }
  // skip fields added by newer versions
  for (int i=1; i<nums; i++) {__packer.skipField();}
}
protected TreeMap<Long, AidOrgRecorder> annouOrgRecorder_;
}
