/*
 * Holds one attender record, made of a user id, a name and a mobile string, and serializes it with
 * the shared MessagePacker. size predicts the byte count that packData writes, so both methods
 * must pick the same maxFieldIndex from the same trailing-default rule. unpackData reads that
 * layout back. It accepts a shorter field list by keeping the defaults, and a longer one by
 * skipping the extra fields.
 */
package com.belrebex.protocol.task;

public class EventAttVo
   implements com.belrebex.component.aace.packer.Packable
{

	protected long uid_;

	protected java.lang.String attenderName_;

	protected java.lang.String mobile_;

	/**
	 * These defaults, 0L and "", are exactly the values size and packData treat as absent, so a
	 * fresh object packs as a single count byte.
	 */
	public EventAttVo()
	{
		uid_ = 0L;
		attenderName_ = "";
		mobile_ = "";
	}

	/**
	 * Returns the field names in the same order the fields are packed.
	 */
	public static java.util.ArrayList<java.lang.String> names()
	{
		java.util.ArrayList<java.lang.String> fieldsName = new java.util.ArrayList<java.lang.String>(3);
		fieldsName.add("uid");
		fieldsName.add("attender_name");
		fieldsName.add("mobile");
		return fieldsName;
	}

	public long getUid()
	{
		return uid_;
	}

	public void setUid(long value)
	{
		this.uid_ = value;
	}

	public java.lang.String getAttenderName()
	{
		return attenderName_;
	}

	public void setAttenderName(java.lang.String value)
	{
		this.attenderName_ = value;
	}

	public java.lang.String getMobile()
	{
		return mobile_;
	}

	public void setMobile(java.lang.String value)
	{
		this.mobile_ = value;
	}

   	@Override
   	public int size()
	{
		// trailing fields that still hold their defaults are left out
		byte maxFieldIndex = 3;
		// Only trailing defaults are dropped. Example: uid 7, name "Ann" and mobile "" give
		// maxFieldIndex 2. A non-empty mobile keeps all three fields even when uid is 0.
		if ( "".equals(mobile_) ) {
			maxFieldIndex = 2;
			if ( "".equals(attenderName_) ) {
				maxFieldIndex = 1;
				if ( uid_ == 0L ) {
					maxFieldIndex = 0;
				}
			}
		}
		// When every field holds its default, only the count byte is written.
		if (maxFieldIndex == 0) {
			return 1;
		}
		int _packSize = 0;
		// The first byte is the field count; each later 1 is the type tag written before a field
		// value.
		_packSize += 1;
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.longSize(uid_);
		if (maxFieldIndex == 1) {
			return _packSize;
		}
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.stringSize(this.attenderName_);
		if (maxFieldIndex == 2) {
			return _packSize;
		}
		_packSize += 1;
		_packSize += com.belrebex.component.aace.packer.MessagePacker.stringSize(this.mobile_);
		return _packSize;
	}

   	@Override
   	public void packData(com.belrebex.component.aace.packer.MessagePacker packer)
	{
		byte maxFieldIndex = 3;
		if ( "".equals(mobile_) ) {
			maxFieldIndex = 2;
			if ( "".equals(attenderName_) ) {
				maxFieldIndex = 1;
				if ( uid_ == 0L ) {
					maxFieldIndex = 0;
				}
			}
		}
		// The count byte comes first so unpackData knows how many fields follow.
		packer.putByte(maxFieldIndex);
		if (maxFieldIndex == 0) {
			return;
		}
		// Each value is preceded by its tag, 2 before the long and 3 before each string;
		// unpackData checks these same tags with matchType.
		packer.putByte((byte)2);
		packer.putLong(this.uid_);
		if (maxFieldIndex == 1) {
			return;
		}
		packer.putByte((byte)3);
		packer.putString(this.attenderName_);
		if (maxFieldIndex == 2) {
			return;
		}
		packer.putByte((byte)3);
		packer.putString(this.mobile_);
	}

   	@Override
   	public void unpackData(com.belrebex.component.aace.packer.MessagePacker packer)
		throws com.belrebex.component.aace.packer.PackException
	{
		int _packSize;
		// The nested checks read the fields strictly in order and stop early when fewer were sent,
		// so unsent fields keep their constructor defaults.
		byte maxFieldIndex = packer.getByte();
		if (maxFieldIndex >= 1) {
			// A tag that does not match the expected type aborts with a PackException rather than
			// misreading the bytes that follow.
			if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)2)) {
				throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.uid_ = packer.getLong();
			if (maxFieldIndex >= 2) {
				if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)3)) {
					throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				this.attenderName_ = packer.getString();
				if (maxFieldIndex >= 3) {
					if (!com.belrebex.component.aace.packer.MessagePacker.matchType(packer.readField().type, (byte)3)) {
						throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					this.mobile_ = packer.getString();
				}
			}
		}
		// skip fields added by newer versions
		_packSize = maxFieldIndex - 3;
		for ( int _i = 0; _i < _packSize ; _i++) {
			packer.skipField();
		}
	}

}
