/*
 * Holds one entry made of a nested content object, two int counters, a boolean and lists of
 * thumbups and comments, and converts it to and from a MessagePacker stream. size() adds up what
 * packData writes, in the same order, so the two must change together. unpackData reads that order
 * back and checks each field's type tag before reading the field. The first byte is a field count:
 * packData always writes 6, and unpackData accepts any count of at least 6 and skips the extra
 * fields.
 */
package com.belrebex.protocol.workcirclestruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class WorkCircleInfo implements Packable {
    protected WorkCircleContent content_;
    protected int thumbupNum_;
    protected int commentNum_;
    protected boolean selfThumbup_;
    protected ArrayList<WorkCircleThumbup> thumbups_;
    protected ArrayList<WorkCircleComment> comments_;

    /**
     * Returns the field names in the order packData writes them; a new list is built on each call.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList(6);
        names.add("content");
        names.add("thumbupNum");
        names.add("commentNum");
        names.add("selfThumbup");
        names.add("thumbups");
        names.add("comments");
        return names;
    }

    /**
     * Only content_ gets an object; thumbups_ and comments_ start null and pack as a single zero
     * byte until they are set.
     */
    public WorkCircleInfo() {
        this.content_ = new WorkCircleContent();
    }

    public WorkCircleContent getContent() {
        return this.content_;
    }

    public void setContent(WorkCircleContent content_) {
        this.content_ = content_;
    }

    public int getThumbupNum() {
        return this.thumbupNum_;
    }

    public void setThumbupNum(int thumbupNum_) {
        this.thumbupNum_ = thumbupNum_;
    }

    public int getCommentNum() {
        return this.commentNum_;
    }

    public void setCommentNum(int commentNum_) {
        this.commentNum_ = commentNum_;
    }

    public boolean getSelfThumbup() {
        return this.selfThumbup_;
    }

    public void setSelfThumbup(boolean selfThumbup_) {
        this.selfThumbup_ = selfThumbup_;
    }

    public ArrayList<WorkCircleThumbup> getThumbups() {
        return this.thumbups_;
    }

    public void setThumbups(ArrayList<WorkCircleThumbup> thumbups_) {
        this.thumbups_ = thumbups_;
    }

    public ArrayList<WorkCircleComment> getComments() {
        return this.comments_;
    }

    public void setComments(ArrayList<WorkCircleComment> comments_) {
        this.comments_ = comments_;
    }

    @Override
    public int size() {
        // Starts with one byte for the field count that packData writes first.
        int _size_ = 0;
        ++_size_;
        // Each field costs one tag byte plus its value; the nested content adds whatever its own
        // size() reports.
        ++_size_;
        _size_ += this.content_.size();
        ++_size_;
        _size_ += MessagePacker.sizeInt(this.thumbupNum_);
        ++_size_;
        _size_ += MessagePacker.sizeInt(this.commentNum_);
        // Tag byte, plus the boolean counted as one byte to match putBoolean.
        ++_size_;
        ++_size_;
        // A list field has two tag bytes, matching the two putByte calls packData makes before
        // each list.
        ++_size_;
        ++_size_;
        // A null list counts as the single zero byte packData writes in its place; otherwise it is
        // the count's sizeInt plus every element's own size, e.g. two thumbups give sizeInt(2)
        // plus both elements' sizes.
        if (this.thumbups_ == null) {
            ++_size_;
        } else {
            _size_ += MessagePacker.sizeInt(this.thumbups_.size());

            for(int i = 0; i < this.thumbups_.size(); ++i) {
                _size_ += this.thumbups_.get(i).size();
            }
        }

        // Same two-byte header and null rule for the comments list.
        ++_size_;
        ++_size_;
        if (this.comments_ == null) {
            ++_size_;
        } else {
            _size_ += MessagePacker.sizeInt(this.comments_.size());

            for(int i = 0; i < this.comments_.size(); ++i) {
                _size_ += this.comments_.get(i).size();
            }
        }

        return _size_;
    }

    @Override
    public void packData(MessagePacker _packer_) {
        // The field count is fixed at 6 because every field is always written; unpackData rejects
        // fewer.
        _packer_.putByte((byte)6);
        _packer_.putByte((byte)6);
        // content_ has no null branch, so it must be set before packing.
        this.content_.packData(_packer_);
        _packer_.putByte((byte)2);
        _packer_.putInt(this.thumbupNum_);
        _packer_.putByte((byte)2);
        _packer_.putInt(this.commentNum_);
        _packer_.putByte((byte)1);
        _packer_.putBoolean(this.selfThumbup_);
        // Two tag bytes come before each list, and size() counts both.
        _packer_.putByte((byte)4);
        _packer_.putByte((byte)6);
        // A null list is written as a lone zero byte; a non-null list writes its count with putInt
        // and then each element, so an empty list writes a count of 0 and nothing after it.
        if (this.thumbups_ == null) {
            _packer_.putByte((byte)0);
        } else {
            _packer_.putInt(this.thumbups_.size());

            for(int i = 0; i < this.thumbups_.size(); ++i) {
                this.thumbups_.get(i).packData(_packer_);
            }
        }

        _packer_.putByte((byte)4);
        _packer_.putByte((byte)6);
        if (this.comments_ == null) {
            _packer_.putByte((byte)0);
        } else {
            _packer_.putInt(this.comments_.size());

            for(int i = 0; i < this.comments_.size(); ++i) {
                this.comments_.get(i).packData(_packer_);
            }
        }

    }

    @Override
    public void unpackData(MessagePacker _packer_) throws PackException {
        // The first byte is the sender's field count; it must be at least 6 because every field
        // here is required.
        int _length_ = _packer_.getByte();
        if (_length_ < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else {
            // Each field is read only after its type tag matches; a mismatch throws
            // PACK_TYPEMATCH_ERROR, and fields already read stay assigned.
            if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)6)) {
                // Rebuilt if setContent(null) left it empty, so the nested unpack has an object to
                // fill.
                if (this.content_ == null) {
                    this.content_ = new WorkCircleContent();
                }

                this.content_.unpackData(_packer_);
                if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)2)) {
                    this.thumbupNum_ = _packer_.getInt();
                    if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)2)) {
                        this.commentNum_ = _packer_.getInt();
                        if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)1)) {
                            this.selfThumbup_ = _packer_.getBoolean();
                            if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)4)) {
                                // The count must lie in 0..10485760; any other value throws
                                // PACK_LENGTH_ERROR before any element is read.
                                int thumbupCount = _packer_.getInt();
                                if (thumbupCount <= 10485760 && thumbupCount >= 0) {
                                    // A zero count allocates nothing and leaves thumbups_ as it
                                    // was, which is null on a newly built object.
                                    if (thumbupCount > 0) {
                                        this.thumbups_ = new ArrayList(thumbupCount);
                                    }

                                    // Each element reads its own field count and fields from the
                                    // same stream.
                                    for(int i = 0; i < thumbupCount; ++i) {
                                        WorkCircleThumbup thumbup = new WorkCircleThumbup();
                                        thumbup.unpackData(_packer_);
                                        this.thumbups_.add(thumbup);
                                    }

                                    if (MessagePacker.matchType(_packer_.getFieldType().baseType, (byte)4)) {
                                        // The same bounds and zero-count rule apply as for the
                                        // thumbups list.
                                        int commentCount = _packer_.getInt();
                                        if (commentCount <= 10485760 && commentCount >= 0) {
                                            if (commentCount > 0) {
                                                this.comments_ = new ArrayList(commentCount);
                                            }

                                            for(int i = 0; i < commentCount; ++i) {
                                                WorkCircleComment comment = new WorkCircleComment();
                                                comment.unpackData(_packer_);
                                                this.comments_.add(comment);
                                            }

                                            // skip fields unknown to this version
                                            for(int i = 6; i < _length_; ++i) {
                                                // For example, a count of 8 runs this twice, leaving
                                                // the stream at the end of this struct for whatever
                                                // the caller reads next.
                                                _packer_.skipField();
                                            }

                                        } else {
                                            throw new PackException(3, "PACK_LENGTH_ERROR");
                                        }
                                    } else {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    }
                                } else {
                                    throw new PackException(3, "PACK_LENGTH_ERROR");
                                }
                            } else {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                        } else {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                    } else {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                } else {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
    }
}
