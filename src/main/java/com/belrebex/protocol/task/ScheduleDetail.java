/*
 * Carries one schedule entry (ids, type, four strings, an attachment list and three optional
 * trailing ints) and converts it to and from the MessagePacker wire form. size and packData both
 * pick the same field count, 8 to 11, from the trailing ints, so the total that size reports
 * matches what packData writes. unpackData reads the eight required fields in order and checks
 * each type tag. It then reads only as many trailing fields as the sender's count gives and skips
 * any beyond eleven.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ScheduleDetail implements Packable {

    protected long id_ = 0;

    protected long uid_ = 0;

    protected int type_ = 0;

    protected String hostName_ = "";

    protected String content_ = "";

    protected String scheduleTime_ = "";

    protected String gmtCreate_ = "";

    /**
     * May be null; packData then writes an empty list, and unpackData replaces it only when the
     * incoming list has at least one element.
     */
    protected ArrayList<Attachment> Attachments_;

    /**
     * priority_, alertTime_ and alertType_ are the optional trailing fields; while all three are 0
     * none of them goes on the wire.
     */
    protected int priority_ = 0;

    protected int alertTime_ = 0;

    protected int alertType_ = 0;

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(11);
        ret.add("id");
        ret.add("uid");
        ret.add("type");
        ret.add("host_name");
        ret.add("content");
        ret.add("schedule_time");
        ret.add("gmt_create");
        ret.add("Attachments");
        ret.add("priority");
        ret.add("alert_time");
        ret.add("alert_type");
        return ret;
    }

    public long getId() {
        return id_;
    }

    public void setId(long id) {
        this.id_ = id;
    }

    public long getUid() {
        return uid_;
    }

    public void setUid(long uid) {
        this.uid_ = uid;
    }

    public int getType() {
        return type_;
    }

    public void setType(int type) {
        this.type_ = type;
    }

    public String getHostName() {
        return hostName_;
    }

    public void setHostName(String hostName) {
        this.hostName_ = hostName;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        this.content_ = content;
    }

    public String getScheduleTime() {
        return scheduleTime_;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime_ = scheduleTime;
    }

    public String getGmtCreate() {
        return gmtCreate_;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate_ = gmtCreate;
    }

    public ArrayList<Attachment> getAttachments() {
        return Attachments_;
    }

    public void setAttachments(ArrayList<Attachment> Attachments) {
        this.Attachments_ = Attachments;
    }

    public int getPriority() {
        return priority_;
    }

    public void setPriority(int priority) {
        this.priority_ = priority;
    }

    public int getAlertTime() {
        return alertTime_;
    }

    public void setAlertTime(int alertTime) {
        this.alertTime_ = alertTime;
    }

    public int getAlertType() {
        return alertType_;
    }

    public void setAlertType(int alertType) {
        this.alertType_ = alertType;
    }

    @Override
    public int size() {
        // The highest nonzero trailing field sets the count, and every trailing field before it is
        // sent even if it is zero. For example, priority 0, alertTime 5 and alertType 0 give a
        // count of 10, so priority is written as 0 before alertTime.
        byte fcount = 8;
        if (alertType_ != 0){
            fcount = 11;
        }
        else if (alertTime_ != 0){
            fcount = 10;
        }
        else if (priority_ != 0){
            fcount = 9;
        }
        int ret = 1 + 1;
        ret += MessagePacker.sizeOfLong(id_);
        ret += 1;
        ret += MessagePacker.sizeOfLong(uid_);
        ret += 1;
        ret += MessagePacker.sizeOfInt(type_);
        ret += 1;
        ret +=  MessagePacker.sizeOfString(hostName_) ;
        ret += 1;
        ret +=  MessagePacker.sizeOfString(content_) ;
        ret += 1;
        ret +=  MessagePacker.sizeOfString(scheduleTime_) ;
        ret += 1;
        ret +=  MessagePacker.sizeOfString(gmtCreate_) ;
        // Two tag bytes for the list: tag 4 marks a list and tag 6 its element kind, matching the
        // two putByte calls in packData.
        ret += 1 + 1;
        // A null list is packed as a single 0 byte, so it is sized as 1.
        if (Attachments_ == null) {
            ret += 1;
        } else {
            ret += MessagePacker.sizeOfInt(Attachments_.size());
            for (int iter = 0; iter < Attachments_.size(); ++iter) {
                ret += Attachments_.get(iter).size();
            }
        }
        // Stop where packData stops for this count, so the size covers exactly the trailing fields
        // that are written.
        if (fcount == 8) return ret;
        ret += 1;
        ret += MessagePacker.sizeOfInt(priority_);
        if (fcount == 9) return ret;
        ret += 1;
        ret += MessagePacker.sizeOfInt(alertTime_);
        if (fcount == 10) return ret;
        ret += 1;
        ret += MessagePacker.sizeOfInt(alertType_);
        return ret;
    }

    @Override
    public void packData(MessagePacker os) {
        // Must choose the count exactly as size does; otherwise the predicted size would not match
        // the bytes written here.
        byte fcount = 8;
        if (alertType_ != 0){
            fcount = 11;
        }
        else if (alertTime_ != 0){
            fcount = 10;
        }
        else if (priority_ != 0){
            fcount = 9;
        }
        // field count, then a type tag before each field
        os.putByte(fcount);
        os.putByte((byte) 2);
        os.putLong(id_);
        os.putByte((byte) 2);
        os.putLong(uid_);
        os.putByte((byte) 2);
        os.putInt(type_);
        os.putByte((byte) 3);
        os.putString(hostName_);
        os.putByte((byte) 3);
        os.putString(content_);
        os.putByte((byte) 3);
        os.putString(scheduleTime_);
        os.putByte((byte) 3);
        os.putString(gmtCreate_);
        os.putByte((byte) 4);
        os.putByte((byte) 6);
        // The single tag 6 above covers every element, so each attachment writes only its own
        // count and fields through its packData.
        if (Attachments_ == null) {
            os.putByte((byte) 0);
        } else {
            os.putInt(Attachments_.size());
            for (int iter = 0; iter < Attachments_.size(); ++iter) {
                Attachments_.get(iter).packData(os);
            }
        }
        // A count of 8 means none of the trailing ints is written.
        if (fcount == 8) return;

        os.putByte((byte) 2);
        os.putInt(priority_);
        if (fcount == 9) return;

        os.putByte((byte) 2);
        os.putInt(alertTime_);
        if (fcount == 10) return;

        os.putByte((byte) 2);
        os.putInt(alertType_);
    }

    @Override
    public void unpackData(MessagePacker is) throws PackException {
        int __ret = 0;
        byte flen = is.getByte();
        // Fewer than eight fields means a required field is missing, so the read fails with length
        // error code 3.
        if (flen < 8) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = is.getLong();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = is.getLong();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        type_ = is.getInt();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        hostName_ = is.getString();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = is.getString();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        scheduleTime_ = is.getString();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        gmtCreate_ = is.getString();
        __ret++;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int count1 = is.getInt();
        // A negative count or one above 0x00A00000 is rejected before any list is allocated from
        // it.
        if (count1 > 0x00A00000 || count1 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a count of 0 no list is created, and Attachments_ keeps its previous value, which
        // is null on a fresh object.
        if (count1 > 0){
            Attachments_ = new ArrayList<Attachment>(count1);
        }
        for (int iter2 = 0; iter2 < count1; ++iter2) {
            Attachment elem0 = new Attachment();
            elem0.unpackData(is);
            Attachments_.add(elem0);
        }
        __ret++;
        // Stop once the sender's count is used up; trailing fields not on the wire keep their
        // current values, 0 by default. For example, flen 9 reads priority and returns at the next
        // check.
        if (__ret >= flen) return;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        priority_ = is.getInt();
        __ret++;
        if (__ret >= flen) return;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        alertTime_ = is.getInt();
        __ret++;
        if (__ret >= flen) return;
        if (!MessagePacker.matchType(is.getFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        alertType_ = is.getInt();
        __ret++;
        // Fields past the eleventh known one are skipped so longer records still read.
        for (;__ret < flen;__ret++){
            is.skipField();
        }
    }

}
