/*
 * Holds ten vote parameters, two strings, two ints, two longs and four booleans, and packs them
 * with MessagePacker. Trailing booleans that still hold the constructor's values are left off.
 * size and packData work out the same field count, 6 to 10, from the booleans, then count or emit
 * only that many fields. unpackData accepts any count of at least 6, reads the booleans that are
 * present and skips fields beyond the tenth. The count logic in size and packData has to stay
 * identical, or the computed size will not match the bytes written.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteParam implements Packable {
    /**
     * Has no default and starts null, unlike content_.
     */
    protected String subject_;

    protected String content_;

    protected int priority_;

    protected int optCanBeSelected_;

    protected long endTime_;

    protected long createTime_;

    protected boolean isAnonymous_;

    protected boolean isResultShown_;

    protected boolean isRsltShownAtd_;

    protected boolean isCreatorIncluded_;

    /**
     * Names in wire order; the last four are the booleans that may be dropped from the end.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(10);
        list.add("subject");
        list.add("content");
        list.add("priority");
        list.add("optCanBeSelected");
        list.add("endTime");
        list.add("createTime");
        list.add("isAnonymous");
        list.add("isResultShown");
        list.add("isRsltShownAtd");
        list.add("isCreatorIncluded");
        return list;
    }

    /**
     * The four boolean values set here are the ones size and packData treat as defaults when
     * trimming trailing fields; changing one here without changing that logic would let a
     * non-default value be dropped from the wire and read back as the default.
     */
    public VoteParam() {
        this.content_ = "";
        this.priority_ = 0;
        this.optCanBeSelected_ = 1;
        this.isAnonymous_ = false;
        this.isResultShown_ = true;
        this.isRsltShownAtd_ = false;
        this.isCreatorIncluded_ = true;
    }

    public String getSubject() {
        return this.subject_;
    }

    public void setSubject(String subject) {
        this.subject_ = subject;
    }

    public String getContent() {
        return this.content_;
    }

    public void setContent(String content) {
        this.content_ = content;
    }

    public int getPriority() {
        return this.priority_;
    }

    public void setPriority(int priority) {
        this.priority_ = priority;
    }

    public int getOptCanBeSelected() {
        return this.optCanBeSelected_;
    }

    public void setOptCanBeSelected(int optCanBeSelected) {
        this.optCanBeSelected_ = optCanBeSelected;
    }

    public long getEndTime() {
        return this.endTime_;
    }

    public void setEndTime(long endTime) {
        this.endTime_ = endTime;
    }

    public long getCreateTime() {
        return this.createTime_;
    }

    public void setCreateTime(long createTime) {
        this.createTime_ = createTime;
    }

    public boolean getIsAnonymous() {
        return this.isAnonymous_;
    }

    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous_ = isAnonymous;
    }

    public boolean getIsResultShown() {
        return this.isResultShown_;
    }

    public void setIsResultShown(boolean isResultShown) {
        this.isResultShown_ = isResultShown;
    }

    public boolean getIsRsltShownAtd() {
        return this.isRsltShownAtd_;
    }

    public void setIsRsltShownAtd(boolean isRsltShownAtd) {
        this.isRsltShownAtd_ = isRsltShownAtd;
    }

    public boolean getIsCreatorIncluded() {
        return this.isCreatorIncluded_;
    }

    public void setIsCreatorIncluded(boolean isCreatorIncluded) {
        this.isCreatorIncluded_ = isCreatorIncluded;
    }

    @Override
    public int size() {
        // trailing optional fields that still hold their defaults are omitted
        byte fieldCount = 10;
        // Trimming runs from the last boolean backwards and stops at the first non-default one:
        // isCreatorIncluded false keeps all 10; otherwise the count is 9, and each further default
        // (isRsltShownAtd false, isResultShown true, isAnonymous false) removes one more. For
        // example, all defaults give 6, while only isResultShown false gives 8, so isAnonymous is
        // still sent even though it holds its default.
        if (this.isCreatorIncluded_) {
            byte count = 9;
            if (!this.isRsltShownAtd_) {
                --count;
                if (this.isResultShown_) {
                    --count;
                    if (!this.isAnonymous_) {
                        --count;
                    }
                }
            }

            fieldCount = count;
        }

        // 7 is the field-count byte plus the tags of the six fields that are always sent; each
        // boolean present adds 2 more, its tag and its value.
        int total = 7 + MessagePacker.sizeOfString(this.subject_) + MessagePacker.sizeOfString(this.content_) + MessagePacker.sizeOfInt(this.priority_) + MessagePacker.sizeOfInt(this.optCanBeSelected_) + MessagePacker.sizeOfLong(this.endTime_) + MessagePacker.sizeOfLong(this.createTime_);
        // Counting on from 6, fieldCount 7 returns the base plus 2, fieldCount 8 the base plus 4,
        // and fieldCount 10 the base plus 8.
        if (fieldCount == 6) {
            return total;
        } else {
            total += 2;
            if (fieldCount == 7) {
                return total;
            } else {
                total += 2;
                if (fieldCount == 8) {
                    return total;
                } else {
                    total += 2;
                    if (fieldCount == 9) {
                        return total;
                    } else {
                        total += 2;
                        return total;
                    }
                }
            }
        }
    }

    @Override
    public void packData(MessagePacker packer) {
        // trailing optional fields that still hold their defaults are omitted
        byte fieldCount = 10;
        // Must compute the same fieldCount as size, or the length size reports will differ from
        // the bytes written.
        if (this.isCreatorIncluded_) {
            byte count = 9;
            if (!this.isRsltShownAtd_) {
                --count;
                if (this.isResultShown_) {
                    --count;
                    if (!this.isAnonymous_) {
                        --count;
                    }
                }
            }

            fieldCount = count;
        }

        // The trimmed count is written, so the reader knows how many booleans follow.
        packer.packByte(fieldCount);
        packer.packByte((byte)3);
        packer.packString(this.subject_);
        packer.packByte((byte)3);
        packer.packString(this.content_);
        packer.packByte((byte)2);
        packer.packInt(this.priority_);
        packer.packByte((byte)2);
        packer.packInt(this.optCanBeSelected_);
        packer.packByte((byte)2);
        packer.packLong(this.endTime_);
        packer.packByte((byte)2);
        packer.packLong(this.createTime_);
        // Each nested check writes one more boolean, tag 1 and value, in declaration order until
        // fieldCount fields are out; fieldCount 6 writes none.
        if (fieldCount != 6) {
            packer.packByte((byte)1);
            packer.packBoolean(this.isAnonymous_);
            if (fieldCount != 7) {
                packer.packByte((byte)1);
                packer.packBoolean(this.isResultShown_);
                if (fieldCount != 8) {
                    packer.packByte((byte)1);
                    packer.packBoolean(this.isRsltShownAtd_);
                    if (fieldCount != 9) {
                        packer.packByte((byte)1);
                        packer.packBoolean(this.isCreatorIncluded_);
                    }
                }
            }
        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.unpackByte();
        // The sender's count may be below 10 because of trimming, but six, the fields always
        // written, is the least accepted; fewer fails with code 3.
        if (fieldCount < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Each header is type-checked, tag 3 for strings, 2 for numbers and 1 for booleans; a
            // mismatch throws code 5 with earlier fields already overwritten.
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.subject_ = packer.unpackString();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.content_ = packer.unpackString();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.priority_ = packer.unpackInt();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.optCanBeSelected_ = packer.unpackInt();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.endTime_ = packer.unpackLong();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.createTime_ = packer.unpackLong();
            byte knownFields;
            int index;
            // Booleans are read only as far as fieldCount reaches; those not present keep the
            // values the object already holds, which on a fresh VoteParam are the constructor
            // defaults the sender trimmed against.
            if (fieldCount >= 7) {
                if (!MessagePacker.matchType(packer.unpackField().type, (byte)1)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }

                this.isAnonymous_ = packer.unpackBoolean();
                if (fieldCount >= 8) {
                    if (!MessagePacker.matchType(packer.unpackField().type, (byte)1)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }

                    this.isResultShown_ = packer.unpackBoolean();
                    if (fieldCount >= 9) {
                        if (!MessagePacker.matchType(packer.unpackField().type, (byte)1)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }

                        this.isRsltShownAtd_ = packer.unpackBoolean();
                        if (fieldCount >= 10) {
                            if (!MessagePacker.matchType(packer.unpackField().type, (byte)1)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }

                            this.isCreatorIncluded_ = packer.unpackBoolean();
                        }
                    }
                }
            }

            // Counts of 6 to 10 make the loop below do nothing; a count of 12 skips two fields.
            knownFields = 10;

            // skip fields added by newer protocol versions
            for(index = knownFields; index < fieldCount; ++index) {
                packer.skipField();
            }

        }
    }
}
