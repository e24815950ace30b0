/*
 * Client stubs for a remote red-packet service, shared through one lazily created instance
 * returned by get(). For each operation, a static pack method sizes a byte array exactly and
 * writes a field count followed by tagged fields. A static unpack method checks the transport
 * return code, reads the service return code, then decodes the tagged reply fields into holders
 * the caller supplies. Sync overloads chain pack, invoke and unpack, while async overloads pass
 * the packed bytes and a callback to asyncCall and return its boolean; no unpack method runs on
 * that path here. The tags used are 2 for int and long, 3 for string, 4 for list, 5 for map, 6 for
 * struct and 7 for double.
 */
package com.belrebex.protocol.redpacketsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.redpacketstruct.PayCallBackInfo;
import com.belrebex.protocol.redpacketstruct.RecvRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.protocol.redpacketstruct.RedPacketDetail;
import com.belrebex.protocol.redpacketstruct.ResultMsg;
import com.belrebex.protocol.redpacketstruct.SendRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.SubRedPacketDetail;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every operation is sent under the service name RedPacketSrv, and the short overloads fill in a
 * timeout of 10000 and retcall true.
 */
public class RedPacketSrvClient extends AaceClient {

	/**
	 * Volatile, so a thread that sees a non-null value on the unlocked check in get() also sees a
	 * fully constructed object.
	 */
	private static volatile RedPacketSrvClient uniqInstance;
    /**
     * Taken only while the instance is still null; once it exists, get() returns without locking.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();
    
    
    /**
	 * 获取接口实例.
	 * 返回 RedPacketSrvClient 接口实例对象.
	 */
    public static RedPacketSrvClient get() {
		// Fast path: after creation every call returns here without touching the lock.
		if (null == uniqInstance) {
			uniqLock_.lock();
			// Checked again under the lock because another thread may have created the instance
			// while this one waited; without it two clients could be built.
			if (null == uniqInstance) {
				uniqInstance = new RedPacketSrvClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	
    /**
     * Writes three fields in order: field count 3, tag 6 and the encoding of param, tag 2 and
     * headPermission, then tag 5 with key tag 2, value tag 3 and the label map.
     */
    public static byte[] __packAddRedPacket(RedPacketCreation param, int headPermission,  TreeMap<Integer, String> lables)
    {
    	MessagePacker mp = new MessagePacker();
    	// The 6 fixed bytes are the field count, the three field tags and the map's key and value
    	// tags. param.size() has to equal what packData writes, because the array is sized exactly
    	// from this sum.
    	int len = 6 + param.size() + MessagePacker.sizeofInt(headPermission);
    	
    	// A null map costs one byte, the single zero written where the count would go. For
    	// example, with null labels len is 6 + param.size() + sizeofInt(headPermission) + 1.
    	if(lables == null){
    		len += 1;
    	}else{
    		// For a non-null map the size is its count as an int plus each key and value. An empty
    		// map therefore adds only sizeofInt(0) and no entries.
    		len += MessagePacker.sizeofInt(lables.size());
    		// A TreeMap iterates in ascending key order, so this sizing loop and the writing loop
    		// below visit the same entries in the same order, and equal maps always pack to
    		// identical bytes.
    		for (Map.Entry<Integer,String> e : lables.entrySet()) {
        		int key = e.getKey();
        		
        		len += MessagePacker.sizeofInt(key);
            	len += MessagePacker.sizeofString(e.getValue());
            };
    	}
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	// The field count, which must equal the number of tagged fields written after it (here
    	// three).
    	mp.putByte((byte)3);

    	// The struct tag goes in front, and param then writes its own fields.
    	mp.putByte((byte)6);
    	param.packData(mp);
    	mp.putByte((byte)2);
    	mp.putInt(headPermission);
    	
        
        // Map tag, followed by the key type tag 2 and the value type tag 3 on the next two lines.
        mp.putByte((byte)5);        
        mp.putByte((byte)2);
        //load map
        mp.putByte((byte)3);
        
        // Mirrors the sizing branch: null goes out as one zero byte, and anything else as an int
        // count followed by key/value pairs.
        if(lables == null){
        	mp.putByte((byte)0);
        }else{
        	mp.putInt(lables.size());
            
            for (Map.Entry<Integer,String> e : lables.entrySet()) {
        		int key = e.getKey();
            	mp.putInt(key);
            	mp.putString(e.getValue());
            };
        }
        
        
    	return requestBuf;
    }
    
    /**
     * Reads three reply fields in order: optId as tag 2, optIdStr as tag 3 and result as a struct.
     * The return value is the transport code if that is nonzero, otherwise the service code,
     * unless decoding fails while the service code is 0.
     */
    public static int __unpackAddRedPacket(ResponseNode rsp, LongHolder optId, StringHolder optIdStr, ResultMsg result)
    {
        // A nonzero transport code is returned unchanged and the payload is never read, so no
        // holder is touched.
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            // The first int of the payload is the service's own return code. It becomes this
            // method's result unless the field decoding below fails while it is still 0.
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            // The payload is too short to hold even the return code.
            return -90006;
        }
        try
        {
            // The first byte is the reply's field count and must be at least 3. A larger count is
            // accepted, and any extra trailing fields are left unread.
            if (mp.getByte() < 3) throw new PackException(3, "PACK_LENGTH_ERROR");
            // Each field's tag is matched before its value is read, so a reply with fields in a
            // different order fails here instead of being misread.
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // optId and optIdStr are written directly and must be non-null. Only the struct
            // argument gets a fallback.
            optId.setValue(mp.getLong());
           
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            optIdStr.setValue(mp.getString());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // When result is null, a local instance absorbs the struct so decoding still
            // completes, but the caller never sees its contents.
            if (result == null) result = new ResultMsg();
            result.unpackData(mp);
        }
        catch (PackException e)
        {
            // A decode error replaces only a success code. If the service already returned, say, 5
            // with a short reply, 5 is returned; a 0 with a tag mismatch becomes -90006. Holders
            // filled before the error keep their values.
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int addRedPacket(RedPacketCreation param, int headPermission,  TreeMap<Integer, String> lables, LongHolder optId, StringHolder optIdStr, ResultMsg result)
    {
        return addRedPacket(param,headPermission,lables,optId,optIdStr,result,10000, true);
    }

	public int addRedPacket(RedPacketCreation param, int headPermission, TreeMap<Integer, String> lables, LongHolder optId, StringHolder optIdStr, ResultMsg result, int timeout, boolean retcall)
	{ 
	    // Packs, invokes and unpacks in one step. The return value is the code, and the decoded
	    // fields arrive through the holder arguments.
	    return __unpackAddRedPacket(invoke("RedPacketSrv", "addRedPacket", 
				__packAddRedPacket(param,headPermission,lables),timeout,retcall), optId, optIdStr, result);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_addRedPacket(RedPacketCreation param, int headPermission,  TreeMap<Integer, String> lables, AddRedPacketCallback callback)
	{
	    return async_addRedPacket(param,headPermission,lables,callback,10000,true);
	}
	
	public boolean async_addRedPacket(RedPacketCreation param, int headPermission,  TreeMap<Integer, String> lables, AddRedPacketCallback callback, int timeout, boolean retcall)
	{  
	    // Only the request is built here, and asyncCall's boolean is returned as is.
	    return asyncCall("RedPacketSrv", "addRedPacket", 
				__packAddRedPacket(param,headPermission,lables),callback,timeout,retcall);
	}
	
	
	/**
	 * One struct field: count 1, tag 6, then the encoding of param.
	 */
	public static byte[] __packCallBackRedPacket(PayCallBackInfo param)
    {
    	MessagePacker mp = new MessagePacker();
    	// The 2 covers the field count byte and the struct tag.
    	int len = 2 + param.size();
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	
    	mp.putByte((byte)1);
    	mp.putByte((byte)6);
    	param.packData(mp);
    	
    	return requestBuf;
    }
    
    /**
     * Expects at least one field, a ResultMsg struct, and otherwise follows the same code rules as
     * __unpackAddRedPacket.
     */
    public static int __unpackCallBackRedPacket(ResponseNode rsp, ResultMsg result)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // A count of 0 fails here, which yields -90006 only when the service code is 0.
            if (mp.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (result == null) result = new ResultMsg();
            result.unpackData(mp);
        }
        catch (PackException e)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int callBackRedPacket(PayCallBackInfo param, ResultMsg result)
    {
        return callBackRedPacket(param,result,10000, true);
    }

	public int callBackRedPacket(PayCallBackInfo param, ResultMsg result, int timeout, boolean retcall)
	{ 
	    return __unpackCallBackRedPacket(invoke("RedPacketSrv", "callBackRedPacket", 
				__packCallBackRedPacket(param),timeout,retcall),result);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_callBackRedPacket(PayCallBackInfo param, CallBackRedPacketCallback callback)
	{
	    return async_callBackRedPacket(param,callback,10000,true);
	}
	
	public boolean async_callBackRedPacket(PayCallBackInfo param, CallBackRedPacketCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "callBackRedPacket", 
				__packCallBackRedPacket(param),callback,timeout,retcall);
	}
	
	
	/**
	 * Two fields: the creation struct, then password as a tag 3 string.
	 */
	public static byte[] __packAddRedPacketByBalance(RedPacketCreation param, String password)
    {
    	MessagePacker mp = new MessagePacker();
    	// The 3 covers the count byte and the two field tags.
    	int len = 3 + param.size() + MessagePacker.sizeofString(password);
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	mp.putByte((byte)2);

    	mp.putByte((byte)6);
    	param.packData(mp);
    	mp.putByte((byte)3);
    	mp.putString(password);
    	
    	return requestBuf;
    }
    
    /**
     * Expects at least two fields: optId as tag 2, then result as a struct. optId must be
     * non-null.
     */
    public static int __unpackAddRedPacketByBalance(ResponseNode rsp, LongHolder optId, ResultMsg result)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (mp.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            optId.setValue(mp.getLong());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (result == null) result = new ResultMsg();
            result.unpackData(mp);
        }
        catch (PackException e)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int addRedPacketByBalance(RedPacketCreation param, String password, LongHolder optId, ResultMsg result)
    {
        return addRedPacketByBalance(param,password,optId,result,10000, true);
    }

	public int addRedPacketByBalance(RedPacketCreation param, String password, LongHolder optId, ResultMsg result, int timeout, boolean retcall)
	{ 
	    return __unpackAddRedPacketByBalance(invoke("RedPacketSrv", "addRedPacketByBalance", 
				__packAddRedPacketByBalance(param,password),timeout,retcall), optId, result);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_addRedPacketByBalance(RedPacketCreation param, String password, AddRedPacketByBalanceCallback callback)
	{
	    return async_addRedPacketByBalance(param,password,callback,10000,true);
	}
	
	public boolean async_addRedPacketByBalance(RedPacketCreation param, String password, AddRedPacketByBalanceCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "addRedPacketByBalance", 
				__packAddRedPacketByBalance(param,password),callback,timeout,retcall);
	}
	
	
	/**
	 * The variable type holds the field count, not a tag. Zero coordinates at the end are left out
	 * of the request.
	 */
	public static byte[] __packCheckStatus(long optId, double coordx, double coordy)
    {
    	MessagePacker mp = new MessagePacker();
    	byte type = 3;
    	// Both coordinates zero gives 1 field (optId only). coordy zero with coordx nonzero gives
    	// 2. A nonzero coordy gives 3 even when coordx is 0, because fields are positional; for
    	// example, coordx=0 and coordy=2.5 sends both doubles. Since -0.0 == 0 is true, -0.0 is
    	// dropped as well.
    	if (coordy == 0)
    	{
    		type = 2;
    		if (coordx == 0)
    			type = 1;
    	}
    	// Count byte plus optId's tag, and each coordinate sent adds one tag byte plus the double.
    	int len = 2 + MessagePacker.sizeofLong(optId);
    	if (type != 1)
    	{
    		len += 1 + MessagePacker.sizeofDouble(coordx);
	    	if (type != 2)
    			len += 1 + MessagePacker.sizeofDouble(coordy);
    	}
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	mp.putByte((byte)type);
    	mp.putByte((byte)2);
    	mp.putLong(optId);
    	// These early returns keep the bytes written in step with the length computed above.
    	if (type == 1)
    		return requestBuf;
    	mp.putByte((byte)7);
    	mp.putDouble(coordx);
    	if (type == 2)
    		return requestBuf;
    	mp.putByte((byte)7);
    	mp.putDouble(coordy);
    	
    	return requestBuf;
    }
    
    /**
     * Expects at least two struct fields, info then cmsg. A null argument is swapped for a local
     * object, so that part of the reply is consumed but not returned.
     */
    public static int __unpackCheckStatus(ResponseNode rsp, RedPacketCheckInfo info, ResultMsg cmsg)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (mp.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (info == null) info = new RedPacketCheckInfo();
            info.unpackData(mp);
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (cmsg == null) cmsg = new ResultMsg();
            cmsg.unpackData(mp);
        }
        catch (PackException e)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int checkStatus(long optId, double coordx, double coordy, RedPacketCheckInfo info, ResultMsg cmsg)
    {
        return checkStatus(optId,coordx,coordy,info,cmsg,10000, true);
    }

	public int checkStatus(long optId, double coordx, double coordy, RedPacketCheckInfo info, ResultMsg cmsg, int timeout, boolean retcall)
	{ 
	    return __unpackCheckStatus(invoke("RedPacketSrv", "checkStatus", 
				__packCheckStatus(optId,coordx,coordy),timeout,retcall), info, cmsg);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_checkStatus(long optId, double coordx, double coordy, CheckStatusCallback callback)
	{
	    return async_checkStatus(optId,coordx,coordy,callback,10000,true);
	}
	
	public boolean async_checkStatus(long optId, double coordx, double coordy, CheckStatusCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "checkStatus", 
				__packCheckStatus(optId,coordx,coordy),callback,timeout,retcall);
	}
	
	/**
	 * Same scheme as __packCheckStatus with sign added as a fixed second field, so the count is 2,
	 * 3 or 4. For example, coordx=1.0 and coordy=0 gives 3.
	 */
	public static byte[] __packOpenRedPacket(long optId, String sign, double coordx, double coordy)
    {
    	MessagePacker mp = new MessagePacker();
    	byte type = 4;
    	if (coordy == 0)
    	{
    		type = 3;
    		if (coordx == 0)
    			type = 2;
    	}
    	// The 3 covers the count byte and the tags of optId and sign.
    	int len = 3 + MessagePacker.sizeofLong(optId) + MessagePacker.sizeofString(sign);
    	if (type != 2)
    	{
    		len += 1 + MessagePacker.sizeofDouble(coordx);
	    	if (type != 3)
    			len += 1 + MessagePacker.sizeofDouble(coordy);
    	}
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	mp.putByte((byte)type);
    	mp.putByte((byte)2);
    	mp.putLong(optId);
    	mp.putByte((byte)3);
    	mp.putString(sign);
    	if (type == 2)
    		return requestBuf;
    	mp.putByte((byte)7);
    	mp.putDouble(coordx);
    	if (type == 3)
    		return requestBuf;
    	mp.putByte((byte)7);
    	mp.putDouble(coordy);
    	
    	return requestBuf;
    }
    
    /**
     * Expects at least two struct fields, detail then cmsg, with the same null-substitution and
     * code rules as the other unpackers.
     */
    public static int __unpackOpenRedPacket(ResponseNode rsp, SubRedPacketDetail detail, ResultMsg cmsg)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (mp.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (detail == null) detail = new SubRedPacketDetail();
            detail.unpackData(mp);
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (cmsg == null) cmsg = new ResultMsg();
            cmsg.unpackData(mp);
        }
        catch (PackException e)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int openRedPacket(long optId, String sign, double coordx, double coordy, SubRedPacketDetail detail, ResultMsg cmsg)
    {
        return openRedPacket(optId,sign,coordx,coordy,detail,cmsg,10000, true);
    }

	public int openRedPacket(long optId, String sign, double coordx, double coordy, SubRedPacketDetail detail, ResultMsg cmsg, int timeout, boolean retcall)
	{ 
	    return __unpackOpenRedPacket(invoke("RedPacketSrv", "openRedPacket", 
				__packOpenRedPacket(optId,sign,coordx,coordy),timeout,retcall), detail, cmsg);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_openRedPacket(long optId, String sign, double coordx, double coordy, OpenRedPacketCallback callback)
	{
	    return async_openRedPacket(optId,sign,coordx,coordy,callback,10000,true);
	}
	
	public boolean async_openRedPacket(long optId, String sign, double coordx, double coordy, OpenRedPacketCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "openRedPacket", 
				__packOpenRedPacket(optId,sign,coordx,coordy),callback,timeout,retcall);
	}
	
	
	/**
	 * A single tag 2 long field after count 1.
	 */
	public static byte[] __packGetRedPacketDetail(long optId)
    {
    	MessagePacker mp = new MessagePacker();
    	int len = 2 + MessagePacker.sizeofLong(optId);
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	
    	mp.putByte((byte)1);
    	mp.putByte((byte)2);
    	mp.putLong(optId);
    	
    	return requestBuf;
    }
    
    /**
     * Two struct fields, detail then cmsg. A null detail is decoded into a local object and
     * dropped.
     */
    public static int __unpackGetRedPacketDetail(ResponseNode rsp, RedPacketDetail detail, ResultMsg cmsg)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (mp.getByte() < 2) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (detail == null) detail = new RedPacketDetail();
            detail.unpackData(mp);
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (cmsg == null) cmsg = new ResultMsg();
            cmsg.unpackData(mp);
        }
        catch (PackException e)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int getRedPacketDetail(long optId, RedPacketDetail detail, ResultMsg cmsg)
    {
        return getRedPacketDetail(optId,detail,cmsg,10000, true);
    }

	public int getRedPacketDetail(long optId, RedPacketDetail detail, ResultMsg cmsg, int timeout, boolean retcall)
	{ 
	    return __unpackGetRedPacketDetail(invoke("RedPacketSrv", "getRedPacketDetail", 
				__packGetRedPacketDetail(optId),timeout,retcall), detail, cmsg);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_getRedPacketDetail(long optId, GetRedPacketDetailCallback callback)
	{
	    return async_getRedPacketDetail(optId,callback,10000,true);
	}
	
	public boolean async_getRedPacketDetail(long optId, GetRedPacketDetailCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "getRedPacketDetail", 
				__packGetRedPacketDetail(optId),callback,timeout,retcall);
	}
	
	
	/**
	 * Two tag 2 fields, offset as a long and length as an int, after count 2.
	 */
	public static byte[] __packGetRecvRedPacketList(long offset, int length)
    {
    	MessagePacker mp = new MessagePacker();
    	int len = 3 + MessagePacker.sizeofLong(offset) + MessagePacker.sizeofInt(length);
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	mp.putByte((byte)2);
    	mp.putByte((byte)2);
    	mp.putLong(offset);
    	mp.putByte((byte)2);
    	mp.putInt(length);
    	
    	return requestBuf;
    }
    
    /**
     * Six fields in order: optId and optType as longs, nextoffset and type as ints (all tag 2), a
     * tag 4 list of outlines, and cmsg. The four holders and res must be non-null.
     */
    public static int __unpackGetRecvRedPacketList(ResponseNode rsp, LongHolder optId, LongHolder optType, IntHolder nextoffset, IntHolder type, ArrayList<RecvRedPacketOutline> res, ResultMsg cmsg)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // At least six fields are required, and extra trailing fields are ignored.
            if (mp.getByte() < 6) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            optId.setValue(mp.getLong());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            optType.setValue(mp.getLong());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            nextoffset.setValue(mp.getInt());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            type.setValue(mp.getInt());
            // A list field is tag 4 followed by an int element count. The elements then follow
            // with no per-element tag check here.
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int l_res = mp.getInt();
            // The count is rejected outside 0..10485760 before any capacity is reserved, so a
            // corrupt count cannot force a huge allocation.
            if (l_res > 10485760 || l_res < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
            // Elements are appended after whatever res already holds; the list is not cleared. If
            // decoding fails partway, the elements read so far stay in res.
            res.ensureCapacity(l_res);
            for (int i = 0; i < l_res; i ++)
            {
                RecvRedPacketOutline res_tmp = new RecvRedPacketOutline();
                res_tmp.unpackData(mp);
                res.add(res_tmp);
            }
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (cmsg == null) cmsg = new ResultMsg();
            cmsg.unpackData(mp);
        }
        catch (PackException e)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int getRecvRedPacketList(long offset, int length, LongHolder optId, LongHolder optType, IntHolder nextoffset, IntHolder type, ArrayList<RecvRedPacketOutline> res, ResultMsg cmsg)
    {
        return getRecvRedPacketList(offset,length,optId,optType,nextoffset,type,res,cmsg,10000, true);
    }

	public int getRecvRedPacketList(long offset, int length, LongHolder optId, LongHolder optType, IntHolder nextoffset, IntHolder type, ArrayList<RecvRedPacketOutline> res, ResultMsg cmsg, int timeout, boolean retcall)
	{ 
	    return __unpackGetRecvRedPacketList(invoke("RedPacketSrv", "getRecvRedPacketList", 
				__packGetRecvRedPacketList(offset,length),timeout,retcall), optId, optType, nextoffset, type, res, cmsg);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_getRecvRedPacketList(long offset, int length, GetRecvRedPacketListCallback callback)
	{
	    return async_getRecvRedPacketList(offset,length,callback,10000,true);
	}
	
	public boolean async_getRecvRedPacketList(long offset, int length, GetRecvRedPacketListCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "getRecvRedPacketList", 
				__packGetRecvRedPacketList(offset,length),callback,timeout,retcall);
	}
	
	
	public static byte[] __packGetSendRedPacketList(long offset, int length)
    {
    	MessagePacker mp = new MessagePacker();
    	int len = 3 + MessagePacker.sizeofLong(offset) + MessagePacker.sizeofInt(length);
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	mp.putByte((byte)2);
    	mp.putByte((byte)2);
    	mp.putLong(offset);
    	mp.putByte((byte)2);
    	mp.putInt(length);
    	
    	return requestBuf;
    }
    
    /**
     * Like __unpackGetRecvRedPacketList but without the type int: five fields, at least five
     * required.
     */
    public static int __unpackGetSendRedPacketList(ResponseNode rsp, LongHolder optId, LongHolder optType, IntHolder nextoffset, ArrayList<SendRedPacketOutline> res, ResultMsg cmsg)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (mp.getByte() < 5) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            optId.setValue(mp.getLong());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            optType.setValue(mp.getLong());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            nextoffset.setValue(mp.getInt());
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            int l_res = mp.getInt();
            // The same bound as the received list: counts outside 0..10485760 are treated as a
            // length error.
            if (l_res > 10485760 || l_res < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
            res.ensureCapacity(l_res);
            for (int i = 0; i < l_res; i ++)
            {
                SendRedPacketOutline res_tmp = new SendRedPacketOutline();
                res_tmp.unpackData(mp);
                res.add(res_tmp);
            }
            if (!MessagePacker.matchType(mp.getFieldInfo().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            if (cmsg == null) cmsg = new ResultMsg();
            cmsg.unpackData(mp);
        }
        catch (PackException e)
        {
            if (ret == 0)
                return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int getSendRedPacketList(long offset, int length, LongHolder optId, LongHolder optType, IntHolder nextoffset, ArrayList<SendRedPacketOutline> res, ResultMsg cmsg)
    {
        return getSendRedPacketList(offset,length,optId,optType,nextoffset,res,cmsg,10000, true);
    }

	public int getSendRedPacketList(long offset, int length, LongHolder optId, LongHolder optType, IntHolder nextoffset, ArrayList<SendRedPacketOutline> res, ResultMsg cmsg, int timeout, boolean retcall)
	{ 
	    return __unpackGetSendRedPacketList(invoke("RedPacketSrv", "getSendRedPacketList", 
				__packGetSendRedPacketList(offset,length),timeout,retcall), optId, optType, nextoffset, res, cmsg);
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_getSendRedPacketList(long offset, int length, GetSendRedPacketListCallback callback)
	{
	    return async_getSendRedPacketList(offset,length,callback,10000,true);
	}
	
	public boolean async_getSendRedPacketList(long offset, int length, GetSendRedPacketListCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "getSendRedPacketList", 
				__packGetSendRedPacketList(offset,length),callback,timeout,retcall);
	}
	
	
	/**
	 * A single tag 3 string field after count 1.
	 */
	public static byte[] __packBandPayType(String sessionId)
    {
    	MessagePacker mp = new MessagePacker();
    	int len = 2 + MessagePacker.sizeofString(sessionId);
    	
    	byte[] requestBuf = new byte[len];
    	mp.setOutputBuffer(requestBuf);
    	mp.putByte((byte)1);
    	mp.putByte((byte)3);
    	mp.putString(sessionId);
    	
    	return requestBuf;
    }
    
    /**
     * Only the transport and service codes are read. Any payload after the code is ignored, so no
     * field count or tag is checked.
     */
    public static int __unpackBandPayType(ResponseNode rsp)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
            return ret;
        MessagePacker mp = new MessagePacker();
        mp.setInputBuffer(rsp.getRspdata());
        try
        {
            ret = mp.getInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        return ret;
    }
	
	/**
	 * 同步调用接口.
	 */
    public int bandPayType(String sessionId)
    {
        // Default timeout 10000 and retcall true, like the other short overloads.
        return bandPayType(sessionId,10000, true);
    }

	public int bandPayType(String sessionId, int timeout, boolean retcall)
	{ 
	    return __unpackBandPayType(invoke("RedPacketSrv", "bandPayType", 
				__packBandPayType(sessionId),timeout,retcall));
	}
    /**
	 * 异步调用接口.
	 */
	public boolean async_bandPayType(String sessionId, BandPayTypeCallback callback)
	{
	    return async_bandPayType(sessionId,callback,10000,true);
	}
	
	public boolean async_bandPayType(String sessionId, BandPayTypeCallback callback, int timeout, boolean retcall)
	{  
	    return asyncCall("RedPacketSrv", "bandPayType", 
				__packBandPayType(sessionId),callback,timeout,retcall);
	}
	
}
