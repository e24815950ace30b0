/*
 * Holds one app's description, its developer record and its admin and capability settings, and
 * converts them to and from MessagePacker's tagged binary form. The record is written as a leading
 * field-count byte, then each field as a tag byte followed by its value. size must predict exactly
 * the bytes packData emits. Both methods trim the same trailing run of optional fields, so they
 * have to be changed together. unpackData reads the fields back in the same order, requires the
 * thirteen fixed ones, reads the optional ones only when the count covers them, and skips any
 * fields past the seventeenth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Field order here is the wire order. A new field can only be appended after canScope_ and must be
 * optional, because a reader handles a count larger than it knows by skipping the extra fields at
 * the end.
 */
public class AppInstore implements Packable
{

    protected String appId_;
    protected String appName_;
    protected String appIcon_;
    protected String appAbstract_;
    protected String textIntroduction_;
    protected String imgIntroduction_;
    /**
     * Created up front so that size and packData can call into developer_ on a fresh object.
     * unpackData recreates it if it has been set to null.
     */
    protected DeveloperInfo developer_ = new DeveloperInfo();
    protected int openStatus_;
    protected String url_;
    protected long timestamp_;
    protected int access_;
    protected int hasAdmin_;
    protected String adminUrl_;
    /**
     * The four fields from here down are optional on the wire. Their initial values, false and 0,
     * are the values that let packData leave them out, and unpackData leaves them untouched when
     * the sender omitted them.
     */
    protected boolean isPost_ = false;
    protected int canDisable_ = 0;
    protected int canDetail_ = 0;
    protected int canScope_ = 0;

    public AppInstore()
    {
    }

    /**
     * Returns a new list of the seventeen wire names in the same order packData writes the fields.
     * The capacity of 17 equals the number of entries.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList<String>(17);
        names.add("app_id");
        names.add("app_name");
        names.add("app_icon");
        names.add("app_abstract");
        names.add("text_introduction");
        names.add("img_introduction");
        names.add("developer");
        names.add("open_status");
        names.add("url");
        names.add("timestamp");
        names.add("access");
        names.add("hasAdmin");
        names.add("adminUrl");
        names.add("isPost");
        names.add("canDisable");
        names.add("canDetail");
        names.add("canScope");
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

    public String getAppIcon()
    {
        return appIcon_;
    }

    public void setAppIcon(String appIcon_)
    {
        this.appIcon_ = appIcon_;
    }

    public String getAppAbstract()
    {
        return appAbstract_;
    }

    public void setAppAbstract(String appAbstract_)
    {
        this.appAbstract_ = appAbstract_;
    }

    public String getTextIntroduction()
    {
        return textIntroduction_;
    }

    public void setTextIntroduction(String textIntroduction_)
    {
        this.textIntroduction_ = textIntroduction_;
    }

    public String getImgIntroduction()
    {
        return imgIntroduction_;
    }

    public void setImgIntroduction(String imgIntroduction_)
    {
        this.imgIntroduction_ = imgIntroduction_;
    }

    public DeveloperInfo getDeveloper()
    {
        return developer_;
    }

    /**
     * A non-null DeveloperInfo is needed before size or packData, which call into developer_
     * without a check. unpackData replaces a null itself.
     */
    public void setDeveloper(DeveloperInfo developer_)
    {
        this.developer_ = developer_;
    }

    public int getOpenStatus()
    {
        return openStatus_;
    }

    public void setOpenStatus(int openStatus_)
    {
        this.openStatus_ = openStatus_;
    }

    public String getUrl()
    {
        return url_;
    }

    public void setUrl(String url_)
    {
        this.url_ = url_;
    }

    public long getTimestamp()
    {
        return timestamp_;
    }

    public void setTimestamp(long timestamp_)
    {
        this.timestamp_ = timestamp_;
    }

    public int getAccess()
    {
        return access_;
    }

    public void setAccess(int access_)
    {
        this.access_ = access_;
    }

    public int getHasAdmin()
    {
        return hasAdmin_;
    }

    public void setHasAdmin(int hasAdmin_)
    {
        this.hasAdmin_ = hasAdmin_;
    }

    public String getAdminUrl()
    {
        return adminUrl_;
    }

    public void setAdminUrl(String adminUrl_)
    {
        this.adminUrl_ = adminUrl_;
    }

    public boolean getIsPost()
    {
        return isPost_;
    }

    public void setIsPost(boolean isPost_)
    {
        this.isPost_ = isPost_;
    }

    public int getCanDisable()
    {
        return canDisable_;
    }

