/*
 * Serializes a red-packet record of seventeen fields to and from a MessagePacker stream and
 * reports its encoded byte length in advance. Each value is written as a one-byte tag followed by
 * the value. The nested RedPacketUserInfo, RedPacketLocation and each SubRedPacketDetail list
 * element do this through their own size, packData and unpackData. The first fourteen fields are
 * always written, while the last three are dropped from the end when they hold their defaults, and
 * a leading count byte tells the reader how many follow. size() must mirror packData(), since both
 * recompute the same count from current state.
 */
package com.belrebex.protocol.redpacketstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RedPacketInfo implements Packable {
  /**
   * Gives the nested objects and the optional tail their defaults, so a fresh instance packs with
   * a count of 14; content_ and both lists are left null.
   */
  public RedPacketInfo() {
    fromUser_ = new RedPacketUserInfo();
    rplInfo_ = new RedPacketLocation();
    thirdId_ = "";
    thirdSerialNumber_ = "";
    isDup_ = false;
  }

  /**
   * Returns a new list on each call with the wire names of all seventeen fields, in the same order
   * packData writes them.
   */
  public static ArrayList<String> names() {
    ArrayList<String> keys = new ArrayList(17);
    keys.add("id");
    keys.add("type");
    keys.add("totalMoney");
    keys.add("content");
    keys.add("fromUser");
    keys.add("createTime");
    keys.add("sendTime");
    keys.add("status");
    keys.add("endTime");
    keys.add("orgId");
    keys.add("groupId");
    keys.add("rplInfo");
    keys.add("unOpenRedPackets");
    keys.add("openRedPackets");
    keys.add("thirdId");
    keys.add("thirdSerialNumber");
    keys.add("isDup");
    return keys;
  }

  public long getId() {
    return this.id_;
  }

  public void setId(long id) {
    this.id_ = id;
  }

  public int getType() {
    return this.type_;
  }

  public void setType(int type) {
    this.type_ = type;
  }

  public long getTotalMoney() {
    return this.totalMoney_;
  }

  public void setTotalMoney(long totalMoney) {
    this.totalMoney_ = totalMoney;
  }

  public String getContent() {
    return this.content_;
  }

  public void setContent(String content) {
    this.content_ = content;
  }

  public RedPacketUserInfo getFromUser() {
    return this.fromUser_;
  }

  public void setFromUser(RedPacketUserInfo fromUser) {
    this.fromUser_ = fromUser;
  }

  public long getCreateTime() {
    return this.createTime_;
  }

  public void setCreateTime(long createTime) {
    this.createTime_ = createTime;
  }

  public long getSendTime() {
    return this.sendTime_;
  }

  public void setSendTime(long sendTime) {
    this.sendTime_ = sendTime;
  }

  public int getStatus() {
    return this.status_;
  }

  public void setStatus(int status) {
    this.status_ = status;
  }

  public long getEndTime() {
    return this.endTime_;
  }

  public void setEndTime(long endTime) {
    this.endTime_ = endTime;
  }

  public long getOrgId() {
    return this.orgId_;
  }

  public void setOrgId(long orgId) {
    this.orgId_ = orgId;
  }

  public long getGroupId() {
    return this.groupId_;
  }

  public void setGroupId(long groupId) {
    this.groupId_ = groupId;
  }

  public RedPacketLocation getRplInfo() {
    return this.rplInfo_;
  }

  public void setRplInfo(RedPacketLocation rplInfo) {
    this.rplInfo_ = rplInfo;
  }

  /**
   * The list getters and setters hand over the list object itself, so later changes to it show up
   * in the next size() or packData() call.
   */
  public ArrayList<SubRedPacketDetail> getUnOpenRedPackets() {
    return this.unOpenRedPackets_;
  }

  public void setUnOpenRedPackets(ArrayList<SubRedPacketDetail> unOpenRedPackets) {
    this.unOpenRedPackets_ = unOpenRedPackets;
  }

  public ArrayList<SubRedPacketDetail> getOpenRedPackets() {
    return this.openRedPackets_;
  }

  public void setOpenRedPackets(ArrayList<SubRedPacketDetail> openRedPackets) {
    this.openRedPackets_ = openRedPackets;
  }

  public String getThirdId() {
    return this.thirdId_;
  }

  public void setThirdId(String thirdId) {
    this.thirdId_ = thirdId;
  }

  public String getThirdSerialNumber() {
    return this.thirdSerialNumber_;
  }

  public void setThirdSerialNumber(String thirdSerialNumber) {
    this.thirdSerialNumber_ = thirdSerialNumber;
  }

  public boolean getIsDup() {
    return this.isDup_;
  }

  public void setIsDup(boolean isDup) {
    this.isDup_ = isDup;
  }

  @Override
  public int size() {
    // Trims only the optional tail, from the end. If isDup_ is true, all 17 fields are kept.
    // Otherwise an empty thirdSerialNumber_ drops to 15, and an empty thirdId_ then drops to 14.
    // Example: isDup_ false, thirdSerialNumber_ "" and thirdId_ "x" gives 15. A non-empty
    // thirdSerialNumber_ gives 16 and writes thirdId_ even when it is empty.
    byte maxKey = 17;
    if (!isDup_) {
      maxKey = 16;
      if (("").equals(thirdSerialNumber_)) {
        maxKey--;
        if (("").equals(thirdId_)) maxKey--;
      }
    }
    // length byte, one type byte per mandatory field and two per list
    int size = 17;
    size += MessagePacker.sizeOf(id_);
    size += MessagePacker.sizeOf(type_);
    size += MessagePacker.sizeOf(totalMoney_);
    size += MessagePacker.sizeOf(content_);
    // Nested structs add their own size(), which already covers their count byte and tags; only
    // their outer tag is part of the 17.
    size += fromUser_.size();
    size += MessagePacker.sizeOf(createTime_);
    size += MessagePacker.sizeOf(sendTime_);
    size += MessagePacker.sizeOf(status_);
    size += MessagePacker.sizeOf(endTime_);
    size += MessagePacker.sizeOf(orgId_);
    size += MessagePacker.sizeOf(groupId_);
    size += rplInfo_.size();

    // A null list costs one byte, the zero written in place of a count; otherwise the count's
    // encoded size plus each element's own size.
    if (unOpenRedPackets_ == null) {
      size += 1;
    } else {
      size += MessagePacker.sizeOf(unOpenRedPackets_.size());
      for (int i = 0; i < unOpenRedPackets_.size(); i++) {
        size += unOpenRedPackets_.get(i).size();
      }
    }
    if (openRedPackets_ == null) {
      size += 1;
    } else {
      size += MessagePacker.sizeOf(openRedPackets_.size());
      for (int i = 0; i < openRedPackets_.size(); i++) {
        size += openRedPackets_.get(i).size();
      }
    }
    // Each optional field present adds one tag byte plus its value, and the boolean value is
    // counted as one byte.
    if (maxKey == 14) return size;
    size += 1;
    size += MessagePacker.sizeOf(thirdId_);
    if (maxKey == 15) return size;
    size += 1;
    size += MessagePacker.sizeOf(thirdSerialNumber_);
    if (maxKey == 16) return size;
    size += 1;
    size += 1;
    return size;
  }

  @Override
  public void packData(MessagePacker packer) {
    // Must be derived exactly as in size(), or the reported length will not match the bytes
    // written.
    byte maxKey = 17;
    if (!isDup_) {
      maxKey = 16;
      if (("").equals(thirdSerialNumber_)) {
        maxKey--;
        if (("").equals(thirdId_)) maxKey--;
      }
    }
    // The count byte comes first so unpackData knows how many tagged fields follow.
    packer.writeByte(maxKey);

    // Int and long values share tag 2, the tag unpackData checks with MessagePacker.checkType
    // before reading them.
    packer.writeByte((byte) 2);
    packer.writeLong(id_);
    packer.writeByte((byte) 2);
    packer.writeInt(type_);
    packer.writeByte((byte) 2);
    packer.writeLong(totalMoney_);
    packer.writeByte((byte) 3);
    packer.writeString(content_);
    packer.writeByte((byte) 6);
    fromUser_.packData(packer);
    packer.writeByte((byte) 2);
    packer.writeLong(createTime_);
    packer.writeByte((byte) 2);
    packer.writeLong(sendTime_);
    packer.writeByte((byte) 2);
    packer.writeInt(status_);
    packer.writeByte((byte) 2);
    packer.writeLong(endTime_);
    packer.writeByte((byte) 2);
    packer.writeLong(orgId_);
    packer.writeByte((byte) 2);
    packer.writeLong(groupId_);
    packer.writeByte((byte) 6);
    rplInfo_.packData(packer);
    // Each list takes two tag bytes before its count, matching the two counted per list in size().
    packer.writeByte((byte) 4);
    packer.writeByte((byte) 6);
    // A null list is written as a single zero byte with no elements, and unpackData does not
    // rebuild it as an empty list.
    if (unOpenRedPackets_ == null) {
      packer.writeByte((byte) 0);
    } else {
      packer.writeInt(unOpenRedPackets_.size());
      for (int i = 0; i < unOpenRedPackets_.size(); i++) {
        unOpenRedPackets_.get(i).packData(packer);
      }
    }
    packer.writeByte((byte) 4);
    packer.writeByte((byte) 6);
    if (openRedPackets_ == null) {
      packer.writeByte((byte) 0);
    } else {
      packer.writeInt(openRedPackets_.size());
      for (int i = 0; i < openRedPackets_.size(); i++) {
        openRedPackets_.get(i).packData(packer);
      }
    }
    // Stops after the fields covered by maxKey; for example 15 writes thirdId_ but neither
    // thirdSerialNumber_ nor isDup_.
    if (maxKey == 14) return;
    packer.writeByte((byte) 3);
    packer.writeString(thirdId_);
    if (maxKey == 15) return;
    packer.writeByte((byte) 3);
    packer.writeString(thirdSerialNumber_);
    if (maxKey == 16) return;
    packer.writeByte((byte) 1);
    packer.writeBoolean(isDup_);
  }

  @Override
  public void unpackData(MessagePacker packer) throws PackException {
    // Fewer than 14 fields means a mandatory field is absent, so it fails with code 3; counts
    // above 17 are accepted and the extras skipped at the end.
    byte maxKey = packer.fieldCount();
    if (maxKey < 14) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    byte type;
    // Every tag is checked before its value is read; a mismatch throws code 5, with fields read so
    // far already overwritten and the rest unchanged.
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    id_ = packer.readLong();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    type_ = packer.readInt();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    totalMoney_ = packer.readLong();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    content_ = packer.readString();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 6)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    // Reuses the existing nested object and allocates only when it is null, as after
    // setFromUser(null).
    if (fromUser_ == null) fromUser_ = new RedPacketUserInfo();
    fromUser_.unpackData(packer);
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    createTime_ = packer.readLong();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    sendTime_ = packer.readLong();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    status_ = packer.readInt();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    endTime_ = packer.readLong();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    orgId_ = packer.readLong();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 2)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    groupId_ = packer.readLong();
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 6)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if (rplInfo_ == null) rplInfo_ = new RedPacketLocation();
    rplInfo_.unpackData(packer);
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 4)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    int len = 0;
    len = packer.readInt();
    // Counts below 0 or above 10485760 fail with code 3 before anything is allocated, which bounds
    // the capacity passed to ArrayList.
    if (len > 10485760 || len < 0) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    // A list is created only for a positive count; with a count of zero the field keeps the list
    // it held before, null on a fresh instance.
    if (len > 0) unOpenRedPackets_ = new ArrayList(len);

    for (int i = 0; i < len; i++) {
      SubRedPacketDetail v = new SubRedPacketDetail();
      v.unpackData(packer);
      unOpenRedPackets_.add(v);
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 4)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    len = 0;
    len = packer.readInt();
    if (len > 10485760 || len < 0) {
      throw new PackException(3, "PACK_LENGTH_ERROR");
    }
    if (len > 0) openRedPackets_ = new ArrayList(len);

    for (int i = 0; i < len; i++) {
      SubRedPacketDetail v = new SubRedPacketDetail();
      v.unpackData(packer);
      openRedPackets_.add(v);
    }

    // Optional fields beyond the received count are not read and keep their current values, the
    // constructor's "" and false on a fresh instance.
    if (maxKey < 15) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    thirdId_ = packer.readString();

    if (maxKey < 16) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 3)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    thirdSerialNumber_ = packer.readString();

    if (maxKey < 17) {
      return;
    }
    type = packer.readHeader().type;
    if (!MessagePacker.checkType(type, (byte) 1)) {
      throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    isDup_ = packer.readBoolean();

    // skip fields beyond the known ones
    for (int i = 17; i < maxKey; i++) {
      packer.skipField();
    }
  }

  protected long id_;
  protected int type_;
  protected long totalMoney_;
  /**
   * The constructor does not set content_, so it stays null until setContent or unpackData assigns
   * it.
   */
  protected String content_;
  protected RedPacketUserInfo fromUser_;
  protected long createTime_;
  protected long sendTime_;
  protected int status_;
  protected long endTime_;
  protected long orgId_;
  protected long groupId_;
  protected RedPacketLocation rplInfo_;
  protected ArrayList<SubRedPacketDetail> unOpenRedPackets_;
  protected ArrayList<SubRedPacketDetail> openRedPackets_;
  protected String thirdId_;
  protected String thirdSerialNumber_;
  protected boolean isDup_;
}
