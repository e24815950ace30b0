/*
 * Packs a user id and a user name as a two-field record of type-3 strings. size(), packData and
 * unpackData all walk the fields in the same order: the count byte, then a type byte and a string
 * for each field.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ModifyMemberNickMsg implements Packable
{
	protected String userId_;
	protected String userName_;

	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 2 );
		v.add( "userId" ); // 0
		v.add( "userName" ); // 1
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

	@Override
	public int size()
	{
		int _n;

		// Three is the count byte plus the two type bytes written in packData.
		_n = 3;
		_n += MessagePacker.sizeOfString( userId_ );
		_n += MessagePacker.sizeOfString( userName_ );

		return _n;
	}

	@Override
	public void packData( MessagePacker _po )
	{
		// The 2 written here is the count that unpackData compares with its minimum of two.
		_po.putByte( (byte)2 );
		_po.putByte( (byte)0x03 );
		_po.putString( userId_ );
		_po.putByte( (byte)0x03 );
		_po.putString( userName_ );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		// With fewer than two fields, code 3 is thrown before any field is read.
		if ( _n < (byte)0x02 ) {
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
		// Extra fields after userName get one _pi.skipField() call each.
		for ( int i = 2; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
