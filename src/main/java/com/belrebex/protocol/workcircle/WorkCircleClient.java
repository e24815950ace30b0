/*
 * Wraps the remote "WorkCircle" service as blocking calls and callback calls. Each operation has a
 * static __pack method that turns its arguments into a request byte array, and a static __unpack
 * method that reads the reply into holders and lists the caller supplies. Public overloads send
 * the bytes through the inherited invoke, asyncCall or notify. A request is a field-count byte
 * followed, for each field, by a type byte and then the value. A reply is checked first for a
 * framework code, then an int service code, then a field count and typed fields read in a fixed
 * order. The shared instance comes from get(), which creates it at most once under a lock.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldDeptInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldUserInfo;
import com.belrebex.protocol.workcirclestruct.WQTypeInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleComment;
import com.belrebex.protocol.workcirclestruct.WorkCircleContent;
import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 工作圈
 */
public class WorkCircleClient extends AaceClient
{
    /**
     * Lazily created shared instance; volatile so a thread that skips the lock in get() still sees
     * a fully constructed client once the reference is non-null.
     */
    private static volatile WorkCircleClient uniqInstance;
    /**
     * Guards only the creation of uniqInstance; it is never taken again after the first client
     * exists, because get() returns early on the unlocked check.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    /**
     * Double-checked locking: the unlocked null test keeps the common path lock-free, and the
     * second test under the lock stops two threads that both saw null from creating two clients.
     * Callers should share this instance rather than construct their own if they want one
     * connection state.
     */
    public static WorkCircleClient get() {
      if (uniqInstance == null) {
          uniqLock_.lock();
          try {
              // Re-checked under the lock because another thread may have created the instance
              // between the first test and acquiring uniqLock_.
              if (uniqInstance == null) {
                  uniqInstance = new WorkCircleClient();
              }
          } finally {
              // Unlock in finally so a constructor exception does not leave the lock held and
              // block every later get().
              uniqLock_.unlock();
          }
      }
      return uniqInstance;
    }

    /**
     * Request with one field: byte 1 as the field count, tag 2, then orgId. The buffer is sized
     * exactly: 2 fixed bytes (count and tag) plus the packed size of the long.
     */
    public static byte[] __packGetOrgSensitive(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        // If this sum and the put calls below disagree, the packer writes past or short of the
        // array, so any new field needs both a size term and a tag byte here.
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Reads the sensitive-word list reply by appending each string to resp_sensitivewords;
     * existing entries in the list are kept, not cleared.
     */
    public static int __unpackGetOrgSensitive(ResponseNode rsp, ArrayList<String> resp_sensitivewords)
    {
        // A non-zero code on the response node comes from the call layer, not the service, and is
        // returned unchanged without touching the output list.
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            // The payload begins with the service's own int result; that value becomes the return
            // value unless the field data after it fails to parse.
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            // When even the leading int cannot be read, nothing else is trusted and the fixed code
            // -90006 is returned with the output untouched.
            return -90006;
        }
        try{
            //Description: 查询敏感词
            int _l = packer.getByte();
            // The reply must declare at least one field; extra trailing fields beyond the first
            // are left unread, so a reply with more fields still parses.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            // The first field must carry the list tag 4 before its element count is read.
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            int _ll = packer.getInt();
            // The element count must lie between 0 and 10*1024*1024 (10485760); a negative or
            // larger count is treated as a length error before any capacity is reserved.
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            // Capacity is reserved up front for the declared count; strings are then appended one
            // by one, so a failure midway leaves the elements read so far in the list.
            resp_sensitivewords.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                resp_sensitivewords.add(packer.getString());
            }
        }
        catch( PackException e )
        {
            // A parse failure only overrides a zero service code; if the service already reported
            // an error, that code is kept so the caller sees the service's reason.
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取机构下的敏感词
    */
    public  int getOrgSensitive(
        long  orgId
        ,ArrayList<String> resp_sensitivewords
    )
    {
        // Convenience overload: uses a timeout of 10000 and auto_reconnect true, the defaults
        // shared by every blocking overload in this class.
        return getOrgSensitive(
            orgId
            , resp_sensitivewords
        ,10000, true);
    }
    /**
        获取机构下的敏感词
    */
    public  int getOrgSensitive(
        long  orgId
        ,ArrayList<String> resp_sensitivewords
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocks in the inherited invoke with service "WorkCircle" and method "getOrgSensitive";
        // the request bytes come from the static packer so the sync and async paths send the same
        // payload.
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgSensitive",
            WorkCircleClient.__packGetOrgSensitive(
            orgId
            ),
        timeout,  auto_reconnect);
        // The response node is always passed to the unpacker, which is where both framework and
        // service error codes are turned into the return value.
        return WorkCircleClient.__unpackGetOrgSensitive(rsp,resp_sensitivewords
          );
    }

