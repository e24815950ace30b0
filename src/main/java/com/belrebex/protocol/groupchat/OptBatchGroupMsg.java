/*
 * Packs an operator id, an operator name and a list of GroupUser records. The list field goes out
 * as type 0x04 followed by 0x06, then either a single 0 byte for a null list, or an int count
 * followed by each element's own packed form. size() mirrors that choice, and unpackData reads the
 * count, bounds it, and rebuilds the list element by element.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class OptBatchGroupMsg implements Packable
{
	protected String optId_;
	protected String optName_;
	protected ArrayList<com.belrebex.protocol.groupstruct.GroupUser> memberList_;

	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 3 );
		v.add( "optId" ); // 0
		v.add( "optName" ); // 1
		v.add( "memberList" ); // 2
		return v;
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

	public ArrayList<com.belrebex.protocol.groupstruct.GroupUser> getMemberList()
	{
		return memberList_;
	}

	public void setMemberList( ArrayList<com.belrebex.protocol.groupstruct.GroupUser> vTmp )
	{
		this.memberList_ = vTmp;
	}

	public OptBatchGroupMsg()
	{
	}

	@Override
	public int size()
	{
		int _n;

		// Five counts the putByte calls packData makes whatever the list holds: the field count,
		// two string types, and the 0x04 and 0x06 pair.
		_n = 5;
		_n += MessagePacker.sizeOfString( optId_ );
		_n += MessagePacker.sizeOfString( optName_ );
		// A null list is sized as the single 0 byte packData writes for it; an empty non-null list
		// costs sizeOfInt(0) instead.
		if ( memberList_ == null ) {
			_n++;
		} else {
			_n += MessagePacker.sizeOfInt( memberList_.size() );
			for ( int i = 0 ; i < memberList_.size() ; i++ ) {
				_n += memberList_.get( i ).size();
			}
		}

		return _n;
	}

	@Override
	public void packData( MessagePacker _po )
	{
		_po.putByte( (byte)3 );
		_po.putByte( (byte)0x03 );
		_po.putString( optId_ );
		_po.putByte( (byte)0x03 );
		_po.putString( optName_ );
		_po.putByte( (byte)0x04 );
		_po.putByte( (byte)0x06 );
		if ( memberList_ == null ) {
			_po.putByte( (byte)0 );
		} else {
			_po.putInt( memberList_.size() );
			for ( int i = 0 ; i < memberList_.size() ; i++ ) {
				memberList_.get( i ).packData( _po );
			}
		}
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
		optId_ = _pi.readString();
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)3 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		optName_ = _pi.readString();
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)4 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		int _nLen = _pi.readInt();

		// Negative counts and counts above 0xa00000 are rejected as a length error before any list
		// is allocated.
		if ( _nLen > 0xa00000 || _nLen < 0 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		// With a count of zero no list is made, so memberList_ keeps whatever it held before,
		// which is null on a fresh object.
		if ( _nLen > 0 ) {
			memberList_ = new ArrayList<com.belrebex.protocol.groupstruct.GroupUser>( _nLen );
		}
		for ( int i = 0 ; i < _nLen ; i++ ) {
			com.belrebex.protocol.groupstruct.GroupUser _elemTmp = new com.belrebex.protocol.groupstruct.GroupUser();
			_elemTmp.unpackData( _pi );
			memberList_.add( _elemTmp );
		}
		for ( int i = 3; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
