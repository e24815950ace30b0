package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

/**
 * Wire record of three fields in the order userId, userName, value; names(), packData and
 * unpackData must keep that order.
 */
public class ModifyGroupInfoBoolMsg implements d
{
	protected String userId_;
	protected String userName_;
	protected boolean value_;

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

		// 5 is one field-count byte, three type-tag bytes and one for the boolean, compared with 4
		// in the all-string messages.
		_n = 5;
		_n += c.b( userId_ );
		_n += c.b( userName_ );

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
		_po.b( (byte)0x01 );
		_po.a( value_ );
	}

	@Override
	public void unpackData( c _pi ) throws PackException
	{
		byte _n;

		_n = _pi.c();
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
		if ( !c.a( _pi.k().a, (byte)1 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		value_ = _pi.d();
		// Fields past the third get one _pi.l() call each, so a longer record still decodes.
		for ( int i = 3; i < _n; i++ ) {
			_pi.l();
		}
	}
}
