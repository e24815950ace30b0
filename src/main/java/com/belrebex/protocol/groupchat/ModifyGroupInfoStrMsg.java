/*
 * Carries a user id, a user name and a string value as a three-field packed record, each field
 * tagged with type 3. size() sums the header bytes and the three string sizes. packData writes the
 * count and then a type-and-value pair for each field, and unpackData reads them back in the same
 * order.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ModifyGroupInfoStrMsg implements Packable
{
	protected String userId_;
	protected String userName_;
	protected String value_;

	/**
	 * Names in wire order; each call builds a new list.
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

	public String getValue()
	{
		return value_;
	}

	public void setValue( String vTmp )
	{
		this.value_ = vTmp;
	}

	@Override
	public int size()
	{
		int _n;

		// Four is the count byte plus one type byte for each of the three strings written in
		// packData.
		_n = 4;
		_n += MessagePacker.sizeOfString( userId_ );
		_n += MessagePacker.sizeOfString( userName_ );
		_n += MessagePacker.sizeOfString( value_ );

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
		_po.putString( value_ );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		// Fewer than 3 fields is a length error; extra fields each get one _pi.skipField() call at the
		// end.
		if ( _n < (byte)0x03 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		// Each field's type byte must match before its value is read. A mismatch throws code 5,
		// leaving the fields already read with their new values and the later ones unchanged.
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
		value_ = _pi.readString();
		for ( int i = 3; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
