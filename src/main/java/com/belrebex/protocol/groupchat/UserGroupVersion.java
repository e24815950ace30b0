package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.c;
import com.belrebex.component.aace.packer.d;

import java.util.ArrayList;

public class UserGroupVersion implements d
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

		// 3 is the field-count byte plus the tags for userId and groupVersion.
		_n = 3;
		_n += c.b( userId_ );
		_n += c.a( groupVersion_ );

		return _n;
	}

	@Override
	public void packData( c _po )
	{
		_po.b( (byte)2 );
		_po.b( (byte)0x03 );
		_po.c( userId_ );
		// The long groupVersion carries tag 0x02, the same tag that UnactivatedMemberMsg uses for
		// its int count.
		_po.b( (byte)0x02 );
		_po.b( groupVersion_ );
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
		// Fewer than 2 fields is rejected; trailing extras get one _pi.l() call each.
		if ( !c.a( _pi.k().a, (byte)2 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		groupVersion_ = _pi.e();
		for ( int i = 2; i < _n; i++ ) {
			_pi.l();
		}
	}
}
