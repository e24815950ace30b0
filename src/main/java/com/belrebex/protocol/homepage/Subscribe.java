/*
 * Holds a subscription record, with two string lists among its seven fields, and converts it to
 * and from the MessagePacker wire format. packData() always writes all seven fields, each behind a
 * type tag, and size() counts the same bytes, so the two must change together. unpackData() reads
 * the seven back in the same order, checks each tag and skips any extra fields after them. names()
 * gives the field names in wire order.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Subscribe implements Packable 
{

	protected String appId_;
	protected int type_;
	protected long orgId_;
	/**
	 * Either list may be null; packing then writes a zero byte instead of a length and strings.
	 */
	protected ArrayList<String> uids_;
    protected ArrayList<String> mobiles_;
    protected int orgType_;
    protected boolean isMobile_;


	public String getAppId() {
		return appId_;
	}
	
	public void setAppId(String appId) {
		appId_ = appId;
	}
	
	public int getType() {
		return type_;
	}
	
	public void setType(int type) {
		type_ = type;
	}
	
	public long getOrgId() {
		return orgId_;
	}
	
	public void setOrgId(long orgId) {
		orgId_ = orgId;
	}
	
	/**
	 * Returns the held list itself, so edits made through it change what is packed.
	 */
	public ArrayList<String> getUids() {
		return uids_;
	}
	
	public void setUids(ArrayList<String> uids) {
		uids_ = uids;
	}

	public ArrayList<String> getMobiles() {
		return mobiles_;
	}
	
	public void setMobiles(ArrayList<String> mobiles) {
		mobiles_ = mobiles;
	}

	public int getOrgType() {
		return orgType_;
	}


	public void setOrgType(int orgType) {
		orgType_ = orgType;
	}


	public boolean getIsMobile() {
		return isMobile_;
	}


	public void setIsMobile(boolean isMobile) {
		isMobile_ = isMobile;
	}


	@Override
	public int size()
	{
		// Field count, type tags, array element tags and the boolean value
		int __v = 11;
		__v += MessagePacker.sizeOfString(appId_);
		__v += MessagePacker.sizeOfInt(type_);
		__v += MessagePacker.sizeOfLong(orgId_);
        // A null list counts as the single zero byte packData() writes for it; otherwise it counts
        // as the length prefix plus each string.
        if (uids_ == null) {
            __v += 1;
        } else {
            __v += MessagePacker.sizeOfInt(uids_.size());
            for (int i = 0; i < uids_.size(); i++) {
                __v+= MessagePacker.sizeOfString(uids_.get(i));
            }
        }
        if (mobiles_ == null) {
            __v += 1;
        } else {
            __v += MessagePacker.sizeOfInt(mobiles_.size());
            for (int i = 0; i < mobiles_.size(); i++) {
                __v+= MessagePacker.sizeOfString(mobiles_.get(i));
            }
        }

        __v += MessagePacker.sizeOfInt(orgType_);
		return __v;
	}
	
	@Override
	public void packData( MessagePacker packer )
	{
		// The count is fixed at 7 because no field here is ever trimmed.
		packer.packByte( (byte)7);

		packer.packByte( (byte) 3 );
		packer.packString(appId_);
		packer.packByte( (byte) 2 );
		packer.packInt( type_ );
		packer.packByte( (byte) 2 );
		packer.packLong( orgId_ );
        {
        	// A list is written as the array tag 4 and the element tag 3, then either a zero byte
        	// for null or the length followed by each string.
        	packer.packByte((byte) 4);
        	packer.packByte((byte) 3);
        	if (uids_ == null) {
        		packer.packByte((byte) 0);
        	} else {
        		packer.packInt(uids_.size());
        		for (int i = 0; i < uids_.size(); i++) {
        			packer.packString(uids_.get(i));
        		}
        	}
        }
        {
        	packer.packByte((byte) 4);
        	packer.packByte((byte) 3);
        	if (mobiles_ == null) {
        		packer.packByte((byte) 0);
        	} else {
        		packer.packInt(mobiles_.size());
        		for (int i = 0; i < mobiles_.size(); i++) {
        			packer.packString(mobiles_.get(i));
        		}
        	}
        }
		packer.packByte( (byte) 2 );
		packer.packInt( orgType_ );
		packer.packByte( (byte) 1 );
		packer.packBool( isMobile_ );
	}

	@Override
	public void unpackData( MessagePacker packer ) throws PackException
	{
		// The sender's field count; fewer than seven is error code 3.
		byte fields = (byte)packer.unpackByte();
		if( fields < 7 ) throw new PackException( 3, "PACK_LENGTH_ERROR" );
		{
			// Each field's tag must match before its value is read, otherwise error code 5 is
			// thrown.
			if( !MessagePacker.matchType( packer.unpackFieldType().baseType, (byte) 3 ) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
			appId_ = packer.unpackString();
		}
		{
			if( !MessagePacker.matchType( packer.unpackFieldType().baseType, (byte) 2 ) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
			type_ = packer.unpackInt();
		}
		{
			if( !MessagePacker.matchType( packer.unpackFieldType().baseType, (byte) 2 ) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
			orgId_ = packer.unpackLong();
		}
        {
        	if( !MessagePacker.matchType( packer.unpackFieldType().baseType, (byte) 4 ) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        	int arraySize = packer.unpackInt();
        	// Lengths outside 0 to 10485760 are rejected with error code 3 before any list is
        	// allocated.
        	if( arraySize > 10485760 || arraySize < 0 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
        	// For a length of 0 no list is assigned, so uids_ keeps whatever it held before, which
        	// is null on a fresh object.
        	if( arraySize > 0 ) uids_ = new ArrayList<String>( arraySize );
        	for( int i = 0 ; i < arraySize ; i ++ ) { 
        		String tmp;
        		{
        			tmp = packer.unpackString();
        		}
        		uids_.add(tmp);
        	}
        }
        {
        	if( !MessagePacker.matchType( packer.unpackFieldType().baseType, (byte) 4 ) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
        	int arraySize = packer.unpackInt();
        	if( arraySize > 10485760 || arraySize < 0 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
        	// As with uids_, a length of 0 leaves mobiles_ as it was.
        	if( arraySize > 0 ) mobiles_ = new ArrayList<String>( arraySize );
        	for( int i = 0 ; i < arraySize ; i ++ ) { 
        		String tmp;
        		{
        			tmp = packer.unpackString();
        		}
                mobiles_.add(tmp);
        	}
        }
        {
			if( !MessagePacker.matchType( packer.unpackFieldType().baseType, (byte) 2 ) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
			orgType_ = packer.unpackInt();
        }
        {
			if( !MessagePacker.matchType( packer.unpackFieldType().baseType, (byte) 1 ) ) throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
			isMobile_ = packer.unpackBool();
    	}
		// Skip any fields this version does not know
		for( byte i = 7; i < fields; i ++ ) {
			// Example: a count of 9 skips the two fields after isMobile_.
			packer.skipField();
		}
	}
	
	public static ArrayList<String> names()
	{
		// The names are snake_case and listed in the order the fields are packed.
		ArrayList<String> __fields = new ArrayList<String>(7);
		__fields.add("app_id");
		__fields.add("type");
		__fields.add("org_id");
		__fields.add("uids");
        __fields.add("mobiles");
        __fields.add("org_type");
		__fields.add("is_mobile");
		return __fields;
	}

}
