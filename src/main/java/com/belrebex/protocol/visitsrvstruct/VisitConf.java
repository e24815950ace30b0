/*
 * Bundles visit settings: three booleans plus lists of receptionists, addresses and purposes,
 * whose elements are Packable types of their own. packData writes the booleans and then each list
 * as a count followed by each element's own packData output. size adds up the same parts.
 * unpackData reads them back in that order and hands each element to a new VisitUserIdName,
 * VisitAddress or VisitPurpose. A list field may be null: packing writes a single zero byte for
 * it, and unpacking leaves the field untouched when the count it reads is zero.
 */
package com.belrebex.protocol.visitsrvstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;

public class VisitConf implements Packable {

    /**
     * Six names in wire order, matching the field count that packData writes.
     */
    public static ArrayList<String> names() {
        ArrayList<String> _fields_ = new ArrayList<String>(6);
        _fields_.add("needApprove");
        _fields_.add("needIdentifyCard");
        _fields_.add("isReceptionist");
        _fields_.add("receptionistList");
        _fields_.add("addressList");
        _fields_.add("purposeList");
        return _fields_;
    }

    protected boolean needApprove_;

    public boolean getNeedApprove() {
        return needApprove_;
    }

    public void setNeedApprove(boolean needApprove_) {
        this.needApprove_ = needApprove_;
    }

    protected boolean needIdentifyCard_;

    public boolean getNeedIdentifyCard() {
        return needIdentifyCard_;
    }

    public void setNeedIdentifyCard(boolean needIdentifyCard_) {
        this.needIdentifyCard_ = needIdentifyCard_;
    }

    protected boolean isReceptionist_;

    public boolean getIsReceptionist() {
        return isReceptionist_;
    }

    public void setIsReceptionist(boolean isReceptionist_) {
        this.isReceptionist_ = isReceptionist_;
    }

    /**
     * Null until set, or until unpackData reads a positive count. The getter returns the field
     * itself, so callers share the list with this object.
     */
    protected ArrayList<VisitUserIdName> receptionistList_;

    public ArrayList<VisitUserIdName> getReceptionistList() {
        return receptionistList_;
    }

    public void setReceptionistList(ArrayList<VisitUserIdName> receptionistList_) {
        this.receptionistList_ = receptionistList_;
    }

    protected ArrayList<VisitAddress> addressList_;

    public ArrayList<VisitAddress> getAddressList() {
        return addressList_;
    }

    public void setAddressList(ArrayList<VisitAddress> addressList_) {
        this.addressList_ = addressList_;
    }

    protected ArrayList<VisitPurpose> purposeList_;

    public ArrayList<VisitPurpose> getPurposeList() {
        return purposeList_;
    }

    public void setPurposeList(ArrayList<VisitPurpose> purposeList_) {
        this.purposeList_ = purposeList_;
    }

    @Override
    public int size() {
        // Starts from a fixed 6. Each list then adds a constant when it is null, or the int size
        // of its count plus the sum of every element's size() when it is not.
        int _totalsize_ = 6;
        if (receptionistList_ == null) {
            _totalsize_ += 8;
        } else {
            _totalsize_ += 7;
            _totalsize_ += MessagePacker.intSize(receptionistList_.size());
            // For example, two receptionists sized 10 and 12 make this branch add 7, plus
            // intSize(2), plus 22.
            for (int _i0_ = 0; _i0_ < receptionistList_.size(); ++_i0_) {
                _totalsize_ += receptionistList_.get(_i0_).size();
            }
        }
        if (addressList_ == null) {
            _totalsize_ += 1;
        } else {
            _totalsize_ += MessagePacker.intSize(addressList_.size());
            for (int _i0_ = 0; _i0_ < addressList_.size(); ++_i0_) {
                _totalsize_ += addressList_.get(_i0_).size();
            }
        }
        if (purposeList_ == null) {
            _totalsize_ += 1;
        } else {
            _totalsize_ += MessagePacker.intSize(purposeList_.size());
            for (int _i0_ = 0; _i0_ < purposeList_.size(); ++_i0_) {
                _totalsize_ += purposeList_.get(_i0_).size();
            }
        }
        return _totalsize_;
    }

