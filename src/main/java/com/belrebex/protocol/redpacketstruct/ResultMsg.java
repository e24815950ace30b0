/*
 * Encodes a result message of an error text and an int code, always writing both fields behind a
 * count byte of 2, and decodes it back.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ResultMsg implements Packable {
  /**
   * Leaves errMsg_ null and code_ 0, since neither is given a default here.
   */
  public ResultMsg() {
  }

  public static ArrayList<String> names() {
    ArrayList<String> keys = new ArrayList(2);
    keys.add("errMsg");
    keys.add("code");
    return keys;
  }

  public String getErrMsg() {
    return this.errMsg_;
  }

  public void setErrMsg(String errMsg) {
    this.errMsg_ = errMsg;
  }

  public int getCode() {
    return this.code_;
  }

  public void setCode(int code) {
    this.code_ = code;
  }

  @Override
  public int size() {
    // Fixed at 2 because neither field is ever omitted, so size() need not inspect the values.
    byte maxKey = 2;
    // length byte plus one type byte per field
    int size = 1 + maxKey * 1;
    size += MessagePacker.sizeOf(errMsg_);
    size += MessagePacker.sizeOf(code_);

    return size;
  }

  @Override
  public void packData(MessagePacker packer) {
    byte maxKey = 2;
    packer.writeByte(maxKey);
    packer.writeByte((byte) 3);
    packer.writeString(errMsg_);
    packer.writeByte((byte) 2);
    packer.writeInt(code_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // Both fields are required, so a count under 2 fails with code 3; counts above 2 are read and
    // the extra fields skipped.
    byte maxKey = packer.fieldCount();
    if (maxKey < 2) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    byte type;
    // A tag mismatch throws code 5, possibly after errMsg_ has already been replaced.
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    errMsg_ = packer.readString();

    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    code_ = packer.readInt();

    // skip fields beyond the known ones
    for (int i = 2; i < maxKey; i++) {
      packer.skipField();
    }
  }

  protected String errMsg_;
  protected int code_;
}
