/*
 * Carries one card's id, its name, two action strings and a clicked value, and converts the card
 * to and from the packer's format. packData writes a count of 5 and then each field as a type tag
 * followed by its value. size predicts exactly those bytes in the same field order. unpackData
 * reads the fields back in that order and checks every tag. names gives the keys in wire order,
 * which is not the declaration order.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DataCard
  implements Packable
{
  protected long cardId_ = 0L;
  protected String cardName_;
  protected int clicked_ = 0;
  protected String clickAction_;
  protected String moreAction_;

  public static ArrayList<String> names()
  {
    ArrayList<String> list = new ArrayList<>(5);
    list.add("cardId");
    list.add("cardName");
    list.add("moreAction");
    list.add("clickAction");
    list.add("clicked");
    return list;
  }

  public long getCardId()
  {
    return this.cardId_;
  }

  public void setCardId(long cardId)
  {
    this.cardId_ = cardId;
  }

  public String getCardName()
  {
    return this.cardName_;
  }

  public void setCardName(String cardName)
  {
    this.cardName_ = cardName;
  }

  public String getMoreAction()
  {
    return this.moreAction_;
  }

  public void setMoreAction(String moreAction)
  {
    this.moreAction_ = moreAction;
  }

  public String getClickAction()
  {
    return this.clickAction_;
  }

  public void setClickAction(String clickAction)
  {
    this.clickAction_ = clickAction;
  }

  public int getClicked()
  {
    return this.clicked_;
  }

  public void setClicked(int clicked)
  {
    this.clicked_ = clicked;
  }

  /**
   * The 6 is the field-count byte plus one type tag per field; everything else comes from the
   * value sizes, so any change to packData needs the same change here.
   */
  public int size()
  {
    return 6 + MessagePacker.longSize(this.cardId_) + MessagePacker.stringSize(this.cardName_) + MessagePacker.stringSize(this.moreAction_) + MessagePacker.stringSize(this.clickAction_) + MessagePacker.intSize(this.clicked_);
  }

  public void packData(MessagePacker packer)
  {
    packer.packByte((byte)5);
    // Tag 2 is written before the long cardId and also before the int clicked, and unpackData
    // checks that same tag for both.
    packer.packByte((byte)2);
    packer.packLong(this.cardId_);
    packer.packByte((byte)3);
    packer.packString(this.cardName_);
    packer.packByte((byte)3);
    packer.packString(this.moreAction_);
    packer.packByte((byte)3);
    packer.packString(this.clickAction_);
    packer.packByte((byte)2);
    packer.packInt(this.clicked_);
  }

  public void unpackData(MessagePacker packer)
    throws PackException
  {
    int i = packer.unpackByte();
    // Any count under 5 is rejected; larger counts are accepted, and the loop at the end skips the
    // trailing fields this class does not know.
    if (i < 5)
      throw new PackException(3, "PACK_LENGTH_ERROR");
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.cardId_ = packer.unpackLong();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.cardName_ = packer.unpackString();
    // moreAction is read before clickAction, just as packData writes them. Both carry tag 3, so
    // swapping the two reads would mix up the strings without raising a type error.
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.moreAction_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.clickAction_ = packer.unpackString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    this.clicked_ = packer.unpackInt();
    // skip fields added by newer protocol versions
    for (int j = 5; j < i; j++)
      packer.skipField();
  }
}
