/*
 * Holds one search hit and converts it to and from the packer's tagged binary form. packData
 * writes a field-count byte followed by eight tag-prefixed values, and unpackData reads them back
 * in the same order, checking each tag before reading. size reports the byte length a buffer needs
 * for packData, and names lists the fields in that same order, which packData and unpackData must
 * keep identical.
 */
package com.belrebex.protocol.yunpansearch;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class FileInfo implements Packable {
    protected long id_;
    protected long orgId_;
    protected int shareType_;
    protected long shareId_;
    protected String name_;
    protected String fileKey_;
    protected long fileSize_;
    protected long gmtTime_;
    

    /**
     * Builds a new list on each call, so a caller can change it without affecting other callers.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(8);
        list.add("id");
        list.add("orgId");
        list.add("shareType");
        list.add("shareId");
        list.add("name");
        list.add("fileKey");
        list.add("fileSize");
        list.add("gmtTime");
        return list;
    }
    

	public long getId() {
		return this.id_;
	}
	public void setId(long id) {
		this.id_ = id;
	}
	
	public long getOrgId() {
		return this.orgId_;
	}
	public void setOrgId(long orgId) {
		this.orgId_ = orgId;
	}
	
	public int getShareType() {
		return this.shareType_;
	}
	public void setShareType(int shareType) {
		this.shareType_ = shareType;
	}
	
	public long getShareId() {
		return this.shareId_;
	}
	public void setShareId(long shareId) {
		this.shareId_ = shareId;
	}
	
	public String getName() {
		return this.name_;
	}
	public void setName(String name) {
		this.name_ = name;
	}
	
	public String getFileKey() {
		return this.fileKey_;
	}
	public void setFileKey(String fileKey) {
		this.fileKey_ = fileKey;
	}
	
	public long getFileSize() {
		return this.fileSize_;
	}
	public void setFileSize(long fileSize) {
		this.fileSize_ = fileSize;
	}
	
	public long getGmtTime() {
		return this.gmtTime_;
	}
	public void setGmtTime(long gmtTime) {
		this.gmtTime_ = gmtTime;
	}
	
	

    @Override
    public int size() {
        // The constant counts the single bytes that sizeOf does not: 1 field-count byte plus 8
        // type tags, so 1 + 8 = 9; each sizeOf adds one encoded value's length.
        return 9 + MessagePacker.sizeOf(id_)+MessagePacker.sizeOf(orgId_)+MessagePacker.sizeOf(shareType_)+MessagePacker.sizeOf(shareId_)+MessagePacker.sizeOf(name_)+MessagePacker.sizeOf(fileKey_)+MessagePacker.sizeOf(fileSize_)+MessagePacker.sizeOf(gmtTime_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // Field count, read back by unpackData as totalLen; it must equal the number of tagged
        // values written below.
        packer.writeByte((byte) 8);
        // Tag 2 precedes every integer field here, whether written with writeLong or writeInt; tag
        // 3 precedes the two strings.
        packer.writeByte((byte) 2);
        packer.writeLong(id_);
        packer.writeByte((byte) 2);
        packer.writeLong(orgId_);
        packer.writeByte((byte) 2);
        packer.writeInt(shareType_);
        packer.writeByte((byte) 2);
        packer.writeLong(shareId_);
        packer.writeByte((byte) 3);
        packer.writeString(name_);
        packer.writeByte((byte) 3);
        packer.writeString(fileKey_);
        packer.writeByte((byte) 2);
        packer.writeLong(fileSize_);
        packer.writeByte((byte) 2);
        packer.writeLong(gmtTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Number of fields the sender wrote; a sender with more fields than this class knows still
        // passes, one with fewer is rejected.
        int totalLen = packer.readByte();
        if (totalLen < 8) {
            // Fewer than 8 fields means a required value is missing, so decoding stops with code 3
            // before any field is changed.
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /** unpack field id */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Each value is type-checked before it is read, so a mismatched tag raises PackException
        // code 5 and leaves the fields read so far already overwritten on this object.
        this.id_ = packer.readLong();
        /** unpack field orgId */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.orgId_ = packer.readLong();
        /** unpack field shareType */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // shareType is read with readInt under the same tag 2 as the long fields, matching the
        // writeInt in packData.
        this.shareType_ = packer.readInt();
        /** unpack field shareId */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.shareId_ = packer.readLong();
        /** unpack field name */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.readString();
        /** unpack field fileKey */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.fileKey_ = packer.readString();
        /** unpack field fileSize */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.fileSize_ = packer.readLong();
        /** unpack field gmtTime */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.gmtTime_ = packer.readLong();
        // Skips fields beyond the eight known ones so the packer ends after this record; with
        // totalLen 10 the loop runs for i = 8 and 9, skipping two fields.
        for (int i = 8; i < totalLen; ++i) {
            packer.skipField();
        }
    }
}
