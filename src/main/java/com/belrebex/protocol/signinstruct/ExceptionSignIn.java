/*
 * Carries a report reason string and a list of URL strings and converts them to and from the
 * MessagePacker format. packData always writes a field count of 2, then each field behind its type
 * tag. size returns exactly the number of bytes packData writes, and unpackData reads the same
 * layout back.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ExceptionSignIn implements Packable
{
    protected String reportReason_;
    protected ArrayList<String> urls_;
    
    public ExceptionSignIn(){
    }
    
    /**
     * Returns the field names in the same order packData writes the fields.
     */
    public static ArrayList<String> names() {
        ArrayList  <String> container = new ArrayList <String> (2);
        container.add("reportReason");
        container.add("urls");
        return container;
    }
    
    public String getReportReason() {
        return this.reportReason_;
    }
    
    public void setReportReason(final String reportReason_) {
        this.reportReason_ = reportReason_;
    }
    
    public ArrayList<String> getUrls() {
        return this.urls_;
    }
    
    public void setUrls(final ArrayList<String> urls_) {
        this.urls_ = urls_;
    }
    
    @Override
    public int size() {
        // field count byte, string type byte and the two list type bytes
        int length = 4;
        length += MessagePacker.sizeString(this.reportReason_);
        // A null list is written as a single zero byte, so it costs one byte here instead of a
        // count plus elements.
        if (this.urls_ == null) {
            ++length;
        }
        else {
            length += MessagePacker.sizeInt(this.urls_.size());
            for (int i = 0; i < this.urls_.size(); ++i) {
                length += MessagePacker.sizeString(this.urls_.get(i));
            }
        }
        
        return length;
    }
    
    @Override
    public void packData(final MessagePacker packer) {
        packer.putByte((byte)2);
        packer.putByte((byte)3);
        packer.putString(this.reportReason_);
        packer.putByte((byte)4);
        packer.putByte((byte)3);
        if (this.urls_ == null) {
            packer.putByte((byte)0);
            return;
        }
        packer.putInt(this.urls_.size());
        for (int i = 0; i < this.urls_.size(); ++i) {
            packer.putString(this.urls_.get(i));
        }
    }
    
    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        final byte fn2 = packer.getByte();

        
        // Both fields are required, so a count below two is rejected before anything is read.
        if (fn2 < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.reportReason_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().type, (byte)4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        final int length1 = packer.getInt();
        // A negative count or one above 10485760 is rejected before it is used as the list's
        // initial capacity.
        if (length1 > 10485760 || length1 < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // With a count of zero the field is not assigned, so urls_ keeps whatever it held before,
        // which is null on a new instance.
        if (length1 > 0) {
            this.urls_ = new ArrayList<String>(length1);
        }
        for (int i = 0; i < length1; ++i) {
            final String value = packer.getString();
            this.urls_.add(value);
        }
        // Fields beyond the two known ones are skipped, so data carrying extra fields still
        // decodes.
        for (int i = 2; i < fn2; ++i) {
            packer.skipField();
        }
    }
}
