/*
 * Carries one page of track records, with three int fields (pagetIndex_, pageSize_, totalCount_)
 * and a list. It packs them as four fields: the ints tagged 2, and the list tagged 4 with element
 * tag 6. Each record in the list is written and read by ContrailInfo's own packData and
 * unpackData, so every nested record brings its own field count. size() must total exactly what
 * packData writes, and unpackData reads the four fields in the same order.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TrackInfoList implements Packable {
	protected int pagetIndex_;
	protected int pageSize_;
	protected int totalCount_;
	protected ArrayList<ContrailInfo> contrailInfos_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(4);
		ret.add("pagetIndex");
		ret.add("pageSize");
		ret.add("totalCount");
		ret.add("contrailInfos");
		return ret;
	}
	
	public int getPagetIndex() {
		return pagetIndex_;
	}

	public void setPagetIndex(int pagetIndex) {
		pagetIndex_ = pagetIndex;
	}

	public int getPageSize() {
		return pageSize_;
	}

	public void setPageSize(int pageSize) {
		pageSize_ = pageSize;
	}

	public int getTotalCount() {
		return totalCount_;
	}

	public void setTotalCount(int totalCount) {
		totalCount_ = totalCount;
	}

	public ArrayList<ContrailInfo> getContrailInfos() {
		return contrailInfos_;
	}

	public void setContrailInfos(ArrayList<ContrailInfo> contrailInfos) {
		contrailInfos_ = contrailInfos;
	}

	@Override
	public int size() {
		// Base 6 is the count byte, the three int tag bytes and the two list tag bytes. A null
		// list then adds one byte for the 0 written in place of a count.
		int totalLen = 6;
		totalLen += MessagePacker.intSize(pagetIndex_);
		totalLen += MessagePacker.intSize(pageSize_);
		totalLen += MessagePacker.intSize(totalCount_);
		if (contrailInfos_ == null) { totalLen = totalLen + 1;}
		else {
		  totalLen += MessagePacker.intSize(contrailInfos_.size());
		  for (int i = 0; i < contrailInfos_.size(); ++i)
		    totalLen += contrailInfos_.get(i).size();
		}
		return totalLen;
	}

	@Override
	public void packData(MessagePacker packer)
	{
		byte fieldNum = 4;
	 packer.putByte(fieldNum);
	 packer.putByte((byte) 2);
	 packer.putInt(pagetIndex_);
	 packer.putByte((byte) 2);
	 packer.putInt(pageSize_);
	 packer.putByte((byte) 2);
	 packer.putInt(totalCount_);
	 packer.putByte((byte) 4);
	 packer.putByte((byte) 6);
	if (contrailInfos_ == null)
	  packer.putByte((byte) 0);
	else {
	  packer.putInt(contrailInfos_.size());
	  for (int i = 0; i < contrailInfos_.size(); ++i)
	    contrailInfos_.get(i).packData(packer);
	}
	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException {
		// A message must declare all four fields. With exactly 4, remainLen reaches 0 after the
		// list and the method returns, while extra declared fields fall through to skipField.
		int remainLen = unpacker.getByte();
		if (remainLen < 4)
			throw new PackException(3,"PACK_LENGTH_ERROR");

		byte type = 0;
	 
	do
	{
	if(!MessagePacker.matchType(unpacker.getFieldType().baseType,(byte) 2))
		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
	pagetIndex_=unpacker.getInt();
	--remainLen;
	if(type==remainLen)return;

	if(!MessagePacker.matchType(unpacker.getFieldType().baseType,(byte) 2))
		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
	pageSize_=unpacker.getInt();
	--remainLen;
	if(type==remainLen)return;

	if(!MessagePacker.matchType(unpacker.getFieldType().baseType,(byte) 2))
		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
	totalCount_=unpacker.getInt();
	--remainLen;
	if(type==remainLen)return;

	if(!MessagePacker.matchType(unpacker.getFieldType().baseType,(byte) 4))
		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
	// Counts below 0 or above 10485760 throw code 3 before any allocation. A count of 0 allocates
	// nothing, leaving contrailInfos_ as it was, which is null on a new object.
	int len1 = unpacker.getInt();
	if(len1>10485760||len1<0)
		throw new PackException(3,"PACK_LENGTH_ERROR");
	if(len1>0)
	{
		contrailInfos_=new ArrayList<ContrailInfo>(len1);
	}
	for(int i2=0;i2<len1;i2++)
	{
		com.belrebex.protocol.workingTrack.ContrailInfo temp;
		temp=new com.belrebex.protocol.workingTrack.ContrailInfo();
		// Each element reads its own count byte and fields, so the loop relies on the records
		// sitting back to back in list order.
		temp.unpackData(unpacker);
		contrailInfos_.add(temp);
	}
	--remainLen;
	if(type==remainLen)return;

	} while (false);
	while(remainLen-->0)unpacker.skipField();
	return ;
    	}
}
