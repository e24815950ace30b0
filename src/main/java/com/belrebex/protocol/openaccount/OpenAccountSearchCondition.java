/*
 * Holds a search request (an app type, a keyword and a start/limit page window) and converts it to
 * and from the packer's tagged stream. packData writes a count of 4 and then a tag and a value for
 * each field. unpackData reads them back in the same order with tag checks and skips any extras.
 * size predicts the written length.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

/**
 * What searchAccount looks for: accounts of one app type whose name matches keyword, one page from
 * start.
 */
public class OpenAccountSearchCondition implements Packable {

    /**
     * The ints start at zero and keyword_ starts null until set or unpacked.
     */
    protected int appType_;
    protected String keyword_;
    protected int start_;
    protected int limit_;

    public int getAppType() {
        return appType_;
    }

    public void setAppType(int appType) {
        this.appType_ = appType;
    }

    public String getKeyword() {
        return keyword_;
    }

    public void setKeyword(String keyword) {
        this.keyword_ = keyword;
    }

    public int getStart() {
        return start_;
    }

    public void setStart(int start) {
        this.start_ = start;
    }

    public int getLimit() {
        return limit_;
    }

    public void setLimit(int limit) {
        this.limit_ = limit;
    }

    /**
     * Worked example: 1 count byte + 4 tag bytes = 5, plus the sizes of the three ints and the
     * keyword.
     */
    @Override
    public int size() {
        // the field count and the type tags, then the values
        int __size = 5;
        __size += MessagePacker.sizeOfInt(appType_);
        __size += MessagePacker.sizeOfString(keyword_);
        __size += MessagePacker.sizeOfInt(start_);
        __size += MessagePacker.sizeOfInt(limit_);
        return __size;
    }

    @Override
    public void packData(MessagePacker __packer) {
        // This is the field count; unpackData needs at least 4.
        __packer.putByte((byte) 4);
        __packer.putByte((byte) 2);
        __packer.putInt(appType_);
        __packer.putByte((byte) 3);
        __packer.putString(keyword_);
        // start_ and limit_ are written as given, with no range check, so negative values pass
        // through unchanged.
        __packer.putByte((byte) 2);
        __packer.putInt(start_);
        __packer.putByte((byte) 2);
        __packer.putInt(limit_);
    }

    @Override
    public void unpackData(MessagePacker __packer) throws PackException {
        // A shorter record is rejected; fields after the known ones are skipped.
        int __count = __packer.getByte();
        // Example: a count of 6 reads four fields and skips two; a count of 3 throws code 3. The
        // three ints share a tag, so the tag checks only guard keyword_'s position.
        if (__count < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appType_ = __packer.getInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        keyword_ = __packer.getString();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        start_ = __packer.getInt();
        if (!MessagePacker.matchType(__packer.unpackFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        limit_ = __packer.getInt();
        for (int __i = 4; __i < __count; __i++) {
            __packer.skipField();
        }
    }
}
