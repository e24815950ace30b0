package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

/**
 * Two-field record; the count written by packData, the minimum checked by unpackData and the tail
 * loop's start are all 2.
 */
public class ModifyMemberNickMsg implements d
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

		// 3 is the field-count byte plus two type tags.
		_n = 3;
		_n += c.b( userId_ );
		_n += c.b( userName_ );

		return _n;
	}

	@Override
	public void packData( c _po )
	{
		_po.b( (byte)2 );
		_po.b( (byte)0x03 );
		_po.c( userId_ );
		_po.b( (byte)0x03 );
		_po.c( userName_ );
	}

	@Override
	public void unpackData( c _pi ) throws PackException
	{
		byte _n;

		_n = _pi.c();
		if ( _n < (byte)0x02 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		if ( !c.a( _pi.k().a, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		userId_ = _pi.j();
		if ( !c.a( _pi.k().a, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		userName_ = _pi.j();
		// Extra fields after userName get one _pi.l() call each.
		for ( int i = 2; i < _n; i++ ) {
			_pi.l();
		}
	}
}
