/*
 * Carries the data of a group-member addition and converts it to and from MessagePacker bytes: a
 * field-count byte, then each field as a type tag and its value in the order names() lists. The
 * first four fields are always written. For the nine optional ones, size() and packData run the
 * same nested default checks to decide how many to emit, so the two must be edited together or the
 * computed size will disagree with the bytes written. unpackData reads in the same order, stops
 * where the sender's count ends, and skips any fields beyond the thirteen it knows.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AddGroupMemberMsg implements Packable {
    protected String userId_;

    protected String userName_;

    /**
     * May be null: a null list goes on the wire as one zero byte instead of an int count, and an
     * empty list read back leaves this field untouched.
     */
    protected ArrayList<GroupUser> memberList_;

    protected String groupName_;

    /**
     * This default and those of the later fields are the values size() and packData compare
     * against when trimming, so changing one changes which fields get sent.
     */
    protected boolean isNew_ = false;

    protected String creatorId_ = "";

    protected boolean isActivate_ = false;

    /**
     * Null counts as the default for trimming while an empty non-null list does not, so an empty
     * list forces this field and all before it to be written.
     */
    protected ArrayList<GroupUser> notactiveList_;

    protected int type_ = -1;

    protected String groupNotice_ = "";

    protected long orgId_ = -1;

    protected long departmentId_ = -1;

    protected String groupToken_ = "";

    /**
     * Returns the thirteen field names in exactly the order packData writes and unpackData reads
     * them.
     */
    public static ArrayList<String> names() {
        final ArrayList<String> fieldNames = new ArrayList<>(13);
        fieldNames.add("userId");
        fieldNames.add("userName");
        fieldNames.add("memberList");
        fieldNames.add("groupName");
        fieldNames.add("isNew");
        fieldNames.add("creatorId");
        fieldNames.add("isActivate");
        fieldNames.add("notactiveList");
        fieldNames.add("type");
        fieldNames.add("groupNotice");
        fieldNames.add("orgId");
        fieldNames.add("departmentId");
        fieldNames.add("groupToken");
        return fieldNames;
    }

    public String getUserId() {
        return userId_;
    }

    public void setUserId(String v) {
        userId_ = v;
    }

    public String getUserName() {
        return userName_;
    }

    public void setUserName(String v) {
        userName_ = v;
    }

    public ArrayList<GroupUser> getMemberList() {
        return memberList_;
    }

    public void setMemberList(ArrayList<GroupUser> v) {
        memberList_ = v;
    }

    public String getGroupName() {
        return groupName_;
    }

    public void setGroupName(String v) {
        groupName_ = v;
    }

    public boolean getIsNew() {
        return isNew_;
    }

    public void setIsNew(boolean v) {
        isNew_ = v;
    }

    public String getCreatorId() {
        return creatorId_;
    }

    public void setCreatorId(String v) {
        creatorId_ = v;
    }

    public boolean getIsActivate() {
        return isActivate_;
    }

    public void setIsActivate(boolean v) {
        isActivate_ = v;
    }

    public ArrayList<GroupUser> getNotactiveList() {
        return notactiveList_;
    }

    public void setNotactiveList(ArrayList<GroupUser> v) {
        notactiveList_ = v;
    }

    public int getType() {
        return type_;
    }

    public void setType(int v) {
        type_ = v;
    }

    public String getGroupNotice() {
        return groupNotice_;
    }

    public void setGroupNotice(String v) {
        groupNotice_ = v;
    }

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long v) {
        orgId_ = v;
    }

    public long getDepartmentId() {
        return departmentId_;
    }

    public void setDepartmentId(long v) {
        departmentId_ = v;
    }

    public String getGroupToken() {
        return groupToken_;
    }

    public void setGroupToken(String v) {
        groupToken_ = v;
    }

    @Override
    public int size() {
        // trailing optional fields still at their defaults are not written
        byte fieldNum = 13;
        // Each inner check is reached only while every later field is still at its default, so the
        // count stops at the last non-default field; for example, with only orgId set the count
        // goes 12, then 11, and stops, writing eleven fields. A null groupToken is not equal to
        // the empty string, so it keeps all 13.
        if ("".equals(groupToken_)) {
            fieldNum = 12;
            if (departmentId_ == -1) {
                fieldNum--;
                if (orgId_ == -1) {
                    fieldNum--;
                    if ("".equals(groupNotice_)) {
                        fieldNum--;
                        if (type_ == -1) {
                            fieldNum--;
                            if (notactiveList_ == null) {
                                fieldNum--;
                                if (!isActivate_) {
                                    fieldNum--;
                                    if ("".equals(creatorId_)) {
                                        fieldNum--;
                                        if (!isNew_) {
                                            fieldNum--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Starts at 1 for the count byte; each field then adds its tag byte or bytes plus its
        // value size.
        int __v = 1;
        __v++;
        __v += MessagePacker.stringSize(userId_);
        __v++;
        __v += MessagePacker.stringSize(userName_);
        // A list costs two tag bytes, 4 and 6, before its count.
        __v += 2;
        if (memberList_ == null) {
            // A null list is written as a single zero byte, matching packData.
            __v++;
        } else {
            // Otherwise the int count plus every element's own packed size.
            __v += MessagePacker.intSize(memberList_.size());
            for (int i = 0; i < memberList_.size(); i++)
                __v += memberList_.get(i).size();
        }
        __v++;
        __v += MessagePacker.stringSize(groupName_);
        // Each early return mirrors one in packData, so the total covers exactly the fields that
        // will be written.
        if (fieldNum == 4)
            return __v;

        // isNew is counted as its tag byte plus one byte for the boolean.
        __v += 2;
        if (fieldNum == 5)
            return __v;

        __v++;
        __v += MessagePacker.stringSize(creatorId_);
        if (fieldNum == 6)
            return __v;

        // isActivate is counted the same way as isNew.
        __v += 2;
        if (fieldNum == 7)
            return __v;

        // notactiveList follows the same rules as memberList: two tag bytes, then one byte if
        // null, or the count and elements otherwise.
        __v += 2;
        if (notactiveList_ == null) {
            __v++;
        } else {
            __v += MessagePacker.intSize(notactiveList_.size());
            for (int i = 0; i < notactiveList_.size(); i++)
                __v += notactiveList_.get(i).size();
        }
        if (fieldNum == 8)
            return __v;

        __v++;
        __v += MessagePacker.intSize(type_);
        if (fieldNum == 9)
            return __v;

        __v++;
        __v += MessagePacker.stringSize(groupNotice_);
        if (fieldNum == 10)
            return __v;

        __v++;
        __v += MessagePacker.sizeOfLong(orgId_);
        if (fieldNum == 11)
            return __v;

        __v++;
        __v += MessagePacker.sizeOfLong(departmentId_);
        if (fieldNum == 12)
            return __v;

        __v++;
        __v += MessagePacker.stringSize(groupToken_);

        return __v;
    }

    @Override
    public void packData(final MessagePacker __packer) {
        // Repeats the trimming chain from size(); both must yield the same count or the buffer
        // size and the bytes written will disagree.
        byte fieldNum = 13;
        if ("".equals(groupToken_)) {
            fieldNum = 12;
            if (departmentId_ == -1) {
                fieldNum--;
                if (orgId_ == -1) {
                    fieldNum--;
                    if ("".equals(groupNotice_)) {
                        fieldNum--;
                        if (type_ == -1) {
                            fieldNum--;
                            if (notactiveList_ == null) {
                                fieldNum--;
                                if (!isActivate_) {
                                    fieldNum--;
                                    if ("".equals(creatorId_)) {
                                        fieldNum--;
                                        if (!isNew_) {
                                            fieldNum--;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The reader uses this count to know how many tagged fields follow and which optional ones
        // are absent.
        __packer.writeByte(fieldNum); // __fieldCount
        __packer.writeByte((byte) 3); // 3
        __packer.writeString(userId_); // userId_

        __packer.writeByte((byte) 3); // 3
        __packer.writeString(userName_); // userName_

        // Lists get two tag bytes, 4 then 6, before the element count; each GroupUser then writes
        // itself inline through its own packData.
        __packer.writeByte((byte) 4); // 4
        __packer.writeByte((byte) 6); // 6
        // Null writes one zero byte instead of an int count; size() counts this as one byte.
        if (memberList_ == null) {
            __packer.writeByte((byte) 0); // memberList_
        } else {
            __packer.writeInt(memberList_.size());
            for (int i = 0; i < memberList_.size(); i++)
                memberList_.get(i).packData(__packer);
        }

        __packer.writeByte((byte) 3); // 3
        __packer.writeString(groupName_); // groupName_

        // Stop as soon as fieldNum fields are written; every return here has a matching threshold
        // in size().
        if (fieldNum == 4)
            return;

        __packer.writeByte((byte) 1); // 1
        __packer.writeBoolean(isNew_); // isNew_

        if (fieldNum == 5)
            return;

        __packer.writeByte((byte) 3); // 3
        __packer.writeString(creatorId_); // creatorId_

        if (fieldNum == 6)
            return;

        __packer.writeByte((byte) 1); // 1
        __packer.writeBoolean(isActivate_); // isActivate_

        if (fieldNum == 7)
            return;

        // Written whenever fieldNum is at least 8, so it goes out even when null if a later field
        // is non-default.
        __packer.writeByte((byte) 4); // 4
        __packer.writeByte((byte) 6); // 6
        if (notactiveList_ == null) {
            __packer.writeByte((byte) 0); // notactiveList_
        } else {
            __packer.writeInt(notactiveList_.size());
            for (int i = 0; i < notactiveList_.size(); i++)
                notactiveList_.get(i).packData(__packer);
        }

        if (fieldNum == 8)
            return;

        __packer.writeByte((byte) 2); // 2
        __packer.writeInt(type_); // type_

        if (fieldNum == 9)
            return;

        __packer.writeByte((byte) 3); // 3
        __packer.writeString(groupNotice_); // groupNotice_

        if (fieldNum == 10)
            return;

        __packer.writeByte((byte) 2); // 2
        __packer.writeLong(orgId_); // orgId_

        if (fieldNum == 11)
            return;

        __packer.writeByte((byte) 2); // 2
        __packer.writeLong(departmentId_); // departmentId_

        if (fieldNum == 12)
            return;

        __packer.writeByte((byte) 3); // 3
        __packer.writeString(groupToken_); // groupToken_

    }

    @Override
    public void unpackData(final MessagePacker __packer) throws PackException {
        // The sender's field count, read as a signed byte; a value above 127 reads as negative and
        // fails the length check below.
        final byte lastField = __packer.readByte();
        // unpackLen counts the fields consumed so far; the first four must be present.
        int unpackLen = 4;
        if (lastField < unpackLen)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        // Every field checks its tag before reading, so a field arriving with a different type
        // throws instead of being misread.
        if (!__packer.checkType(__packer.peekType().type, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
        userId_ = __packer.readString(); // userId_

        if (!__packer.checkType(__packer.peekType().type, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
        userName_ = __packer.readString(); // userName_

        if (!__packer.checkType(__packer.peekType().type, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 4
        int memberListSize = __packer.readInt();
        // Rejects negative counts and counts above 10,485,760 before allocating, so a corrupt
        // count throws rather than sizing a huge list.
        if (memberListSize > 10 * 1024 * 1024 || memberListSize < 0)
            throw new PackException(3, "PACK_LENGTH_ERROR"); // .array

        // A zero count allocates nothing and the loop does not run, so memberList_ keeps its
        // previous value, null on a new instance.
        if (memberListSize > 0)
            memberList_ = new ArrayList<>(memberListSize);
        for (int i = 0; i < memberListSize; i++) {
            final GroupUser objMemberList_ = new GroupUser();
            // Each element is unpacked from the stream in turn before groupName is read.
            objMemberList_.unpackData(__packer);
            memberList_.add(objMemberList_);
        }

        if (!__packer.checkType(__packer.peekType().type,(byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
        groupName_ = __packer.readString(); // groupName_

        // The pre-increment makes unpackLen 5, so a count of exactly 4 ends here and the optional
        // fields are not assigned. Fields the sender omits are never reset, so a reused instance
        // keeps values from an earlier unpack or setter.
        if (lastField < ++unpackLen)
            for (int i = unpackLen; i < lastField; i++)
                __packer.skip();
        else {
            if (!__packer.checkType(__packer.peekType().type,(byte) 1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 1
            isNew_ = __packer.readBoolean(); // isNew_

            // Trace for a count of 6: isNew was read above, creatorId is read next, and the check
            // against 7 then ends the walk with isActivate onward untouched.
            if (lastField < ++unpackLen)
                for (int i = unpackLen; i < lastField; i++)
                    __packer.skip();
            else {
                if (!__packer.checkType(__packer.peekType().type,(byte) 3))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
                creatorId_ = __packer.readString(); // creatorId_

                if (lastField < ++unpackLen)
                    for (int i = unpackLen; i < lastField; i++)
                        __packer.skip();
                else {
                    if (!__packer.checkType(__packer.peekType().type,(byte) 1))
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 1
                    isActivate_ = __packer.readBoolean(); // isActivate_

                    if (lastField < ++unpackLen)
                        for (int i = unpackLen; i < lastField; i++)
                            __packer.skip();
                    else {
                        if (!__packer.checkType(__packer.peekType().type,(byte) 4))
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 4
                        // Same bounds check as memberList.
                        int notactiveListSize = __packer.readInt();
                        if (notactiveListSize > 10 * 1024 * 1024 || notactiveListSize < 0)
                            throw new PackException(3, "PACK_LENGTH_ERROR"); // .array

                        // As with memberList, a zero count leaves notactiveList_ unchanged rather
                        // than empty.
                        if (notactiveListSize > 0)
                            notactiveList_ = new ArrayList<>(notactiveListSize);
                        for (int i = 0; i < notactiveListSize; i++) {
                            final GroupUser objNotactiveList_ = new GroupUser();
                            objNotactiveList_.unpackData(__packer);
                            notactiveList_.add(objNotactiveList_);
                        }

                        if (lastField < ++unpackLen)
                            for (int i = unpackLen; i < lastField; i++)
                                __packer.skip();
                        else {
                            if (!__packer.checkType(__packer.peekType().type,(byte) 2))
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 2
                            // type, orgId and departmentId all carry tag 2 but are read as int,
                            // long and long, so their position decides which read applies.
                            type_ = __packer.readInt(); // type_

                            if (lastField < ++unpackLen)
                                for (int i = unpackLen; i < lastField; i++)
                                    __packer.skip();
                            else {
                                if (!__packer.checkType(__packer.peekType().type,(byte) 3))
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR"); // 3
                                groupNotice_ = __packer.readString(); // groupNotice_

                                if (lastField < ++unpackLen)
                                    for (int i = unpackLen; i < lastField; i++)
                                        __packer.skip();
                                else {
                                    if (!__packer.checkType(__packer.peekType().type,(byte) 2))
                                        throw new PackException(5,
                                                "PACK_TYPEMATCH_ERROR"); // 2
                                    orgId_ = __packer.readLong(); // orgId_

                                    if (lastField < ++unpackLen)
                                        for (int i = unpackLen; i < lastField; i++)
                                            __packer.skip();
                                    else {
                                        if (!__packer.checkType(__packer.peekType().type,(byte) 2))
                                            throw new PackException(5,
                                                    "PACK_TYPEMATCH_ERROR"); // 2
                                        departmentId_ = __packer.readLong(); // departmentId_

                                        if (lastField < ++unpackLen)
                                            for (int i = unpackLen; i < lastField; i++)
                                                __packer.skip();
                                        else {
                                            if (!__packer.checkType(__packer.peekType().type,(byte) 3))
                                                throw new PackException(5,
                                                        "PACK_TYPEMATCH_ERROR"); // 3
                                            groupToken_ = __packer.readString(); // groupToken_

                                            // Reached only after all thirteen known fields are
                                            // read; anything the sender added beyond them is
                                            // skipped so the message still parses.
                                            for (int i = unpackLen; i < lastField; i++)
                                                __packer.skip();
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
