/*
 * Defines a 19-field record that serializes itself through MessagePacker. packData writes a field
 * count, then each field as a type code and value in a fixed order; size predicts the byte length
 * of that output, and unpackData reads the same order back with a type check per field. The first
 * 14 fields are always written. The last five are dropped from the end while they hold their
 * defaults, so size and packData must compute the same count. unpackData accepts 14 or more
 * fields, fills optional ones only when the count reaches them, and skips fields past the 19th.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class PushMsgInfo implements Packable {

    protected long bid_;

    protected int bType_;

    protected int msgType_;

    protected boolean isVoice_;

    protected String createUid_;

    protected String createName_;

    protected int orgType_;

    protected String extra_;

    protected String title_;

    protected String message_;

    protected String content_;

    /**
     * Packed as a list field; when null, packData writes a single zero byte in place of the count,
     * and size counts one byte for it.
     */
    protected ArrayList<String> pushUids_;

    protected ArrayList<String> smsContents_;

    protected int smsTemplateId_;

    /**
     * Starts as "" because the trailing-field trim treats "" as absent, so an instance that never
     * sets this or the four later fields packs only 14 fields.
     */
    protected String pushMessage_ = "";

    /**
     * Starts as "" so it can be trimmed, but only when isVoiceRemind_, orgContent_ and mobiles_
     * are also at their defaults.
     */
    protected String preTitel_ = "";

    /**
     * False is the default the trim checks for; true forces fields 15 to 17 onto the wire even
     * when pushMessage_ and preTitel_ are empty.
     */
    protected boolean isVoiceRemind_ = false;

    /**
     * Starts as "" so it can be trimmed; a non-empty value makes the message carry at least 18
     * fields.
     */
    protected String orgContent_ = "";

    /**
     * Left null, field 19 is dropped; any non-null list, even an empty one, makes the message
     * carry all 19 fields.
     */
    protected ArrayList<String> mobiles_;

    public PushMsgInfo() {
        super();
    }

    /**
     * Builds a new list on each call with the 19 names in the order packData writes the fields and
     * unpackData reads them, so index i names wire field i+1.
     */
    public static ArrayList<String> names() {
        ArrayList<String> retList = new ArrayList<String>(19);
        retList.add("bid");
        retList.add("bType");
        retList.add("msgType");
        retList.add("isVoice");
        retList.add("createUid");
        retList.add("createName");
        retList.add("orgType");
        retList.add("extra");
        retList.add("title");
        retList.add("message");
        retList.add("content");
        retList.add("pushUids");
        retList.add("smsContents");
        retList.add("smsTemplateId");
        retList.add("pushMessage");
        retList.add("preTitel");
        retList.add("isVoiceRemind");
        retList.add("orgContent");
        retList.add("mobiles");
        return retList;
    }

    public long getBid() {
        return bid_;
    }

    public void setBid(long bid) {
        bid_ = bid;
    }

    public int getBType() {
        return bType_;
    }

    public void setBType(int bType) {
        bType_ = bType;
    }

    public int getMsgType() {
        return msgType_;
    }

    public void setMsgType(int msgType) {
        msgType_ = msgType;
    }

    public boolean getIsVoice() {
        return isVoice_;
    }

    public void setIsVoice(boolean isVoice) {
        isVoice_ = isVoice;
    }

    public String getCreateUid() {
        return createUid_;
    }

    public void setCreateUid(String createUid) {
        createUid_ = createUid;
    }

    public String getCreateName() {
        return createName_;
    }

    public void setCreateName(String createName) {
        createName_ = createName;
    }

    public int getOrgType() {
        return orgType_;
    }

    public void setOrgType(int orgType) {
        orgType_ = orgType;
    }

    public String getExtra() {
        return extra_;
    }

    public void setExtra(String extra) {
        extra_ = extra;
    }

    public String getTitle() {
        return title_;
    }

    public void setTitle(String title) {
        title_ = title;
    }

    public String getMessage() {
        return message_;
    }

    public void setMessage(String message) {
        message_ = message;
    }

    public String getContent() {
        return content_;
    }

    public void setContent(String content) {
        content_ = content;
    }

    /**
     * Returns the held list itself, so edits through it change what the next size and packData
     * calls see.
     */
    public ArrayList<String> getPushUids() {
        return pushUids_;
    }

    /**
     * Stores the given reference without copying it; later changes the caller makes to that list
     * show up when packing.
     */
    public void setPushUids(ArrayList<String> pushUids) {
        pushUids_ = pushUids;
    }

    public ArrayList<String> getSmsContents() {
        return smsContents_;
    }

    public void setSmsContents(ArrayList<String> smsContents) {
        smsContents_ = smsContents;
    }

    public int getSmsTemplateId() {
        return smsTemplateId_;
    }

    public void setSmsTemplateId(int smsTemplateId) {
        smsTemplateId_ = smsTemplateId;
    }

    public String getPushMessage() {
        return pushMessage_;
    }

    public void setPushMessage(String pushMessage) {
        pushMessage_ = pushMessage;
    }

    public String getPreTitel() {
        return preTitel_;
    }

    public void setPreTitel(String preTitel) {
        preTitel_ = preTitel;
    }

    public boolean getIsVoiceRemind() {
        return isVoiceRemind_;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        isVoiceRemind_ = isVoiceRemind;
    }

    public String getOrgContent() {
        return orgContent_;
    }

    public void setOrgContent(String orgContent) {
        orgContent_ = orgContent;
    }

    public ArrayList<String> getMobiles() {
        return mobiles_;
    }

    public void setMobiles(ArrayList<String> mobiles) {
        mobiles_ = mobiles;
    }

    /**
     * Must stay in step with packData: it repeats the same field-count logic and adds the size of
     * each type tag and value that packData writes, so a change to one needs the same change to
     * the other.
     */
    @Override
    public int size() {
        // trailing optional fields left at their defaults are not sent
        byte fields = 19;
        // The count drops one field at a time from the end and stops at the first non-default one.
        // For example, mobiles_ null, orgContent_ "" and isVoiceRemind_ true give 17, so
        // pushMessage_ and preTitel_ are still sent even if empty.
        if (null == mobiles_) {
            fields = 18;
            // Only "" counts as the default here; a null string is not equal to "" and keeps its
            // field in the count.
            if ("".equals(orgContent_)) {
                fields--;
                if (!isVoiceRemind_) {
                    fields--;
                    if ("".equals(preTitel_)) {
                        fields--;
                        if ("".equals(pushMessage_)) {
                            fields--;
                        }
                    }
                }
            }
        }
        // The constant 18 is 1 field-count byte, 14 type tags for the required fields, 2
        // element-type bytes for the two lists and 1 byte for the isVoice_ value; the
        // MessagePacker size helpers supply the rest.
        int retLen = 18 + MessagePacker.sizeLong(bid_) + MessagePacker.sizeInt(bType_) + MessagePacker.sizeInt(msgType_)
                + MessagePacker.sizeString(createUid_) + MessagePacker.sizeString(createName_) + MessagePacker.sizeInt(orgType_)
                + MessagePacker.sizeString(extra_) + MessagePacker.sizeString(title_) + MessagePacker.sizeString(message_)
                + MessagePacker.sizeString(content_);
        // A null list costs one byte, the zero written in its place; otherwise it costs the int
        // size of its count plus the size of each string.
        if (null == pushUids_) {
            retLen += 1;
        } else {
            retLen += MessagePacker.sizeInt(pushUids_.size());
            for (int i = 0; i < pushUids_.size(); i++) {
                retLen += MessagePacker.sizeString(pushUids_.get(i));
            }
        }
        if (null == smsContents_) {
            retLen += 1;
        } else {
            retLen += MessagePacker.sizeInt(smsContents_.size());
            for (int i = 0; i < smsContents_.size(); i++) {
                retLen += MessagePacker.sizeString(smsContents_.get(i));
            }
        }
        retLen += MessagePacker.sizeInt(smsTemplateId_);
        // Each optional field adds its tag byte and value, and the method returns once the total
        // covers the computed count; with 14 fields no optional bytes are added.
        if (fields == 14) {
            return retLen;
        }
        retLen += 1;
        retLen += MessagePacker.sizeString(pushMessage_);
        if (fields == 15) {
            return retLen;
        }
        retLen += 1;
        retLen += MessagePacker.sizeString(preTitel_);
        if (fields == 16) {
            return retLen;
        }
        // 2 bytes: the type tag and the one-byte isVoiceRemind_ value.
        retLen += 2;
        if (fields == 17) {
            return retLen;
        }
        retLen += 1;
        retLen += MessagePacker.sizeString(orgContent_);
        if (fields == 18) {
            return retLen;
        }
        // 2 bytes: the list tag 4 and the element type 3 written before the count.
        retLen += 2;
        if (null == mobiles_) {
            retLen += 1;
        } else {
            retLen += MessagePacker.sizeInt(mobiles_.size());
            for (int i = 0; i < mobiles_.size(); i++) {
                retLen += MessagePacker.sizeString(mobiles_.get(i));
            }
        }
        return retLen;
    }

    /**
     * Writes the field count, then each field as a type code and its value: 2 for long and int, 1
     * for boolean, 3 for string, and 4 for a list followed by its element type. Fields go out in
     * the order names() lists them.
     */
    @Override
    public void packData(MessagePacker packer) {
        byte fields = 19;
        if (null == mobiles_) {
            fields = 18;
            if ("".equals(orgContent_)) {
                fields--;
                if (!isVoiceRemind_) {
                    fields--;
                    if ("".equals(preTitel_)) {
                        fields--;
                        if ("".equals(pushMessage_)) {
                            fields--;
                        }
                    }
                }
            }
        }
        // The count goes first so the reader knows how many fields follow and which optional ones
        // to expect.
        packer.putByte(fields);

        packer.putByte((byte) 2);
        packer.putLong(bid_);

        packer.putByte((byte) 2);
        packer.putInt(bType_);

        packer.putByte((byte) 2);
        packer.putInt(msgType_);

        packer.putByte((byte) 1);
        packer.putBoolean(isVoice_);

        packer.putByte((byte) 3);
        packer.putString(createUid_);

        packer.putByte((byte) 3);
        packer.putString(createName_);

        packer.putByte((byte) 2);
        packer.putInt(orgType_);

        packer.putByte((byte) 3);
        packer.putString(extra_);

        packer.putByte((byte) 3);
        packer.putString(title_);

        packer.putByte((byte) 3);
        packer.putString(message_);

        packer.putByte((byte) 3);
        packer.putString(content_);

        packer.putByte((byte) 4);
        packer.putByte((byte) 3);
        // Null is written as one zero byte rather than an int count; a non-null list writes its
        // count and then every string in order.
        if (null == pushUids_) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(pushUids_.size());
            for (int i = 0; i < pushUids_.size(); i++) {
                packer.putString(pushUids_.get(i));
            }
        }

        packer.putByte((byte) 4);
        packer.putByte((byte) 3);
        if (null == smsContents_) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(smsContents_.size());
            for (int i = 0; i < smsContents_.size(); i++) {
                packer.putString(smsContents_.get(i));
            }
        }

        packer.putByte((byte) 2);
        packer.putInt(smsTemplateId_);
        // Stops as soon as the counted fields are written, so the output ends exactly where the
        // leading count says.
        if (fields == 14) {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(pushMessage_);
        if (fields == 15) {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(preTitel_);
        if (fields == 16) {
            return;
        }
        packer.putByte((byte) 1);
        packer.putBoolean(isVoiceRemind_);
        if (fields == 17) {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(orgContent_);
        if (fields == 18) {
            return;
        }
        packer.putByte((byte) 4);
        packer.putByte((byte) 3);
        if (null == mobiles_) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(mobiles_.size());
            for (int i = 0; i < mobiles_.size(); i++) {
                packer.putString(mobiles_.get(i));
            }
        }

    }

    /**
     * Reads fields in the order packData writes them, checking each type code before its value. It
     * throws PackException on a short count, a type mismatch or an out-of-range list size.
     * Optional fields missing from the message keep the values this instance already holds.
     */
    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fields = packer.getByte();
        // Fewer than 14 fields means a required field is missing, so the message is rejected with
        // code 3.
        if (fields < 14) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each check compares the field's base type with the code packData uses for it, e.g. 2 for
        // bid_; a mismatch throws with code 5 before the value is read.
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        bid_ = packer.getLong();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        bType_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        msgType_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        isVoice_ = packer.getBoolean();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        createUid_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        createName_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        orgType_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        extra_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        title_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        message_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        content_ = packer.getString();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int sz = packer.getInt();
        // A negative count, or one above 10485760, is rejected before any list is allocated from
        // it.
        if (sz > 10485760 || sz < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A list is built only for a positive count, sized to it; the loop below then adds exactly
        // sz strings.
        if (sz > 0) {
            pushUids_ = new ArrayList<String>(sz);
        }
        for (int i = 0; i < sz; i++) {
           String tmp;
           tmp = packer.getString();
           pushUids_.add(tmp);
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        sz = packer.getInt();
        if (sz > 10485760 || sz < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (sz > 0) {
            smsContents_ = new ArrayList<String>(sz);
        }
        for (int i = 0; i < sz; i++) {
           String tmp;
           tmp = packer.getString();
           smsContents_.add(tmp);
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        smsTemplateId_ = packer.getInt();
        // Number of fields this class understands; the loop at the end skips any fields after it.
        int processIndex = 19;
        // optional trailing fields, present only in newer messages
        if (fields >= 15) {
            // Fields are positional, so each optional one is read only when the count covers it
            // and all before it. A count of 16 reads pushMessage_ and preTitel_ and leaves
            // isVoiceRemind_, orgContent_ and mobiles_ as they were.
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            pushMessage_ = packer.getString();
            if (fields >= 16) {
                if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                preTitel_ = packer.getString();
                if (fields >= 17) {
                    if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    isVoiceRemind_ = packer.getBoolean();
                    if (fields >= 18) {
                        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        orgContent_ = packer.getString();
                        if (fields >= 19) {
                            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                            sz = packer.getInt();
                            if (sz > 10485760 || sz < 0) {
                                throw new PackException(3, "PACK_LENGTH_ERROR");
                            }
                            if (sz > 0) {
                                mobiles_ = new ArrayList<String>(sz);
                            }
                            for (int i = 0; i < sz; i++) {
                               String tmp;
                               tmp = packer.getString();
                               mobiles_.add(tmp);
                            }
                        }
                    }
                }
            }
        }
        // Skips fields a newer writer may have appended past the 19th; a count of 21 skips two,
        // and for counts up to 19 the loop does not run.
        for (int i = processIndex; i < fields; i++) {
            packer.skipField();
        }
    }

}
