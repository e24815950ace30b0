/*
 * Holds one entry of a salary list (id, time span, read flag, type and title) and converts it to
 * and from the packer's tagged binary form. The three longs are always sent; isRead_, type_ and
 * title_ are optional, and trailing ones at their default are dropped by lowering the field-count
 * byte. size must compute the same count and bytes as packData. unpackData reads as many fields as
 * the count says, from 3 up, and skips any past the sixth.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SalaryListCo implements Packable {

    protected long  id_; // id主键
    protected long  startMs_; // 开始时间(毫秒)
    protected long  endMs_; // 结束时间(毫秒)
    protected boolean  isRead_; // 是否已读
    protected String  type_; // 类型
    protected String  title_; // 标题


    /**
     * These defaults are what the trimming treats as absent, so a freshly built entry packs as
     * three fields.
     */
    public SalaryListCo() {
        isRead_ = false;

        type_ = "";

        title_ = "";
    }


    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(6);

        __names.add("id");

        __names.add("startMs");

        __names.add("endMs");

        __names.add("isRead");

        __names.add("type");

        __names.add("title");

        return __names;
    }


    public long  getId() {
        return id_;
    }

    public void setId(long  __id) {
        this.id_ = __id;
    }


    public long  getStartMs() {
        return startMs_;
    }

    public void setStartMs(long  __startMs) {
        this.startMs_ = __startMs;
    }


    public long  getEndMs() {
        return endMs_;
    }

    public void setEndMs(long  __endMs) {
        this.endMs_ = __endMs;
    }


    public boolean  getIsRead() {
        return isRead_;
    }

    public void setIsRead(boolean  __isRead) {
        this.isRead_ = __isRead;
    }


    public String  getType() {
        return type_;
    }

    public void setType(String  __type) {
        this.type_ = __type;
    }


    public String  getTitle() {
        return title_;
    }

    public void setTitle(String  __title) {
        this.title_ = __title;
    }


	/**
     * 返回该对象序列化后所占的实际bytes数
     * 
     * @return 该对象序列化后所占的实际bytes数
	 */
	@Override
	public int size() {
        
        // 末尾取默认值的字段不参与序列化
        byte __fieldCount = 6;
        // Checks title_, then type_, then isRead_, stopping at the first non-default: title_ empty
        // but type_ set gives 5, and all three at their defaults gives 3.
        boolean __isDefault;
        __isDefault = ("".equals(title_));
        if (__isDefault) {
            __fieldCount -= 1;
            
            __isDefault = ("".equals(type_));
            if (__isDefault) {
                __fieldCount -= 1;
                __isDefault = (isRead_ == false);
                if (__isDefault) {
                    __fieldCount -= 1;
                    
                }
                
            }
            
        }
        
        int __size = 0;
        // Four bytes: the count byte plus one tag for each of the three longs.
        __size = 4;
        
        __size += MessagePacker.sizeOfLong(id_);
        
        __size += MessagePacker.sizeOfLong(startMs_);
        
        __size += MessagePacker.sizeOfLong(endMs_);
        do {
            if (__fieldCount == 3) break;
            
            // Tag byte plus one byte for isRead_.
            __size += 2;
            if (__fieldCount == 4) break;
            

            __size += 1;
            __size += MessagePacker.sizeOfString(type_);
            if (__fieldCount == 5) break;
            

            __size += 1;
            __size += MessagePacker.sizeOfString(title_);

		} while (false);
        

		return __size;
	}


	@Override
	public void packData(MessagePacker __packer_) {
        
        // 末尾取默认值的字段不参与序列化
        byte __fieldCount = 6;
        // Must produce the same count as size, since the caller sizes the buffer from that count.
        boolean __isDefault;
        __isDefault = ("".equals(title_));
        if (__isDefault) {
            __fieldCount -= 1;
            
            __isDefault = ("".equals(type_));
            if (__isDefault) {
                __fieldCount -= 1;
                __isDefault = (isRead_ == false);
                if (__isDefault) {
                    __fieldCount -= 1;
                    
                }
                
            }
            
        }
        
        __packer_.putByte(__fieldCount);
        
        do {
            
            __packer_.putByte((byte) 2);
            __packer_.putLong(id_);
            
            __packer_.putByte((byte) 2);
            __packer_.putLong(startMs_);
            
            __packer_.putByte((byte) 2);
            __packer_.putLong(endMs_);
            // Stops writing at the computed count, so omitted trailing fields take no bytes.
            if (__fieldCount == 3) break;
            
            __packer_.putByte((byte) 1);
            __packer_.putBoolean(isRead_);
            if (__fieldCount == 4) break;
            
            __packer_.putByte((byte) 3);
            __packer_.putString(type_);
            if (__fieldCount == 5) break;
            
            __packer_.putByte((byte) 3);
            __packer_.putString(title_);
            
		} while (false);
        

	}


	@Override
	public void unpackData(MessagePacker __packer_) throws PackException {
        
        byte __fieldCount;
        byte __index;
        
        __fieldCount = (byte) __packer_.getByte();
        
        // A message with fewer than the three required longs is rejected with code 3.
        if (__fieldCount < 3) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        

        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 2)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        id_ = (long) __packer_.getLong();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 2)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        startMs_ = (long) __packer_.getLong();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 2)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endMs_ = (long) __packer_.getLong();

        // 以下为可选字段，按实际字段数读取
        if (__fieldCount >= 4) {
            
            // A 4-field message sets only isRead_; type_ and title_ keep their current values,
            // which are the constructor's empty strings on a new object.
            if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 1)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            isRead_ = __packer_.getBoolean();
            

            if (__fieldCount >= 5) {
                
                if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                type_ = __packer_.getString();
                

                if (__fieldCount >= 6) {
                    
                    if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    title_ = __packer_.getString();
                    

                }

            }

        }

        // 跳过本版本未知的后续字段
        __index = (byte) 6;
        // Skips fields beyond the sixth so the packer is left just after this entry; __unpackList
        // relies on that to read the next element.
        while (__index < __fieldCount) {
        	__packer_.skipField();
        	++__index;
        }
	}


}
