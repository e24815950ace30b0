/*
 * Packs a list of GroupUser records and an int count as a two-field record. The list is written as
 * 0x04 and 0x06, then either a 0 byte when null, or an int length followed by each element. count_
 * follows under type 0x02. unpackData bounds the list length, rebuilds the list, and then reads
 * count_.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class UnactivatedMemberMsg implements Packable
{
	protected ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users_;
	protected int count_;

	public static ArrayList<String> names()
	{
		ArrayList<String> v = new ArrayList<String>( 2 );
		v.add( "users" ); // 0
		v.add( "count" ); // 1
		return v;
	}

	public ArrayList<com.belrebex.protocol.groupstruct.GroupUser> getUsers()
	{
		return users_;
	}

	public void setUsers( ArrayList<com.belrebex.protocol.groupstruct.GroupUser> vTmp )
	{
		this.users_ = vTmp;
	}

	public int getCount()
	{
		return count_;
	}

	public void setCount( int vTmp )
	{
		this.count_ = vTmp;
	}

	@Override
	public int size()
	{
		int _n;

		// Worked example: the fixed putByte calls are the count, 0x04, 0x06 and 0x02, which makes
		// four bytes. A null list adds 3 to reach 5, the extra byte being the 0 written for it. A
		// non-null list adds 2 to reach 4, then the int length and each element's size.
		_n = 2;
		if ( users_ == null ) {
			_n += 3;
		} else {
			_n += 2;
			_n += MessagePacker.sizeOfInt( users_.size() );
			for ( int i = 0 ; i < users_.size() ; i++ ) {
				_n += users_.get( i ).size();
			}
		}
		_n += MessagePacker.sizeOfInt( count_ );

		return _n;
	}

	@Override
	public void packData( MessagePacker _po )
	{
		_po.putByte( (byte)2 );
		_po.putByte( (byte)0x04 );
		_po.putByte( (byte)0x06 );
		if ( users_ == null ) {
			_po.putByte( (byte)0 );
		} else {
			_po.putInt( users_.size() );
			for ( int i = 0 ; i < users_.size() ; i++ ) {
				users_.get( i ).packData( _po );
			}
		}
		_po.putByte( (byte)0x02 );
		_po.putInt( count_ );
	}

	@Override
	public void unpackData( MessagePacker _pi ) throws PackException
	{
		byte _n;

		_n = _pi.readFieldCount();
		if ( _n < (byte)0x02 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)4 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		int _nLen = _pi.readInt();

		// Negative lengths and lengths above 0xa00000 throw code 3 before any allocation.
		if ( _nLen > 0xa00000 || _nLen < 0 ) {
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		// A length of zero leaves users_ unchanged, which is null on a fresh object.
		if ( _nLen > 0 ) {
			users_ = new ArrayList<com.belrebex.protocol.groupstruct.GroupUser>( _nLen );
		}
		for ( int i = 0 ; i < _nLen ; i++ ) {
			com.belrebex.protocol.groupstruct.GroupUser _elemTmp = new com.belrebex.protocol.groupstruct.GroupUser();
			_elemTmp.unpackData( _pi );
			users_.add( _elemTmp );
		}
		if ( !MessagePacker.matchType( _pi.readFieldHeader().type, (byte)2 ) ) {
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		count_ = _pi.readInt();
		for ( int i = 2; i < _n; i++ ) {
			_pi.skipField();
		}
	}
}
