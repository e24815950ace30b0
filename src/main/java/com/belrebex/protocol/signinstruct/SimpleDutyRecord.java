/*
 * Carries a compact duty record (update flag, duty index, status, duty type and a duty time
 * string) and encodes it as five tagged MessagePacker fields. size(), packData and unpackData walk
 * the fields in the same order, boolean first and string last. A change to one field must be made
 * in all three and in names(). unpackData accepts messages with more than five fields by skipping
 * the extras.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SimpleDutyRecord implements Packable {
  protected boolean isUpdateSign_;
  protected int dutyIndex_;
  protected int status_;
  protected int dutyType_;
  protected String dutyTime_;

  public static ArrayList<String> names() {
    ArrayList<String> fields = new ArrayList<String>(5);
    fields.add("isUpdateSign");
    fields.add("dutyIndex");
    fields.add("status");
    fields.add("dutyType");
    fields.add("dutyTime");
    return fields;
  }

  public SimpleDutyRecord() {

  }

  public boolean getIsUpdateSign() {
    return isUpdateSign_;
  }

  public void setIsUpdateSign(boolean v) {
    isUpdateSign_ = v;
  }

  public int getDutyIndex() {
    return dutyIndex_;
  }

  public void setDutyIndex(int v) {
    dutyIndex_ = v;
  }

  public int getStatus() {
    return status_;
  }

  public void setStatus(int v) {
    status_ = v;
  }

  public int getDutyType() {
    return dutyType_;
  }

  public void setDutyType(int v) {
    dutyType_ = v;
  }

  public String getDutyTime() {
    return dutyTime_;
  }

  public void setDutyTime(String v) {
    dutyTime_ = v;
  }

  @Override
  public int size() {
    int size = 0;

    // The constants 5, 1 and 1 add up to 7 fixed bytes: one count byte, five tag bytes, and one
    // byte for the boolean, which has no sizeOf call.
    size += 5;

    size += MessagePacker.sizeOfInt(dutyIndex_);

    size += 1;

    size += MessagePacker.sizeOfInt(status_);

    size += 1;

    size += MessagePacker.sizeOfInt(dutyType_);

    size += MessagePacker.sizeOfString(dutyTime_);

    return size;
  }

  @Override
  public void packData(MessagePacker p) {
    byte n = 0;

    n = 5;

    p.putByte(n);


    p.putByte((byte) 1);

    p.putBoolean(isUpdateSign_);


    p.putByte((byte) 2);

    p.putInt(dutyIndex_);


    p.putByte((byte) 2);

    p.putInt(status_);


    p.putByte((byte) 2);

    p.putInt(dutyType_);


    p.putByte((byte) 3);

    p.putString(dutyTime_);

  }

  @Override
  public void unpackData(MessagePacker p) throws PackException {

    // Known field count; the trailing loop skips n - 5 fields, so a count of 7 skips two.
    byte eSimpleDutyRecord = 5;
    byte n = p.getByte();

    // A count under 5 fails before any field is read, leaving the current values untouched.
    if (n < 5)
      throw new PackException(3, "PACK_LENGTH_ERROR");

    // The first field must carry tag 1, which packData writes before the boolean.
    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 1))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    isUpdateSign_ = p.getBoolean();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    dutyIndex_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    status_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    dutyType_ = p.getInt();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    dutyTime_ = p.getString();


    /*skip unknown field*/
    for (byte i = eSimpleDutyRecord; i < n; i++)
      p.skipField();


  }
}
