/*
 * Holds one group chat's details and converts them to and from the packer's tagged binary form.
 * size() predicts the number of bytes packData() writes, and unpackData() reads that same layout
 * back, so all three must walk the fields in the order names() lists them. After a leading
 * field-count byte, each field is written as a type tag byte followed by its value. The first
 * twelve fields are always sent. The last eleven are optional, and any run of them at their
 * defaults at the end of the list is left off, which shortens the message.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class GroupInfo implements Packable{

	/**
	 * Sets the eleven optional trailing fields to the same defaults that size() and packData()
	 * compare against; if a default changes here, the comparisons in both methods must change with
	 * it or omitted fields will be rebuilt wrongly.
	 */
	public GroupInfo(){
		isSecurity_ = false;
		lastMsgId_ = 0L;
		type_ = -1;
		orgId_ = -1;
		departmentId_ = -1;
		groupNotice_ = "";
		backMask_ = false;
		joinOnlyAdmin_ = false;
		joinAuth_ = false;
		canSendBida_ = true;
		canUseAt_ = true;
	}

	/**
	 * Returns a new list of all 23 wire field names in the order packData writes them; it is
	 * rebuilt on every call, so a caller may change it.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> __fields = new ArrayList<String>(23);
		__fields.add("groupId");
		__fields.add("gmtCreate");
		__fields.add("groupName");
		__fields.add("groupAvatar");
		__fields.add("creatorId");
		__fields.add("groupToken");
		__fields.add("unreadCount");
		__fields.add("isMute");
		__fields.add("isTopChat");
		__fields.add("chatBackgroudAvatar");
		__fields.add("avatarUser");
		__fields.add("allMemberCount");
		__fields.add("isSecurity");
		__fields.add("lastMsgId");
		__fields.add("type");
		__fields.add("orgId");
		__fields.add("departmentId");
		__fields.add("groupNotice");
		__fields.add("backMask");
		__fields.add("joinOnlyAdmin");
		__fields.add("joinAuth");
		__fields.add("canSendBida");
		__fields.add("canUseAt");
		return __fields;
	}

	public long getGroupId(){
		return groupId_;
	}
	public void setGroupId(long _groupId_){
		groupId_ = _groupId_;
	}
	protected long groupId_;

	public String getGmtCreate(){
		return gmtCreate_;
	}
	public void setGmtCreate(String _gmtCreate_){
		gmtCreate_ = _gmtCreate_;
	}
	protected String gmtCreate_;

	public String getGroupName(){
		return groupName_;
	}
	public void setGroupName(String _groupName_){
		groupName_ = _groupName_;
	}
	protected String groupName_;

	public String getGroupAvatar(){
		return groupAvatar_;
	}
	public void setGroupAvatar(String _groupAvatar_){
		groupAvatar_ = _groupAvatar_;
	}
	protected String groupAvatar_;

	public String getCreatorId(){
		return creatorId_;
	}
	public void setCreatorId(String _creatorId_){
		creatorId_ = _creatorId_;
	}
	protected String creatorId_;

	public String getGroupToken(){
		return groupToken_;
	}
	public void setGroupToken(String _groupToken_){
		groupToken_ = _groupToken_;
	}
	protected String groupToken_;

	public int getUnreadCount(){
		return unreadCount_;
	}
	public void setUnreadCount(int _unreadCount_){
		unreadCount_ = _unreadCount_;
	}
	protected int unreadCount_;

	/**
	 * Stored as an int, not a boolean, so it is sent with tag 2 like the other int fields;
	 * isTopChat_ is the same.
	 */
	public int getIsMute(){
		return isMute_;
	}
	public void setIsMute(int _isMute_){
		isMute_ = _isMute_;
	}
	protected int isMute_;

	public int getIsTopChat(){
		return isTopChat_;
	}
	public void setIsTopChat(int _isTopChat_){
		isTopChat_ = _isTopChat_;
	}
	protected int isTopChat_;

	public String getChatBackgroudAvatar(){
		return chatBackgroudAvatar_;
	}
	public void setChatBackgroudAvatar(String _chatBackgroudAvatar_){
		chatBackgroudAvatar_ = _chatBackgroudAvatar_;
	}
	protected String chatBackgroudAvatar_;

	public ArrayList<com.belrebex.protocol.groupstruct.GroupUser> getAvatarUser(){
		return avatarUser_;
	}
	public void setAvatarUser(ArrayList<com.belrebex.protocol.groupstruct.GroupUser> _avatarUser_){
		avatarUser_ = _avatarUser_;
	}
	/**
	 * May be null: packData then writes a single zero byte, and unpackData leaves the field
	 * untouched when the stream holds zero entries.
	 */
	protected ArrayList<com.belrebex.protocol.groupstruct.GroupUser> avatarUser_;

	public int getAllMemberCount(){
		return allMemberCount_;
	}
	public void setAllMemberCount(int _allMemberCount_){
		allMemberCount_ = _allMemberCount_;
	}
	protected int allMemberCount_;

	public boolean getIsSecurity(){
		return isSecurity_;
	}
	public void setIsSecurity(boolean _isSecurity_){
		isSecurity_ = _isSecurity_;
	}
	/**
	 * The initial value of this field and of the ten optional fields after it decides whether
	 * trailing fields can be omitted in size() and packData().
	 */
	protected boolean isSecurity_ = false;

	public long getLastMsgId(){
		return lastMsgId_;
	}
	public void setLastMsgId(long _lastMsgId_){
		lastMsgId_ = _lastMsgId_;
	}
	protected long lastMsgId_ = 0L;

	public int getType(){
		return type_;
	}
	public void setType(int _type_){
		type_ = _type_;
	}
	protected int type_ = -1;

	public long getOrgId(){
		return orgId_;
	}
	public void setOrgId(long _orgId_){
		orgId_ = _orgId_;
	}
	protected long orgId_ = -1L;

	public long getDepartmentId(){
		return departmentId_;
	}
	public void setDepartmentId(long _departmentId_){
		departmentId_ = _departmentId_;
	}
	protected long departmentId_ = -1L;

	public String getGroupNotice(){
		return groupNotice_;
	}
	public void setGroupNotice(String _groupNotice_){
		groupNotice_ = _groupNotice_;
	}
	protected String groupNotice_ = "";

	public boolean getBackMask(){
		return backMask_;
	}
	public void setBackMask(boolean _backMask_){
		backMask_ = _backMask_;
	}
	protected boolean backMask_ = false;

	public boolean getJoinOnlyAdmin(){
		return joinOnlyAdmin_;
	}
	public void setJoinOnlyAdmin(boolean _joinOnlyAdmin_){
		joinOnlyAdmin_ = _joinOnlyAdmin_;
	}
	protected boolean joinOnlyAdmin_ = false;

	public boolean getJoinAuth(){
		return joinAuth_;
	}
	public void setJoinAuth(boolean _joinAuth_){
		joinAuth_ = _joinAuth_;
	}
	protected boolean joinAuth_ = false;

	public boolean getCanSendBida(){
		return canSendBida_;
	}
	public void setCanSendBida(boolean _canSendBida_){
		canSendBida_ = _canSendBida_;
	}
	protected boolean canSendBida_ = true;

	public boolean getCanUseAt(){
		return canUseAt_;
	}
	public void setCanUseAt(boolean _canUseAt_){
		canUseAt_ = _canUseAt_;
	}
	protected boolean canUseAt_ = true;


	/**
	 * 用于计算对象打包后的字节长度
	 */
	public int size(){
		// 末尾取默认值的字段不参与打包
		byte	__len = 23;
		// Walk backward from the last field, lowering the count for each trailing field still at
		// its default and stopping at the first that is not; e.g. with canUseAt_ and canSendBida_
		// true but joinAuth_ true the count ends at 21, so joinAuth_ is sent and the two after it
		// are not. If canUseAt_ is false the count stays 23, and if every optional field is
		// default it ends at 12.
		if(canUseAt_) {
			__len--;
			if(canSendBida_){
				__len--;
				if(!joinAuth_){
					__len--;
					if(!joinOnlyAdmin_){
						__len--;
						if(!backMask_){
							__len--;
							if("".equals(groupNotice_)){
								__len--;
								if(departmentId_==-1){
									__len--;
									if(orgId_==-1){
										__len--;
										if(type_==-1){
											__len--;
											if(lastMsgId_==0){
												__len--;
												if(!isSecurity_){
													__len--;
												}
											}
										}

									}

								}

							}

						}

					}

				}

			}
		}
		// 14 counts the field-count byte, one tag byte for each of the twelve mandatory fields,
		// and the extra byte written after the list tag.
		int __size = 14;
		__size += MessagePacker.sizeOfLong(groupId_);
		__size += MessagePacker.sizeOfString(gmtCreate_);
		__size += MessagePacker.sizeOfString(groupName_);
		__size += MessagePacker.sizeOfString(groupAvatar_);
		__size += MessagePacker.sizeOfString(creatorId_);
		__size += MessagePacker.sizeOfString(groupToken_);
		__size += MessagePacker.sizeOfInt(unreadCount_);
		__size += MessagePacker.sizeOfInt(isMute_);
		__size += MessagePacker.sizeOfInt(isTopChat_);
		__size += MessagePacker.sizeOfString(chatBackgroudAvatar_);
		// A null list costs one byte for its zero marker; otherwise it costs the int size of the
		// element count plus each element's own packed size.
		if(avatarUser_ == null)
			__size += 1;
		else
		{	__size += MessagePacker.sizeOfInt(avatarUser_.size());
			for (int n = 0; n < avatarUser_.size(); n++)
				__size += avatarUser_.get(n).size();
		}
		__size += MessagePacker.sizeOfInt(allMemberCount_);
		// Each optional field adds its tag byte plus its value, and the method returns once it
		// reaches the count from the walk above; a boolean adds 2 (tag and value byte), while a
		// number or string adds 1 for the tag plus the packer's size for the value.
		if(__len == 12) return __size; 
		__size += 2;
		if(__len == 13) return __size; 
		__size++;
		__size += MessagePacker.sizeOfLong(lastMsgId_);
		if(__len == 14) return __size; 
		__size++;
		__size += MessagePacker.sizeOfInt(type_);
		if(__len == 15) return __size; 
		__size++;
		__size += MessagePacker.sizeOfLong(orgId_);
		if(__len == 16) return __size; 
		__size++;
		__size += MessagePacker.sizeOfLong(departmentId_);
		if(__len == 17) return __size; 
		__size++;
		__size += MessagePacker.sizeOfString(groupNotice_);
		if(__len == 18) return __size; 
		__size += 2;
		if(__len == 19) return __size; 
		__size += 2;
		if(__len == 20) return __size; 
		__size += 2;
		if(__len == 21) return __size; 
		__size += 2;
		if(__len == 22) return __size; 
		__size += 2;
		return __size;
	}

	/**
	 * 用于将对象转换成ByteArray
	 */
	public void packData(MessagePacker __os){
		// Same backward walk as in size(); the two must agree or the reported size will not match
		// the bytes written.
		byte	__len = 23;
		if(canUseAt_) {
			__len--;
			if(canSendBida_){
				__len--;
				if(!joinAuth_){
					__len--;
					if(!joinOnlyAdmin_){
						__len--;
						if(!backMask_){
							__len--;
							if("".equals(groupNotice_)){
								__len--;
								if(departmentId_==-1){
									__len--;
									if(orgId_==-1){
										__len--;
										if(type_==-1){
											__len--;
											if(lastMsgId_==0){
												__len--;
												if(!isSecurity_){
													__len--;
												}
											}
										}

									}

								}

							}

						}

					}

				}

			}
		}
		// The count goes first so the reader knows how many fields follow; it must match the
		// cutoffs further down.
		__os.putByte(__len);
		__os.putByte((byte)2);
		__os.putLong(groupId_);
		__os.putByte((byte)3);
		__os.putString(gmtCreate_);
		__os.putByte((byte)3);
		__os.putString(groupName_);
		__os.putByte((byte)3);
		__os.putString(groupAvatar_);
		__os.putByte((byte)3);
		__os.putString(creatorId_);
		__os.putByte((byte)3);
		__os.putString(groupToken_);
		__os.putByte((byte)2);
		__os.putInt(unreadCount_);
		__os.putByte((byte)2);
		__os.putInt(isMute_);
		__os.putByte((byte)2);
		__os.putInt(isTopChat_);
		__os.putByte((byte)3);
		__os.putString(chatBackgroudAvatar_);
		// A list field is marked by tag 4 followed by a further byte, 6, and only then by the
		// element count and elements.
		__os.putByte((byte)4);
		__os.putByte((byte)6);
		// A null list is written as a single zero byte instead of an int count; otherwise each
		// element packs itself in list order.
		if(avatarUser_ == null)
		{
			__os.putByte((byte)0);
		}
		else
		{
			__os.putInt(avatarUser_.size());
			for (int n = 0; n < avatarUser_.size(); n++)
				avatarUser_.get(n).packData(__os);
		}
		__os.putByte((byte)2);
		__os.putInt(allMemberCount_);
		// Stop after the last field included in __len; every field left off holds its default, so
		// a reader that starts from those defaults rebuilds the same values.
		if(__len == 12) return; 
		__os.putByte((byte)1);
		__os.putBool(isSecurity_);
		if(__len == 13) return; 
		__os.putByte((byte)2);
		__os.putLong(lastMsgId_);
		if(__len == 14) return; 
		__os.putByte((byte)2);
		__os.putInt(type_);
		if(__len == 15) return; 
		__os.putByte((byte)2);
		__os.putLong(orgId_);
		if(__len == 16) return; 
		__os.putByte((byte)2);
		__os.putLong(departmentId_);
		if(__len == 17) return; 
		__os.putByte((byte)3);
		__os.putString(groupNotice_);
		if(__len == 18) return; 
		__os.putByte((byte)1);
		__os.putBool(backMask_);
		if(__len == 19) return; 
		__os.putByte((byte)1);
		__os.putBool(joinOnlyAdmin_);
		if(__len == 20) return; 
		__os.putByte((byte)1);
		__os.putBool(joinAuth_);
		if(__len == 21) return; 
		__os.putByte((byte)1);
		__os.putBool(canSendBida_);
		if(__len == 22) return; 
		__os.putByte((byte)1);
		__os.putBool(canUseAt_);
	}

 /**
  * 用于从ByteArray转化成对象
  */