    public void setCanDisable(int canDisable_)
    {
        this.canDisable_ = canDisable_;
    }

    public int getCanDetail()
    {
        return canDetail_;
    }

    public void setCanDetail(int canDetail_)
    {
        this.canDetail_ = canDetail_;
    }

    public int getCanScope()
    {
        return canScope_;
    }

    public void setCanScope(int canScope_)
    {
        this.canScope_ = canScope_;
    }

    /**
     * Returns the exact number of bytes packData writes for the current values. It repeats
     * packData's trimming of max so that the two agree.
     */
    @Override
    public int size()
    {
        // trailing optional fields still at their defaults are left out
        byte max = 17;
        // Only a trailing run of defaults is dropped. With canScope_ 0 and canDetail_ 5, max stops
        // at 16, and isPost_ and canDisable_ are still counted even if they hold their defaults.
        // With canScope_ non-zero, max stays 17 whatever the other three hold.
        if (this.canScope_ == 0)
        {
            --max;
            if (this.canDetail_ == 0)
            {
                --max;
                if (this.canDisable_ == 0)
                {
                    --max;
                    if (!this.isPost_)
                    {
                        --max;
                    }
                }
            }
        }

        // 14 is the count byte plus one tag byte for each of the thirteen fixed fields, the
        // developer tag included. The rest adds each value's own length as MessagePacker sizes it,
        // and the nested record's length comes from developer_.size().
        int temp = 14 + MessagePacker.sizeString(this.appId_) + MessagePacker.sizeString(this.appName_) + MessagePacker.sizeString(this.appIcon_) + MessagePacker.sizeString(this.appAbstract_) + MessagePacker.sizeString(this.textIntroduction_) + MessagePacker.sizeString(this.imgIntroduction_) + this.developer_.size() + MessagePacker.sizeInt(this.openStatus_) + MessagePacker.sizeString(this.url_) + MessagePacker.sizeLong(this.timestamp_) + MessagePacker.sizeInt(this.access_) + MessagePacker.sizeInt(this.hasAdmin_) + MessagePacker.sizeString(this.adminUrl_);
        if (max == 13)
        {
            return temp;
        } else
        {
            // Two bytes are counted for the isPost tag and its boolean value.
            temp += 2;
            if (max == 14)
            {
                return temp;
            } else
            {
                // Each further optional field adds one tag byte plus its int size. Here max is
                // between 14 and 17, so the branches stop after exactly the fields packData
                // writes.
                ++temp;
                temp += MessagePacker.sizeInt(this.canDisable_);
                if (max == 15)
                {
                    return temp;
                } else
                {
                    ++temp;
                    temp += MessagePacker.sizeInt(this.canDetail_);
                    if (max == 16)
                    {
                        return temp;
                    } else
                    {
                        ++temp;
                        temp += MessagePacker.sizeInt(this.canScope_);
                        return temp;
                    }
                }
            }
        }
    }

    /**
     * Writes the field count, then each field as a tag byte and its value in declaration order,
     * with the developer record nested in place. The count byte is what tells a reader how many of
     * the optional fields follow.
     */
    @Override
    public void packData(MessagePacker pk)
    {
        // trailing optional fields still at their defaults are left out
        byte max = 17;
        if (this.canScope_ == 0)
        {
            --max;
            if (this.canDetail_ == 0)
            {
                --max;
                if (this.canDisable_ == 0)
                {
                    --max;
                    if (!this.isPost_)
                    {
                        --max;
                    }
                }
            }
        }

        // max ranges from 13 to 17, so it fits the single count byte unchanged.
        pk.putByte((byte) max);
        // Tag 3 precedes each string, 2 each int or long, 6 the nested developer record and 1 the
        // boolean. unpackData checks these same tags in the same order.
        pk.putByte((byte) 3);
        pk.putString(this.appId_);
        pk.putByte((byte) 3);
        pk.putString(this.appName_);
        pk.putByte((byte) 3);
        pk.putString(this.appIcon_);
        pk.putByte((byte) 3);
        pk.putString(this.appAbstract_);
        pk.putByte((byte) 3);
        pk.putString(this.textIntroduction_);
        pk.putByte((byte) 3);
        pk.putString(this.imgIntroduction_);
        // developer_ writes its own content right after this tag.
        pk.putByte((byte) 6);
        this.developer_.packData(pk);
        pk.putByte((byte) 2);
        pk.putInt(this.openStatus_);
        pk.putByte((byte) 3);
        pk.putString(this.url_);
        // timestamp_ is a long but shares tag 2 with the int fields, so only its position tells
        // the reader to call getLong rather than getInt.
        pk.putByte((byte) 2);
        pk.putLong(this.timestamp_);
        pk.putByte((byte) 2);
        pk.putInt(this.access_);
        pk.putByte((byte) 2);
        pk.putInt(this.hasAdmin_);
        pk.putByte((byte) 3);
        pk.putString(this.adminUrl_);
        // The nesting mirrors the trimming. An optional field is written only if max reaches its
        // position, so the optional fields present always form a prefix of isPost, canDisable,
        // canDetail, canScope.
        if (max != 13)
        {
            pk.putByte((byte) 1);
            pk.putBoolean(this.isPost_);
            if (max != 14)
            {
                pk.putByte((byte) 2);
                pk.putInt(this.canDisable_);
                if (max != 15)
                {
                    pk.putByte((byte) 2);
                    pk.putInt(this.canDetail_);
                    if (max != 16)
                    {
                        pk.putByte((byte) 2);
                        pk.putInt(this.canScope_);
                    }
                }
            }
        }
    }

