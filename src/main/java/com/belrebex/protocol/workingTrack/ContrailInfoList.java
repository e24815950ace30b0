/*
 * Carries a batch of track records plus the isend_ flag and packs them as two fields: a boolean
 * tagged 1, and a list tagged 4 with element tag 6. Each element is written and read by
 * ContrailInfo's own packData and unpackData. Each nested record carries its own count byte, so
 * records in one list may declare 12 or 13 fields independently.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ContrailInfoList implements Packable {
	protected boolean isend_;
	protected ArrayList<ContrailInfo> contrailInfos_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("isend");
		ret.add("contrailInfos");
		return ret;
	}
	
	public boolean getIsend() {
		return isend_;
	}

	public void setIsend(boolean isend) {
		isend_ = isend;
	}

	public ArrayList<ContrailInfo> getContrailInfos() {
		return contrailInfos_;
	}

	public void setContrailInfos(ArrayList<ContrailInfo> contrailInfos) {
		contrailInfos_ = contrailInfos;
	}

	@Override
	public int size() {
		// Base 5 is the count byte, the tag bytes 1, 4 and 6, and one byte for isend_, which has
		// no size call of its own. Each record then adds its own size().
		int totalLen = 5;
		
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
		byte fieldNum = 2;
	 packer.putByte(fieldNum);
	 packer.putByte((byte) 1);
	 packer.putBoolean(isend_);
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
		// At least 2 fields must be declared. With exactly 2 the method returns after the list,
		// and any extra declared fields are skipped at the end.
		int remainLen = unpacker.getByte();
		if (remainLen < 2)
			throw new PackException(3,"PACK_LENGTH_ERROR");

		byte type = 0;
	 
	do
	{
	if(!MessagePacker.matchType(unpacker.getFieldType().baseType,(byte) 1))
		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
	isend_=unpacker.getBoolean();
	--remainLen;
	if(type==remainLen)return;

	if(!MessagePacker.matchType(unpacker.getFieldType().baseType,(byte) 4))
		throw new PackException(5,"PACK_TYPEMATCH_ERROR");
	int len1 = unpacker.getInt();
	if(len1>10485760||len1<0)
		throw new PackException(3,"PACK_LENGTH_ERROR");
	// A count of 0 leaves contrailInfos_ as it was, which is null on a new object; counts outside
	// 0 to 10485760 have already thrown.
	if(len1>0)
	{
		contrailInfos_=new ArrayList<ContrailInfo>(len1);
	}
	for(int i1=0;i1<len1;i1++)
	{
		com.belrebex.protocol.workingTrack.ContrailInfo temp;
		temp=new com.belrebex.protocol.workingTrack.ContrailInfo();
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
