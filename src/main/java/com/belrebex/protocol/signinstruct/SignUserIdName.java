/*
 * Pairs a user id string with a name string and encodes them as a two-field MessagePacker struct,
 * each string behind tag 3; size() mirrors packData byte for byte.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SignUserIdName implements Packable {
  protected String uid_;
  protected String name_;

  /**
   * Names are listed in wire order, uid then name.
   */
  public static ArrayList<String> names() {
    ArrayList<String> fields = new ArrayList<String>(2);
    fields.add("uid");
    fields.add("name");
    return fields;
  }

  public SignUserIdName() {

  }

  public String getUid() {
    return uid_;
  }

  public void setUid(String v) {
    uid_ = v;
  }

  public String getName() {
    return name_;
  }

  public void setName(String v) {
    name_ = v;
  }

  @Override
  public int size() {
    int size = 0;

    // One count byte plus one tag byte per string.
    size += 3;

    size += MessagePacker.sizeOfString(uid_);


    size += MessagePacker.sizeOfString(name_);

    return size;
  }

  @Override
  public void packData(MessagePacker p) {
    byte n = 0;

    n = 2;

    p.putByte(n);


    p.putByte((byte) 3);

    p.putString(uid_);


    p.putByte((byte) 3);

    p.putString(name_);

  }

  @Override
  public void unpackData(MessagePacker p) throws PackException {

    byte eSignUserIdName = 2;
    byte n = p.getByte();

    // Counts below 2 are rejected; larger counts are accepted and the surplus fields are skipped
    // by the loop at the end, so a count of 4 skips two.
    if (n < 2)
      throw new PackException(3, "PACK_LENGTH_ERROR");

    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    uid_ = p.getString();


    if (!MessagePacker.matchType(p.readFieldHeader().type, (byte) 3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");

    name_ = p.getString();


    /*skip unknown field*/
    for (byte i = eSignUserIdName; i < n; i++)
      p.skipField();


  }
}
