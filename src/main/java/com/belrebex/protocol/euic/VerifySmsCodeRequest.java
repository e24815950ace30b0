/*
 * Defines a two-string message, a code and a key, packed as a field count followed by each string
 * with its type tag. size() gives the buffer size that packData fills. unpackData reads both
 * strings back in the same order and skips any extra fields the sender added.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VerifySmsCodeRequest implements Packable {
  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(2);
    names.add("code");
    names.add("key");
    return names;
  }
  public VerifySmsCodeRequest() {
  }
  public String getCode() { return code_; }
  public void setCode(String code_) { this.code_ = code_; }
  public String getKey() { return key_; }
  public void setKey(String key_) { this.key_ = key_; }
  @Override
  public int size() {
    // 3 is one count byte plus a tag byte for each of the two strings.
    int ps = 3;
    ps += MessagePacker.stringSize(code_);
    ps += MessagePacker.stringSize(key_);
    return ps;
  }
    @Override
    public void packData(MessagePacker mp) {
      MessagePacker _mp = mp;
      _mp.putByte((byte) 2);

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
    // A count of 0 or 1 means the key, or both strings, are missing, so the message is rejected
    // before reading; code_ and key_ keep their previous values.
    if (identLength < 2) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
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

  
  protected String code_;
  protected String key_;
  
}
