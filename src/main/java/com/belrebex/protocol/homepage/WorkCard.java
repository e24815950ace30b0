/*
 * WorkCard packs a card type followed by two nested packable objects, a ShortCutGroup and a
 * DataCard, and always writes all three fields. size and packData call directly into group_ and
 * datacard_, which the constructor creates so that a new card can be sized and packed at once.
 * unpackData requires at least three fields, fills the nested objects in place, and skips any
 * extra fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 *微应用分组卡片
 */
public class WorkCard implements Packable
{
    public WorkCard ()
    {
        group_ = new ShortCutGroup();
        datacard_ = new DataCard();
    }
    protected int cardType_;
    protected ShortCutGroup group_;
    protected DataCard datacard_;

    public int getCardType ()
    {
        return cardType_;
    }
    public void setCardType (int v)
    {
        this.cardType_ = v;
    }
    public com.belrebex.protocol.homepage.ShortCutGroup getGroup ()
    {
        return group_;
    }
    public void setGroup (com.belrebex.protocol.homepage.ShortCutGroup v)
    {
        this.group_ = v;
    }
    public com.belrebex.protocol.homepage.DataCard getDatacard ()
    {
        return datacard_;
    }
    public void setDatacard (com.belrebex.protocol.homepage.DataCard v)
    {
        this.datacard_ = v;
    }
    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(3);
        ret.add("cardType");
        ret.add("group");
        ret.add("datacard");
        return ret;
    }
    /**
     * One count byte and one tag byte per field, plus the varint size of cardType_ and the sizes
     * reported by the two nested objects.
     */
    @Override
    public int size ()
    {
        int retValue = 1;
        retValue+=1;
        retValue+=MessagePacker.varIntSize(cardType_);
        retValue+=1;
        retValue+=group_.size();
        retValue+=1;
        retValue+=datacard_.size();
        return retValue;
    }
    @Override
    public void packData (MessagePacker stream)
    {
        stream.writeByte((byte)3);
        stream.writeByte((byte)2);
        stream.writeVarInt(cardType_);
        // Tag 6 precedes each nested object, and the object's own packData writes its fields
        // directly after it.
        stream.writeByte((byte)6);
        group_.packData(stream);
        stream.writeByte((byte)6);
        datacard_.packData(stream);
        return;
    }
    @Override
    public void unpackData (MessagePacker stream) throws PackException
    {
        byte varFlag = 3;
        byte fieldCount = stream.readByte();
        if (fieldCount<3)
            throw new PackException(3, "PACK_LENGTH_ERROR");
        if (!MessagePacker.checkType(stream.readTag().type, (byte)2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        cardType_ = stream.readInt();
        if (!MessagePacker.checkType(stream.readTag().type, (byte)6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        // A nested object is created only when the member is null, for example after
        // setGroup(null); otherwise the existing instance is overwritten in place by its own
        // unpackData.
        if (group_==null)
            group_ = new ShortCutGroup();
        group_.unpackData(stream);
        if (!MessagePacker.checkType(stream.readTag().type, (byte)6))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        if (datacard_==null)
            datacard_ = new DataCard();
        datacard_.unpackData(stream);
        // skip fields this version does not know
        if (fieldCount>varFlag)
        {
            // Example: a fieldCount of 4 skips one trailing field after datacard_.
            for (int i = fieldCount-varFlag; i>0; i--)
                stream.skipField();
        }
        return;
    }
}
