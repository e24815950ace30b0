/*
 * Carries a user id, a user name and a group name as a three-field packed record, each a string
 * tagged with type 3. size() predicts the bytes packData will write, packData writes the count and
 * then a type-and-string pair per field, and unpackData reads the same sequence back with a type
 * check before each read.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ModifyGroupNameMsg implements Packable
{
	protected String userId_;
	protected String userName_;
	protected String groupName_;

	/**
	 * Names in the same order the fields are packed and unpacked.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 3 );
		v.add( "userId" ); // 0
		v.add( "userName" ); // 1
		v.add( "groupName" ); // 2
		return v;
	}

	public String getUserId()
	{
		return userId_;
	}

	public void setUserId( String vTmp )
	{
		this.userId_ = vTmp;
	}

	public String getUserName()
	{
		return userName_;
	}

	public void setUserName( String vTmp )
	{
		this.userName_ = vTmp;
	}

	public String getGroupName()
	{
		return groupName_;
	}

	public void setGroupName( String vTmp )
	{
		this.groupName_ = vTmp;
	}

	@Override
	public int size()
	{
		int _n;

		// Four covers the field-count byte plus the three type bytes that packData writes ahead of
		// the strings.
		_n = 4;
		_n += MessagePacker.sizeOfString( userId_ );
		_n += MessagePacker.sizeOfString( userName_ );
		_n += MessagePacker.sizeOfString( groupName_ );

		return _n;
	}

	@Override
	public void packData( MessagePacker _po )
	{
		_po.putByte( (byte)3 );
		_po.putByte( (byte)0x03 );
		_po.putString( userId_ );
		_po.putByte( (byte)0x03 );
		_po.putString( userName_ );
		_po.putByte( (byte)0x03 );
		_po.putString( groupName_ );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		// With fewer than three fields, code 3 is thrown before any field is read, so all three
		// keep their prior values.
		if ( _n < (byte)0x03 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		// On a type mismatch, code 5 is thrown; a field already assigned earlier in this call
		// keeps its new value.
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		userId_ = _pi.readString();
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		userName_ = _pi.readString();
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		groupName_ = _pi.readString();
		// Trailing fields beyond the three known ones are tolerated, with one _pi.skipField() call each.
		for ( int i = 3; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