public void unpackData(MessagePacker __is) throws PackException {
	// Fewer than twelve fields means a mandatory field is missing, which raises error 3; any
	// header whose type differs from the expected tag raises error 5.
	byte	__len = __is.readFieldCount();
	if (__len < 12) throw new PackException(3, "PACK_LENGTH_ERROR");
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	groupId_ = __is.readLong();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)3 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	gmtCreate_ = __is.readString();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)3 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	groupName_ = __is.readString();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)3 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	groupAvatar_ = __is.readString();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)3 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	creatorId_ = __is.readString();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)3 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	groupToken_ = __is.readString();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	unreadCount_ = __is.readInt();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	isMute_ = __is.readInt();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	isTopChat_ = __is.readInt();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)3 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	chatBackgroudAvatar_ = __is.readString();
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)4 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
 	// A negative count or one above 0xA00000 (10,485,760) is rejected before any list is
 	// allocated, which bounds the memory a bad count can claim.
 	int count = __is.readInt();
	if(count > 0xA00000 || count < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
	// With a count of zero no list is created, so avatarUser_ keeps its previous value, which is
	// null on a new object; each element unpacks itself from the same stream.
	if(count > 0) avatarUser_ = new ArrayList<com.belrebex.protocol.groupstruct.GroupUser>(count);
	for(int i=0;i<count;i++){
		com.belrebex.protocol.groupstruct.GroupUser _value = new com.belrebex.protocol.groupstruct.GroupUser();
		_value.unpackData(__is);
		avatarUser_.add(_value); 
	}
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	allMemberCount_ = __is.readInt();
	// Each optional field is read only if __len reaches it; fields not present keep their current
	// values, which on a new object are the constructor defaults that packData omitted.
	if(__len == 12) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)1 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	isSecurity_ = __is.readBool();
	if(__len == 13) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	lastMsgId_ = __is.readLong();
	if(__len == 14) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	type_ = __is.readInt();
	if(__len == 15) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	orgId_ = __is.readLong();
	if(__len == 16) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)2 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	departmentId_ = __is.readLong();
	if(__len == 17) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)3 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	groupNotice_ = __is.readString();
	if(__len == 18) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)1 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	backMask_ = __is.readBool();
	if(__len == 19) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)1 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	joinOnlyAdmin_ = __is.readBool();
	if(__len == 20) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)1 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	joinAuth_ = __is.readBool();
	if(__len == 21) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)1 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	canSendBida_ = __is.readBool();
	if(__len == 22) return; 
 	if(!MessagePacker.matchType(__is.readFieldHeader().type , (byte)1 )) throw new PackException(5, "PACK_TYPEMATCH_ERROR"); 
	canUseAt_ = __is.readBool();
	// Fields beyond the 23 known here are skipped one by one, so a longer message from a sender
	// with more fields still parses.
	for(int i=23;i<__len;i++){
		__is.skipField();
	}
}

	};
