package com.belrebex.protocol.teamsrv;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 
用户信息
 */
public class RegisterData implements Packable {
	
	protected String mobile_;	//手机
	protected String password_;	//密码
	protected String nickName_;	//昵称
	
	public RegisterData(){
	}
	
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add( "mobile" );
		fields.add( "password" );
		fields.add( "nickName" );
		return fields;
	}
	
	//getter...
	public String getMobile()
	{
		return mobile_;
	}
	//setter...
	public void setMobile(String mobile)
	{
		mobile_ = mobile;
	}	
	//getter...
	public String getPassword()
	{
		return password_;
	}
	//setter...
	public void setPassword(String password)
	{
		password_ = password;
	}	
	//getter...
	public String getNickName()
	{
		return nickName_;
	}
	//setter...
	public void setNickName(String nickName)
	{
		nickName_ = nickName;
	}	
	
	@Override
	public int size()
	{
		// Example: three strings give 1 + 3 type bytes + the three string sizes; this must equal
		// what packData writes.
		int bodylen = 1;	//for fields count
		bodylen += (1+MessagePacker.sizeOfString(mobile_));	//for field:mobile_
		bodylen += (1+MessagePacker.sizeOfString(password_));	//for field:password_
		bodylen += (1+MessagePacker.sizeOfString(nickName_));	//for field:nickName_
		return bodylen;
	}
	
	@Override
	public void packData(MessagePacker pk)
	{
		
		// Field order mobile, password, nickName must match unpackData and the receiver's layout.
		pk.putByte(( byte )3);	//package fields size
		pk.putByte(( byte )3);	//field type
		pk.putString(mobile_);	//pack field with name:mobile_
		pk.putByte(( byte )3);	//field type
		pk.putString(password_);	//pack field with name:password_
		pk.putByte(( byte )3);	//field type
		pk.putString(nickName_);	//pack field with name:nickName_
	}
	
	@Override
	public void unpackData(MessagePacker upk) throws PackException
	{
		int fldcnt = upk.getByte();
		// Fewer than 3 fields means a required value is absent, so decoding stops.
		if(fldcnt < 3){
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		mobile_ = upk.getString();	//unpack field:mobile_
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		password_ = upk.getString();	//unpack field:password_
		// Each field is type-checked before reading, so a reordered or retyped field fails rather
		// than being misread.
		if(!MessagePacker.matchType(upk.getFieldInfo().type, ( byte )3)){	//check field type
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		nickName_ = upk.getString();	//unpack field:nickName_
		// Fields beyond the known 3 are skipped, so a sender with extra trailing fields still
		// decodes.
		for(int i=3; i < fldcnt; ++i){
			upk.skipField();	//skip redundant field
		}
	}
}
