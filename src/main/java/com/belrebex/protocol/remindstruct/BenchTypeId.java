/*
 * Holds three numeric fields and moves them to and from a MessagePacker stream as a field-count
 * byte followed by a tag byte and a value for each field. size() predicts the byte length that
 * packData() writes. unpackData() reads the same layout back, checking each tag and skipping any
 * fields past the three it knows.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class BenchTypeId implements Packable
{
	protected long wid_;
	protected long bid_;
	protected int benchType_;
    
	/**
	 * Names in the order packData writes the fields, one entry per packed field.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(3);
		list.add("wid");
		list.add("bid");
		list.add("benchType");
		return list;
	}
	
	public long getWid() {
		return this.wid_;
	}
	public void setWid( long value) {
		this.wid_ = value;
	}
	public long getBid() {
		return this.bid_;
	}
	public void setBid( long value) {
		this.bid_ = value;
	}
	public int getBenchType() {
		return this.benchType_;
	}
	public void setBenchType( int value) {
		this.benchType_ = value;
	}
	
	@Override
	public int size() {
		// Starts at 4: one count byte plus one tag byte for each of the three fields, before the
		// value sizes are added.
		int ns = 4;
		ns += MessagePacker.sizeLong(this.wid_);
		ns += MessagePacker.sizeLong(this.bid_);
		ns += MessagePacker.sizeInt(this.benchType_);
		return ns;
	}

	@Override
	public void packData(MessagePacker pk) {
		pk.packByte((byte)3);
		//pack wid_
		pk.packByte((byte)2);
		pk.packLong(this.wid_);
		//pack bid_
		pk.packByte((byte)2);
		pk.packLong(this.bid_);
		//pack benchType_
		pk.packByte((byte)2);
		pk.packInt(this.benchType_);
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte sn = (byte)pk.unpackByte();
		// A record with fewer than three fields cannot fill this type, so it is rejected before
		// anything is read.
		if (sn < 3) throw new PackException(3,"PACK_LENGTH_ERROR");
		//unpack wid_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.wid_ = pk.unpackLong();
		//unpack bid_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.bid_ = pk.unpackLong();
		//unpack benchType_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)2)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		this.benchType_ = pk.unpackInt();
		//skip left value
		for (int i=3; i<sn; ++i)
		{
			// Runs once for each field beyond the three read above, so a count of 5 skips two
			// fields and a longer record still parses.
			pk.skipField();
		}
	}

}
