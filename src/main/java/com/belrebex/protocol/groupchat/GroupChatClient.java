/*
 * Client stub for a remote service named GroupChat. Each operation pairs a static encoder, which
 * builds a request byte array, with a static decoder, which reads a ResponseNode into holders and
 * lists that the caller supplies. Blocking wrappers pass the encoded bytes to the inherited invoke
 * and hand the returned node to the matching decoder. The async_ wrappers pass the same bytes and
 * a callback to asyncCall, while notifyMsg goes through notify and decodes nothing. Every request
 * begins with a byte counting the fields that follow, each field is preceded by a type tag, and
 * optional trailing fields are dropped by lowering that count. One shared instance comes from
 * get().
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.groupstruct.GroupInfo;
import com.belrebex.protocol.groupstruct.GroupMsgInfo;
import com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo;
import com.belrebex.protocol.groupstruct.GroupRenewInfo;
import com.belrebex.protocol.groupstruct.GroupUnreadCount;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.protocol.groupstruct.JoinGroupApplyInfo;
import com.belrebex.protocol.msgstruct.DisplayMessage;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Inherits invoke, asyncCall and notify from AaceClient. Every short overload below forwards to
 * its long form with timeout value 10000 and blocking set to true.
 */
public class GroupChatClient extends AaceClient {
	/**
	 * Written only inside the locked block in get(). Being volatile, a fully built instance is
	 * visible to threads that read it on the unlocked fast path.
	 */
	private static volatile GroupChatClient uniqInstance = null;
	/**
	 * Guards creation of uniqInstance. It is taken only by calls that still see a null instance,
	 * so once the singleton exists, get() never touches it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	/**
	 * Double-checked creation. The outer null test skips the lock once an instance exists. The
	 * inner test, made while holding the lock, stops two threads that both saw null from each
	 * building their own GroupChatClient.
	 */
	public static GroupChatClient get() {
		if (uniqInstance == null) {
			uniqLock_.lock();
			try {
				if (uniqInstance == null) {
					uniqInstance = new GroupChatClient();
				}
			} finally {
				// Releasing in finally means an exception thrown while constructing the instance
				// does not leave the lock held. If it stayed held, later callers that still see
				// null would block.
				uniqLock_.unlock();
			}
		}
		return uniqInstance;
	}



	/**
	 * Encodes createGroup with two to four fields: groupName and users, then type and userIds as
	 * an optional tail. Because the count byte can only cut fields off the end, type is omitted
	 * only when it is 0 and userIds is also null. A non-null userIds forces type to be sent even
	 * when it is 0.
	 */
	public static byte[] __packCreateGroup(
		java.lang.String groupName,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		int type,
		java.util.ArrayList<java.lang.String> userIds)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		if(userIds == null)
		{
			// Without userIds the count starts at 3 and drops to 2 when type is 0. For example,
			// (type 0, userIds null) sends 2 fields, (type 5, userIds null) sends 3, and any
			// non-null userIds list sends 4.
			funcPackType = 3;
			if(type == 0)
			funcPackType -= 1;
		}
		else
		{
			funcPackType = 4;
		}
	
		// The 4 covers the count byte, the string tag for groupName, and the two-byte list header
		// for users: list tag 4 and element tag 6 for a struct list. The string's own encoded
		// length comes from sizeOfString.
		int _iHeadLen = 4 + MessagePacker.sizeOfString(groupName);
	
		int _iBufferLen = 0 ;
		// A null users list is written below as the single byte 0, so it reserves exactly one
		// byte. A non-null list reserves its encoded count plus the size() of each GroupUser.
		if(users == null)
		_iBufferLen++;
		else
		{
	 	_iBufferLen += MessagePacker.sizeOfInt(users.size());
	 	for(int _i = 0; _i < users.size(); _i++)
	 	{
		_iBufferLen += users.get(_i).size();	 	}
		}
	
		// Each size step mirrors one pack step below. The buffer is allocated once at the summed
		// length and returned whole, so adding, removing or reordering a field means changing both
		// halves the same way.
		if(funcPackType != 2)
		{
			_iHeadLen += 1;
			// One tag byte plus the encoded width of the type int. It is reserved for the 3- and
			// 4-field forms only, matching the early return after users in the 2-field form.
			_iHeadLen += MessagePacker.sizeOfInt(type);
	
			if(funcPackType != 3)
			{
				// These two bytes are the list header for userIds: list tag 4 and element tag 3,
				// for a list of strings.
				_iHeadLen += 2 ;
				if(userIds == null)
				_iHeadLen += 1;
				else
				{
		 		_iHeadLen += MessagePacker.sizeOfInt(userIds.size());
	 			for(int _i = 0; _i < userIds.size(); _i++)
	 			{
					_iHeadLen += MessagePacker.sizeOfString(userIds.get(_i));	 			}
				}
			}
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		// The field count goes first. It is what lets the receiver tell how many of the optional
		// trailing fields were written.
		packer.packByte(funcPackType);
		packer.packByte((byte)3);
		packer.packString(groupName);
	
		packer.packByte((byte)4);
		packer.packByte((byte)6);
		// A null users list is sent as a lone 0 byte instead of a count followed by elements. The
		// size pass above reserved exactly that one byte.
		if(users == null)
		packer.packByte((byte)0);
		else
		{
			packer.packInt(users.size());
		 	for(int _i = 0; _i < users.size(); _i++)
		 	{
    			users.get(_i).packData(packer);			}
		}
	
		// Writing stops at the point the count byte declares. In the 2-field form nothing follows
		// users, so the buffer ends after the last GroupUser.
		if(funcPackType == 2)
		return _buffer;
		packer.packByte((byte)2);
		packer.packInt(type);
	
		if(funcPackType == 3)
		return _buffer;
		packer.packByte((byte)4);
		packer.packByte((byte)3);
		if(userIds == null)
		packer.packByte((byte)0);
		else
		{
			packer.packInt(userIds.size());
		 	for(int _i = 0; _i < userIds.size(); _i++)
		 	{
    			packer.packString(userIds.get(_i));			}
		}
	
		return _buffer;
	}

