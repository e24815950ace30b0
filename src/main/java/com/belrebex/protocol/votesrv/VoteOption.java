/*
 * Carries one option of four fields, an int id, two strings and a list of VoteUser structs, and
 * packs it with MessagePacker in the order names() gives. size counts the bytes packData writes,
 * and unpackData reads them back in the same order, checking each field's type tag and skipping
 * any fields past the fourth.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class VoteOption implements Packable {
    protected int optionId_;

    protected String name_;

    protected String imgUrl_;

    protected ArrayList<VoteUser> voters_;

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList(4);
        list.add("optionId");
        list.add("name");
        list.add("imgUrl");
        list.add("voters");
        return list;
    }

    /**
     * Only imgUrl_ gets a default; name_ and voters_ start null, and a null voters_ is packed as a
     * zero count.
     */
    public VoteOption() {
        this.imgUrl_ = "";
    }

    public int getOptionId() {
        return this.optionId_;
    }

    public void setOptionId(int optionId) {
        this.optionId_ = optionId;
    }

    public String getName() {
        return this.name_;
    }

    public void setName(String name) {
        this.name_ = name;
    }

    public String getImgUrl() {
        return this.imgUrl_;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl_ = imgUrl;
    }

    public ArrayList<VoteUser> getVoters() {
        return this.voters_;
    }

    public void setVoters(ArrayList<VoteUser> voters) {
        this.voters_ = voters;
    }

    @Override
    public int size() {
        // The 6 is 1 field-count byte, 4 field type tags and 1 element-type byte for the voters
        // list; a null list adds one byte for the zero packData writes.
        int total = 6 + MessagePacker.sizeOfInt(this.optionId_) + MessagePacker.sizeOfString(this.name_) + MessagePacker.sizeOfString(this.imgUrl_);
        int withList;
        if (this.voters_ == null) {
            ++total;
        } else {
            withList = total + MessagePacker.sizeOfInt(this.voters_.size());

            for(int index = 0; index < this.voters_.size(); ++index) {
                withList += this.voters_.get(index).size();
            }

            total = withList;
        }

        return total;
    }

    @Override
    public void packData(MessagePacker packer) {
        int index = 0;
        // Field count of 4, then each field as a type tag and value: tag 2 for the int, 3 for each
        // string.
        packer.packByte((byte)4);
        packer.packByte((byte)2);
        packer.packInt(this.optionId_);
        packer.packByte((byte)3);
        packer.packString(this.name_);
        packer.packByte((byte)3);
        packer.packString(this.imgUrl_);
        // List tag 4 with element type 6, since each voter is a nested VoteUser that writes its
        // own fields.
        packer.packByte((byte)4);
        packer.packByte((byte)6);
        if (this.voters_ == null) {
            packer.packByte((byte)0);
        } else {
            packer.packInt(this.voters_.size());

            while(index < this.voters_.size()) {
                this.voters_.get(index).packData(packer);
                ++index;
            }
        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fieldCount = packer.unpackByte();
        // A message with fewer than four fields lacks a field this class reads, so it fails with
        // code 3.
        if (fieldCount < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)2)) {
                // Each header is type-checked before its value is read; on failure, fields already
                // read keep their new values.
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.optionId_ = packer.unpackInt();
            if (!MessagePacker.matchType(packer.unpackField().type, (byte)3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            } else {
                this.name_ = packer.unpackString();
                if (!MessagePacker.matchType(packer.unpackField().type, (byte)3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    this.imgUrl_ = packer.unpackString();
                    if (!MessagePacker.matchType(packer.unpackField().type, (byte)4)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        int count = packer.unpackInt();
                        // Counts outside 0..10485760 fail with code 3; a zero count leaves voters_
                        // unchanged, null on a fresh object, and only a positive count replaces it
                        // with a new list.
                        if (count <= 10485760 && count >= 0) {
                            if (count > 0) {
                                this.voters_ = new ArrayList(count);
                            }

                            for(int index = 0; index < count; ++index) {
                                VoteUser user = new VoteUser();
                                user.unpackData(packer);
                                this.voters_.add(user);
                            }

                            // With fieldCount 6, for example, the loop below skips two trailing
                            // fields.
                            byte knownFields = 4;

                            // skip fields added by newer protocol versions
                            for(int index = knownFields; index < fieldCount; ++index) {
                                packer.skipField();
                            }

                        } else {
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        }
                    }
                }
            }
        }
    }
}
