/*
 * Describes one data item: an id, a name, an icon, a target, several int flags and a nested
 * VisibleSetting. The item is packed with a variable field count. The first nine fields are always
 * written. The last six are written only up to the last one that differs from its default. size
 * and packData compute that count with the same nested test, so the two must change together.
 * unpackData accepts any count from 9 up, fills the later fields only as far as the count reaches,
 * and skips anything past the fifteenth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DataVo
  implements Packable
{
  protected int clicked_ = 0;
  protected int dataId_ = 0;
  protected int deletable_ = 0;
  protected String icon_;
  protected int isVisibleModified_ = 0;
  /**
   * The default of 2 matters: only a moreTargetType of 2 lets the count drop below 14 when
   * moreTarget is empty.
   */
  protected int moreTargetType_ = 2;
  /**
   * The empty string is the default that the count test compares against; a null value does not
   * match it, so a null here forces all 15 fields to be packed.
   */
  protected String moreTarget_ = "";
  protected String name_;
  protected int referTo_ = 0;
  protected int sequence_ = 0;
  protected int src_ = 0;
  protected int targetType_ = 0;
  protected String target_;
  protected int viByAdmin_ = 0;
  /**
   * This starts non-null, so a fresh object packs 10 fields, not 9; the count can fall to 9 only
   * after an explicit null has been set.
   */
  protected VisibleSetting visibleSetting_ = new VisibleSetting();

  /**
   * Keys follow wire order, with the optional fields from visibleSetting onward at the end.
   */
  public static ArrayList<String> names()
  {
    ArrayList<String> list = new ArrayList<>(15);
    list.add("dataId");
    list.add("name");
    list.add("icon");
    list.add("src");
    list.add("sequence");
    list.add("referTo");
    list.add("viByAdmin");
    list.add("targetType");
    list.add("target");
    list.add("visibleSetting");
    list.add("isVisibleModified");
    list.add("clicked");
    list.add("deletable");
    list.add("moreTargetType");
    list.add("moreTarget");
    return list;
  }

  public int getDataId()
  {
    return this.dataId_;
  }

  public void setDataId(int dataId)
  {
    this.dataId_ = dataId;
  }

  public String getName()
  {
    return this.name_;
  }

  public void setName(String name)
  {
    this.name_ = name;
  }

  public String getIcon()
  {
    return this.icon_;
  }

  public void setIcon(String icon)
  {
    this.icon_ = icon;
  }

  public int getSrc()
  {
    return this.src_;
  }

  public void setSrc(int src)
  {
    this.src_ = src;
  }

  public int getSequence()
  {
    return this.sequence_;
  }

  public void setSequence(int sequence)
  {
    this.sequence_ = sequence;
  }

  public int getReferTo()
  {
    return this.referTo_;
  }

  public void setReferTo(int referTo)
  {
    this.referTo_ = referTo;
  }

  public int getViByAdmin()
  {
    return this.viByAdmin_;
  }

  public void setViByAdmin(int viByAdmin)
  {
    this.viByAdmin_ = viByAdmin;
  }

  public int getTargetType()
  {
    return this.targetType_;
  }

  public void setTargetType(int targetType)
  {
    this.targetType_ = targetType;
  }

  public String getTarget()
  {
    return this.target_;
  }

  public void setTarget(String target)
  {
    this.target_ = target;
  }

  public VisibleSetting getVisibleSetting()
  {
    return this.visibleSetting_;
  }

  public void setVisibleSetting(VisibleSetting visibleSetting)
  {
    this.visibleSetting_ = visibleSetting;
  }

  public int getIsVisibleModified()
  {
    return this.isVisibleModified_;
  }

  public void setIsVisibleModified(int isVisibleModified)
  {
    this.isVisibleModified_ = isVisibleModified;
  }

  public int getClicked()
  {
    return this.clicked_;
  }

  public void setClicked(int clicked)
  {
    this.clicked_ = clicked;
  }

  public int getDeletable()
  {
    return this.deletable_;
  }

  public void setDeletable(int deletable)
  {
    this.deletable_ = deletable;
  }

  public int getMoreTargetType()
  {
    return this.moreTargetType_;
  }

  public void setMoreTargetType(int moreTargetType)
  {
    this.moreTargetType_ = moreTargetType;
  }

  public String getMoreTarget()
  {
    return this.moreTarget_;
  }

  public void setMoreTarget(String moreTarget)
  {
    this.moreTarget_ = moreTarget;
  }

  public int size()
  {
    // trailing fields still at their defaults are left out
    byte b = 15;
    // The test works back from the last field, and each step down requires every field after it to
    // be at its default too. Example: moreTarget "" and moreTargetType 2 but deletable 1 give 14,
    // then 13, and stop there, so deletable is the last field packed.
    if ("".equals(this.moreTarget_))
    {
      b = 14;
      if (this.moreTargetType_ == 2)
      {
        b--;
        if (this.deletable_ == 0)
        {
          b--;
          if (this.clicked_ == 0)
          {
            b--;
            if (this.isVisibleModified_ == 0)
            {
              b--;
              if (this.visibleSetting_ == null)
                b--;
            }
          }
        }
      }
    }
    // The 10 is the count byte plus the tags of the nine fields that are always present.
    int i = MessagePacker.intSize(this.dataId_) + 10 + MessagePacker.stringSize(this.name_) + MessagePacker.stringSize(this.icon_) + MessagePacker.intSize(this.src_) + MessagePacker.intSize(this.sequence_) + MessagePacker.intSize(this.referTo_) + MessagePacker.intSize(this.viByAdmin_) + MessagePacker.intSize(this.targetType_) + MessagePacker.stringSize(this.target_);
    if (b == 9)
      return i;
    // Each later field adds its own tag byte. A null visibleSetting that still has to be included
    // is sized as a new default one, which matches what packData writes.
    int j = i + 1 + (this.visibleSetting_ == null ? new VisibleSetting() : this.visibleSetting_).size();
    if (b == 10)
      return j;
    int k = j + 1 + MessagePacker.intSize(this.isVisibleModified_);
    if (b == 11)
      return k;
    int m = k + 1 + MessagePacker.intSize(this.clicked_);
    if (b == 12)
      return m;
    int n = m + 1 + MessagePacker.intSize(this.deletable_);
    if (b == 13)
      return n;
    int p = n + 1 + MessagePacker.intSize(this.moreTargetType_);
    if (b == 14)
      return p;
    // This point is reached only for a count of 15, which happens when moreTarget is anything
    // other than the empty string.
    return p + 1 + MessagePacker.stringSize(this.moreTarget_);
  }

  public void packData(MessagePacker packer)
  {
    // trailing fields still at their defaults are left out
    byte b = 15;
    if ("".equals(this.moreTarget_))
    {
      b = 14;
      if (this.moreTargetType_ == 2)
      {
        b--;
        if (this.deletable_ == 0)
        {
          b--;
          if (this.clicked_ == 0)
          {
            b--;
            if (this.isVisibleModified_ == 0)
            {
              b--;
              if (this.visibleSetting_ == null)
                b--;
            }
          }
        }
      }
    }
    // The count written here tells the reader how many of the fields below will follow.
    packer.packByte(b);
    packer.packByte((byte)2);
    packer.packInt(this.dataId_);
    packer.packByte((byte)3);
    packer.packString(this.name_);
    packer.packByte((byte)3);
    packer.packString(this.icon_);
    packer.packByte((byte)2);
    packer.packInt(this.src_);
    packer.packByte((byte)2);
    packer.packInt(this.sequence_);
    packer.packByte((byte)2);
    packer.packInt(this.referTo_);
    packer.packByte((byte)2);
    packer.packInt(this.viByAdmin_);
    packer.packByte((byte)2);
    packer.packInt(this.targetType_);
    packer.packByte((byte)3);
    packer.packString(this.target_);
    // Each return cuts the output right after the last counted field, so the number of fields
    // written always equals b.
    if (b == 9)
      return;
    // A null visibleSetting that must be written is replaced by a fresh default one, so the reader
    // always finds a nested record at this position.
    packer.packByte((byte)6);
    (this.visibleSetting_ == null ? new VisibleSetting() : this.visibleSetting_).packData(packer);
    if (b == 10)
      return;
    packer.packByte((byte)2);
    packer.packInt(this.isVisibleModified_);
    if (b == 11)
      return;
    packer.packByte((byte)2);
    packer.packInt(this.clicked_);
    if (b == 12)
      return;
    packer.packByte((byte)2);
    packer.packInt(this.deletable_);
    if (b == 13)
      return;
    packer.packByte((byte)2);
    packer.packInt(this.moreTargetType_);
    if (b == 14)
      return;
    packer.packByte((byte)3);
    packer.packString(this.moreTarget_);
  }

  public void unpackData(MessagePacker packer)
    throws PackException
  {
    int i = packer.unpackByte();
    // A count below the nine always-written fields is rejected.
    if (i < 9)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.dataId_ = packer.unpackInt();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.name_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.icon_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.src_ = packer.unpackInt();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.sequence_ = packer.unpackInt();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.referTo_ = packer.unpackInt();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.viByAdmin_ = packer.unpackInt();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.targetType_ = packer.unpackInt();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.target_ = packer.unpackString();
    // The skip loop starts at 15, the number of fields this class knows, so only fields beyond
    // those are skipped, whatever count was read.
    int j = 15;
    // Each optional field is read only when the count reaches its position. Fields the sender left
    // out keep their current values, which on a fresh object are the declared defaults.
    if (i >= 10)
    {
      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6))
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      // A null setting is replaced before reading, so the nested unpack always has an object to
      // fill.
      if (this.visibleSetting_ == null)
        this.visibleSetting_ = new VisibleSetting();
      this.visibleSetting_.unpackData(packer);
      if (i >= 11)
      {
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        this.isVisibleModified_ = packer.unpackInt();
        if (i >= 12)
        {
          if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
          this.clicked_ = packer.unpackInt();
          if (i >= 13)
          {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
              throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            this.deletable_ = packer.unpackInt();
            if (i >= 14)
            {
              if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
              this.moreTargetType_ = packer.unpackInt();
              if (i >= 15)
              {
                if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
                  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                this.moreTarget_ = packer.unpackString();
              }
            }
          }
        }
      }
    }
    // skip fields added by newer protocol versions
    for (int k = j; k < i; k++)
      packer.skipField();
  }
}
