/*
 * Holds one team's id, name, creation time, creator, member and secretary lists and departments,
 * and converts them to and from the packer format. packData always writes all seven fields, each
 * behind a one-byte type tag, with the field count first. size adds up exactly those bytes, so a
 * buffer can be sized before packing. unpackData reads the fields in the same fixed order,
 * requires at least seven, and skips any extra fields a sender adds after them.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;

import java.util.ArrayList;

public class TeamDataDetail implements Packable
{
    protected long teamId_;

    /**
     * Has no default, so it is null until set or unpacked.
     */
    protected String teamName_;

    protected long createTime_;

    /**
     * Created up front because size and packData call into it without a null check.
     */
    protected TeamScheduleUser creator_ = new TeamScheduleUser();

    /**
     * Stays null until set, or until unpackData reads a count above zero; a null list is packed as
     * a single 0 byte.
     */
    protected ArrayList<TeamScheduleUser> members_;

    /**
     * Follows the same null and count rules as members_.
     */
    protected ArrayList<TeamScheduleUser> secretarys_;

    /**
     * Created up front like creator_; while its list is null it packs as a single field count of
     * 0.
     */
    protected DepartmentInfos departments_ = new DepartmentInfos();

    public TeamDataDetail()
    {
    }

    /**
     * The names are in the order packData writes the fields, and the seven entries match the field
     * count written first.
     */
    public static ArrayList<String> names()
    {
        ArrayList<String> names = new ArrayList(7);
        names.add("teamId");
        names.add("teamName");
        names.add("createTime");
        names.add("creator");
        names.add("members");
        names.add("secretarys");
        names.add("departments");
        return names;
    }

    public long getTeamId()
    {
        return teamId_;
    }

    public void setTeamId(long teamId)
    {
        teamId_ = teamId;
    }

    public String getTeamName()
    {
        return teamName_;
    }

    public void setTeamName(String teamName)
    {
        teamName_ = teamName;
    }

    public long getCreateTime()
    {
        return createTime_;
    }

    public void setCreateTime(long createTime)
    {
        createTime_ = createTime;
    }

    public TeamScheduleUser getCreator()
    {
        return creator_;
    }

    public void setCreator(TeamScheduleUser creator)
    {
        creator_ = creator;
    }

    public ArrayList<TeamScheduleUser> getMembers()
    {
        return members_;
    }

    public void setMembers(ArrayList<TeamScheduleUser> members)
    {
        members_ = members;
    }

    public ArrayList<TeamScheduleUser> getSecretarys()
    {
        return secretarys_;
    }

    public void setSecretarys(ArrayList<TeamScheduleUser> secretarys)
    {
        secretarys_ = secretarys;
    }

    public DepartmentInfos getDepartments()
    {
        return departments_;
    }

    public void setDepartments(DepartmentInfos departments)
    {
        departments_ = departments;
    }

    @Override
    public int size()
    {
        // The starting 10 covers the field-count byte, the seven type tags and the element tag
        // written after each of the two list tags.
        int size=10;
        size+=MessagePacker.longSize(teamId_);
        size+=MessagePacker.stringSize(teamName_);
        size+=MessagePacker.longSize(createTime_);
        size+=creator_.size();
        // A null list counts one byte, matching the 0 byte packData writes in place of an int
        // count. Example: with both lists null, departments empty and a creator of size c, the
        // total is 10 + longSize(teamId) + stringSize(name) + longSize(createTime) + c + 1 + 1 +
        // 1.
        if (members_==null)
            size+=1;
        else
        {
            size += MessagePacker.intSize(members_.size());
            for (int i = 0;i < members_.size();i++) {
                size+=members_.get(i).size();
            }
        }
        if (secretarys_==null)
            size+=1;
        else
        {
            size += MessagePacker.intSize(secretarys_.size());
            for (int i = 0;i < secretarys_.size();i++) {
                size+=secretarys_.get(i).size();
            }
        }
        size+=departments_.size();
        return size;
    }

    @Override
    public void packData(MessagePacker packer)
    {
        // The field count 7 is written unconditionally, since no field here is optional.
        packer.packByte((byte)(7));
        packer.packByte((byte)(2));
        packer.packLong(teamId_);
        packer.packByte((byte)(3));
        packer.packString(teamName_);
        packer.packByte((byte)(2));
        packer.packLong(createTime_);
        packer.packByte((byte)(6));
        creator_.packData(packer);
        // Tag 4 marks a list field and the 6 after it the type of its elements; the count and then
        // the elements follow.
        packer.packByte((byte)(4));
        packer.packByte((byte)(6));
        if (members_==null)
        {
            packer.packByte((byte)(0));
        }
        else
        {
            packer.packInt(members_.size());
            for (int i = 0;i < members_.size();i++) {
                members_.get(i).packData(packer);
            }
        }
        packer.packByte((byte)(4));
        packer.packByte((byte)(6));
        if (secretarys_==null)
        {
            packer.packByte((byte)(0));
        }
        else
        {
            packer.packInt(secretarys_.size());
            for (int i = 0;i < secretarys_.size();i++) {
                secretarys_.get(i).packData(packer);
            }
        }
        // departments_ is a nested object behind tag 6 and writes its own field count, which is 0
        // when its list is null.
        packer.packByte((byte)(6));
        departments_.packData(packer);
    }

    @Override
    public void unpackData(MessagePacker packer) throws PackException
    {
        int mapSize = packer.unpackByte();
        int readSize = 0;
        // Fewer than seven fields is rejected with PackException code 3, so each of the seven
        // readSize checks below passes.
        if (mapSize < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        if ((readSize+=1) <= mapSize)
        {
            // Each field's type tag must match the one packData writes, otherwise PackException
            // code 5 is thrown and the remaining bytes stay unread.
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(2))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            teamId_ = packer.unpackLong();
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(3))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            teamName_ = packer.unpackString();
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(2))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            createTime_ = packer.unpackLong();
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(6))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // A creator set to null through setCreator is replaced by a new object before decoding
            // into it.
            if (creator_ == null) creator_=new TeamScheduleUser();
            creator_.unpackData(packer);
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(4))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int membersCount;
            membersCount = packer.unpackInt();
            // Counts outside 0 to 10485760 throw PackException code 3 before any list is
            // allocated.
            if (membersCount > 10485760 ||membersCount<0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // With a count of 0 the list is not replaced, so an earlier list stays, or null on a
            // new object.
            if( membersCount>0)
                members_ = new ArrayList(membersCount);
            for (int i = 0;i < membersCount;i++) {
                TeamScheduleUser membersOutVar=new TeamScheduleUser();
                membersOutVar.unpackData(packer);
                members_.add(membersOutVar);
            }
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(4))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int secretarysCount;
            secretarysCount = packer.unpackInt();
            if (secretarysCount > 10485760 ||secretarysCount<0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            // Same zero-count rule as members_: no new list is made and the old value stays.
            if( secretarysCount>0)
                secretarys_ = new ArrayList(secretarysCount);
            for (int i = 0;i < secretarysCount;i++) {
                TeamScheduleUser secretarysOutVar=new TeamScheduleUser();
                secretarysOutVar.unpackData(packer);
                secretarys_.add(secretarysOutVar);
            }
        }

        if ((readSize+=1) <= mapSize)
        {
            if (!MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)(6))) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // A departments_ set to null is rebuilt before decoding, as with creator_.
            if (departments_ == null) departments_=new DepartmentInfos();
            departments_.unpackData(packer);
        }

        // Fields beyond the seven known ones are skipped one by one, so a sender that writes more
        // fields can still be read.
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
