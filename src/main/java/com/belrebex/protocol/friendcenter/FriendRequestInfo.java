/*
 * Holds a friend-request record and packs it with trailing optional fields. uid, mobile, name and
 * gmtTime are always written. source, content and orgName are written only up to the last one that
 * is not an empty string, and the leading count byte tells the reader how many were sent. size and
 * packData work out that count with the same chain of checks. unpackData reads fields up to the
 * count and leaves any others at the values they already held.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class FriendRequestInfo implements Packable {

  public static ArrayList<String> names() {
    ArrayList<String> list = new ArrayList<String>(7);
    list.add("uid");
    list.add("mobile");
    list.add("name");
    list.add("gmtTime");
    list.add("source");
    list.add("content");
    list.add("orgName");
    return list;
  }

  protected String uid_;

  public String getUid() {
    return uid_;
  }

  public void setUid(String uid_) {
    this.uid_ = uid_;
  }

  protected String mobile_;

  public String getMobile() {
    return mobile_;
  }

  public void setMobile(String mobile_) {
    this.mobile_ = mobile_;
  }

  protected String name_;

  public String getName() {
    return name_;
  }

  public void setName(String name_) {
    this.name_ = name_;
  }

  protected long gmtTime_;

  public long getGmtTime() {
    return gmtTime_;
  }

  public void setGmtTime(long gmtTime_) {
    this.gmtTime_ = gmtTime_;
  }

  /**
   * The empty-string default lets an unset optional field be left out of the packed form. A
   * freshly built object that reads a message without this field keeps the default.
   */
  protected String source_ = "";

  public String getSource() {
    return source_;
  }

  public void setSource(String source_) {
    this.source_ = source_;
  }

  protected String content_ = "";

  public String getContent() {
    return content_;
  }

  public void setContent(String content_) {
    this.content_ = content_;
  }

  protected String orgName_ = "";

  public String getOrgName() {
    return orgName_;
  }

  public void setOrgName(String orgName_) {
    this.orgName_ = orgName_;
  }

  public FriendRequestInfo() {
  }


  @Override
  public int size() {
    // Only trailing empty fields are trimmed. For example, orgName "" with content "x" and source
    // "" gives a count of 6, so source is still written as an empty string because content comes
    // after it. A null field is not equal to "", so it counts as set and keeps the count up.
    byte len = 7;
    if ("".equals(orgName_)) {
      len = 6;
      if ("".equals(content_)) {
        len = 5;
        if ("".equals(source_)) {
          len = 4;
        }
      }
    }
    // field count and four type tags
    int size = 5 + MessagePacker.sizeString(uid_);
    size += MessagePacker.sizeString(mobile_);
    size += MessagePacker.sizeString(name_);
    size += MessagePacker.sizeLong(gmtTime_);
    // These early returns mirror those in packData, so the predicted size matches the bytes
    // actually written.
    if (len == 4) {
      return size;
    }
    size += 1 + MessagePacker.sizeString(source_);
    if (len == 5) {
      return size;
    }
    size += 1 + MessagePacker.sizeString(content_);
    if (len == 6) {
      return size;
    }
    size += 1 + MessagePacker.sizeString(orgName_);
    return size;
  }

  @Override
  public void packData(MessagePacker packer) {
    byte len = 7;
    if ("".equals(orgName_)) {
      len = 6;
      if ("".equals(content_)) {
        len = 5;
        if ("".equals(source_)) {
          len = 4;
        }
      }
    }
    // The count byte goes first, so the reader knows how many fields to expect before it sees any
    // of them.
    packer.putByte(len);
    packer.putByte((byte) 3);
    packer.putString(uid_);
    packer.putByte((byte) 3);
    packer.putString(mobile_);
    packer.putByte((byte) 3);
    packer.putString(name_);
    packer.putByte((byte) 2);
    packer.putLong(gmtTime_);
    // Stops after the last field the count covers; nothing is written for the trimmed fields.
    if (len == 4) {
      return;
    }
    packer.putByte((byte) 3);
    packer.putString(source_);
    if (len == 5) {
      return;
    }
    packer.putByte((byte) 3);
    packer.putString(content_);
    if (len == 6) {
      return;
    }
    packer.putByte((byte) 3);
    packer.putString(orgName_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    byte len = packer.getByte();
    // The four leading fields are always required, so a count under four is rejected.
    if (len < 4) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    uid_ = packer.getString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    mobile_ = packer.getString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    name_ = packer.getString();
    if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    gmtTime_ = packer.getLong();
    // Each optional field is read only if the count reaches it, and always in order, so a later
    // field is never read without the earlier ones.
    if (len >= 5) {
      if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
      }
      source_ = packer.getString();
      if (len >= 6) {
        if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
          throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = packer.getString();
        if (len >= 7) {
          if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
          }
          orgName_ = packer.getString();
        }
      }
    }
    // The loop starts at 7, so for counts of 4 to 7 nothing is skipped; only fields beyond the
    // seven known ones are skipped.
    for (int i = 7; i < len; ++i) {
      packer.skipField();
    }
  }
}
