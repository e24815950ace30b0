/*
 * Holds five strings (account id, avatar, nick, province, city) and an int gender, packed as a
 * field count followed by tagged fields. Fields are matched only by position and type tag, never
 * by name, so packData and unpackData must keep the same order. size() gives the exact byte count
 * that packData writes.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserBindAccountResponse implements Packable {
  public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(6);
    names.add("buyerAccountId");
    names.add("avatar");
    names.add("nick");
    names.add("province");
    names.add("city");
    names.add("gender");
    return names;
  }
  public UserBindAccountResponse() {
  }
  public String getBuyerAccountId() { return buyerAccountId_; }
  public void setBuyerAccountId(String buyerAccountId_) { this.buyerAccountId_ = buyerAccountId_; }
  public String getAvatar() { return avatar_; }
  public void setAvatar(String avatar_) { this.avatar_ = avatar_; }
  public String getNick() { return nick_; }
  public void setNick(String nick_) { this.nick_ = nick_; }
  public String getProvince() { return province_; }
  public void setProvince(String province_) { this.province_ = province_; }
  public String getCity() { return city_; }
  public void setCity(String city_) { this.city_ = city_; }
  public int getGender() { return gender_; }
  public void setGender(int gender_) { this.gender_ = gender_; }
  @Override
  public int size() {
    // 7 is the count byte plus one type tag for each of the six fields; the per-value sizes are
    // added after it.
    int ps = 7;
    ps += MessagePacker.stringSize(buyerAccountId_);
    ps += MessagePacker.stringSize(avatar_);
    ps += MessagePacker.stringSize(nick_);
    ps += MessagePacker.stringSize(province_);
    ps += MessagePacker.stringSize(city_);
    ps += MessagePacker.intSize(gender_);
    return ps;
  }
    @Override
    public void packData(MessagePacker mp) {
      MessagePacker _mp = mp;
      // unpackData compares this count with six and skips any fields beyond that.
      _mp.putByte((byte) 6);

      {
        _mp.putByte((byte) 3);
        _mp.putString(buyerAccountId_);
        // buyerAccountId
      }
      {
        _mp.putByte((byte) 3);
        _mp.putString(avatar_);
        // avatar
      }
      {
        _mp.putByte((byte) 3);
        _mp.putString(nick_);
        // nick
      }
      {
        _mp.putByte((byte) 3);
        _mp.putString(province_);
        // province
      }
      {
        _mp.putByte((byte) 3);
        _mp.putString(city_);
        // city
      }
      {
        // gender is the only int field, so it is written with tag 2 instead of the string tag 3.
        _mp.putByte((byte) 2);
        _mp.putInt(gender_);
        // gender
      }
    }

  @Override
  public void unpackData(MessagePacker _mp) throws PackException {
    int identLength = _mp.unpackByte();
    int _identcnt = 0;
    // A count under six fails before any field is read, so all members keep their old values. A
    // type mismatch partway through leaves the earlier fields already overwritten.
    if (identLength < 6) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    {
      // Because only position and tag are checked, two string fields swapped by a sender would
      // pass these checks and fill the wrong members.
      if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }

      buyerAccountId_ = _mp.unpackString();
      _identcnt++; //buyerAccountId

    }

      {
        if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        avatar_ = _mp.unpackString();
        _identcnt++; //avatar

      }

      {
        if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        nick_ = _mp.unpackString();
        _identcnt++; //nick

      }

      {
        if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        province_ = _mp.unpackString();
        _identcnt++; //province

      }

      {
        if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        city_ = _mp.unpackString();
        _identcnt++; //city

      }
    {
      // This is the last known field; any further fields counted in identLength are skipped after
      // it.
      if (!MessagePacker.matchType(_mp.unpackFieldType().baseType, (byte) 2)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      gender_ = _mp.unpackInt();
      _identcnt++; //gender
    }
    // skip fields added by newer protocol versions
    for (int i = _identcnt; i < identLength; i++) _mp.skipField();
  }

  
  protected String buyerAccountId_;
  protected String avatar_;
  protected String nick_;
  protected String province_;
  protected String city_;
  protected int gender_;
  
}
