/*
 * Holds one file record and converts it to and from the MessagePacker wire form. packData writes a
 * field count and then a type tag and value per field, size predicts the byte length of that
 * output, and unpackData reads the fields back in the same order. The first seven fields are
 * always sent, while the trailing uid_ and userName_ may be dropped when empty, so size and
 * packData must use the same rule to pick the count.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskFileInfo implements Packable{
	protected long id_;
	protected long dirId_;
	protected String name_;
	protected String mimeType_;
	protected String hashval_;
	protected long fileSize_;
	protected long time_;
	/**
	 * uid_ and userName_ default to empty strings so that an unset record packs as seven fields;
	 * the other strings start as null.
	 */
	protected String uid_;
	protected String userName_;
	
	public CloudDiskFileInfo() {
		uid_ = "";
		userName_ = "";
	}
	
	/**
	 * Names follow packing order, so index i here matches the i-th field on the wire.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList<String>(9);
		tmp.add("id");
		tmp.add("dirId");
		tmp.add("name");
		tmp.add("mimeType");
		tmp.add("hashval");
		tmp.add("fileSize");
		tmp.add("time");
		tmp.add("uid");
		tmp.add("userName");
		return tmp;
	}
	
	public long getId() {
		return id_;
	}
	
	public void setId(long val) {
		this.id_ = val;
	}
	public long getDirId() {
		return dirId_;
	}
	
	public void setDirId(long val) {
		this.dirId_ = val;
	}
	public String getName() {
		return name_;
	}
	
	public void setName(String val) {
		this.name_ = val;
	}
	public String getMimeType() {
		return mimeType_;
	}
	
	public void setMimeType(String val) {
		this.mimeType_ = val;
	}
	public String getHashval() {
		return hashval_;
	}
	
	public void setHashval(String val) {
		this.hashval_ = val;
	}
	public long getFileSize() {
		return fileSize_;
	}
	
	public void setFileSize(long val) {
		this.fileSize_ = val;
	}
	public long getTime() {
		return time_;
	}
	
	public void setTime(long val) {
		this.time_ = val;
	}
	public String getUid() {
		return uid_;
	}
	
	public void setUid(String val) {
		this.uid_ = val;
	}
	public String getUserName() {
		return userName_;
	}
	
	public void setUserName(String val) {
		this.userName_ = val;
	}
	@Override
	public int size() {
		
		// trailing empty optional fields are left out
		byte count = 9;
		// A null userName_ counts as non-empty. Example: both empty gives 7, userName_ empty with
		// uid_ set gives 8, and a non-empty userName_ gives 9 even if uid_ is empty, because only
		// trailing fields can be left out.
		if ("".equals(userName_)){
			count = 8;
			if ("".equals(uid_))
				count -= 1;
		}

		// The 8 is the count byte plus seven tag bytes for the required fields; uid_ and userName_
		// each add one tag byte plus their string size.
		int ret = 8+MessagePacker.sizeLong(id_)+MessagePacker.sizeLong(dirId_)+MessagePacker.sizeString(name_)+MessagePacker.sizeString(mimeType_)+MessagePacker.sizeString(hashval_)+MessagePacker.sizeLong(fileSize_)+MessagePacker.sizeLong(time_);
		if ( count == 7 )
			return ret;
		ret += 1 + MessagePacker.sizeString(uid_);
		if ( count == 8 )
			return ret;
		ret += 1 + MessagePacker.sizeString(userName_);
		return ret;
	}
	
	@Override
	public void packData(MessagePacker p) {
		
		// trailing empty optional fields are left out
		byte count = 9;
		if ("".equals(userName_)){
			count = 8;
			if ("".equals(uid_))
				count -= 1;
		}

		// Tag 2 goes before every long and tag 3 before every string; unpackData checks these same
		// tags in the same order.
		p.putByte(count);
		p.putByte((byte) 2);
		p.putLong(id_);
		p.putByte((byte) 2);
		p.putLong(dirId_);
		p.putByte((byte) 3);
		p.putString(name_);
		p.putByte((byte) 3);
		p.putString(mimeType_);
		p.putByte((byte) 3);
		p.putString(hashval_);
		p.putByte((byte) 2);
		p.putLong(fileSize_);
		p.putByte((byte) 2);
		p.putLong(time_);
		if ( count == 7 )
			return;
		p.putByte((byte) 3);
		p.putString(uid_);

		if ( count == 8 )
			return;
		p.putByte((byte) 3);
		p.putString(userName_);

	}
	
	@Override
	public void unpackData(MessagePacker p) throws PackException {
		
		// Fewer than seven fields cannot fill the required part, so the message is rejected with
		// code 3. A type mismatch below raises code 5 instead.
		byte count = p.getByte();
		if ( count < 7 )
			throw new PackException(3, "PACK_LENGTH_ERROR");	
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		id_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		dirId_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		name_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		mimeType_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		hashval_ = p.getString();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		fileSize_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		time_ = p.getLong();

		// Example: a count of 8 reads uid_ and returns, and a count of 11 reads both optional
		// strings and then skips 11 - 9 = 2 fields.
		byte tmp_cnt = 9;
		if ( count < 8 ){
			tmp_cnt = 7;
		}
		else{
			if ( count < 9 ){
				tmp_cnt = 8;
			}

			if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
			uid_ = p.getString();

			// When only eight fields were sent, userName_ is not assigned and keeps its earlier
			// value.
			if ( count < 9 )
				return;

			if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 3) )  
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
			userName_ = p.getString();

		}

		// skip fields unknown to this version
		for (int i = tmp_cnt; i < count; i++)
			p.skipField();
	}
}
