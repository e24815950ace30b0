/*
 * Wraps one list of TeamScheduleUser records for a MessagePacker stream. packData() writes a field
 * count, two tag bytes, the element count and each element's own packed form, and size() adds up
 * those same bytes. unpackData() reads them back, building a new list from the elements.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ConflictInfo implements Packable
{
	protected ArrayList<TeamScheduleUser> userList_;
    
	public static ArrayList<String> names() {
		ArrayList<String> list = new ArrayList<String>(1);
		list.add("userList");
		return list;
	}
	
	public ArrayList<TeamScheduleUser> getUserList() {
		return this.userList_;
	}
	public void setUserList( ArrayList<TeamScheduleUser> value) {
		this.userList_ = value;
	}
	
	@Override
	public int size() {
		// 3 covers the count byte and the two tag bytes written for the list; a null list then
		// adds only the single zero byte packData writes in place of a count.
		int ns = 3;
		if (this.userList_ == null) {
			ns += 1;
		} else {
			ns += MessagePacker.sizeInt(this.userList_.size());
			for (int i=0; i<this.userList_.size(); ++i) {
				ns += this.userList_.get(i).size();
			}
		}
		return ns;
	}

	@Override
	public void packData(MessagePacker pk) {
		pk.packByte((byte)1);
		//pack userList_
		pk.packByte((byte)4);
		pk.packByte((byte)6);
		if (this.userList_ == null) {
			pk.packByte((byte)0);
		} else {
			pk.packInt(this.userList_.size());
			for (int i=0; i<this.userList_.size(); ++i) {
				this.userList_.get(i).packData(pk);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker pk) throws PackException {
		byte sn = (byte)pk.unpackByte();
		if (sn < 1) throw new PackException(3,"PACK_LENGTH_ERROR");
		//unpack userList_
		if (!MessagePacker.matchType(pk.unpackFieldType().baseType,(byte)4)) throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		int c=pk.unpackInt();
		// Counts above 10*1024*1024 or below zero are rejected before any list is allocated, so c
		// = -1 throws here.
		if (c > 10*1024*1024 || c<0) throw new PackException(3,"PACK_LENGTH_ERROR");
		if (c > 0) this.userList_ = new ArrayList<TeamScheduleUser>(c);
		for (int i=0; i<c; ++i) {
			TeamScheduleUser value = new TeamScheduleUser();
			value.unpackData(pk);
			this.userList_.add(value);
		}
		//skip left value
		for (int i=1; i<sn; ++i)
		{
			pk.skipField();
		}
	}

}
