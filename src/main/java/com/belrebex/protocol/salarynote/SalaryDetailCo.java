/*
 * Holds one salary statement (time span, totals, other and main money entries, remark, reminder
 * settings, admin uid, title and type) and converts it to and from the packer's tagged binary
 * form. The first seven fields are always sent; the last six are optional, and trailing ones still
 * at their default are left off by lowering the field-count byte. size and packData each compute
 * that count with the same chain, and they must stay identical because size fixes the buffer that
 * packData fills. unpackData accepts 7 or more fields, reads optional ones only as far as the
 * count goes, and skips any beyond 13.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.Packable;

import java.util.ArrayList;

public class SalaryDetailCo implements Packable {

    protected long  createMs_; // 生成时间(毫秒)
    protected long  startMs_; // 开始时间(毫秒)
    protected long  endMs_; // 结束时间(毫秒)
    protected String  total_; // 总收入
    protected String  real_; // 实发工资
    /**
     * Written as a list: tags 4 and 6, then an element count and each MoneyCo packed in turn; null
     * is written as a single zero byte instead of a count.
     */
    protected ArrayList<MoneyCo> others_; // 其他
    protected String  remark_; // 备注
    /**
     * Eighth field; it is left off only when it is null and every later field is at its default.
     */
    protected ArrayList<MoneySet> main_; // 主要明细
    protected String  reminder_; // 提醒
    protected String  adminUid_; // 管理员uid
    /**
     * Its default false counts as absent only when every field after it is also default.
     */
    protected boolean  ifHideReminder_; // 是否隐藏提醒
    protected String  title_; // 标题
    protected String  type_; // 类型


    /**
     * These defaults are what the trailing-field trimming treats as absent, so an object built
     * here and packed unchanged, with main_ still null, sends only seven fields.
     */
    public SalaryDetailCo() {
        reminder_ = "";

        adminUid_ = "";

        ifHideReminder_ = false;

        title_ = "";

        type_ = "";
    }


    /**
     * Names of all thirteen fields in wire order.
     */
    public static ArrayList<String> names() {
        ArrayList<String> __names = new ArrayList<String>(13);

        __names.add("createMs");

        __names.add("startMs");

        __names.add("endMs");

        __names.add("total");

        __names.add("real");

        __names.add("others");

        __names.add("remark");

        __names.add("main");

        __names.add("reminder");

        __names.add("adminUid");

        __names.add("ifHideReminder");

        __names.add("title");

        __names.add("type");

        return __names;
    }


    public long  getCreateMs() {
        return createMs_;
    }

    public void setCreateMs(long  __createMs) {
        this.createMs_ = __createMs;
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


    public String  getTotal() {
        return total_;
    }

    public void setTotal(String  __total) {
        this.total_ = __total;
    }


    public String  getReal() {
        return real_;
    }

    public void setReal(String  __real) {
        this.real_ = __real;
    }


    public ArrayList<MoneyCo> getOthers() {
        return others_;
    }

    public void setOthers(ArrayList<MoneyCo> __others) {
        this.others_ = __others;
    }


    public String  getRemark() {
        return remark_;
    }

    public void setRemark(String  __remark) {
        this.remark_ = __remark;
    }


    public ArrayList<MoneySet> getMain() {
        return main_;
    }

    public void setMain(ArrayList<MoneySet> __main) {
        this.main_ = __main;
    }


    public String  getReminder() {
        return reminder_;
    }

    public void setReminder(String  __reminder) {
        this.reminder_ = __reminder;
    }


    public String  getAdminUid() {
        return adminUid_;
    }

    public void setAdminUid(String  __adminUid) {
        this.adminUid_ = __adminUid;
    }


    public boolean  getIfHideReminder() {
        return ifHideReminder_;
    }

    public void setIfHideReminder(boolean  __ifHideReminder) {
        this.ifHideReminder_ = __ifHideReminder;
    }


    public String  getTitle() {
        return title_;
    }

    public void setTitle(String  __title) {
        this.title_ = __title;
    }


    public String  getType() {
        return type_;
    }

    public void setType(String  __type) {
        this.type_ = __type;
    }


	/**
     * 返回该对象序列化后所占的实际bytes数
     * 
     * @return 该对象序列化后所占的实际bytes数
	 */
	@Override
	public int size() {
        
        // 末尾取默认值的字段不参与序列化
        byte __fieldCount = 13;
        // Walks back from the last field, dropping one from the count per default value, and stops
        // at the first non-default one; e.g. type_ empty but title_ set gives 12, and all five
        // later fields default with main_ null gives 7.
        boolean __isDefault;
        __isDefault = ("".equals(type_));
        if (__isDefault) {
            __fieldCount -= 1;
            
            __isDefault = ("".equals(title_));
            if (__isDefault) {
                __fieldCount -= 1;
                __isDefault = (ifHideReminder_ == false);
                if (__isDefault) {
                    __fieldCount -= 1;
                    __isDefault = ("".equals(adminUid_));
                    if (__isDefault) {
                        __fieldCount -= 1;
                        __isDefault = ("".equals(reminder_));
                        if (__isDefault) {
                            __fieldCount -= 1;
                            
                            // main_ counts as default only when null; an empty list is still
                            // written and keeps the count at 8.
                            if (main_ == null) {
                                __fieldCount -= 1;
                            }
                            
                        }
                        
                    }
                    
                }
                
            }
            
        }
        
        int __size = 0;
        // Nine bytes: the count byte, one tag for each of the five scalar fields and remark_, and
        // two tags (4 and 6) for the others_ list.
        __size = 9;
        
        __size += MessagePacker.sizeOfLong(createMs_);
        
        __size += MessagePacker.sizeOfLong(startMs_);
        
        __size += MessagePacker.sizeOfLong(endMs_);
        
        __size += MessagePacker.sizeOfString(total_);
        
        __size += MessagePacker.sizeOfString(real_);
        
        // A null list costs one byte, the zero that packData writes in place of a count.
        if (others_ == null) {
            __size += 1;
        } else {
            __size += MessagePacker.sizeOfInt(others_.size());
            
            int __i = 0;
            // Each MoneyCo adds its own size, which must match what its packData writes.
            while (__i < others_.size()) {
                __size += others_.get(__i).size();
                
                __i++;
            }
        }
        
        __size += MessagePacker.sizeOfString(remark_);
        // The do-while(false) lets each break stop at the computed count, so only fields that
        // packData will actually write are counted.
        do {
            if (__fieldCount == 7) break;
            
            // Two tag bytes for the main_ list.
            __size += 2;
            if (main_ == null) {
                __size += 1;
            } else {
                __size += MessagePacker.sizeOfInt(main_.size());
                
                int __j = 0;
                while (__j < main_.size()) {
                    __size += main_.get(__j).size();
                    
                    __j++;
                }
            }
            
            if (__fieldCount == 8) break;
            

            __size += 1;
            __size += MessagePacker.sizeOfString(reminder_);
            if (__fieldCount == 9) break;
            

            __size += 1;
            __size += MessagePacker.sizeOfString(adminUid_);
            if (__fieldCount == 10) break;
            

            // Tag byte plus one byte counted for the boolean value; there is no sizeOf call for
            // it.
            __size += 2;
            if (__fieldCount == 11) break;
            

            __size += 1;
            __size += MessagePacker.sizeOfString(title_);
            if (__fieldCount == 12) break;
            

            __size += 1;
            __size += MessagePacker.sizeOfString(type_);

		} while (false);
        

		return __size;
	}


	@Override
	public void packData(MessagePacker __packer_) {
        
        // 末尾取默认值的字段不参与序列化
        byte __fieldCount = 13;
        boolean __isDefault;
        // Same trimming as in size; any change must be mirrored there, or the buffer size and the
        // bytes written will disagree.
        __isDefault = ("".equals(type_));
        if (__isDefault) {
            __fieldCount -= 1;
            
            __isDefault = ("".equals(title_));
            if (__isDefault) {
                __fieldCount -= 1;
                __isDefault = (ifHideReminder_ == false);
                if (__isDefault) {
                    __fieldCount -= 1;
                    __isDefault = ("".equals(adminUid_));
                    if (__isDefault) {
                        __fieldCount -= 1;
                        __isDefault = ("".equals(reminder_));
                        if (__isDefault) {
                            __fieldCount -= 1;
                            
                            if (main_ == null) {
                                __fieldCount -= 1;
                            }
                            
                        }
                        
                    }
                    
                }
                
            }
            
        }
        
        __packer_.putByte(__fieldCount);
        
        int __i = 0;
        do {
            
            __packer_.putByte((byte) 2);
            __packer_.putLong(createMs_);
            
            __packer_.putByte((byte) 2);
            __packer_.putLong(startMs_);
            
            __packer_.putByte((byte) 2);
            __packer_.putLong(endMs_);
            
            __packer_.putByte((byte) 3);
            __packer_.putString(total_);
            
            __packer_.putByte((byte) 3);
            __packer_.putString(real_);
            
            
            // Lists carry two tag bytes, 4 then 6, before the element count.
            __packer_.putByte((byte) 4);
            
            __packer_.putByte((byte) 6);
            // Null is written as a single zero byte instead of a count.
            if (others_ == null) {
                __packer_.putByte((byte) 0);
            } else {
                __packer_.putInt(others_.size());
                
                __i = 0;
                while (__i < others_.size()) {
                    others_.get(__i).packData(__packer_);
                    
                    __i++;
                }
            }
            
            __packer_.putByte((byte) 3);
            __packer_.putString(remark_);
            // With a count of 7 nothing past remark_ is written; each later check ends the message
            // at the computed count.
            if (__fieldCount == 7) break;
            

            __packer_.putByte((byte) 4);
            
            __packer_.putByte((byte) 6);
            if (main_ == null) {
                __packer_.putByte((byte) 0);
            } else {
                __packer_.putInt(main_.size());
                
                __i = 0;
                while (__i < main_.size()) {
                    main_.get(__i).packData(__packer_);
                    
                    __i++;
                }
            }
            if (__fieldCount == 8) break;
            
            __packer_.putByte((byte) 3);
            __packer_.putString(reminder_);
            if (__fieldCount == 9) break;
            
            __packer_.putByte((byte) 3);
            __packer_.putString(adminUid_);
            if (__fieldCount == 10) break;
            
            __packer_.putByte((byte) 1);
            __packer_.putBoolean(ifHideReminder_);
            if (__fieldCount == 11) break;
            
            __packer_.putByte((byte) 3);
            __packer_.putString(title_);
            if (__fieldCount == 12) break;
            
            __packer_.putByte((byte) 3);
            __packer_.putString(type_);
            
		} while (false);
        

	}


	@Override
	public void unpackData(MessagePacker __packer_) throws PackException {
        
        byte __fieldCount;
        
        __fieldCount = (byte) __packer_.getByte();
        
        // Seven is the required minimum; shorter input is rejected with code 3 before any field is
        // read.
        if (__fieldCount < 7) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        

        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 2)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        createMs_ = (long) __packer_.getLong();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 2)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        startMs_ = (long) __packer_.getLong();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 2)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        endMs_ = (long) __packer_.getLong();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        total_ = __packer_.getString();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        real_ = __packer_.getString();
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 4)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        int __othersSize = (int) __packer_.getInt();
        
        // Counts above 10 * 1024 * 1024 or below zero are rejected before the ArrayList is sized
        // from them.
        if (__othersSize > (10 * 1024 * 1024) || __othersSize < 0) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        
        // With a zero count no list is created, and others_ keeps whatever value it had before
        // this call.
        if (__othersSize > 0) {
            others_ = new ArrayList<MoneyCo>(__othersSize);
        }
        int __i = 0;
        while (__i < __othersSize) {
            MoneyCo __obj_ = new MoneyCo();
            __obj_.unpackData(__packer_);
            others_.add(__obj_);
            __i++;
        }
        
        
        
        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
        	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
        }
        remark_ = __packer_.getString();

        // 以下为可选字段，按实际字段数读取
        if (__fieldCount >= 8) {
            
            // Each optional field is read only when the count reaches its position, so a 9-field
            // message fills main_ and reminder_ and leaves the rest at their current values.
            if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __mainSize = (int) __packer_.getInt();
            
            if (__mainSize > (10 * 1024 * 1024) || __mainSize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            
            if (__mainSize > 0) {
                main_ = new ArrayList<MoneySet>(__mainSize);
            }
            int __j = 0;
            while (__j < __mainSize) {
                MoneySet __obj_ = new MoneySet();
                __obj_.unpackData(__packer_);
                main_.add(__obj_);
                __j++;
            }
            

            if (__fieldCount >= 9) {
                
                if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                reminder_ = __packer_.getString();
                

                if (__fieldCount >= 10) {
                    
                    if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    }
                    adminUid_ = __packer_.getString();
                    

                    if (__fieldCount >= 11) {
                        
                        if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 1)) {
                            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                        }
                        ifHideReminder_ = __packer_.getBoolean();
                        

                        if (__fieldCount >= 12) {
                            
                            if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
                                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                            }
                            title_ = __packer_.getString();
                            

                            if (__fieldCount >= 13) {
                                
                                if (!MessagePacker.matchType(__packer_.getFieldHeader().type, (byte) 3)) {
                                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                                }
                                type_ = __packer_.getString();
                                

                            }

                        }

                    }

                }

            }

        }

        // 跳过本版本未知的后续字段
        int __index = 13;
        // Fields past the thirteenth are skipped one by one, so the packer ends just after this
        // object and the next element of an enclosing list stays aligned.
        while (__index < __fieldCount) {
        	__packer_.skipField();
        	++__index;
        }
	}


}
