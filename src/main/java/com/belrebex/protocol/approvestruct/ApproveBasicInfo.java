/*
 * Holds one approval record and packs it to a MessagePacker as a count byte followed by tagged
 * fields. The record has ids, template data, texts, a nested creator and approver, a status, a
 * list of next approvers and a last-operation time. Nested records are written by their own
 * packData, and their size() feeds into this size(), so the length estimate is only right if
 * theirs is. Only lastOperTime may be dropped from the end, when it is zero. unpackData requires
 * the first ten fields and creates nested objects that are null.
 */
package com.belrebex.protocol.approvestruct;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class ApproveBasicInfo implements Packable
{
    /**
     * creator_ and approver_ are created up front because size() and packData dereference them
     * without a null check. nextApproves_ stays null, which packs as a zero count.
     */
    public ApproveBasicInfo ()
    {
        this.creator_ = new AppCreator();
        this.approver_ = new AppUserInfo();
        this.lastOperTime_ = 0;
    }

    /**
     * Eleven names in wire order, one for each packed field.
     */
    public static ArrayList<String> names ()
    {
        ArrayList<String> ret = new ArrayList<String>(11);
        ret.add("approveId");
        ret.add("templateId");
        ret.add("templateName");
        ret.add("content");
        ret.add("logo");
        ret.add("creator");
        ret.add("postName");
        ret.add("approver");
        ret.add("status");
        ret.add("nextApproves");
        ret.add("lastOperTime");
        return ret;
    }

    public String getApproveId ()
    {
        return this.approveId_;
    }

    public void setApproveId (String approveId)
    {
        this.approveId_ = approveId;
    }

    protected String approveId_;

    public long getTemplateId ()
    {
        return this.templateId_;
    }

    public void setTemplateId (long templateId)
    {
        this.templateId_ = templateId;
    }

    protected long templateId_;

    public String getTemplateName ()
    {
        return this.templateName_;
    }

    public void setTemplateName (String templateName)
    {
        this.templateName_ = templateName;
    }

    protected String templateName_;

    public String getContent ()
    {
        return this.content_;
    }

    public void setContent (String content)
    {
        this.content_ = content;
    }

    protected String content_;

    public String getLogo ()
    {
        return this.logo_;
    }

    public void setLogo (String logo)
    {
        this.logo_ = logo;
    }

    protected String logo_;

    public AppCreator getCreator ()
    {
        return this.creator_;
    }

    public void setCreator (AppCreator creator)
    {
        this.creator_ = creator;
    }

    protected AppCreator creator_;

    public String getPostName ()
    {
        return this.postName_;
    }

    public void setPostName (String postName)
    {
        this.postName_ = postName;
    }

    protected String postName_;

    public AppUserInfo getApprover ()
    {
        return this.approver_;
    }

    public void setApprover (AppUserInfo approver)
    {
        this.approver_ = approver;
    }

    protected AppUserInfo approver_;

    public int getStatus ()
    {
        return this.status_;
    }

    public void setStatus (int status)
    {
        this.status_ = status;
    }

    protected int status_;

    public ArrayList<AppUserInfo> getNextApproves ()
    {
        return this.nextApproves_;
    }

    public void setNextApproves (ArrayList<AppUserInfo> nextApproves)
    {
        this.nextApproves_ = nextApproves;
    }

    /**
     * May be null. Null is packed as a single zero byte, and a list as its int-encoded size
     * followed by its elements. On unpack a zero count turns back into null.
     */
    protected ArrayList<AppUserInfo> nextApproves_;

    public long getLastOperTime ()
    {
        return this.lastOperTime_;
    }

    public void setLastOperTime (long lastOperTime)
    {
        this.lastOperTime_ = lastOperTime;
    }

    protected long lastOperTime_;

    @Override
	public int size ()
    {
        // lastOperTime is only written when set
        byte fieldNum = 11;
        // Only the final field is optional, so fieldNum is either 11 or 10.
        if (lastOperTime_ == 0)
        {
            fieldNum = 10;
        }
        int bodySize = 0;
        // Twelve bytes: the count byte, one tag for each of the nine scalar and nested fields
        // among the first ten, and two tags (4 then 6) ahead of the nextApproves list.
        bodySize += 12;
        bodySize += MessagePacker.stringSize(this.approveId_);
        bodySize += MessagePacker.longSize(this.templateId_);
        bodySize += MessagePacker.stringSize(this.templateName_);
        bodySize += MessagePacker.stringSize(this.content_);
        bodySize += MessagePacker.stringSize(this.logo_);
        // A nested record adds its full packed size, including its own count byte, as reported by
        // its size().
        bodySize += this.creator_.size();
        bodySize += MessagePacker.stringSize(this.postName_);
        bodySize += this.approver_.size();
        bodySize += MessagePacker.intSize(this.status_);
        // A null list is written as one zero byte, matching the putByte(0) in packData.
        if (this.nextApproves_ == null)
        {
            bodySize += 1;
        }
        else
        {
            // Otherwise this adds the length prefix plus each element's own packed size. For two
            // approvers a and b that is intSize(2) + a.size() + b.size().
            bodySize += MessagePacker.intSize(this.nextApproves_.size());
            for (int i = 0; i < this.nextApproves_.size(); ++i)
            {
                bodySize += this.nextApproves_.get(i).size();
            }
        }
        if (fieldNum == 10)
        {
            return bodySize;
        }
        bodySize += 1;
        bodySize += MessagePacker.longSize(this.lastOperTime_);
        return bodySize;
    }

    @Override
	public void packData (MessagePacker packer)
    {
        // Must match the decision in size() so the length estimate equals the bytes written.
        byte fieldNum = 11;
        if (lastOperTime_ == 0)
        {
            fieldNum = 10;
        }
        packer.putByte(fieldNum);
        packer.putByte((byte) 3);
        packer.putString(this.approveId_);
        packer.putByte((byte) 2);
        packer.putLong(this.templateId_);
        packer.putByte((byte) 3);
        packer.putString(this.templateName_);
        packer.putByte((byte) 3);
        packer.putString(this.content_);
        packer.putByte((byte) 3);
        packer.putString(this.logo_);
        // Tag 6 precedes a nested record, whose packData then writes its own count byte and
        // fields.
        packer.putByte((byte) 6);
        this.creator_.packData(packer);
        packer.putByte((byte) 3);
        packer.putString(this.postName_);
        packer.putByte((byte) 6);
        this.approver_.packData(packer);
        packer.putByte((byte) 2);
        packer.putInt(this.status_);
        // A list is marked by tag 4, then tag 6 for its element type, then the element count and
        // the elements, with no tag before each element.
        packer.putByte((byte) 4);
        packer.putByte((byte) 6);
        if (this.nextApproves_ == null)
        {
            packer.putByte((byte) 0);
        }
        else
        {
            packer.putInt(this.nextApproves_.size());
            for (int i = 0; i < this.nextApproves_.size(); ++i)
            {
                this.nextApproves_.get(i).packData(packer);
            }
        }
        if (fieldNum == 10)
        {
            return;
        }
        packer.putByte((byte) 2);
        packer.putLong(this.lastOperTime_);
    }

    @Override
	public void unpackData (MessagePacker packer) throws PackException
    {
        // Ten fields are mandatory; only lastOperTime may be absent.
        int cnt = packer.getByte();
        if (cnt < 10)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // Each field is checked against the tag packData writes before it is read. A mismatch
        // throws, but fields already read stay overwritten.
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.approveId_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.templateId_ = packer.getLong();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.templateName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.content_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.logo_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // A null creator, such as one left by setCreator(null), is replaced before decoding into
        // it.
        if (this.creator_ == null)
        {
            this.creator_ = new AppCreator();
        }
        this.creator_.unpackData(packer);
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 3))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.postName_ = packer.getString();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 6))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        if (this.approver_ == null)
        {
            this.approver_ = new AppUserInfo();
        }
        this.approver_.unpackData(packer);
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.status_ = packer.getInt();
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 4))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        // The element count is bounded before it sizes the new list. A negative count or one above
        // 0xA00000 raises a length error instead of reaching the ArrayList constructor.
        int nextApprovesSize = packer.getInt();
        if (nextApprovesSize > 0xA00000 || nextApprovesSize < 0)
        {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        // A count of 0 sets nextApproves_ to null, as on a fresh object. A non-zero count always
        // replaces it with a new list.
        if (nextApprovesSize > 0)
        {
            this.nextApproves_ = new ArrayList<AppUserInfo>(nextApprovesSize);
        }
        else
        {
            this.nextApproves_ = null;
        }
        // Each element is decoded into a new AppUserInfo, so earlier list contents are never
        // reused.
        for (int i = 0; i < nextApprovesSize; ++i)
        {
            AppUserInfo nextApprovesValue;
            nextApprovesValue = new AppUserInfo();
            nextApprovesValue.unpackData(packer);
            this.nextApproves_.add(nextApprovesValue);
        }
        // Without an eleventh field, lastOperTime_ keeps its previous value rather than being
        // reset to zero.
        if (cnt < 11)
        {
            return;
        }
        if (!MessagePacker.matchType(packer.getFieldType().baseType, (byte) 2))
        {
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        this.lastOperTime_ = packer.getLong();
        for (int i = 11; i < cnt; ++i)
        {
            // Fields past the eleventh are skipped to keep the stream aligned.
            packer.skipField();
        }
    }
}
