/*
 * Holds an announcement to be published and converts it to and from the packed wire form. The data
 * is its organisation, text, image, attachment list, recipients and three flags. packData writes a
 * count of 9 and then each value after its type tag. Each list goes out as tag 4, an element type,
 * a count and the elements, and size predicts that length exactly. unpackData reads the same order
 * back, builds new lists for annex_ and userList_, refuses short or mistyped records and skips
 * fields beyond the ninth.
 */
package com.belrebex.protocol.organnou;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * An announcement to publish. With isAllSend true it goes to the whole organisation, otherwise to
 * the user ids in userList.
 */
public class SendAnnouData implements Packable {

    protected long orgId_;
    protected String title_;
    protected String content_;
    protected String imgUrl_;
    /**
     * May be null. packData then writes a single 0 byte where the count would go, and size counts
     * that byte.
     */
    protected ArrayList<AnnouDataAnnex> annex_;
    protected boolean isAllSend_;
    /**
     * Recipient user ids. May be null, which is packed as for annex_: a single 0 byte in place of
     * the count.
     */
    protected ArrayList<Long> userList_;
    protected boolean isSmsRemind_;
    protected boolean isWaterMark_;

    public long getOrgId() {
        return orgId_;
    }

    public void setOrgId(long orgId) {
        this.orgId_ = orgId;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        this.title_ = title;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        this.content_ = content;
    }

    public String getImgUrl() {
        return imgUrl_;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl_ = imgUrl;
    }

    public ArrayList<AnnouDataAnnex> getAnnex() {
        return annex_;
    }

    public void setAnnex(ArrayList<AnnouDataAnnex> annex) {
        this.annex_ = annex;
    }

    public boolean getIsAllSend() {
        return isAllSend_;
    }

    public void setIsAllSend(boolean isAllSend) {
        this.isAllSend_ = isAllSend;
    }

    public ArrayList<Long> getUserList() {
        return userList_;
    }

    public void setUserList(ArrayList<Long> userList) {
        this.userList_ = userList;
    }

    public boolean getIsSmsRemind() {
        return isSmsRemind_;
    }

    public void setIsSmsRemind(boolean isSmsRemind) {
        this.isSmsRemind_ = isSmsRemind;
    }

    public boolean getIsWaterMark() {
        return isWaterMark_;
    }

    public void setIsWaterMark(boolean isWaterMark) {
        this.isWaterMark_ = isWaterMark;
    }

    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 12;
        // The fixed 12 is one count byte, nine tag bytes and one element-type byte for each of the
        // two lists.
        __size += MessagePacker.sizeOfLong(orgId_);
        __size += MessagePacker.sizeOfString(title_);
        __size += MessagePacker.sizeOfString(content_);
        __size += MessagePacker.sizeOfString(imgUrl_);
        // A null list costs only the 0 byte that packData writes. Otherwise it costs the encoded
        // size of its count plus the size of each attachment.
        if (annex_ == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(annex_.size());
            for (AnnouDataAnnex __e1 : annex_) {
                __size += __e1.size();
            }
        }
        // One byte for the value of isAllSend.
        __size += 1;
        if (userList_ == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(userList_.size());
            for (Long __e2 : userList_) {
                __size += MessagePacker.sizeOfLong(__e2);
            }
        }
        // The two remaining booleans, isSmsRemind and isWaterMark, take one byte each.
        __size += 1;
        __size += 1;
        // Example: with both lists null, the total is 12 + 1 + 1 + 1 + 1 + 1 = 17, plus the long
        // orgId and the three strings.
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        __packer.putByte((byte) 9);
        __packer.putByte((byte) 2);
        __packer.putLong(orgId_);
        __packer.putByte((byte) 3);
        __packer.putString(title_);
        __packer.putByte((byte) 3);
        __packer.putString(content_);
        __packer.putByte((byte) 3);
        __packer.putString(imgUrl_);
        // A list is tag 4 followed by its element type, 6 for the AnnouDataAnnex struct. Each
        // element then packs itself, starting with its own field count.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 6);
        if (annex_ == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(annex_.size());
            for (AnnouDataAnnex __e1 : annex_) {
                __e1.packData(__packer);
            }
        }
        __packer.putByte((byte) 1);
        __packer.putBoolean(isAllSend_);
        // The user list uses element type 2, and each id is written as a long.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 2);
        if (userList_ == null) {
            __packer.putByte((byte) 0);
        } else {
            __packer.putInt(userList_.size());
            for (Long __e2 : userList_) {
                __packer.putLong(__e2);
            }
        }
        __packer.putByte((byte) 1);
        __packer.putBoolean(isSmsRemind_);
        __packer.putByte((byte) 1);
        __packer.putBoolean(isWaterMark_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        // Nine is the smallest number of fields this class reads, so fewer fails before anything
        // is assigned.
        if (__count < 9) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgId_ = __packer.getLong();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        imgUrl_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The attachment count must lie within 0 to 10485760 before it is used as the initial
        // capacity of the new list.
        int __n1 = __packer.getInt();
        if (__n1 > 10485760 || __n1 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A new list takes the place of annex_ rather than adding to it. Unpacking twice into one
        // object therefore keeps only the second record's attachments.
        ArrayList<AnnouDataAnnex> __l2 = new ArrayList<AnnouDataAnnex>(__n1);
        for (int __i3 = 0; __i3 < __n1; __i3++) {
            AnnouDataAnnex __s4 = new AnnouDataAnnex();
            // Each attachment reads its own count and fields. A failure inside one aborts the
            // whole record.
            __s4.unpackData(__packer);
            __l2.add(__s4);
        }
        // annex_ is assigned only after every attachment has been read, so a failure part-way
        // through the list leaves the previous list in place.
        annex_ = __l2;
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isAllSend_ = __packer.getBoolean();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int __n5 = __packer.getInt();
        if (__n5 > 10485760 || __n5 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        ArrayList<Long> __l6 = new ArrayList<Long>(__n5);
        for (int __i7 = 0; __i7 < __n5; __i7++) {
            // Each id is read as a long and boxed into the list.
            Long __v8 = __packer.getLong();
            __l6.add(__v8);
        }
        // As with annex_, the field changes only once the whole list has been read.
        userList_ = __l6;
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isSmsRemind_ = __packer.getBoolean();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isWaterMark_ = __packer.getBoolean();
        // Extra fields after the ninth are skipped, so the reader stays aligned for whatever comes
        // next.
        for (int __i = 9; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
