/*
 * Carries a list of group users as a packed message with one field. size() reports how many bytes
 * packData() writes, and unpackData() reads them back, skipping any extra fields a sender adds.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class GroupMemberMsg implements Packable{

	public GroupMemberMsg(){
	}

	public static ArrayList<String> names(){
		ArrayList<String> __fields = new ArrayList<String>(1);
		__fields.add("memberList");
		return __fields;
	}

	public ArrayList<com.belrebex.protocol.groupstruct.GroupUser> getMemberList(){
		return memberList_;
	}
	public void setMemberList(ArrayList<com.belrebex.protocol.groupstruct.GroupUser> _memberList_){
		memberList_ = _memberList_;
	}
	protected ArrayList<com.belrebex.protocol.groupstruct.GroupUser> memberList_;


	/**
	 * 用于计算对象打包后的字节长度
	 */
	public int size(){
		// 3 counts the field-count byte, the list tag 4 and the byte 6 after it; a null list adds
		// one zero byte, otherwise the int size of the count plus every element's packed size.
		int __size = 3;
		if(memberList_ == null)
			__size += 1;
		else
		{	__size += MessagePacker.sizeOfInt(memberList_.size());
			for (int n = 0; n < memberList_.size(); n++)
				__size += memberList_.get(n).size();
		}
		return __size;
	}

	/**
	 * 用于将对象转换成ByteArray
	 */
	public void packData(MessagePacker __os){
		byte	__len = 1;
		__os.putByte(__len);
		__os.putByte((byte)4);
		__os.putByte((byte)6);
		if(memberList_ == null)
		{
			__os.putByte((byte)0);
		}
		else
		{
			__os.putInt(memberList_.size());
			for (int n = 0; n < memberList_.size(); n++)
				memberList_.get(n).packData(__os);
		}
	}

 /**
  * 用于从ByteArray转化成对象
  */
public void unpackData(MessagePacker __is) throws PackException {
	byte	__len = __is.readFieldCount();
	if (__len < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)4 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
 	int count = __is.readInt();
	if(count > 0xA00000 || count < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
	// Negative counts or counts above 0xA00000 fail with error 3; a count of zero leaves
	// memberList_ as it was, which is null on a new object.
	if(count > 0) memberList_ = new ArrayList<com.belrebex.protocol.groupstruct.GroupUser>(count);
	for(int i=0;i<count;i++){
		com.belrebex.protocol.groupstruct.GroupUser _value = new com.belrebex.protocol.groupstruct.GroupUser();
		_value.unpackData(__is);
		memberList_.add(_value); 
	}
	// Any fields after the first are skipped, so a message from a sender with extra fields is
	// still read.
	for(int i=1;i<__len;i++){
		__is.skipField();
	}
}

	};
