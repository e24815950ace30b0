/*
 * Wraps an int type and an opaque byte array as a two-field MessagePacker struct, with tag 2
 * before the int and tag 8 before the bytes. The getter and setter pass the array by reference, so
 * later changes to it show up in what packData writes.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SortedSignRecord implements Packable {
  protected int type_;
  protected byte[] record_;

  public static ArrayList<String> names() {
    ArrayList<String> fields = new ArrayList<String>(2);
    fields.add("type");
    fields.add("record");
    return fields;
  }

  public SortedSignRecord() {

  }

  public int getType() {
    return type_;
  }

  public void setType(int v) {
    type_ = v;
  }

  public byte[] getRecord() {
    return record_;
  }

  public void setRecord(byte[] v) {
    record_ = v;
  }

  @Override
  public int size() {
    int size = 0;

    // One count byte and the tag before type; the 1 below is the tag before the bytes.
    size += 2;

    size += MessagePacker.sizeOfInt(type_);

    size += 1;

    size += MessagePacker.sizeOfBytes(record_);

    return size;
  }

  @Override
  public void packData(MessagePacker p) {
    byte n = 0;

    n = 2;

    p.putByte(n);


    p.putByte((byte) 2);

    p.putInt(type_);


    p.putByte((byte) 8);

    p.putBytes(record_);

  }

  @Override
  public void unpackData(MessagePacker p) throws PackException {

    byte eSortedSignRecord = 2;
    byte n = p.getByte();

    // Counts under 2 are rejected; fields beyond the second are skipped after record_ is read.
    if (n < 2)
      throw new PackException(3, "PACK_LENGTH_ERROR");

    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    type_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 8))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    record_ = p.getBytes();


    /*skip unknown field*/
    for (byte i = eSortedSignRecord; i < n; i++)
      p.skipField();


  }
}
