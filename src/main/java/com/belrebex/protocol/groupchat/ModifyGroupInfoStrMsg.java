package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

/**
 * Same layout as ModifyGroupInfoBoolMsg except that value is a string, tagged 0x03 instead of
 * 0x01.
 */
public class ModifyGroupInfoStrMsg implements d
{
	protected String userId_;
	protected String userName_;
	protected String value_;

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

		// 4 is the field-count byte plus one type tag per string; the strings add their own sizes.
		_n = 4;
		_n += c.b( userId_ );
		_n += c.b( userName_ );
		_n += c.b( value_ );

		return _n;
	}

	@Override
	public void packData( c _po )
	{
		_po.b( (byte)3 );
		_po.b( (byte)0x03 );
		_po.c( userId_ );
		_po.b( (byte)0x03 );
		_po.c( userName_ );
		_po.b( (byte)0x03 );
		_po.c( value_ );
	}

	@Override
	public void unpackData( c _pi ) throws PackException
	{
		byte _n;

		_n = _pi.c();
		// Fewer than 3 fields is a length error; extra fields each get one _pi.l() call at the
		// end.
		if ( _n < (byte)0x03 ) {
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
		if ( !c.a( _pi.k().a, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		value_ = _pi.j();
		for ( int i = 3; i < _n; i++ ) {
			_pi.l();
		}
	}
}
