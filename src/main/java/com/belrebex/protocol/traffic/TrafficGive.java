/*
 * Holds one sent traffic-gift record and converts it to and from MessagePacker's tagged form.
 * size() gives the exact byte count for a buffer, and packData writes the count 5, then each field
 * after its tag. unpackData reads the fields back in declaration order, checking each tag and
 * skipping any extra fields.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * One traffic gift the user sent, as listed by sendTrafficDetail. The fields are those of the
 * sending side of GiveDetail.
 */
public class TrafficGive implements Packable {

    /**
     * The five fields travel in declaration order; only that order, not the names, links the
     * writer and the reader.
     */
    protected long trafficGiveId_;
    protected long orgId_;
    protected String title_;
    protected int trafficCount_;
    protected String content_;

    public long getTrafficGiveId() {
        return trafficGiveId_;
    }

    public void setTrafficGiveId(long trafficGiveId) {
        this.trafficGiveId_ = trafficGiveId;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public int getTrafficCount() {
        return trafficCount_;
    }

    public void setTrafficCount(int trafficCount) {
        this.trafficCount_ = trafficCount;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        this.content_ = content;
    }

    /**
     * 6 is one count byte plus five tag bytes. Each field's sizeOf term follows, and the total
     * must equal what packData writes.
     */
    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 6;
        __size += MessagePacker.sizeOfLong(trafficGiveId_);
        __size += MessagePacker.sizeOfLong(orgId_);
        __size += MessagePacker.sizeOfString(title_);
        __size += MessagePacker.sizeOfInt(trafficCount_);
        __size += MessagePacker.sizeOfString(content_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        __packer.putByte((byte) 5);
        __packer.putByte((byte) 2);
        __packer.putLong(trafficGiveId_);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId_);
        __packer.putByte((byte) 3);
        __packer.putString(title_);
        // trafficCount_ is an int that follows two longs sharing its tag 2, so unpackData chooses
        // getInt or getLong by position alone.
        __packer.putByte((byte) 2);
        __packer.putInt(trafficCount_);
        __packer.putByte((byte) 3);
        __packer.putString(content_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        // Example: a count of 7 reads these five fields, and the loop then skips two. A count of 3
        // throws before anything is assigned.
        if (__count < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        trafficGiveId_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = __packer.getString();
        // Failing here leaves trafficGiveId_, orgId_ and title_ already replaced by the new
        // values.
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        trafficCount_ = __packer.getInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = __packer.getString();
        // The loop starts at 5, so exactly count minus 5 trailing fields are skipped.
        for (int __i = 5; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
