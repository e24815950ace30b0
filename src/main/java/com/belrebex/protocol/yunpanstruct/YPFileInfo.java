/*
 * Holds one file record and converts it to and from the packer's tagged binary form. packData
 * writes a field-count byte then ten tag-prefixed values; unpackData reads them back in the same
 * order, checking each tag first and skipping fields past the tenth; size gives the buffer length
 * packData needs. encrypt and compress are kept as ints but exposed as shorts, and storageType is
 * the one field carried as a single byte.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class YPFileInfo implements Packable {
    protected long id_;
    protected long dirId_;
    protected String name_;
    protected long time_;
    protected String key_;
    /**
     * Holds the 16-bit pattern from setEncrypt, 0 to 65535, or whatever int unpackData reads.
     */
    protected int encrypt_;
    protected int compress_;
    protected long fileSize_;
    protected String mimeType_;
    protected byte storageType_;
    

    /**
     * Field names in the order packData writes them; a new list is built on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(10);
        list.add("id");
        list.add("dirId");
        list.add("name");
        list.add("time");
        list.add("key");
        list.add("encrypt");
        list.add("compress");
        list.add("fileSize");
        list.add("mimeType");
        list.add("storageType");
        return list;
    }
    

	public long getId() {
		return this.id_;
	}
	public void setId(long id) {
		this.id_ = id;
	}
	
	public long getDirId() {
		return this.dirId_;
	}
	public void setDirId(long dirId) {
		this.dirId_ = dirId;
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
	
	public String getKey() {
		return this.key_;
	}
	public void setKey(String key) {
		this.key_ = key;
	}
	
	/**
	 * Casting back to short restores the sign, so a stored 65535 returns -1.
	 */
	public short getEncrypt() {
		return (short) this.encrypt_;
	}
	public void setEncrypt(short encrypt) {
		// The mask stops sign extension: setEncrypt((short) -2) stores 65534.
		this.encrypt_ = encrypt & 0xFFFF;
	}
	
	public short getCompress() {
		return (short) this.compress_;
	}
	public void setCompress(short compress) {
		this.compress_ = compress & 0xFFFF;
	}
	
	public long getFileSize() {
		return this.fileSize_;
	}
	public void setFileSize(long fileSize) {
		this.fileSize_ = fileSize;
	}
	
	public String getMimeType() {
		return this.mimeType_;
	}
	public void setMimeType(String mimeType) {
		this.mimeType_ = mimeType;
	}
	
	public byte getStorageType() {
		return this.storageType_;
	}
	public void setStorageType(byte storageType) {
		this.storageType_ = storageType;
	}
	
	

    @Override
    public int size() {
        // 12 counts one field-count byte, ten tags and the storageType byte, which has no sizeOf
        // term: 1 + 10 + 1 = 12.
        return 12 + MessagePacker.sizeOf(id_)+MessagePacker.sizeOf(dirId_)+MessagePacker.sizeOf(name_)+MessagePacker.sizeOf(time_)+MessagePacker.sizeOf(key_)+MessagePacker.sizeOf(encrypt_)+MessagePacker.sizeOf(compress_)+MessagePacker.sizeOf(fileSize_)+MessagePacker.sizeOf(mimeType_);
    }

    @Override
    public void packData(MessagePacker packer) {
        // Must equal the number of tagged values below; unpackData rejects fewer than 10.
        packer.writeByte((byte) 10);
        packer.writeByte((byte) 2);
        packer.writeLong(id_);
        packer.writeByte((byte) 2);
        packer.writeLong(dirId_);
        packer.writeByte((byte) 3);
        packer.writeString(name_);
        packer.writeByte((byte) 2);
        packer.writeLong(time_);
        packer.writeByte((byte) 3);
        packer.writeString(key_);
        packer.writeByte((byte) 2);
        packer.writeInt(encrypt_);
        packer.writeByte((byte) 2);
        packer.writeInt(compress_);
        packer.writeByte((byte) 2);
        packer.writeLong(fileSize_);
        packer.writeByte((byte) 3);
        packer.writeString(mimeType_);
        // Tag 1 precedes the one-byte storageType, unlike the tag 2 used for every integer field.
        packer.writeByte((byte) 1);
        packer.writeByte(storageType_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        int totalLen = packer.readByte();
        // Checked before any field is read, so a short record leaves this object unchanged and
        // fails with code 3.
        if (totalLen < 10) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /** unpack field id */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.id_ = packer.readLong();
        /** unpack field dirId */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dirId_ = packer.readLong();
        /** unpack field name */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.readString();
        /** unpack field time */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.time_ = packer.readLong();
        /** unpack field key */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.key_ = packer.readString();
        /** unpack field encrypt */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Read as a full int without masking, so values above 65535 survive here but getEncrypt
        // returns only the low 16 bits.
        this.encrypt_ = packer.readInt();
        /** unpack field compress */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.compress_ = packer.readInt();
        /** unpack field fileSize */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.fileSize_ = packer.readLong();
        /** unpack field mimeType */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.mimeType_ = packer.readString();
        /** unpack field storageType */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Must follow tag 1; a mismatch throws code 5 after the nine earlier fields are already
        // overwritten.
        this.storageType_ = packer.readByte();
        // With totalLen 12, i runs 10 and 11, skipping two unknown fields so the next read starts
        // after this record.
        for (int i = 10; i < totalLen; ++i) {
            packer.skipField();
        }
    }
}
