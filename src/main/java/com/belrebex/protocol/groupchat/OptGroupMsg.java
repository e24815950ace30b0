/*
 * Carries a user id, a user name, an operator id and an operator name as four type-3 strings.
 * size(), packData and unpackData all follow one order: the count byte, then a type byte and a
 * string for each field. The minimum accepted count is four.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OptGroupMsg implements Packable
{
	protected String userId_;
	protected String userName_;
	protected String optId_;
	protected String optName_;

	/**
	 * Indexes 2 and 3 are optId and optName, in the order they are packed.
	 */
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

		// Five is the count byte plus the four type bytes written in packData.
		_n = 5;
		_n += MessagePacker.sizeOfString( userId_ );
		_n += MessagePacker.sizeOfString( userName_ );
		_n += MessagePacker.sizeOfString( optId_ );
		_n += MessagePacker.sizeOfString( optName_ );

		return _n;
	}

	@Override
	public void packData( MessagePacker _po )
	{
		// The 4 written here is the minimum count unpackData accepts; a smaller value would make
		// this encoding fail its own check.
		_po.putByte( (byte)4 );
		_po.putByte( (byte)0x03 );
		_po.putString( userId_ );
		_po.putByte( (byte)0x03 );
		_po.putString( userName_ );
		_po.putByte( (byte)0x03 );
		_po.putString( optId_ );
		_po.putByte( (byte)0x03 );
		_po.putString( optName_ );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		// At least the four known fields are required; any beyond them get one _pi.skipField() call each
		// in the loop at the end.
		if ( _n < (byte)0x04 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		// Each of the four reads is preceded by a check for type 3. A mismatch throws code 5
		// partway through, so the earlier fields hold their new values while the later ones keep
		// their old ones.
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
		optId_ = _pi.readString();
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		optName_ = _pi.readString();
		for ( int i = 4; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
