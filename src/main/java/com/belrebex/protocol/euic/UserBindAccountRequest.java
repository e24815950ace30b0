/*
 * Carries a single int pay type as a one-field message. size(), packData and unpackData all use
 * the same layout: a field count, then the field as a type tag and value. size() must run first so
 * the buffer that packData fills can be allocated.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserBindAccountRequest implements Packable {
  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(1);
    names.add("payType");
    return names;
  }
  public UserBindAccountRequest() {
  }
  public int getPayType() { return payType_; }
  public void setPayType(int payType_) { this.payType_ = payType_; }
  @Override
  public int size() {
    // The 2 bytes are the field count and the int's type tag; intSize then adds the packed int
    // itself.
    int ps = 2;
    ps += MessagePacker.intSize(payType_);
    return ps;
  }
    @Override
    public void packData(MessagePacker mp) {
      MessagePacker _mp = mp;
      _mp.putByte((byte) 1);

      {
        _mp.putByte((byte) 2);
        _mp.putInt(payType_);
        // payType
      }
    }

  @Override
  public void unpackData(MessagePacker _mp) throws PackException {
    int identLength = _mp.unpackByte();
    int _identcnt = 0;
    if (identLength < 1) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    {
      // Tag 2 is what packData writes before an int; any other tag stops decoding with a type
      // error and leaves payType_ unchanged.
      if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      payType_ = _mp.unpackInt();
      _identcnt++; //payType
    }
    // skip fields added by newer protocol versions
    for (int i = _identcnt; i < identLength; i++) _mp.skipField();
  }

  
  protected int payType_;
  
}
