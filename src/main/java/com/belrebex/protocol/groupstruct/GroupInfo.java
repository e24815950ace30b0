/*
 * Encodes and decodes a group's basic record through MessagePacker: ids, names, counters, a member
 * avatar list and a run of later settings. The record goes out as a field-count byte followed by
 * tagged values in fixed order. The first 12 fields are always written, but size() and packData
 * run the same backward scan over the 10 trailing fields and drop the run of trailing ones that
 * still hold their initializer values. size() must therefore stay in step with packData field by
 * field. unpackData needs at least 12 fields, reads as many trailing ones as were sent, leaves the
 * rest at their current values and skips anything beyond the 22nd.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 群组的基本信息
 */
public class GroupInfo implements Packable {

    protected long groupId_; //群组id

    protected String gmtCreate_; //创建时间

    protected String groupName_; //群的名称

    protected String groupAvatar_; //群头像url

    protected String creatorId_; //群的创建者id

    protected String groupToken_; //群token

    protected int unreadCount_; //未读消息条数

    protected int isMute_; //是否开启静音

    protected int isTopChat_; //是否置顶聊天

    protected String chatBackgroudAvatar_; //聊天背景图url

    /**
     * May be null. packData writes null as a lone zero byte and a list as its element count
     * followed by the elements.
     */
    protected ArrayList<GroupUser> avatarUser_; //头像列表

    protected int allMemberCount_; //群组成员数量

    /**
     * This and every later field is optional on the wire. Its initializer value is exactly what
     * size() and packData test to decide whether it can be left off, and what a fresh object keeps
     * when a shorter message is unpacked. Changing a default therefore means changing those checks
     * too, or a dropped field would be read back as a different value.
     */
    protected boolean isSecurity_ = false; //加密群聊

    /**
     * 0 is the value the trailing scan treats as unset.
     */
    protected long lastMsgId_ = 0L; //最后一条消息id

    /**
     * -1 is the value the trailing scan treats as unset. orgId_ and departmentId_ below use -1 the
     * same way.
     */
    protected int type_ = -1; //类型

    protected long orgId_ = -1L; //群所属组织

    protected long departmentId_ = -1L; //部门id

    /**
     * The empty string counts as unset in the trailing scan, but null does not, so a null notice
     * is always sent.
     */
    protected String groupNotice_ = ""; //群公告

    protected boolean backMask_ = false;

    protected boolean joinOnlyAdmin_ = false; //是否仅限管理入群

    protected boolean joinAuth_ = false; //是否加群需要认证

    /**
     * Unlike the other flags this defaults to true, so the scan drops it when it is true. When it
     * is false nothing is dropped and all 22 fields are sent.
     */
    protected boolean canSendBida_ = true; //是否可以发比答

    public GroupInfo() {

    }

