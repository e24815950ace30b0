/*
 * Client for the SalaryNote service with three calls: list, getDetail and delSalaryRecord. Each
 * call packs its arguments into an exact-size byte array with a static __pack method and sends it
 * through the inherited invoke or asyncCall. In the blocking form, a static __unpack method
 * decodes the reply, returns a status code and fills the caller's object. Reply bodies start with
 * the service's own int return code, followed by any result fields.
 */
package com.belrebex.protocol.salarynote;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class SalaryNoteClient extends AaceClient {

    /**
     * volatile so that a thread which skips the lock in get still sees a fully built instance.
     */
    private static volatile SalaryNoteClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from each creating one.
     */
    public static SalaryNoteClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new SalaryNoteClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return (uniqInstance);
    }


    public static byte[] __packList(long  uid) {
        
		MessagePacker __packer = new MessagePacker();
        
        int __bodySize = 0;
        byte __fieldCount = (byte) 1;
        // 字段数占1字节
        int __msgSize = 1;

        // One tag byte for uid; the array is then sized to exactly 1 + 1 + sizeOfLong(uid).
        __bodySize += 1;

        
        __bodySize += MessagePacker.sizeOfLong(uid);
        

        byte[] __msgBytes = new byte[__msgSize + __bodySize];
        __packer.setOutput(__msgBytes);
        
        __packer.putByte(__fieldCount);

        __packer.putByte((byte) 2);
        __packer.putLong(uid);
        


        return __msgBytes;
    }

    public static int __unpackList(ResponseNode rspNode, ArrayList<SalaryListCo> data) {
		int __retcode = rspNode.getRetcode();
		// A non-zero code on the response node is returned as is, without reading any body.
		if (__retcode != 0) {
			return __retcode;
		}
        
		MessagePacker __packer = new MessagePacker();
		__packer.setInput(rspNode.getRspdata());

        // 服务端返回码
        try {
            // The body begins with the service's return code; if even that cannot be read, the
            // result is -90006.
            __retcode = (int) __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            // The body must hold at least one field, the list.
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
    
            
            if (!MessagePacker.matchType(__packer.getFieldHeader().type, (byte) 4)) {
            	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int __listSize = (int) __packer.getInt();
            
            if (__listSize > (10 * 1024 * 1024) || __listSize < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            
            // Elements are appended to the caller's list, which is not cleared first.
            data.ensureCapacity(__listSize);
            int __i = 0;
            while (__i < __listSize) {
                SalaryListCo __element_ = new SalaryListCo();
                __element_.unpackData(__packer);
                data.add(__element_);
                __i++;
            }
            
        } catch (PackException e) {
            // A decode failure maps to -90006 only when the service reported 0; with a non-zero
            // service code, that code is returned and data may hold a partial list.
            if (__retcode == 0) {
                return -90006;
            }
        }

        return (__retcode);
    }

    public int list(long  uid, ArrayList<SalaryListCo> data) {
        // Uses timeout 10 * 1000 with configurable set to true; both are passed to invoke.
        return list(uid, data, 10 * 1000, true);
    }

    public int list(long  uid, ArrayList<SalaryListCo> data, int timeout, boolean configurable) {
        byte[] __inputbuf = __packList(uid);
        return __unpackList(invoke("SalaryNote", "list", __inputbuf,
                timeout, configurable), data);
    }

    /**
     * Returns asyncCall's boolean; the reply goes to the callback rather than through
     * __unpackList.
     */
    public boolean async_list(long  uid, ListCallback callback) {
        return async_list(uid, callback, 10 * 1000, true);
    }

    public boolean async_list(long  uid, ListCallback callback, int recvTimeout, boolean configurable) { 
        byte[] __inputbuf = __packList(uid);
        return asyncCall("SalaryNote", "list", __inputbuf, callback,
            recvTimeout, configurable);
    }


    public static byte[] __packGetDetail(long  id, long  uid, boolean  isAdmin) {
        
		MessagePacker __packer = new MessagePacker();
        
        int __bodySize = 0;
        byte __fieldCount = (byte) 3;
        // isAdmin为默认值时省略该字段
        boolean __isDefault;
        // When isAdmin is false the field is left off, giving count 2 and no bytes for it; true
        // gives count 3.
        __isDefault = (isAdmin == false);
        if (__isDefault) {
            __fieldCount -= 1;
            
        }
        
        // 字段数占1字节
        int __msgSize = 1;
        
        __bodySize += 1;

        
        __bodySize += MessagePacker.sizeOfLong(id);
        
        __bodySize += 1;

        
        __bodySize += MessagePacker.sizeOfLong(uid);
        
        if (__fieldCount != (byte) 2) {
            
            // Tag byte plus one byte for the boolean.
            __bodySize += 2;
            

        }
        

        byte[] __msgBytes = new byte[__msgSize + __bodySize];
        __packer.setOutput(__msgBytes);
        
        __packer.putByte(__fieldCount);

        __packer.putByte((byte) 2);
        __packer.putLong(id);
        

        __packer.putByte((byte) 2);
        __packer.putLong(uid);
        
        if (__fieldCount != (byte) 2) {
            

            __packer.putByte((byte) 1);
            __packer.putBoolean(isAdmin);
            

        }

        return __msgBytes;
    }

    public static int __unpackGetDetail(ResponseNode rspNode, SalaryDetailCo data) {
		int __retcode = rspNode.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}
        
		MessagePacker __packer = new MessagePacker();
		__packer.setInput(rspNode.getRspdata());

        // 服务端返回码
        try {
            __retcode = (int) __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }

        try {
            if (__packer.getByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
    
            
            // The detail is a nested object with tag 6; its own field count and fields follow.
            if (!MessagePacker.matchType(__packer.getFieldHeader().type, (byte) 6)) {
            	throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            SalaryDetailCo __detail = data;
            // With data null, a new object is decoded so the body is still checked, but its
            // contents are not returned; only the code is.
            if (__detail == null) {
                __detail = new SalaryDetailCo();
            }
            __detail.unpackData(__packer);
            
        } catch (PackException e) {
            if (__retcode == 0) {
                return -90006;
            }
        }

        return (__retcode);
    }

    public int getDetail(long  id, long  uid, boolean  isAdmin, SalaryDetailCo data) {
        return getDetail(id, uid, isAdmin, data, 10 * 1000, true);
    }

    public int getDetail(long  id, long  uid, boolean  isAdmin, SalaryDetailCo data, int timeout, boolean configurable) {
        byte[] __inputbuf = __packGetDetail(id, uid, isAdmin);
        return __unpackGetDetail(invoke("SalaryNote", "getDetail", __inputbuf,
                timeout, configurable), data);
    }

    public boolean async_getDetail(long  id, long  uid, boolean  isAdmin, GetDetailCallback callback) {
        return async_getDetail(id, uid, isAdmin, callback, 10 * 1000, true);
    }

    public boolean async_getDetail(long  id, long  uid, boolean  isAdmin, GetDetailCallback callback, int recvTimeout, boolean configurable) { 
        byte[] __inputbuf = __packGetDetail(id, uid, isAdmin);
        return asyncCall("SalaryNote", "getDetail", __inputbuf, callback,
            recvTimeout, configurable);
    }


    public static byte[] __packDelSalaryRecord(long  uid, long  id) {
        
		MessagePacker __packer = new MessagePacker();
        
        int __bodySize = 0;
        byte __fieldCount = (byte) 2;
        // 字段数占1字节
        int __msgSize = 1;

        __bodySize += 1;

        
        __bodySize += MessagePacker.sizeOfLong(uid);
        
        __bodySize += 1;

        
        __bodySize += MessagePacker.sizeOfLong(id);
        

        byte[] __msgBytes = new byte[__msgSize + __bodySize];
        __packer.setOutput(__msgBytes);
        
        __packer.putByte(__fieldCount);

        __packer.putByte((byte) 2);
        __packer.putLong(uid);
        

        __packer.putByte((byte) 2);
        __packer.putLong(id);
        

        return __msgBytes;
    }

    public static int __unpackDelSalaryRecord(ResponseNode rspNode) {
		int __retcode = rspNode.getRetcode();
		if (__retcode != 0) {
			return __retcode;
		}
        
		MessagePacker __packer = new MessagePacker();
		__packer.setInput(rspNode.getRspdata());

        try {
            // The delete reply holds only the service's return code, which is returned directly.
            return __packer.getInt();
        } catch (PackException e) {
            return -90006;
        }
    }

    public int delSalaryRecord(long  uid, long  id) {
        return delSalaryRecord(uid, id, 10 * 1000, true);
    }

    public int delSalaryRecord(long  uid, long  id, int timeout, boolean configurable) {
        byte[] __inputbuf = __packDelSalaryRecord(uid, id);
        return __unpackDelSalaryRecord(invoke("SalaryNote", "delSalaryRecord", __inputbuf,
                timeout, configurable));
    }

    public boolean async_delSalaryRecord(long  uid, long  id, DelSalaryRecordCallback callback) {
        return async_delSalaryRecord(uid, id, callback, 10 * 1000, true);
    }

    public boolean async_delSalaryRecord(long  uid, long  id, DelSalaryRecordCallback callback, int recvTimeout, boolean configurable) { 
        byte[] __inputbuf = __packDelSalaryRecord(uid, id);
        return asyncCall("SalaryNote", "delSalaryRecord", __inputbuf, callback,
            recvTimeout, configurable);
    }

}
