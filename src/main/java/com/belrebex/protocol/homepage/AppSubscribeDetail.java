/*
 * Holds app and org ids and names, four lists of ids and names, and an int type_, and converts
 * them to and from MessagePacker's tagged form. Each list is written as a list tag, an element
 * tag, and then a count with the elements; a null list gets a single zero byte in place of the
 * count. size mirrors packData byte for byte, and both leave out type_ while it equals 100, its
 * initial value. unpackData requires the eight fixed fields, reads type_ only when the sender's
 * count is 9 or more, and skips any later fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class AppSubscribeDetail implements Packable
{

    protected String appId_;
    protected String appName_;
    protected long orgId_;
    protected String orgName_;
    protected ArrayList<Long> deptIds_;
    protected ArrayList<String> deptNames_;
    protected ArrayList<Long> uids_;
    protected ArrayList<String> unames_;
    /**
     * 100 is the value that lets type_ be left off the wire. A fresh object that reads a record
     * without type_ keeps 100, so sender and reader end up with the same value.
     */
    protected int type_ = 100;

    public AppSubscribeDetail()
    {
    }

    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(9);
        names.add("app_id");
        names.add("app_name");
        names.add("org_id");
        names.add("org_name");
        names.add("dept_ids");
        names.add("dept_names");
        names.add("uids");
        names.add("unames");
        names.add("type");
        return names;
    }

    public String getAppId()
    {
        return appId_;
    }

    public void setAppId(String appId_)
    {
        this.appId_ = appId_;
    }

    public String getAppName()
    {
        return appName_;
    }

    public void setAppName(String appName_)
    {
        this.appName_ = appName_;
    }

    public long getOrgId()
    {
        return orgId_;
    }

    public void setOrgId(long orgId_)
    {
        this.orgId_ = orgId_;
    }

    public String getOrgName()
    {
        return orgName_;
    }

    public void setOrgName(String orgName_)
    {
        this.orgName_ = orgName_;
    }

    public ArrayList<Long> getDeptIds()
    {
        return deptIds_;
    }

    public void setDeptIds(ArrayList<Long> deptIds_)
    {
        this.deptIds_ = deptIds_;
    }

    public ArrayList<String> getDeptNames()
    {
        return deptNames_;
    }

    public void setDeptNames(ArrayList<String> deptNames_)
    {
        this.deptNames_ = deptNames_;
    }

    public ArrayList<Long> getUids()
    {
        return uids_;
    }

    public void setUids(ArrayList<Long> uids_)
    {
        this.uids_ = uids_;
    }

    public ArrayList<String> getUnames()
    {
        return unames_;
    }

    public void setUnames(ArrayList<String> unames_)
    {
        this.unames_ = unames_;
    }

    public int getType()
    {
        return type_;
    }

    public void setType(int type_)
    {
        this.type_ = type_;
    }

    /**
     * Returns the exact bytes packData writes. Its list branches must stay in step with packData's
     * handling of null lists.
     */
    @Override
    public int size()
    {
        // the trailing type field is left out while it holds its default
        byte max = 9;
        if (this.type_ == 100)
        {
            --max;
        }

        // 13 is the count byte, plus one tag byte for each of the four scalar fields, plus two
        // bytes per list for the list tag and element tag: 1 + 4 + 4 × 2.
        int temp = 13 + MessagePacker.sizeString(this.appId_) + MessagePacker.sizeString(this.appName_) + MessagePacker.sizeLong(this.orgId_) + MessagePacker.sizeString(this.orgName_);
        // A null list costs one byte, for the zero written in place of the count. A non-null list
        // costs its int count plus each element, so an empty list is sized as sizeInt(0) rather
        // than 1.
        if (this.deptIds_ == null)
        {
            ++temp;
        } else
        {
            temp += MessagePacker.sizeInt(this.deptIds_.size());

            for (int i = 0; i < this.deptIds_.size(); ++i)
            {
                // Elements must be non-null, since each Long is unboxed here for sizing just as it
                // is in packData.
                temp += MessagePacker.sizeLong(this.deptIds_.get(i).longValue());
            }
        }

        if (this.deptNames_ == null)
        {
            ++temp;
        } else
        {
            temp += MessagePacker.sizeInt(this.deptNames_.size());

            for (int i = 0; i < this.deptNames_.size(); ++i)
            {
                temp += MessagePacker.sizeString(this.deptNames_.get(i));
            }
        }

        if (this.uids_ == null)
        {
            ++temp;
        } else
        {
            temp += MessagePacker.sizeInt(this.uids_.size());

            for (int i = 0; i < this.uids_.size(); ++i)
            {
                temp += MessagePacker.sizeLong(this.uids_.get(i).longValue());
            }
        }

        if (this.unames_ == null)
        {
            ++temp;
        } else
        {
            temp += MessagePacker.sizeInt(this.unames_.size());

            for (int i = 0; i < this.unames_.size(); ++i)
            {
                temp += MessagePacker.sizeString(this.unames_.get(i));
            }
        }

        // type_ adds its tag byte and its int size only when it differs from 100.
        if (max != 8)
        {
            ++temp;
            temp += MessagePacker.sizeInt(this.type_);
        }

        return temp;
    }

    /**
     * Writes the count, the four scalar fields, the four lists, and then type_ if it is not 100.
     * The count of 8 or 9 tells the reader whether type_ follows.
     */
    @Override
    public void packData(MessagePacker pk)
    {
        // the trailing type field is left out while it holds its default
        byte max = 9;
        if (this.type_ == 100)
        {
            --max;
        }

        pk.putByte((byte) max);
        pk.putByte((byte) 3);
        pk.putString(this.appId_);
        pk.putByte((byte) 3);
        pk.putString(this.appName_);
        pk.putByte((byte) 2);
        pk.putLong(this.orgId_);
        pk.putByte((byte) 3);
        pk.putString(this.orgName_);
        // Tag 4 marks a list, and the next byte, 2 here, is the tag of its elements. The same pair
        // is written even when the list is null.
        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        if (this.deptIds_ == null)
        {
            // Null and empty lists are written differently: a single zero byte here versus
            // putInt(0) for an empty list.
            pk.putByte((byte) 0);
        } else
        {
            pk.putInt(this.deptIds_.size());

            for (int i = 0; i < this.deptIds_.size(); ++i)
            {
                pk.putLong(this.deptIds_.get(i).longValue());
            }
        }

        pk.putByte((byte) 4);
        pk.putByte((byte) 3);
        if (this.deptNames_ == null)
        {
            pk.putByte((byte) 0);
        } else
        {
            pk.putInt(this.deptNames_.size());

            for (int i = 0; i < this.deptNames_.size(); ++i)
            {
                pk.putString(this.deptNames_.get(i));
            }
        }

        pk.putByte((byte) 4);
        pk.putByte((byte) 2);
        if (this.uids_ == null)
        {
            pk.putByte((byte) 0);
        } else
        {
            pk.putInt(this.uids_.size());

            for (int i = 0; i < this.uids_.size(); ++i)
            {
                pk.putLong(this.uids_.get(i).longValue());
            }
        }

        pk.putByte((byte) 4);
        pk.putByte((byte) 3);
        if (this.unames_ == null)
        {
            pk.putByte((byte) 0);
        } else
        {
            pk.putInt(this.unames_.size());

            for (int i = 0; i < this.unames_.size(); ++i)
            {
                pk.putString(this.unames_.get(i));
            }
        }

        if (max != 8)
        {
            pk.putByte((byte) 2);
            pk.putInt(this.type_);
        }

    }

    /**
     * Reads the fields back in packData's order, checking each tag. A count below 8 throws
     * PackException 3 and a wrong tag throws PackException 5. Fields assigned before a failure
     * keep their new values.
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException
    {
        byte varNum = pk.getByte();
        if (varNum < 8)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        } else
        {
            if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.appId_ = pk.getString();
            if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.appName_ = pk.getString();
            if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.orgId_ = pk.getLong();
            if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            this.orgName_ = pk.getString();
            if (!MessagePacker.matchType(pk.readField().type, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            int arrSize = pk.getInt();
            // Counts outside 0 to 10485760 are rejected before any list is allocated, so a bad
            // count cannot request a huge capacity.
            if (arrSize > 10485760 || arrSize < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            // A list is created only for a positive count. For 0 the field keeps what it held
            // before, which is null on a fresh object, so a reused object can keep an earlier
            // list.
            if (arrSize > 0)
            {
                this.deptIds_ = new ArrayList<Long>(arrSize);
            }

            int i;
            Long el_long;
            for (i = 0; i < arrSize; ++i)
            {
                el_long = new Long(pk.getLong());
                this.deptIds_.add(el_long);
            }

            if (!MessagePacker.matchType(pk.readField().type, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            arrSize = pk.getInt();
            if (arrSize > 10485760 || arrSize < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (arrSize > 0)
            {
                this.deptNames_ = new ArrayList<String>(arrSize);
            }

            String el_string;
            for (i = 0; i < arrSize; ++i)
            {
                el_string = pk.getString();
                this.deptNames_.add(el_string);
            }

            if (!MessagePacker.matchType(pk.readField().type, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            // uids_ and unames_ follow the same count check and allocation rule as the two
            // department lists above.
            arrSize = pk.getInt();
            if (arrSize > 10485760 || arrSize < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (arrSize > 0)
            {
                this.uids_ = new ArrayList<Long>(arrSize);
            }

            for (i = 0; i < arrSize; ++i)
            {
                el_long = new Long(pk.getLong());
                this.uids_.add(el_long);
            }

            if (!MessagePacker.matchType(pk.readField().type, (byte) 4))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }

            arrSize = pk.getInt();
            if (arrSize > 10485760 || arrSize < 0)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (arrSize > 0)
            {
                this.unames_ = new ArrayList<String>(arrSize);
            }

            for (i = 0; i < arrSize; ++i)
            {
                el_string = pk.getString();
                this.unames_.add(el_string);
            }

            // max is the nine fields this class knows. With varNum 8, type_ keeps its current
            // value, 100 on a fresh object; with varNum 11, the loop below skips two fields.
            byte max = 9;
            if (varNum >= 9)
            {
                if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }

                this.type_ = pk.getInt();
            }

            // skip fields added by newer senders
            for (i = max; i < varNum; ++i)
            {
                // Each call passes over one field this class does not know, so data after this
                // record is read from the right place.
                pk.skipField();
            }

        }
    }
}
