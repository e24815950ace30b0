/*
 * Holds an organisation flag plus name, mobile and address strings, with an app id as an optional
 * fifth field, and packs them in the packer's format. packData and size both choose a count of 4
 * when appId is the empty string, and 5 otherwise. unpackData reads the app id only when the count
 * is 5 or more.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DeveloperInfo
  implements Packable
{
  protected String address_;
  /**
   * The empty-string default means a fresh object packs only four fields; a null appId does not
   * match that test, so it is packed as a fifth field.
   */
  protected String appId_ = "";
  protected boolean isOrg_ = false;
  protected String mobile_;
  protected String name_;

  /**
   * The first key is is_org rather than isOrg, and the keys are listed in wire order.
   */
  public static ArrayList<String> names()
  {
    ArrayList<String> list = new ArrayList<>(5);
    list.add("is_org");
    list.add("name");
    list.add("mobile");
    list.add("address");
    list.add("appId");
    return list;
  }

  public boolean getIsOrg()
  {
    return this.isOrg_;
  }

  public void setIsOrg(boolean isOrg)
  {
    this.isOrg_ = isOrg;
  }

  public String getName()
  {
    return this.name_;
  }

  public void setName(String name)
  {
    this.name_ = name;
  }

  public String getMobile()
  {
    return this.mobile_;
  }

  public void setMobile(String mobile)
  {
    this.mobile_ = mobile;
  }

  public String getAddress()
  {
    return this.address_;
  }

  public void setAddress(String address)
  {
    this.address_ = address;
  }

  public String getAppId()
  {
    return this.appId_;
  }

  public void setAppId(String appId)
  {
    this.appId_ = appId;
  }

  public int size()
  {
    byte b = "".equals(this.appId_) ? (byte)4 : (byte)5;
    // The 6 includes the count byte and the four type tags; isOrg has no size call of its own, so
    // its bytes are also inside this constant.
    int i = 6 + MessagePacker.stringSize(this.name_) + MessagePacker.stringSize(this.mobile_) + MessagePacker.stringSize(this.address_);
    if (b == 4)
      return i;
    return i + 1 + MessagePacker.stringSize(this.appId_);
  }

  public void packData(MessagePacker packer)
  {
    byte b = 5;
    if ("".equals(this.appId_))
      b = 4;
    packer.packByte(b);
    // Tag 1 marks the boolean field, and unpackData checks for the same tag before reading it.
    packer.packByte((byte)1);
    packer.packBoolean(this.isOrg_);
    packer.packByte((byte)3);
    packer.packString(this.name_);
    packer.packByte((byte)3);
    packer.packString(this.mobile_);
    packer.packByte((byte)3);
    packer.packString(this.address_);
    if (b == 4)
      return;
    packer.packByte((byte)3);
    packer.packString(this.appId_);
  }

  public void unpackData(MessagePacker packer)
    throws PackException
  {
    int i = packer.unpackByte();
    // Counts under 4 are rejected; a count of exactly 4 leaves appId at whatever value it already
    // held.
    if (i < 4)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.isOrg_ = packer.unpackBoolean();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.name_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.mobile_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.address_ = packer.unpackString();
    if (i >= 5)
    {
      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      this.appId_ = packer.unpackString();
    }
    // skip fields added by newer protocol versions
    for (int j = 5; j < i; j++)
      packer.skipField();
  }
}
