/*
 * Holds two long sizes and converts them to and from the MessagePacker wire form, with a count of
 * 2 and then tag 2 and a long for each. size, packData and unpackData all follow this same order.
 */
package com.belrebex.protocol.clouddiskstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class CloudDiskStatInfo implements Packable{
	protected long useSize_;
	protected long totalSize_;
	
	public CloudDiskStatInfo() {
	}
	
	public static ArrayList<String> names() {
		ArrayList<String> tmp = new ArrayList<String>(2);
		tmp.add("useSize");
		tmp.add("totalSize");
		return tmp;
	}
	
	public long getUseSize() {
		return useSize_;
	}
	
	public void setUseSize(long val) {
		this.useSize_ = val;
	}
	public long getTotalSize() {
		return totalSize_;
	}
	
	public void setTotalSize(long val) {
		this.totalSize_ = val;
	}
	@Override
	public int size() {

		
			// The 3 is the count byte plus two tag bytes.
			return 3+MessagePacker.sizeLong(useSize_)+MessagePacker.sizeLong(totalSize_);
		
	}
	
	@Override
	public void packData(MessagePacker p) {
		
		p.putByte((byte)2);

		p.putByte((byte) 2);
		p.putLong(useSize_);
		p.putByte((byte) 2);
		p.putLong(totalSize_);

	}
	
	@Override
	public void unpackData(MessagePacker p) throws PackException {
		
		byte count = p.getByte();
		if ( count < 2 )
			throw new PackException(3, "PACK_LENGTH_ERROR");	
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		useSize_ = p.getLong();
		if ( !MessagePacker.matchType(p.getFieldType().baseType, (byte) 2) )  
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");	
		// If the sender packed more than two fields, the extra fields are skipped after totalSize_
		// so the reader stays aligned.
		totalSize_ = p.getLong();

		// skip fields unknown to this version
		for (int i = 2; i < count; i++)
			p.skipField();
	}
}
