/*
 * Carries an int counter and a list of date strings and converts them to and from the
 * MessagePacker format. Trailing fields that still hold their defaults (times_ 0, dateList_ null)
 * are left out, so packData writes a field count of 0, 1 or 2. size repeats the same decision to
 * count bytes, and unpackData stops after the announced number of fields, leaving the rest at
 * their current values.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ExtDutyDateTimes implements Packable
{
    protected int times_;
    protected ArrayList<String> dateList_;
    
    public ExtDutyDateTimes(){
        this.times_ = 0;
    }
    
    public static ArrayList<String> names() {
        ArrayList  <String> container = new ArrayList <String> (2);
        container.add("times");
        container.add("dateList");
        return container;
    }
    
    public int getTimes() {
        return this.times_;
    }
    
    public void setTimes(final int times_) {
        this.times_ = times_;
    }
    
    public ArrayList<String> getDateList() {
        return this.dateList_;
    }
    
    public void setDateList(final ArrayList<String> dateList_) {
        this.dateList_ = dateList_;
    }
    
    @Override
    public int size() {
        int length = 0;
        // trailing fields that hold default values are not written
        byte fn2 = 2;
        // Example: times_ 3 with dateList_ null gives a count of 1, so only the count byte, the
        // int tag and the int are written. With both at their defaults the count is 0 and only the
        // count byte is written.
        if (this.dateList_ == null) {
            fn2 = 1;
            if (this.times_ == 0) {
                --fn2;
            }
        }
        
        if (fn2 == 0) {
            return length + 1;
        }
        // The count byte plus the int type tag.
        length += 2;
        length += MessagePacker.sizeInt(this.times_);
        if (fn2 == 1) {
            return length;
        }
        // The list tag and the element type tag.
        length += 2;

        
        if (this.dateList_ == null) {
            ++length;
        }
        else {
            length += MessagePacker.sizeInt(this.dateList_.size());
            for (int i = 0; i < this.dateList_.size(); ++i) {
                length += MessagePacker.sizeString(this.dateList_.get(i));
            }
        }
        return length;
    }
    
    @Override
    public void packData(final MessagePacker packer) {
        // This must make the same choice as size, or the computed length will not match the bytes
        // written.
        byte fn2 = 2;
        if (this.dateList_ == null) {
            fn2 = 1;
            if (this.times_ == 0) {
                --fn2;
            }
        }
        
        packer.putByte(fn2);
        if (fn2 == 0) {
            return;
        }
        
        packer.putByte((byte)2);
        packer.putInt(this.times_);
        if (fn2 == 1) {
            return;
        }
        packer.putByte((byte)4);
        packer.putByte((byte)3);
        if (this.dateList_ == null) {
            packer.putByte((byte)0);
            return;
        }
        packer.putInt(this.dateList_.size());
        for (int i = 0; i < this.dateList_.size(); ++i) {
            packer.putString(this.dateList_.get(i));
        }
    }
    
    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        final byte fn2 = packer.getByte();
        // A count of 0 means both fields were omitted as defaults. Returning leaves them as they
        // are, which on a new instance equals the omitted defaults.
        if (fn2 < 1) {
            for (int i = 2; i < fn2; ++i) {
                packer.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.times_ = packer.getInt();
        // With a count of 1 the list was omitted, so dateList_ is left untouched.
        if (fn2 < 2) {
            for (int i = 2; i < fn2; ++i) {
                packer.skipField();
            }
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        final int length1 = packer.getInt();
        // Negative counts and counts above 10485760 are rejected before being used as an initial
        // capacity. A zero count leaves dateList_ unassigned.
        if (length1 > 10485760 || length1 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (length1 > 0) {
            this.dateList_ = new ArrayList<String>(length1);
        }
        for (int i = 0; i < length1; ++i) {
            final String value = packer.getString();
            this.dateList_.add(value);
        }
        // Fields past the second are skipped, so extra data does not break decoding.
        for (int i = 2; i < fn2; ++i) {
            packer.skipField();
        }
    }
}