	/**
	 * Decodes groupId (tag 2) and groupNick (tag 3) after the leading result int. A nonzero
	 * transport retcode is returned before rspdata is touched, so both holders keep whatever the
	 * caller put in them.
	 */
	public static int __unpackCreateGroup(
		ResponseNode response, 
		LongHolder groupId,
		StringHolder groupNick)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			// The first value in rspdata is the service's own result code. If even that cannot be
			// read, the method returns -90006 at once without reading any fields.
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			// The field count the service sent. A count below the 2 fields this decoder reads is
			// raised as a length error and handled by the catch below.
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		// Each field's tag must match the expected base type before its value is read. A mismatch
		// ends decoding with a type-match error instead of misreading the bytes.
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		groupId.setValue(packer.unpackLong());
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		groupNick.setValue(packer.unpackString());
		}
		catch (PackException ex)
		{
			// A decode failure overrides only a result of 0. Result 0 with a field count of 1
			// becomes -90006, while a nonzero result such as 12 is returned unchanged even if the
			// rest is malformed. A holder set before the failure keeps its new value.
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 创建讨论组
	 */
	public int createGroup(
		java.lang.String groupName,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		int type,
		java.util.ArrayList<java.lang.String> userIds,
		LongHolder groupId,
		StringHolder groupNick)
	{
		// Blocking form with the default timeout value 10000. On success, the new group's id and
		// nick are left in groupId and groupNick.
		return createGroup(groupName, users, type, userIds, groupId, groupNick, 10000, true);
	}

	public int createGroup(
		java.lang.String groupName,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		int type,
		java.util.ArrayList<java.lang.String> userIds,
		LongHolder groupId,
		StringHolder groupNick,
		int timeoutVal, boolean bBlock)
	{
		// The request is encoded before invoke runs, and the returned node goes straight to the
		// decoder. The result is therefore the transport retcode, the service result, or -90006.
		ResponseNode rspNode = invoke("GroupChat", "createGroup", __packCreateGroup(groupName,users,type,userIds), timeoutVal, bBlock);
		return __unpackCreateGroup(rspNode, groupId,
			groupNick);
	}

	public boolean async_createGroup(
		java.lang.String groupName,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		int type,
		java.util.ArrayList<java.lang.String> userIds,
		CreateGroupCallback callback)
	{
		return async_createGroup(groupName, users, type, userIds, callback, 10000, true);
	}

	public boolean async_createGroup(
		java.lang.String groupName,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		int type,
		java.util.ArrayList<java.lang.String> userIds,
		CreateGroupCallback callback,
		int timeoutVal, boolean bBlock)
	{
		// Sends the same bytes as the blocking call. The decoded result reaches the
		// CreateGroupCallback by way of asyncCall rather than through holders, and the boolean
		// returned is whatever asyncCall returns.
		return asyncCall("GroupChat", "createGroup", __packCreateGroup(groupName,users,type,userIds), callback, timeoutVal, bBlock);
	}



	/**
	 * Two fixed fields: groupId under tag 2, then groupName under tag 3. The 3 fixed bytes are the
	 * count byte and those two tags, so the buffer is 3 + sizeOfLong(groupId) +
	 * sizeOfString(groupName) bytes.
	 */
	public static byte[] __packModifyGroupName(
		long groupId,
		java.lang.String groupName)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(groupName);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(groupName);
	
		return _buffer;
	}

	/**
	 * Reads only the leading result int, and anything after it in rspdata is ignored. It returns
	 * the transport retcode when that is nonzero, -90006 when the int cannot be read, and the
	 * service result otherwise.
	 */
	public static int __unpackModifyGroupName(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 修改讨论组名称
	 */
	public int modifyGroupName(
		long groupId,
		java.lang.String groupName)
	{
		return modifyGroupName(groupId, groupName, 10000, true);
	}

	public int modifyGroupName(
		long groupId,
		java.lang.String groupName,
		int timeoutVal, boolean bBlock)
	{
		// The int code from the decoder is the only output. No holder is filled for a rename.
		ResponseNode rspNode = invoke("GroupChat", "modifyGroupName", __packModifyGroupName(groupId,groupName), timeoutVal, bBlock);
		return __unpackModifyGroupName(rspNode);
	}

	public boolean async_modifyGroupName(
		long groupId,
		java.lang.String groupName,
		ModifyGroupNameCallback callback)
	{
		return async_modifyGroupName(groupId, groupName, callback, 10000, true);
	}

	public boolean async_modifyGroupName(
		long groupId,
		java.lang.String groupName,
		ModifyGroupNameCallback callback,
		int timeoutVal, boolean bBlock)
	{
		// The encoded bytes are built on the calling thread before asyncCall is entered, so an
		// encoding exception surfaces here rather than in the callback.
		return asyncCall("GroupChat", "modifyGroupName", __packModifyGroupName(groupId,groupName), callback, timeoutVal, bBlock);
	}



	/**
	 * Same layout as the name change: count byte, groupId under tag 2, then the notice string
	 * under tag 3, with 3 bytes of fixed overhead.
	 */
	public static byte[] __packModifyGroupNotice(
		long groupId,
		java.lang.String notice)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(notice);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(notice);
	
		return _buffer;
	}

	/**
	 * Result-only decoding, like the other modify calls. Extra fields in the response are not
	 * read.
	 */
	public static int __unpackModifyGroupNotice(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 修改讨论组公告
	 */
	public int modifyGroupNotice(
		long groupId,
		java.lang.String notice)
	{
		return modifyGroupNotice(groupId, notice, 10000, true);
	}

	public int modifyGroupNotice(
		long groupId,
		java.lang.String notice,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "modifyGroupNotice", __packModifyGroupNotice(groupId,notice), timeoutVal, bBlock);
		return __unpackModifyGroupNotice(rspNode);
	}

	public boolean async_modifyGroupNotice(
		long groupId,
		java.lang.String notice,
		ModifyGroupNoticeCallback callback)
	{
		return async_modifyGroupNotice(groupId, notice, callback, 10000, true);
	}

	public boolean async_modifyGroupNotice(
		long groupId,
		java.lang.String notice,
		ModifyGroupNoticeCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "modifyGroupNotice", __packModifyGroupNotice(groupId,notice), callback, timeoutVal, bBlock);
	}



	/**
	 * Sends creator as a string under tag 3 after groupId. The byte layout matches
	 * modifyGroupName, so only the service method name tells the two requests apart.
	 */
	public static byte[] __packModifyGroupCreator(
		long groupId,
		java.lang.String creator)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(creator);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(creator);
	
		return _buffer;
	}

	/**
	 * Result-only decoding: retcode first, then the service's int, with -90006 if that int is
	 * missing or unreadable.
	 */
	public static int __unpackModifyGroupCreator(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 修改讨论组
	 */
	public int modifyGroupCreator(
		long groupId,
		java.lang.String creator)
	{
		return modifyGroupCreator(groupId, creator, 10000, true);
	}

	public int modifyGroupCreator(
		long groupId,
		java.lang.String creator,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "modifyGroupCreator", __packModifyGroupCreator(groupId,creator), timeoutVal, bBlock);
		return __unpackModifyGroupCreator(rspNode);
	}

	public boolean async_modifyGroupCreator(
		long groupId,
		java.lang.String creator,
		ModifyGroupCreatorCallback callback)
	{
		return async_modifyGroupCreator(groupId, creator, callback, 10000, true);
	}

	public boolean async_modifyGroupCreator(
		long groupId,
		java.lang.String creator,
		ModifyGroupCreatorCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "modifyGroupCreator", __packModifyGroupCreator(groupId,creator), callback, timeoutVal, bBlock);
	}



	/**
	 * Fixed-layout request with a boolean. There are 3 bytes for the count and two tags, then
	 * sizeOfLong(groupId), then 1 byte for the isHide value written by packBoolean under tag 1.
	 */
	public static byte[] __packModifyGroupBackMask(
		long groupId,
		boolean isHide)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += 1;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)1);
		packer.packBoolean(isHide);
	
		return _buffer;
	}

	/**
	 * Returns the service result without reading further fields. An empty or short rspdata gives
	 * -90006.
	 */
	public static int __unpackModifyGroupBackMask(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 设置讨论组是否隐藏
	 */
	public int modifyGroupBackMask(
		long groupId,
		boolean isHide)
	{
		return modifyGroupBackMask(groupId, isHide, 10000, true);
	}

	public int modifyGroupBackMask(
		long groupId,
		boolean isHide,
		int timeoutVal, boolean bBlock)
	{
		// Blocking call with no output beyond the int code. The default overload passes timeout
		// value 10000 and blocking true.
		ResponseNode rspNode = invoke("GroupChat", "modifyGroupBackMask", __packModifyGroupBackMask(groupId,isHide), timeoutVal, bBlock);
		return __unpackModifyGroupBackMask(rspNode);
	}

	public boolean async_modifyGroupBackMask(
		long groupId,
		boolean isHide,
		ModifyGroupBackMaskCallback callback)
	{
		return async_modifyGroupBackMask(groupId, isHide, callback, 10000, true);
	}

	public boolean async_modifyGroupBackMask(
		long groupId,
		boolean isHide,
		ModifyGroupBackMaskCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "modifyGroupBackMask", __packModifyGroupBackMask(groupId,isHide), callback, timeoutVal, bBlock);
	}



	/**
	 * Same shape as modifyGroupBackMask: groupId under tag 2, then the isBida boolean under tag 1.
	 * The total is 4 + sizeOfLong(groupId) bytes.
	 */
	public static byte[] __packModifyGroupBida(
		long groupId,
		boolean isBida)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += 1;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)1);
		packer.packBoolean(isBida);
	
		return _buffer;
	}

	/**
	 * Result-only decoder; the transport retcode takes precedence over anything in rspdata.
	 */
	public static int __unpackModifyGroupBida(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * Blocking form with timeout value 10000 and blocking true. It returns the int from
	 * __unpackModifyGroupBida.
	 */
	public int modifyGroupBida(
		long groupId,
		boolean isBida)
	{
		return modifyGroupBida(groupId, isBida, 10000, true);
	}

	public int modifyGroupBida(
		long groupId,
		boolean isBida,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "modifyGroupBida", __packModifyGroupBida(groupId,isBida), timeoutVal, bBlock);
		return __unpackModifyGroupBida(rspNode);
	}

	public boolean async_modifyGroupBida(
		long groupId,
		boolean isBida,
		ModifyGroupBidaCallback callback)
	{
		return async_modifyGroupBida(groupId, isBida, callback, 10000, true);
	}

	public boolean async_modifyGroupBida(
		long groupId,
		boolean isBida,
		ModifyGroupBidaCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "modifyGroupBida", __packModifyGroupBida(groupId,isBida), callback, timeoutVal, bBlock);
	}



	/**
	 * Sends groupId and users, and adds userIds only when it is non-null. The count byte is 3 with
	 * userIds and 2 without, so a null userIds is left off entirely, while a null users list is
	 * still sent as a 0 byte.
	 */
	public static byte[] __packAddMembers(
		long groupId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<java.lang.String> userIds)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		if(userIds == null)
		{
			funcPackType = 2;
		}
		else
		{
			funcPackType = 3;
		}
	
		// The 4 is the count byte, the tag for groupId, and the two-byte struct-list header for
		// users.
		int _iHeadLen = 4 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
	
		int _iBufferLen = 0 ;
		if(users == null)
		_iBufferLen++;
		else
		{
	 	_iBufferLen += MessagePacker.sizeOfInt(users.size());
	 	for(int _i = 0; _i < users.size(); _i++)
	 	{
		_iBufferLen += users.get(_i).size();	 	}
		}
	
		if(funcPackType != 2)
		{
			// The optional userIds sizes are added to _iBufferLen rather than _iHeadLen. Only the
			// sum decides the allocation, so the split does not change the output bytes.
			_iBufferLen += 2 ;
			if(userIds == null)
			_iBufferLen++;
			else
			{
		 		_iBufferLen += MessagePacker.sizeOfInt(userIds.size());
	 		for(int _i = 0; _i < userIds.size(); _i++)
	 			{
					_iBufferLen += MessagePacker.sizeOfString(userIds.get(_i));	 			}
			}
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)4);
		packer.packByte((byte)6);
		if(users == null)
		packer.packByte((byte)0);
		else
		{
			packer.packInt(users.size());
		 	for(int _i = 0; _i < users.size(); _i++)
		 	{
    			users.get(_i).packData(packer);			}
		}
	
		// The 2-field form ends right after the users list, matching the count byte written first.
		if(funcPackType == 2)
		return _buffer;
		packer.packByte((byte)4);
		packer.packByte((byte)3);
		if(userIds == null)
		packer.packByte((byte)0);
		else
		{
			packer.packInt(userIds.size());
		 	for(int _i = 0; _i < userIds.size(); _i++)
		 	{
    			packer.packString(userIds.get(_i));			}
		}
	
		return _buffer;
	}

	/**
	 * Reads only the result int. Per-member outcomes are not decoded here.
	 */
	public static int __unpackAddMembers(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 添加讨论组成员
	 */
	public int addMembers(
		long groupId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<java.lang.String> userIds)
	{
		return addMembers(groupId, users, userIds, 10000, true);
	}

	public int addMembers(
		long groupId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<java.lang.String> userIds,
		int timeoutVal, boolean bBlock)
	{
		// Encodes and invokes in one step. The return is the retcode, the service result, or
		// -90006 from the decoder.
		ResponseNode rspNode = invoke("GroupChat", "addMembers", __packAddMembers(groupId,users,userIds), timeoutVal, bBlock);
		return __unpackAddMembers(rspNode);
	}

	public boolean async_addMembers(
		long groupId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<java.lang.String> userIds,
		AddMembersCallback callback)
	{
		return async_addMembers(groupId, users, userIds, callback, 10000, true);
	}

	public boolean async_addMembers(
		long groupId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<java.lang.String> userIds,
		AddMembersCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "addMembers", __packAddMembers(groupId,users,userIds), callback, timeoutVal, bBlock);
	}



	/**
	 * Count byte 2, groupId under tag 2, newNick under tag 3. The size is 3 + sizeOfLong +
	 * sizeOfString.
	 */
	public static byte[] __packModifyNick(
		long groupId,
		java.lang.String newNick)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(newNick);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(newNick);
	
		return _buffer;
	}

	/**
	 * Result-only decoding, with the same precedence as the other calls: transport retcode, then
	 * the service int, then -90006.
	 */
	public static int __unpackModifyNick(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 修改昵称
	 */
	public int modifyNick(
		long groupId,
		java.lang.String newNick)
	{
		return modifyNick(groupId, newNick, 10000, true);
	}

	public int modifyNick(
		long groupId,
		java.lang.String newNick,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "modifyNick", __packModifyNick(groupId,newNick), timeoutVal, bBlock);
		return __unpackModifyNick(rspNode);
	}

	public boolean async_modifyNick(
		long groupId,
		java.lang.String newNick,
		ModifyNickCallback callback)
	{
		return async_modifyNick(groupId, newNick, callback, 10000, true);
	}

	public boolean async_modifyNick(
		long groupId,
		java.lang.String newNick,
		ModifyNickCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "modifyNick", __packModifyNick(groupId,newNick), callback, timeoutVal, bBlock);
	}



	/**
	 * Four fixed fields: groupId, then the strings userId, nick and des. The 5 fixed bytes are the
	 * count byte plus four tags; each string adds its sizeOfString length.
	 */
	public static byte[] __packJoinGroup(
		long groupId,
		java.lang.String userId,
		java.lang.String nick,
		java.lang.String des)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 4;
	
		int _iHeadLen = 5 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(userId);
		_iHeadLen += MessagePacker.sizeOfString(nick);
		_iHeadLen += MessagePacker.sizeOfString(des);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(userId);
		packer.packByte((byte)3);
		packer.packString(nick);
		packer.packByte((byte)3);
		packer.packString(des);
	
		return _buffer;
	}

	/**
	 * Only the result int is read. The joinGroup response carries no further output.
	 */
	public static int __unpackJoinGroup(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 申请加入讨论组
	 */
	public int joinGroup(
		long groupId,
		java.lang.String userId,
		java.lang.String nick,
		java.lang.String des)
	{
		return joinGroup(groupId, userId, nick, des, 10000, true);
	}

	public int joinGroup(
		long groupId,
		java.lang.String userId,
		java.lang.String nick,
		java.lang.String des,
		int timeoutVal, boolean bBlock)
	{
		// Blocking form. None of the three strings is checked here before encoding.
		ResponseNode rspNode = invoke("GroupChat", "joinGroup", __packJoinGroup(groupId,userId,nick,des), timeoutVal, bBlock);
		return __unpackJoinGroup(rspNode);
	}

	public boolean async_joinGroup(
		long groupId,
		java.lang.String userId,
		java.lang.String nick,
		java.lang.String des,
		JoinGroupCallback callback)
	{
		return async_joinGroup(groupId, userId, nick, des, callback, 10000, true);
	}

	public boolean async_joinGroup(
		long groupId,
		java.lang.String userId,
		java.lang.String nick,
		java.lang.String des,
		JoinGroupCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "joinGroup", __packJoinGroup(groupId,userId,nick,des), callback, timeoutVal, bBlock);
	}



	/**
	 * Two fields, groupId and a single memberId string, for 3 fixed bytes plus the two value
	 * lengths.
	 */
	public static byte[] __packKickoutMember(
		long groupId,
		java.lang.String memberId)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(memberId);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(memberId);
	
		return _buffer;
	}

	/**
	 * Result-only decoder for the single-member removal.
	 */
	public static int __unpackKickoutMember(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 取消群组成员
	 */
	public int kickoutMember(
		long groupId,
		java.lang.String memberId)
	{
		return kickoutMember(groupId, memberId, 10000, true);
	}

	public int kickoutMember(
		long groupId,
		java.lang.String memberId,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "kickoutMember", __packKickoutMember(groupId,memberId), timeoutVal, bBlock);
		return __unpackKickoutMember(rspNode);
	}

	public boolean async_kickoutMember(
		long groupId,
		java.lang.String memberId,
		KickoutMemberCallback callback)
	{
		return async_kickoutMember(groupId, memberId, callback, 10000, true);
	}

	public boolean async_kickoutMember(
		long groupId,
		java.lang.String memberId,
		KickoutMemberCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "kickoutMember", __packKickoutMember(groupId,memberId), callback, timeoutVal, bBlock);
	}



	/**
	 * Two fields: groupId and a list of member strings. The 4 is the count byte, the groupId tag,
	 * and the list header (4, then element tag 3). A null members list is sent as a single 0 byte;
	 * otherwise it is its count followed by each string.
	 */
	public static byte[] __packKickoutMembers(
		long groupId,
		java.util.ArrayList<java.lang.String> members)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 4 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
	
		int _iBufferLen = 0 ;
		if(members == null)
		_iBufferLen++;
		else
		{
	 	_iBufferLen += MessagePacker.sizeOfInt(members.size());
	 	for(int _i = 0; _i < members.size(); _i++)
	 	{
		// Each member string contributes its own sizeOfString length, so the buffer grows with
		// both the number and the length of the ids.
		_iBufferLen += MessagePacker.sizeOfString(members.get(_i));	 	}
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)4);
		packer.packByte((byte)3);
		if(members == null)
		packer.packByte((byte)0);
		else
		{
			packer.packInt(members.size());
		 	for(int _i = 0; _i < members.size(); _i++)
		 	{
    			packer.packString(members.get(_i));			}
		}
	
		return _buffer;
	}

	/**
	 * Reads only the result int. Which members were removed is not reported back through this
	 * decoder.
	 */
	public static int __unpackKickoutMembers(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 取消群组成员
	 */
	public int kickoutMembers(
		long groupId,
		java.util.ArrayList<java.lang.String> members)
	{
		return kickoutMembers(groupId, members, 10000, true);
	}

	public int kickoutMembers(
		long groupId,
		java.util.ArrayList<java.lang.String> members,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "kickoutMembers", __packKickoutMembers(groupId,members), timeoutVal, bBlock);
		return __unpackKickoutMembers(rspNode);
	}

	public boolean async_kickoutMembers(
		long groupId,
		java.util.ArrayList<java.lang.String> members,
		KickoutMembersCallback callback)
	{
		return async_kickoutMembers(groupId, members, callback, 10000, true);
	}

	public boolean async_kickoutMembers(
		long groupId,
		java.util.ArrayList<java.lang.String> members,
		KickoutMembersCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "kickoutMembers", __packKickoutMembers(groupId,members), callback, timeoutVal, bBlock);
	}



	/**
	 * Boolean request: groupId under tag 2, then isMute under tag 1. The 1 extra byte is the
	 * boolean value, making the total 4 + sizeOfLong(groupId).
	 */
	public static byte[] __packSetGroupMute(
		long groupId,
		boolean isMute)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += 1;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)1);
		packer.packBoolean(isMute);
	
		return _buffer;
	}

	/**
	 * Result-only decoding for the mute setting.
	 */
	public static int __unpackSetGroupMute(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 设置群禁言
	 */
	public int setGroupMute(
		long groupId,
		boolean isMute)
	{
		return setGroupMute(groupId, isMute, 10000, true);
	}

	public int setGroupMute(
		long groupId,
		boolean isMute,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "setGroupMute", __packSetGroupMute(groupId,isMute), timeoutVal, bBlock);
		return __unpackSetGroupMute(rspNode);
	}

	public boolean async_setGroupMute(
		long groupId,
		boolean isMute,
		SetGroupMuteCallback callback)
	{
		return async_setGroupMute(groupId, isMute, callback, 10000, true);
	}

	public boolean async_setGroupMute(
		long groupId,
		boolean isMute,
		SetGroupMuteCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "setGroupMute", __packSetGroupMute(groupId,isMute), callback, timeoutVal, bBlock);
	}



	/**
	 * Count byte 2 with groupId and the avatar string. Its size follows the same 3 + long + string
	 * rule as the other string setters.
	 */
	public static byte[] __packSetGroupAvatar(
		long groupId,
		java.lang.String avatar)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(avatar);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(avatar);
	
		return _buffer;
	}

	/**
	 * Returns the service result. Nothing else in the response is read.
	 */
	public static int __unpackSetGroupAvatar(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 设置群头像
	 */
	public int setGroupAvatar(
		long groupId,
		java.lang.String avatar)
	{
		return setGroupAvatar(groupId, avatar, 10000, true);
	}

	public int setGroupAvatar(
		long groupId,
		java.lang.String avatar,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "setGroupAvatar", __packSetGroupAvatar(groupId,avatar), timeoutVal, bBlock);
		return __unpackSetGroupAvatar(rspNode);
	}

	public boolean async_setGroupAvatar(
		long groupId,
		java.lang.String avatar,
		SetGroupAvatarCallback callback)
	{
		return async_setGroupAvatar(groupId, avatar, callback, 10000, true);
	}

	public boolean async_setGroupAvatar(
		long groupId,
		java.lang.String avatar,
		SetGroupAvatarCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "setGroupAvatar", __packSetGroupAvatar(groupId,avatar), callback, timeoutVal, bBlock);
	}



	/**
	 * Single-field request. The count byte 1 and groupId's tag give 2 fixed bytes, so the buffer
	 * is 2 + sizeOfLong(groupId).
	 */
	public static byte[] __packQuitGroup(
		long groupId)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 1;
	
		int _iHeadLen = 2 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		return _buffer;
	}

	/**
	 * Result-only decoder for leaving a group.
	 */
	public static int __unpackQuitGroup(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 退出讨论组
	 */
	public int quitGroup(
		long groupId)
	{
		return quitGroup(groupId, 10000, true);
	}

	public int quitGroup(
		long groupId,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "quitGroup", __packQuitGroup(groupId), timeoutVal, bBlock);
		return __unpackQuitGroup(rspNode);
	}

	public boolean async_quitGroup(
		long groupId,
		QuitGroupCallback callback)
	{
		return async_quitGroup(groupId, callback, 10000, true);
	}

	public boolean async_quitGroup(
		long groupId,
		QuitGroupCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "quitGroup", __packQuitGroup(groupId), callback, timeoutVal, bBlock);
	}



	/**
	 * Identical bytes to __packQuitGroup. Only the method name passed to invoke differs.
	 */
	public static byte[] __packDestroyGroup(
		long groupId)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 1;
	
		int _iHeadLen = 2 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		return _buffer;
	}

	/**
	 * Reads only the result int for the destroy call.
	 */
	public static int __unpackDestroyGroup(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 解散讨论组
	 */
	public int destroyGroup(
		long groupId)
	{
		return destroyGroup(groupId, 10000, true);
	}

	public int destroyGroup(
		long groupId,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "destroyGroup", __packDestroyGroup(groupId), timeoutVal, bBlock);
		return __unpackDestroyGroup(rspNode);
	}

	public boolean async_destroyGroup(
		long groupId,
		DestroyGroupCallback callback)
	{
		return async_destroyGroup(groupId, callback, 10000, true);
	}

	public boolean async_destroyGroup(
		long groupId,
		DestroyGroupCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "destroyGroup", __packDestroyGroup(groupId), callback, timeoutVal, bBlock);
	}



	/**
	 * A memberNum of 0 is left off. Count 3 sends groupId, myId and pwd, and any other value
	 * appends memberNum as a fourth int field under tag 2.
	 */
	public static byte[] __packGetGroupBaseInfo(
		long groupId,
		java.lang.String myId,
		java.lang.String pwd,
		int memberNum)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		if(memberNum == 0)
		{
			funcPackType = 3;
		}
		else
		{
			funcPackType = 4;
		}
	
		// The 4 is the count byte plus the tags of the three always-present fields. memberNum's
		// tag and value are added only in the 4-field form.
		int _iHeadLen = 4 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(myId);
		_iHeadLen += MessagePacker.sizeOfString(pwd);
	
		int _iBufferLen = 0 ;
	
		if(funcPackType != 3)
		{
			_iHeadLen += 1;
			_iHeadLen += MessagePacker.sizeOfInt(memberNum);
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(myId);
		packer.packByte((byte)3);
		packer.packString(pwd);
	
		if(funcPackType == 3)
		return _buffer;
		packer.packByte((byte)2);
		packer.packInt(memberNum);
	
		return _buffer;
	}

	/**
	 * Needs at least one field, a struct under tag 6, which GroupInfo.unpackData reads into
	 * group_info. With a null group_info, the struct is decoded into a fresh local object, so the
	 * stream is still consumed but the caller sees only the return code.
	 */
	public static int __unpackGetGroupBaseInfo(
		ResponseNode response, 
		GroupInfo group_info)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		if(group_info == null)
			group_info = new GroupInfo();
		group_info.unpackData(packer);
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得讨论组基本信息
	 */
	public int getGroupBaseInfo(
		long groupId,
		java.lang.String myId,
		java.lang.String pwd,
		int memberNum,
		GroupInfo group_info)
	{
		// Blocking form. group_info is filled in place, so the caller passes an instance it will
		// read after the call.
		return getGroupBaseInfo(groupId, myId, pwd, memberNum, group_info, 10000, true);
	}

	public int getGroupBaseInfo(
		long groupId,
		java.lang.String myId,
		java.lang.String pwd,
		int memberNum,
		GroupInfo group_info,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getGroupBaseInfo", __packGetGroupBaseInfo(groupId,myId,pwd,memberNum), timeoutVal, bBlock);
		return __unpackGetGroupBaseInfo(rspNode, group_info);
	}

	public boolean async_getGroupBaseInfo(
		long groupId,
		java.lang.String myId,
		java.lang.String pwd,
		int memberNum,
		GetGroupBaseInfoCallback callback)
	{
		return async_getGroupBaseInfo(groupId, myId, pwd, memberNum, callback, 10000, true);
	}

	public boolean async_getGroupBaseInfo(
		long groupId,
		java.lang.String myId,
		java.lang.String pwd,
		int memberNum,
		GetGroupBaseInfoCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getGroupBaseInfo", __packGetGroupBaseInfo(groupId,myId,pwd,memberNum), callback, timeoutVal, bBlock);
	}



	/**
	 * Always two fields: the groupIds list of longs, then memberNum, sent even when it is 0. The 3
	 * fixed bytes are the count byte and the list header, and the extra 1 is memberNum's tag.
	 */
	public static byte[] __packGetGroupsBaseInfo(
		java.util.ArrayList<java.lang.Long> groupIds,
		int memberNum)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += 1;
		_iHeadLen += MessagePacker.sizeOfInt(memberNum);
	
		int _iBufferLen = 0 ;
		if(groupIds == null)
		_iBufferLen++;
		else
		{
	 	_iBufferLen += MessagePacker.sizeOfInt(groupIds.size());
	 	for(int _i = 0; _i < groupIds.size(); _i++)
	 	{
		// Each Long element is unboxed for sizing and packing, so every element must be non-null
		// or unboxing throws NullPointerException.
		_iBufferLen += MessagePacker.sizeOfLong(groupIds.get(_i));	 	}
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)4);
		packer.packByte((byte)2);
		if(groupIds == null)
		packer.packByte((byte)0);
		else
		{
			packer.packInt(groupIds.size());
		 	for(int _i = 0; _i < groupIds.size(); _i++)
		 	{
    			packer.packLong(groupIds.get(_i));			}
		}
	
		packer.packByte((byte)2);
		packer.packInt(memberNum);
	
		return _buffer;
	}

	/**
	 * Fills group_infos and then errgroupIds from two lists in that order. Both lists are appended
	 * to and never cleared, so pass empty lists to get only this response's entries.
	 */
	public static int __unpackGetGroupsBaseInfo(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupInfo> group_infos,
		java.util.ArrayList<java.lang.Long> errgroupIds)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_group_infos = packer.unpackInt();
		// The check runs before ensureCapacity, so an element count below 0 or above 10485760
		// fails the decode instead of reserving room for it.
		if(__size_group_infos > 10485760 || __size_group_infos < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		group_infos.ensureCapacity(__size_group_infos);
		for(int _i = 0;_i < __size_group_infos; _i++)
		{
			GroupInfo _group_info = new GroupInfo();
			_group_info.unpackData(packer);

			group_infos.add(_group_info);
		}
		// The second list must also carry the list tag. If it does not, group_infos stays filled
		// but errgroupIds gets nothing, and a result of 0 becomes -90006.
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_errgroupIds = packer.unpackInt();
		if(__size_errgroupIds > 10485760 || __size_errgroupIds < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		errgroupIds.ensureCapacity(__size_errgroupIds);
		for(int _i = 0;_i < __size_errgroupIds; _i++)
		{
			Long _errgroupIds =  packer.unpackLong();

			errgroupIds.add(_errgroupIds);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得多个讨论组基本信息
	 */
	public int getGroupsBaseInfo(
		java.util.ArrayList<java.lang.Long> groupIds,
		int memberNum,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupInfo> group_infos,
		java.util.ArrayList<java.lang.Long> errgroupIds)
	{
		return getGroupsBaseInfo(groupIds, memberNum, group_infos, errgroupIds, 10000, true);
	}

	public int getGroupsBaseInfo(
		java.util.ArrayList<java.lang.Long> groupIds,
		int memberNum,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupInfo> group_infos,
		java.util.ArrayList<java.lang.Long> errgroupIds,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getGroupsBaseInfo", __packGetGroupsBaseInfo(groupIds,memberNum), timeoutVal, bBlock);
		return __unpackGetGroupsBaseInfo(rspNode, group_infos,
			errgroupIds);
	}

	public boolean async_getGroupsBaseInfo(
		java.util.ArrayList<java.lang.Long> groupIds,
		int memberNum,
		GetGroupsBaseInfoCallback callback)
	{
		return async_getGroupsBaseInfo(groupIds, memberNum, callback, 10000, true);
	}

	public boolean async_getGroupsBaseInfo(
		java.util.ArrayList<java.lang.Long> groupIds,
		int memberNum,
		GetGroupsBaseInfoCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getGroupsBaseInfo", __packGetGroupsBaseInfo(groupIds,memberNum), callback, timeoutVal, bBlock);
	}



	/**
	 * Two long fields, groupId and myId, both under tag 2. The size is 3 + two sizeOfLong values.
	 */
	public static byte[] __packGetGroupInfo(
		long groupId,
		long myId)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(myId);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(myId);
	
		return _buffer;
	}

	/**
	 * Reads a groupRenewInfo struct, the isMember flag and the users list, which is at least 3
	 * fields. The admins list is read only when the service sent a fourth field.
	 */
	public static int __unpackGetGroupInfo(
		ResponseNode response, 
		GroupRenewInfo groupRenewInfo,
		BooleanHolder isMember,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> admins)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// As in getGroupBaseInfo, a null groupRenewInfo leads to a local object. The struct is
		// consumed, but its data is not returned to the caller.
		if(groupRenewInfo == null)
			groupRenewInfo = new GroupRenewInfo();
		groupRenewInfo.unpackData(packer);
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isMember.setFlag(packer.unpackBoolean());
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_users = packer.unpackInt();
		if(__size_users > 10485760 || __size_users < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		users.ensureCapacity(__size_users);
		for(int _i = 0;_i < __size_users; _i++)
		{
			GroupUser _users = new GroupUser();
			_users.unpackData(packer);

			users.add(_users);
		}
		// A 3-field response ends here with the result code and leaves admins as passed in.
		// Besides ackReadMsg, this is the only decoder in this class that treats a trailing field
		// as optional by its field count.
		if(_iLen < 4) return _iType;
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_admins = packer.unpackInt();
		if(__size_admins > 10485760 || __size_admins < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		admins.ensureCapacity(__size_admins);
		for(int _i = 0;_i < __size_admins; _i++)
		{
			GroupUser _admins = new GroupUser();
			_admins.unpackData(packer);

			admins.add(_admins);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得讨论组成员信息
	 */
	public int getGroupInfo(
		long groupId,
		long myId,
		GroupRenewInfo groupRenewInfo,
		BooleanHolder isMember,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> admins)
	{
		return getGroupInfo(groupId, myId, groupRenewInfo, isMember, users, admins, 10000, true);
	}

	public int getGroupInfo(
		long groupId,
		long myId,
		GroupRenewInfo groupRenewInfo,
		BooleanHolder isMember,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> admins,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getGroupInfo", __packGetGroupInfo(groupId,myId), timeoutVal, bBlock);
		return __unpackGetGroupInfo(rspNode, groupRenewInfo,
			isMember,
			users,
			admins);
	}

	public boolean async_getGroupInfo(
		long groupId,
		long myId,
		GetGroupInfoCallback callback)
	{
		return async_getGroupInfo(groupId, myId, callback, 10000, true);
	}

	public boolean async_getGroupInfo(
		long groupId,
		long myId,
		GetGroupInfoCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getGroupInfo", __packGetGroupInfo(groupId,myId), callback, timeoutVal, bBlock);
	}



	/**
	 * Four fixed fields: groupId, userId, startid and maxid. The 3 covers the count byte and the
	 * first two tags, and each int adds its own tag byte through the separate += 1 lines.
	 */
	public static byte[] __packGetGroupMembersBatch(
		long groupId,
		java.lang.String userId,
		int startid,
		int maxid)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 4;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(userId);
		_iHeadLen += 1;
		_iHeadLen += MessagePacker.sizeOfInt(startid);
		_iHeadLen += 1;
		_iHeadLen += MessagePacker.sizeOfInt(maxid);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(userId);
		packer.packByte((byte)2);
		packer.packInt(startid);
		packer.packByte((byte)2);
		packer.packInt(maxid);
	
		return _buffer;
	}

	/**
	 * Appends one batch of members to users, then sets hasMore from the trailing boolean. A caller
	 * paging through members keeps the same list and repeats while hasMore is set.
	 */
	public static int __unpackGetGroupMembersBatch(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		BooleanHolder hasMore)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_users = packer.unpackInt();
		if(__size_users > 10485760 || __size_users < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		users.ensureCapacity(__size_users);
		for(int _i = 0;_i < __size_users; _i++)
		{
			GroupUser _users = new GroupUser();
			_users.unpackData(packer);

			users.add(_users);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// hasMore is written only after the whole users list decoded. If the list fails partway,
		// the flag keeps its previous value.
		hasMore.setFlag(packer.unpackBoolean());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 分批次取得讨论组成员信息
	 */
	public int getGroupMembersBatch(
		long groupId,
		java.lang.String userId,
		int startid,
		int maxid,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		BooleanHolder hasMore)
	{
		return getGroupMembersBatch(groupId, userId, startid, maxid, users, hasMore, 10000, true);
	}

	public int getGroupMembersBatch(
		long groupId,
		java.lang.String userId,
		int startid,
		int maxid,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUser> users,
		BooleanHolder hasMore,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getGroupMembersBatch", __packGetGroupMembersBatch(groupId,userId,startid,maxid), timeoutVal, bBlock);
		return __unpackGetGroupMembersBatch(rspNode, users,
			hasMore);
	}

	public boolean async_getGroupMembersBatch(
		long groupId,
		java.lang.String userId,
		int startid,
		int maxid,
		GetGroupMembersBatchCallback callback)
	{
		return async_getGroupMembersBatch(groupId, userId, startid, maxid, callback, 10000, true);
	}

	public boolean async_getGroupMembersBatch(
		long groupId,
		java.lang.String userId,
		int startid,
		int maxid,
		GetGroupMembersBatchCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getGroupMembersBatch", __packGetGroupMembersBatch(groupId,userId,startid,maxid), callback, timeoutVal, bBlock);
	}



	/**
	 * An addUpdateCb of 0 is left off. Count 1 sends only userId, and any other value appends it
	 * as a second int field.
	 */
	public static byte[] __packGetJoinedGroups(
		long userId,
		int addUpdateCb)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		if(addUpdateCb == 0)
		{
			funcPackType = 1;
		}
		else
		{
			funcPackType = 2;
		}
	
		int _iHeadLen = 2 ;
		_iHeadLen += MessagePacker.sizeOfLong(userId);
	
		int _iBufferLen = 0 ;
	
		if(funcPackType != 1)
		{
			_iHeadLen += 1;
			_iHeadLen += MessagePacker.sizeOfInt(addUpdateCb);
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(userId);
	
		if(funcPackType == 1)
		return _buffer;
		packer.packByte((byte)2);
		packer.packInt(addUpdateCb);
	
		return _buffer;
	}

	/**
	 * Reads isEncrypted, then the groupInfo list, then the now long, and at least 3 fields are
	 * required. Outputs are set in that order, so a failure in the list leaves isEncrypted updated
	 * but now untouched.
	 */
	public static int __unpackGetJoinedGroups(
		ResponseNode response, 
		BooleanHolder isEncrypted,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupInfo> groupInfo,
		LongHolder now)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isEncrypted.setFlag(packer.unpackBoolean());
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_groupInfo = packer.unpackInt();
		if(__size_groupInfo > 10485760 || __size_groupInfo < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		groupInfo.ensureCapacity(__size_groupInfo);
		for(int _i = 0;_i < __size_groupInfo; _i++)
		{
			GroupInfo _groupInfo = new GroupInfo();
			_groupInfo.unpackData(packer);

			groupInfo.add(_groupInfo);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		now.setValue(packer.unpackLong());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得某人所加入的讨论组信息
	 */
	public int getJoinedGroups(
		long userId,
		int addUpdateCb,
		BooleanHolder isEncrypted,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupInfo> groupInfo,
		LongHolder now)
	{
		// Blocking form. isEncrypted, groupInfo and now are all outputs filled by
		// __unpackGetJoinedGroups.
		return getJoinedGroups(userId, addUpdateCb, isEncrypted, groupInfo, now, 10000, true);
	}

	public int getJoinedGroups(
		long userId,
		int addUpdateCb,
		BooleanHolder isEncrypted,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupInfo> groupInfo,
		LongHolder now,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getJoinedGroups", __packGetJoinedGroups(userId,addUpdateCb), timeoutVal, bBlock);
		return __unpackGetJoinedGroups(rspNode, isEncrypted,
			groupInfo,
			now);
	}

	public boolean async_getJoinedGroups(
		long userId,
		int addUpdateCb,
		GetJoinedGroupsCallback callback)
	{
		return async_getJoinedGroups(userId, addUpdateCb, callback, 10000, true);
	}

	public boolean async_getJoinedGroups(
		long userId,
		int addUpdateCb,
		GetJoinedGroupsCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getJoinedGroups", __packGetJoinedGroups(userId,addUpdateCb), callback, timeoutVal, bBlock);
	}



	/**
	 * frontGid is sent only when true. Count 5 carries it as a fifth boolean, and count 4 stops
	 * after is_badge. The 6 fixed bytes are the count byte, four tags for groupId, msgtype,
	 * msgcontent and is_badge, and 1 byte for is_badge's value; the extra 2 are frontGid's tag and
	 * value.
	 */
	public static byte[] __packSendMsg(
		long groupId,
		int msgtype,
		byte[] msgcontent,
		boolean is_badge,
		boolean frontGid)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 5;
		if(!frontGid)
		{
			funcPackType = 4;
		}
	
		int _iHeadLen = 6 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfInt(msgtype);
		_iHeadLen += MessagePacker.sizeOfBytes(msgcontent);
	
		int _iBufferLen = 0;
	
		if(funcPackType != 4)
		{
			_iHeadLen += 2;
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packInt(msgtype);
	
		// msgcontent goes under tag 8 through packBytes, and its length was reserved with
		// sizeOfBytes.
		packer.packByte((byte)8);
		packer.packBytes(msgcontent);
	
		packer.packByte((byte)1);
		packer.packBoolean(is_badge);
	
		if(funcPackType == 4)
		return _buffer;
		packer.packByte((byte)1);
		packer.packBoolean(frontGid);
	
		return _buffer;
	}

	/**
	 * Reads two longs, msgid then unbadge_count, both under tag 2. A response with fewer than 2
	 * fields becomes -90006 only when the service result was 0.
	 */
	public static int __unpackSendMsg(
		ResponseNode response, 
		LongHolder msgid,
		LongHolder unbadge_count)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		msgid.setValue(packer.unpackLong());
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		unbadge_count.setValue(packer.unpackLong());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 发送讨论组消息
	 */
	public int sendMsg(
		long groupId,
		int msgtype,
		byte[] msgcontent,
		boolean is_badge,
		boolean frontGid,
		LongHolder msgid,
		LongHolder unbadge_count)
	{
		return sendMsg(groupId, msgtype, msgcontent, is_badge, frontGid, msgid, unbadge_count, 10000, true);
	}

	public int sendMsg(
		long groupId,
		int msgtype,
		byte[] msgcontent,
		boolean is_badge,
		boolean frontGid,
		LongHolder msgid,
		LongHolder unbadge_count,
		int timeoutVal, boolean bBlock)
	{
		// Blocking send. The new message id and the unbadge count come back through the two
		// LongHolders.
		ResponseNode rspNode = invoke("GroupChat", "sendMsg", __packSendMsg(groupId,msgtype,msgcontent,is_badge,frontGid), timeoutVal, bBlock);
		return __unpackSendMsg(rspNode, msgid,
			unbadge_count);
	}

	public boolean async_sendMsg(
		long groupId,
		int msgtype,
		byte[] msgcontent,
		boolean is_badge,
		boolean frontGid,
		SendMsgCallback callback)
	{
		return async_sendMsg(groupId, msgtype, msgcontent, is_badge, frontGid, callback, 10000, true);
	}

	public boolean async_sendMsg(
		long groupId,
		int msgtype,
		byte[] msgcontent,
		boolean is_badge,
		boolean frontGid,
		SendMsgCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "sendMsg", __packSendMsg(groupId,msgtype,msgcontent,is_badge,frontGid), callback, timeoutVal, bBlock);
	}



	/**
	 * Single field: a list of AckGroupMsg structs under list tag 4 with element tag 6. The 3 fixed
	 * bytes are the count byte and that header. A null msgList is sent as a single 0 byte.
	 */
	public static byte[] __packAckReadMsg(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.AckGroupMsg> msgList)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 1;
	
		int _iHeadLen = 3 ;
	
		int _iBufferLen = 0 ;
		if(msgList == null)
		_iBufferLen++;
		else
		{
	 	_iBufferLen += MessagePacker.sizeOfInt(msgList.size());
	 	for(int _i = 0; _i < msgList.size(); _i++)
	 	{
		// Each element reports its own encoded size, so the buffer matches what packData writes
		// for it.
		_iBufferLen += msgList.get(_i).size();	 	}
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)4);
		packer.packByte((byte)6);
		if(msgList == null)
		packer.packByte((byte)0);
		else
		{
			packer.packInt(msgList.size());
		 	for(int _i = 0; _i < msgList.size(); _i++)
		 	{
    			msgList.get(_i).packData(packer);			}
		}
	
		return _buffer;
	}

	/**
	 * After the result int, the mids list of longs is appended to the caller's list when present.
	 * Its elements are not checked against msgList.
	 */
	public static int __unpackAckReadMsg(
		ResponseNode response, 
		java.util.ArrayList<java.lang.Long> mids)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			// the id list is optional in the response
			if(_iLen < 1) return _iType;
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_mids = packer.unpackInt();
		if(__size_mids > 10485760 || __size_mids < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		mids.ensureCapacity(__size_mids);
		for(int _i = 0;_i < __size_mids; _i++)
		{
			Long _mids =  packer.unpackLong();

			mids.add(_mids);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 发送讨论组已读消息
	 */
	public int ackReadMsg(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.AckGroupMsg> msgList,
		java.util.ArrayList<java.lang.Long> mids)
	{
		return ackReadMsg(msgList, mids, 10000, true);
	}

	public int ackReadMsg(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.AckGroupMsg> msgList,
		java.util.ArrayList<java.lang.Long> mids,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "ackReadMsg", __packAckReadMsg(msgList), timeoutVal, bBlock);
		return __unpackAckReadMsg(rspNode, mids);
	}

	public boolean async_ackReadMsg(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.AckGroupMsg> msgList,
		AckReadMsgCallback callback)
	{
		return async_ackReadMsg(msgList, callback, 10000, true);
	}

	public boolean async_ackReadMsg(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.AckGroupMsg> msgList,
		AckReadMsgCallback callback,
		int timeoutVal, boolean bBlock)
	{
		// The response mids are not exposed here. The AckReadMsgCallback receives the result
		// through asyncCall.
		return asyncCall("GroupChat", "ackReadMsg", __packAckReadMsg(msgList), callback, timeoutVal, bBlock);
	}



	/**
	 * Seven fields always, ending with from_user, plus frontGid as an eighth only when it is true.
	 * The 9 fixed bytes are the count byte, seven tags, and 1 byte for needAck's value; the extra
	 * 2 are frontGid's tag and value. Here the count goes up to 8 when frontGid is true, as
	 * sendMsg's goes to 5.
	 */
	public static byte[] __packNotifyMsg(
		long groupId,
		java.lang.String name,
		int msgType,
		byte[] msgContent,
		boolean needAck,
		long msgId,
		long from_user,
		boolean frontGid)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 7;
		if(frontGid)
		{
			funcPackType = 8;
		}
	
		int _iHeadLen = 9 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(name);
		_iHeadLen += MessagePacker.sizeOfInt(msgType);
		_iHeadLen += MessagePacker.sizeOfBytes(msgContent);
		_iHeadLen += MessagePacker.sizeOfLong(msgId);
		_iHeadLen += MessagePacker.sizeOfLong(from_user);
	
		int _iBufferLen = 0;
	
		if(funcPackType != 7)
		{
			_iHeadLen += 2;
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(name);
	
		packer.packByte((byte)2);
		packer.packInt(msgType);
	
		packer.packByte((byte)8);
		packer.packBytes(msgContent);
	
		packer.packByte((byte)1);
		packer.packBoolean(needAck);
	
		packer.packByte((byte)2);
		packer.packLong(msgId);
	
		packer.packByte((byte)2);
		packer.packLong(from_user);
	
		if(funcPackType == 7)
		return _buffer;
		packer.packByte((byte)1);
		packer.packBoolean(frontGid);
	
		return _buffer;
	}

	/**
	 * One-way send through notify. No response is decoded and no timeout is passed, and the
	 * default overload uses blocking true.
	 */
	public boolean notifyMsg(
		long groupId,
		java.lang.String name,
		int msgType,
		byte[] msgContent,
		boolean needAck,
		long msgId,
		long from_user,
		boolean frontGid)
	{
		return notifyMsg(groupId, name, msgType, msgContent, needAck, msgId, from_user, frontGid, true);
	}
	public boolean notifyMsg(
		long groupId,
		java.lang.String name,
		int msgType,
		byte[] msgContent,
		boolean needAck,
		long msgId,
		long from_user,
		boolean frontGid, boolean bBlock)
	{
		// Returns notify's boolean directly. No result code from the service is available on this
		// path.
		return notify("GroupChat", "notifyMsg", __packNotifyMsg(groupId,name,msgType,msgContent,needAck,msgId,from_user,frontGid), bBlock);
	}



	/**
	 * A from_user of 0 is left off. Count 1 sends only groupId, and any other value appends
	 * from_user as a second long.
	 */
	public static byte[] __packClearGroupUnreadMsgCount(
		long groupId,
		long from_user)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 1;
		if(from_user != 0)
		{
			funcPackType = 2;
		}
	
		int _iHeadLen = 2 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
	
		int _iBufferLen = 0 ;
		if(funcPackType != 1)
		{
			_iHeadLen += 1;
			_iHeadLen += MessagePacker.sizeOfLong(from_user);
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		if(funcPackType == 1)
		return _buffer;
		packer.packByte((byte)2);
		packer.packLong(from_user);
	
		return _buffer;
	}

	/**
	 * Result-only decoder for clearing the unread count.
	 */
	public static int __unpackClearGroupUnreadMsgCount(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 清空讨论组未读消息数
	 */
	public int clearGroupUnreadMsgCount(
		long groupId,
		long from_user)
	{
		return clearGroupUnreadMsgCount(groupId, from_user, 10000, true);
	}

	public int clearGroupUnreadMsgCount(
		long groupId,
		long from_user,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "clearGroupUnreadMsgCount", __packClearGroupUnreadMsgCount(groupId,from_user), timeoutVal, bBlock);
		return __unpackClearGroupUnreadMsgCount(rspNode);
	}

	public boolean async_clearGroupUnreadMsgCount(
		long groupId,
		long from_user,
		ClearGroupUnreadMsgCountCallback callback)
	{
		return async_clearGroupUnreadMsgCount(groupId, from_user, callback, 10000, true);
	}

	public boolean async_clearGroupUnreadMsgCount(
		long groupId,
		long from_user,
		ClearGroupUnreadMsgCountCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "clearGroupUnreadMsgCount", __packClearGroupUnreadMsgCount(groupId,from_user), callback, timeoutVal, bBlock);
	}



	/**
	 * The request body is the single byte 0, a field count of zero, so the buffer length is 1.
	 */
	public static byte[] __packGetGroupUnreadMsgCount()
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 0;
	
		int _iHeadLen = 1 ;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
	
		return _buffer;
	}

	/**
	 * Reads two struct lists, unreadMsg as GroupUnreadCount and alert as DisplayMessage, and at
	 * least 2 fields are required. Both are appended to the caller's lists.
	 */
	public static int __unpackGetGroupUnreadMsgCount(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUnreadCount> unreadMsg,
		java.util.ArrayList<com.belrebex.protocol.msgstruct.DisplayMessage> alert)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_unreadMsg = packer.unpackInt();
		if(__size_unreadMsg > 10485760 || __size_unreadMsg < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		// The bound check runs before ensureCapacity. A negative count or one above 10485760 fails
		// the decode without allocating.
		unreadMsg.ensureCapacity(__size_unreadMsg);
		for(int _i = 0;_i < __size_unreadMsg; _i++)
		{
			GroupUnreadCount _unreadMsg = new GroupUnreadCount();
			_unreadMsg.unpackData(packer);

			unreadMsg.add(_unreadMsg);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_alert = packer.unpackInt();
		if(__size_alert > 10485760 || __size_alert < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		alert.ensureCapacity(__size_alert);
		for(int _i = 0;_i < __size_alert; _i++)
		{
			DisplayMessage _alert = new DisplayMessage();
			_alert.unpackData(packer);

			alert.add(_alert);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 获得讨论组未读消息数
	 */
	public int getGroupUnreadMsgCount(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUnreadCount> unreadMsg,
		java.util.ArrayList<com.belrebex.protocol.msgstruct.DisplayMessage> alert)
	{
		return getGroupUnreadMsgCount(unreadMsg, alert, 10000, true);
	}

	public int getGroupUnreadMsgCount(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUnreadCount> unreadMsg,
		java.util.ArrayList<com.belrebex.protocol.msgstruct.DisplayMessage> alert,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getGroupUnreadMsgCount", __packGetGroupUnreadMsgCount(), timeoutVal, bBlock);
		return __unpackGetGroupUnreadMsgCount(rspNode, unreadMsg,
			alert);
	}

	public boolean async_getGroupUnreadMsgCount(
		GetGroupUnreadMsgCountCallback callback)
	{
		return async_getGroupUnreadMsgCount(callback, 10000, true);
	}

	public boolean async_getGroupUnreadMsgCount(
		GetGroupUnreadMsgCountCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getGroupUnreadMsgCount", __packGetGroupUnreadMsgCount(), callback, timeoutVal, bBlock);
	}



	/**
	 * Same one-byte empty request as __packGetGroupUnreadMsgCount. Only the service method name
	 * differs.
	 */
	public static byte[] __packGetUnreadMsgCount()
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 0;
	
		int _iHeadLen = 1 ;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
	
		return _buffer;
	}

	/**
	 * The second field is a map under tag 5: a count, then pairs of a long key and a GroupMsgInfo
	 * value. It is put into the caller's TreeMap, so entries come back ordered by key.
	 */
	public static int __unpackGetUnreadMsgCount(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUnreadCount> unreadMsg,
		java.util.TreeMap<java.lang.Long,com.belrebex.protocol.groupstruct.GroupMsgInfo> alert)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_unreadMsg = packer.unpackInt();
		if(__size_unreadMsg > 10485760 || __size_unreadMsg < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		unreadMsg.ensureCapacity(__size_unreadMsg);
		for(int _i = 0;_i < __size_unreadMsg; _i++)
		{
			GroupUnreadCount _unreadMsg = new GroupUnreadCount();
			_unreadMsg.unpackData(packer);

			unreadMsg.add(_unreadMsg);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)5)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_alert = packer.unpackInt();
		if(__size_alert > 10485760 || __size_alert < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		// The map count is range-checked like the lists, but no capacity is reserved, since a
		// TreeMap has none to set.
		for(int _i = 0;_i < __size_alert; _i++)
		{
			Long _alert_first =  packer.unpackLong();
			GroupMsgInfo _alert_second = new GroupMsgInfo();
			_alert_second.unpackData(packer);

			// A key that repeats in the response, or is already in alert, is replaced by the later
			// value. For example, two pairs with key 7 leave only the second GroupMsgInfo.
			alert.put(_alert_first, _alert_second);		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 获得讨论组未读消息数
	 */
	public int getUnreadMsgCount(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUnreadCount> unreadMsg,
		java.util.TreeMap<java.lang.Long,com.belrebex.protocol.groupstruct.GroupMsgInfo> alert)
	{
		return getUnreadMsgCount(unreadMsg, alert, 10000, true);
	}

	public int getUnreadMsgCount(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupUnreadCount> unreadMsg,
		java.util.TreeMap<java.lang.Long,com.belrebex.protocol.groupstruct.GroupMsgInfo> alert,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getUnreadMsgCount", __packGetUnreadMsgCount(), timeoutVal, bBlock);
		return __unpackGetUnreadMsgCount(rspNode, unreadMsg,
			alert);
	}

	public boolean async_getUnreadMsgCount(
		GetUnreadMsgCountCallback callback)
	{
		return async_getUnreadMsgCount(callback, 10000, true);
	}

	public boolean async_getUnreadMsgCount(
		GetUnreadMsgCountCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getUnreadMsgCount", __packGetUnreadMsgCount(), callback, timeoutVal, bBlock);
	}



	/**
	 * Two long fields, groupId and msgId, for 3 fixed bytes plus the two sizeOfLong values.
	 */
	public static byte[] __packGetGroupMsgUnreadList(
		long groupId,
		long msgId)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(msgId);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(msgId);
	
		return _buffer;
	}

	/**
	 * Appends the user id strings to uids, then sets result from the trailing boolean. The list is
	 * fully decoded before the flag is read.
	 */
	public static int __unpackGetGroupMsgUnreadList(
		ResponseNode response, 
		java.util.ArrayList<java.lang.String> uids,
		BooleanHolder result)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_uids = packer.unpackInt();
		if(__size_uids > 10485760 || __size_uids < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		uids.ensureCapacity(__size_uids);
		for(int _i = 0;_i < __size_uids; _i++)
		{
			String _uids =  packer.unpackString();

			uids.add(_uids);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		result.setFlag(packer.unpackBoolean());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 获得讨论组某条消息的未读成员列表
	 */
	public int getGroupMsgUnreadList(
		long groupId,
		long msgId,
		java.util.ArrayList<java.lang.String> uids,
		BooleanHolder result)
	{
		return getGroupMsgUnreadList(groupId, msgId, uids, result, 10000, true);
	}

	public int getGroupMsgUnreadList(
		long groupId,
		long msgId,
		java.util.ArrayList<java.lang.String> uids,
		BooleanHolder result,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getGroupMsgUnreadList", __packGetGroupMsgUnreadList(groupId,msgId), timeoutVal, bBlock);
		return __unpackGetGroupMsgUnreadList(rspNode, uids,
			result);
	}

	public boolean async_getGroupMsgUnreadList(
		long groupId,
		long msgId,
		GetGroupMsgUnreadListCallback callback)
	{
		return async_getGroupMsgUnreadList(groupId, msgId, callback, 10000, true);
	}

	public boolean async_getGroupMsgUnreadList(
		long groupId,
		long msgId,
		GetGroupMsgUnreadListCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getGroupMsgUnreadList", __packGetGroupMsgUnreadList(groupId,msgId), callback, timeoutVal, bBlock);
	}



	/**
	 * One-byte request holding only a zero field count.
	 */
	public static byte[] __packGetUserOfflineUnreadData()
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 0;
	
		int _iHeadLen = 1 ;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
	
		return _buffer;
	}

	/**
	 * Needs one field, a list of GroupMsgUnreadInfo structs, appended to data. A count under 1
	 * becomes -90006 when the result was 0.
	 */
	public static int __unpackGetUserOfflineUnreadData(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo> data)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_data = packer.unpackInt();
		if(__size_data > 10485760 || __size_data < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		data.ensureCapacity(__size_data);
		for(int _i = 0;_i < __size_data; _i++)
		{
			GroupMsgUnreadInfo _data = new GroupMsgUnreadInfo();
			_data.unpackData(packer);

			data.add(_data);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 获取该用户的离线未读消息数据
	 */
	public int getUserOfflineUnreadData(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo> data)
	{
		return getUserOfflineUnreadData(data, 10000, true);
	}

	public int getUserOfflineUnreadData(
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgUnreadInfo> data,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getUserOfflineUnreadData", __packGetUserOfflineUnreadData(), timeoutVal, bBlock);
		return __unpackGetUserOfflineUnreadData(rspNode, data);
	}

	public boolean async_getUserOfflineUnreadData(
		GetUserOfflineUnreadDataCallback callback)
	{
		return async_getUserOfflineUnreadData(callback, 10000, true);
	}

	public boolean async_getUserOfflineUnreadData(
		GetUserOfflineUnreadDataCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getUserOfflineUnreadData", __packGetUserOfflineUnreadData(), callback, timeoutVal, bBlock);
	}



	/**
	 * Again just the zero field-count byte. The service takes no arguments for this call.
	 */
	public static byte[] __packGetUserGroupMutes()
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 0;
	
		int _iHeadLen = 1 ;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
	
		return _buffer;
	}

	/**
	 * Appends the group ids in the returned long list to groupids. The caller's list is not
	 * cleared first.
	 */
	public static int __unpackGetUserGroupMutes(
		ResponseNode response, 
		java.util.ArrayList<java.lang.Long> groupids)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_groupids = packer.unpackInt();
		if(__size_groupids > 10485760 || __size_groupids < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		groupids.ensureCapacity(__size_groupids);
		for(int _i = 0;_i < __size_groupids; _i++)
		{
			Long _groupids =  packer.unpackLong();

			groupids.add(_groupids);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得用户在哪些群中设置了 消息免打扰
	 */
	public int getUserGroupMutes(
		java.util.ArrayList<java.lang.Long> groupids)
	{
		return getUserGroupMutes(groupids, 10000, true);
	}

	public int getUserGroupMutes(
		java.util.ArrayList<java.lang.Long> groupids,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getUserGroupMutes", __packGetUserGroupMutes(), timeoutVal, bBlock);
		return __unpackGetUserGroupMutes(rspNode, groupids);
	}

	public boolean async_getUserGroupMutes(
		GetUserGroupMutesCallback callback)
	{
		return async_getUserGroupMutes(callback, 10000, true);
	}

	public boolean async_getUserGroupMutes(
		GetUserGroupMutesCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getUserGroupMutes", __packGetUserGroupMutes(), callback, timeoutVal, bBlock);
	}



	/**
	 * Six fixed fields: two longs, an int, and three booleans. The 10 fixed bytes are the count
	 * byte, six tags, and 3 bytes for the three boolean values.
	 */
	public static byte[] __packGetGroupMsg(
		long groupId,
		long msgId,
		int count,
		boolean needEqual,
		boolean useItem,
		boolean forward)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 6;
	
		int _iHeadLen = 10 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(msgId);
		_iHeadLen += MessagePacker.sizeOfInt(count);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(msgId);
	
		packer.packByte((byte)2);
		packer.packInt(count);
	
		packer.packByte((byte)1);
		packer.packBoolean(needEqual);
	
		packer.packByte((byte)1);
		packer.packBoolean(useItem);
	
		packer.packByte((byte)1);
		packer.packBoolean(forward);
	
		return _buffer;
	}

	/**
	 * Appends GroupMsgInfo entries to content, then sets result. The same decoding is repeated for
	 * getMsg, getMsgByDesc, getMsgByType and getStorageMsg.
	 */
	public static int __unpackGetGroupMsg(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_content = packer.unpackInt();
		if(__size_content > 10485760 || __size_content < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		content.ensureCapacity(__size_content);
		for(int _i = 0;_i < __size_content; _i++)
		{
			GroupMsgInfo _content = new GroupMsgInfo();
			_content.unpackData(packer);

			content.add(_content);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		result.setFlag(packer.unpackBoolean());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得讨论组消息
	 */
	public int getGroupMsg(
		long groupId,
		long msgId,
		int count,
		boolean needEqual,
		boolean useItem,
		boolean forward,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		return getGroupMsg(groupId, msgId, count, needEqual, useItem, forward, content, result, 10000, true);
	}

	public int getGroupMsg(
		long groupId,
		long msgId,
		int count,
		boolean needEqual,
		boolean useItem,
		boolean forward,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getGroupMsg", __packGetGroupMsg(groupId,msgId,count,needEqual,useItem,forward), timeoutVal, bBlock);
		return __unpackGetGroupMsg(rspNode, content,
			result);
	}

	public boolean async_getGroupMsg(
		long groupId,
		long msgId,
		int count,
		boolean needEqual,
		boolean useItem,
		boolean forward,
		GetGroupMsgCallback callback)
	{
		return async_getGroupMsg(groupId, msgId, count, needEqual, useItem, forward, callback, 10000, true);
	}

	public boolean async_getGroupMsg(
		long groupId,
		long msgId,
		int count,
		boolean needEqual,
		boolean useItem,
		boolean forward,
		GetGroupMsgCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getGroupMsg", __packGetGroupMsg(groupId,msgId,count,needEqual,useItem,forward), callback, timeoutVal, bBlock);
	}



	/**
	 * Three fixed fields: groupId, msgId and count. The 4 is the count byte plus three tags.
	 */
	public static byte[] __packGetMsg(
		long groupId,
		long msgId,
		int count)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 3;
	
		int _iHeadLen = 4 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(msgId);
		_iHeadLen += MessagePacker.sizeOfInt(count);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(msgId);
	
		packer.packByte((byte)2);
		packer.packInt(count);
	
		return _buffer;
	}

	/**
	 * The list-then-flag decoding is the same as __unpackGetGroupMsg. Only the request it answers
	 * differs.
	 */
	public static int __unpackGetMsg(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_content = packer.unpackInt();
		if(__size_content > 10485760 || __size_content < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		content.ensureCapacity(__size_content);
		for(int _i = 0;_i < __size_content; _i++)
		{
			GroupMsgInfo _content = new GroupMsgInfo();
			_content.unpackData(packer);

			content.add(_content);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		result.setFlag(packer.unpackBoolean());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得讨论组消息
	 */
	public int getMsg(
		long groupId,
		long msgId,
		int count,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		return getMsg(groupId, msgId, count, content, result, 10000, true);
	}

	public int getMsg(
		long groupId,
		long msgId,
		int count,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getMsg", __packGetMsg(groupId,msgId,count), timeoutVal, bBlock);
		return __unpackGetMsg(rspNode, content,
			result);
	}

	public boolean async_getMsg(
		long groupId,
		long msgId,
		int count,
		GetMsgCallback callback)
	{
		return async_getMsg(groupId, msgId, count, callback, 10000, true);
	}

	public boolean async_getMsg(
		long groupId,
		long msgId,
		int count,
		GetMsgCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getMsg", __packGetMsg(groupId,msgId,count), callback, timeoutVal, bBlock);
	}



	/**
	 * A startId of -1 is left off. Count 3 sends groupId, msgId and count, and any other startId
	 * is appended as a fourth int.
	 */
	public static byte[] __packGetMsgByDesc(
		long groupId,
		long msgId,
		int count,
		int startId)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		if(startId == -1)
		{
			funcPackType = 3;
		}
		else
		{
			funcPackType = 4;
		}
	
		// The 4 fixed bytes cover the count byte and the three tags. startId's tag and value are
		// reserved only when it is sent.
		int _iHeadLen = 4 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(msgId);
		_iHeadLen += MessagePacker.sizeOfInt(count);
	
		int _iBufferLen = 0 ;
	
		if(funcPackType != 3)
		{
			_iHeadLen += 1;
			_iHeadLen += MessagePacker.sizeOfInt(startId);
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(msgId);
	
		packer.packByte((byte)2);
		packer.packInt(count);
	
		if(funcPackType == 3)
		return _buffer;
		packer.packByte((byte)2);
		packer.packInt(startId);
	
		return _buffer;
	}

	/**
	 * Appends messages to content and sets result. It needs at least 2 fields, like the other
	 * message-list decoders.
	 */
	public static int __unpackGetMsgByDesc(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_content = packer.unpackInt();
		if(__size_content > 10485760 || __size_content < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		content.ensureCapacity(__size_content);
		for(int _i = 0;_i < __size_content; _i++)
		{
			GroupMsgInfo _content = new GroupMsgInfo();
			_content.unpackData(packer);

			content.add(_content);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		result.setFlag(packer.unpackBoolean());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得小于某消息id的消息
	 */
	public int getMsgByDesc(
		long groupId,
		long msgId,
		int count,
		int startId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		return getMsgByDesc(groupId, msgId, count, startId, content, result, 10000, true);
	}

	public int getMsgByDesc(
		long groupId,
		long msgId,
		int count,
		int startId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getMsgByDesc", __packGetMsgByDesc(groupId,msgId,count,startId), timeoutVal, bBlock);
		return __unpackGetMsgByDesc(rspNode, content,
			result);
	}

	public boolean async_getMsgByDesc(
		long groupId,
		long msgId,
		int count,
		int startId,
		GetMsgByDescCallback callback)
	{
		return async_getMsgByDesc(groupId, msgId, count, startId, callback, 10000, true);
	}

	public boolean async_getMsgByDesc(
		long groupId,
		long msgId,
		int count,
		int startId,
		GetMsgByDescCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getMsgByDesc", __packGetMsgByDesc(groupId,msgId,count,startId), callback, timeoutVal, bBlock);
	}



	/**
	 * msgType and startId form an optional tail. With msgType -1, the count is 4, or 3 when
	 * startId is also -1. Any other msgType gives 5 and sends startId even when it is -1. For
	 * example, (startId -1, msgType -1) sends 3 fields, (20, -1) sends 4, and (-1, 7) sends 5.
	 */
	public static byte[] __packGetMsgByType(
		long groupId,
		long msgId,
		int count,
		int startId,
		int msgType)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		if(msgType == -1)
		{
			funcPackType = 4;
			if(startId == -1)
				funcPackType -= 1;
		}
		else
		{
			funcPackType = 5;
		}
	
		int _iHeadLen = 4 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(msgId);
		_iHeadLen += MessagePacker.sizeOfInt(count);
	
		int _iBufferLen = 0 ;
	
		// The nested checks reserve startId for counts 4 and 5 and msgType only for 5, mirroring
		// the two early returns below.
		if(funcPackType != 3)
		{
			_iHeadLen += 1;
			_iHeadLen += MessagePacker.sizeOfInt(startId);
	
			if(funcPackType != 4)
			{
				_iHeadLen += 1;
				_iHeadLen += MessagePacker.sizeOfInt(msgType);
			}
		}
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(msgId);
	
		packer.packByte((byte)2);
		packer.packInt(count);
	
		if(funcPackType == 3)
		return _buffer;
		packer.packByte((byte)2);
		packer.packInt(startId);
	
		if(funcPackType == 4)
		return _buffer;
		packer.packByte((byte)2);
		packer.packInt(msgType);
	
		return _buffer;
	}

	/**
	 * Same decoding as the other message queries: the content list is appended, then the result
	 * flag is read.
	 */
	public static int __unpackGetMsgByType(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_content = packer.unpackInt();
		if(__size_content > 10485760 || __size_content < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		content.ensureCapacity(__size_content);
		for(int _i = 0;_i < __size_content; _i++)
		{
			GroupMsgInfo _content = new GroupMsgInfo();
			_content.unpackData(packer);

			content.add(_content);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		result.setFlag(packer.unpackBoolean());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 根据消息id及消息type取得消息
	 */
	public int getMsgByType(
		long groupId,
		long msgId,
		int count,
		int startId,
		int msgType,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		return getMsgByType(groupId, msgId, count, startId, msgType, content, result, 10000, true);
	}

	public int getMsgByType(
		long groupId,
		long msgId,
		int count,
		int startId,
		int msgType,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getMsgByType", __packGetMsgByType(groupId,msgId,count,startId,msgType), timeoutVal, bBlock);
		return __unpackGetMsgByType(rspNode, content,
			result);
	}

	public boolean async_getMsgByType(
		long groupId,
		long msgId,
		int count,
		int startId,
		int msgType,
		GetMsgByTypeCallback callback)
	{
		return async_getMsgByType(groupId, msgId, count, startId, msgType, callback, 10000, true);
	}

	public boolean async_getMsgByType(
		long groupId,
		long msgId,
		int count,
		int startId,
		int msgType,
		GetMsgByTypeCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getMsgByType", __packGetMsgByType(groupId,msgId,count,startId,msgType), callback, timeoutVal, bBlock);
	}



	/**
	 * Four fixed fields ending with the needEqual boolean. The 6 fixed bytes are the count byte,
	 * four tags, and 1 byte for the boolean value.
	 */
	public static byte[] __packGetStorageMsg(
		long groupId,
		long endId,
		int count,
		boolean needEqual)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 4;
	
		int _iHeadLen = 6 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(endId);
		_iHeadLen += MessagePacker.sizeOfInt(count);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(endId);
	
		packer.packByte((byte)2);
		packer.packInt(count);
	
		packer.packByte((byte)1);
		packer.packBoolean(needEqual);
	
		return _buffer;
	}

	/**
	 * Appends stored messages to content and then sets result. If the list fails partway, entries
	 * already added stay in content.
	 */
	public static int __unpackGetStorageMsg(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_content = packer.unpackInt();
		if(__size_content > 10485760 || __size_content < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		content.ensureCapacity(__size_content);
		for(int _i = 0;_i < __size_content; _i++)
		{
			GroupMsgInfo _content = new GroupMsgInfo();
			_content.unpackData(packer);

			content.add(_content);
		}
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		result.setFlag(packer.unpackBoolean());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 取得已读消息
	 */
	public int getStorageMsg(
		long groupId,
		long endId,
		int count,
		boolean needEqual,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result)
	{
		return getStorageMsg(groupId, endId, count, needEqual, content, result, 10000, true);
	}

	public int getStorageMsg(
		long groupId,
		long endId,
		int count,
		boolean needEqual,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		BooleanHolder result,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getStorageMsg", __packGetStorageMsg(groupId,endId,count,needEqual), timeoutVal, bBlock);
		return __unpackGetStorageMsg(rspNode, content,
			result);
	}

	public boolean async_getStorageMsg(
		long groupId,
		long endId,
		int count,
		boolean needEqual,
		GetStorageMsgCallback callback)
	{
		return async_getStorageMsg(groupId, endId, count, needEqual, callback, 10000, true);
	}

	public boolean async_getStorageMsg(
		long groupId,
		long endId,
		int count,
		boolean needEqual,
		GetStorageMsgCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getStorageMsg", __packGetStorageMsg(groupId,endId,count,needEqual), callback, timeoutVal, bBlock);
	}



	/**
	 * Three fixed fields: groupId, lastTime and count. The 4 fixed bytes are the count byte plus
	 * three tags.
	 */
	public static byte[] __packGetStorageMsgByTime(
		long groupId,
		long lastTime,
		int count)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 3;
	
		int _iHeadLen = 4 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfLong(lastTime);
		_iHeadLen += MessagePacker.sizeOfInt(count);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)2);
		packer.packLong(lastTime);
	
		packer.packByte((byte)2);
		packer.packInt(count);
	
		return _buffer;
	}

	/**
	 * Unlike the other message decoders, this reads only the content list and no trailing flag, so
	 * a single field is enough.
	 */
	public static int __unpackGetStorageMsgByTime(
		ResponseNode response, 
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_content = packer.unpackInt();
		if(__size_content > 10485760 || __size_content < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		content.ensureCapacity(__size_content);
		for(int _i = 0;_i < __size_content; _i++)
		{
			GroupMsgInfo _content = new GroupMsgInfo();
			_content.unpackData(packer);

			content.add(_content);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 获得大于时间的已读消息
	 */
	public int getStorageMsgByTime(
		long groupId,
		long lastTime,
		int count,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content)
	{
		return getStorageMsgByTime(groupId, lastTime, count, content, 10000, true);
	}

	public int getStorageMsgByTime(
		long groupId,
		long lastTime,
		int count,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.GroupMsgInfo> content,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "getStorageMsgByTime", __packGetStorageMsgByTime(groupId,lastTime,count), timeoutVal, bBlock);
		return __unpackGetStorageMsgByTime(rspNode, content);
	}

	public boolean async_getStorageMsgByTime(
		long groupId,
		long lastTime,
		int count,
		GetStorageMsgByTimeCallback callback)
	{
		return async_getStorageMsgByTime(groupId, lastTime, count, callback, 10000, true);
	}

	public boolean async_getStorageMsgByTime(
		long groupId,
		long lastTime,
		int count,
		GetStorageMsgByTimeCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "getStorageMsgByTime", __packGetStorageMsgByTime(groupId,lastTime,count), callback, timeoutVal, bBlock);
	}



	/**
	 * Boolean setter with the same bytes as modifyGroupBackMask: groupId under tag 2, then the
	 * flag under tag 1.
	 */
	public static byte[] __packModifyGroupJoinOnlyAdmin(
		long groupId,
		boolean isjoinOnlyAdmin)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += 1;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)1);
		packer.packBoolean(isjoinOnlyAdmin);
	
		return _buffer;
	}

	/**
	 * Result-only decoder for the admin-only setting.
	 */
	public static int __unpackModifyGroupJoinOnlyAdmin(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 设置群只允许管理员 拉人 群公告 群名 群头像
	 */
	public int modifyGroupJoinOnlyAdmin(
		long groupId,
		boolean isjoinOnlyAdmin)
	{
		return modifyGroupJoinOnlyAdmin(groupId, isjoinOnlyAdmin, 10000, true);
	}

	public int modifyGroupJoinOnlyAdmin(
		long groupId,
		boolean isjoinOnlyAdmin,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "modifyGroupJoinOnlyAdmin", __packModifyGroupJoinOnlyAdmin(groupId,isjoinOnlyAdmin), timeoutVal, bBlock);
		return __unpackModifyGroupJoinOnlyAdmin(rspNode);
	}

	public boolean async_modifyGroupJoinOnlyAdmin(
		long groupId,
		boolean isjoinOnlyAdmin,
		ModifyGroupJoinOnlyAdminCallback callback)
	{
		return async_modifyGroupJoinOnlyAdmin(groupId, isjoinOnlyAdmin, callback, 10000, true);
	}

	public boolean async_modifyGroupJoinOnlyAdmin(
		long groupId,
		boolean isjoinOnlyAdmin,
		ModifyGroupJoinOnlyAdminCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "modifyGroupJoinOnlyAdmin", __packModifyGroupJoinOnlyAdmin(groupId,isjoinOnlyAdmin), callback, timeoutVal, bBlock);
	}



	/**
	 * Count 2, groupId, then isAuth under tag 1. The total is 4 + sizeOfLong(groupId) bytes.
	 */
	public static byte[] __packModifyGroupJoinAuth(
		long groupId,
		boolean isAuth)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += 1;
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)1);
		packer.packBoolean(isAuth);
	
		return _buffer;
	}

	/**
	 * Returns the retcode, the service int, or -90006. No other field is read.
	 */
	public static int __unpackModifyGroupJoinAuth(
		ResponseNode response)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		return _iType;
	}

	/**
	 * 群加入认证
	 */
	public int modifyGroupJoinAuth(
		long groupId,
		boolean isAuth)
	{
		return modifyGroupJoinAuth(groupId, isAuth, 10000, true);
	}

	public int modifyGroupJoinAuth(
		long groupId,
		boolean isAuth,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "modifyGroupJoinAuth", __packModifyGroupJoinAuth(groupId,isAuth), timeoutVal, bBlock);
		return __unpackModifyGroupJoinAuth(rspNode);
	}

	public boolean async_modifyGroupJoinAuth(
		long groupId,
		boolean isAuth,
		ModifyGroupJoinAuthCallback callback)
	{
		return async_modifyGroupJoinAuth(groupId, isAuth, callback, 10000, true);
	}

	public boolean async_modifyGroupJoinAuth(
		long groupId,
		boolean isAuth,
		ModifyGroupJoinAuthCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "modifyGroupJoinAuth", __packModifyGroupJoinAuth(groupId,isAuth), callback, timeoutVal, bBlock);
	}



	/**
	 * Single groupId field. The 2 fixed bytes are the count byte and its tag.
	 */
	public static byte[] __packCheckJoinApply(
		long groupId)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 1;
	
		int _iHeadLen = 2 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		return _buffer;
	}

	/**
	 * Reads lastId (tag 2) and then a list of JoinGroupApplyInfo structs, and needs at least 2
	 * fields. lastId is set before the list is read, so it can be updated even when the list
	 * fails.
	 */
	public static int __unpackCheckJoinApply(
		ResponseNode response, 
		LongHolder lastId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.JoinGroupApplyInfo> applyInfos)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		lastId.setValue(packer.unpackLong());
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int __size_applyInfos = packer.unpackInt();
		if(__size_applyInfos > 10485760 || __size_applyInfos < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
		applyInfos.ensureCapacity(__size_applyInfos);
		for(int _i = 0;_i < __size_applyInfos; _i++)
		{
			JoinGroupApplyInfo _applyInfos = new JoinGroupApplyInfo();
			_applyInfos.unpackData(packer);

			applyInfos.add(_applyInfos);
		}
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 查看 加入群组申请
	 */
	public int checkJoinApply(
		long groupId,
		LongHolder lastId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.JoinGroupApplyInfo> applyInfos)
	{
		return checkJoinApply(groupId, lastId, applyInfos, 10000, true);
	}

	public int checkJoinApply(
		long groupId,
		LongHolder lastId,
		java.util.ArrayList<com.belrebex.protocol.groupstruct.JoinGroupApplyInfo> applyInfos,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "checkJoinApply", __packCheckJoinApply(groupId), timeoutVal, bBlock);
		return __unpackCheckJoinApply(rspNode, lastId,
			applyInfos);
	}

	public boolean async_checkJoinApply(
		long groupId,
		CheckJoinApplyCallback callback)
	{
		return async_checkJoinApply(groupId, callback, 10000, true);
	}

	public boolean async_checkJoinApply(
		long groupId,
		CheckJoinApplyCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "checkJoinApply", __packCheckJoinApply(groupId), callback, timeoutVal, bBlock);
	}



	/**
	 * Two fields: groupId and the applicant's uid string, for 3 fixed bytes plus their lengths.
	 */
	public static byte[] __packPassJoinApply(
		long groupId,
		java.lang.String uid)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(uid);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(uid);
	
		return _buffer;
	}

	/**
	 * Needs one field after the result int, a long stored in lastId. With a count under 1, a
	 * result of 0 becomes -90006 and lastId is left as it was.
	 */
	public static int __unpackPassJoinApply(
		ResponseNode response, 
		LongHolder lastId)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		lastId.setValue(packer.unpackLong());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 同意加入该群
	 */
	public int passJoinApply(
		long groupId,
		java.lang.String uid,
		LongHolder lastId)
	{
		return passJoinApply(groupId, uid, lastId, 10000, true);
	}

	public int passJoinApply(
		long groupId,
		java.lang.String uid,
		LongHolder lastId,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "passJoinApply", __packPassJoinApply(groupId,uid), timeoutVal, bBlock);
		return __unpackPassJoinApply(rspNode, lastId);
	}

	public boolean async_passJoinApply(
		long groupId,
		java.lang.String uid,
		PassJoinApplyCallback callback)
	{
		return async_passJoinApply(groupId, uid, callback, 10000, true);
	}

	public boolean async_passJoinApply(
		long groupId,
		java.lang.String uid,
		PassJoinApplyCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "passJoinApply", __packPassJoinApply(groupId,uid), callback, timeoutVal, bBlock);
	}



	/**
	 * Same bytes as __packPassJoinApply. The service method name alone separates accepting from
	 * rejecting.
	 */
	public static byte[] __packDelJoinApply(
		long groupId,
		java.lang.String uid)
	{
		MessagePacker packer = new MessagePacker();
		byte  funcPackType;
		funcPackType = 2;
	
		int _iHeadLen = 3 ;
		_iHeadLen += MessagePacker.sizeOfLong(groupId);
		_iHeadLen += MessagePacker.sizeOfString(uid);
	
		int _iBufferLen = 0;
	
		byte[] _buffer = new byte[_iBufferLen + _iHeadLen];
		packer.setOutputBuffer(_buffer);
	
		packer.packByte(funcPackType);
		packer.packByte((byte)2);
		packer.packLong(groupId);
	
		packer.packByte((byte)3);
		packer.packString(uid);
	
		return _buffer;
	}

	/**
	 * Same lastId decoding as __unpackPassJoinApply. The holder is written only when a long field
	 * with tag 2 is present.
	 */
	public static int __unpackDelJoinApply(
		ResponseNode response, 
		LongHolder lastId)
	{
		int _iType = response.getRetcode();
		if (_iType != 0)
			return _iType;
	
		byte[] bytes = response.getRspdata();
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(bytes);
		try
		{
			_iType = packer.unpackInt();
		}
		catch (PackException ex)
		{
			return -90006;
		}
		try
		{
			byte _iLen = packer.unpackByte();
			if(_iLen < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
	
		if(!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		lastId.setValue(packer.unpackLong());
		}
		catch (PackException ex)
		{
			if(_iType == 0)
			_iType = -90006;
		}
		return _iType;
	}

	/**
	 * 拒绝加入该群
	 */
	public int delJoinApply(
		long groupId,
		java.lang.String uid,
		LongHolder lastId)
	{
		return delJoinApply(groupId, uid, lastId, 10000, true);
	}

	public int delJoinApply(
		long groupId,
		java.lang.String uid,
		LongHolder lastId,
		int timeoutVal, boolean bBlock)
	{
		ResponseNode rspNode = invoke("GroupChat", "delJoinApply", __packDelJoinApply(groupId,uid), timeoutVal, bBlock);
		return __unpackDelJoinApply(rspNode, lastId);
	}

	public boolean async_delJoinApply(
		long groupId,
		java.lang.String uid,
		DelJoinApplyCallback callback)
	{
		return async_delJoinApply(groupId, uid, callback, 10000, true);
	}

	public boolean async_delJoinApply(
		long groupId,
		java.lang.String uid,
		DelJoinApplyCallback callback,
		int timeoutVal, boolean bBlock)
	{
		return asyncCall("GroupChat", "delJoinApply", __packDelJoinApply(groupId,uid), callback, timeoutVal, bBlock);
	}


}
