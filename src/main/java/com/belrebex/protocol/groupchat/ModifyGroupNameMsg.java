package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

/**
 * Three string fields, each preceded by tag 0x03, in the order listed by names(); packData and
 * unpackData must agree on it.
 */
public class ModifyGroupNameMsg implements d
{
	protected String userId_;
	protected String userName_;
	protected String groupName_;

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

		// For example, 1 count byte plus 3 tags gives 4, and then c.b is added for each string.
		_n = 4;
		_n += c.b( userId_ );
		_n += c.b( userName_ );
		_n += c.b( groupName_ );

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
		_po.c( groupName_ );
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
		if ( !c.a( _pi.k().a, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		groupName_ = _pi.j();
		// Trailing fields beyond the three known ones are tolerated, with one _pi.l() call each.
		for ( int i = 3; i < _n; i++ ) {
			_pi.l();
		}
	}
}
