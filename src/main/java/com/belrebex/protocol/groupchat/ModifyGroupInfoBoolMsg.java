/*
 * Carries a user id, a user name and one boolean as a three-field packed record. size() predicts
 * the byte count, packData writes a field count and then a type byte before each value, and
 * unpackData reads them back in that same order. Each type is checked before its value is read,
 * and any check that fails throws a PackException.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ModifyGroupInfoBoolMsg implements Packable
{
	protected String userId_;
	protected String userName_;
	protected boolean value_;

	/**
	 * Field names in wire order: each index matches the position at which packData writes the
	 * field and unpackData reads it.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 3 );
		v.add( "userId" ); // 0
		v.add( "userName" ); // 1
		v.add( "value" ); // 2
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

	public boolean getValue()
	{
		return value_;
	}

	public void setValue( boolean vTmp )
	{
		this.value_ = vTmp;
	}

	@Override
	public int size()
	{
		int _n;

		// Five is the four putByte calls in packData plus one for value_, which gets no sizeOf
		// call of its own; the two strings add their own sizes.
		_n = 5;
		_n += MessagePacker.sizeOfString( userId_ );
		_n += MessagePacker.sizeOfString( userName_ );

		return _n;
	}

	@Override
	public void packData( MessagePacker _po )
	{
		// The leading 3 is the field count that unpackData checks; 0x03 marks each string and 0x01
		// marks the boolean, matching the types unpackData expects.
		_po.putByte( (byte)3 );
		_po.putByte( (byte)0x03 );
		_po.putString( userId_ );
		_po.putByte( (byte)0x03 );
		_po.putString( userName_ );
		_po.putByte( (byte)0x01 );
		_po.putBool( value_ );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		// A record with fewer than three fields fails before any field is read, so every field
		// keeps its old value.
		if ( _n < (byte)0x03 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		userId_ = _pi.readString();
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		userName_ = _pi.readString();
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)1 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		value_ = _pi.readBool();
		// Fields past the third get one _pi.skipField() call each, so a longer record still decodes.
		for ( int i = 3; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
