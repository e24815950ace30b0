/*
 * Carries a preview made of six strings, a list of MoneySet groups, a list of MoneyCo entries, a
 * reminder string and a hide-reminder flag, and packs them with MessagePacker. The nested MoneySet
 * and MoneyCo values pack themselves inside the outer stream. size() adds their own size()
 * results, and packData() and unpackData() pass the packer to each element in turn. The first nine
 * fields are required and always written. The trailing boolean is written only when it is true,
 * which raises the count from 9 to 10.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PreviewInfo implements Packable {

    protected String title_;

    /**
     * Names follow the packing order, so position i here is the i-th field on the wire.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(10);
        __names.add("title");
        __names.add("publishDate");
        __names.add("beginDate");
        __names.add("endDate");
        __names.add("total");
        __names.add("real");
        __names.add("main");
        __names.add("others");
        __names.add("reminder");
        __names.add("ifHideReminder");
        return __names;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    protected String publishDate_;

    public String getPublishDate() {
        return publishDate_;
    }

    public void setPublishDate(String publishDate) {
        publishDate_ = publishDate;
    }

    protected String beginDate_;

    public String getBeginDate() {
        return beginDate_;
    }

    public void setBeginDate(String beginDate) {
        beginDate_ = beginDate;
    }

    protected String endDate_;

    public String getEndDate() {
        return endDate_;
    }

    public void setEndDate(String endDate) {
        endDate_ = endDate;
    }

    protected String total_;

    public String getTotal() {
        return total_;
    }

    public void setTotal(String total) {
        total_ = total;
    }

    protected String real_;

    public String getReal() {
        return real_;
    }

    public void setReal(String real) {
        real_ = real;
    }

    protected ArrayList<MoneySet> main_;

    public ArrayList<MoneySet> getMain() {
        return main_;
    }

    public void setMain(ArrayList<MoneySet> main) {
        main_ = main;
    }

    protected ArrayList<MoneyCo> others_;

    public ArrayList<MoneyCo> getOthers() {
        return others_;
    }

    public void setOthers(ArrayList<MoneyCo> others) {
        others_ = others;
    }

    protected String reminder_;

    public String getReminder() {
        return reminder_;
    }

    public void setReminder(String reminder) {
        reminder_ = reminder;
    }

    /**
     * Starts false, and stays at its current value when a stream carries only nine fields.
     */
    protected boolean ifHideReminder_ = false;

    public boolean getIfHideReminder() {
        return ifHideReminder_;
    }

    public void setIfHideReminder(boolean ifHideReminder) {
        ifHideReminder_ = ifHideReminder;
    }

    @Override
    public int size() {
        // A false flag is not sent; only true raises the count to 10 and appends the boolean.
        byte PreviewInfoVarNum = 10;

        if (!ifHideReminder_) {
            PreviewInfoVarNum = 9;
        }

        int __sz = 0;
        __sz = __sz + 1; // Continuum field num
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(title_); // title_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(publishDate_); // publishDate_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(beginDate_); // beginDate_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(endDate_); // endDate_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(total_); // total_
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(real_); // real_
        // Each list costs two tag bytes, then either one byte for a null list or intSize of the
        // element count plus every element's own size; for example, main_ holding MoneySets of 5
        // and 7 bytes adds 2 + intSize(2) + 12.
        __sz = __sz + 2; // list and element type tags
        if (main_ == null) {
            __sz++;
        } else {
            __sz += MessagePacker.intSize(main_.size());
            for (int __i = 0; __i < main_.size(); __i++) {
                __sz += main_.get(__i).size();
            }
        }
        __sz = __sz + 2; // list and element type tags
        if (others_ == null) {
            __sz++;
        } else {
            __sz += MessagePacker.intSize(others_.size());
            for (int __i = 0; __i < others_.size(); __i++) {
                __sz += others_.get(__i).size();
            }
        }
        __sz = __sz + 1;
        __sz += MessagePacker.stringSize(reminder_); // reminder_
        // With nine fields the sum stops here, at the same point where packData() returns.
        if (PreviewInfoVarNum == 9) {
            return __sz;
        }

        __sz = __sz + 1;
        // The boolean counts as one tag byte and one value byte.
        __sz = __sz + 1; // ifHideReminder_
        return __sz;
    }

    @Override
    public void packData(MessagePacker packer) {

        byte PreviewInfoVarNum = 10;

        // This must choose the same count as size(), or the predicted length will not match the
        // bytes written.
        if (!ifHideReminder_) {
            PreviewInfoVarNum = 9;
        }

        packer.putByte(PreviewInfoVarNum);  // Continuum field num
        packer.putByte((byte) 3);
        packer.putString(title_);      // title_
        packer.putByte((byte) 3);
        packer.putString(publishDate_);      // publishDate_
        packer.putByte((byte) 3);
        packer.putString(beginDate_);      // beginDate_
        packer.putByte((byte) 3);
        packer.putString(endDate_);      // endDate_
        packer.putByte((byte) 3);
        packer.putString(total_);      // total_
        packer.putByte((byte) 3);
        packer.putString(real_);      // real_
        // Two tag bytes come before each list, 4 and then 6; unpackData() matches 4 as the base
        // type before it reads the element count.
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        // A null list is written as a single zero byte instead of an int count, which matches the
        // one byte size() adds for it.
        if (main_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(main_.size());
            for (int __i = 0; __i < main_.size(); __i++) {
                main_.get(__i).packData(packer);
            }
        }
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (others_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(others_.size());
            for (int __i = 0; __i < others_.size(); __i++) {
                others_.get(__i).packData(packer);
            }
        }
        // The reminder is the ninth field, so it is always written even when the flag below is
        // left out.
        packer.putByte((byte) 3);
        packer.putString(reminder_);      // reminder_
        if (PreviewInfoVarNum == 9) {
            return;
        }

        packer.putByte((byte) 1);
        packer.putBoolean(ifHideReminder_);      // ifHideReminder_
    }

    @Override
    public void unpackData(MessagePacker unpack) throws PackException {
        byte __data_varnum = unpack.getByte();

        // Fewer than nine declared fields means a required field is missing, so the stream is
        // rejected as a length error.
        final int __numberint0 = 9;
        if (!(__data_varnum >= __numberint0)) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // Each value is read only after its tag matches what packData() wrote, which is 3 before
        // every string; a mismatch throws PACK_TYPEMATCH_ERROR, and fields read earlier stay
        // assigned on this object.
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        publishDate_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        beginDate_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endDate_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        total_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        real_ = unpack.getString();
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 4)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int _size_ = unpack.getInt();
        // The element count is bounded to 0..10485760 before it is used as a list capacity.
        if (_size_ > 10485760 || _size_ < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (_size_ > 0) {
            main_ = new ArrayList<MoneySet>(_size_);
        }
        // Each MoneySet reads its own count, tags and optional items from the shared stream before
        // the next element starts.
        for (int __x = 0; __x < _size_; __x++) {
            MoneySet __var_set_item = new MoneySet();
            __var_set_item.unpackData(unpack);
            main_.add(__var_set_item);
        }
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 4)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // _size_ is reused for the second list and is checked against the same bounds.
        _size_ = unpack.getInt();
        if (_size_ > 10485760 || _size_ < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (_size_ > 0) {
            others_ = new ArrayList<MoneyCo>(_size_);
        }
        for (int __x = 0; __x < _size_; __x++) {
            MoneyCo __var_set_item = new MoneyCo();
            __var_set_item.unpackData(unpack);
            others_.add(__var_set_item);
        }
        if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 3)))) {
        } else {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        reminder_ = unpack.getString();
        final int __k = 10;
        // The boolean is read only when the sender declared at least ten fields.
        if (__data_varnum >= __k) {
            if (((MessagePacker.matchType(unpack.readFieldType().baseType, (byte) 1)))) {
            } else {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            ifHideReminder_ = unpack.getBoolean();
        }
        // Fields beyond the tenth are skipped; with exactly nine or ten declared, the loop does
        // not run.
        for (int __skip_varnum = __k; __skip_varnum < __data_varnum; __skip_varnum++) {
            unpack.skipField();
        }
    }
}
