/*
 * Holds a file's base attributes and converts them to and from the tagged form: a count byte, then
 * name, fileSize, mimeType, encrypt and compress, each behind a type tag. encrypt and compress are
 * kept as ints but exposed as shorts.
 */
package com.belrebex.protocol.yunpanstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class YPFileBaseInfo implements Packable {
    protected String name_;
    protected long fileSize_;
    protected String mimeType_;
    /**
     * Holds the 16-bit pattern of the short given to setEncrypt, 0 to 65535, or whatever int
     * unpackData reads off the wire.
     */
    protected int encrypt_;
    protected int compress_;
    

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(5);
        list.add("name");
        list.add("fileSize");
        list.add("mimeType");
        list.add("encrypt");
        list.add("compress");
        return list;
    }
    

	public String getName() {
		return this.name_;
	}
	public void setName(String name) {
		this.name_ = name;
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
	
	/**
	 * The cast restores the sign: a stored 65535 comes back as -1.
	 */
	public short getEncrypt() {
		return (short) this.encrypt_;
	}
	public void setEncrypt(short encrypt) {
		// Masking keeps the low 16 bits without sign extension: setEncrypt((short) -1) stores
		// 65535, not -1.
		this.encrypt_ = encrypt & 0xFFFF;
	}
	
	public short getCompress() {
		return (short) this.compress_;
	}
	public void setCompress(short compress) {
		this.compress_ = compress & 0xFFFF;
	}
	
	

    @Override
    public int size() {
        // 6 is one count byte plus five tags, the bytes sizeOf does not cover.
        return 6 + MessagePacker.sizeOf(name_)+MessagePacker.sizeOf(fileSize_)+MessagePacker.sizeOf(mimeType_)+MessagePacker.sizeOf(encrypt_)+MessagePacker.sizeOf(compress_);
    }

    @Override
    public void packData(MessagePacker packer) {
        packer.writeByte((byte) 5);
        packer.writeByte((byte) 3);
        packer.writeString(name_);
        packer.writeByte((byte) 2);
        packer.writeLong(fileSize_);
        packer.writeByte((byte) 3);
        packer.writeString(mimeType_);
        packer.writeByte((byte) 2);
        // encrypt and compress go out as ints under tag 2, so the masked value, such as 65535, is
        // what the receiver reads.
        packer.writeInt(encrypt_);
        packer.writeByte((byte) 2);
        packer.writeInt(compress_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        int totalLen = packer.readByte();
        // Fewer than five fields fails with code 3 before any field is changed.
        if (totalLen < 5) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        /** unpack field name */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.name_ = packer.readString();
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
        /** unpack field encrypt */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // Stored without masking, so a value above 65535 survives here while getEncrypt returns
        // only its low 16 bits.
        this.encrypt_ = packer.readInt();
        /** unpack field compress */
        if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.compress_ = packer.readInt();
        // Fields past the fifth are skipped so the packer ends after this record.
        for (int i = 5; i < totalLen; ++i) {
            packer.skipField();
        }
    }
}
