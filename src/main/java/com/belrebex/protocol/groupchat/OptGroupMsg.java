package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

/**
 * Four string fields, each tagged 0x03, in the order userId, userName, optId, optName; names(),
 * packData and unpackData share that order.
 */
public class OptGroupMsg implements d
{
	protected String userId_;
	protected String userName_;
	protected String optId_;
	protected String optName_;

	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 4 );
		v.add( "userId" ); // 0
		v.add( "userName" ); // 1
		v.add( "optId" ); // 2
		v.add( "optName" ); // 3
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

	public String getOptId()
	{
		return optId_;
	}

	public void setOptId( String vTmp )
	{
		this.optId_ = vTmp;
	}

	public String getOptName()
	{
		return optName_;
	}

	public void setOptName( String vTmp )
	{
		this.optName_ = vTmp;
	}

	public OptGroupMsg()
	{
	}

	@Override
	public int size()
	{
		int _n;

		// 5 is one field-count byte plus four type tags, before the string sizes are added.
		_n = 5;
		_n += c.b( userId_ );
		_n += c.b( userName_ );
		_n += c.b( optId_ );
		_n += c.b( optName_ );

		return _n;
	}

	@Override
	public void packData( c _po )
	{
		_po.b( (byte)4 );
		_po.b( (byte)0x03 );
		_po.c( userId_ );
		_po.b( (byte)0x03 );
		_po.c( userName_ );
		_po.b( (byte)0x03 );
		_po.c( optId_ );
		_po.b( (byte)0x03 );
		_po.c( optName_ );
	}

	@Override
	public void unpackData( c _pi ) throws PackException
	{
		byte _n;

		_n = _pi.c();
		// At least the four known fields are required; any beyond them get one _pi.l() call each
		// in the loop at the end.
		if ( _n < (byte)0x04 ) {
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
		optId_ = _pi.j();
		if ( !c.a( _pi.k().a, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		optName_ = _pi.j();
		for ( int i = 4; i < _n; i++ ) {
			_pi.l();
		}
	}
}
