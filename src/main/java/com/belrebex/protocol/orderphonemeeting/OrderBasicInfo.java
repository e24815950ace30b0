/*
 * Holds one order's summary and encodes it as a field-counted record for MessagePacker: size
 * predicts the byte length, packData writes the fields in a fixed order, and unpackData reads them
 * back in that order with type checks. Six fields are always written; meetingId is an optional
 * seventh, sent only when non-empty, and the reader skips any fields past seven. The creator and
 * member entries use their own Packable methods, so size and packData must stay in step with each
 * other and with those classes.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OrderBasicInfo implements Packable {
    protected long orderId_;
    protected String subject_;
    protected int status_;
    protected long beginTime_;
    /**
     * size and packData call creator_ without a null check, so it must be set before either runs;
     * unpackData recreates it when null.
     */
    protected OrderCreator creator_ = new OrderCreator();
    /**
     * May be null; packData then writes a single zero byte in place of the length, and unpacking a
     * zero-length array sets it back to null.
     */
    protected ArrayList<OrderMember> members_;
    /**
     * The empty-string default keeps meetingId off the wire.
     */
    protected String meetingId_ = "";

    /**
     * Names follow wire order, not declaration order: beginTime comes after creator and members
     * here and in packData.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(7);
        names.add("orderId");
        names.add("subject");
        names.add("status");
        names.add("creator");
        names.add("members");
        names.add("beginTime");
        names.add("meetingId");
        return names;
    }

    public long getOrderId() {
        return orderId_;
    }

    public void setOrderId(long orderId) {
        orderId_ = orderId;
    }

    public String getSubject() {
        return subject_;
    }

    public void setSubject(String subject) {
        subject_ = subject;
    }

    public int getStatus() {
        return status_;
    }

    public void setStatus(int status) {
        status_ = status;
    }

    public OrderCreator getCreator() {
        return creator_;
    }

    public void setCreator(OrderCreator creator) {
        creator_ = creator;
    }

    public ArrayList<OrderMember> getMembers() {
        return members_;
    }

    public void setMembers(ArrayList<OrderMember> members) {
        members_ = members;
    }

    public long getBeginTime() {
        return beginTime_;
    }

    public void setBeginTime(long beginTime) {
        beginTime_ = beginTime;
    }

    public String getMeetingId() {
        return meetingId_;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId_ = meetingId;
    }

    @Override
    public int size() {
        byte __sendFields = 0;
        __sendFields = 6;
        // Only the exact empty string drops the field; any other value, null included, makes the
        // count 7.
        boolean isMeetingIdEmpty = "".equals(meetingId_);
        if (!isMeetingIdEmpty) {
            __sendFields = 7;
        }
        // 8 counts the field-count byte plus the seven type bytes of the first six fields, members
        // having two (4 and 6), matching packData's writes.
        int __size = 8 + MessagePacker.sizeOfLong(orderId_) + MessagePacker.sizeOfString(subject_) + MessagePacker.sizeOfInt(status_) + creator_.size();
        // A null list costs one byte, the same zero byte packData writes instead of a length.
        if (members_ == null) {
            __size++;
        } else {
            __size += MessagePacker.sizeOfInt(members_.size());

            for (int i = 0; i < members_.size(); i++) {
                OrderMember item___ = members_.get(i);
                __size += item___.size();
            }

        }
        __size += MessagePacker.sizeOfLong(beginTime_);
        if (__sendFields == 6) {
            return __size;
        } else {
            __size++;  // sizeof meetingId FieldHeader
        }
        __size += MessagePacker.sizeOfString(meetingId_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __pk) {
        byte __sendFields = 0;
        __sendFields = 6;
        boolean isMeetingIdEmpty = "".equals(meetingId_);
        if (!isMeetingIdEmpty) {
            __sendFields = 7;
        }
        // The count byte is what lets unpackData decide whether a meetingId field follows.
        __pk.writeByte(__sendFields);
        __pk.writeByte((byte) 2);
        __pk.writeLong(orderId_);
        __pk.writeByte((byte) 3);
        __pk.writeString(subject_);
        __pk.writeByte((byte) 2);
        __pk.writeInt(status_);
        __pk.writeByte((byte) 6);
        creator_.packData(__pk);
        // Array fields carry two type bytes, 4 for the array and 6 for its element type, before
        // the length and the elements.
        __pk.writeByte((byte) 4);
        __pk.writeByte((byte) 6);
        if (members_ == null) {
            __pk.writeByte((byte) 0);
        } else {
            __pk.writeInt(members_.size());

            for (int i = 0; i < members_.size(); i++) {
                OrderMember item___ = members_.get(i);
                item___.packData(__pk);
            }

        }
        __pk.writeByte((byte) 2);
        __pk.writeLong(beginTime_);
        if (__sendFields == 6) {
            return;
        }
        __pk.writeByte((byte) 3);
        __pk.writeString(meetingId_);
    }

    @Override
    public void unpackData(MessagePacker __pk) throws PackException {
        // Fewer than six fields fail; a seventh must be the meetingId string, and any further
        // fields are skipped, so longer records still decode.
        byte __fields = __pk.fieldCount();
        if (__fields < 6 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orderId_ = __pk.readLong();
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        subject_ = __pk.readString();
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        status_ = __pk.readInt();
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 6)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A setter may have cleared creator_; a fresh one gives the nested decode a target.
        if (creator_ == null) {
          creator_ = new OrderCreator();
        }
        creator_.unpackData(__pk);
        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int __arrayLen = __pk.readInt();
        // Negative or above 10485760 is refused before the list is allocated with that capacity.
        if (__arrayLen > 10 * 1024 * 1024 || __arrayLen < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // The list is replaced on every unpack. With length 0, members_ is null, as on a new object.
        if (__arrayLen > 0) {
          members_ = new ArrayList<OrderMember>(__arrayLen);
        } else {
          members_ = null;
        }
        int i = 0;
        while(i < __arrayLen) {
            OrderMember __item_v;
            __item_v = new OrderMember();
            __item_v.unpackData(__pk);
            members_.add(__item_v);
            i++;
        }

        if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        beginTime_ = __pk.readLong();
        // __i counts fields consumed so the loop below skips the rest: with 9 fields, meetingId is
        // read as the seventh and two are skipped. With only six, meetingId_ keeps its current
        // value, the empty string on a new object.
        int __i = 6;
        if (__fields >= 7) {
            if (!MessagePacker.typeMatches(__pk.peekHeader().type, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            meetingId_ = __pk.readString();
            __i++;
        }
        while (__i < __fields) {
            __pk.skipField();
            __i++;
        }

    }
}
