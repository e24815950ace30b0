/*
 * Represents a user entry with a uid, a name and two flags, and drops trailing flags from the wire
 * when they hold their default values. The constructor sets the defaults (remind on, read off),
 * and unpackData leaves them in place when a shorter record arrives. The size and packData methods
 * work out the same field count, so their lengths agree.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskUser implements Packable {

    protected String uid_;
    protected String name_;
    protected boolean isRemind_;
    protected boolean isRead_;

    /**
     * These defaults are the values packData omits, so a new instance passes through a short
     * record unchanged.
     */
    public TaskUser() {
        isRemind_ = true;
        isRead_ = false;
    }


    public static ArrayList<String> names() {
        ArrayList<String> names = new ArrayList<String>(4);
        names.add("uid");
        names.add("name");
        names.add("isRemind");
        names.add("isRead");

        return names;
    }

    
    public String getUid() {
        return uid_;
    }

    
    public void setUid(String _uid) {
        uid_ = _uid;
    }

    
    public String getName() {
        return name_;
    }

    
    public void setName(String _name) {
        name_ = _name;
    }

    
    public boolean getIsRemind() {
        return isRemind_;
    }

    
    public void setIsRemind(boolean _isRemind) {
        isRemind_ = _isRemind;
    }

    
    public boolean getIsRead() {
        return isRead_;
    }

    
    public void setIsRead(boolean _isRead) {
        isRead_ = _isRead;
    }

    @Override
    public int size() {
        int __rv = 0;
        // The field count is 4 when isRead is set; otherwise it is 3, or 2 when isRemind is also
        // true. Example: isRemind false and isRead false gives 3, so only the remind flag is added
        // below.
        byte __len = 4;
        if (!isRead_) {
            __len--;
            if (isRemind_)
                __len--;

        }
        // The 3 is the count byte plus the two string tags; each boolean added later costs 2, one
        // byte for its tag and one for its value.
        __rv += 3;
        __rv += MessagePacker.sizeOfString(uid_);
        __rv += MessagePacker.sizeOfString(name_);
        if (__len == 2) return __rv;

        __rv += 2;
        if (__len == 3) return __rv;

        __rv += 2;
        return __rv;
    }

    @Override
    public void packData(MessagePacker out) {
        // Uses the same count rule as size; the two must stay identical or the predicted length
        // will not match what is written.
        byte __len = 4;
        if (!isRead_) {
            __len--;
            if (isRemind_)
                __len--;

        }
        out.putByte((byte) __len);

        out.putByte((byte) 3);
        out.putString(uid_);

        out.putByte((byte) 3);
        out.putString(name_);

        // The count is cut from the end, so isRead is never written without isRemind; when isRead
        // is true, isRemind is written even if it holds its default.
        if (__len == 2) return;

        out.putByte((byte) 1);
        out.putBoolean(isRemind_);

        if (__len == 3) return;

        out.putByte((byte) 1);
        out.putBoolean(isRead_);

    }

    @Override
    public void unpackData(MessagePacker in) throws PackException {
        // Only uid and name are required, so the minimum count is 2.
        byte len = in.getByte();
        if (len < 2)
            throw new PackException(3, "PACK_LENGTH_ERROR");

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        uid_ = in.getString();

        if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 3))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        name_ = in.getString();


        // Flags missing from the record are not assigned and keep the object's current values,
        // which are the constructor defaults on a new instance.
        if (len >= 3) {

            if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 1))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            isRemind_ = in.getBoolean();

            if (len >= 4) {

                if (!MessagePacker.matchType(in.getFieldType().baseType, (byte) 1))
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                isRead_ = in.getBoolean();

            }
        }


        // Extra fields start after index 4; with a count of 2 or 3 this loop does nothing.
        for (byte i = 4; i < len; i++) {
            in.skipField();
        }
    }
}
