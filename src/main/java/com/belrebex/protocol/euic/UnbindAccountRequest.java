/*
 * Defines a three-field message: an int pay type, then two strings. size() gives the byte count so
 * a buffer can be allocated before packData fills it. packData writes a field count and then each
 * field as a type tag followed by its value. unpackData reads the fields back in the same order.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UnbindAccountRequest implements Packable {
  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(3);
    names.add("payType");
    names.add("code");
    names.add("key");
    return names;
  }
  public UnbindAccountRequest() {
  }
  public int getPayType() { return payType_; }
  public void setPayType(int payType_) { this.payType_ = payType_; }
  public String getCode() { return code_; }
  public void setCode(String code_) { this.code_ = code_; }
  public String getKey() { return key_; }
  public void setKey(String key_) { this.key_ = key_; }
  /**
   * The base of 4 is the count byte plus one type tag byte for each of the three fields; each
   * value then adds its own packed size.
   */
  @Override
  public int size() {
    int ps = 4;
    ps += MessagePacker.intSize(payType_);
    ps += MessagePacker.stringSize(code_);
    ps += MessagePacker.stringSize(key_);
    return ps;
  }
    @Override
    public void packData(MessagePacker mp) {
      MessagePacker _mp = mp;
      // unpackData reads this count back and checks it against the number of tagged fields written
      // below.
      _mp.putByte((byte) 3);

      {
        _mp.putByte((byte) 2);
        _mp.putInt(payType_);
        // payType
      }
      {
        _mp.putByte((byte) 3);
        _mp.putString(code_);
        // code
      }
      {
        _mp.putByte((byte) 3);
        _mp.putString(key_);
        // key
      }
    }

  @Override
  public void unpackData(MessagePacker _mp) throws PackException {
    int identLength = _mp.unpackByte();
    int _identcnt = 0;
    // A count under three is rejected before any field is read. With a count of 5, the three known
    // fields are read in order and two trailing fields are skipped.
    if (identLength < 3) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    {
      if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      payType_ = _mp.unpackInt();
      _identcnt++; //payType
    }
      {
        if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        code_ = _mp.unpackString();
        _identcnt++; //code

      }

      {
        if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        key_ = _mp.unpackString();
        _identcnt++; //key

      }
    // skip fields added by newer protocol versions
    for (int i = _identcnt; i < identLength; i++) _mp.skipField();
  }

  
  protected int payType_;
  protected String code_;
  protected String key_;
  
}
