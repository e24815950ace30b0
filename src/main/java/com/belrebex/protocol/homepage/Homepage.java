/*
 * Encodes and decodes a homepage record of eight fields for the packer wire format: two lists of
 * nested objects, a name, a long version, then four trailing fields that may be omitted. size()
 * predicts the byte count that packData() writes, so both derive the same field count from the
 * same default checks and must be changed together. packData() writes a count byte, then each
 * field as type byte(s) followed by its value, and drops a run of trailing fields that still hold
 * their defaults. unpackData() reads the fields in the same order, leaves trailing fields the
 * count does not reach untouched, and skips any fields past the eighth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class Homepage implements Packable {
    protected ArrayList<ShortCutGroup> shortCuts_;
    protected ArrayList<DataVo> data_;
    protected String name_;
    protected long version_;
    /**
     * Defaults to 12; it is left off the wire only while it holds 12 and dataCards_ is null,
     * homepageV_ is empty and isAbTest_ is 0.
     */
    protected int commonUtilSize_ = 12;
    protected ArrayList<DataVo> dataCards_;
    /**
     * Defaults to the empty string; a null value fails the "".equals check, so it counts as
     * non-default and is written.
     */
    protected String homepageV_ = "";
    /**
     * Last field; any nonzero value forces all eight fields onto the wire.
     */
    protected int isAbTest_ = 0;

    /**
     * Names are listed in the same order in which the fields are written and read.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __fieldNames = new ArrayList<String>(8);
        __fieldNames.add("shortCuts");
        __fieldNames.add("data");
        __fieldNames.add("name");
        __fieldNames.add("version");
        __fieldNames.add("commonUtilSize");
        __fieldNames.add("dataCards");
        __fieldNames.add("homepageV");
        __fieldNames.add("isAbTest");
        return __fieldNames;
    }

    public ArrayList<ShortCutGroup> getShortCuts() {
        return shortCuts_;
    }

    public void setShortCuts(ArrayList<ShortCutGroup> value) {
        shortCuts_ = value;
    }

    public ArrayList<DataVo> getData() {
        return data_;
    }

    public void setData(ArrayList<DataVo> value) {
        data_ = value;
    }

    public String getName() {
        return name_;
    }

    public void setName(String value) {
        name_ = value;
    }

    public long getVersion() {
        return version_;
    }

    public void setVersion(long value) {
        version_ = value;
    }

    public int getCommonUtilSize() {
        return commonUtilSize_;
    }

    public void setCommonUtilSize(int value) {
        commonUtilSize_ = value;
    }

    public ArrayList<DataVo> getDataCards() {
        return dataCards_;
    }

    public void setDataCards(ArrayList<DataVo> value) {
        dataCards_ = value;
    }

    public String getHomepageV() {
        return homepageV_;
    }

    public void setHomepageV(String value) {
        homepageV_ = value;
    }

    public int getIsAbTest() {
        return isAbTest_;
    }

    public void setIsAbTest(int value) {
        isAbTest_ = value;
    }

    @Override
    public int size() {
        // __h is the number of fields to write, from 4 to 8: working back from the last field,
        // each field still at its default lowers it by one, and the chain stops at the first
        // non-default field. Example: isAbTest_ 0, homepageV_ "", dataCards_ null and
        // commonUtilSize_ 20 give 5, so only the first five fields are counted.
        byte __h = 8;
        if (isAbTest_ == 0) {
            __h = 7;
            if ("".equals(homepageV_)) {
                --__h;
                if (dataCards_ == null) {
                    --__h;
                    if (commonUtilSize_ == 12) {
                        --__h;
                    }
                }
            }
        }
        // field count byte plus the type bytes of the first four fields
        int __size = 7;
        // A null list costs the one zero byte that packData writes in place of the count;
        // otherwise it costs the encoded count plus each element's own size().
        if (shortCuts_ == null) {
            ++__size;
        } else {
            __size += MessagePacker.sizeOfInt(shortCuts_.size());
            for (int i = 0; i < shortCuts_.size(); i++) {
                __size += shortCuts_.get(i).size();
            }
        }
        if (data_ == null) {
            ++__size;
        } else {
            __size += MessagePacker.sizeOfInt(data_.size());
            for (int i = 0; i < data_.size(); i++) {
                __size += data_.get(i).size();
            }
        }
        __size += MessagePacker.sizeOfString(name_);
        __size += MessagePacker.sizeOfLong(version_);
        // Each early return matches the one in packData at the same field count, so the sizing
        // stops exactly where the writing stops.
        if (__h == 4) {
            return __size;
        }
        ++__size;
        __size += MessagePacker.sizeOfInt(commonUtilSize_);
        if (__h == 5) {
            return __size;
        }
        __size += 2;
        if (dataCards_ == null) {
            ++__size;
        } else {
            __size += MessagePacker.sizeOfInt(dataCards_.size());
            for (int i = 0; i < dataCards_.size(); i++) {
                __size += dataCards_.get(i).size();
            }
        }
        if (__h == 6) {
            return __size;
        }
        ++__size;
        __size += MessagePacker.sizeOfString(homepageV_);
        if (__h == 7) {
            return __size;
        }
        ++__size;
        __size += MessagePacker.sizeOfInt(isAbTest_);
        return __size;
    }

    @Override
    public void packData(MessagePacker packer) {
        // This must reach the same field count as size(); if the two checks drift apart, the
        // predicted size no longer matches the bytes written.
        byte __h = 8;
        if (isAbTest_ == 0) {
            __h = 7;
            if ("".equals(homepageV_)) {
                --__h;
                if (dataCards_ == null) {
                    --__h;
                    if (commonUtilSize_ == 12) {
                        --__h;
                    }
                }
            }
        }
        // unpackData uses this count to decide which optional fields to read and how many extra
        // fields to skip.
        packer.putByte(__h);

        // Each list of nested objects starts with the two type bytes 4 and 6, ahead of its count.
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (shortCuts_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(shortCuts_.size());
            for (int i = 0; i < shortCuts_.size(); i++) {
                // Each element writes its own count byte and fields; a null element would throw
                // here.
                shortCuts_.get(i).packData(packer);
            }
        }

        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (data_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(data_.size());
            for (int i = 0; i < data_.size(); i++) {
                data_.get(i).packData(packer);
            }
        }

        packer.putByte((byte) 3);
        packer.putString(name_);

        // Type byte 2 precedes both int and long fields; version_ is the last field that is always
        // written.
        packer.putByte((byte) 2);
        packer.putLong(version_);
        // With a count of 4, the four trailing fields are not sent, and the reader keeps its own
        // values for them.
        if (__h == 4) {
            return;
        }
        packer.putByte((byte) 2);
        packer.putInt(commonUtilSize_);
        if (__h == 5) {
            return;
        }
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (dataCards_ == null) {
            packer.putByte((byte) 0);
        } else {
            packer.putInt(dataCards_.size());
            for (int i = 0; i < dataCards_.size(); i++) {
                dataCards_.get(i).packData(packer);
            }
        }
        if (__h == 6) {
            return;
        }
        packer.putByte((byte) 3);
        packer.putString(homepageV_);
        if (__h == 7) {
            return;
        }
        packer.putByte((byte) 2);
        packer.putInt(isAbTest_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException {
        // A count below 4 means one of the required fields is missing.
        int __length = packer.unpackByte();
        if (__length < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int size = packer.unpackInt();
        // Counts above 10,485,760 or below zero are rejected before any list is allocated.
        if (size > 10 * 1024 * 1024 || size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of 0 leaves shortCuts_ unchanged, which is null on a fresh object, so a null
        // list and an empty list both read back as null.
        if (size > 0x0) {
            shortCuts_ = new ArrayList<ShortCutGroup>(size);
        }
        for (int i = 0; i < size; i++) {
            ShortCutGroup mid = new ShortCutGroup();
            // If an element throws, the fields already read stay assigned on this object.
            mid.unpackData(packer);
            shortCuts_.add(mid);
        }

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 4)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        size = packer.unpackInt();
        if (size > 10 * 1024 * 1024 || size < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if (size > 0x0) {
            data_ = new ArrayList<DataVo>(size);
        }
        for (int i = 0; i < size; i++) {
            DataVo mid = new DataVo();
            mid.unpackData(packer);
            data_.add(mid);
        }

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 3)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = packer.unpackString();

        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 2)) {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        version_ = packer.unpackLong();
        // Each nested check reads an optional field only when the count reaches it; fields that
        // are not read keep their current values, which on a fresh object are the same defaults
        // that packData omits.
        if (__length >= 5) {

            if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 2)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            commonUtilSize_ = packer.unpackInt();
            if (__length >= 6) {

                if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 4)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                size = packer.unpackInt();
                if (size > 10 * 1024 * 1024 || size < 0) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                if (size > 0x0) {
                    dataCards_ = new ArrayList<DataVo>(size);
                }
                for (int i = 0; i < size; i++) {
                    DataVo mid = new DataVo();
                    mid.unpackData(packer);
                    dataCards_.add(mid);
                }
                if (__length >= 7) {

                    if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    homepageV_ = packer.unpackString();
                    if (__length >= 8) {

                        if (!MessagePacker.matchType(packer.unpackFieldType().type, (byte) 2)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        isAbTest_ = packer.unpackInt();
                    }
                }
            }
        }
        // Fields past the eighth are skipped one by one, so the packer ends up after this record's
        // last field.
        for (int i = 8; i < __length; i++) {
            packer.skipField();
        }
    }
}
