/*
 * Holds a valid range and a list of Coordinate entries and moves them through MessagePacker as two
 * tagged fields. size() must stay in step with packData, including the case where packData writes
 * a single zero byte for a null list. unpackData bounds the element count before allocating and
 * skips any fields past the second.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SignSettingAddr implements Packable {
  protected int validRange_;
  protected ArrayList<Coordinate> addrList_;

  public static ArrayList<String> names() {
    ArrayList<String> fields = new ArrayList<String>(2);
    fields.add("validRange");
    fields.add("addrList");
    return fields;
  }

  public SignSettingAddr() {

  }

  public int getValidRange() {
    return validRange_;
  }

  public void setValidRange(int v) {
    validRange_ = v;
  }

  public ArrayList<Coordinate> getAddrList() {
    return addrList_;
  }

  public void setAddrList(ArrayList<Coordinate> v) {
    addrList_ = v;
  }

  @Override
  public int size() {
    int size = 0;

    // One count byte plus the tag before validRange.
    size += 2;

    size += MessagePacker.sizeOfInt(validRange_);

    // list type tag and element type tag
    size += 2;
    // A null list costs one byte, the zero that packData writes in place of a count; a non-null
    // list costs its count plus each element's own size.
    if (addrList_ == null) {
      size++;
    } else {

      size += MessagePacker.sizeOfInt(addrList_.size());

      for (int i = 0; i < addrList_.size(); i++)
        size += addrList_.get(i).size();
    }

    return size;
  }

  @Override
  public void packData(MessagePacker p) {
    byte n = 0;

    n = 2;

    p.putByte(n);


    p.putByte((byte) 2);

    p.putInt(validRange_);


    p.putByte((byte) 4);

    p.putByte((byte) 6);
    if (addrList_ == null) {
      p.putByte((byte) 0);
      return;
    }

    p.putInt(addrList_.size());

    for (int i = 0; i < addrList_.size(); i++)
      addrList_.get(i).packData(p);

  }

  @Override
  public void unpackData(MessagePacker p) throws PackException {

    byte eSignSettingAddr = 2;
    int len = 0;
    byte n = p.getByte();

    if (n < 2)
      throw new PackException(3, "PACK_LENGTH_ERROR");

    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    validRange_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 4))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    len = p.getInt();

    // Counts above 10485760 or below zero are rejected before the list is allocated.
    if (len > 10485760 || len < 0)
      throw new PackException(3, "PACK_LENGTH_ERROR");

    // With a count of zero the list is not replaced, so a fresh object keeps null and a reused one
    // keeps its earlier contents.
    if (len > 0)
      addrList_ = new ArrayList<Coordinate>(len);

    for (int i = 0; i < len; i++) {
      Coordinate v = new Coordinate();
      v.unpackData(p);
      addrList_.add(v);
    }

    /*skip unknown field*/
    for (byte i = eSignSettingAddr; i < n; i++)
      p.skipField();


  }
}
