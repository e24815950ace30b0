/*
 * Carries eight vote fields: an id, a VoteParam, a list of SimpVoteOption, a creator VoteUser and
 * four numbers. It converts them to and from MessagePacker's tagged layout. packData writes a
 * field-count byte and then each field as a type tag plus value in names() order, and size adds up
 * those same bytes. unpackData reads them back, checking each tag and skipping any fields past the
 * eighth. Nested structs do their own packing through the same packer, so the three methods and
 * names() must change together.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteOutline implements Packable {
    protected long voteId_;

    /**
     * Starts as an empty object, like creator_, since size and packData use it without a null
     * check; unpackData refills the existing instance.
     */
    protected VoteParam voteParam_ = new VoteParam();

    /**
     * Null until set or until a positive count is unpacked; null packs as one zero byte.
     */
    protected ArrayList<SimpVoteOption> options_;

    protected VoteUser creator_ = new VoteUser();

    protected int voteStatus_;

    protected int userStatus_;

    protected long voterCounts_;

    protected int optType_;

    /**
     * Names in wire order; the position of each name matches the order packData writes the fields.
     */
    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(8);
        list.add("voteId");
        list.add("voteParam");
        list.add("options");
        list.add("creator");
        list.add("voteStatus");
        list.add("userStatus");
        list.add("voterCounts");
        list.add("optType");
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

    @Override
    public int size() {
        // 10 is the fixed overhead: 1 field-count byte, 8 field type tags and 1 element-type byte
        // for the options list.
        int total = 10 + MessagePacker.sizeOfLong(this.voteId_) + this.voteParam_.size();
        int withList;
        // A null list costs one byte, the zero packData writes; otherwise it costs the encoded
        // count plus each SimpVoteOption's own size.
        if (this.options_ == null) {
            total += 1;
        } else {
            withList = total + MessagePacker.sizeOfInt(this.options_.size());

            for(int index = 0; index < this.options_.size(); ++index) {
                withList += this.options_.get(index).size();
            }

            total = withList;
        }

        // Then the creator struct and the four scalar values, whose tags are already in the 10.
        total = total + this.creator_.size() + MessagePacker.sizeOfInt(this.voteStatus_) + MessagePacker.sizeOfInt(this.userStatus_) + MessagePacker.sizeOfLong(this.voterCounts_);
        return total + MessagePacker.sizeOfInt(this.optType_);
    }

    @Override
    public void packData(MessagePacker packer) {
        int index = 0;
        // Field count of 8 goes first so a reader can check it has every field and skip any
        // extras.
        packer.packByte((byte)8);
        packer.packByte((byte)2);
        packer.packLong(this.voteId_);
        packer.packByte((byte)6);
        this.voteParam_.packData(packer);
        // List tag 4 followed by element type 6, because each option is a nested struct.
        packer.packByte((byte)4);
        packer.packByte((byte)6);
        // A null list becomes a lone zero byte rather than a packInt count, the one byte size adds
        // for it.
        if (this.options_ == null) {
            packer.packByte((byte)0);
        } else {
            packer.packInt(this.options_.size());

            while(index < this.options_.size()) {
                this.options_.get(index).packData(packer);
                ++index;
            }
        }

        // Tag 6 precedes the creator, which writes its own field count and fields.
        packer.packByte((byte)6);
        this.creator_.packData(packer);
        packer.packByte((byte)2);
        packer.packInt(this.voteStatus_);
        packer.packByte((byte)2);
        packer.packInt(this.userStatus_);
        packer.packByte((byte)2);
        packer.packLong(this.voterCounts_);
        packer.packByte((byte)2);
        packer.packInt(this.optType_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.unpackByte();
        // Fewer than eight fields means one this class reads is missing, so it fails with code 3
        // before any field changes.
        if (fieldCount < 8) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Every field header is type-checked before its value; a mismatch throws code 5 and
            // leaves the fields read so far overwritten.
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.voteId_ = packer.unpackLong();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)6)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                // A setter may have nulled it, so a new instance is made before reading.
                if (this.voteParam_ == null) {
                    this.voteParam_ = new VoteParam();
                }

                this.voteParam_.unpackData(packer);
                if (!MessagePacker.matchType(packer.unpackField().type, (byte)4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    int count = packer.unpackInt();
                    // The count must lie in 0..10485760, else code 3; only a positive count
                    // replaces options_ with a new list, so a zero count leaves it as it was.
                    if (count <= 10485760 && count >= 0) {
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
                                        this.voterCounts_ = packer.unpackLong();
                                        if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        } else {
                                            this.optType_ = packer.unpackInt();
                                            // count is reused here as the number of known fields;
                                            // with fieldCount 9 the loop skips exactly one
                                            // trailing field.
                                            count = 8;

                                            // skip fields added by newer protocol versions
                                            for(index = count; index < fieldCount; ++index) {
                                                packer.skipField();
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when the options count is out of range.
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    }
                }
            }
        }
    }
}
