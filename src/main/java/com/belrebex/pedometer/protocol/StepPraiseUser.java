/*
 * Packs and unpacks paging parameters in MessagePacker form: a timestamp, a page index and a page
 * size. Every field is optional. Trailing fields still at their defaults of 0, 0 and 200 are left
 * out, so a message can be just the count byte. size() follows the same rule, and unpackData reads
 * only as many fields as the header count gives, leaving the rest unchanged.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepPraiseUser implements Packable {

	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(3);
        	names.add("timestamp");
		names.add("page_index");
		names.add("page_size");
        return names;
    	}

	protected long timestamp_ = 0;
	protected int pageIndex_ = 0;
	/**
	 * 200 is the default page size, and also the value that lets packData leave this field out.
	 */
	protected int pageSize_ = 200;

	public long getTimestamp() { return timestamp_; }
	public void setTimestamp(long timestamp ) { timestamp_ = timestamp; }
	public int getPageIndex() { return pageIndex_; }
	public void setPageIndex(int pageIndex ) { pageIndex_ = pageIndex; }
	public int getPageSize() { return pageSize_; }
	public void setPageSize(int pageSize ) { pageSize_ = pageSize; }

	@Override
	public int size() {
		byte propCount = 3;
		// A pageSize_ of 200 drops it. Only then does a pageIndex_ of 0 drop the index, and only
		// then does a timestamp_ of 0 drop the timestamp. Example: timestamp 5, index 0 and size
		// 200 give a count of 1, so only the timestamp is sent.
		if(pageSize_ == 200)
		{
			propCount--;
			if(pageIndex_ == 0)
			{
				propCount--;
				if(timestamp_ == 0)
					propCount--;
			}
		}
		
		// With no fields the packed form is the single count byte.
		if(propCount == 0)
			return 1;
		int size = 1;
		size += (MessagePacker.sizeOfLong(timestamp_) + 1);
		if(propCount == 1)
			return size;
		else
			size += (MessagePacker.sizeOfInt(pageIndex_) + 1);
		if(propCount == 2)
			return size;
		else
			size += (MessagePacker.sizeOfInt(pageSize_) + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		byte propCount = 3;
		if(pageSize_ == 200)
		{
			propCount--;
			if(pageIndex_ == 0)
			{
				propCount--;
				if(timestamp_ == 0)
					propCount--;
			}
		}
		packer.packByte(propCount);
		
		if(propCount == 0)
			return;
		packer.packByte((byte)0x02);
		packer.packLong(timestamp_);
		if(propCount == 1)
			return;
		packer.packByte((byte)0x02);
		packer.packInt(pageIndex_);
		if(propCount == 2)
			return;
		packer.packByte((byte)0x02);
		packer.packInt(pageSize_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte propCount = packer.unpackByte();
		// A zero or negative count means no fields follow. The loop does not run, and all fields
		// keep their current values.
		if(propCount < 1)
		{
			for(int i = 0; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		timestamp_ = packer.unpackLong();
		if(propCount < 2)
		{
			for(int i = 1; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		pageIndex_ = packer.unpackInt();
		if(propCount < 3)
		{
			for(int i = 2; i < propCount; i++)
				packer.skipField();
			return;
		}
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		pageSize_ = packer.unpackInt();
		for(int i = 3; i < propCount; i++)
			packer.skipField();
	}
 }
