/*
 * Packs and unpacks two long counters, walk days and total steps, in MessagePacker form. Both are
 * always written under a fixed count of 2. unpackData requires both, checks each tag in order and
 * skips anything after them.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StepUserInfo implements Packable {

	/**
	 * Field names in wire order; a fresh list on each call.
	 */
	public static ArrayList<String> names() {
    		ArrayList<String> names = new ArrayList<String>(2);
        	names.add("walk_days");
		names.add("total_step");
        return names;
    	}

	protected long walkDays_;
	protected long totalStep_;

	public long getWalkDays() { return walkDays_; }
	public void setWalkDays(long walkDays ) { walkDays_ = walkDays; }
	public long getTotalStep() { return totalStep_; }
	public void setTotalStep(long totalStep ) { totalStep_ = totalStep; }

	@Override
	public int size() {
		// One count byte, then each long's encoded size plus its tag byte.
		int size = 1;
		size += (MessagePacker.sizeOfLong(walkDays_) + 1);
		size += (MessagePacker.sizeOfLong(totalStep_) + 1);
		return size;
	}

	@Override
	public void packData(MessagePacker packer) {
		packer.packByte((byte)0x02);
		packer.packByte((byte)0x02);
		packer.packLong(walkDays_);
		packer.packByte((byte)0x02);
		packer.packLong(totalStep_);
	}

	@Override
	public void unpackData(MessagePacker packer) throws PackException {
		byte propCount = packer.unpackByte();
		// Fewer than two fields raises the length error; fields past the second are skipped by the
		// final loop.
		if(propCount < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		walkDays_ = packer.unpackLong();
		if(!MessagePacker.matchType(packer.unpackFieldInfo().type, (byte)0x02))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		totalStep_ = packer.unpackLong();
		for(int i = 2; i < propCount; i++)
			packer.skipField();
	}
 }
