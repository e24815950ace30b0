/*
 * Holds one salary administrator record (account, name, department id and department name) and
 * converts it to and from the packer's tagged binary form. packData writes a field-count byte,
 * then a type tag byte before each value. size predicts exactly that many bytes, so a caller can
 * allocate the buffer first. unpackData reads the same order back and checks each tag. All four
 * fields are always written, so the count written is fixed at 4.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SalaryAdmin implements Packable {

    protected String  uid_; // 账号
    protected String  name_; // 名字
    protected long  depId_; // 部门id
    protected String  depName_; // 部门名


    public SalaryAdmin() {
        
    }


    /**
     * Field names in the same order packData writes them; keep both in step when adding a field.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(4);

        __names.add("uid");

        __names.add("name");

        __names.add("depId");

        __names.add("depName");

        return __names;
    }


    public String  getUid() {
        return uid_;
    }

    public void setUid(String  __uid) {
        this.uid_ = __uid;
    }


    public String  getName() {
        return name_;
    }

    public void setName(String  __name) {
        this.name_ = __name;
    }


    public long  getDepId() {
        return depId_;
    }

    public void setDepId(long  __depId) {
        this.depId_ = __depId;
    }


    public String  getDepName() {
        return depName_;
    }

    public void setDepName(String  __depName) {
        this.depName_ = __depName;
    }


	/**
     * 返回该对象序列化后所占的实际bytes数
     * 
     * @return 该对象序列化后所占的实际bytes数
	 */
	@Override
	public int size() {
        
        // Starts at 5: one byte for the field count plus one type tag byte for each of the four
        // fields, matching the putByte calls in packData.
        int __size = 5;
        
        __size += MessagePacker.sizeOfString(uid_);
        
        __size += MessagePacker.sizeOfString(name_);
        
        __size += MessagePacker.sizeOfLong(depId_);
        
        __size += MessagePacker.sizeOfString(depName_);
        

		return __size;
	}


	@Override
	public void packData(MessagePacker __packer_) {
        
        byte __fieldCount = (byte)4;
        
        __packer_.putByte(__fieldCount);
        
        
        __packer_.putByte((byte) 3);
        __packer_.putString(uid_);
        
        __packer_.putByte((byte) 3);
        __packer_.putString(name_);
        
        __packer_.putByte((byte) 2);
        __packer_.putLong(depId_);
        
        __packer_.putByte((byte) 3);
        __packer_.putString(depName_);
        

	}


	@Override
	public void unpackData(MessagePacker __packer_) throws PackException {
        
        int __fieldCount;
        int __index;
        
        __fieldCount = (int) __packer_.getByte();
        
        // Fewer than four fields means a shorter layout this class cannot read and it fails with
        // code 3; a larger count is accepted and the surplus is skipped at the end.
        if (__fieldCount < 4) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        

        
        // Each field's tag must match the expected type before its value is read, so a reordered
        // or retyped field fails with code 5 instead of being misread.
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        uid_ = __packer_.getString();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        name_ = __packer_.getString();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 2)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        depId_ = (long) __packer_.getLong();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        depName_ = __packer_.getString();
        

        // 跳过本版本未知的后续字段
        __index = 4;
        // With a count of 6, the two trailing fields after depName are skipped, so the packer is
        // left positioned just after this object.
        while (__index < __fieldCount) {
        	__packer_.skipField();
        	++__index;
        }
	}


}
