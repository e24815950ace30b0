/*
 * Packs a duration, a URL string and an optional int list with MessagePacker. packData writes 2 or
 * 3 fields depending on whether voiceBand_ is null, and size returns the byte length of that same
 * output. unpackData reads the 2 required fields, reads the list when the count reaches 3, and
 * skips anything after the third field.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class RAttachment implements Packable {

    protected int duration_;

    protected String url_;

    /**
     * Null keeps the list field off the wire; a non-null list, even an empty one, is sent as the
     * third field.
     */
    protected ArrayList<Integer> voiceBand_;

    public RAttachment() {
        super();
    }

    public static ArrayList<String> names() {
        ArrayList<String> retList = new ArrayList<String>(3);
        retList.add("duration");
        retList.add("url");
        retList.add("voiceBand");
        return retList;
    }

    public int getDuration() {
        return duration_;
    }

    public void setDuration(int duration) {
        duration_ = duration;
    }

    public String getUrl() {
        return url_;
    }

    public void setUrl(String url) {
        url_ = url;
    }

    public ArrayList<Integer> getVoiceBand() {
        return voiceBand_;
    }

    public void setVoiceBand(ArrayList<Integer> voiceBand) {
        voiceBand_ = voiceBand;
    }

    @Override
    public int size() {
        byte fields = 3;
        if (null == voiceBand_) {
            fields = 2;
        }
        // 3 is the field-count byte plus the type tags of the two required fields.
        int retLen = 3 + MessagePacker.sizeInt(duration_) + MessagePacker.sizeString(url_);
        if (fields == 2) {
            return retLen;
        }
        // 2 bytes: the list tag 4 and the element type 2.
        retLen += 2;
        if (null == voiceBand_) {
            retLen += 1;
        } else {
            retLen += MessagePacker.sizeInt(voiceBand_.size());
            for (int i = 0; i < voiceBand_.size(); i++) {
                // Each element is unboxed here and in packData, so every element must be non-null
                // or a NullPointerException is thrown.
                retLen += MessagePacker.sizeInt((int) (voiceBand_.get(i)));
            }
        }
        return retLen;
    }

    @Override
    public void packData(MessagePacker packer) {
        byte fields = 3;
        if (null == voiceBand_) {
            fields = 2;
        }
        packer.putByte(fields);

        packer.putByte((byte) 2);
        packer.putInt(duration_);

        packer.putByte((byte) 3);
        packer.putString(url_);
        if (fields == 2) {
            return;
        }
        packer.putByte((byte) 4);
        packer.putByte((byte) 2);
        if (null == voiceBand_) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(voiceBand_.size());
            for (int i = 0; i < voiceBand_.size(); i++) {
                packer.putInt((int) (voiceBand_.get(i)));
            }
        }

    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte fields = packer.getByte();
        // Both required fields must be present; a count below 2 is rejected with code 3.
        if (fields < 2) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        duration_ = packer.getInt();
        if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        url_ = packer.getString();
        int processIndex = 3;
        if (fields >= 3) {
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int sz = packer.getInt();
            // Negative counts and counts above 10485760 are rejected before allocation.
            if (sz > 10485760 || sz < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A zero count leaves voiceBand_ null, as on a fresh instance, and drops any earlier list.
            if (sz > 0) {
                voiceBand_ = new ArrayList<Integer>(sz);
            } else {
                voiceBand_ = null;
            }
            for (int i = 0; i < sz; i++) {
               Integer tmp;
               tmp = new Integer(packer.getInt());
               voiceBand_.add(tmp);
            }
        }
        // Skips fields past the third that a newer writer may have added; with 2 or 3 fields
        // nothing is skipped.
        for (int i = processIndex; i < fields; i++) {
            packer.skipField();
        }
    }

}
