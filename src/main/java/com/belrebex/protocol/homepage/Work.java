/*
 * Work is a packable message holding six fields in a fixed wire order: cards, datas, admins,
 * version, allShortcuts and tagNewAppIds. size() and packData() both work out the same field count
 * from which trailing fields are unset, so size() has to stay byte-for-byte in step with what
 * packData() writes. unpackData() reads the fields back in that order and stops once the received
 * count is used up. It skips any fields beyond the six it knows. The WorkCard and WorkAdmin
 * entries follow the same layout of a count byte followed by tagged fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 *微应用
 */
public class Work implements Packable
{
    /**
     * version_ starts at 0, which is the value size() and packData() treat as unset when no later
     * field is set.
     */
    public Work ()
    {
        version_ = 0L;
    }
    protected ArrayList<WorkCard> cards_;
    protected ArrayList<DataVo> datas_;
    protected ArrayList<WorkAdmin> admins_;
    protected long version_;
    /**
     * 所有快捷方式
     */
    protected ArrayList<ShortCutVo> allShortcuts_;
    /**
     * 最新应用id列表
     */
    protected ArrayList<String> tagNewAppIds_;

    public java.util.ArrayList<WorkCard> getCards ()
    {
        return cards_;
    }
    public void setCards (java.util.ArrayList<WorkCard> v)
    {
        this.cards_ = v;
    }
    public java.util.ArrayList<DataVo> getDatas ()
    {
        return datas_;
    }
    public void setDatas (java.util.ArrayList<DataVo> v)
    {
        this.datas_ = v;
    }
    public java.util.ArrayList<WorkAdmin> getAdmins ()
    {
        return admins_;
    }
    public void setAdmins (java.util.ArrayList<WorkAdmin> v)
    {
        this.admins_ = v;
    }
    public long getVersion ()
    {
        return version_;
    }
    public void setVersion (long v)
    {
        this.version_ = v;
    }
    public java.util.ArrayList<ShortCutVo> getAllShortcuts ()
    {
        return allShortcuts_;
    }
    public void setAllShortcuts (java.util.ArrayList<ShortCutVo> v)
    {
        this.allShortcuts_ = v;
    }
    public java.util.ArrayList<String> getTagNewAppIds ()
    {
        return tagNewAppIds_;
    }
    public void setTagNewAppIds (java.util.ArrayList<String> v)
    {
        this.tagNewAppIds_ = v;
    }
    /**
     * Returns the field names in the order they are packed and unpacked, and builds a new list on
     * every call.
     */
    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(6);
        ret.add("cards");
        ret.add("datas");
        ret.add("admins");
        ret.add("version");
        ret.add("allShortcuts");
        ret.add("tagNewAppIds");
        return ret;
    }
    /**
     * Returns exactly the number of bytes packData writes: one count byte, then, for each field up
     * to varFlag, its tag bytes and its body. A list has two tag bytes and version has one. A null
     * list costs one byte for its zero count. A present list costs the varint size of its length
     * plus each element's own size. Example: with only version_ = 5 set, varFlag is 4, so the
     * result is 1 + 3 + 3 + 3 + 1 + longSize(5).
     */
    @Override
    public int size ()
    {
        // trailing unset fields are left out of the message
        byte varFlag = 6;
        // Finds the highest field that is set and drops everything after it. A field before that
        // point is still written even when it is null, so the count only shrinks from the end.
        // version_ counts as unset only when it equals 0.
        if (tagNewAppIds_ == null)
        {
            varFlag = 5;
            if (allShortcuts_ == null)
            {
                varFlag = 4;
                if (version_ == 0L)
                {
                    varFlag = 3;
                    if (admins_ == null)
                    {
                        varFlag = 2;
                        if (datas_ == null)
                        {
                            varFlag = 1;
                            if (cards_ == null)
                                varFlag = 0;
                        }
                    }
                }
            }
        }
        int retValue = 1;
        if (varFlag == 0)
            return retValue;
        // Adds the two tag bytes for the cards list, which is written whenever varFlag is at least
        // 1.
        retValue+=2;
        if (cards_ == null)
            retValue+=1;
        else
        {
            retValue+=MessagePacker.varIntSize(cards_.size());
            for (int i = 0; i < cards_.size(); i++)
                retValue+=cards_.get(i).size();
        }
        if (varFlag>=2)
        {
            retValue+=2;
            if (datas_ == null)
                retValue+=1;
            else
            {
                retValue+=MessagePacker.varIntSize(datas_.size());
                for (int i = 0; i < datas_.size(); i++)
                    retValue+=datas_.get(i).size();
            }
        }
        else
            return retValue;
        if (varFlag>=3)
        {
            retValue+=2;
            if (admins_ == null)
                retValue+=1;
            else
            {
                retValue+=MessagePacker.varIntSize(admins_.size());
                for (int i = 0; i < admins_.size(); i++)
                    retValue+=admins_.get(i).size();
            }
        }
        else
            return retValue;
        if (varFlag>=4)
        {
            // version_ takes a single tag byte instead of the two that lists use, followed by its
            // long encoding.
            retValue+=1;
            retValue+=MessagePacker.longSize(version_);
        }
        else
            return retValue;
        if (varFlag>=5)
        {
            retValue+=2;
            if (allShortcuts_ == null)
                retValue+=1;
            else
            {
                retValue+=MessagePacker.varIntSize(allShortcuts_.size());
                for (int i = 0; i < allShortcuts_.size(); i++)
                    retValue+=allShortcuts_.get(i).size();
            }
        }
        else
            return retValue;
        if (varFlag>=6)
        {
            retValue+=2;
            if (tagNewAppIds_ == null)
                retValue+=1;
            else
            {
                retValue+=MessagePacker.varIntSize(tagNewAppIds_.size());
                for (int i = 0; i < tagNewAppIds_.size(); i++)
                    retValue+=MessagePacker.stringSize(tagNewAppIds_.get(i));
            }
        }
        else
            return retValue;
        return retValue;
    }
    /**
     * Writes the count byte, then the first varFlag fields, each preceded by its tag. Lists carry
     * the byte 4 and then an element byte: 6 for nested packed objects and 3 for strings. These
     * are the same bytes WorkCard and WorkAdmin put before nested objects and strings. version_
     * carries 2, as ints do in those classes. A null list is written as a single zero byte where
     * the count would go.
     */
    @Override
    public void packData (MessagePacker stream)
    {
        // trailing unset fields are left out of the message
        byte varFlag = 6;
        if (tagNewAppIds_ == null)
        {
            varFlag = 5;
            if (allShortcuts_ == null)
            {
                varFlag = 4;
                if (version_ == 0L)
                {
                    varFlag = 3;
                    if (admins_ == null)
                    {
                        varFlag = 2;
                        if (datas_ == null)
                        {
                            varFlag = 1;
                            if (cards_ == null)
                                varFlag = 0;
                        }
                    }
                }
            }
        }
        // The count byte tells the reader how many fields follow; each later block returns as soon
        // as its field number passes it.
        stream.writeByte(varFlag);
        if (varFlag == 0)
            return;
        stream.writeByte((byte)4);
        stream.writeByte((byte)6);
        if (cards_ == null)
            stream.writeByte((byte)0);
        else
        {
            stream.writeVarInt(cards_.size());
            for (int i = 0; i < cards_.size(); i++)
                cards_.get(i).packData(stream);
        }
        if (varFlag>=2)
        {
            stream.writeByte((byte)4);
            stream.writeByte((byte)6);
            if (datas_ == null)
                stream.writeByte((byte)0);
            else
            {
                stream.writeVarInt(datas_.size());
                for (int i = 0; i < datas_.size(); i++)
                    datas_.get(i).packData(stream);
            }
        }
        else
            return;
        if (varFlag>=3)
        {
            stream.writeByte((byte)4);
            stream.writeByte((byte)6);
            if (admins_ == null)
                stream.writeByte((byte)0);
            else
            {
                stream.writeVarInt(admins_.size());
                for (int i = 0; i < admins_.size(); i++)
                    admins_.get(i).packData(stream);
            }
        }
        else
            return;
        // This block is reached whenever allShortcuts_ or tagNewAppIds_ is set, so a zero version_
        // is still written in that case.
        if (varFlag>=4)
        {
            stream.writeByte((byte)2);
            stream.writeLong(version_);
        }
        else
            return;
        if (varFlag>=5)
        {
            stream.writeByte((byte)4);
            stream.writeByte((byte)6);
            if (allShortcuts_ == null)
                stream.writeByte((byte)0);
            else
            {
                stream.writeVarInt(allShortcuts_.size());
                for (int i = 0; i < allShortcuts_.size(); i++)
                    allShortcuts_.get(i).packData(stream);
            }
        }
        else
            return;
        if (varFlag>=6)
        {
            stream.writeByte((byte)4);
            stream.writeByte((byte)3);
            if (tagNewAppIds_ == null)
                stream.writeByte((byte)0);
            else
            {
                stream.writeVarInt(tagNewAppIds_.size());
                for (int i = 0; i < tagNewAppIds_.size(); i++)
                    stream.writeString(tagNewAppIds_.get(i));
            }
        }
        else
            return;
        return;
    }
    /**
     * Reads the count byte, then up to six fields in packing order. It checks each tag before
     * reading its value and throws PackException with code 5 on a mismatch. It returns early when
     * the sender wrote fewer fields, which leaves the remaining members unchanged.
     */
    @Override
    public void unpackData (MessagePacker stream) throws PackException
    {
        byte varFlag = 6;
        byte fieldCount = stream.readByte();
        if (fieldCount<1)
            return;
        if (!MessagePacker.checkType(stream.readTag().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // A list length outside 0 to 10485760 is rejected with PackException code 3 before any
        // list is allocated or any element is read.
        int objcnt = stream.readInt();
        if (objcnt>10485760||objcnt<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        // A list is allocated only for a positive count, and that new list replaces any existing
        // one. A count of zero leaves the member as it was before the call, for example null on a
        // freshly built Work.
        if (objcnt>0)
            cards_ = new ArrayList<WorkCard>(objcnt);;
        for (int i = 0; i < objcnt; i++)
        {
            WorkCard oc = new WorkCard();
            oc.unpackData(stream);
            cards_.add(oc);
        }
        if (fieldCount<2)
            return;
        if (!MessagePacker.checkType(stream.readTag().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        objcnt = stream.readInt();
        if (objcnt>10485760||objcnt<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (objcnt>0)
            datas_ = new ArrayList<DataVo>(objcnt);;
        for (int i = 0; i < objcnt; i++)
        {
            DataVo oc = new DataVo();
            oc.unpackData(stream);
            datas_.add(oc);
        }
        if (fieldCount<3)
            return;
        if (!MessagePacker.checkType(stream.readTag().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        objcnt = stream.readInt();
        if (objcnt>10485760||objcnt<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (objcnt>0)
            admins_ = new ArrayList<WorkAdmin>(objcnt);;
        for (int i = 0; i < objcnt; i++)
        {
            WorkAdmin oc = new WorkAdmin();
            oc.unpackData(stream);
            admins_.add(oc);
        }
        if (fieldCount<4)
            return;
        if (!MessagePacker.checkType(stream.readTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        version_ = stream.readLong();
        if (fieldCount<5)
            return;
        if (!MessagePacker.checkType(stream.readTag().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        objcnt = stream.readInt();
        if (objcnt>10485760||objcnt<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (objcnt>0)
            allShortcuts_ = new ArrayList<ShortCutVo>(objcnt);;
        for (int i = 0; i < objcnt; i++)
        {
            ShortCutVo oc = new ShortCutVo();
            oc.unpackData(stream);
            allShortcuts_.add(oc);
        }
        if (fieldCount<6)
            return;
        if (!MessagePacker.checkType(stream.readTag().type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        objcnt = stream.readInt();
        if (objcnt>10485760||objcnt<0)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (objcnt>0)
            tagNewAppIds_ = new ArrayList<String>(objcnt);;
        for (int i = 0; i < objcnt; i++)
        {
            String oc = stream.readString();
            tagNewAppIds_.add(oc);
        }
        // skip fields this version does not know
        if (fieldCount>varFlag)
        {
            // Example: a sender that writes eight fields gives fieldCount 8, so two fields are
            // skipped after the six known ones. This keeps the stream aligned for whatever the
            // caller reads next.
            for (int i = fieldCount-varFlag; i>0; i--)
                stream.skipField();
        }
        return;
    }
}
