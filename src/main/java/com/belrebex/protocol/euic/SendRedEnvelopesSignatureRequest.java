/*
 * Packs a request of six required fields and one optional expiry into a MessagePacker stream and
 * reads it back. The expiry is sent only when it is non-zero, so the leading count byte is 6 or 7.
 * size, packData and unpackData all branch on that same count, which means a zero expiry and an
 * absent one look the same on the wire.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SendRedEnvelopesSignatureRequest implements Packable {
    protected long uid_;
    protected int payType_;
    protected long amount_;
    protected String title_;
    protected String redEnvelopesId_;
    protected String redEnvelopesRequestId_;
    /**
     * A value of 0 here means the field is left out when packing. The constructor sets 0
     * explicitly, so a fresh request carries only six fields.
     */
    protected long expireTime_;

    public SendRedEnvelopesSignatureRequest() {
        expireTime_ = 0L;
    }

    public static ArrayList<String> names() {
        ArrayList<String> list = new ArrayList<String>(7);
        list.add("uid");
        list.add("payType");
        list.add("amount");
        list.add("title");
        list.add("redEnvelopesId");
        list.add("redEnvelopesRequestId");
        list.add("expireTime");

        return list;
    }

    public long getUid() {
        return uid_;
    }

    public void setUid(long uid) {
        uid_ = uid;
    }

    public int getPayType() {
        return payType_;
    }

    public void setPayType(int payType) {
        payType_ = payType;
    }

    public long getAmount() {
        return amount_;
    }

    public void setAmount(long amount) {
        amount_ = amount;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    public String getRedEnvelopesId() {
        return redEnvelopesId_;
    }

    public void setRedEnvelopesId(String redEnvelopesId) {
        redEnvelopesId_ = redEnvelopesId;
    }

    public String getRedEnvelopesRequestId() {
        return redEnvelopesRequestId_;
    }

    public void setRedEnvelopesRequestId(String redEnvelopesRequestId) {
        redEnvelopesRequestId_ = redEnvelopesRequestId;
    }

    public long getExpireTime() {
        return expireTime_;
    }

    public void setExpireTime(long expireTime) {
        expireTime_ = expireTime;
    }

    @Override
    public int size() {
        // Recomputes the count exactly as packData does, so the size matches what will actually be
        // written.
        byte len = 6;

        if (expireTime_ != 0L) {
            ++len;
        }

        // The 7 is the count byte plus six type bytes. The expiry adds its own type byte and value
        // only when the count is 7. For example, expireTime_ = 0 gives 7 plus the six value sizes,
        // while any non-zero value adds 1 + longSize(expireTime_).
        return 7 + MessagePacker.longSize(uid_) + MessagePacker.intSize(payType_) + MessagePacker.longSize(amount_) + MessagePacker.stringSize(title_) + MessagePacker.stringSize(redEnvelopesId_) + MessagePacker.stringSize(redEnvelopesRequestId_) + (len == 6 ? 0 : 1 + MessagePacker.longSize(expireTime_));
    }

    @Override
    public void packData(MessagePacker packer) {
        byte len = 6;

        if (expireTime_ != 0L) {
            ++len;
        }

        // The count byte tells a reader whether the optional seventh field follows.
        packer.putByte(len);

        packer.putByte((byte)2);
        packer.putLong(uid_);

        packer.putByte((byte)2);
        // payType_ is an int but uses type byte 2 like the longs around it; the reader calls
        // getInt at this position.
        packer.putInt(payType_);

        packer.putByte((byte)2);
        packer.putLong(amount_);

        packer.putByte((byte)3);
        packer.putString(title_);

        packer.putByte((byte)3);
        packer.putString(redEnvelopesId_);

        packer.putByte((byte)3);
        packer.putString(redEnvelopesRequestId_);

        // With a count of 6 the expiry is left off entirely, so the struct ends after the third
        // string.
        if (len == 6) {
            return;
        }

        packer.putByte((byte)2);
        packer.putLong(expireTime_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte len = packer.getByte();
        // Six fields are the minimum; a count below that fails with code 3.
        if(len < 6){
        	throw new PackException(3,"PACK_LENGTH_ERROR");
        }

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        uid_ = packer.getLong();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        payType_ = packer.getInt();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        amount_ = packer.getLong();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        title_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        redEnvelopesId_ = packer.getString();

        if(!MessagePacker.matchType(packer.getField().baseType,(byte)3)){
        	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
        }
        redEnvelopesRequestId_ = packer.getString();

        // i counts the fields consumed so far, so the skip loop starts right after the last field
        // actually read.
        int i = 6;
        // When the count is 6 the expiry is not read, and expireTime_ keeps its current value.
        // That is 0 on a freshly built object, but on a reused object it is whatever was there
        // before.
        if (len >= 7) {
            if(!MessagePacker.matchType(packer.getField().baseType,(byte)2)){
            	throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            expireTime_ = packer.getLong();

            i++;
        }

        // Any fields beyond the seventh are skipped so the packer stays aligned for what comes
        // next.
        for(; i < len; i++){
            packer.skipField();
        }
    }
}
