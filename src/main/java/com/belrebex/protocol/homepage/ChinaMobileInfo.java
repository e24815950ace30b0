/*
 * Holds a bill string, a flow string and a list of ShortCutVo entries, and turns them into and out
 * of the packer's tagged format. packData writes a field count, then each field as a type tag
 * followed by its value. size adds up those same bytes in advance, so the two methods must change
 * together. unpackData reads the fields back in the same order and checks each tag before reading
 * a value.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ChinaMobileInfo
  implements Packable
{
  protected ArrayList<ShortCutVo> appInfo_;
  protected String bill_;
  protected String flow_;

  /**
   * Names are listed in wire order (bill, flow, appInfo), which differs from the order the fields
   * are declared in.
   */
  public static ArrayList<String> names()
  {
    ArrayList<String> list = new ArrayList<>(3);
    list.add("bill");
    list.add("flow");
    list.add("appInfo");
    return list;
  }

  public String getBill()
  {
    return this.bill_;
  }

  public void setBill(String bill)
  {
    this.bill_ = bill;
  }

  public String getFlow()
  {
    return this.flow_;
  }

  public void setFlow(String flow)
  {
    this.flow_ = flow;
  }

  public ArrayList<ShortCutVo> getAppInfo()
  {
    return this.appInfo_;
  }

  public void setAppInfo(ArrayList<ShortCutVo> appInfo)
  {
    this.appInfo_ = appInfo;
  }

  public int size()
  {
    // The 5 covers the field-count byte, the three type tags and the extra element-type byte
    // written before the list; a null list then costs one more byte, for the lone 0 that packData
    // writes in its place.
    int i = 5 + MessagePacker.stringSize(this.bill_) + MessagePacker.stringSize(this.flow_);
    if (this.appInfo_ == null)
      return i + 1;
    int j = i + MessagePacker.intSize(this.appInfo_.size());
    // Each element adds its own size, matching the element loop in packData.
    for (int k = 0; k < this.appInfo_.size(); k++)
      j += this.appInfo_.get(k).size();
    return j;
  }

  public void packData(MessagePacker packer)
  {
    packer.packByte((byte)3);
    packer.packByte((byte)3);
    packer.packString(this.bill_);
    packer.packByte((byte)3);
    packer.packString(this.flow_);
    // Tag 4 marks the list field and the 6 after it is the element type; both bytes are already
    // counted in the 5 used by size.
    packer.packByte((byte)4);
    packer.packByte((byte)6);
    if (this.appInfo_ == null)
    {
      // A null list is written as a single 0 byte instead of a count followed by elements.
      packer.packByte((byte)0);
      return;
    }
    packer.packInt(this.appInfo_.size());
    for (int i = 0; i < this.appInfo_.size(); i++)
      this.appInfo_.get(i).packData(packer);
  }

  public void unpackData(MessagePacker packer)
    throws PackException
  {
    int i = packer.unpackByte();
    // A count below the three known fields cannot be parsed, so it is rejected before any field is
    // read.
    if (i < 3)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.bill_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.flow_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    int j = packer.unpackInt();
    // A negative count, or one above 10485760, is rejected before a list is allocated.
    if ((j > 10485760) || (j < 0))
      throw new PackException(3, "PACK_LENGTH_ERROR");
    // With a count of 0 no list is created, so appInfo_ keeps whatever it held before this call.
    if (j > 0)
      this.appInfo_ = new ArrayList<>(j);
    for (int k = 0; k < j; k++)
    {
      ShortCutVo shortCutVo = new ShortCutVo();
      shortCutVo.unpackData(packer);
      this.appInfo_.add(shortCutVo);
    }
    // skip fields added by newer protocol versions
    for (int m = 3; m < i; m++)
      packer.skipField();
  }

}
