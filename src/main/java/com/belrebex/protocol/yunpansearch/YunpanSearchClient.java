/*
 * Client for the YunpanSearch service with two calls, bigSearch and smallSearch. Each call has a
 * static __pack method that sizes a byte array exactly and writes the tagged arguments into it,
 * and a static __unpack method that turns the ResponseNode into a return code plus FileInfo
 * entries appended to a caller-supplied list. The synchronous methods hand the packed bytes to
 * invoke and unpack its reply; the async_ methods hand them to asyncCall with a callback whose
 * __process runs the same unpack method. A single shared instance comes from get.
 */
package com.belrebex.protocol.yunpansearch;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class YunpanSearchClient extends AaceClient {
    /**
     * volatile lets the unlocked null check in get see an instance fully built by another thread.
     */
    private static volatile YunpanSearchClient uniqInstance = null;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * The outer check skips the lock once the instance exists; the inner check under the lock
     * keeps two racing threads from both constructing one.
     */
    public static YunpanSearchClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            if (uniqInstance == null) {
                uniqInstance = new YunpanSearchClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }


    public static byte[] __packBigSearch(ArrayList<Long>  orgIds, String keyword, int shareType) {
        MessagePacker packer = new MessagePacker();
        // Counts the single bytes written below: field count, list tag, element tag, keyword tag
        // and shareType tag, so 5.
        int len = 5;
        if (orgIds != null) {
            // A non-null list costs its encoded size plus each encoded id; for an empty list only
            // the size term remains.
            len += MessagePacker.sizeOf(orgIds.size());
            for (int i = 0; i < orgIds.size(); ++i) {
                len += MessagePacker.sizeOf(orgIds.get(i).longValue());
            }
        } else {
            // A null list takes one byte, the single zero byte written in the else branch below.
            len += 1;
        }
        len += MessagePacker.sizeOf(keyword);
        len += MessagePacker.sizeOf(shareType);
        
        // The buffer is sized exactly from len, so any write added below must also be counted
        // above.
        byte[] buf = new byte[len];
        packer.wrap(buf);
        packer.writeByte((byte)3);
        // Tag 4 marks the list; the tag 2 after it precedes the list's long ids.
        packer.writeByte((byte)4);
        packer.writeByte((byte)2);
        if (orgIds != null) {
            packer.writeInt(orgIds.size());
            for (int i = 0; i < orgIds.size(); ++i) {
                packer.writeLong(orgIds.get(i).longValue());
            }
        } else {
            packer.writeByte((byte)0); // 长度为0
        }
        packer.writeByte((byte)3);
        packer.writeString(keyword);
        packer.writeByte((byte)2);
        packer.writeInt(shareType);
        return buf;
    }


    /**
     * Decodes a bigSearch reply into fileList, appending without clearing it. A nonzero transport
     * return code is passed through as is; otherwise the body starts with the service's own return
     * code.
     */
    public static int __unpackBigSearch(ResponseNode response, ArrayList<FileInfo> fileList) {
        if (response.getRetcode() != 0) {
            return response.getRetcode();
        }
        MessagePacker packer = new MessagePacker();
        packer.load(response.getRspdata());
        int retcode = 0;
        try {
            retcode = packer.readInt();
        } catch (PackException e) {
            // A body too short to hold even the return code yields -90006.
            return -90006;
        }
        try {
            /** unpack field fileList */
            if (packer.readByte() < 1) {
                // The byte read here must be at least 1, else the list field is absent and code 3
                // is raised.
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int fileListCount = packer.readInt();
            // Counts above 10 * 1024 * 1024 = 10485760 or below zero are rejected before
            // ensureCapacity would reserve space for them; entries decoded before a later failure
            // stay in fileList.
            if (fileListCount > 10 * 1024 * 1024 || fileListCount < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            fileList.ensureCapacity(fileListCount);
            for (int fileListI = 0; fileListI < fileListCount; ++fileListI) {
                FileInfo fileListTmp = new FileInfo();
                fileListTmp.unpackData(packer);
                fileList.add(fileListTmp);
            }
        } catch (PackException e) {
            // After the return code is read, a decode error becomes -90006 just when that code is
            // 0; a nonzero service code is returned even if its body has no list.
            if (retcode == 0)
                return -90006;
        }
        return retcode;
    }


    public int bigSearch(ArrayList<Long>  orgIds, String keyword, int shareType,  ArrayList<FileInfo> fileList) {
        // Defaults: timeout value 10 * 1000 and retry enabled.
        return bigSearch(orgIds, keyword, shareType, fileList, 10 * 1000, true);
    }

    public int bigSearch(ArrayList<Long>  orgIds, String keyword, int shareType,  ArrayList<FileInfo> fileList, int timeout, boolean retry) {
        // invoke returns the reply, and __unpackBigSearch fills fileList as it computes the
        // returned code.
        return __unpackBigSearch( invoke("YunpanSearch", "bigSearch", __packBigSearch(orgIds, keyword, shareType), timeout, retry), fileList);
    }

    public boolean async_bigSearch(ArrayList<Long>  orgIds, String keyword, int shareType,  BigSearchCallback callback) {
        return async_bigSearch(orgIds, keyword, shareType, callback, 10 * 1000, true);
    }

    public boolean async_bigSearch(ArrayList<Long>  orgIds, String keyword, int shareType,  BigSearchCallback callback, int timeout, boolean retry) {
        // The boolean comes from asyncCall; the search outcome reaches callback.process through
        // BigSearchCallback.__process.
        return asyncCall("YunpanSearch", "bigSearch", __packBigSearch(orgIds, keyword, shareType) , callback, timeout, retry);
    }


    public static byte[] __packSmallSearch(long orgId, long yunpanId, int ypType, String keyword, int limit) {
        MessagePacker packer = new MessagePacker();
        // One field-count byte plus five type tags, so 6.
        int len = 6;
        len += MessagePacker.sizeOf(orgId);
        len += MessagePacker.sizeOf(yunpanId);
        len += MessagePacker.sizeOf(ypType);
        len += MessagePacker.sizeOf(keyword);
        len += MessagePacker.sizeOf(limit);
        
        byte[] buf = new byte[len];
        packer.wrap(buf);
        // Five fields in the order orgId, yunpanId, ypType, keyword, limit; ypType and limit are
        // written with writeInt under tag 2.
        packer.writeByte((byte)5);
        packer.writeByte((byte)2);
        packer.writeLong(orgId);
        packer.writeByte((byte)2);
        packer.writeLong(yunpanId);
        packer.writeByte((byte)2);
        packer.writeInt(ypType);
        packer.writeByte((byte)3);
        packer.writeString(keyword);
        packer.writeByte((byte)2);
        packer.writeInt(limit);
        return buf;
    }


    /**
     * Same decoding steps and error codes as __unpackBigSearch, applied to a smallSearch reply.
     */
    public static int __unpackSmallSearch(ResponseNode response, ArrayList<FileInfo> fileList) {
        if (response.getRetcode() != 0) {
            return response.getRetcode();
        }
        MessagePacker packer = new MessagePacker();
        packer.load(response.getRspdata());
        int retcode = 0;
        try {
            retcode = packer.readInt();
        } catch (PackException e) {
            return -90006;
        }
        try {
            /** unpack field fileList */
            if (packer.readByte() < 1) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.checkType(packer.peekHeader().type, (byte) 4)) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            int fileListCount = packer.readInt();
            if (fileListCount > 10 * 1024 * 1024 || fileListCount < 0) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            fileList.ensureCapacity(fileListCount);
            for (int fileListI = 0; fileListI < fileListCount; ++fileListI) {
                FileInfo fileListTmp = new FileInfo();
                fileListTmp.unpackData(packer);
                fileList.add(fileListTmp);
            }
        } catch (PackException e) {
            if (retcode == 0)
                return -90006;
        }
        return retcode;
    }


    public int smallSearch(long orgId, long yunpanId, int ypType, String keyword, int limit,  ArrayList<FileInfo> fileList) {
        // Same defaults as bigSearch: timeout value 10 * 1000 and retry on.
        return smallSearch(orgId, yunpanId, ypType, keyword, limit, fileList, 10 * 1000, true);
    }

    public int smallSearch(long orgId, long yunpanId, int ypType, String keyword, int limit,  ArrayList<FileInfo> fileList, int timeout, boolean retry) {
        return __unpackSmallSearch( invoke("YunpanSearch", "smallSearch", __packSmallSearch(orgId, yunpanId, ypType, keyword, limit), timeout, retry), fileList);
    }

    public boolean async_smallSearch(long orgId, long yunpanId, int ypType, String keyword, int limit,  SmallSearchCallback callback) {
        return async_smallSearch(orgId, yunpanId, ypType, keyword, limit, callback, 10 * 1000, true);
    }

    public boolean async_smallSearch(long orgId, long yunpanId, int ypType, String keyword, int limit,  SmallSearchCallback callback, int timeout, boolean retry) {
        // The outcome is delivered through SmallSearchCallback.__process, which runs
        // __unpackSmallSearch.
        return asyncCall("YunpanSearch", "smallSearch", __packSmallSearch(orgId, yunpanId, ypType, keyword, limit) , callback, timeout, retry);
    }


}
