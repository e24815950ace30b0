/*
 * Holds a room's rid, roomName, holdCounts and equipments values plus a list of BookingElem
 * entries, and converts them to and from the MessagePacker wire form. The list is written as a
 * tag, then an element tag, then a count, then each element's own packed form. size therefore sums
 * each BookingElem's size, and unpackData hands each entry to BookingElem.unpackData in turn. A
 * null list is written as a single zero byte.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BookingApproval implements Packable {
    protected long rid_;
    protected String roomName_;
    protected int holdCounts_;
    protected String equipments_;
    protected ArrayList<BookingElem> elems_;

    public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(5);
        ret.add("rid");
        ret.add("roomName");
        ret.add("holdCounts");
        ret.add("equipments");
        ret.add("elems");

        return ret;
    }
    
    public long getRid() {
        return rid_;
    }
    
    public void setRid(long rid) {
         this.rid_ = rid;
    }
    public String getRoomName() {
        return roomName_;
    }
    
    public void setRoomName(String roomName) {
         this.roomName_ = roomName;
    }
    public int getHoldCounts() {
        return holdCounts_;
    }
    
    public void setHoldCounts(int holdCounts) {
         this.holdCounts_ = holdCounts;
    }
    public String getEquipments() {
        return equipments_;
    }
    
    public void setEquipments(String equipments) {
         this.equipments_ = equipments;
    }
    public ArrayList<BookingElem> getElems() {
        return elems_;
    }
    
    public void setElems(ArrayList<BookingElem> elems) {
         this.elems_ = elems;
    }
    
    public int size () {
        // one more byte for the list's element type
        int ret = 1 + 5 + 1;
        ret += MessagePacker.longSize(rid_);
        ret += MessagePacker.stringSize(roomName_);
        ret += MessagePacker.intSize(holdCounts_);
        ret += MessagePacker.stringSize(equipments_);

        // A null list costs one byte, matching the single zero byte packData writes for it.
        if (elems_ == null) {
            ++ret;
        } else {
            // Otherwise the count's encoded size plus each element's full packed size, which
            // includes that element's own count and tag bytes.
            ret += MessagePacker.intSize(elems_.size());
            for (int i = 0; i < elems_.size(); ++i) {
                ret += elems_.get(i).size();
            }
        }

        return ret;
    }

    public void packData (MessagePacker packer) {
        packer.putByte((byte)5);

        packer.putByte((byte)2);
        packer.putLong(rid_);
        packer.putByte((byte)3);
        packer.putString(roomName_);
        packer.putByte((byte)2);
        packer.putInt(holdCounts_);
        packer.putByte((byte)3);
        packer.putString(equipments_);
        // The list's tag is followed by the tag of its elements, ahead of the count.
        packer.putByte((byte)4);
        packer.putByte((byte)6);
        if (elems_ == null) {
            packer.putByte((byte)0);
        } else {
            packer.putInt(elems_.size());
            for (int i = 0; i < elems_.size(); ++i) {
                elems_.get(i).packData(packer);
            }
        }
    }

    @SuppressWarnings("unchecked")
	public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.getByte();
        if (fieldCount < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        rid_ = packer.getLong();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        roomName_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        holdCounts_ = packer.getInt();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        equipments_ = packer.getString();

        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }

        int index = packer.getInt();

        // Counts outside 0 to 10485760 are rejected before anything is allocated, so a corrupt
        // count cannot make the list reserve a huge capacity.
        if (index > 10485760 || index < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // No list is created for a zero count, so on a fresh object an empty list unpacks as null.
        // That is the same state packData writes as a zero count.
        if (index > 0) {
            elems_ = new ArrayList(index);
        }

        // Each element reads its own field count and tags. If one fails partway, elems_ keeps the
        // entries read before it.
        for (int i = 0; i < index; ++i) {
            BookingElem temp0 = new BookingElem();
            temp0.unpackData(packer);
            elems_.add(temp0);
        }


        // Fields past the fifth are skipped, so messages carrying more fields still parse.
        for (int i = 5; i < fieldCount; ++i) {
            packer.skipField();
        }
    }
}
