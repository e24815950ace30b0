/*
 * Holds a template's parameters (a list of MoneySet, a list of MoneyCo, a reminder string and
 * three boolean flags) and converts them to and from the packer's binary form. size and packData
 * use the same rule for how many fields to emit. The three leading values are always written, and
 * the trailing booleans are cut off after the last one that differs from its constructor default.
 * unpackData reads whatever count arrives, leaves absent flags as they were, and skips fields
 * beyond the six it knows.
 */
package com.belrebex.protocol.salarynote;

public class TemplateParam implements com.belrebex.component.aace.packer.Packable {

    protected java.util.ArrayList<MoneySet> main_;
    protected java.util.ArrayList<MoneyCo> others_;
    protected String reminder_;
    /**
     * Defaults to true, unlike the other two flags, so the field-count rule treats true as the
     * value that can be left off.
     */
    protected boolean ifHideEmpty_;
    protected boolean ifSendSms_;
    protected boolean ifHideReminder_;

    public TemplateParam() {
        ifHideEmpty_ = true;
        ifSendSms_ = false;
        ifHideReminder_ = false;
    }

    public static java.util.ArrayList<String> names() {
        java.util.ArrayList<String> fieldList = new java.util.ArrayList<String>(6);
        fieldList.add("main");
        fieldList.add("others");
        fieldList.add("reminder");
        fieldList.add("ifHideEmpty");
        fieldList.add("ifSendSms");
        fieldList.add("ifHideReminder");
        return fieldList;
    }

    public java.util.ArrayList<MoneySet> getMain() {
        return this.main_;
    }

    public void setMain(java.util.ArrayList<MoneySet> main_) {
        this.main_ = main_;
    }

    public java.util.ArrayList<MoneyCo> getOthers() {
        return this.others_;
    }

    public void setOthers(java.util.ArrayList<MoneyCo> others_) {
        this.others_ = others_;
    }

    public String getReminder() {
        return this.reminder_;
    }

    public void setReminder(String reminder_) {
        this.reminder_ = reminder_;
    }

    public boolean getIfHideEmpty() {
        return this.ifHideEmpty_;
    }

    public void setIfHideEmpty(boolean ifHideEmpty_) {
        this.ifHideEmpty_ = ifHideEmpty_;
    }

    public boolean getIfSendSms() {
        return this.ifSendSms_;
    }

    public void setIfSendSms(boolean ifSendSms_) {
        this.ifSendSms_ = ifSendSms_;
    }

    public boolean getIfHideReminder() {
        return this.ifHideReminder_;
    }

    public void setIfHideReminder(boolean ifHideReminder_) {
        this.ifHideReminder_ = ifHideReminder_;
    }

    public int size() {
        int _size_ = 0;

        byte _field_cnt_ = 0;

        // With the defaults (hideEmpty true, the others false) the count drops from 5 to 4 to 3,
        // so only the lists and reminder are sent. Setting ifSendSms_ alone gives 5, and setting
        // ifHideReminder_ gives 6 whatever the others hold.
        if (!this.ifHideReminder_) {
            _field_cnt_ = 5;
            if (!this.ifSendSms_) {
                _field_cnt_--;
                if (this.ifHideEmpty_) {
                    _field_cnt_--;
                }
            }
        } else {
            _field_cnt_ = 6;
        }


        // This 2 plus the 4 added in either main_ branch makes 6 fixed bytes: the count byte, two
        // tags per list and the reminder tag.
        _size_ += 2;
        if (main_ == null) {
            // A null list is written as one zero byte, so this is the 4 fixed bytes plus 1.
            _size_ += 5;
        } else {
            _size_ += 4;
            _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeInt(main_.size());
            for (int i = 0; i < main_.size(); i++) {
                _size_ += main_.get(i).size();
            }
        }
        if (others_ == null) {
            // The zero byte for a null others_.
            _size_ += 1;
        } else {
            _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeInt(others_.size());
            for (int i = 0; i < others_.size(); i++) {
                _size_ += others_.get(i).size();
            }
        }
        // With both lists null and default flags this reaches 8 plus sizeString(reminder_), which
        // is also the result, since the count is 3.
        _size_ += com.belrebex.component.aace.packer.MessagePacker.sizeString(reminder_);

        // Each boolean present adds 2 bytes, its tag and its value, so a count of 6 adds 6 over
        // the count-3 size.
        if (_field_cnt_ == 3) {
            return _size_;
        } else {
            _size_ += 2;
        }

        if (_field_cnt_ == 4) {
            return _size_;
        } else {
            _size_ += 2;
        }

        if (_field_cnt_ == 5) {
            return _size_;
        } else {
            _size_ += 2;
        }

        return _size_;
    }