    /**
     * Wire field names, listed in the order packData writes them.
     */
    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(22);
        ret.add("groupId");
        ret.add("gmtCreate");
        ret.add("groupName");
        ret.add("groupAvatar");
        ret.add("creatorId");
        ret.add("groupToken");
        ret.add("unreadCount");
        ret.add("isMute");
        ret.add("isTopChat");
        ret.add("chatBackgroudAvatar");
        ret.add("avatarUser");
        ret.add("allMemberCount");
        ret.add("isSecurity");
        ret.add("lastMsgId");
        ret.add("type");
        ret.add("orgId");
        ret.add("departmentId");
        ret.add("groupNotice");
        ret.add("backMask");
        ret.add("joinOnlyAdmin");
        ret.add("joinAuth");
        ret.add("canSendBida");
        return ret;
    }

    public long getGroupId() {
        return groupId_;
    }

    public void setGroupId(long val) {
        groupId_ = val;
    }

    public String getGmtCreate() {
        return gmtCreate_;
    }

    public void setGmtCreate(String val) {
        gmtCreate_ = val;
    }

    public String getGroupName() {
        return groupName_;
    }

    public void setGroupName(String val) {
        groupName_ = val;
    }

    public String getGroupAvatar() {
        return groupAvatar_;
    }

    public void setGroupAvatar(String val) {
        groupAvatar_ = val;
    }

    public String getCreatorId() {
        return creatorId_;
    }

    public void setCreatorId(String val) {
        creatorId_ = val;
    }

    public String getGroupToken() {
        return groupToken_;
    }

    public void setGroupToken(String val) {
        groupToken_ = val;
    }

    public int getUnreadCount() {
        return unreadCount_;
    }

    public void setUnreadCount(int val) {
        unreadCount_ = val;
    }

    public int getIsMute() {
        return isMute_;
    }

    public void setIsMute(int val) {
        isMute_ = val;
    }

    public int getIsTopChat() {
        return isTopChat_;
    }

    public void setIsTopChat(int val) {
        isTopChat_ = val;
    }

    public String getChatBackgroudAvatar() {
        return chatBackgroudAvatar_;
    }

    public void setChatBackgroudAvatar(String val) {
        chatBackgroudAvatar_ = val;
    }

    public ArrayList<GroupUser> getAvatarUser() {
        return avatarUser_;
    }

    public void setAvatarUser(ArrayList<GroupUser> val) {
        avatarUser_ = val;
    }

    public int getAllMemberCount() {
        return allMemberCount_;
    }

    public void setAllMemberCount(int val) {
        allMemberCount_ = val;
    }

    public boolean getIsSecurity() {
        return isSecurity_;
    }

    public void setIsSecurity(boolean val) {
        isSecurity_ = val;
    }

    public long getLastMsgId() {
        return lastMsgId_;
    }

    public void setLastMsgId(long val) {
        lastMsgId_ = val;
    }

    public int getType() {
        return type_;
    }

    public void setType(int val) {
        type_ = val;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long val) {
        orgId_ = val;
    }

    public long getDepartmentId() {
        return departmentId_;
    }

    public void setDepartmentId(long val) {
        departmentId_ = val;
    }

    public String getGroupNotice() {
        return groupNotice_;
    }

    public void setGroupNotice(String val) {
        groupNotice_ = val;
    }

    public boolean getBackMask() {
        return backMask_;
    }

    public void setBackMask(boolean val) {
        backMask_ = val;
    }

    public boolean getJoinOnlyAdmin() {
        return joinOnlyAdmin_;
    }

    public void setJoinOnlyAdmin(boolean val) {
        joinOnlyAdmin_ = val;
    }

    public boolean getJoinAuth() {
        return joinAuth_;
    }

    public void setJoinAuth(boolean val) {
        joinAuth_ = val;
    }

    public boolean getCanSendBida() {
        return canSendBida_;
    }

    public void setCanSendBida(boolean val) {
        canSendBida_ = val;
    }

    @Override
    public int size() {
        int __n = 0;
        // Same trailing-default scan as packData. Starting from 22, each field from canSendBida
        // back to isSecurity that holds its default lowers the count by one, and the first
        // non-default field stops the scan. Example: canSendBida true, joinAuth, joinOnlyAdmin and
        // backMask false, an empty notice, departmentId -1 and orgId 5 step the count 22, 21, 20,
        // 19, 18, 17, 16 and stop, so fields up to orgId are counted.
        byte __maxId = 22;
        if (canSendBida_) {
            __maxId--;
            if (joinAuth_) {
            } else {
                __maxId--;
                if (joinOnlyAdmin_) {
                } else {
                    __maxId--;
                    if (backMask_) {
                    } else {
                        __maxId--;
                        // A null notice is not equal to "", so it counts as set and stops the scan
                        // here.
                        if (!"".equals(groupNotice_)) {
                        } else {
                            __maxId--;
                            if (departmentId_ != -1L) {
                            } else {
                                __maxId--;
                                if (orgId_ != -1L) {
                                } else {
                                    __maxId--;
                                    if (type_ != -1) {
                                    } else {
                                        __maxId--;
                                        if (lastMsgId_ != 0L) {
                                        } else {
                                            __maxId--;
                                            // With every optional field at its default the scan
                                            // ends at 12, the mandatory minimum.
                                            if (isSecurity_) {
                                            } else {
                                                __maxId--;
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
        // One count byte plus 13 tag bytes for the first 12 fields; the avatar list takes two tag
        // bytes.
        __n += 14;
        __n += MessagePacker.longSize(groupId_);
        __n += MessagePacker.stringSize(gmtCreate_);
        __n += MessagePacker.stringSize(groupName_);
        __n += MessagePacker.stringSize(groupAvatar_);
        __n += MessagePacker.stringSize(creatorId_);
        __n += MessagePacker.stringSize(groupToken_);
        __n += MessagePacker.intSize(unreadCount_);
        __n += MessagePacker.intSize(isMute_);
        __n += MessagePacker.intSize(isTopChat_);
        __n += MessagePacker.stringSize(chatBackgroudAvatar_);
        // A null list costs one byte. Otherwise the cost is the encoded element count plus each
        // GroupUser's own size().
        if (avatarUser_ == null ) {
            __n++;
        } else {
            __n += MessagePacker.intSize(avatarUser_.size());
            for (int __i = 0; __i < avatarUser_.size(); __i++) {
                __n += avatarUser_.get(__i).size();
            }
        }
        __n += MessagePacker.intSize(allMemberCount_);
        // Each check returns once the fields counted so far reach __maxId, mirroring the early
        // returns in packData, so the two methods agree on where the message ends.
        if (__maxId == 12) {
            return __n;
        }
        // isSecurity takes a tag byte plus one byte for the boolean. The later 2s count the other
        // booleans the same way.
        __n += 2;
        if (__maxId == 13) {
            return __n;
        }
        // Only the tag byte is added here; the value's length comes from longSize.
        __n += 1;
        __n += MessagePacker.longSize(lastMsgId_);
        if (__maxId == 14) {
            return __n;
        }
        __n += 1;
        __n += MessagePacker.intSize(type_);
        if (__maxId == 15) {
            return __n;
        }
        __n += 1;
        __n += MessagePacker.longSize(orgId_);
        if (__maxId == 16) {
            return __n;
        }
        __n += 1;
        __n += MessagePacker.longSize(departmentId_);
        if (__maxId == 17) {
            return __n;
        }
        __n += 1;
        __n += MessagePacker.stringSize(groupNotice_);
        if (__maxId == 18) {
            return __n;
        }
        __n += 2;
        if (__maxId == 19) {
            return __n;
        }
        __n += 2;
        if (__maxId == 20) {
            return __n;
        }
        __n += 2;
        if (__maxId == 21) {
            return __n;
        }
        // Reached only when canSendBida is false, because a true value ends the count at 21.
        __n += 2;
        return __n;
    }

    @Override
    public void packData(MessagePacker mp) {
        // This must produce the same count as size() so that the length size() reports matches the
        // bytes written here.
        byte __maxId = 22;
        if (canSendBida_) {
            __maxId--;
            if (joinAuth_) {
            } else {
                __maxId--;
                if (joinOnlyAdmin_) {
                } else {
                    __maxId--;
                    if (backMask_) {
                    } else {
                        __maxId--;
                        if (!"".equals(groupNotice_)) {
                        } else {
                            __maxId--;
                            if (departmentId_ != -1L) {
                            } else {
                                __maxId--;
                                if (orgId_ != -1L) {
                                } else {
                                    __maxId--;
                                    if (type_ != -1) {
                                    } else {
                                        __maxId--;
                                        if (lastMsgId_ != 0L) {
                                        } else {
                                            __maxId--;
                                            if (isSecurity_) {
                                            } else {
                                                __maxId--;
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

        // The count byte tells the reader how many tagged fields follow.
        mp.packByte(__maxId);
        // Long and int fields both use tag 2; their encoded lengths come from longSize and intSize
        // in size().
        mp.packByte((byte) 2); //groupId
        mp.packLong(groupId_);
        mp.packByte((byte) 3); //gmtCreate
        mp.packString(gmtCreate_);
        mp.packByte((byte) 3); //groupName
        mp.packString(groupName_);
        mp.packByte((byte) 3); //groupAvatar
        mp.packString(groupAvatar_);
        mp.packByte((byte) 3); //creatorId
        mp.packString(creatorId_);
        mp.packByte((byte) 3); //groupToken
        mp.packString(groupToken_);
        mp.packByte((byte) 2); //unreadCount
        mp.packInt(unreadCount_);
        mp.packByte((byte) 2); //isMute
        mp.packInt(isMute_);
        mp.packByte((byte) 2); //isTopChat
        mp.packInt(isTopChat_);
        mp.packByte((byte) 3); //chatBackgroudAvatar
        mp.packString(chatBackgroudAvatar_);
        mp.packByte((byte) 4); //avatarUser
        // The list carries a second tag byte, 6, ahead of its element count.
        mp.packByte((byte) 6);
        if (avatarUser_ == null) {
            // A null list is written as a lone zero byte in place of the element count.
            mp.packByte((byte) 0);
        } else {
            mp.packInt(avatarUser_.size());
            for (int __i = 0; __i < avatarUser_.size(); __i++) {
                // Elements are written back to back, each by its own packData, with nothing
                // between them.
                avatarUser_.get(__i).packData(mp);
            }
        }
        mp.packByte((byte) 2); //allMemberCount
        mp.packInt(allMemberCount_);
        // Fields are written strictly in order and writing stops right after position __maxId.
        // Only a trailing run can be omitted, never a field in the middle.
        if (__maxId == 12) {
            return;
        }
        mp.packByte((byte) 1); //isSecurity
        mp.packBool(isSecurity_);
        if (__maxId == 13) {
            return;
        }
        mp.packByte((byte) 2); //lastMsgId
        mp.packLong(lastMsgId_);
        if (__maxId == 14) {
            return;
        }
        mp.packByte((byte) 2); //type
        mp.packInt(type_);
        if (__maxId == 15) {
            return;
        }
        mp.packByte((byte) 2); //orgId
        mp.packLong(orgId_);
        if (__maxId == 16) {
            return;
        }
        mp.packByte((byte) 2); //departmentId
        mp.packLong(departmentId_);
        if (__maxId == 17) {
            return;
        }
        mp.packByte((byte) 3); //groupNotice
        mp.packString(groupNotice_);
        if (__maxId == 18) {
            return;
        }
        mp.packByte((byte) 1); //backMask
        mp.packBool(backMask_);
        if (__maxId == 19) {
            return;
        }
        mp.packByte((byte) 1); //joinOnlyAdmin
        mp.packBool(joinOnlyAdmin_);
        if (__maxId == 20) {
            return;
        }
        mp.packByte((byte) 1); //joinAuth
        mp.packBool(joinAuth_);
        if (__maxId == 21) {
            return;
        }
        // Reached only when canSendBida is false, so this always writes false.
        mp.packByte((byte) 1); //canSendBida
        mp.packBool(canSendBida_);
    }

    @Override
    public void unpackData(MessagePacker mp) throws PackException {
        // The number of fields the sender wrote; any value from 12 upward is accepted.
        byte __rn = mp.unpackByte();
        // The 12 leading fields are mandatory, and fewer is a length error with code 3.
        if (__rn < 12) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

                                                            // Each field's tag must pass matchType for the
                                                            // expected type, or a type-match error with code 5
                                                            // is thrown. Fields assigned before the failure keep
                                                            // their new values.
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupId_ = mp.unpackLong(); //groupId


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            gmtCreate_ = mp.unpackString(); //gmtCreate


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupName_ = mp.unpackString(); //groupName


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupAvatar_ = mp.unpackString(); //groupAvatar


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            creatorId_ = mp.unpackString(); //creatorId


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupToken_ = mp.unpackString(); //groupToken


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            unreadCount_ = mp.unpackInt(); //unreadCount


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isMute_ = mp.unpackInt(); //isMute


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isTopChat_ = mp.unpackInt(); //isTopChat


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            chatBackgroudAvatar_ = mp.unpackString(); //chatBackgroudAvatar


                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __listSize = mp.unpackInt();
            // Counts below zero or above 10485760 are rejected as length errors before any
            // allocation.
            if (__listSize > 10485760 || __listSize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Only a positive count creates a new list. A count of zero leaves avatarUser_ as it
            // was, which is null on a fresh object.
            if (__listSize > 0) {
                avatarUser_ = new ArrayList<GroupUser>(__listSize);
            }
            for (int __i1 = 0; __i1 < __listSize; __i1++) { 
                // Each element is decoded in turn from the stream by a new GroupUser and appended
                // in wire order.
                GroupUser __user = new GroupUser();
                __user.unpackData(mp);
                avatarUser_.add(__user);
            }

                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            allMemberCount_ = mp.unpackInt(); //allMemberCount

        // If the sender stopped after 12 fields, isSecurity and every later field keep their
        // current values. On a fresh object those are the initializer defaults the sender's
        // trimming removed, so the record comes back unchanged.
        if (__rn < 13) {
            for (int __i = 12; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isSecurity_ = mp.unpackBool(); //isSecurity

        // Each later check ends decoding at the sender's field count in the same way, one position
        // further along.
        if (__rn < 14) {
            for (int __i = 13; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            lastMsgId_ = mp.unpackLong(); //lastMsgId

        if (__rn < 15) {
            for (int __i = 14; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            type_ = mp.unpackInt(); //type

        if (__rn < 16) {
            for (int __i = 15; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            orgId_ = mp.unpackLong(); //orgId

        if (__rn < 17) {
            for (int __i = 16; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            departmentId_ = mp.unpackLong(); //departmentId

        if (__rn < 18) {
            for (int __i = 17; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            groupNotice_ = mp.unpackString(); //groupNotice

        if (__rn < 19) {
            for (int __i = 18; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            backMask_ = mp.unpackBool(); //backMask

        if (__rn < 20) {
            for (int __i = 19; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            joinOnlyAdmin_ = mp.unpackBool(); //joinOnlyAdmin

        if (__rn < 21) {
            for (int __i = 20; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            joinAuth_ = mp.unpackBool(); //joinAuth

        if (__rn < 22) {
            for (int __i = 21; __i < __rn; __i++) {
                mp.skipField();
            }
            return;
        }
    
            
                                                            // Reached only when the sender wrote at least 22
                                                            // fields.
                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            canSendBida_ = mp.unpackBool(); //canSendBida

        // skip fields unknown to this version
        for (int __i = 22; __i < __rn; __i++) {
            mp.skipField();
        }
    }
}
