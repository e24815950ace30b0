/*
 * Holds one booked-room record (a bid, a nested MeetingRoom, and begin and end times as longs) and
 * converts it to and from MessagePacker's tagged format. packData writes an element count of 4,
 * then each field preceded by a tag byte. size predicts how many bytes that adds. unpackData reads
 * the same fields in the same order and checks each tag. The nested room is sized, packed and
 * unpacked by calling MeetingRoom's own methods on the same packer.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class  MyBookedRoom implements Packable
{
///构造函数 初始化room_
public MyBookedRoom()
{
    // room_ starts non-null because size and packData call it without a null check.
    room_ = new MeetingRoom();
}
/**
 * Returns the field names in the order packData writes them, as a new list on each call.
 */
public static ArrayList<String> names() {
    ArrayList<String> names = new ArrayList<String>(4);
    names.add("bid");
    names.add("room");
    names.add("beginTime");
    names.add("endTime");
    return names;
}
///获取bid
public long getBid()
{
    return bid_;
}
///设置bid
public void setBid(long bid)
{
    bid_ = bid;
}
///获取room
public MeetingRoom getRoom()
{
    return room_;
}
///设置room
public void setRoom(MeetingRoom room)
{
    room_ = room;
}
///获取beginTime
public long getBeginTime()
{
    return beginTime_;
}
///设置beginTime
public void setBeginTime(long beginTime)
{
    beginTime_ = beginTime;
}
///获取endTime
public long getEndTime()
{
    return endTime_;
}
///设置endTime
public void setEndTime(long endTime)
{
    endTime_ = endTime;
}
public int size()
{
    int len = 0;
    // One count byte plus one tag byte for each of the 4 fields gives 5, so adding a field means
    // raising both this number and the count in packData.
    len += 5; // element count and field types
    len += MessagePacker.sizeOfLong(bid_);
    len += room_.size();
    len += MessagePacker.sizeOfLong(beginTime_);
    len += MessagePacker.sizeOfLong(endTime_);
    return len;
}
public void packData(MessagePacker packer)
{
    packer.packByte((byte)4); //packer total element count
    packer.packByte((byte)2);
    packer.packLong(bid_);

    packer.packByte((byte)6);
    room_.packData(packer);

    packer.packByte((byte)2);
    packer.packLong(beginTime_);

    packer.packByte((byte)2);
    packer.packLong(endTime_);
}
public void unpackData(MessagePacker packer) throws PackException
{
    byte elem_count = packer.unpackByte();
    // Fewer than 4 elements cannot fill every field, so decoding stops here before any field is
    // assigned.
    if (elem_count<4)
    {//elem count less expect
        throw new PackException(3, "PACK_LENGTH_ERROR");
    }

    if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) 
    {
        bid_ = packer.unpackLong();
    }
    else
    {//type match error
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    // setRoom may have left room_ null, so it is rebuilt before delegating. A tag mismatch here or
    // later leaves bid_ already overwritten.
    if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) 
    {
        // struct field created on init
        if (room_ == null) room_ = new MeetingRoom();
        room_.unpackData(packer);
    }
    else
    {//type match error
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) 
    {
        beginTime_ = packer.unpackLong();
    }
    else
    {//type match error
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }
    if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) 
    {
        endTime_ = packer.unpackLong();
    }
    else
    {//type match error
        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
    }

    // Elements past the four known ones are skipped, so a longer record still decodes; for
    // example, a count of 6 skips two fields.
    for (int i=4;i<elem_count;i++)
        packer.skipField();
}
protected long bid_;
protected MeetingRoom room_;
protected long beginTime_;
protected long endTime_;
}
