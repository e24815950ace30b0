/*
 * Converts a description made of three strings to and from a MessagePacker stream. size predicts
 * the packed length, packData writes a field count and then a tag 3 and a string for each field,
 * and unpackData reads them back in the same order. AppExtraInfo embeds this record and calls
 * these same three methods, so a change to the order or to the count here changes how that record
 * is read.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppDescInfo implements Packable {

    protected String appAbstract_;

    protected String textIntroduction_;

    protected String imgIntroduction_;


    /**
     * Builds a new list on each call, in the order the fields are packed.
     */
    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(3);
        names.add("appAbstract");
        names.add("textIntroduction");
        names.add("imgIntroduction");
        return names;
    }

    public String getAppAbstract() {
        return appAbstract_;
    }

    public void setAppAbstract(String appAbstract) {
        this.appAbstract_ = appAbstract;
    }

    public String getTextIntroduction() {
        return textIntroduction_;
    }

    public void setTextIntroduction(String textIntroduction) {
        this.textIntroduction_ = textIntroduction;
    }

    public String getImgIntroduction() {
        return imgIntroduction_;
    }

    public void setImgIntroduction(String imgIntroduction) {
        this.imgIntroduction_ = imgIntroduction;
    }

    @Override
    public int size() {
        // The base of 4 covers the count and the three tags written by packData; each string adds
        // its own size from MessagePacker.
        int len = 4;

        len += MessagePacker.sizeOfString(appAbstract_);
        len += MessagePacker.sizeOfString(textIntroduction_);
        len += MessagePacker.sizeOfString(imgIntroduction_);

        return len;
    }

    @Override
    public void packData(MessagePacker packer) {
        // The 3 is the field count that unpackData reads first as limit.
        packer.writeTag((byte) 3);

        packer.writeTag((byte) 3);
        packer.writeString(appAbstract_);
        packer.writeTag((byte) 3);
        packer.writeString(textIntroduction_);
        packer.writeTag((byte) 3);
        packer.writeString(imgIntroduction_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        byte limit = packer.readByte();

        // A count below 3 fails with a length error before any field is changed.
        if (limit < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        // A wrong tag stops the read with a type error, and the strings already read in this call
        // stay overwritten.
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        appAbstract_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        textIntroduction_ = packer.readString();
        if (!MessagePacker.checkType(packer.readTag().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        imgIntroduction_ = packer.readString();

        // Fields past the third are skipped, so a stream with a count of 4 still leaves the reader
        // after this record.
        for (int i = 3; i < limit; ++i) {
            packer.skipField();
        }
    }
}
