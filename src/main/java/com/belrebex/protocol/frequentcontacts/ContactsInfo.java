/*
 * Wraps one string uid as a one-field message. size() gives the byte count, packData writes it,
 * and unpackData reads it back, all in the same count-then-tagged-field layout.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ContactsInfo implements Packable {
  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(1);
    names.add("uid");
    return names;
  }
  public ContactsInfo() {
  }
  public String getUid() { return uid_; }
  public void setUid(String uid_) { this.uid_ = uid_; }
  @Override
  public int size() {
    // The 2 bytes are the count and the string's tag; stringSize(uid_) adds the rest.
    int ps = 2;
    ps += MessagePacker.stringSize(uid_);
    return ps;
  }
    @Override
    public void packData(MessagePacker mp) {
      MessagePacker _mp = mp;
      _mp.putByte((byte) 1);

      {
        _mp.putByte((byte) 3);
        _mp.putString(uid_);
        // uid
      }
    }

  @Override
  public void unpackData(MessagePacker _mp) throws PackException {
    int identLength = _mp.unpackByte();
    int _identcnt = 0;
    // An empty message is rejected. With a count of 3, the uid is read first and the two trailing
    // fields are skipped.
    if (identLength < 1) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
      {
        if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        uid_ = _mp.unpackString();
        _identcnt++; //uid

      }
    // skip fields added by newer protocol versions
    for (int i = _identcnt; i < identLength; i++) _mp.skipField();
  }

  
  protected String uid_;
  
}