    /**
        获取机构下的敏感词
    */
    public  boolean async_getOrgSensitive(
        long  orgId
        ,GetOrgSensitiveCallback callback
    )
    {
        // Same defaults as the blocking overload: timeout 10000 and auto_reconnect true.
        return async_getOrgSensitive(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        获取机构下的敏感词
    */
    public  boolean async_getOrgSensitive(
        long  orgId
        ,GetOrgSensitiveCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Queues the request with the callback and returns asyncCall's boolean; no reply parsing
        // happens here.
        return asyncCall("WorkCircle", "getOrgSensitive", WorkCircleClient.__packGetOrgSensitive(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Two fields: tag 2 with orgId, then tag 4 and element tag 3 followed by the list. A null list
     * is sent as a single zero byte in place of the count.
     */
    public static byte[] __packAddOrgSensitive(long orgId,ArrayList<String> sensitivewords)
    {
        MessagePacker packer = new MessagePacker();
        // 2+2 covers the count byte, the orgId tag and the two list tag bytes; the list's own
        // length is added next.
        int _l = 2+2+MessagePacker.sizeOfLong(orgId);
        // Null adds exactly one byte, matching the single putByte(0) written below; otherwise the
        // count's size plus each string's packed size is added, e.g. two words add sizeOfInt(2)
        // plus both sizeOfString values.
        if (null == sensitivewords) ++_l;
        else { _l += MessagePacker.sizeOfInt(sensitivewords.size()); for (int _i = 0; _i < sensitivewords.size(); ++_i) _l += MessagePacker.sizeOfString(sensitivewords.get(_i));}
        byte[] datas = new byte[_l];
        packer.setPackBuffer(datas);
        packer.putByte((byte)2);//total 2 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        // The list header is two bytes: the list tag, then the element type, and both are written
        // even when the list is null.
        packer.putByte((byte)4);//type list
        packer.putByte((byte)3);//element type string
        if ( sensitivewords != null) {
            packer.putInt(sensitivewords.size());
            for ( int _i = 0; _i < sensitivewords.size(); _i++) {
                packer.putString(sensitivewords.get(_i));
            }
        }
        else {
            // Stands in for the element count when sensitivewords is null, and is the one byte
            // reserved by the ++_l above.
            packer.putByte((byte)0);
        }
        return datas;
    }

    /**
     * Replies to add calls carry only the service code, so no field count or typed fields are
     * read.
     */
    public static int __unpackAddOrgSensitive(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        // Zero means success per the service code; any other value is passed through unchanged.
        return retcode;
    }
        /* 添加机构下的敏感词
    */
    public  int addOrgSensitive(
        long  orgId
        ,ArrayList<String> sensitivewords
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return addOrgSensitive(
            orgId
            , sensitivewords
        ,10000, true);
    }
    /**
        添加机构下的敏感词
    */
    public  int addOrgSensitive(
        long  orgId
        ,ArrayList<String> sensitivewords
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // The list is only read during packing, so the caller may change it once invoke returns.
        ResponseNode rsp = invoke(
            "WorkCircle",
            "addOrgSensitive",
            WorkCircleClient.__packAddOrgSensitive(
            orgId
            , sensitivewords
            ),
        timeout,  auto_reconnect);
        // Result is the framework code if non-zero, otherwise the service code, or -90006 if that
        // code cannot be read.
        return WorkCircleClient.__unpackAddOrgSensitive(rsp
          );
    }

    /**
        添加机构下的敏感词
    */
    public  boolean async_addOrgSensitive(
        long  orgId
        ,ArrayList<String> sensitivewords
        ,AddOrgSensitiveCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_addOrgSensitive(
            orgId
            , sensitivewords
            ,callback
        ,10000, true);
    }

    /**
        添加机构下的敏感词
    */
    public  boolean async_addOrgSensitive(
        long  orgId
        ,ArrayList<String> sensitivewords
        ,AddOrgSensitiveCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // The request is packed before asyncCall runs, so later changes to sensitivewords do not
        // affect what is sent.
        return asyncCall("WorkCircle", "addOrgSensitive", WorkCircleClient.__packAddOrgSensitive(
            orgId
            , sensitivewords
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Two fields: orgId with tag 2 and one word with tag 3. The 3 fixed bytes are the count byte
     * plus two tags.
     */
    public static byte[] __packDelOrgSensitive(long orgId,String sensitiveword)
    {
        MessagePacker packer = new MessagePacker();
        // The string's packed size is taken from sizeOfString, so a longer word grows the buffer
        // without any other change here.
        byte[] datas = new byte[3+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfString(sensitiveword)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)2);//total 2 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)3);//type number string
        packer.putString(sensitiveword);
        return datas;
    }

    /**
     * Return-code-only reply; identical in shape to the add operation's unpacker.
     */
    public static int __unpackDelOrgSensitive(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        // Returns the service's code once it has been read successfully.
        return retcode;
    }
        /* 删除机构下的敏感词
    */
    public  int delOrgSensitive(
        long  orgId
        ,String sensitiveword
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return delOrgSensitive(
            orgId
            , sensitiveword
        ,10000, true);
    }
    /**
        删除机构下的敏感词
    */
    public  int delOrgSensitive(
        long  orgId
        ,String sensitiveword
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Sends one word per call; removing several words needs one call each.
        ResponseNode rsp = invoke(
            "WorkCircle",
            "delOrgSensitive",
            WorkCircleClient.__packDelOrgSensitive(
            orgId
            , sensitiveword
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackDelOrgSensitive(rsp
          );
    }

    /**
        删除机构下的敏感词
    */
    public  boolean async_delOrgSensitive(
        long  orgId
        ,String sensitiveword
        ,DelOrgSensitiveCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_delOrgSensitive(
            orgId
            , sensitiveword
            ,callback
        ,10000, true);
    }

    /**
        删除机构下的敏感词
    */
    public  boolean async_delOrgSensitive(
        long  orgId
        ,String sensitiveword
        ,DelOrgSensitiveCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Returns whether asyncCall accepted the request; the outcome arrives through the
        // callback.
        return asyncCall("WorkCircle", "delOrgSensitive", WorkCircleClient.__packDelOrgSensitive(
            orgId
            , sensitiveword
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Same one-field layout as __packGetOrgSensitive: count 1, tag 2, orgId.
     */
    public static byte[] __packGetOrgInterestTypeInfos(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Reads one list field of WQTypeInfo records, appending each to the caller's list.
     */
    public static int __unpackGetOrgInterestTypeInfos(ResponseNode rsp, ArrayList<WQTypeInfo> resp_wqTypeInfos)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 查询机构下用户感兴趣的类型
            int _l = packer.getByte();
            // At least one field is required; more are tolerated and ignored.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Bounded to 0..10485760 like every list count in these unpackers.
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_wqTypeInfos.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                WQTypeInfo wqTypeInfos = new WQTypeInfo();
                // Each record reads its own fields from the shared packer, so records are consumed
                // strictly in order and a failure inside one aborts the rest of the list.
                wqTypeInfos.unpackData(packer);
                resp_wqTypeInfos.add(wqTypeInfos);
            }
        }
        catch( PackException e )
        {
            // Service error codes win over the local parse-failure code.
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取机构下用户感兴趣的类型
    */
    public  int getOrgInterestTypeInfos(
        long  orgId
        ,ArrayList<WQTypeInfo> resp_wqTypeInfos
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgInterestTypeInfos(
            orgId
            , resp_wqTypeInfos
        ,10000, true);
    }
    /**
        获取机构下用户感兴趣的类型
    */
    public  int getOrgInterestTypeInfos(
        long  orgId
        ,ArrayList<WQTypeInfo> resp_wqTypeInfos
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgInterestTypeInfos".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgInterestTypeInfos",
            WorkCircleClient.__packGetOrgInterestTypeInfos(
            orgId
            ),
        timeout,  auto_reconnect);
        // The caller's list receives the parsed records; on error it may hold a partial prefix.
        return WorkCircleClient.__unpackGetOrgInterestTypeInfos(rsp,resp_wqTypeInfos
          );
    }

    /**
        获取机构下用户感兴趣的类型
    */
    public  boolean async_getOrgInterestTypeInfos(
        long  orgId
        ,GetOrgInterestTypeInfosCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_getOrgInterestTypeInfos(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        获取机构下用户感兴趣的类型
    */
    public  boolean async_getOrgInterestTypeInfos(
        long  orgId
        ,GetOrgInterestTypeInfosCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // No unpacking on this path; the callback handles the reply.
        return asyncCall("WorkCircle", "getOrgInterestTypeInfos", WorkCircleClient.__packGetOrgInterestTypeInfos(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * One-field request carrying orgId, laid out like the other single-orgId requests.
     */
    public static byte[] __packGetOrgShieldList(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Fills two lists from one reply: users first, then departments, in that fixed order.
     */
    public static int __unpackGetOrgShieldList(ResponseNode rsp, ArrayList<WQShieldUserInfo> resp_wqUserInfos,ArrayList<WQShieldDeptInfo> resp_wqDeptInfos)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 查询机构下用户相关的屏蔽用户
            int _l = packer.getByte();
            // Two fields are required because both lists are read; a reply with only one field
            // fails before either list is touched.
            if ( _l < 2 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // User list count, bounded to 0..10485760.
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_wqUserInfos.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                WQShieldUserInfo wqUserInfos = new WQShieldUserInfo();
                // Each user record consumes its bytes from the packer before the next is created.
                wqUserInfos.unpackData(packer);
                resp_wqUserInfos.add(wqUserInfos);
            }
            //Description: 查询机构下用户相关的屏蔽部门
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // The department list follows directly after the last user record, so a user record
            // that reads too few or too many bytes misaligns this count.
            int _lll = packer.getInt();
            if ( _lll > 10*1024*1024 || _lll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            // Reserved separately from the user list; both lists keep whatever the caller already
            // had in them.
            resp_wqDeptInfos.ensureCapacity(_lll);
            for (int _i1 = 0; _i1 < _lll; _i1++) {
                WQShieldDeptInfo wqDeptInfos = new WQShieldDeptInfo();
                wqDeptInfos.unpackData(packer);
                resp_wqDeptInfos.add(wqDeptInfos);
            }
        }
        catch( PackException e )
        {
            // If parsing stops inside the department list, the user list is already complete while
            // the department list is partial.
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取机构下屏蔽的用户和部门
    */
    public  int getOrgShieldList(
        long  orgId
        ,ArrayList<WQShieldUserInfo> resp_wqUserInfos
        ,ArrayList<WQShieldDeptInfo> resp_wqDeptInfos
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgShieldList(
            orgId
            , resp_wqUserInfos
            , resp_wqDeptInfos
        ,10000, true);
    }
    /**
        获取机构下屏蔽的用户和部门
    */
    public  int getOrgShieldList(
        long  orgId
        ,ArrayList<WQShieldUserInfo> resp_wqUserInfos
        ,ArrayList<WQShieldDeptInfo> resp_wqDeptInfos
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgShieldList".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgShieldList",
            WorkCircleClient.__packGetOrgShieldList(
            orgId
            ),
        timeout,  auto_reconnect);
        // Both output lists are passed in the same order the unpacker reads them.
        return WorkCircleClient.__unpackGetOrgShieldList(rsp,resp_wqUserInfos
          ,resp_wqDeptInfos
          );
    }

    /**
        获取机构下屏蔽的用户和部门
    */
    public  boolean async_getOrgShieldList(
        long  orgId
        ,GetOrgShieldListCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_getOrgShieldList(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        获取机构下屏蔽的用户和部门
    */
    public  boolean async_getOrgShieldList(
        long  orgId
        ,GetOrgShieldListCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Same request bytes as the blocking path.
        return asyncCall("WorkCircle", "getOrgShieldList", WorkCircleClient.__packGetOrgShieldList(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Three fields: orgId, a list of long user ids, then a list of string department ids. Each
     * list is written independently, so either may be null.
     */
    public static byte[] __packSetOrgShield(long orgId,ArrayList<Long> uids,ArrayList<String> deptIds)
    {
        MessagePacker packer = new MessagePacker();
        // 2+2+2 is the count byte and orgId tag plus two bytes of list header for each of the two
        // lists.
        int _l = 2+2+2+MessagePacker.sizeOfLong(orgId);
        // A null id list costs one byte for its zero marker; otherwise the count plus each id's
        // packed size, e.g. ids [5, 6] add sizeOfInt(2)+sizeOfLong(5)+sizeOfLong(6).
        if (null == uids) ++_l;
        else { _l += MessagePacker.sizeOfInt(uids.size()); for (int _i = 0; _i < uids.size(); ++_i) _l += MessagePacker.sizeOfLong(uids.get(_i));}

        // Sized the same way as the user list, using string sizes per department id.
        if (null == deptIds) ++_l;
        else { _l += MessagePacker.sizeOfInt(deptIds.size()); for (int _i = 0; _i < deptIds.size(); ++_i) _l += MessagePacker.sizeOfString(deptIds.get(_i));}
        byte[] datas = new byte[_l];
        packer.setPackBuffer(datas);
        packer.putByte((byte)3);//total 3 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)4);//type list
        // Element type 2 marks the user ids as numbers; each is unboxed by putLong below.
        packer.putByte((byte)2);//element type number
        if ( uids != null) {
            packer.putInt(uids.size());
            for ( int _i = 0; _i < uids.size(); _i++) {
                packer.putLong(uids.get(_i));
            }
        }
        else {
            // Zero byte for a null uids list, matching the ++_l reserved above.
            packer.putByte((byte)0);
        }
        // The department list header is always written, even when uids was null.
        packer.putByte((byte)4);//type list
        packer.putByte((byte)3);//element type string
        if ( deptIds != null) {
            packer.putInt(deptIds.size());
            for ( int _i = 0; _i < deptIds.size(); _i++) {
                packer.putString(deptIds.get(_i));
            }
        }
        else {
            // Zero byte for a null deptIds list, matching its ++_l above.
            packer.putByte((byte)0);
        }
        return datas;
    }

    /**
     * Return-code-only reply for setting shields.
     */
    public static int __unpackSetOrgShield(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        return retcode;
    }
        /* 设置机构下屏蔽的用户和部门
    */
    public  int setOrgShield(
        long  orgId
        ,ArrayList<Long> uids
        ,ArrayList<String> deptIds
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return setOrgShield(
            orgId
            , uids
            , deptIds
        ,10000, true);
    }
    /**
        设置机构下屏蔽的用户和部门
    */
    public  int setOrgShield(
        long  orgId
        ,ArrayList<Long> uids
        ,ArrayList<String> deptIds
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "setOrgShield".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "setOrgShield",
            WorkCircleClient.__packSetOrgShield(
            orgId
            , uids
            , deptIds
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackSetOrgShield(rsp
          );
    }

    /**
        设置机构下屏蔽的用户和部门
    */
    public  boolean async_setOrgShield(
        long  orgId
        ,ArrayList<Long> uids
        ,ArrayList<String> deptIds
        ,SetOrgShieldCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_setOrgShield(
            orgId
            , uids
            , deptIds
            ,callback
        ,10000, true);
    }

    /**
        设置机构下屏蔽的用户和部门
    */
    public  boolean async_setOrgShield(
        long  orgId
        ,ArrayList<Long> uids
        ,ArrayList<String> deptIds
        ,SetOrgShieldCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Lists are packed at call time, before the request is queued.
        return asyncCall("WorkCircle", "setOrgShield", WorkCircleClient.__packSetOrgShield(
            orgId
            , uids
            , deptIds
            ),callback, timeout, auto_reconnect);
    }

    /**
     * One-field request carrying orgId.
     */
    public static byte[] __packGetOrgGagList(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Reads a single list of WQGagUserInfo records.
     */
    public static int __unpackGetOrgGagList(ResponseNode rsp, ArrayList<WQGagUserInfo> resp_wqGagUserInfos)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 查询机构下的禁言用户及备注
            int _l = packer.getByte();
            // One field at least; trailing fields are not read.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Count is bounded to 0..10485760 before any allocation.
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_wqGagUserInfos.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                WQGagUserInfo wqGagUserInfos = new WQGagUserInfo();
                // Records are decoded sequentially from the shared packer.
                wqGagUserInfos.unpackData(packer);
                resp_wqGagUserInfos.add(wqGagUserInfos);
            }
        }
        catch( PackException e )
        {
            // A local parse failure maps to -90006 only if the service reported success.
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取机构下的禁言用户及备注
    */
    public  int getOrgGagList(
        long  orgId
        ,ArrayList<WQGagUserInfo> resp_wqGagUserInfos
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgGagList(
            orgId
            , resp_wqGagUserInfos
        ,10000, true);
    }
    /**
        获取机构下的禁言用户及备注
    */
    public  int getOrgGagList(
        long  orgId
        ,ArrayList<WQGagUserInfo> resp_wqGagUserInfos
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgGagList".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgGagList",
            WorkCircleClient.__packGetOrgGagList(
            orgId
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackGetOrgGagList(rsp,resp_wqGagUserInfos
          );
    }

    /**
        获取机构下的禁言用户及备注
    */
    public  boolean async_getOrgGagList(
        long  orgId
        ,GetOrgGagListCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_getOrgGagList(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        获取机构下的禁言用户及备注
    */
    public  boolean async_getOrgGagList(
        long  orgId
        ,GetOrgGagListCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request, same bytes as the blocking one.
        return asyncCall("WorkCircle", "getOrgGagList", WorkCircleClient.__packGetOrgGagList(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Four fields in order: orgId, uid, desc and endTime, with tags 2, 3, 3 and 2.
     */
    public static byte[] __packSetOrgUserGag(long orgId,String uid,String desc,long endTime)
    {
        MessagePacker packer = new MessagePacker();
        // 5 fixed bytes are the count byte plus four tag bytes; the value sizes follow.
        byte[] datas = new byte[5+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfString(uid)+MessagePacker.sizeOfString(desc)+MessagePacker.sizeOfLong(endTime)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)4);//total 4 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)3);//type number string
        packer.putString(uid);
        packer.putByte((byte)3);//type number string
        packer.putString(desc);
        packer.putByte((byte)2);//type number
        // endTime goes last; changing the field order here changes which value the service reads
        // for each position.
        packer.putLong(endTime);
        return datas;
    }

    /**
     * Return-code-only reply.
     */
    public static int __unpackSetOrgUserGag(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        return retcode;
    }
        /* 设置机构下人员成为禁言用户
    */
    public  int setOrgUserGag(
        long  orgId
        ,String uid
        ,String desc
        ,long endTime
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return setOrgUserGag(
            orgId
            , uid
            , desc
            , endTime
        ,10000, true);
    }
    /**
        设置机构下人员成为禁言用户
    */
    public  int setOrgUserGag(
        long  orgId
        ,String uid
        ,String desc
        ,long endTime
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "setOrgUserGag".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "setOrgUserGag",
            WorkCircleClient.__packSetOrgUserGag(
            orgId
            , uid
            , desc
            , endTime
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackSetOrgUserGag(rsp
          );
    }

    /**
        设置机构下人员成为禁言用户
    */
    public  boolean async_setOrgUserGag(
        long  orgId
        ,String uid
        ,String desc
        ,long endTime
        ,SetOrgUserGagCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_setOrgUserGag(
            orgId
            , uid
            , desc
            , endTime
            ,callback
        ,10000, true);
    }

    /**
        设置机构下人员成为禁言用户
    */
    public  boolean async_setOrgUserGag(
        long  orgId
        ,String uid
        ,String desc
        ,long endTime
        ,SetOrgUserGagCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request carrying all four fields.
        return asyncCall("WorkCircle", "setOrgUserGag", WorkCircleClient.__packSetOrgUserGag(
            orgId
            , uid
            , desc
            , endTime
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Two fields: orgId then the uid string.
     */
    public static byte[] __packDelOrgUserGag(long orgId,String uid)
    {
        MessagePacker packer = new MessagePacker();
        // 3 fixed bytes: the count byte and two tags.
        byte[] datas = new byte[3+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfString(uid)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)2);//total 2 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)3);//type number string
        packer.putString(uid);
        return datas;
    }

    /**
     * Return-code-only reply.
     */
    public static int __unpackDelOrgUserGag(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        return retcode;
    }
        /* 取消机构下人员的禁言
    */
    public  int delOrgUserGag(
        long  orgId
        ,String uid
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return delOrgUserGag(
            orgId
            , uid
        ,10000, true);
    }
    /**
        取消机构下人员的禁言
    */
    public  int delOrgUserGag(
        long  orgId
        ,String uid
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "delOrgUserGag".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "delOrgUserGag",
            WorkCircleClient.__packDelOrgUserGag(
            orgId
            , uid
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackDelOrgUserGag(rsp
          );
    }

    /**
        取消机构下人员的禁言
    */
    public  boolean async_delOrgUserGag(
        long  orgId
        ,String uid
        ,DelOrgUserGagCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_delOrgUserGag(
            orgId
            , uid
            ,callback
        ,10000, true);
    }

    /**
        取消机构下人员的禁言
    */
    public  boolean async_delOrgUserGag(
        long  orgId
        ,String uid
        ,DelOrgUserGagCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request, same bytes as the blocking one.
        return asyncCall("WorkCircle", "delOrgUserGag", WorkCircleClient.__packDelOrgUserGag(
            orgId
            , uid
            ),callback, timeout, auto_reconnect);
    }

    /**
     * One-field request carrying orgId.
     */
    public static byte[] __packGetOrgUserStatus(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Sets two boolean holders in order, admin flag first, then read-only flag.
     */
    public static int __unpackGetOrgUserStatus(ResponseNode rsp, BooleanHolder resp_isgagAdmin,BooleanHolder resp_isgagReadOnly)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 是否禁言管理员
            int _l = packer.getByte();
            // Both flags are required, so fewer than two fields fails before either holder is set.
            if ( _l < 2 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            // Tag 1 must precede each boolean value.
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Written as soon as it is read; if the second flag then fails to parse, this holder
            // keeps its new value while the return code reports the failure.
            resp_isgagAdmin.setFlag(packer.getBoolean());
            //Description: 是否禁言只读用户
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // The second boolean follows the first with its own tag check.
            resp_isgagReadOnly.setFlag(packer.getBoolean());
        }
        catch( PackException e )
        {
            // Holders are not reset on failure; callers should check the return code before
            // trusting them.
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取机构下人员的状态
    */
    public  int getOrgUserStatus(
        long  orgId
        ,BooleanHolder resp_isgagAdmin
        ,BooleanHolder resp_isgagReadOnly
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgUserStatus(
            orgId
            , resp_isgagAdmin
            , resp_isgagReadOnly
        ,10000, true);
    }
    /**
        获取机构下人员的状态
    */
    public  int getOrgUserStatus(
        long  orgId
        ,BooleanHolder resp_isgagAdmin
        ,BooleanHolder resp_isgagReadOnly
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgUserStatus".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgUserStatus",
            WorkCircleClient.__packGetOrgUserStatus(
            orgId
            ),
        timeout,  auto_reconnect);
        // Holders are filled in the order admin, read-only.
        return WorkCircleClient.__unpackGetOrgUserStatus(rsp,resp_isgagAdmin
          ,resp_isgagReadOnly
          );
    }

    /**
        获取机构下人员的状态
    */
    public  boolean async_getOrgUserStatus(
        long  orgId
        ,GetOrgUserStatusCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_getOrgUserStatus(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        获取机构下人员的状态
    */
    public  boolean async_getOrgUserStatus(
        long  orgId
        ,GetOrgUserStatusCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request; the holders are not involved on this path.
        return asyncCall("WorkCircle", "getOrgUserStatus", WorkCircleClient.__packGetOrgUserStatus(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * One-field request carrying orgId.
     */
    public static byte[] __packCheckOrgUserGag(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Reads one boolean into resp_isgag.
     */
    public static int __unpackCheckOrgUserGag(ResponseNode rsp, BooleanHolder resp_isgag)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 人是否被禁言
            int _l = packer.getByte();
            // At least one field must be present.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Only set after the tag check passes, so on a type mismatch the holder keeps its
            // previous value.
            resp_isgag.setFlag(packer.getBoolean());
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 人是否被禁言
    */
    public  int checkOrgUserGag(
        long  orgId
        ,BooleanHolder resp_isgag
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return checkOrgUserGag(
            orgId
            , resp_isgag
        ,10000, true);
    }
    /**
        人是否被禁言
    */
    public  int checkOrgUserGag(
        long  orgId
        ,BooleanHolder resp_isgag
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "checkOrgUserGag".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "checkOrgUserGag",
            WorkCircleClient.__packCheckOrgUserGag(
            orgId
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackCheckOrgUserGag(rsp,resp_isgag
          );
    }

    /**
        人是否被禁言
    */
    public  boolean async_checkOrgUserGag(
        long  orgId
        ,CheckOrgUserGagCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_checkOrgUserGag(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        人是否被禁言
    */
    public  boolean async_checkOrgUserGag(
        long  orgId
        ,CheckOrgUserGagCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request, same bytes as the blocking one.
        return asyncCall("WorkCircle", "checkOrgUserGag", WorkCircleClient.__packCheckOrgUserGag(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Two number fields: orgId then msgTime, each tagged 2.
     */
    public static byte[] __packCheckOrgUpdate(long orgId,long msgTime)
    {
        MessagePacker packer = new MessagePacker();
        // 3 fixed bytes: the count byte and two tags, plus both longs' packed sizes.
        byte[] datas = new byte[3+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(msgTime)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)2);//total 2 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(msgTime);
        return datas;
    }

    /**
     * Reads three booleans in the fixed order update, new message, gag.
     */
    public static int __unpackCheckOrgUpdate(ResponseNode rsp, BooleanHolder resp_hasUpdate,BooleanHolder resp_hasNewMsg,BooleanHolder resp_isgagUser)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 工作圈是否有更新
            int _l = packer.getByte();
            // All three flags are required; a shorter reply fails before any holder is set.
            if ( _l < 3 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Set immediately; a later failure leaves earlier holders updated.
            resp_hasUpdate.setFlag(packer.getBoolean());
            //Description: 是否有最新的消息
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Second flag, read after its own tag check.
            resp_hasNewMsg.setFlag(packer.getBoolean());
            //Description: 是否被禁言
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Third flag; a mismatch here leaves the first two holders already set.
            resp_isgagUser.setFlag(packer.getBoolean());
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 工作圈是否有更新或者最新消息
    */
    public  int checkOrgUpdate(
        long  orgId
        ,long  msgTime
        ,BooleanHolder resp_hasUpdate
        ,BooleanHolder resp_hasNewMsg
        ,BooleanHolder resp_isgagUser
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return checkOrgUpdate(
            orgId
            , msgTime
            , resp_hasUpdate
            , resp_hasNewMsg
            , resp_isgagUser
        ,10000, true);
    }
    /**
        工作圈是否有更新或者最新消息
    */
    public  int checkOrgUpdate(
        long  orgId
        ,long  msgTime
        ,BooleanHolder resp_hasUpdate
        ,BooleanHolder resp_hasNewMsg
        ,BooleanHolder resp_isgagUser
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "checkOrgUpdate".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "checkOrgUpdate",
            WorkCircleClient.__packCheckOrgUpdate(
            orgId
            , msgTime
            ),
        timeout,  auto_reconnect);
        // Holders are passed in the order the unpacker reads them.
        return WorkCircleClient.__unpackCheckOrgUpdate(rsp,resp_hasUpdate
          ,resp_hasNewMsg
          ,resp_isgagUser
          );
    }

    /**
        工作圈是否有更新或者最新消息
    */
    public  boolean async_checkOrgUpdate(
        long  orgId
        ,long  msgTime
        ,CheckOrgUpdateCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_checkOrgUpdate(
            orgId
            , msgTime
            ,callback
        ,10000, true);
    }

    /**
        工作圈是否有更新或者最新消息
    */
    public  boolean async_checkOrgUpdate(
        long  orgId
        ,long  msgTime
        ,CheckOrgUpdateCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request; no holders are needed here.
        return asyncCall("WorkCircle", "checkOrgUpdate", WorkCircleClient.__packCheckOrgUpdate(
            orgId
            , msgTime
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Three number fields: orgId, msgTime and count.
     */
    public static byte[] __packGetOrgUpdate(long orgId,long msgTime,int count)
    {
        MessagePacker packer = new MessagePacker();
        // 4 fixed bytes: the count byte plus three tags; count is sized as an int and the two
        // others as longs.
        byte[] datas = new byte[4+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(msgTime)+MessagePacker.sizeOfInt(count)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)3);//total 3 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(msgTime);
        packer.putByte((byte)2);//type number
        // The page size is packed with putInt under the same number tag 2 used for longs.
        packer.putInt(count);
        return datas;
    }

    /**
     * Reads five fields in order: a long time, a list of deleted ids, a list of WorkCircleInfo, an
     * int remaining count, and one nested WorkCircleNewMessage object.
     */
    public static int __unpackGetOrgUpdate(ResponseNode rsp, LongHolder resp_msgTime,ArrayList<Long> resp_deleteIds,ArrayList<WorkCircleInfo> resp_workInfos,IntHolder resp_leftCount,
      WorkCircleNewMessage resp_workCircleNewMsg)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 消息的最新时间
            int _l = packer.getByte();
            // All five fields must be declared; fewer fails before any output is written.
            if ( _l < 5 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            // Tag 2 precedes the long time value.
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)2) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            resp_msgTime.setValue(packer.getLong());
            //Description: 删除的工作圈消息ID
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Deleted-id count, bounded to 0..10485760.
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_deleteIds.ensureCapacity(_ll);
            for (int _i = 0; _i < _ll; _i++) {
                long field0 = packer.getLong();
                // Each id is read as a long and boxed before it is appended.
                resp_deleteIds.add(new Long(field0));
            }
            //Description: 返回的工作圈数据列表
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Second list count, also bounded to 0..10485760.
            int _ll2 = packer.getInt();
            if ( _ll2 > 10*1024*1024 || _ll2 < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_workInfos.ensureCapacity(_ll2);
            for (int _i = 0; _i < _ll2; _i++) {
                WorkCircleInfo field1 = new WorkCircleInfo();
                // Each info record decodes its own fields from the packer in turn.
                field1.unpackData(packer);
                resp_workInfos.add(field1);
            }
            //Description: 剩余的数量
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)2) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Read with getInt, so the service's remaining count must fit an int.
            resp_leftCount.setValue(packer.getInt());
            //Description: 最新消息
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)6) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Replaces a null argument with a fresh object, but that object is local to this
            // method, so a caller who passes null gets no message back; pass an instance to
            // receive it.
            if (resp_workCircleNewMsg == null) {resp_workCircleNewMsg = new WorkCircleNewMessage();}
            // Decodes the nested object directly into the caller's instance, overwriting its
            // fields.
            resp_workCircleNewMsg.unpackData(packer);
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取工作圈更新数据
    */
    public  int getOrgUpdate(
        long  orgId
        ,long  msgTime
        ,int count
        ,LongHolder resp_msgTime
        ,ArrayList<Long> resp_deleteIds
        ,ArrayList<WorkCircleInfo> resp_workInfos
        ,IntHolder resp_leftCount
        ,WorkCircleNewMessage resp_workCircleNewMsg
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgUpdate(
            orgId
            , msgTime
            , count
            , resp_msgTime
            , resp_deleteIds
            , resp_workInfos
            , resp_leftCount
            , resp_workCircleNewMsg
        ,10000, true);
    }
    /**
        获取工作圈更新数据
    */
    public  int getOrgUpdate(
        long  orgId
        ,long  msgTime
        ,int count
        ,LongHolder resp_msgTime
        ,ArrayList<Long> resp_deleteIds
        ,ArrayList<WorkCircleInfo> resp_workInfos
        ,IntHolder resp_leftCount
        ,WorkCircleNewMessage resp_workCircleNewMsg
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgUpdate" with the three request fields.
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgUpdate",
            WorkCircleClient.__packGetOrgUpdate(
            orgId
            , msgTime
            , count
            ),
        timeout,  auto_reconnect);
        // The five outputs are filled in the order listed; on failure the earlier ones may already
        // hold data.
        return WorkCircleClient.__unpackGetOrgUpdate(rsp,resp_msgTime
          ,resp_deleteIds
          ,resp_workInfos
          ,resp_leftCount
          ,resp_workCircleNewMsg
          );
    }

    /**
        获取工作圈更新数据
    */
    public  boolean async_getOrgUpdate(
        long  orgId
        ,long  msgTime
        ,int count
        ,GetOrgUpdateCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_getOrgUpdate(
            orgId
            , msgTime
            , count
            ,callback
        ,10000, true);
    }

    /**
        获取工作圈更新数据
    */
    public  boolean async_getOrgUpdate(
        long  orgId
        ,long  msgTime
        ,int count
        ,GetOrgUpdateCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request with the same three fields.
        return asyncCall("WorkCircle", "getOrgUpdate", WorkCircleClient.__packGetOrgUpdate(
            orgId
            , msgTime
            , count
            ),callback, timeout, auto_reconnect);
    }

    /**
     * One-field request carrying orgId.
     */
    public static byte[] __packCheckOrgUserNewMsg(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Reads an int count, then one nested WorkCircleNewMessage object.
     */
    public static int __unpackCheckOrgUserNewMsg(ResponseNode rsp, IntHolder resp_messageCount,WorkCircleNewMessage resp_workCircleNewMsg)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 最新消息数量
            int _l = packer.getByte();
            // Both fields are required.
            if ( _l < 2 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)2) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Tag 2 then an int; set before the object is read, so it survives a later object
            // failure.
            resp_messageCount.setValue(packer.getInt());
            //Description: 最新消息
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)6) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Same null rule as in the update unpacker: a null argument is filled as a local
            // object the caller never sees.
            if (resp_workCircleNewMsg == null) {resp_workCircleNewMsg = new WorkCircleNewMessage();}
            // The nested object reads its own fields from the packer.
            resp_workCircleNewMsg.unpackData(packer);
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取最新消息变化信息
    */
    public  int checkOrgUserNewMsg(
        long  orgId
        ,IntHolder resp_messageCount
        ,WorkCircleNewMessage resp_workCircleNewMsg
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return checkOrgUserNewMsg(
            orgId
            , resp_messageCount
            , resp_workCircleNewMsg
        ,10000, true);
    }
    /**
        获取最新消息变化信息
    */
    public  int checkOrgUserNewMsg(
        long  orgId
        ,IntHolder resp_messageCount
        ,WorkCircleNewMessage resp_workCircleNewMsg
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "checkOrgUserNewMsg".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "checkOrgUserNewMsg",
            WorkCircleClient.__packCheckOrgUserNewMsg(
            orgId
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackCheckOrgUserNewMsg(rsp,resp_messageCount
          ,resp_workCircleNewMsg
          );
    }

    /**
        获取最新消息变化信息
    */
    public  boolean async_checkOrgUserNewMsg(
        long  orgId
        ,CheckOrgUserNewMsgCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_checkOrgUserNewMsg(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        获取最新消息变化信息
    */
    public  boolean async_checkOrgUserNewMsg(
        long  orgId
        ,CheckOrgUserNewMsgCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request, same bytes as the blocking one.
        return asyncCall("WorkCircle", "checkOrgUserNewMsg", WorkCircleClient.__packCheckOrgUserNewMsg(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * One-field request carrying orgId.
     */
    public static byte[] __packGetOrgUserNewMsg(long orgId)
    {
        MessagePacker packer = new MessagePacker();
        byte[] datas = new byte[2+MessagePacker.sizeOfLong(orgId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)1);//total 1 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        return datas;
    }

    /**
     * Reads two lists in order: new-message records, then content records.
     */
    public static int __unpackGetOrgUserNewMsg(ResponseNode rsp, ArrayList<WorkCircleNewMessage> resp_workCircleNewMsgs,ArrayList<WorkCircleContent> resp_workCircleContents)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 新消息列表
            int _l = packer.getByte();
            // Both list fields are required.
            if ( _l < 2 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // First list count, bounded to 0..10485760.
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_workCircleNewMsgs.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                WorkCircleNewMessage workCircleNewMsgs = new WorkCircleNewMessage();
                workCircleNewMsgs.unpackData(packer);
                resp_workCircleNewMsgs.add(workCircleNewMsgs);
            }
            //Description: 消息的简要内容
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Second list count, read right after the last message record; bounded the same way.
            int _lll = packer.getInt();
            if ( _lll > 10*1024*1024 || _lll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            // Capacity is reserved for the declared count; records are appended to what the
            // caller's list already holds.
            resp_workCircleContents.ensureCapacity(_lll);
            for (int _i1 = 0; _i1 < _lll; _i1++) {
                WorkCircleContent workCircleContents = new WorkCircleContent();
                workCircleContents.unpackData(packer);
                resp_workCircleContents.add(workCircleContents);
            }
        }
        catch( PackException e )
        {
            // If the second list fails, the first is already complete in the caller's list.
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取有关圈消息的人
    */
    public  int getOrgUserNewMsg(
        long  orgId
        ,ArrayList<WorkCircleNewMessage> resp_workCircleNewMsgs
        ,ArrayList<WorkCircleContent> resp_workCircleContents
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgUserNewMsg(
            orgId
            , resp_workCircleNewMsgs
            , resp_workCircleContents
        ,10000, true);
    }
    /**
        获取有关圈消息的人
    */
    public  int getOrgUserNewMsg(
        long  orgId
        ,ArrayList<WorkCircleNewMessage> resp_workCircleNewMsgs
        ,ArrayList<WorkCircleContent> resp_workCircleContents
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgUserNewMsg".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgUserNewMsg",
            WorkCircleClient.__packGetOrgUserNewMsg(
            orgId
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackGetOrgUserNewMsg(rsp,resp_workCircleNewMsgs
          ,resp_workCircleContents
          );
    }

    /**
        获取有关圈消息的人
    */
    public  boolean async_getOrgUserNewMsg(
        long  orgId
        ,GetOrgUserNewMsgCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_getOrgUserNewMsg(
            orgId
            ,callback
        ,10000, true);
    }

    /**
        获取有关圈消息的人
    */
    public  boolean async_getOrgUserNewMsg(
        long  orgId
        ,GetOrgUserNewMsgCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request, same bytes as the blocking one.
        return asyncCall("WorkCircle", "getOrgUserNewMsg", WorkCircleClient.__packGetOrgUserNewMsg(
            orgId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Four number fields: orgId, startId, type and count; the last two are ints and the first two
     * longs.
     */
    public static byte[] __packGetOrg(long orgId,long startId,int type,int count)
    {
        MessagePacker packer = new MessagePacker();
        // 5 fixed bytes: the count byte plus four tags; each value adds its own packed size.
        byte[] datas = new byte[5+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(startId)+MessagePacker.sizeOfInt(type)+MessagePacker.sizeOfInt(count)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)4);//total 4 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(startId);
        packer.putByte((byte)2);//type number
        packer.putInt(type);
        packer.putByte((byte)2);//type number
        packer.putInt(count);
        return datas;
    }

    /**
     * Reads an end-reached flag, then a list of WorkCircleInfo records.
     */
    public static int __unpackGetOrg(ResponseNode rsp, BooleanHolder resp_isReachEnd,ArrayList<WorkCircleInfo> resp_workCircleInfos)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 是否到达最终
            int _l = packer.getByte();
            // Both fields are required.
            if ( _l < 2 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // The flag is set before the list is read, so it stays set even if the list fails.
            resp_isReachEnd.setFlag(packer.getBoolean());
            // The list must be tagged 4; its count is then bounded to 0..10485760.
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_workCircleInfos.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                WorkCircleInfo workCircleInfos = new WorkCircleInfo();
                workCircleInfos.unpackData(packer);
                // Records are appended after anything already in the caller's list.
                resp_workCircleInfos.add(workCircleInfos);
            }
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取机构下的消息列表
    */
    public  int getOrg(
        long  orgId
        ,long  startId
        ,int type
        ,int count
        ,BooleanHolder resp_isReachEnd
        ,ArrayList<WorkCircleInfo> resp_workCircleInfos
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrg(
            orgId
            , startId
            , type
            , count
            , resp_isReachEnd
            , resp_workCircleInfos
        ,10000, true);
    }
    /**
        获取机构下的消息列表
    */
    public  int getOrg(
        long  orgId
        ,long  startId
        ,int type
        ,int count
        ,BooleanHolder resp_isReachEnd
        ,ArrayList<WorkCircleInfo> resp_workCircleInfos
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrg" with all four request fields.
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrg",
            WorkCircleClient.__packGetOrg(
            orgId
            , startId
            , type
            , count
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackGetOrg(rsp,resp_isReachEnd
          ,resp_workCircleInfos
          );
    }

    /**
        获取机构下的消息列表
    */
    public  boolean async_getOrg(
        long  orgId
        ,long  startId
        ,int type
        ,int count
        ,GetOrgCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_getOrg(
            orgId
            , startId
            , type
            , count
            ,callback
        ,10000, true);
    }

    /**
        获取机构下的消息列表
    */
    public  boolean async_getOrg(
        long  orgId
        ,long  startId
        ,int type
        ,int count
        ,GetOrgCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request with the same four fields.
        return asyncCall("WorkCircle", "getOrg", WorkCircleClient.__packGetOrg(
            orgId
            , startId
            , type
            , count
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Four fields: orgId, uid string, startId and count, tagged 2, 3, 2 and 2.
     */
    public static byte[] __packGetOrgUser(long orgId,String uid,long startId,int count)
    {
        MessagePacker packer = new MessagePacker();
        // 5 fixed bytes for the count byte and four tags; uid is sized by sizeOfString and count
        // as an int.
        byte[] datas = new byte[5+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfString(uid)+MessagePacker.sizeOfLong(startId)+MessagePacker.sizeOfInt(count)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)4);//total 4 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)3);//type number string
        packer.putString(uid);
        packer.putByte((byte)2);//type number
        packer.putLong(startId);
        packer.putByte((byte)2);//type number
        packer.putInt(count);
        return datas;
    }

    /**
     * Same reply shape as __unpackGetOrg: a flag, then a list of info records.
     */
    public static int __unpackGetOrgUser(ResponseNode rsp, BooleanHolder resp_isReachEnd,ArrayList<WorkCircleInfo> resp_infos)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 是否到达最底
            int _l = packer.getByte();
            // Both fields are required before anything is written.
            if ( _l < 2 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)1) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            resp_isReachEnd.setFlag(packer.getBoolean());
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // List count, bounded to 0..10485760.
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_infos.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                WorkCircleInfo infos = new WorkCircleInfo();
                infos.unpackData(packer);
                resp_infos.add(infos);
            }
        }
        catch( PackException e )
        {
            // Only a zero service code is replaced by -90006.
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取用户的消息列表
    */
    public  int getOrgUser(
        long  orgId
        ,String uid
        ,long  startId
        ,int count
        ,BooleanHolder resp_isReachEnd
        ,ArrayList<WorkCircleInfo> resp_infos
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgUser(
            orgId
            , uid
            , startId
            , count
            , resp_isReachEnd
            , resp_infos
        ,10000, true);
    }
    /**
        获取用户的消息列表
    */
    public  int getOrgUser(
        long  orgId
        ,String uid
        ,long  startId
        ,int count
        ,BooleanHolder resp_isReachEnd
        ,ArrayList<WorkCircleInfo> resp_infos
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgUser".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgUser",
            WorkCircleClient.__packGetOrgUser(
            orgId
            , uid
            , startId
            , count
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackGetOrgUser(rsp,resp_isReachEnd
          ,resp_infos
          );
    }

    /**
        获取用户的消息列表
    */
    public  boolean async_getOrgUser(
        long  orgId
        ,String uid
        ,long  startId
        ,int count
        ,GetOrgUserCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_getOrgUser(
            orgId
            , uid
            , startId
            , count
            ,callback
        ,10000, true);
    }

    /**
        获取用户的消息列表
    */
    public  boolean async_getOrgUser(
        long  orgId
        ,String uid
        ,long  startId
        ,int count
        ,GetOrgUserCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request with the same four fields.
        return asyncCall("WorkCircle", "getOrgUser", WorkCircleClient.__packGetOrgUser(
            orgId
            , uid
            , startId
            , count
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Four number fields: orgId, talkId, commentStart and likeStart; the two start values are
     * packed as ints.
     */
    public static byte[] __packGetOrgTalkData(long orgId,long talkId,int commentStart,int likeStart)
    {
        MessagePacker packer = new MessagePacker();
        // 5 fixed bytes: the count byte plus four tags.
        byte[] datas = new byte[5+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(talkId)+MessagePacker.sizeOfInt(commentStart)+MessagePacker.sizeOfInt(likeStart)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)4);//total 4 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(talkId);
        packer.putByte((byte)2);//type number
        packer.putInt(commentStart);
        packer.putByte((byte)2);//type number
        packer.putInt(likeStart);
        return datas;
    }

    /**
     * Reads one nested WorkCircleInfo object into the caller's instance.
     */
    public static int __unpackGetOrgTalkData(ResponseNode rsp, WorkCircleInfo resp_workCircleInfo)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 工作圈信息+评论
            int _l = packer.getByte();
            // At least one field is required.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            // Tag 6 marks a nested object; any other tag fails before the object is touched.
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)6) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // A null argument is replaced only locally, so the decoded data is lost to the caller;
            // pass an instance.
            if (resp_workCircleInfo == null) {resp_workCircleInfo = new WorkCircleInfo();}
            // Overwrites fields of the supplied object; a failure midway can leave it partly
            // updated.
            resp_workCircleInfo.unpackData(packer);
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取说说的详细数据
    */
    public  int getOrgTalkData(
        long  orgId
        ,long  talkId
        ,int commentStart
        ,int likeStart
        ,WorkCircleInfo resp_workCircleInfo
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgTalkData(
            orgId
            , talkId
            , commentStart
            , likeStart
            , resp_workCircleInfo
        ,10000, true);
    }
    /**
        获取说说的详细数据
    */
    public  int getOrgTalkData(
        long  orgId
        ,long  talkId
        ,int commentStart
        ,int likeStart
        ,WorkCircleInfo resp_workCircleInfo
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgTalkData".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgTalkData",
            WorkCircleClient.__packGetOrgTalkData(
            orgId
            , talkId
            , commentStart
            , likeStart
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackGetOrgTalkData(rsp,resp_workCircleInfo
          );
    }

    /**
        获取说说的详细数据
    */
    public  boolean async_getOrgTalkData(
        long  orgId
        ,long  talkId
        ,int commentStart
        ,int likeStart
        ,GetOrgTalkDataCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_getOrgTalkData(
            orgId
            , talkId
            , commentStart
            , likeStart
            ,callback
        ,10000, true);
    }

    /**
        获取说说的详细数据
    */
    public  boolean async_getOrgTalkData(
        long  orgId
        ,long  talkId
        ,int commentStart
        ,int likeStart
        ,GetOrgTalkDataCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request with the same four fields.
        return asyncCall("WorkCircle", "getOrgTalkData", WorkCircleClient.__packGetOrgTalkData(
            orgId
            , talkId
            , commentStart
            , likeStart
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Four number fields: orgId, talkId, an int timeStamp and an int count.
     */
    public static byte[] __packGetOrgTalkComment(long orgId,long talkId,int timeStamp,int count)
    {
        MessagePacker packer = new MessagePacker();
        // 5 fixed bytes: the count byte plus four tags.
        byte[] datas = new byte[5+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(talkId)+MessagePacker.sizeOfInt(timeStamp)+MessagePacker.sizeOfInt(count)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)4);//total 4 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(talkId);
        packer.putByte((byte)2);//type number
        packer.putInt(timeStamp);
        packer.putByte((byte)2);//type number
        packer.putInt(count);
        return datas;
    }

    /**
     * Reads one list of WorkCircleComment records into the caller's list.
     */
    public static int __unpackGetOrgTalkComment(ResponseNode rsp, ArrayList<WorkCircleComment> resp_comments)
    {
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 返回的评论
            int _l = packer.getByte();
            // At least one field is required.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)4) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Comment count, bounded to 0..10485760.
            int _ll = packer.getInt();
            if ( _ll > 10*1024*1024 || _ll < 0 ) 
                throw new PackException( 3, "PACK_LENGTH_ERROR");
            resp_comments.ensureCapacity(_ll);
            for (int _i1 = 0; _i1 < _ll; _i1++) {
                WorkCircleComment comments = new WorkCircleComment();
                // Each comment decodes its own bytes before the next one starts.
                comments.unpackData(packer);
                resp_comments.add(comments);
            }
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 获取评论的列表
    */
    public  int getOrgTalkComment(
        long  orgId
        ,long  talkId
        ,int timeStamp
        ,int count
        ,ArrayList<WorkCircleComment> resp_comments
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return getOrgTalkComment(
            orgId
            , talkId
            , timeStamp
            , count
            , resp_comments
        ,10000, true);
    }
    /**
        获取评论的列表
    */
    public  int getOrgTalkComment(
        long  orgId
        ,long  talkId
        ,int timeStamp
        ,int count
        ,ArrayList<WorkCircleComment> resp_comments
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "getOrgTalkComment".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "getOrgTalkComment",
            WorkCircleClient.__packGetOrgTalkComment(
            orgId
            , talkId
            , timeStamp
            , count
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackGetOrgTalkComment(rsp,resp_comments
          );
    }

    /**
        获取评论的列表
    */
    public  boolean async_getOrgTalkComment(
        long  orgId
        ,long  talkId
        ,int timeStamp
        ,int count
        ,GetOrgTalkCommentCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_getOrgTalkComment(
            orgId
            , talkId
            , timeStamp
            , count
            ,callback
        ,10000, true);
    }

    /**
        获取评论的列表
    */
    public  boolean async_getOrgTalkComment(
        long  orgId
        ,long  talkId
        ,int timeStamp
        ,int count
        ,GetOrgTalkCommentCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request with the same four fields.
        return asyncCall("WorkCircle", "getOrgTalkComment", WorkCircleClient.__packGetOrgTalkComment(
            orgId
            , talkId
            , timeStamp
            , count
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Packs orgId and a nested content object, plus a photo list only when photos is non-null.
     * content must not be null, since its size() and packData() are called unconditionally.
     */
    public static byte[] __packAddTalk(long orgId,WorkCircleContent content,ArrayList<String> photos)
    {
        MessagePacker packer = new MessagePacker();
        byte _type = photos == null ? (byte)2:(byte)3;//field count: the photo list is only packed when present
        // 3 fixed bytes: the count byte, the orgId tag and the object tag; content.size() supplies
        // the object's own byte length.
        int _l = 3+MessagePacker.sizeOfLong(orgId)+content.size();
        // Photo bytes are only counted when the field count is 3, so the buffer matches the
        // shorter two-field request otherwise.
        if ( _type != 2 ) {
            // Two bytes for the list tag and element tag.
            _l += 2;
            if (null == photos) ++_l;
            else { _l += MessagePacker.sizeOfInt(photos.size()); for (int _i = 0; _i < photos.size(); ++_i) _l += MessagePacker.sizeOfString(photos.get(_i));}

        }
        byte[] datas = new byte[_l];
        packer.setPackBuffer(datas);
        packer.putByte(_type);
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        // Tag 6 precedes the nested object, which then writes itself through the same packer.
        packer.putByte((byte)6);//type number object
        content.packData(packer);
        // With two fields the buffer ends right after the content, so returning here keeps it
        // fully written.
        if ( _type == 2 )
           return datas;
        // List header for the third field, written only on the three-field path.
        packer.putByte((byte)4);//type list
        packer.putByte((byte)3);//element type string
        if ( photos != null) {
            packer.putInt(photos.size());
            for ( int _i = 0; _i < photos.size(); _i++) {
                packer.putString(photos.get(_i));
            }
        }
        else {
            packer.putByte((byte)0);
        }
        return datas;
    }

    /**
     * Reads the service code, then one long into resp_msgId.
     */
    public static int __unpackAddTalk(ResponseNode rsp, LongHolder resp_msgId)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 返回新的工作圈Id
            int _l = packer.getByte();
            // At least one field is required.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)2) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // Tag 2 is checked first; on a mismatch resp_msgId keeps its old value.
            resp_msgId.setValue(packer.getLong());
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 添加说说
    */
    public  int addTalk(
        long  orgId
        ,WorkCircleContent content
        ,ArrayList<String> photos
        ,LongHolder resp_msgId
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return addTalk(
            orgId
            , content
            , photos
            , resp_msgId
        ,10000, true);
    }
    /**
        添加说说
    */
    public  int addTalk(
        long  orgId
        ,WorkCircleContent content
        ,ArrayList<String> photos
        ,LongHolder resp_msgId
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "addTalk"; content and photos are only read while packing.
        ResponseNode rsp = invoke(
            "WorkCircle",
            "addTalk",
            WorkCircleClient.__packAddTalk(
            orgId
            , content
            , photos
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackAddTalk(rsp,resp_msgId
          );
    }

    /**
        添加说说
    */
    public  boolean async_addTalk(
        long  orgId
        ,WorkCircleContent content
        ,ArrayList<String> photos
        ,AddTalkCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_addTalk(
            orgId
            , content
            , photos
            ,callback
        ,10000, true);
    }

    /**
        添加说说
    */
    public  boolean async_addTalk(
        long  orgId
        ,WorkCircleContent content
        ,ArrayList<String> photos
        ,AddTalkCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request carrying the same packed content.
        return asyncCall("WorkCircle", "addTalk", WorkCircleClient.__packAddTalk(
            orgId
            , content
            , photos
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Two number fields: orgId and talkId.
     */
    public static byte[] __packDelTalk(long orgId,long talkId)
    {
        MessagePacker packer = new MessagePacker();
        // 3 fixed bytes: the count byte and two tags.
        byte[] datas = new byte[3+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(talkId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)2);//total 2 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(talkId);
        return datas;
    }

    /**
     * Return-code-only reply.
     */
    public static int __unpackDelTalk(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        return retcode;
    }
        /* 删除说说
    */
    public  int delTalk(
        long  orgId
        ,long  talkId
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return delTalk(
            orgId
            , talkId
        ,10000, true);
    }
    /**
        删除说说
    */
    public  int delTalk(
        long  orgId
        ,long  talkId
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "delTalk".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "delTalk",
            WorkCircleClient.__packDelTalk(
            orgId
            , talkId
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackDelTalk(rsp
          );
    }

    /**
        删除说说
    */
    public  boolean async_delTalk(
        long  orgId
        ,long  talkId
        ,DelTalkCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_delTalk(
            orgId
            , talkId
            ,callback
        ,10000, true);
    }

    /**
        删除说说
    */
    public  boolean async_delTalk(
        long  orgId
        ,long  talkId
        ,DelTalkCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request, same bytes as the blocking one.
        return asyncCall("WorkCircle", "delTalk", WorkCircleClient.__packDelTalk(
            orgId
            , talkId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Four fields: orgId, talkId, a boolean addThumbup and the talkPid string, tagged 2, 2, 1 and
     * 3.
     */
    public static byte[] __packSetTalkThumbup(long orgId,long talkId,boolean addThumbup,String talkPid)
    {
        MessagePacker packer = new MessagePacker();
        // 6 fixed bytes: the count byte and four tags make five, and the sixth is the only room
        // left for the boolean, which has no sizeOf term.
        byte[] datas = new byte[6+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(talkId)+MessagePacker.sizeOfString(talkPid)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)4);//total 4 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(talkId);
        // Tag 1 marks the boolean written next.
        packer.putByte((byte)1);//type bool
        packer.putBoolean(addThumbup);
        packer.putByte((byte)3);//type number string
        packer.putString(talkPid);
        return datas;
    }

    /**
     * Return-code-only reply.
     */
    public static int __unpackSetTalkThumbup(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        return retcode;
    }
        /* 设置说说的点赞
    */
    public  int setTalkThumbup(
        long  orgId
        ,long  talkId
        ,boolean addThumbup
        ,String talkPid
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return setTalkThumbup(
            orgId
            , talkId
            , addThumbup
            , talkPid
        ,10000, true);
    }
    /**
        设置说说的点赞
    */
    public  int setTalkThumbup(
        long  orgId
        ,long  talkId
        ,boolean addThumbup
        ,String talkPid
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "setTalkThumbup".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "setTalkThumbup",
            WorkCircleClient.__packSetTalkThumbup(
            orgId
            , talkId
            , addThumbup
            , talkPid
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackSetTalkThumbup(rsp
          );
    }

    /**
        设置说说的点赞
    */
    public  boolean async_setTalkThumbup(
        long  orgId
        ,long  talkId
        ,boolean addThumbup
        ,String talkPid
        ,SetTalkThumbupCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_setTalkThumbup(
            orgId
            , talkId
            , addThumbup
            , talkPid
            ,callback
        ,10000, true);
    }

    /**
        设置说说的点赞
    */
    public  boolean async_setTalkThumbup(
        long  orgId
        ,long  talkId
        ,boolean addThumbup
        ,String talkPid
        ,SetTalkThumbupCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request with the same four fields.
        return asyncCall("WorkCircle", "setTalkThumbup", WorkCircleClient.__packSetTalkThumbup(
            orgId
            , talkId
            , addThumbup
            , talkPid
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Six fields: orgId and talkId as numbers, then type, dataPid, receiverUid and comment as
     * strings, in that order.
     */
    public static byte[] __packAddTalkComment(long orgId,long talkId,String type,String dataPid,String receiverUid,String comment)
    {
        MessagePacker packer = new MessagePacker();
        // 7 fixed bytes: the count byte plus six tags; each string adds its own packed size.
        byte[] datas = new byte[7+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(talkId)+MessagePacker.sizeOfString(type)+MessagePacker.sizeOfString(dataPid)+MessagePacker.sizeOfString(receiverUid)+MessagePacker.sizeOfString(comment)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)6);//total 6 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(talkId);
        packer.putByte((byte)3);//type number string
        packer.putString(type);
        packer.putByte((byte)3);//type number string
        packer.putString(dataPid);
        packer.putByte((byte)3);//type number string
        packer.putString(receiverUid);
        packer.putByte((byte)3);//type number string
        packer.putString(comment);
        return datas;
    }

    /**
     * Reads the service code, then one int into resp_msgId.
     */
    public static int __unpackAddTalkComment(ResponseNode rsp, IntHolder resp_msgId)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        try{
            //Description: 返回的评论ID
            int _l = packer.getByte();
            // At least one field is required.
            if ( _l < 1 ) throw new PackException( 3, "PACK_LENGTH_ERROR");
            if ( !MessagePacker.matchType(packer.getFieldType().baseType, (byte)2) )
            throw new PackException( 5, "PACK_TYPEMATCH_ERROR");
            // The returned id is read with getInt, unlike addTalk, which reads a long.
            resp_msgId.setValue(packer.getInt());
        }
        catch( PackException e )
        {
            if ( retcode == 0 )
            retcode = -90006;
        }
        return retcode;
    }
        /* 添加说说评论
    */
    public  int addTalkComment(
        long  orgId
        ,long  talkId
        ,String type
        ,String dataPid
        ,String receiverUid
        ,String comment
        ,IntHolder resp_msgId
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return addTalkComment(
            orgId
            , talkId
            , type
            , dataPid
            , receiverUid
            , comment
            , resp_msgId
        ,10000, true);
    }
    /**
        添加说说评论
    */
    public  int addTalkComment(
        long  orgId
        ,long  talkId
        ,String type
        ,String dataPid
        ,String receiverUid
        ,String comment
        ,IntHolder resp_msgId
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "addTalkComment" with all six fields.
        ResponseNode rsp = invoke(
            "WorkCircle",
            "addTalkComment",
            WorkCircleClient.__packAddTalkComment(
            orgId
            , talkId
            , type
            , dataPid
            , receiverUid
            , comment
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackAddTalkComment(rsp,resp_msgId
          );
    }

    /**
        添加说说评论
    */
    public  boolean async_addTalkComment(
        long  orgId
        ,long  talkId
        ,String type
        ,String dataPid
        ,String receiverUid
        ,String comment
        ,AddTalkCommentCallback callback
    )
    {
        // Forwards with the 10000 timeout and auto_reconnect true.
        return async_addTalkComment(
            orgId
            , talkId
            , type
            , dataPid
            , receiverUid
            , comment
            ,callback
        ,10000, true);
    }

    /**
        添加说说评论
    */
    public  boolean async_addTalkComment(
        long  orgId
        ,long  talkId
        ,String type
        ,String dataPid
        ,String receiverUid
        ,String comment
        ,AddTalkCommentCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request with the same six fields.
        return asyncCall("WorkCircle", "addTalkComment", WorkCircleClient.__packAddTalkComment(
            orgId
            , talkId
            , type
            , dataPid
            , receiverUid
            , comment
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Three number fields: orgId, talkId and an int commentId.
     */
    public static byte[] __packDelTalkComment(long orgId,long talkId,int commentId)
    {
        MessagePacker packer = new MessagePacker();
        // 4 fixed bytes: the count byte plus three tags.
        byte[] datas = new byte[4+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(talkId)+MessagePacker.sizeOfInt(commentId)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)3);//total 3 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(talkId);
        packer.putByte((byte)2);//type number
        packer.putInt(commentId);
        return datas;
    }

    /**
     * Return-code-only reply.
     */
    public static int __unpackDelTalkComment(ResponseNode rsp)
    {
        //`retcode 0:success
        int retcode = rsp.getRetcode(); 
        if (retcode != 0)
            return retcode;
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(rsp.getRspdata());
        try{
            retcode = packer.getInt();
        }
        catch( PackException e )
        {
            return -90006;
        }
        return retcode;
    }
        /* 删除说说评论
    */
    public  int delTalkComment(
        long  orgId
        ,long  talkId
        ,int commentId
    )
    {
        // Defaults: timeout 10000, auto_reconnect true.
        return delTalkComment(
            orgId
            , talkId
            , commentId
        ,10000, true);
    }
    /**
        删除说说评论
    */
    public  int delTalkComment(
        long  orgId
        ,long  talkId
        ,int commentId
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Blocking call to "delTalkComment".
        ResponseNode rsp = invoke(
            "WorkCircle",
            "delTalkComment",
            WorkCircleClient.__packDelTalkComment(
            orgId
            , talkId
            , commentId
            ),
        timeout,  auto_reconnect);
        return WorkCircleClient.__unpackDelTalkComment(rsp
          );
    }

    /**
        删除说说评论
    */
    public  boolean async_delTalkComment(
        long  orgId
        ,long  talkId
        ,int commentId
        ,DelTalkCommentCallback callback
    )
    {
        // Forwards with timeout 10000 and auto_reconnect true.
        return async_delTalkComment(
            orgId
            , talkId
            , commentId
            ,callback
        ,10000, true);
    }

    /**
        删除说说评论
    */
    public  boolean async_delTalkComment(
        long  orgId
        ,long  talkId
        ,int commentId
        ,DelTalkCommentCallback callback
        ,int timeout
        , boolean auto_reconnect
    )
    {
        // Async request, same bytes as the blocking one.
        return asyncCall("WorkCircle", "delTalkComment", WorkCircleClient.__packDelTalkComment(
            orgId
            , talkId
            , commentId
            ),callback, timeout, auto_reconnect);
    }

    /**
     * Three number fields: orgId, talkId and an int type, laid out like the delete-comment
     * request.
     */
    public static byte[] __packNotifyMsg(long orgId,long talkId,int type)
    {
        MessagePacker packer = new MessagePacker();
        // 4 fixed bytes: the count byte plus three tags.
        byte[] datas = new byte[4+MessagePacker.sizeOfLong(orgId)+MessagePacker.sizeOfLong(talkId)+MessagePacker.sizeOfInt(type)];
        packer.setPackBuffer(datas);
        packer.putByte((byte)3);//total 3 field
        packer.putByte((byte)2);//type number
        packer.putLong(orgId);
        packer.putByte((byte)2);//type number
        packer.putLong(talkId);
        packer.putByte((byte)2);//type number
        packer.putInt(type);
        return datas;
    }



    /** 通用通知 */
    public boolean notifyMsg(
        long            orgId
        ,long            talkId
        ,int             type
    )
    {
        // Defaults to auto_reconnect true; there is no timeout parameter on this path.
        return notifyMsg(
            orgId
        ,            talkId
        ,            type
        , true);
    }

    /** 通用通知 */
    public boolean notifyMsg(
        long            orgId
        ,long            talkId
        ,int             type
        , boolean       auto_reconnect
    )
    {
        // Sent through the inherited notify with no callback and no unpacking; the boolean is
        // whatever notify returns, not a service code.
        return notify("WorkCircle", "notifyMsg"
    , WorkCircleClient.__packNotifyMsg(orgId
    ,talkId
    ,type
    ), auto_reconnect);
    }


};