    public void packData(com.belrebex.component.aace.packer.MessagePacker p) {

        byte _field_cnt_ = 0;

        // Must stay identical to the count rule in size, or the computed size and the written
        // bytes disagree.
        if (!this.ifHideReminder_) {
            _field_cnt_ = 5;
            if (!this.ifSendSms_) {
                _field_cnt_--;
                if (this.ifHideEmpty_) {
                    _field_cnt_--;
                }
            }
        } else {
            _field_cnt_ = 6;
        }

        p.putByte(_field_cnt_);
        p.putByte((byte) 4);
        p.putByte((byte) 6);
        if (main_ == null) {
            // A null list goes out as a single zero byte with no elements; an empty list goes
            // through putInt with 0.
            p.putByte((byte) 0);
        } else {
            p.putInt(main_.size());
            for (int i = 0; i < main_.size(); i++) {
                main_.get(i).packData(p);
            }
        }
        p.putByte((byte) 4);
        p.putByte((byte) 6);
        if (others_ == null) {
            p.putByte((byte) 0);
        } else {
            p.putInt(others_.size());
            for (int i = 0; i < others_.size(); i++) {
                others_.get(i).packData(p);
            }
        }
        p.putByte((byte) 3);
        p.putString(reminder_);

        // Early returns stop after the last flag the count covers, so omitted flags leave no bytes
        // at all.
        if (_field_cnt_ == 3) {
            return;
        }
        p.putByte((byte) 1);
        p.putBoolean(ifHideEmpty_);

        if (_field_cnt_ == 4) {
            return;
        }
        p.putByte((byte) 1);
        p.putBoolean(ifSendSms_);

        if (_field_cnt_ == 5) {
            return;
        }
        p.putByte((byte) 1);
        p.putBoolean(ifHideReminder_);

    }

    public void unpackData(com.belrebex.component.aace.packer.MessagePacker p) throws com.belrebex.component.aace.packer.PackException {

        byte _fieldNum_ = p.getByte();

        // Only the two lists and the reminder are required; fewer than 3 fields is a length error.
        if (_fieldNum_ < 3) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 4)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int mainSize = p.getInt();
        // A negative count or one above 10485760 is rejected before a list is allocated with that
        // capacity.
        if (mainSize > 10485760 || mainSize < 0) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }
        // A zero count leaves main_ as it was (null on a fresh object) instead of making an empty
        // list.
        if (mainSize > 0) {
            main_ = new java.util.ArrayList<MoneySet>(mainSize);
        }
        for (int i = 0; i < mainSize; i++) {
            MoneySet ele = new MoneySet();
            ele.unpackData(p);
            main_.add(ele);
        }

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 4)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int othersSize = p.getInt();
        if (othersSize > 10485760 || othersSize < 0) {
            throw new com.belrebex.component.aace.packer.PackException(3, "PACK_LENGTH_ERROR");
        }
        if (othersSize > 0) {
            others_ = new java.util.ArrayList<MoneyCo>(othersSize);
        }
        for (int i = 0; i < othersSize; i++) {
            MoneyCo ele = new MoneyCo();
            ele.unpackData(p);
            others_.add(ele);
        }

        if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 3)) {
            throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        reminder_ = p.getString();

        // Flags missing from a short record keep their current values; on a new object these are
        // the constructor defaults that the sender left off.
        if (_fieldNum_ >= 4) {
            if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 1)) {
                throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            ifHideEmpty_ = p.getBoolean();
        }

        if (_fieldNum_ >= 5) {
            if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 1)) {
                throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            ifSendSms_ = p.getBoolean();
        }

        if (_fieldNum_ >= 6) {
            if (!com.belrebex.component.aace.packer.MessagePacker.matchType(p.readTypeInfo().type, (byte) 1)) {
                throw new com.belrebex.component.aace.packer.PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            ifHideReminder_ = p.getBoolean();
        }


        // Fields past the sixth are skipped so the stream stays aligned for what follows.
        for (int i = 6; i < _fieldNum_; i++) {
            p.skipField();
        }
    }

}
