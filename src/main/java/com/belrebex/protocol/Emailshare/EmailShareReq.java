/*
 * Request struct for shareMail: five strings and an optional list of FileInfo, written by packData
 * in a fixed order and read back by unpackData in the same order. size() predicts the exact byte
 * count of packData, which EmailShareClient uses to allocate the buffer, so a field added to one
 * of the three must be added to the other two.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class EmailShareReq implements Packable
{
    /**
     * Field names in packing order, in a new list on each call.
     */
    static public ArrayList<String> names()
    {
        ArrayList<String> list = new ArrayList<String>(6);
        list.add("emailKey");
        list.add("subject");
        list.add("fromName");
        list.add("fromAddress");
        list.add("body");
        list.add("images");
        return(list);
    }
    protected String emailKey_;
    public java.lang.String getEmailKey() { return(emailKey_); }
    public void setEmailKey(java.lang.String emailKey) { this.emailKey_ = emailKey; }
    protected String subject_;
    public java.lang.String getSubject() { return(subject_); }
    public void setSubject(java.lang.String subject) { this.subject_ = subject; }
    protected String fromName_;
    public java.lang.String getFromName() { return(fromName_); }
    public void setFromName(java.lang.String fromName) { this.fromName_ = fromName; }
    protected String fromAddress_;
    public java.lang.String getFromAddress() { return(fromAddress_); }
    public void setFromAddress(java.lang.String fromAddress) { this.fromAddress_ = fromAddress; }
    protected String body_;
    public java.lang.String getBody() { return(body_); }
    public void setBody(java.lang.String body) { this.body_ = body; }
    protected java.util.ArrayList<FileInfo> images_;
    public java.util.ArrayList<FileInfo> getImages() { return(images_); }
    public void setImages(java.util.ArrayList<FileInfo> images) { this.images_ = images; }
    public int size()
    {
        // The 8 covers the single bytes packData writes itself: the leading count byte, the five
        // bytes before the strings and the two before the list. stringSize and intSize cover the
        // values.
        int len = 8;
        len += MessagePacker.stringSize(emailKey_);
        len += MessagePacker.stringSize(subject_);
        len += MessagePacker.stringSize(fromName_);
        len += MessagePacker.stringSize(fromAddress_);
        len += MessagePacker.stringSize(body_);
        // A null list packs as one zero byte, while an empty list packs an int count of 0, so the
        // two differ in size.
        if ( images_ == null )
            len += 1;
        else
        {
            len += MessagePacker.intSize(images_.size());
            for ( int ii = 0; ii < images_.size(); ++ii )
                len += images_.get(ii).size();
        }
        return len;
    }
    public void packData(MessagePacker pack)
    {
        // unpackData reads this first byte back as the field count, which must be at least 6.
        pack.putByte((byte)0x06);
        pack.putByte((byte)0x03);
        pack.putString(emailKey_);
        pack.putByte((byte)0x03);
        pack.putString(subject_);
        pack.putByte((byte)0x03);
        pack.putString(fromName_);
        pack.putByte((byte)0x03);
        pack.putString(fromAddress_);
        pack.putByte((byte)0x03);
        pack.putString(body_);
        pack.putByte((byte)0x04);
        pack.putByte((byte)0x06);
        if ( images_ == null )
            pack.putByte((byte)0x00);
        else
        {
            pack.putInt(images_.size());
            for ( int ii = 0; ii < images_.size(); ++ii )
                images_.get(ii).packData(pack);
        }
    }
    public void unpackData(MessagePacker pack) throws PackException
    {
        // A count above 6 is accepted; the extra fields are skipped at the end.
        int countStructEmailShareReq = pack.getByte();
        if ( countStructEmailShareReq < 6 )
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        emailKey_ = pack.getString();
        if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        subject_ = pack.getString();
        if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        fromName_ = pack.getString();
        if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        fromAddress_ = pack.getString();
        if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x03) )
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        body_ = pack.getString();
        if ( !MessagePacker.matchType(pack.getFieldType().baseType, (byte)0x04) )
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int aryCountimages = pack.getInt();
        // Counts that are negative or above 10 * 1024 * 1024 are rejected before any list is
        // allocated.
        if ( aryCountimages > 10 * 1024 * 1024 || aryCountimages < 0 )
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // A count of 0 leaves images_ as it was, so on a new object an empty list reads back as
        // null.
        if ( aryCountimages > 0 )
            images_ = new ArrayList<FileInfo>(aryCountimages);
        for ( int ii = 0; ii < aryCountimages; ++ii )
        {
            FileInfo tmpFileInfo = new FileInfo();
            tmpFileInfo.unpackData(pack);
            // Each element unpacks itself from the shared packer, so elements are read
            // back-to-back in wire order.
            images_.add(tmpFileInfo);
        }
        for ( int ii = 6; ii < countStructEmailShareReq; ++ii )
        {
            pack.skipField();
        }
    }
}
