/*
 * Packs two strings and a nested GroupRenewInfo record as a three-field message, with type 6
 * marking the nested one. size() adds the nested record's own size(), and packData hands off to
 * info_.packData after writing its type byte. unpackData checks the count and each type before
 * filling the fields in order, and reads the nested record into the existing info_ object.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ModifyGroupInfoMsg implements Packable
{
	protected String userId_;
	protected String userName_;
	protected com.belrebex.protocol.groupstruct.GroupRenewInfo info_;

	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 3 );
		v.add( "userId" ); // 0
		v.add( "userName" ); // 1
		v.add( "info" ); // 2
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

	public com.belrebex.protocol.groupstruct.GroupRenewInfo getInfo()
	{
		return info_;
	}

	public void setInfo( com.belrebex.protocol.groupstruct.GroupRenewInfo vTmp )
	{
		this.info_ = vTmp;
	}

	/**
	 * info_ starts non-null because size() and packData call into it without a null check.
	 */
	public ModifyGroupInfoMsg()
	{
		info_ = new com.belrebex.protocol.groupstruct.GroupRenewInfo();
	}

	@Override
	public int size()
	{
		int _n;

		// Four counts the four putByte calls in packData: the field count and three type bytes.
		_n = 4;
		_n += MessagePacker.sizeOfString( userId_ );
		_n += MessagePacker.sizeOfString( userName_ );
		_n += info_.size();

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
		_po.putByte( (byte)0x06 );
		info_.packData( _po );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		if ( _n < (byte)0x03 ) {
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
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)6 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
        // Covers a null left by setInfo(null); otherwise the nested record is read into the object
        // already held.
        if(info_ == null){
            info_ = new com.belrebex.protocol.groupstruct.GroupRenewInfo();
        }
		info_.unpackData( _pi );
		// Extra fields past the third get one _pi.skipField() call each.
		for ( int i = 3; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
