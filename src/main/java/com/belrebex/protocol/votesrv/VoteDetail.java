/*
 * Carries a vote record of ten fields in a fixed order, the one names() lists, and converts it to
 * and from MessagePacker's tagged layout. That layout is a leading field-count byte, then for each
 * field a one-byte type tag and its value. Nested VoteParam, SimpVoteOption and VoteUser values
 * pack and unpack themselves through the same packer, so a whole tree of objects goes through one
 * stream. size counts the same bytes packData writes, and unpackData reads them back in that
 * order. Adding or moving a field therefore means changing all three methods and names() together.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteDetail implements Packable {
    protected long voteId_;

    /**
     * Starts as an empty object, as creator_ does, because size and packData call it without a
     * null check; unpackData fills the existing instance rather than replacing it.
     */
    protected VoteParam voteParam_ = new VoteParam();

    /**
     * Starts null; a null list is packed as a single zero byte, the same count a reader sees for
     * an empty list.
     */
    protected ArrayList<SimpVoteOption> options_;

    protected VoteUser creator_ = new VoteUser();

    protected int voteStatus_;

    protected int userStatus_;

    protected long attenderCounts_;

    protected long voterCounts_;

    protected int optType_;

    /**
     * Packed as a list of ints under element tag 2; a null list is packed like options_, as one
     * zero byte.
     */
    protected ArrayList<Integer> myOptions_;

    /**
     * Names in the order packData writes the fields; keep it in step with that order when fields
     * change.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(10);
        list.add("voteId");
        list.add("voteParam");
        list.add("options");
        list.add("creator");
        list.add("voteStatus");
        list.add("userStatus");
        list.add("attenderCounts");
        list.add("voterCounts");
        list.add("optType");
        list.add("myOptions");
        return list;
    }

    public long getVoteId() {
        return this.voteId_;
    }

    public void setVoteId(long voteId) {
        this.voteId_ = voteId;
    }

    public VoteParam getVoteParam() {
        return this.voteParam_;
    }

    public void setVoteParam(VoteParam voteParam) {
        this.voteParam_ = voteParam;
    }

    public ArrayList<SimpVoteOption> getOptions() {
        return this.options_;
    }

    public void setOptions(ArrayList<SimpVoteOption> options) {
        this.options_ = options;
    }

    public VoteUser getCreator() {
        return this.creator_;
    }

    public void setCreator(VoteUser creator) {
        this.creator_ = creator;
    }

    public int getVoteStatus() {
        return this.voteStatus_;
    }

    public void setVoteStatus(int voteStatus) {
        this.voteStatus_ = voteStatus;
    }

    public int getUserStatus() {
        return this.userStatus_;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus_ = userStatus;
    }

    public long getAttenderCounts() {
        return this.attenderCounts_;
    }

    public void setAttenderCounts(long attenderCounts) {
        this.attenderCounts_ = attenderCounts;
    }

    public long getVoterCounts() {
        return this.voterCounts_;
    }

    public void setVoterCounts(long voterCounts) {
        this.voterCounts_ = voterCounts;
    }

    public int getOptType() {
        return this.optType_;
    }

    public void setOptType(int optType) {
        this.optType_ = optType;
    }

    public ArrayList<Integer> getMyOptions() {
        return this.myOptions_;
    }

    public void setMyOptions(ArrayList<Integer> myOptions) {
        this.myOptions_ = myOptions;
    }

    @Override
    public int size() {
        // The constant 13 is the fixed overhead: 1 field-count byte, 10 field type tags and 2 list
        // element-type bytes, one for each list.
        int total = 13 + MessagePacker.sizeOfLong(this.voteId_) + this.voteParam_.size();
        int withList;
        // A null list costs exactly one byte, matching the single zero byte packData writes for
        // it; a non-null list costs its encoded count plus each element's own size.
        if (this.options_ == null) {
            total += 1;
        } else {
            withList = total + MessagePacker.sizeOfInt(this.options_.size());

            for(int index = 0; index < this.options_.size(); ++index) {
                withList += this.options_.get(index).size();
            }

            total = withList;
        }

        // Adds the creator struct and the five scalar values; their tags are already counted
        // inside the 13.
        total = total + this.creator_.size() + MessagePacker.sizeOfInt(this.voteStatus_) + MessagePacker.sizeOfInt(this.userStatus_) + MessagePacker.sizeOfLong(this.attenderCounts_) + MessagePacker.sizeOfLong(this.voterCounts_) + MessagePacker.sizeOfInt(this.optType_);
        // Same rule as for options_, with each element sized by sizeOfInt of its own value.
        if (this.myOptions_ == null) {
            ++total;
            return total;
        } else {
            withList = total + MessagePacker.sizeOfInt(this.myOptions_.size());

            for(int index = 0; index < this.myOptions_.size(); ++index) {
                withList += MessagePacker.sizeOfInt(this.myOptions_.get(index).intValue());
            }

            return withList;
        }
    }

    @Override
    public void packData(MessagePacker packer) {
        int index = 0;
        // Field count goes first, so a reader can reject short messages and skip fields it does
        // not know.
        packer.packByte((byte)10);
        packer.packByte((byte)2);
        packer.packLong(this.voteId_);
        packer.packByte((byte)6);
        this.voteParam_.packData(packer);
        // A list is written as tag 4, then the element type (6, struct), then the count and the
        // elements.
        packer.packByte((byte)4);
        packer.packByte((byte)6);
        // A null list goes out as a lone zero byte instead of a packInt count, which size accounts
        // for as one byte.
        if (this.options_ == null) {
            packer.packByte((byte)0);
        } else {
            packer.packInt(this.options_.size());

            for(int optionIndex = 0; optionIndex < this.options_.size(); ++optionIndex) {
                this.options_.get(optionIndex).packData(packer);
            }
        }

        packer.packByte((byte)6);
        this.creator_.packData(packer);
        packer.packByte((byte)2);
        packer.packInt(this.voteStatus_);
        packer.packByte((byte)2);
        packer.packInt(this.userStatus_);
        packer.packByte((byte)2);
        packer.packLong(this.attenderCounts_);
        packer.packByte((byte)2);
        packer.packLong(this.voterCounts_);
        packer.packByte((byte)2);
        packer.packInt(this.optType_);
        // Second list: tag 4 with element type 2, its elements written as plain ints.
        packer.packByte((byte)4);
        packer.packByte((byte)2);
        if (this.myOptions_ == null) {
            packer.packByte((byte)0);
        } else {
            packer.packInt(this.myOptions_.size());

            while(index < this.myOptions_.size()) {
                packer.packInt(this.myOptions_.get(index).intValue());
                ++index;
            }
        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // Fewer than ten fields means a field this class reads is missing, so the read stops with
        // code 3 before any field is touched.
        byte fieldCount = packer.unpackByte();
        if (fieldCount < 10) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Each field's header is read and its type checked before the value; a mismatch stops
            // the read with code 5, and fields assigned before that point keep their new values,
            // so the object may be left partly updated.
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.voteId_ = packer.unpackLong();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                // A setter may have left it null, so a fresh instance is made before reading into
                // it.
                if (this.voteParam_ == null) {
                    this.voteParam_ = new VoteParam();
                }

                this.voteParam_.unpackData(packer);
                if (!MessagePacker.matchType(packer.unpackField().type, (byte)4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    int count = packer.unpackInt();
                    // The count must lie in 0..10485760; a negative or larger count fails with
                    // code 3 before any list is allocated.
                    if (count <= 10485760 && count >= 0) {
                        // A new list replaces options_ only when count is above zero; a zero count
                        // leaves options_ as it was, null on a fresh object, and the loop below
                        // does not run.
                        if (count > 0) {
                            this.options_ = new ArrayList(count);
                        }

                        int index;
                        for(index = 0; index < count; ++index) {
                            SimpVoteOption option = new SimpVoteOption();
                            option.unpackData(packer);
                            this.options_.add(option);
                        }

                        if (!MessagePacker.matchType(packer.unpackField().type, (byte)6)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        } else {
                            if (this.creator_ == null) {
                                this.creator_ = new VoteUser();
                            }

                            this.creator_.unpackData(packer);
                            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            } else {
                                this.voteStatus_ = packer.unpackInt();
                                if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                } else {
                                    this.userStatus_ = packer.unpackInt();
                                    if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    } else {
                                        this.attenderCounts_ = packer.unpackLong();
                                        if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        } else {
                                            this.voterCounts_ = packer.unpackLong();
                                            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                            } else {
                                                this.optType_ = packer.unpackInt();
                                                if (!MessagePacker.matchType(packer.unpackField().type, (byte)4)) {
                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                } else {
                                                    // The same bounds and zero-count rule apply to
                                                    // myOptions_, reusing count and index.
                                                    count = packer.unpackInt();
                                                    if (count <= 10485760 && count >= 0) {
                                                        if (count > 0) {
                                                            this.myOptions_ = new ArrayList(count);
                                                        }

                                                        for(index = 0; index < count; ++index) {
                                                            Integer optionId = new Integer(packer.unpackInt());
                                                            this.myOptions_.add(optionId);
                                                        }

                                                        // Ten is the number of fields read above; a
                                                        // fieldCount of 12, for example, makes the loop skip
                                                        // two trailing fields.
                                                        byte knownFields = 10;

                                                        // skip fields added by newer protocol versions
                                                        for(index = knownFields; index < fieldCount; ++index) {
                                                            packer.skipField();
                                                        }

                                                    } else {
                                                        // Reached when the myOptions_ count is out of range.
                                                        throw new PackException(3, "PACK_LENGTH_ERROR");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when the options_ count is out of range.
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    }
                }
            }
        }
    }
}
