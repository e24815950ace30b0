/*
 * Holds a begin time and an end time as strings and encodes them as a two-field MessagePacker
 * struct, with tag 3 before each string. The strings are stored as given, with no parsing and no
 * check that begin comes before end.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TimeSection implements Packable {
  protected String beginTime_;
  protected String endTime_;

  /**
   * Names follow the wire order, begin time before end time.
   */
  public static ArrayList<String> names() {
    ArrayList<String> fields = new ArrayList<String>(2);
    fields.add("beginTime");
    fields.add("endTime");
    return fields;
  }

  public TimeSection() {

  }

  public String getBeginTime() {
    return beginTime_;
  }

  public void setBeginTime(String v) {
    beginTime_ = v;
  }

  public String getEndTime() {
    return endTime_;
  }

  public void setEndTime(String v) {
    endTime_ = v;
  }

  @Override
  public int size() {
    int size = 0;

    // One count byte plus one tag byte for each of the two strings.
    size += 3;

    size += MessagePacker.sizeOfString(beginTime_);


    size += MessagePacker.sizeOfString(endTime_);

    return size;
  }

  @Override
  public void packData(MessagePacker p) {
    byte n = 0;

    n = 2;

    p.putByte(n);


    p.putByte((byte) 3);

    p.putString(beginTime_);


    p.putByte((byte) 3);

    p.putString(endTime_);

  }

  @Override
  public void unpackData(MessagePacker p) throws PackException {

    byte eTimeSection = 2;
    byte n = p.getByte();

    // Fewer than 2 fields are rejected; extra fields after endTime are skipped, so a count of 3
    // skips one.
    if (n < 2)
      throw new PackException(3, "PACK_LENGTH_ERROR");

    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    beginTime_ = p.getString();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    endTime_ = p.getString();


    /*skip unknown field*/
    for (byte i = eTimeSection; i < n; i++)
      p.skipField();


  }
}
