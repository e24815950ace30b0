/*
 * Pairs an announcement id with its map of AidOrgRecorder entries keyed by long, and packs both as
 * two mandatory fields. The map layout matches AnnouOrgDDBCache: tag bytes, then the entry count
 * or a zero byte for null, then each key and nested record in ascending key order. size must add
 * up exactly what packData writes, including every nested record's size.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AnnouOrgRecorder implements Packable {
public AnnouOrgRecorder() {
}
public static ArrayList<String> names() {
  ArrayList<String> names = new ArrayList<String>(2);
  names.add("id");
  names.add("annou_org_recorder");
  return names;
}
public long getId() {return this.id_;}
public void setId(long id) {this.id_ = id;}
public TreeMap<Long, AidOrgRecorder> getAnnouOrgRecorder() {return this.annouOrgRecorder_;}
public void setAnnouOrgRecorder(TreeMap<Long, AidOrgRecorder> annouOrgRecorder) {this.annouOrgRecorder_ = annouOrgRecorder;}
@Override
public int size() {
  // Count byte, tag byte plus the id, then the map's tag byte and its two element tag bytes.
  int length = 1 + 1 + MessagePacker.sizeLong(id_) + 2 + 1;
  length += (annouOrgRecorder_ == null ? 1 : MessagePacker.sizeInt(annouOrgRecorder_.size()));
  if (annouOrgRecorder_ != null) {
    for (Map.Entry<Long, AidOrgRecorder> item:annouOrgRecorder_.entrySet()){length += MessagePacker.sizeLong(item.getKey()); length += item.getValue().size();}
  }
  return(length);
}
@Override
public void packData(MessagePacker __packer) {
  byte nums = (byte)2;
  __packer.putByte(nums);
  __packer.putByte((byte)2);
  __packer.putLong(id_);
  __packer.putByte((byte)5);
  __packer.putByte((byte)2);
  __packer.putByte((byte)6);
  // A null map costs one zero byte, matching the 1 counted in size.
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
  // Both fields are required, so a count below 2 is a length error.
  if (nums < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  id_ = __packer.getLong();
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int len = __packer.getInt();
  if (len > 10485760 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
  // The map is always replaced, so an incoming empty map clears any earlier entries rather than
  // keeping them.
  annouOrgRecorder_ = new TreeMap<Long, AidOrgRecorder>();
  for (int __i=0;__i < len; __i++) {
    Long key;
    key = new Long(__packer.getLong());
    AidOrgRecorder item;
    item = new AidOrgRecorder();
    item.unpackData(__packer);
    annouOrgRecorder_.put(key, item);
  }
  // skip fields added by newer versions
  for (int i=2; i<nums; i++) {__packer.skipField();}
}
protected long id_;
protected TreeMap<Long, AidOrgRecorder> annouOrgRecorder_;
}
