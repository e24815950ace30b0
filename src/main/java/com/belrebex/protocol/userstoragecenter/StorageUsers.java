/*
 * Wraps a list of StorageUser records for the MessagePacker format. packData writes a count byte
 * of 1, then two tag bytes, then the list. The list is an int element count followed by each
 * user's own packed form, or a single 0 byte when the list is null. size() mirrors those writes,
 * and unpackData reads the list back and skips any extra trailing fields.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class StorageUsers implements Packable {

    public StorageUsers(){
    }

    protected ArrayList<StorageUser> users_;


    public static ArrayList<String> names(){
        ArrayList<String> fields = new ArrayList<String>(1);
        fields.add("users");
        return fields;
    }

    public ArrayList<StorageUser> getUsers(){
        return this.users_;
    }
    public void setUsers(ArrayList<StorageUser> users){
        this.users_ = users;
    }


    public int size(){
        int __len = 0;
        // A null list packs as four single bytes (1, 4, 6, 0), which is where the 4 comes from.
        // Otherwise the size is 3 count and tag bytes, plus the int count, plus each user's own
        // size().
        if(this.users_ == null)
            return __len + 4;
        __len += 3;
        __len += MessagePacker.sizeOfInt(this.users_.size());
        for (int i = 0; i < this.users_.size(); ++i) {
        __len += this.users_.get(i).size();
        }
        return __len;
    }

    public void packData(MessagePacker __buffer){
        __buffer.writeByte((byte)1);
        __buffer.writeByte((byte)4);
        __buffer.writeByte((byte)6);
        if(this.users_ == null) {
            __buffer.writeByte((byte)0);
        } else {
            __buffer.writeInt(this.users_.size());
            for (int j = 0; j < this.users_.size(); ++j) {
                this.users_.get(j).packData(__buffer);
            }
        }
    }

    public void unpackData(MessagePacker __buffer) throws PackException{
        int __thisfieldsnum;
        byte __fieldnum, __type;
		__thisfieldsnum = 1;
        __fieldnum = __buffer.readByte();
        // The field-count byte must announce at least the one users field, or decoding stops.
        if(__fieldnum < __thisfieldsnum)
             throw new PackException(3, "PACK_LENGTH_ERROR");
        
        __type = __buffer.peekType().type;
        if(!MessagePacker.typeMatches(__type, (byte)4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        int users_size_ = __buffer.readInt();
        // Negative counts and counts above 1024*1024*10 = 10,485,760 are rejected before anything
        // is allocated.
        if ( users_size_ > 1024 * 1024 * 10 || users_size_ < 0 ) throw new PackException(3, "PACK_LENGTH_ERROR");
        // With a count of 0 no list is created, so users_ keeps its previous value, which is null
        // on a fresh object.
        if ( users_size_ > 0 ) { this.users_ = new ArrayList<StorageUser>(users_size_); }
        for (int i = 0; i < users_size_; ++i) {
            StorageUser StorageUser_instance_ = new StorageUser();
            // Each element reads its own count byte and fields, so the elements must appear back
            // to back in the buffer.
            StorageUser_instance_.unpackData(__buffer);
            this.users_.add(StorageUser_instance_);
        }
 
        // skip fields added by newer protocol versions
        for(int i = __thisfieldsnum; i < __fieldnum; ++i) {
            __buffer.skipField();
        }
    }


}
