/*
 * Client for the OrgAdminApplyCenter service with four operations: apply, recommond,
 * applyDepartHead and recommondDepartHead. Each has a static __pack method that serializes the
 * arguments into an exactly sized byte array and a static __unpack method that turns a
 * ResponseNode into an int code and fills a BooleanHolder. Blocking overloads send the bytes
 * through invoke and decode at once; async_ overloads pass them with a callback to asyncCall, and
 * that callback class later calls the same __unpack. The shorter overloads default to a 10000
 * timeout with needResult true, and one shared instance is reached through get.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class OrgAdminApplyCenterClient extends AaceClient
{
	
	/**
	 * volatile lets a thread that sees a non-null instance without taking the lock also see it
	 * fully constructed.
	 */
	private static volatile OrgAdminApplyCenterClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	
	/**
	 * Double-checked locking: the lock is taken only while no instance exists, and the second
	 * check keeps two threads that both saw null from each creating one.
	 */
	public static OrgAdminApplyCenterClient get()
	{
		if (uniqInstance == null) {
			uniqLock_.lock();
			if (uniqInstance == null) {
				uniqInstance = new OrgAdminApplyCenterClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}
	
	
	public static byte[] __packApply
		(long orgId,
		String mobile,
		OAApplyUserInfo info)
	{
		MessagePacker packer = new MessagePacker();
		// Count byte, plus one type byte for each of the 3 arguments, plus each value; info.size()
		// already includes the nested record's own count and type bytes. The array is exactly this
		// long, so any new argument must be counted here as well as written below.
		int packSize = 1 + 3 + MessagePacker.longSize(orgId) + MessagePacker.stringSize(mobile) + info.size();
		byte[] request = new byte[packSize];
		packer.setOutputBuffer(request);
		// Count 3, then a type byte before each argument: 2 before the long, 3 before the string
		// and 6 before the nested record, which writes its own count and fields.
		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(mobile);
		packer.putByte((byte)6);
		info.packData(packer);
		
		return request;
	}
	
	/**
	 * A nonzero transport retcode is returned unchanged; otherwise the payload holds the server's
	 * int code followed by a one-field record with the boolean.
	 */
	public static int __unpackApply(ResponseNode result, BooleanHolder isCreate)
	{
		if (result.getRetcode() != 0) {
			return result.getRetcode();
		}
		
		MessagePacker in = new MessagePacker();
		in.setInputBuffer(result.getRspdata());
		int res = 0;
		
		try {
			res = in.readInt();
		} catch (PackException e) {
			// If even the leading code cannot be read, -90006 is returned and isCreate is left
			// untouched.
			return -90006;
		}
		
		try {
			
			// At least one field is required; extra fields are not skipped because nothing is read
			// after this record.
			if (in.readByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if (MessagePacker.matchType(in.unpackFieldType().baseType, (byte)1)) {
				isCreate.setFlag(in.readBoolean());
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
		} catch (PackException e) {
			// A decode failure only replaces a success code: e.g. res 0 with a bad record gives
			// -90006, while res 7 is still returned as 7 and isCreate stays unset.
			if (res == 0) return -90006;
		}
		
		return res;
	}
	
	
	/**
	 * Blocking call using a 10000 timeout and needResult true; isCreate is filled as an output and
	 * the return is the code from __unpackApply.
	 */
	public int apply(long orgId, String mobile, OAApplyUserInfo info, BooleanHolder isCreate)
	{
		return apply(orgId, mobile, info, isCreate, 10000, true);
	}
	
	
	public int apply(long orgId, String mobile, OAApplyUserInfo info, BooleanHolder isCreate, int timeOut, boolean needResult)
	{
		// Packs, sends and decodes on the calling thread; the async overload uses the same
		// __packApply, so both paths send identical bytes.
		byte[] __request = __packApply(orgId, mobile, info);
		ResponseNode res = invoke("OrgAdminApplyCenter", "apply", __request, timeOut, needResult);
		return __unpackApply(res, isCreate);
	}
	
	
	public boolean async_apply(long orgId, String mobile, OAApplyUserInfo info, ApplyCallback callback)
	{
		return async_apply(orgId, mobile, info, callback, 10000, true);
	}
	
	
	/**
	 * Returns asyncCall's boolean rather than a code; the code reaches ApplyCallback.process once
	 * its __process runs __unpackApply on the response.
	 */
	public boolean async_apply(long orgId, String mobile, OAApplyUserInfo info, ApplyCallback callback, int timeOut, boolean needResult)
	{
		byte[] __request = __packApply(orgId, mobile, info);
		return asyncCall("OrgAdminApplyCenter", "apply", __request, callback, timeOut, needResult);
	}
	
	
	public static byte[] __packRecommond
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo)
	{
		MessagePacker packer = new MessagePacker();
		// Five arguments, two strings, two nested records and a long, each get one type byte, plus
		// the count byte, hence 1 + 5.
		int packSize = 1 + 5 + MessagePacker.stringSize(recommenderMobile) + recommenderInfo.size() + MessagePacker.longSize(orgId) + MessagePacker.stringSize(applicantMobile) + applicantInfo.size();
		byte[] request = new byte[packSize];
		packer.setOutputBuffer(request);
		// Values are written in parameter order, each after its type byte, and the two
		// OAApplyUserInfo records are written in full inside this message.
		packer.putByte((byte)5);
		packer.putByte((byte)3);
		packer.putString(recommenderMobile);
		packer.putByte((byte)6);
		recommenderInfo.packData(packer);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(applicantMobile);
		packer.putByte((byte)6);
		applicantInfo.packData(packer);
		
		return request;
	}
	
	/**
	 * Decoded the same way as __unpackApply, with the flag written into pass.
	 */
	public static int __unpackRecommond(ResponseNode result, BooleanHolder pass)
	{
		if (result.getRetcode() != 0) {
			return result.getRetcode();
		}
		
		MessagePacker in = new MessagePacker();
		in.setInputBuffer(result.getRspdata());
		int res = 0;
		
		try {
			res = in.readInt();
		} catch (PackException e) {
			return -90006;
		}
		
		try {
			
			if (in.readByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if (MessagePacker.matchType(in.unpackFieldType().baseType, (byte)1)) {
				pass.setFlag(in.readBoolean());
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
		} catch (PackException e) {
			// As in __unpackApply, only a success code is replaced by -90006 when the boolean
			// record cannot be read.
			if (res == 0) return -90006;
		}
		
		return res;
	}
	
	
	public int recommond
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo,
		BooleanHolder pass)
	{
		// Uses the 10000 timeout with needResult true; pass receives the decoded flag.
		return recommond(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo, pass, 10000, true);
	}
	
	
	public int recommond
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo,
		BooleanHolder pass, 
		int timeOut, boolean needResult)
	{
		byte[] __request = __packRecommond(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo);
		ResponseNode res = invoke("OrgAdminApplyCenter", "recommond", __request, timeOut, needResult);
		return __unpackRecommond(res, pass);
	}
	
	
	public boolean async_recommond
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo, RecommondCallback callback)
	{
		// Uses the 10000 timeout with needResult true; RecommondCallback.process receives the code
		// and the flag later.
		return async_recommond(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo, callback, 10000, true);
	}
	
	
	public boolean async_recommond
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo, RecommondCallback callback, int timeOut, boolean needResult)
	{
		byte[] __request = __packRecommond(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo);
		// Returns whether asyncCall accepted the request, not the server's code.
		return asyncCall("OrgAdminApplyCenter", "recommond", __request, callback, timeOut, needResult);
	}
	
	
	public static byte[] __packApplyDepartHead
		(long orgId,
		String mobile,
		OAApplyUserInfo info,
		long departId)
	{
		MessagePacker packer = new MessagePacker();
		// 1 + 4 is the count byte plus one type byte for each of orgId, mobile, info and departId.
		int packSize = 1 + 4 + MessagePacker.longSize(orgId) + MessagePacker.stringSize(mobile) + info.size() + MessagePacker.longSize(departId);
		byte[] request = new byte[packSize];
		packer.setOutputBuffer(request);
		// Same first three fields as __packApply with departId appended as a fourth long, so the
		// count is 4.
		packer.putByte((byte)4);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(mobile);
		packer.putByte((byte)6);
		info.packData(packer);
		packer.putByte((byte)2);
		packer.putLong(departId);
		
		return request;
	}
	
	/**
	 * Decoded like __unpackApply; the holder is named isCreate here, while ApplyDepartHeadCallback
	 * calls the same flag result.
	 */
	public static int __unpackApplyDepartHead(ResponseNode result, BooleanHolder isCreate)
	{
		if (result.getRetcode() != 0) {
			return result.getRetcode();
		}
		
		MessagePacker in = new MessagePacker();
		in.setInputBuffer(result.getRspdata());
		int res = 0;
		
		try {
			res = in.readInt();
		} catch (PackException e) {
			return -90006;
		}
		
		try {
			
			if (in.readByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if (MessagePacker.matchType(in.unpackFieldType().baseType, (byte)1)) {
				isCreate.setFlag(in.readBoolean());
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
		} catch (PackException e) {
			// A bad record replaces only a success code with -90006; any other server code is
			// returned as is.
			if (res == 0) return -90006;
		}
		
		return res;
	}
	
	
	public int applyDepartHead(long orgId, String mobile, OAApplyUserInfo info, long departId, BooleanHolder isCreate)
	{
		// Uses the 10000 timeout with needResult true; isCreate is filled as an output.
		return applyDepartHead(orgId, mobile, info, departId, isCreate, 10000, true);
	}
	
	
	public int applyDepartHead(long orgId, String mobile, OAApplyUserInfo info, long departId, BooleanHolder isCreate, int timeOut, boolean needResult)
	{
		byte[] __request = __packApplyDepartHead(orgId, mobile, info, departId);
		ResponseNode res = invoke("OrgAdminApplyCenter", "applyDepartHead", __request, timeOut, needResult);
		return __unpackApplyDepartHead(res, isCreate);
	}
	
	
	public boolean async_applyDepartHead(long orgId, String mobile, OAApplyUserInfo info, long departId, ApplyDepartHeadCallback callback)
	{
		return async_applyDepartHead(orgId, mobile, info, departId, callback, 10000, true);
	}
	
	
	public boolean async_applyDepartHead(long orgId, String mobile, OAApplyUserInfo info, long departId, ApplyDepartHeadCallback callback, int timeOut, boolean needResult)
	{
		// Packs with the same method as the blocking call; ApplyDepartHeadCallback decodes the
		// reply through __unpackApplyDepartHead.
		byte[] __request = __packApplyDepartHead(orgId, mobile, info, departId);
		return asyncCall("OrgAdminApplyCenter", "applyDepartHead", __request, callback, timeOut, needResult);
	}
	
	
	public static byte[] __packRecommondDepartHead
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo,
		long departId)
	{
		MessagePacker packer = new MessagePacker();
		// 1 + 6 covers the count byte and six type bytes; the layout is that of __packRecommond
		// with departId appended.
		int packSize = 1 + 6 + MessagePacker.stringSize(recommenderMobile) + recommenderInfo.size() + MessagePacker.longSize(orgId) + MessagePacker.stringSize(applicantMobile) + applicantInfo.size() + MessagePacker.longSize(departId);
		byte[] request = new byte[packSize];
		packer.setOutputBuffer(request);
		// Count 6, then the five recommond fields in the same order, then type 2 and departId
		// last.
		packer.putByte((byte)6);
		packer.putByte((byte)3);
		packer.putString(recommenderMobile);
		packer.putByte((byte)6);
		recommenderInfo.packData(packer);
		packer.putByte((byte)2);
		packer.putLong(orgId);
		packer.putByte((byte)3);
		packer.putString(applicantMobile);
		packer.putByte((byte)6);
		applicantInfo.packData(packer);
		packer.putByte((byte)2);
		packer.putLong(departId);
		
		return request;
	}
	
	/**
	 * Decoded like __unpackRecommond, filling pass from a one-field boolean record.
	 */
	public static int __unpackRecommondDepartHead(ResponseNode result, BooleanHolder pass)
	{
		if (result.getRetcode() != 0) {
			return result.getRetcode();
		}
		
		MessagePacker in = new MessagePacker();
		in.setInputBuffer(result.getRspdata());
		int res = 0;
		
		try {
			res = in.readInt();
		} catch (PackException e) {
			return -90006;
		}
		
		try {
			
			if (in.readByte() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			
			if (MessagePacker.matchType(in.unpackFieldType().baseType, (byte)1)) {
				pass.setFlag(in.readBoolean());
			} else {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
		} catch (PackException e) {
			// A bad record replaces only a success code with -90006.
			if (res == 0) return -90006;
		}
		
		return res;
	}
	
	
	public int recommondDepartHead
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo,
		long departId,
		BooleanHolder pass)
	{
		// Uses the 10000 timeout with needResult true; pass receives the decoded flag.
		return recommondDepartHead(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo, departId, pass, 10000, true);
	}
	
	
	public int recommondDepartHead
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo,
		long departId,
		BooleanHolder pass, 
		int timeOut, boolean needResult)
	{
		byte[] __request = __packRecommondDepartHead(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo, departId);
		ResponseNode res = invoke("OrgAdminApplyCenter", "recommondDepartHead", __request, timeOut, needResult);
		return __unpackRecommondDepartHead(res, pass);
	}
	
	
	public boolean async_recommondDepartHead
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo,
		long departId, RecommondDepartHeadCallback callback)
	{
		// Uses the 10000 timeout with needResult true; RecommondDepartHeadCallback receives the
		// result later.
		return async_recommondDepartHead(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo, departId, callback, 10000, true);
	}
	
	
	public boolean async_recommondDepartHead
		(String recommenderMobile,
		OAApplyUserInfo recommenderInfo,
		long orgId,
		String applicantMobile,
		OAApplyUserInfo applicantInfo,
		long departId, RecommondDepartHeadCallback callback, int timeOut, boolean needResult)
	{
		// The bytes are built the same way as for the blocking call, and the returned boolean only
		// reports whether asyncCall took the request.
		byte[] __request = __packRecommondDepartHead(recommenderMobile, recommenderInfo, orgId, applicantMobile, applicantInfo, departId);
		return asyncCall("OrgAdminApplyCenter", "recommondDepartHead", __request, callback, timeOut, needResult);
	}
}
