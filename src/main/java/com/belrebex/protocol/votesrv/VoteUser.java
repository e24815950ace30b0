/*
 * Converts a user record of uid, name and status to and from the message packer's field format,
 * and lists the field names in the order they are written. size, packData and unpackData use one
 * layout: a field-count byte, then a tag byte before each field, with status left out when it is
 * zero.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteUser implements Packable {
	
	/**
	 * Returns the field names in the order they are packed, as a new list on each call.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> list = new ArrayList<String>(3);
		list.add("uid");
		list.add("name");
		list.add("status");
		return list;
	}
	
	public  String getUid(){
		return uid_;
	}
	
	public  void setUid(String _uid_){
		this.uid_=_uid_;
	}

	public  String getName(){
		return name_;
	}
	
	public  void setName(String _name_){
		this.name_=_name_;
	}

	public  int getStatus(){
		return status_;
	}
	
	public  void setStatus(int _status_){
		this.status_=_status_;
	}

	@Override
	public int size() {
        int iRet = 3;
        byte cFields = 2;
        // The base of 3 counts the field-count byte plus one tag byte each for uid and name. For
        // example, status 0 gives 3 plus both string sizes, while status 7 also adds 1 tag byte
        // and intSize(7).
        cFields = (status_ == 0)?(byte)2:(byte)3;
        iRet += MessagePacker.stringSize(uid_);
        iRet += MessagePacker.stringSize(name_);
        if( cFields == 2 ) return iRet;
        iRet += 1;
        iRet += MessagePacker.intSize(status_);
        return iRet;
	}

	@Override
	public void packData(MessagePacker po) {
        byte cFields = 2;
        // This must agree with size(). A zero status writes a count of 2 and stops after name, so
        // a reader keeps status at its default of 0.
        cFields = (status_ == 0)?(byte)2:(byte)3;
        po.putByte(cFields);
        po.putByte((byte)3);
        po.putString(uid_);
        po.putByte((byte)3);
        po.putString(name_);
        if( cFields == 2 ) return;
        po.putByte((byte)2);
        po.putInt(status_);
	}

	@Override
	public void unpackData(MessagePacker pi) throws PackException {
        byte cFields = pi.getByte();
        // A count below two means uid or name is missing.
        if( cFields  < 2 ) {
			throw  new PackException(3,"PACK_LENGTH_ERROR");
		}
        if(!MessagePacker.matchType(pi.getField().baseType, (byte)3)) {
			throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
        uid_ = pi.getString();
        if(!MessagePacker.matchType(pi.getField().baseType, (byte)3)) {
			throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
        name_ = pi.getString();
        if( cFields < 3) return;
        if(!MessagePacker.matchType(pi.getField().baseType, (byte)2)) {
			throw  new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
        status_ = pi.getInt();
        // Skips any fields after the third so the reader stays aligned. With cFields 5, base 3 and
        // base 4 pass the test, so two fields are skipped.
        int base = 3;
        while( base++ < cFields ) pi.skipField(); 
	}

	protected  String uid_;
	protected  String name_;
	protected  int status_ = 0;
}
