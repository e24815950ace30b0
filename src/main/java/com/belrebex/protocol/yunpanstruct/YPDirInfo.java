/*
 * Holds one directory record and converts it to and from the packer's tagged form: a field-count
 * byte, then id, parentId, name and time, each behind a type tag. unpackData reads the same order,
 * checks each tag first and skips any fields past the fourth, while size gives the buffer length
 * packData needs.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class YPDirInfo implements Packable {
    protected long id_;
    protected long parentId_;
    protected String name_;
    protected long time_;
    

    /**
     * Field names in packing order; a new list is built on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(4);
        list.add("id");
        list.add("parentId");
        list.add("name");
        list.add("time");
        return list;
    }
    

	public long getId() {
		return this.id_;
	}
	public void setId(long id) {
		this.id_ = id;
	}
	
	public long getParentId() {
		return this.parentId_;
	}
	public void setParentId(long parentId) {
		this.parentId_ = parentId;
	}
	
	public String getName() {
		return this.name_;
	}
	public void setName(String name) {
		this.name_ = name;
	}
	
	public long getTime() {
		return this.time_;
	}
	public void setTime(long time) {
		this.time_ = time;
	}
	
	

    @Override
    public int size() {
        // 5 covers the single bytes sizeOf does not count: one field-count byte and four tags.
        return 5 + MessagePacker.sizeOf(id_)+MessagePacker.sizeOf(parentId_)+MessagePacker.sizeOf(name_)+MessagePacker.sizeOf(time_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // Must equal the number of tagged values written below, since unpackData compares it with
        // 4.
        packer.writeByte((byte) 4);
        packer.writeByte((byte) 2);
        packer.writeLong(id_);
        packer.writeByte((byte) 2);
        packer.writeLong(parentId_);
        packer.writeByte((byte) 3);
        packer.writeString(name_);
        packer.writeByte((byte) 2);
        packer.writeLong(time_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        int totalLen = packer.readByte();
        // Fewer than four fields means a required value is missing, so decoding fails with code 3
        // before any field is changed.
        if (totalLen < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /** unpack field id */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.readLong();
        /** unpack field parentId */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.parentId_ = packer.readLong();
        /** unpack field name */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Only a tag 3 value is accepted as name; a mismatch throws code 5 with id_ and parentId_
        // already overwritten.
        this.name_ = packer.readString();
        /** unpack field time */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.time_ = packer.readLong();
        // With totalLen 6, i runs 4 and 5, skipping two unknown fields so the packer stops after
        // this record.
        for (int i = 4; i < totalLen; ++i) {
            packer.skipField();
        }
    }
}
