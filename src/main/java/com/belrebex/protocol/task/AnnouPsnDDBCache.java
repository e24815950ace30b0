/*
 * Caches per-person announcement state as a map from a long key to an AidRecorder, packed as one
 * field. Entries go out in ascending key order, each as the key followed by the nested record's
 * packData bytes. size sums sizeLong of each key and each record's size so it matches those bytes.
 * Unpacking builds a new TreeMap and lets each AidRecorder read its own fields.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AnnouPsnDDBCache implements Packable {
public AnnouPsnDDBCache() {
}
public static ArrayList<String> names() {
  ArrayList<String> names = new ArrayList<String>(1);
  names.add("annou_psn_recorder");
  return names;
}
public TreeMap<Long, AidRecorder> getAnnouPsnRecorder() {return this.annouPsnRecorder_;}
public void setAnnouPsnRecorder(TreeMap<Long, AidRecorder> annouPsnRecorder) {this.annouPsnRecorder_ = annouPsnRecorder;}
@Override
public int size() {
  // Fixed 4 bytes: the count byte, the map tag byte and the key and value tag bytes.
  int length = 1 + 2 + 1;
  // A null map is written as one zero byte in place of the entry count.
  length += (annouPsnRecorder_ == null ? 1 : MessagePacker.sizeInt(annouPsnRecorder_.size()));
  if (annouPsnRecorder_ != null) {
    for (Map.Entry<Long, AidRecorder> item:annouPsnRecorder_.entrySet()){length += MessagePacker.sizeLong(item.getKey()); length += item.getValue().size();}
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
  if (annouPsnRecorder_ == null) {
    __packer.putByte((byte)0);
  } else {
    __packer.putInt(annouPsnRecorder_.size());
    for (Map.Entry<Long, AidRecorder> item:annouPsnRecorder_.entrySet()){__packer.putLong(item.getKey()); item.getValue().packData(__packer);}
  }
}
@Override
public void unpackData(MessagePacker __packer) throws PackException {
  byte nums = (byte)__packer.getByte();
  if (nums < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
  if (!MessagePacker.matchType(__packer.getFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
  int len = __packer.getInt();
  // Entry counts below 0 or above 10485760 are rejected before reading any entry.
  if (len > 10485760 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
  annouPsnRecorder_ = new TreeMap<Long, AidRecorder>();
  for (int __i=0;__i < len; __i++) {
    Long key;
    key = new Long(__packer.getLong());
    AidRecorder item;
    item = new AidRecorder();
    item.unpackData(__packer);
    // put overwrites on a duplicate key, so only the last record read for that key remains.
    annouPsnRecorder_.put(key, item);
  }
  // skip fields added by newer versions
  for (int i=1; i<nums; i++) {__packer.skipField();}
}
protected TreeMap<Long, AidRecorder> annouPsnRecorder_;
}
