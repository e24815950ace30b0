/*
 * Pairs a user id with a long group version as a two-field record: a string under type 3 and a
 * long under type 2. size(), packData and unpackData walk the two fields in the same order, after
 * the count byte.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UserGroupVersion implements Packable
{
	protected String userId_;
	protected long groupVersion_;

	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 2 );
		v.add( "userId" ); // 0
		v.add( "groupVersion" ); // 1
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

	public long getGroupVersion()
	{
		return groupVersion_;
	}

	public void setGroupVersion( long vTmp )
	{
		this.groupVersion_ = vTmp;
	}

	@Override
	public int size()
	{
		int _n;

		// Three is the count byte plus the two type bytes; sizeOfLong covers the version value.
		_n = 3;
		_n += MessagePacker.sizeOfString( userId_ );
		_n += MessagePacker.sizeOfLong( groupVersion_ );

		return _n;
	}

	@Override
	public void packData( MessagePacker _po )
	{
		_po.putByte( (byte)2 );
		_po.putByte( (byte)0x03 );
		_po.putString( userId_ );
		_po.putByte( (byte)0x02 );
		_po.putLong( groupVersion_ );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		// With fewer than two fields, code 3 is thrown before either field is read.
		if ( _n < (byte)0x02 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		// The user id must carry type 3; a mismatch throws code 5 and leaves both fields
		// unchanged.
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		userId_ = _pi.readString();
		// Fewer than 2 fields is rejected; trailing extras get one _pi.skipField() call each.
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)2 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		groupVersion_ = _pi.readLong();
		for ( int i = 2; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
