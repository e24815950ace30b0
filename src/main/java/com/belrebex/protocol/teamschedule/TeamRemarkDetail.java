/*
 * Holds one team remark (its id, team id, text, show time, creator, leader list and an isAllIn
 * flag) and converts it to and from the packer format. The flag is the only optional field.
 * packData writes a field count of 7 when the flag is true, and 6 when it is false, leaving the
 * flag out; size follows the same choice. unpackData needs at least six fields, reads isAllIn only
 * when a seventh is present, and skips any further fields.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;

import java.util.ArrayList;

public class TeamRemarkDetail implements Packable
{
    protected long remarkId_;

    protected long teamId_;

    /**
     * Stays null until set or unpacked.
     */
    protected String content_;

    protected long showTime_;

    /**
     * Created up front because size and packData call into it without a null check.
     */
    protected TeamScheduleUser creator_ = new TeamScheduleUser();

    /**
     * Stays null until set, or until unpackData reads a nonzero count; a null list packs as a
     * single 0 byte.
     */
    protected ArrayList<TeamScheduleUser> leaders_;

    /**
     * Defaults to false, and a six-field message does not touch it.
     */
    protected boolean isAllIn_ = false;

    public TeamRemarkDetail()
    {
    }

    /**
     * The names are in wire order; the seventh, isAllIn, goes on the wire only when it is true.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList(7);
        names.add("remarkId");
        names.add("teamId");
        names.add("content");
        names.add("showTime");
        names.add("creator");
        names.add("leaders");
        names.add("isAllIn");
        return names;
    }

    public long getRemarkId()
    {
        return remarkId_;
    }

    public void setRemarkId(long remarkId)
    {
        remarkId_ = remarkId;
    }

    public long getTeamId()
    {
        return teamId_;
    }

    public void setTeamId(long teamId)
    {
        teamId_ = teamId;
    }

    public String getContent()
    {
        return content_;
    }

    public void setContent(String content)
    {
        content_ = content;
    }

    public long getShowTime()
    {
        return showTime_;
    }

    public void setShowTime(long showTime)
    {
        showTime_ = showTime;
    }

    public TeamScheduleUser getCreator()
    {
        return creator_;
    }

    public void setCreator(TeamScheduleUser creator)
    {
        creator_ = creator;
    }

    public ArrayList<TeamScheduleUser> getLeaders()
    {
        return leaders_;
    }

    public void setLeaders(ArrayList<TeamScheduleUser> leaders)
    {
        leaders_ = leaders;
    }

    public boolean getIsAllIn()
    {
        return isAllIn_;
    }

    public void setIsAllIn(boolean isAllIn)
    {
        isAllIn_ = isAllIn;
    }

    @Override
    public int size()
    {
        // Mask 7 means all seven fields go out; mask 6 drops the trailing flag.
        byte mask = (byte)((isAllIn_!=false)?7:6);
        // The starting 8 covers the field-count byte, six type tags and the element tag after the
        // list tag.
        int size=8;
        size+=MessagePacker.longSize(remarkId_);
        size+=MessagePacker.longSize(teamId_);
        size+=MessagePacker.stringSize(content_);
        size+=MessagePacker.longSize(showTime_);
        size+=creator_.size();
        if (leaders_==null)
            size+=1;
        else
        {
            size += MessagePacker.intSize(leaders_.size());
            for (int i = 0;i < leaders_.size();i++) {
                size+=leaders_.get(i).size();
            }
        }
        // With isAllIn false the total stops here; when it is true, 2 more bytes are added for the
        // tag 1 and the flag.
        if (mask == 6) return size;
        size+=2;
        return size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        byte mask = (byte)((isAllIn_!=false)?7:6);
        // The mask is also the field count that unpackData reads first.
        packer.packByte((byte)(mask));
        packer.packByte((byte)(2));
        packer.packLong(remarkId_);
        packer.packByte((byte)(2));
        packer.packLong(teamId_);
        packer.packByte((byte)(3));
        packer.packString(content_);
        packer.packByte((byte)(2));
        packer.packLong(showTime_);
        packer.packByte((byte)(6));
        creator_.packData(packer);
        packer.packByte((byte)(4));
        packer.packByte((byte)(6));
        if (leaders_==null)
        {
            packer.packByte((byte)(0));
        }
        else
        {
            packer.packInt(leaders_.size());
            for (int i = 0;i < leaders_.size();i++) {
                leaders_.get(i).packData(packer);
            }
        }
        // A false flag is not written at all, so the reader sees six fields and keeps its own
        // value.
        if (mask == 6) return ;
        packer.packByte((byte)(1));
        packer.packBool(isAllIn_);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        int mapSize = packer.unpackByte();
        int readSize = 0;
        // Six fields is the minimum; anything less throws PackException code 3, so the first six
        // reads below always run.
        if (mapSize < 6) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if ((readSize+=1) <= mapSize)
        {
            // A tag that differs from the one packData writes throws PackException code 5.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(2))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            remarkId_ = packer.unpackLong();
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(2))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            teamId_ = packer.unpackLong();
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(3))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            content_ = packer.unpackString();
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(2))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            showTime_ = packer.unpackLong();
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(6))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // A creator set to null through setCreator is rebuilt before decoding into it.
            if (creator_ == null) creator_=new TeamScheduleUser();
            creator_.unpackData(packer);
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(4))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int count;
            count = packer.unpackInt();
            // Counts outside 0 to 10485760 are refused with code 3 before any list is made.
            if (count > 10485760 ||count<0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // A count of 0 leaves leaders_ as it was, which is null on a new object.
            if( count>0)
                leaders_ = new ArrayList(count);
            for (int i = 0;i < count;i++) {
                TeamScheduleUser leadersOutVar=new TeamScheduleUser();
                leadersOutVar.unpackData(packer);
                leaders_.add(leadersOutVar);
            }
        }

        // This is read only for a field count of 7 or more, and tag 1 is the one packData writes
        // before the flag.
        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(1))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            isAllIn_ = packer.unpackBool();
        }

        // Any fields past the seventh are skipped, so longer messages still decode.
        while(true)
        {
            if (readSize < mapSize)
                packer.skipField();
            else
                break;
            readSize++;
        }
    }
}
