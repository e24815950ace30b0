/*
 * Carries eleven fields and packs them so that trailing fields still at their default values are
 * left off the wire. size and packData compute the same realCount by walking back from the last
 * field. Both always write the first five fields, then stop after field number realCount.
 * unpackData reads the five required fields, then only as many optional ones as the sender's count
 * declares, leaving the rest at their current values.
 */
package com.belrebex.protocol.signinstruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class DutyTimeFrame implements Packable
{
    protected int dutyType_;

    protected int status_;

    protected int dutyIndex_;

    protected String dutyTime_;

    protected String address_;

    protected String mustSignReason_;

    protected ExceptionSignIn exSignIn_;

    /**
     * An int, not a list; 1 is the value treated as its default when trimming.
     */
    protected int dutyTimes_;

    protected boolean needCover_;

    protected String realDutyTime_;

    protected boolean isUpdateSign_;

    /**
     * Sets the defaults that trimming tests for: empty strings, false flags and a dutyTimes_ of 1.
     * exSignIn_ starts non-null, so a fresh object is never trimmed below 7 fields.
     */
    public DutyTimeFrame()
    {
        this.mustSignReason_ = "";

        this.exSignIn_ = new ExceptionSignIn();

        // The byte cast widens back to the int 1, the value trimming treats as default.
        this.dutyTimes_ = (byte)1;

        this.needCover_ = false;

        this.realDutyTime_ = "";

        this.isUpdateSign_ = false;
    }

    /**
     * Names follow wire order, so a name's 1-based position is the realCount at which that field
     * is the last one sent; for example, mustSignReason is sixth.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(11);
        names.add("dutyType");
        names.add("status");
        names.add("dutyIndex");
        names.add("dutyTime");
        names.add("address");
        names.add("mustSignReason");
        names.add("exSignIn");
        names.add("dutyTimes");
        names.add("needCover");
        names.add("realDutyTime");
        names.add("isUpdateSign");
        return names;
    }

    public int getDutyType()
    {
        return this.dutyType_;
    }
    public void setDutyType(int dutyType)
    {
        this.dutyType_ = dutyType;
    }
    public int getStatus()
    {
        return this.status_;
    }
    public void setStatus(int status)
    {
        this.status_ = status;
    }
    public int getDutyIndex()
    {
        return this.dutyIndex_;
    }
    public void setDutyIndex(int dutyIndex)
    {
        this.dutyIndex_ = dutyIndex;
    }
    public String getDutyTime()
    {
        return this.dutyTime_;
    }
    public void setDutyTime(String dutyTime)
    {
        this.dutyTime_ = dutyTime;
    }
    public String getAddress()
    {
        return this.address_;
    }
    public void setAddress(String address)
    {
        this.address_ = address;
    }
    public String getMustSignReason()
    {
        return this.mustSignReason_;
    }
    public void setMustSignReason(String mustSignReason)
    {
        this.mustSignReason_ = mustSignReason;
    }
    public ExceptionSignIn getExSignIn()
    {
        return this.exSignIn_;
    }
    public void setExSignIn(ExceptionSignIn exSignIn)
    {
        this.exSignIn_ = exSignIn;
    }
    public int getDutyTimes()
    {
        return this.dutyTimes_;
    }
    public void setDutyTimes(int dutyTimes)
    {
        this.dutyTimes_ = dutyTimes;
    }
    public boolean getNeedCover()
    {
        return this.needCover_;
    }
    public void setNeedCover(boolean needCover)
    {
        this.needCover_ = needCover;
    }
    public String getRealDutyTime()
    {
        return this.realDutyTime_;
    }
    public void setRealDutyTime(String realDutyTime)
    {
        this.realDutyTime_ = realDutyTime;
    }
    public boolean getIsUpdateSign()
    {
        return this.isUpdateSign_;
    }
    public void setIsUpdateSign(boolean isUpdateSign)
    {
        this.isUpdateSign_ = isUpdateSign;
    }

    @Override
    public int size()
    {
        // Trailing optional fields holding default values are not sent
        int realCount = (byte)11;
        // Each test runs only when every later field was already at its default, so one
        // non-default field keeps itself and all earlier fields. Example: isUpdateSign_ false and
        // realDutyTime_ "" but needCover_ true gives 11, then 10, then 9, and stops at 9.
        if (!this.isUpdateSign_)
        {
            realCount = (byte)10;
            if ("".equals(this.realDutyTime_))
            {
                --realCount;
                if (!this.needCover_)
                {
                    --realCount;
                    if (this.dutyTimes_ == 1)
                    {
                        --realCount;
                        if (this.exSignIn_ == null)
                        {
                            --realCount;
                            if ("".equals(this.mustSignReason_))
                            {
                                --realCount;
                            }
                        }
                    }
                }
            }
        }
        int len = 0;
        // 4 counts the field-count byte plus the tags of dutyType_, dutyTime_ and address_.
        // status_ and dutyIndex_ count their tags in their own 1.
        len += (4 + MessagePacker.intSize(this.dutyType_));
        len += (1 + MessagePacker.intSize(this.status_));
        len += (1 + MessagePacker.intSize(this.dutyIndex_));
        len += MessagePacker.stringSize(this.dutyTime_);
        len += MessagePacker.stringSize(this.address_);
        // Each early return mirrors the return in packData after the same field, so the size
        // matches the written bytes for every realCount from 5 to 11.
        if (realCount==(5)) return len;
        len += 1;
        len += MessagePacker.stringSize(this.mustSignReason_);
        if (realCount==(6)) return len;
        len += 1;
        len += (this.exSignIn_ == null ? new ExceptionSignIn() : this.exSignIn_).size();
        if (realCount==(7)) return len;
        len += 1;
        len += MessagePacker.intSize(this.dutyTimes_);
        if (realCount==(8)) return len;
        // needCover_ is counted as two bytes: its tag and its value.
        len += 2;
        if (realCount==(9)) return len;
        len += 1;
        len += MessagePacker.stringSize(this.realDutyTime_);
        if (realCount==(10)) return len;
        // isUpdateSign_ adds the same two bytes, and it is sent only when true, since otherwise
        // realCount is at most 10.
        len += 2;
        return len;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // Trailing optional fields holding default values are not sent
        byte realCount = (byte)11;
        if (!this.isUpdateSign_)
        {
            realCount = (byte)10;
            if ("".equals(this.realDutyTime_))
            {
                --realCount;
                if (!this.needCover_)
                {
                    --realCount;
                    if (this.dutyTimes_ == 1)
                    {
                        --realCount;
                        // A null exSignIn_ is packed as an empty ExceptionSignIn whenever a later
                        // field keeps the count at 7 or more.
                        if (this.exSignIn_ == null)
                        {
                            --realCount;
                            if ("".equals(this.mustSignReason_))
                            {
                                --realCount;
                            }
                        }
                    }
                }
            }
        }
        // The trimmed count goes first so the reader knows how many optional fields follow.
        packer.putByte(realCount);
        packer.putByte((byte)2);
        packer.putInt(this.dutyType_);
        packer.putByte((byte)2);
        packer.putInt(this.status_);
        packer.putByte((byte)2);
        packer.putInt(this.dutyIndex_);
        packer.putByte((byte)3);
        packer.putString(this.dutyTime_);
        packer.putByte((byte)3);
        packer.putString(this.address_);
        // Fields 1 to 5 are always written; from here, each return stops right after field number
        // realCount.
        if (realCount==(5)) return;
        packer.putByte((byte)3);
        packer.putString(this.mustSignReason_);
        if (realCount==(6)) return;
        packer.putByte((byte)6);
        (this.exSignIn_ == null ? new ExceptionSignIn() : this.exSignIn_).packData(packer);
        if (realCount==(7)) return;
        packer.putByte((byte)2);
        packer.putInt(this.dutyTimes_);
        if (realCount==(8)) return;
        // Tag 1 precedes both booleans.
        packer.putByte((byte)1);
        packer.putBoolean(this.needCover_);
        if (realCount==(9)) return;
        packer.putByte((byte)3);
        packer.putString(this.realDutyTime_);
        if (realCount==(10)) return;
        packer.putByte((byte)1);
        packer.putBoolean(this.isUpdateSign_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        byte count = packer.getByte();
        // Fewer than 5 fields means a required field is absent.
        if (count < 5)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyType_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.status_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyIndex_ = packer.getInt();

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.dutyTime_ = packer.getString();

        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.address_ = packer.getString();

        // Each optional field is read only if the count reaches its position. A sender that
        // trimmed at 7 therefore leaves dutyTimes_, needCover_, realDutyTime_ and isUpdateSign_ at
        // their current values, which are the constructor defaults on a fresh object.
        if (count >= 6) 
        {
            if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.mustSignReason_ = packer.getString();
            if (count >= 7) 
            {
                if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)6))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                // Recreates exSignIn_ if it was set to null, so the nested record can be filled in
                // place.
                if (exSignIn_ == null)
                {
                    exSignIn_ = new ExceptionSignIn();
                }
                this.exSignIn_.unpackData(packer);
                if (count >= 8) 
                {
                    if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)2))
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    this.dutyTimes_ = packer.getInt();
                    if (count >= 9) 
                    {
                        if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)1))
                        {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        this.needCover_ = packer.getBoolean();
                        if (count >= 10) 
                        {
                            if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)3))
                            {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                            this.realDutyTime_ = packer.getString();
                            if (count >= 11) 
                            {
                                if (!MessagePacker.matchType(packer.getFieldType().baseType,(byte)1))
                                {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
                                this.isUpdateSign_ = packer.getBoolean();
                            }
                        }
                    }
                }
            }
        }

        // Skip fields added by newer protocol versions
        for (int c = 11; c < count; ++c)
        {
            // Starting at 11 skips only fields beyond the eleven known ones; a count of 13 skips
            // two.
            packer.skipField();
        }
    }
}
