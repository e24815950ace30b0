/*
 * Holds one device record of eight fields and serializes it as a Packable. size reports the exact
 * byte count that packData writes, and unpackData reads the same layout back. The layout is a
 * field-count byte, then for each field a type tag and its value: tag 2 before the longs and the
 * int, tag 3 before the strings, in the order names() lists. SignInIBeaconClient packs this record
 * inside saveDevice requests and unpacks it from getDevice replies, so size, packData, unpackData
 * and names must change together.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class IBeacon implements Packable
{
	protected long id_;
	protected long orgId_;
	protected String deviceName_;
	protected String deviceId_;
	protected String iBeaconId_;
	protected int distance_;
	protected String targets_;
	protected String notes_;
	
	/**
	 * Field names in the same order as they are packed; a new list is built on each call.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> res = new ArrayList<String>(8);
		res.add("id");
		res.add("orgId");
		res.add("deviceName");
		res.add("deviceId");
		res.add("iBeaconId");
		res.add("distance");
		res.add("targets");
		res.add("notes");
		return res;
	}
	
	public long getId()
	{
		return id_;
	}
	
	public void setId(long v)
	{
		this.id_ = v;
	}
	
	public long getOrgId()
	{
		return orgId_;
	}
	
	public void setOrgId(long v)
	{
		this.orgId_ = v;
	}
	
	public String getDeviceName()
	{
		return deviceName_;
	}
	
	public void setDeviceName(String v)
	{
		this.deviceName_ = v;
	}
	
	public String getDeviceId()
	{
		return deviceId_;
	}
	
	public void setDeviceId(String v)
	{
		this.deviceId_ = v;
	}
	
	public String getIBeaconId()
	{
		return iBeaconId_;
	}
	
	public void setIBeaconId(String v)
	{
		this.iBeaconId_ = v;
	}
	
	public int getDistance()
	{
		return distance_;
	}
	
	public void setDistance(int v)
	{
		this.distance_ = v;
	}
	
	public String getTargets()
	{
		return targets_;
	}
	
	public void setTargets(String v)
	{
		this.targets_ = v;
	}
	
	public String getNotes()
	{
		return notes_;
	}
	
	public void setNotes(String v)
	{
		this.notes_ = v;
	}
	
	@Override
	public int size()
	{
		// Starts at 9: one field-count byte plus one type-tag byte for each of the eight fields.
		// Adding a field means raising this by one and adding the field's value size, or the
		// result no longer matches what packData writes into the exactly sized buffer from
		// __packSaveDevice.
		int __size = 9;
		__size += MessagePacker.getLongSize(this.id_);
		__size += MessagePacker.getLongSize(this.orgId_);
		__size += MessagePacker.getStringSize(this.deviceName_);
		__size += MessagePacker.getStringSize(this.deviceId_);
		__size += MessagePacker.getStringSize(this.iBeaconId_);
		__size += MessagePacker.getIntSize(this.distance_);
		__size += MessagePacker.getStringSize(this.targets_);
		__size += MessagePacker.getStringSize(this.notes_);
		
		return __size;
	}
	
	@Override
	public void packData(MessagePacker pk)
	{
		// Field count, which unpackData compares against the number of fields it knows.
		pk.putByte((byte)8);
		pk.putByte((byte)2);
		pk.putLong(this.id_);
		pk.putByte((byte)2);
		pk.putLong(this.orgId_);
		pk.putByte((byte)3);
		pk.putString(this.deviceName_);
		pk.putByte((byte)3);
		pk.putString(this.deviceId_);
		pk.putByte((byte)3);
		pk.putString(this.iBeaconId_);
		pk.putByte((byte)2);
		pk.putInt(this.distance_);
		pk.putByte((byte)3);
		pk.putString(this.targets_);
		pk.putByte((byte)3);
		pk.putString(this.notes_);
	}
	
	@Override
	public void unpackData(MessagePacker pk) throws PackException
	{
		// Number of fields this reader understands. A sender with more fields still decodes, while
		// a count below 8 is rejected with code 3.
		int __byte = 8;
		byte __len = pk.getByte();
		if (__len < __byte)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// Each tag is checked before its value is read, in the same order packData writes them, so
		// a reordered or retyped field raises PackException with code 5.
		if (!MessagePacker.matchType(pk.readField().type, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.id_ = pk.getLong();
		if (!MessagePacker.matchType(pk.readField().type, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.orgId_ = pk.getLong();
		if (!MessagePacker.matchType(pk.readField().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.deviceName_ = pk.getString();
		if (!MessagePacker.matchType(pk.readField().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.deviceId_ = pk.getString();
		if (!MessagePacker.matchType(pk.readField().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.iBeaconId_ = pk.getString();
		if (!MessagePacker.matchType(pk.readField().type, (byte)2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.distance_ = pk.getInt();
		if (!MessagePacker.matchType(pk.readField().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.targets_ = pk.getString();
		if (!MessagePacker.matchType(pk.readField().type, (byte)3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.notes_ = pk.getString();
		// skip any remaining fields
		for (int i = __byte; i < __len; i++)
		{
			// Consumes fields past the eighth so the packer ends just after this record. For
			// example, a count of 10 skips two fields.
			pk.skipField();
		}
	}
}
