/*
 * Builds request bodies for six remote ApproveSrv methods, sends them through the inherited
 * AaceClient invoke or asyncCall, and decodes the replies. Each method has a static pack function,
 * a static unpack function, and blocking and async overloads. The pack function sizes a byte array
 * exactly and writes a field-count byte followed by type-tagged fields. The unpack function is
 * shared by the blocking calls and the callback classes. It first honours the transport return
 * code, then reads the service result code, then reads any output fields into caller-supplied
 * holders or lists. The overloads default to timeout 10000 with heartbeat on, and get() hands out
 * one shared instance.
 */
package com.belrebex.protocol.approvesrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.approvestruct.ApproveBasicInfo;
import com.belrebex.protocol.approvestruct.OperInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ApproveSrvClient extends AaceClient
{
	/**
	 * Lazily creates the client using a double check. The outer test skips the lock once the
	 * instance exists. The inner test under uniqLock_ stops two threads that both saw null from
	 * each building a client.
	 */
	public static ApproveSrvClient get()
	{
		if (uniqInstance == null)
		{
			uniqLock_.lock();
			if (uniqInstance == null)
			{
				uniqInstance = new ApproveSrvClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * The layout is a count byte, then a type byte and value for each field: 2 for the long, 3 for
	 * the string and 6 for operInfo. agree is written as a fourth type-2 field only when it is not
	 * 1. For example, agree 1 gives count 3 and stops after operInfo, while agree 0 gives count 4
	 * and appends the int. operInfo must be non-null, since its size() is read before anything is
	 * written.
	 */
	public static byte[] __packDoWorkFlow(long flowId,String leaderRemark,OperInfo operInfo,int agree)
	{
		MessagePacker __oPack = new MessagePacker();
		final byte __TAG_1 = 3;
		final byte __TAG_2 = 4;
		final byte __TAG = agree==1?__TAG_1:__TAG_2;
		// The 4 covers the leading count byte plus one type byte per always-sent field. The buffer
		// is sized from these sums before any write, so each size term must match what the
		// matching put call writes.
		int __nLength = 4 + MessagePacker.sizeofLong(flowId) + MessagePacker.sizeofString(leaderRemark) + operInfo.size();
		// the trailing field is only sent when it differs from its default
		if (__TAG!=__TAG_1)
			__nLength += 1 + MessagePacker.sizeofInt(agree);
		byte[] __arrRequest = new byte[__nLength];
		__oPack.setOutputBuffer(__arrRequest);
		__oPack.putByte(__TAG);
		__oPack.putByte((byte) 2);
		__oPack.putLong(flowId);
		__oPack.putByte((byte) 3);
		__oPack.putString(leaderRemark);
		__oPack.putByte((byte) 6);
		operInfo.packData(__oPack);
		// Returning here when agree is 1 keeps the written bytes in step with the shorter length
		// computed above.
		if (__TAG == __TAG_1)
			return __arrRequest;
		__oPack.putByte((byte) 2);
		__oPack.putInt(agree);
		return __arrRequest;
	}
	/**
	 * A nonzero transport return code from getRetcode is passed through unchanged. Otherwise the
	 * first int of the response data is the service's own result, and a failure to read it yields
	 * -90006.
	 */
	public static int __unpackDoWorkFlow(ResponseNode __responseNode)
	{
		int __resultCode = __responseNode.getRetcode();
		if (__resultCode != 0)
			return __resultCode;
		MessagePacker __in = new MessagePacker();
		__in.setInputBuffer(__responseNode.getRspdata());
		try
		{
			__resultCode = __in.getInt();
		}
		catch (PackException __e)
		{
			return -90006;
		}
		return __resultCode;
	}
	/**
	 * Blocking call with timeout 10000 and heartbeat on; the int returned is whatever
	 * __unpackDoWorkFlow makes of the reply.
	 */
	public int doWorkFlow(long flowId,String leaderRemark,OperInfo operInfo,int agree)
	{
		return doWorkFlow(flowId,leaderRemark,operInfo,agree,10000,true);
	}
	public int doWorkFlow(long flowId,String leaderRemark,OperInfo operInfo,int agree,int timeout,boolean useHeartbeat)
	{
		return __unpackDoWorkFlow(invoke("ApproveSrv","doWorkFlow",__packDoWorkFlow(flowId,leaderRemark,operInfo,agree),timeout,useHeartbeat));
	}
	/**
	 * Packs the request at once and hands it to asyncCall. The reply is decoded later by the
	 * callback's __process, and the boolean returned is asyncCall's own result.
	 */
	public boolean async_doWorkFlow(long flowId,String leaderRemark,OperInfo operInfo,int agree,DoWorkFlowCallback callback)
	{
		return async_doWorkFlow(flowId,leaderRemark,operInfo,agree,callback,10000,true);
	}
	public boolean async_doWorkFlow(long flowId,String leaderRemark,OperInfo operInfo,int agree,DoWorkFlowCallback callback,int timeout,boolean useHeartbeat)
	{
		return asyncCall("ApproveSrv","doWorkFlow",__packDoWorkFlow(flowId,leaderRemark,operInfo,agree),callback,timeout,useHeartbeat);
	}

	/**
	 * userId, event, lastId and size are always sent, each with type byte 2, and orgTempId is
	 * added as a fifth field only when nonzero. For example, orgTempId 0 gives count byte 4 and a
	 * length of 5 plus the four value sizes. orgTempId 7 gives count 5, one more type byte and the
	 * long.
	 */
	public static byte[] __packGetCreateApproveList(long userId,int event,long lastId,int size,long orgTempId)
	{
		MessagePacker __oPack = new MessagePacker();
		final byte __TAG_1 = 4;
		final byte __TAG_2 = 5;
		final byte __TAG = orgTempId==0?__TAG_1:__TAG_2;
		int __nLength = 5 + MessagePacker.sizeofLong(userId) + MessagePacker.sizeofInt(event) + MessagePacker.sizeofLong(lastId) + MessagePacker.sizeofInt(size);
		if (__TAG!=__TAG_1)
			__nLength += 1 + MessagePacker.sizeofLong(orgTempId);
		byte[] __arrRequest = new byte[__nLength];
		__oPack.setOutputBuffer(__arrRequest);
		__oPack.putByte(__TAG);
		__oPack.putByte((byte) 2);
		__oPack.putLong(userId);
		__oPack.putByte((byte) 2);
		__oPack.putInt(event);
		__oPack.putByte((byte) 2);
		__oPack.putLong(lastId);
		__oPack.putByte((byte) 2);
		__oPack.putInt(size);
		if (__TAG == __TAG_1)
			return __arrRequest;
		__oPack.putByte((byte) 2);
		__oPack.putLong(orgTempId);
		return __arrRequest;
	}
	/**
	 * Appends to approveList rather than replacing it, so entries the caller already holds stay in
	 * front. The list must come first with type code 4. Its element count must lie between 0 and
	 * 10485760, so a corrupt count cannot drive ensureCapacity into a huge allocation. If parsing
	 * fails partway, elements already added remain in the list.
	 */
	public static int __unpackGetCreateApproveList(ResponseNode __responseNode,ArrayList<ApproveBasicInfo> approveList)
	{
		int __resultCode = __responseNode.getRetcode();
		if (__resultCode != 0)
			return __resultCode;
		MessagePacker __in = new MessagePacker();
		__in.setInputBuffer(__responseNode.getRspdata());
		try
		{
			__resultCode = __in.getInt();
		}
		catch (PackException __e)
		{
			return -90006;
		}
		try
		{
			if (__in.getFieldCount() < 1)
				throw new PackException(3,"PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__in.readFieldType().baseType,(byte) 4))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			int __nSize = __in.getInt();
			if (__nSize > 10485760 || __nSize < 0)
				throw new PackException(3,"PACK_LENGTH_ERROR");
			approveList.ensureCapacity(__nSize);
			for (int __i = 0; __i < __nSize; ++__i)
			{
				ApproveBasicInfo _temp_ = new ApproveBasicInfo();
				_temp_.unpackData(__in);
				approveList.add(_temp_);
			}
		}
		catch (PackException __e)
		{
			// A parse failure turns into -90006 only when the service reported success. A nonzero
			// service code is returned as is, because an error reply need not carry the list.
			if (__resultCode == 0)
				return -90006;
		}
		return __resultCode;
	}
	/**
	 * Blocking form with timeout 10000 and heartbeat on; approveList is filled in place.
	 */
	public int getCreateApproveList(long userId,int event,long lastId,int size,long orgTempId,ArrayList<ApproveBasicInfo> approveList)
	{
		return getCreateApproveList(userId,event,lastId,size,orgTempId,approveList,10000,true);
	}
	public int getCreateApproveList(long userId,int event,long lastId,int size,long orgTempId,ArrayList<ApproveBasicInfo> approveList,int timeout,boolean useHeartbeat)
	{
		return __unpackGetCreateApproveList(invoke("ApproveSrv","getCreateApproveList",__packGetCreateApproveList(userId,event,lastId,size,orgTempId),timeout,useHeartbeat),approveList);
	}
	public boolean async_getCreateApproveList(long userId,int event,long lastId,int size,long orgTempId,GetCreateApproveListCallback callback)
	{
		return async_getCreateApproveList(userId,event,lastId,size,orgTempId,callback,10000,true);
	}
	public boolean async_getCreateApproveList(long userId,int event,long lastId,int size,long orgTempId,GetCreateApproveListCallback callback,int timeout,boolean useHeartbeat)
	{
		return asyncCall("ApproveSrv","getCreateApproveList",__packGetCreateApproveList(userId,event,lastId,size,orgTempId),callback,timeout,useHeartbeat);
	}

	/**
	 * Uses the same request layout and optional orgTempId rule as __packGetCreateApproveList; only
	 * the method name passed to invoke or asyncCall differs.
	 */
	public static byte[] __packGetMyApproveList(long userId,int event,long lastId,int size,long orgTempId)
	{
		MessagePacker __oPack = new MessagePacker();
		final byte __TAG_1 = 4;
		final byte __TAG_2 = 5;
		final byte __TAG = orgTempId==0?__TAG_1:__TAG_2;
		int __nLength = 5 + MessagePacker.sizeofLong(userId) + MessagePacker.sizeofInt(event) + MessagePacker.sizeofLong(lastId) + MessagePacker.sizeofInt(size);
		if (__TAG!=__TAG_1)
			__nLength += 1 + MessagePacker.sizeofLong(orgTempId);
		byte[] __arrRequest = new byte[__nLength];
		__oPack.setOutputBuffer(__arrRequest);
		__oPack.putByte(__TAG);
		__oPack.putByte((byte) 2);
		__oPack.putLong(userId);
		__oPack.putByte((byte) 2);
		__oPack.putInt(event);
		__oPack.putByte((byte) 2);
		__oPack.putLong(lastId);
		__oPack.putByte((byte) 2);
		__oPack.putInt(size);
		if (__TAG == __TAG_1)
			return __arrRequest;
		__oPack.putByte((byte) 2);
		__oPack.putLong(orgTempId);
		return __arrRequest;
	}
	/**
	 * Decodes the same way as __unpackGetCreateApproveList. It appends to the caller's list,
	 * bounds the count to 0..10485760 and keeps a nonzero service code over a parse failure.
	 */
	public static int __unpackGetMyApproveList(ResponseNode __responseNode,ArrayList<ApproveBasicInfo> approveList)
	{
		int __resultCode = __responseNode.getRetcode();
		if (__resultCode != 0)
			return __resultCode;
		MessagePacker __in = new MessagePacker();
		__in.setInputBuffer(__responseNode.getRspdata());
		try
		{
			__resultCode = __in.getInt();
		}
		catch (PackException __e)
		{
			return -90006;
		}
		try
		{
			if (__in.getFieldCount() < 1)
				throw new PackException(3,"PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__in.readFieldType().baseType,(byte) 4))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			int __nSize = __in.getInt();
			if (__nSize > 10485760 || __nSize < 0)
				throw new PackException(3,"PACK_LENGTH_ERROR");
			approveList.ensureCapacity(__nSize);
			for (int __i = 0; __i < __nSize; ++__i)
			{
				ApproveBasicInfo _temp_ = new ApproveBasicInfo();
				_temp_.unpackData(__in);
				approveList.add(_temp_);
			}
		}
		catch (PackException __e)
		{
			if (__resultCode == 0)
				return -90006;
		}
		return __resultCode;
	}
	public int getMyApproveList(long userId,int event,long lastId,int size,long orgTempId,ArrayList<ApproveBasicInfo> approveList)
	{
		return getMyApproveList(userId,event,lastId,size,orgTempId,approveList,10000,true);
	}
	public int getMyApproveList(long userId,int event,long lastId,int size,long orgTempId,ArrayList<ApproveBasicInfo> approveList,int timeout,boolean useHeartbeat)
	{
		return __unpackGetMyApproveList(invoke("ApproveSrv","getMyApproveList",__packGetMyApproveList(userId,event,lastId,size,orgTempId),timeout,useHeartbeat),approveList);
	}
	public boolean async_getMyApproveList(long userId,int event,long lastId,int size,long orgTempId,GetMyApproveListCallback callback)
	{
		return async_getMyApproveList(userId,event,lastId,size,orgTempId,callback,10000,true);
	}
	public boolean async_getMyApproveList(long userId,int event,long lastId,int size,long orgTempId,GetMyApproveListCallback callback,int timeout,boolean useHeartbeat)
	{
		return asyncCall("ApproveSrv","getMyApproveList",__packGetMyApproveList(userId,event,lastId,size,orgTempId),callback,timeout,useHeartbeat);
	}

	/**
	 * approveId (type 2) and content (type 3) are always sent. event goes as a third type-2 field
	 * only when it is not 1, so event 1 yields count byte 2 and any other value yields count 3.
	 */
	public static byte[] __packSendPrompt(long approveId,String content,int event)
	{
		MessagePacker __oPack = new MessagePacker();
		final byte __TAG_1 = 2;
		final byte __TAG_2 = 3;
		final byte __TAG = event==1?__TAG_1:__TAG_2;
		int __nLength = 3 + MessagePacker.sizeofLong(approveId) + MessagePacker.sizeofString(content);
		if (__TAG!=__TAG_1)
			__nLength += 1 + MessagePacker.sizeofInt(event);
		byte[] __arrRequest = new byte[__nLength];
		__oPack.setOutputBuffer(__arrRequest);
		__oPack.putByte(__TAG);
		__oPack.putByte((byte) 2);
		__oPack.putLong(approveId);
		__oPack.putByte((byte) 3);
		__oPack.putString(content);
		if (__TAG == __TAG_1)
			return __arrRequest;
		__oPack.putByte((byte) 2);
		__oPack.putInt(event);
		return __arrRequest;
	}
	public static int __unpackSendPrompt(ResponseNode __responseNode)
	{
		int __resultCode = __responseNode.getRetcode();
		if (__resultCode != 0)
			return __resultCode;
		MessagePacker __in = new MessagePacker();
		__in.setInputBuffer(__responseNode.getRspdata());
		try
		{
			__resultCode = __in.getInt();
		}
		catch (PackException __e)
		{
			return -90006;
		}
		return __resultCode;
	}
	public int sendPrompt(long approveId,String content,int event)
	{
		return sendPrompt(approveId,content,event,10000,true);
	}
	public int sendPrompt(long approveId,String content,int event,int timeout,boolean useHeartbeat)
	{
		return __unpackSendPrompt(invoke("ApproveSrv","sendPrompt",__packSendPrompt(approveId,content,event),timeout,useHeartbeat));
	}
	public boolean async_sendPrompt(long approveId,String content,int event,SendPromptCallback callback)
	{
		return async_sendPrompt(approveId,content,event,callback,10000,true);
	}
	public boolean async_sendPrompt(long approveId,String content,int event,SendPromptCallback callback,int timeout,boolean useHeartbeat)
	{
		return asyncCall("ApproveSrv","sendPrompt",__packSendPrompt(approveId,content,event),callback,timeout,useHeartbeat);
	}

	/**
	 * There is one fixed field, so the count byte is always 1 and the length is that byte, one
	 * type byte and the long.
	 */
	public static byte[] __packIsDoneApprove(long approveId)
	{
		MessagePacker __oPack = new MessagePacker();
		final byte __TAG = 1;
		int __nLength = 2 + MessagePacker.sizeofLong(approveId);
		byte[] __arrRequest = new byte[__nLength];
		__oPack.setOutputBuffer(__arrRequest);
		__oPack.putByte(__TAG);
		__oPack.putByte((byte) 2);
		__oPack.putLong(approveId);
		return __arrRequest;
	}
	/**
	 * Needs at least two fields, each of type code 1, read in order into isDone and then isCorEnt.
	 * If the second read fails, isDone has already been set while the call still returns -90006 or
	 * the service code.
	 */
	public static int __unpackIsDoneApprove(ResponseNode __responseNode,BooleanHolder isDone,BooleanHolder isCorEnt)
	{
		int __resultCode = __responseNode.getRetcode();
		if (__resultCode != 0)
			return __resultCode;
		MessagePacker __in = new MessagePacker();
		__in.setInputBuffer(__responseNode.getRspdata());
		try
		{
			__resultCode = __in.getInt();
		}
		catch (PackException __e)
		{
			return -90006;
		}
		try
		{
			if (__in.getFieldCount() < 2)
				throw new PackException(3,"PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__in.readFieldType().baseType,(byte) 1))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			isDone.setFlag(__in.getBoolean());
			if (!MessagePacker.matchType(__in.readFieldType().baseType,(byte) 1))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			isCorEnt.setFlag(__in.getBoolean());
		}
		catch (PackException __e)
		{
			if (__resultCode == 0)
				return -90006;
		}
		return __resultCode;
	}
	public int isDoneApprove(long approveId,BooleanHolder isDone,BooleanHolder isCorEnt)
	{
		return isDoneApprove(approveId,isDone,isCorEnt,10000,true);
	}
	public int isDoneApprove(long approveId,BooleanHolder isDone,BooleanHolder isCorEnt,int timeout,boolean useHeartbeat)
	{
		return __unpackIsDoneApprove(invoke("ApproveSrv","isDoneApprove",__packIsDoneApprove(approveId),timeout,useHeartbeat),isDone,isCorEnt);
	}
	public boolean async_isDoneApprove(long approveId,IsDoneApproveCallback callback)
	{
		return async_isDoneApprove(approveId,callback,10000,true);
	}
	public boolean async_isDoneApprove(long approveId,IsDoneApproveCallback callback,int timeout,boolean useHeartbeat)
	{
		return asyncCall("ApproveSrv","isDoneApprove",__packIsDoneApprove(approveId),callback,timeout,useHeartbeat);
	}

	/**
	 * Both fields are always sent, so the count byte is fixed at 2.
	 */
	public static byte[] __packGetOrgTempIdByName(long userId,String name)
	{
		MessagePacker __oPack = new MessagePacker();
		final byte __TAG = 2;
		int __nLength = 3 + MessagePacker.sizeofLong(userId) + MessagePacker.sizeofString(name);
		byte[] __arrRequest = new byte[__nLength];
		__oPack.setOutputBuffer(__arrRequest);
		__oPack.putByte(__TAG);
		__oPack.putByte((byte) 2);
		__oPack.putLong(userId);
		__oPack.putByte((byte) 3);
		__oPack.putString(name);
		return __arrRequest;
	}
	/**
	 * Reads one long of type code 2 into orgTempId. If the field is absent or of the wrong type,
	 * the holder is not set.
	 */
	public static int __unpackGetOrgTempIdByName(ResponseNode __responseNode,LongHolder orgTempId)
	{
		int __resultCode = __responseNode.getRetcode();
		if (__resultCode != 0)
			return __resultCode;
		MessagePacker __in = new MessagePacker();
		__in.setInputBuffer(__responseNode.getRspdata());
		try
		{
			__resultCode = __in.getInt();
		}
		catch (PackException __e)
		{
			return -90006;
		}
		try
		{
			if (__in.getFieldCount() < 1)
				throw new PackException(3,"PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(__in.readFieldType().baseType,(byte) 2))
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			orgTempId.setValue(__in.getLong());
		}
		catch (PackException __e)
		{
			if (__resultCode == 0)
				return -90006;
		}
		return __resultCode;
	}
	public int getOrgTempIdByName(long userId,String name,LongHolder orgTempId)
	{
		return getOrgTempIdByName(userId,name,orgTempId,10000,true);
	}
	public int getOrgTempIdByName(long userId,String name,LongHolder orgTempId,int timeout,boolean useHeartbeat)
	{
		return __unpackGetOrgTempIdByName(invoke("ApproveSrv","getOrgTempIdByName",__packGetOrgTempIdByName(userId,name),timeout,useHeartbeat),orgTempId);
	}
	public boolean async_getOrgTempIdByName(long userId,String name,GetOrgTempIdByNameCallback callback)
	{
		return async_getOrgTempIdByName(userId,name,callback,10000,true);
	}
	public boolean async_getOrgTempIdByName(long userId,String name,GetOrgTempIdByNameCallback callback,int timeout,boolean useHeartbeat)
	{
		return asyncCall("ApproveSrv","getOrgTempIdByName",__packGetOrgTempIdByName(userId,name),callback,timeout,useHeartbeat);
	}

	/**
	 * Starts null and is set once by get(); volatile so the unlocked read in get() sees a fully
	 * constructed object.
	 */
	private static volatile ApproveSrvClient uniqInstance = null;
	/**
	 * Held only while get() checks and creates the instance.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
}
