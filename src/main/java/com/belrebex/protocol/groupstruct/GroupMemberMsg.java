/*
 * Encodes and decodes a group-member change notice, which holds one list of GroupUser, through
 * MessagePacker. packData writes a field count of 1 and the list's two tag bytes. It then writes
 * either a zero byte for a null list, or the element count followed by each GroupUser's own packed
 * form. size() adds up the same bytes, using each element's size(). unpackData reads the list back
 * element by element and skips any fields a sender adds after it.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/*
 * 群成员变更的附带内容，供客户端收到变更后处理
 */

public class GroupMemberMsg implements Packable {

    protected ArrayList<GroupUser> memberList_; //群成员列表

    public GroupMemberMsg() {

    }

    public static ArrayList<String> names() {
        ArrayList<String> ret = new ArrayList<String>(1);
        ret.add("memberList");
        return ret;
    }

    public ArrayList<GroupUser> getMemberList() {
        return memberList_;
    }

    public void setMemberList(ArrayList<GroupUser> val) {
        memberList_ = val;
    }

    @Override
    public int size() {
        int __n = 0;
        // One count byte plus the list's two tag bytes, 4 and 6.
        __n += 3;
        if (memberList_ == null ) {
            // A null list is written as a single zero byte.
            __n++;
        } else {
            __n += MessagePacker.intSize(memberList_.size());
            for (int __i = 0; __i < memberList_.size(); __i++) {
                __n += memberList_.get(__i).size();
            }
        }
        return __n;
    }

    @Override
    public void packData(MessagePacker mp) {
        byte __maxId = 1;

        mp.packByte(__maxId);
        mp.packByte((byte) 4); //memberList
        mp.packByte((byte) 6);
        if (memberList_ == null) {
            mp.packByte((byte) 0);
        } else {
            mp.packInt(memberList_.size());
            for (int __i = 0; __i < memberList_.size(); __i++) {
                memberList_.get(__i).packData(mp);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker mp) throws PackException {
        byte __rn = mp.unpackByte();
        if (__rn < 1) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

                                                            if (!MessagePacker.matchType(mp.unpackFieldInfo().baseType, (byte)4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Counts below zero or above 10485760 are rejected as length errors before anything is
            // allocated.
            int __listSize = mp.unpackInt();
            if (__listSize > 10485760 || __listSize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // The list is created only for a positive count, so a count of zero leaves memberList_
            // as it was. On a fresh object, both a null list and an empty one come back as null.
            if (__listSize > 0) {
                memberList_ = new ArrayList<GroupUser>(__listSize);
            }
            for (int __i1 = 0; __i1 < __listSize; __i1++) { 
                // Each element decodes itself from the stream and is appended in wire order.
                GroupUser __user = new GroupUser();
                __user.unpackData(mp);
                memberList_.add(__user);
            }

        // skip fields unknown to this version
        for (int __i = 1; __i < __rn; __i++) {
            mp.skipField();
        }
    }
}