    /**
     * Reads the fields in packData's order into this object, checking each tag before its value. A
     * wrong tag throws PackException 5. Fields assigned before a failure keep their new values.
     */
    @Override
    public void unpackData(MessagePacker pk) throws PackException
    {
        byte varNum = pk.getByte();
        // Fewer than 13 fields cannot hold the fixed part of the record, so the count is rejected
        // with PackException 3 before any field is touched.
        if (varNum < 13)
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
            } else
            {
                this.appName_ = pk.getString();
                if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else
                {
                    this.appIcon_ = pk.getString();
                    if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
                    {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else
                    {
                        this.appAbstract_ = pk.getString();
                        if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
                        {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        } else
                        {
                            this.textIntroduction_ = pk.getString();
                            if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
                            {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            } else
                            {
                                this.imgIntroduction_ = pk.getString();
                                if (!MessagePacker.matchType(pk.readField().type, (byte) 6))
                                {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                } else
                                {
                                    // A null developer_, possible after setDeveloper(null), is
                                    // replaced so the nested record has an object to read into.
                                    // Otherwise the existing object is filled in place.
                                    if (this.developer_ == null)
                                    {
                                        this.developer_ = new DeveloperInfo();
                                    }

                                    this.developer_.unpackData(pk);
                                    if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                                    {
                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                    } else
                                    {
                                        this.openStatus_ = pk.getInt();
                                        if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
                                        {
                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                        } else
                                        {
                                            this.url_ = pk.getString();
                                            if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                                            {
                                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                            } else
                                            {
                                                this.timestamp_ = pk.getLong();
                                                if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                                                {
                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                } else
                                                {
                                                    this.access_ = pk.getInt();
                                                    if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                                                    {
                                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                    } else
                                                    {
                                                        this.hasAdmin_ = pk.getInt();
                                                        if (!MessagePacker.matchType(pk.readField().type, (byte) 3))
                                                        {
                                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                        } else
                                                        {
                                                            this.adminUrl_ = pk.getString();
                                                            // max is the number of fields this class knows. With
                                                            // varNum 19 the loop below skips two unknown fields;
                                                            // with any varNum from 13 to 17 it skips none.
                                                            byte max = 17;
                                                            // Each optional field is read only if the sender's
                                                            // count reaches it. Fields not sent keep their
                                                            // current values, which on a fresh object are the
                                                            // same defaults packData would have left out. With
                                                            // varNum 15, isPost_ and canDisable_ are read, while
                                                            // canDetail_ and canScope_ stay as they were.
                                                            if (varNum >= 14)
                                                            {
                                                                if (!MessagePacker.matchType(pk.readField().type, (byte) 1))
                                                                {
                                                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                                }

                                                                this.isPost_ = pk.getBoolean();
                                                                if (varNum >= 15)
                                                                {
                                                                    if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                                                                    {
                                                                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                                    }

                                                                    this.canDisable_ = pk.getInt();
                                                                    if (varNum >= 16)
                                                                    {
                                                                        if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                                                                        {
                                                                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                                        }

                                                                        this.canDetail_ = pk.getInt();
                                                                        if (varNum >= 17)
                                                                        {
                                                                            if (!MessagePacker.matchType(pk.readField().type, (byte) 2))
                                                                            {
                                                                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                                                            }

                                                                            this.canScope_ = pk.getInt();
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            // skip fields added by newer senders
                                                            for (int i = max; i < varNum; ++i)
                                                            {
                                                                // Each call passes over one field this class does
                                                                // not read, so whatever follows this record is read
                                                                // from the right position.
                                                                pk.skipField();
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