    @Override
    public void packData(MessagePacker _pk_) {
        // field count, then a type byte before each field
        _pk_.putByte((byte) 6);
        // Type byte 1 comes before each boolean. The order needApprove, needIdentifyCard,
        // isReceptionist must stay the same as in unpackData.
        _pk_.putByte((byte) 1);
        _pk_.putBoolean(needApprove_);
        _pk_.putByte((byte) 1);
        _pk_.putBoolean(needIdentifyCard_);
        _pk_.putByte((byte) 1);
        _pk_.putBoolean(isReceptionist_);
        // Each list is tagged 4 and then 6 before its count.
        _pk_.putByte((byte) 4);
        _pk_.putByte((byte) 6);
        if (receptionistList_ == null) {
            // A null list is written as one zero byte rather than through putInt, and no elements
            // follow it.
            _pk_.putByte((byte) 0x0);
        } else {
            // An empty non-null list still goes through putInt(0), and no elements are written.
            _pk_.putInt(receptionistList_.size());
            for (int _i0_ = 0; _i0_ < receptionistList_.size(); ++_i0_) {
                receptionistList_.get(_i0_).packData(_pk_);
            }
        }
        _pk_.putByte((byte) 4);
        _pk_.putByte((byte) 6);
        if (addressList_ == null) {
            _pk_.putByte((byte) 0x0);
        } else {
            _pk_.putInt(addressList_.size());
            for (int _i0_ = 0; _i0_ < addressList_.size(); ++_i0_) {
                addressList_.get(_i0_).packData(_pk_);
            }
        }
        _pk_.putByte((byte) 4);
        _pk_.putByte((byte) 6);
        if (purposeList_ == null) {
            _pk_.putByte((byte) 0x0);
        } else {
            _pk_.putInt(purposeList_.size());
            for (int _i0_ = 0; _i0_ < purposeList_.size(); ++_i0_) {
                purposeList_.get(_i0_).packData(_pk_);
            }
        }
    }

    @Override
    public void unpackData(MessagePacker _pk_) throws PackException {
        byte _fieldsnum_ = _pk_.getByte();
        // Fewer than 6 fields throws code 3 before any field is assigned.
        if (_fieldsnum_ < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        needApprove_ = _pk_.getBoolean();
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        needIdentifyCard_ = _pk_.getBoolean();
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isReceptionist_ = _pk_.getBoolean();
        // The list tag must match 4; the count read next decides how many VisitUserIdName elements
        // are unpacked.
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int _len0_ = _pk_.getInt();
        // A count above 10485760 or below zero throws code 3 before any allocation; for example,
        // 10485761 fails while 10485760 passes.
        if (_len0_ > 10485760 || _len0_ < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // The list is created only for a positive count. A zero count leaves receptionistList_ as
        // it was (null on a new object), and the loop then runs zero times, so add is never
        // reached on a null list.
        if (_len0_ > 0) {
            receptionistList_ = new ArrayList<VisitUserIdName>(_len0_);
        }
        VisitUserIdName _e0_;
        for (int _i0_ = 0; _i0_ < _len0_; ++_i0_) {
            // Each element is a new object that reads its own fields from the same packer, so the
            // elements must appear back to back with nothing between them.
            _e0_ = new VisitUserIdName();
            _e0_.unpackData(_pk_);
            receptionistList_.add(_e0_);
        }
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // _len0_ is reused for the address count and then for the purpose count, and each goes
        // through the same bounds check.
        _len0_ = _pk_.getInt();
        if (_len0_ > 10485760 || _len0_ < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Same rule as above: a zero address count leaves addressList_ unchanged.
        if (_len0_ > 0) {
            addressList_ = new ArrayList<VisitAddress>(_len0_);
        }
        VisitAddress _e1_;
        for (int _i1_ = 0; _i1_ < _len0_; ++_i1_) {
            _e1_ = new VisitAddress();
            _e1_.unpackData(_pk_);
            addressList_.add(_e1_);
        }
        if (!MessagePacker.matchType(_pk_.getFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        _len0_ = _pk_.getInt();
        if (_len0_ > 10485760 || _len0_ < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero purpose count likewise leaves purposeList_ unchanged.
        if (_len0_ > 0) {
            purposeList_ = new ArrayList<VisitPurpose>(_len0_);
        }
        VisitPurpose _e2_;
        for (int _i2_ = 0; _i2_ < _len0_; ++_i2_) {
            _e2_ = new VisitPurpose();
            _e2_.unpackData(_pk_);
            purposeList_.add(_e2_);
        }
        // skip fields added by newer protocol versions
        for (int _i_ = 6; _i_ < _fieldsnum_; ++_i_) {
            _pk_.skipField();
        }
    }
}
