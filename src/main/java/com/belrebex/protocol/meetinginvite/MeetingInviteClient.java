/*
 * Client for a remote service named "MeetingInvite". Each operation packs its arguments into an
 * exactly sized byte array and sends it through the inherited invoke, asyncCall or notify.
 * Request-reply calls then decode the reply into caller-supplied holders, lists and maps. A
 * request is a field-count byte, then for each field a type tag byte followed by the value. A
 * reply is read as a transport retcode, then an int result code, then a count byte and tagged
 * output fields. The shared instance comes from get(). Each overload without a timeout forwards
 * timeout 10000 and ubcnt true; closeReminds forwards only ubcnt true.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.remindstruct.CreateUser;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Adds no instance fields to AaceClient. Every operation is a pack step, a transport step and, for
 * request-reply calls, an unpack step. The pack and unpack steps are static and keep no state, so
 * they depend only on their arguments.
 */
public class MeetingInviteClient extends AaceClient 
{
    /**
     * The field is volatile, so a thread that sees it non-null in the unlocked check also sees a
     * fully constructed client, as the Java memory model guarantees for volatile writes.
     */
    private static volatile MeetingInviteClient uniqInstance;
	/**
	 * Guards only the creation of the shared instance. Once the instance exists, get() returns
	 * without touching this lock.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	
	/**
	 * 获取 MeetingInviteClient 客户端。
	 */
	public static MeetingInviteClient get() 
	{
		// Fast path: after the first creation, get() reads the volatile field and returns without
		// locking.
		if(uniqInstance == null) 
		{
			// Only threads that saw null reach the lock, and they queue here until the creating
			// thread releases it.
			uniqLock_.lock();
			try
			{
				// Second check under the lock. Two threads can both pass the first check. Without
				// this check, each would construct its own client and one would overwrite the
				// other.
				if(uniqInstance == null) 
				{
					uniqInstance = new MeetingInviteClient();
				}
			}
			finally
			{
				// Unlocking in finally keeps the lock from staying held if the constructor throws.
				// The exception still propagates to the caller, and the field stays null, so a
				// later get() tries again.
				uniqLock_.unlock();
			}
		}
		// Returns the same instance to every caller after the first successful creation.
		return uniqInstance;
	}

	/** 发起会议邀请。
	 * 
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 需要强制出席的参会人
	@params id: 返回的会议邀请信息的id
	@params others: 与会人员,只包含已接受的或未回复的与会人员
	@return  错误码
	*/
	public static byte[] __packCreateMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers)
	{
		MessagePacker pk = new MessagePacker();
		// boit is the field count written as the first byte. It is 4 for subject, uid, type and
		// detail, and 5 when needMembers is non-null and the list is appended as a fifth field.
		// With a null list the request simply ends after detail.
		byte boit = 4;
		if (needMembers != null)
			boit = 5;
		// The constant 5 is one count byte plus one tag byte for each of the four fixed fields.
		// Each getXxxSize and size() call adds the encoded length of one value, so siz has to
		// match the pack calls below byte for byte. detail is dereferenced with no null check, so
		// a null detail throws before anything is sent.
		int siz = 5 + MessagePacker.getStringSize(subject);
		siz += MessagePacker.getLongSize(uid);
		siz += MessagePacker.getIntSize(type);
		siz += detail.size();
		if (boit != 4)
		{
			// The extra 2 covers the list tag (4) and the element tag (6) written before the
			// count. Example with three members: siz = 5 + sizes of subject, uid, type and detail
			// + 2 + getIntSize(3) + the three size() values.
			siz += 2;
			if (needMembers == null)
				siz += 1;
			else
			{
				siz += MessagePacker.getIntSize(needMembers.size());
				for (int i=0;i<needMembers.size();i++)
					siz += needMembers.get(i).size();
			}
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		// Fields are written in a fixed order: count, then string subject, long uid, int type and
		// struct detail, each behind its tag. The server reads them by position, so the order is
		// part of the contract.
		pk.packByte(boit);
		pk.packByte((byte) 3);
		pk.packString(subject);
		pk.packByte((byte) 2);
		pk.packLong(uid);
		pk.packByte((byte) 2);
		pk.packInt(type);
		pk.packByte((byte) 6);
		detail.packData(pk);
		// With boit 4 the message ends after detail. No list tags are written, which agrees with
		// the count byte and with the size computed above.
		if (boit == 4)
			return msg;
		// List layout: list tag 4, element tag 6 (struct), then the element count and each
		// member's packData in list order.
		pk.packByte((byte) 4);
		pk.packByte((byte) 6);
		if (needMembers == null)
			pk.packByte((byte) 0);
		else
		{
			pk.packInt(needMembers.size());
			for (int i=0;i<needMembers.size();i++)
				needMembers.get(i).packData(pk);
		}
		return msg;
	}

	/**
	 * Decodes a createMeetingInvite reply. id is required, and others is optional; when present,
	 * its entries are appended to the caller's list without clearing it. The returned int is the
	 * transport retcode if nonzero, otherwise the server's result code, or -90006 when the body
	 * cannot be decoded.
	 */
	public static int __unpackCreateMeetingInvite(ResponseNode node,LongHolder id,ArrayList<MeetingComment> others)
	{
		int macode;
		// A nonzero retcode from the transport is returned as is, and the body is not read, so id
		// and others keep their old contents.
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			// The first value in every reply body is the server's int result code. If even that
			// cannot be read, the method returns -90006 straight away.
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			// varcnt is how many output fields the server wrote. Here at least one, the id, must
			// be present, or decoding fails with PACK_LENGTH_ERROR.
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Every output field starts with a type tag. matchType rejects any base type other
			// than 2, the same tag this class writes before longs and ints.
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			id.setValue(pk.unpackLong());
			// A reply with a single field ends here successfully. others is then left exactly as
			// the caller passed it.
			if (varcnt < 2)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int paucsiz = pk.unpackInt();
			// Counts above 10485760 or below zero are rejected before ensureCapacity. A bad count
			// therefore fails fast instead of reserving a huge array.
			if ((paucsiz > 10485760) || (paucsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Decoded members are appended in reply order. If a later element fails, the members
			// decoded so far stay in the list.
			others.ensureCapacity(paucsiz);
			for (int i=0;i<paucsiz;i++)
			{
				MeetingComment obj = new MeetingComment();
				obj.unpackData(pk);
				others.add(obj);
			}
		}
		catch(PackException pex)
		{
			// Decode errors after the result code become -90006 only when macode is 0. With a
			// nonzero macode the server's code wins even if its body is short. For example, id may
			// already be set while others stays unchanged.
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 发起会议邀请。
	 * 
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 需要强制出席的参会人
	@params id: 返回的会议邀请信息的id
	@params others: 与会人员,只包含已接受的或未回复的与会人员
	@return  错误码
	*/
	public int createMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,LongHolder id,ArrayList<MeetingComment> others)
	{
		return createMeetingInvite(subject,uid,type,detail,needMembers,id,others,10000,true);
	}
	/**
	 * Blocking form: packs the request, passes it to invoke with the caller's timeout and ubcnt,
	 * and decodes the returned ResponseNode. id and others are therefore filled, or left as they
	 * were, by the time this returns.
	 */
	public int createMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,LongHolder id,ArrayList<MeetingComment> others,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCreateMeetingInvite(subject,uid,type,detail,needMembers);
		// The first two strings name the remote service and operation. They are plain literals, so
		// a misspelt name is only noticed when the call runs.
		rspnode = invoke("MeetingInvite", "createMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCreateMeetingInvite(rspnode,id,others);
	}

	/**
	 *  发起会议邀请。
	 *
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 需要强制出席的参会人
	@return  是否发送成功
	*/
	public boolean async_createMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final CreateMeetingInviteCallback cb)
	{
	    return async_createMeetingInvite(subject,uid,type,detail,needMembers,cb,10000,true);
	}
	/**
	 * Builds the same bytes as the blocking form and hands them to asyncCall with cb. The boolean
	 * is asyncCall's result, and no reply is decoded in this method.
	 */
	public boolean async_createMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final CreateMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCreateMeetingInvite(subject,uid,type,detail,needMembers);
		return asyncCall("MeetingInvite", "createMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 添加一个有唯一编号的会议通知到用户的收件箱里。
	 *
	@params id: 会议的唯一编号
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 与会人员
	@return  错误码
	*/
	public static byte[] __packAddMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers)
	{
		MessagePacker pk = new MessagePacker();
		// Count of 5 fixed fields (id, subject, uid, type, detail), or 6 when needMembers is
		// non-null. The layout matches __packCreateMeetingInvite with the long id prepended.
		byte boit = 5;
		if (needMembers != null)
			boit = 6;
		// The constant 6 is the count byte plus a tag for each of the five fixed fields. As in the
		// create request, detail must be non-null because its size() is read here.
		int siz = 6 + MessagePacker.getLongSize(id);
		siz += MessagePacker.getStringSize(subject);
		siz += MessagePacker.getLongSize(uid);
		siz += MessagePacker.getIntSize(type);
		siz += detail.size();
		if (boit != 5)
		{
			// Again 2 bytes for the list tag and the struct element tag, followed by the count and
			// each member's own size.
			siz += 2;
			if (needMembers == null)
				siz += 1;
			else
			{
				siz += MessagePacker.getIntSize(needMembers.size());
				for (int i=0;i<needMembers.size();i++)
					siz += needMembers.get(i).size();
			}
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		// id goes first, so the server sees a caller-chosen invite number before the subject.
		pk.packLong(id);
		pk.packByte((byte) 3);
		pk.packString(subject);
		pk.packByte((byte) 2);
		pk.packLong(uid);
		pk.packByte((byte) 2);
		pk.packInt(type);
		pk.packByte((byte) 6);
		detail.packData(pk);
		if (boit == 5)
			return msg;
		pk.packByte((byte) 4);
		pk.packByte((byte) 6);
		if (needMembers == null)
			pk.packByte((byte) 0);
		else
		{
			pk.packInt(needMembers.size());
			for (int i=0;i<needMembers.size();i++)
				needMembers.get(i).packData(pk);
		}
		return msg;
	}

	/**
	 * Reads only the result code. Any bytes after it are ignored, and there are no output
	 * parameters to fill.
	 */
	public static int __unpackAddMeetingInvite(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 添加一个有唯一编号的会议通知到用户的收件箱里。
	 *
	@params id: 会议的唯一编号
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 与会人员
	@return  错误码
	*/
	public int addMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers)
	{
		return addMeetingInvite(id,subject,uid,type,detail,needMembers,10000,true);
	}
	/**
	 * Blocking add: no outputs, so the returned code alone tells success from failure.
	 */
	public int addMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packAddMeetingInvite(id,subject,uid,type,detail,needMembers);
		rspnode = invoke("MeetingInvite", "addMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackAddMeetingInvite(rspnode);
	}

	/**
	 *  添加一个有唯一编号的会议通知到用户的收件箱里。
	 *
	@params id: 会议的唯一编号
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 与会人员
	@return  是否发送成功
	*/
	public boolean async_addMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final AddMeetingInviteCallback cb)
	{
	    return async_addMeetingInvite(id,subject,uid,type,detail,needMembers,cb,10000,true);
	}
	/**
	 * Asynchronous add using the same request bytes. Success of the call itself is reported only
	 * through cb.
	 */
	public boolean async_addMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final AddMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packAddMeetingInvite(id,subject,uid,type,detail,needMembers);
		return asyncCall("MeetingInvite", "addMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 撤销一次会议活动。
	 *
	@params mid: 活动编号
	@return  错误码
	*/
	public static byte[] __packCancelMeetingInvite(long mid)
	{
		MessagePacker pk = new MessagePacker();
		// A single tagged long. The count is 1, and siz = 2 + getLongSize(mid) holds one count
		// byte and one tag byte.
		byte boit = 1;
		int siz = 2 + MessagePacker.getLongSize(mid);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		return msg;
	}

	/**
	 * Same reply handling as the other code-only calls: retcode, then the result code, or -90006
	 * if the body is too short to hold it.
	 */
	public static int __unpackCancelMeetingInvite(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 撤销一次会议活动。
	 *
	@params mid: 活动编号
	@return  错误码
	*/
	public int cancelMeetingInvite(long mid)
	{
		return cancelMeetingInvite(mid,10000,true);
	}
	/**
	 * Blocking cancel of the invite identified by mid. The int result is the only output.
	 */
	public int cancelMeetingInvite(long mid,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCancelMeetingInvite(mid);
		rspnode = invoke("MeetingInvite", "cancelMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCancelMeetingInvite(rspnode);
	}

	/**
	 *  撤销一次会议活动。
	 *
	@params mid: 活动编号
	@return  是否发送成功
	*/
	public boolean async_cancelMeetingInvite(long mid,final CancelMeetingInviteCallback cb)
	{
	    return async_cancelMeetingInvite(mid,cb,10000,true);
	}
	/**
	 * Asynchronous cancel. The boolean reflects asyncCall, not the outcome of the cancel.
	 */
	public boolean async_cancelMeetingInvite(long mid,final CancelMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCancelMeetingInvite(mid);
		return asyncCall("MeetingInvite", "cancelMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 接受一次会议活动邀请。
	 *
	@params mid: 活动编号
	@return  错误码
	*/
	public static byte[] __packAcceptMeetingInvite(long mid)
	{
		MessagePacker pk = new MessagePacker();
		// The accept request carries only the invite number and has the same layout as the cancel
		// request.
		byte boit = 1;
		int siz = 2 + MessagePacker.getLongSize(mid);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		return msg;
	}

	/**
	 * Only the result code is decoded. Acceptance returns no further data.
	 */
	public static int __unpackAcceptMeetingInvite(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 接受一次会议活动邀请。
	 *
	@params mid: 活动编号
	@return  错误码
	*/
	public int acceptMeetingInvite(long mid)
	{
		return acceptMeetingInvite(mid,10000,true);
	}
	/**
	 * Blocking accept with the caller's timeout and ubcnt.
	 */
	public int acceptMeetingInvite(long mid,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packAcceptMeetingInvite(mid);
		rspnode = invoke("MeetingInvite", "acceptMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackAcceptMeetingInvite(rspnode);
	}

	/**
	 *  接受一次会议活动邀请。
	 *
	@params mid: 活动编号
	@return  是否发送成功
	*/
	public boolean async_acceptMeetingInvite(long mid,final AcceptMeetingInviteCallback cb)
	{
	    return async_acceptMeetingInvite(mid,cb,10000,true);
	}
	/**
	 * Asynchronous accept, reporting through cb.
	 */
	public boolean async_acceptMeetingInvite(long mid,final AcceptMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packAcceptMeetingInvite(mid);
		return asyncCall("MeetingInvite", "acceptMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 拒绝一次会议活动邀请。
	 *
	@params mid: 活动编号
	@params reason: 拒绝原因
	@return  错误码
	*/
	public static byte[] __packRefuseMeetingInvite(long mid,String reason)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// An empty reason keeps the count at 1 and leaves the reason out of the request. Any other
		// reason raises the count to 2 and is sent as a tagged string after mid.
		if (!"".equals(reason))
			boit = 2;
		int siz = 2 + MessagePacker.getLongSize(mid);
		if (boit != 1)
		{
			// One byte for the string tag plus the encoded reason. Example for a non-empty reason:
			// siz = 2 + getLongSize(mid) + 1 + getStringSize(reason).
			siz += 1;
			siz += MessagePacker.getStringSize(reason);
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		// With count 1 the message stops after mid, matching the size that left no room for the
		// reason.
		if (boit == 1)
			return msg;
		pk.packByte((byte) 3);
		pk.packString(reason);
		return msg;
	}

	/**
	 * Refusal replies carry only the result code.
	 */
	public static int __unpackRefuseMeetingInvite(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 拒绝一次会议活动邀请。
	 *
	@params mid: 活动编号
	@params reason: 拒绝原因
	@return  错误码
	*/
	public int refuseMeetingInvite(long mid,String reason)
	{
		return refuseMeetingInvite(mid,reason,10000,true);
	}
	/**
	 * Blocking refuse. The reason is passed through unchanged to the pack step, which decides
	 * whether to send it.
	 */
	public int refuseMeetingInvite(long mid,String reason,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packRefuseMeetingInvite(mid,reason);
		rspnode = invoke("MeetingInvite", "refuseMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackRefuseMeetingInvite(rspnode);
	}

	/**
	 *  拒绝一次会议活动邀请。
	 *
	@params mid: 活动编号
	@params reason: 拒绝原因
	@return  是否发送成功
	*/
	public boolean async_refuseMeetingInvite(long mid,String reason,final RefuseMeetingInviteCallback cb)
	{
	    return async_refuseMeetingInvite(mid,reason,cb,10000,true);
	}
	/**
	 * Asynchronous refuse with the same empty-reason rule.
	 */
	public boolean async_refuseMeetingInvite(long mid,String reason,final RefuseMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packRefuseMeetingInvite(mid,reason);
		return asyncCall("MeetingInvite", "refuseMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 删除一次会议活动。
	 *
	@params mid: 活动编号
	@return  错误码
	*/
	public static byte[] __packDelMeetingInvite(long mid)
	{
		MessagePacker pk = new MessagePacker();
		// The delete request is one tagged long, laid out exactly like cancel and accept. Only the
		// remote operation name differs.
		byte boit = 1;
		int siz = 2 + MessagePacker.getLongSize(mid);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackDelMeetingInvite(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 删除一次会议活动。
	 *
	@params mid: 活动编号
	@return  错误码
	*/
	public int delMeetingInvite(long mid)
	{
		return delMeetingInvite(mid,10000,true);
	}
	/**
	 * Blocking delete of the invite mid.
	 */
	public int delMeetingInvite(long mid,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packDelMeetingInvite(mid);
		rspnode = invoke("MeetingInvite", "delMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackDelMeetingInvite(rspnode);
	}

	/**
	 *  删除一次会议活动。
	 *
	@params mid: 活动编号
	@return  是否发送成功
	*/
	public boolean async_delMeetingInvite(long mid,final DelMeetingInviteCallback cb)
	{
	    return async_delMeetingInvite(mid,cb,10000,true);
	}
	/**
	 * Asynchronous delete.
	 */
	public boolean async_delMeetingInvite(long mid,final DelMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packDelMeetingInvite(mid);
		return asyncCall("MeetingInvite", "delMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 获取会议通知详情。
	 *
	@params mid: 会议id
	@return  错误码
	*/
	public static byte[] __packGetMeetingInviteDetail(long mid)
	{
		MessagePacker pk = new MessagePacker();
		// The detail lookup sends one tagged long identifying the invite.
		byte boit = 1;
		int siz = 2 + MessagePacker.getLongSize(mid);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		return msg;
	}

	/**
	 * Decodes one struct into info. At least one field with tag 6 is required. A shorter reply
	 * with result code 0 returns -90006.
	 */
	public static int __unpackGetMeetingInviteDetail(ResponseNode node,MeetingInviteInfo info)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Tag 6 marks a struct. info.unpackData then reads the struct's own fields from the
			// same packer position.
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// A null info is replaced by a local instance, so the struct is still read and
			// checked. The decoded values then reach only that local object.
			if (info == null)
				info = new MeetingInviteInfo();
			info.unpackData(pk);
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 获取会议通知详情。
	 *
	@params mid: 会议id
	@params info: 出参，返回会议通知详情。
	@return  错误码
	*/
	public int getMeetingInviteDetail(long mid,MeetingInviteInfo info)
	{
		return getMeetingInviteDetail(mid,info,10000,true);
	}
	/**
	 * Blocking detail lookup. info is filled in place when the caller passes a non-null object.
	 */
	public int getMeetingInviteDetail(long mid,MeetingInviteInfo info,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packGetMeetingInviteDetail(mid);
		rspnode = invoke("MeetingInvite", "getMeetingInviteDetail",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackGetMeetingInviteDetail(rspnode,info);
	}

	/**
	 *  获取会议通知详情。
	 *
	@params mid: 会议id
	@return  是否发送成功
	*/
	public boolean async_getMeetingInviteDetail(long mid,final GetMeetingInviteDetailCallback cb)
	{
	    return async_getMeetingInviteDetail(mid,cb,10000,true);
	}
	/**
	 * Asynchronous detail lookup, with results delivered through cb.
	 */
	public boolean async_getMeetingInviteDetail(long mid,final GetMeetingInviteDetailCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packGetMeetingInviteDetail(mid);
		return asyncCall("MeetingInvite", "getMeetingInviteDetail",reqmsg,cb,timeout,ubcnt);
	}

	/** 获取会议通知详情。
	 *
	@params mids: 会议id列表
	@return  错误码
	*/
	public static byte[] __packGetMeetingInviteDetails(ArrayList<Long> mids)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// The constant 3 is the count byte, the list tag 4 and the element tag 2. Example for mids
		// [7, 9]: siz = 3 + getIntSize(2) + getLongSize(7) + getLongSize(9).
		int siz = 3;
		if (mids == null)
			siz += 1;
		else
		{
			siz += MessagePacker.getIntSize(mids.size());
			for (int i=0;i<mids.size();i++)
				siz += MessagePacker.getLongSize(mids.get(i));
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 4);
		pk.packByte((byte) 2);
		if (mids == null)
		{
			// A null list is sent as a single zero byte where the count would go. The size
			// computed above reserved exactly that one byte.
			pk.packByte((byte) 0);
			return msg;
		}
		pk.packInt(mids.size());
		for (int i=0;i<mids.size();i++)
			pk.packLong(mids.get(i));
		return msg;
	}

	/**
	 * Decodes a map (tag 5) of long keys to MeetingInviteInfo structs into the caller's TreeMap.
	 * Entries are added without clearing the map, and a repeated key overwrites the earlier value.
	 */
	public static int __unpackGetMeetingInviteDetails(ResponseNode node,TreeMap<Long,MeetingInviteInfo> infos)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 5))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The map count gets the same 0 to 10485760 bound as list counts. No capacity is
			// reserved, because TreeMap has none.
			int paukcsiz = pk.unpackInt();
			if ((paukcsiz > 10485760) || (paukcsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			for (int i=0;i<paukcsiz;i++)
			{
				// Each entry is a bare long key followed directly by the struct, with no tags in
				// between. The key must be read before the value.
				Long key = new Long(pk.unpackLong());
				MeetingInviteInfo val = new MeetingInviteInfo();
				val.unpackData(pk);
				infos.put(key,val);
			}
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 获取会议通知详情。
	 *
	@params mids: 会议id列表
	@params infos: 出参，key:mid，value:会议通知详情。
	@return  错误码
	*/
	public int getMeetingInviteDetails(ArrayList<Long> mids,TreeMap<Long,MeetingInviteInfo> infos)
	{
		return getMeetingInviteDetails(mids,infos,10000,true);
	}
	/**
	 * Blocking batch lookup. infos receives one entry per key the server returned, which need not
	 * match mids one to one.
	 */
	public int getMeetingInviteDetails(ArrayList<Long> mids,TreeMap<Long,MeetingInviteInfo> infos,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packGetMeetingInviteDetails(mids);
		rspnode = invoke("MeetingInvite", "getMeetingInviteDetails",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackGetMeetingInviteDetails(rspnode,infos);
	}

	/**
	 *  获取会议通知详情。
	 *
	@params mids: 会议id列表
	@return  是否发送成功
	*/
	public boolean async_getMeetingInviteDetails(ArrayList<Long> mids,final GetMeetingInviteDetailsCallback cb)
	{
	    return async_getMeetingInviteDetails(mids,cb,10000,true);
	}
	/**
	 * Asynchronous batch lookup.
	 */
	public boolean async_getMeetingInviteDetails(ArrayList<Long> mids,final GetMeetingInviteDetailsCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packGetMeetingInviteDetails(mids);
		return asyncCall("MeetingInvite", "getMeetingInviteDetails",reqmsg,cb,timeout,ubcnt);
	}

	/** 修改一次会议活动。
	 *
	@params mid: 会议id
	@params detail: 会议的详情
	@params needNotify: 是否需要重新通知
	@return  错误码
	*/
	public static byte[] __packModMeetingInviteDetail(long mid,MeetingInviteDetail detail,boolean needNotify)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 3;
		// The constant 5 covers the count byte, three tag bytes and the bool value. No getBoolSize
		// term is added, so the bool must pack into one byte.
		int siz = 5 + MessagePacker.getLongSize(mid);
		siz += detail.size();
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 6);
		detail.packData(pk);
		// Tag 1 precedes the bool. needNotify is always sent, even when false, because the count
		// is fixed at 3.
		pk.packByte((byte) 1);
		pk.packBool(needNotify);
		return msg;
	}

	/**
	 * Modify replies carry only the result code.
	 */
	public static int __unpackModMeetingInviteDetail(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 修改一次会议活动。
	 *
	@params mid: 会议id
	@params detail: 会议的详情
	@params needNotify: 是否需要重新通知
	@return  错误码
	*/
	public int modMeetingInviteDetail(long mid,MeetingInviteDetail detail,boolean needNotify)
	{
		return modMeetingInviteDetail(mid,detail,needNotify,10000,true);
	}
	/**
	 * Blocking modify of invite mid. The detail struct is sent whole, not as a difference.
	 */
	public int modMeetingInviteDetail(long mid,MeetingInviteDetail detail,boolean needNotify,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packModMeetingInviteDetail(mid,detail,needNotify);
		rspnode = invoke("MeetingInvite", "modMeetingInviteDetail",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackModMeetingInviteDetail(rspnode);
	}

	/**
	 *  修改一次会议活动。
	 *
	@params mid: 会议id
	@params detail: 会议的详情
	@params needNotify: 是否需要重新通知
	@return  是否发送成功
	*/
	public boolean async_modMeetingInviteDetail(long mid,MeetingInviteDetail detail,boolean needNotify,final ModMeetingInviteDetailCallback cb)
	{
	    return async_modMeetingInviteDetail(mid,detail,needNotify,cb,10000,true);
	}
	/**
	 * Asynchronous modify.
	 */
	public boolean async_modMeetingInviteDetail(long mid,MeetingInviteDetail detail,boolean needNotify,final ModMeetingInviteDetailCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packModMeetingInviteDetail(mid,detail,needNotify);
		return asyncCall("MeetingInvite", "modMeetingInviteDetail",reqmsg,cb,timeout,ubcnt);
	}

	/** 修改与会人状态。
	 *
	@params mid: 会议mid
	@params stype: 签到来源
	@params pwd: 密码
	@params side: 设备侧面
	@return  错误码
	*/
	public static byte[] __packModUserStatus(long mid,int stype,String pwd,int side)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 4;
		// Four fixed fields: long mid, int stype, string pwd and int side. The constant 5 is the
		// count byte plus four tags, and nothing is optional.
		int siz = 5 + MessagePacker.getLongSize(mid);
		siz += MessagePacker.getIntSize(stype);
		siz += MessagePacker.getStringSize(pwd);
		siz += MessagePacker.getIntSize(side);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 2);
		pk.packInt(stype);
		pk.packByte((byte) 3);
		pk.packString(pwd);
		pk.packByte((byte) 2);
		pk.packInt(side);
		return msg;
	}

	/**
	 * Decodes a required CreateUser struct (tag 6). A null u is handled like a null info in the
	 * detail lookup: it is decoded into a local object the caller does not see.
	 */
	public static int __unpackModUserStatus(ResponseNode node,CreateUser u)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 6))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			if (u == null)
				u = new CreateUser();
			u.unpackData(pk);
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 修改与会人状态。
	 *
	@params mid: 会议mid
	@params stype: 签到来源
	@params pwd: 密码
	@params side: 设备侧面
	@params u: 出参，用户基本信息。
	@return  错误码
	*/
	public int modUserStatus(long mid,int stype,String pwd,int side,CreateUser u)
	{
		return modUserStatus(mid,stype,pwd,side,u,10000,true);
	}
	/**
	 * Blocking status change. u is the output and is filled in place when non-null.
	 */
	public int modUserStatus(long mid,int stype,String pwd,int side,CreateUser u,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packModUserStatus(mid,stype,pwd,side);
		rspnode = invoke("MeetingInvite", "modUserStatus",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackModUserStatus(rspnode,u);
	}

	/**
	 *  修改与会人状态。
	 *
	@params mid: 会议mid
	@params stype: 签到来源
	@params pwd: 密码
	@params side: 设备侧面
	@return  是否发送成功
	*/
	public boolean async_modUserStatus(long mid,int stype,String pwd,int side,final ModUserStatusCallback cb)
	{
	    return async_modUserStatus(mid,stype,pwd,side,cb,10000,true);
	}
	/**
	 * Asynchronous status change.
	 */
	public boolean async_modUserStatus(long mid,int stype,String pwd,int side,final ModUserStatusCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packModUserStatus(mid,stype,pwd,side);
		return asyncCall("MeetingInvite", "modUserStatus",reqmsg,cb,timeout,ubcnt);
	}

	/** 打开会议提醒。
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public static byte[] __packOpenRemind(long bookId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// The open-remind request is one tagged long, bookId.
		int siz = 2 + MessagePacker.getLongSize(bookId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackOpenRemind(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 打开会议提醒。
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public int openRemind(long bookId)
	{
		return openRemind(bookId,10000,true);
	}
	/**
	 * Blocking open-remind call.
	 */
	public int openRemind(long bookId,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packOpenRemind(bookId);
		rspnode = invoke("MeetingInvite", "openRemind",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackOpenRemind(rspnode);
	}

	/**
	 *  打开会议提醒。
	 *
	@params bookId: 标签id
	@return  是否发送成功
	*/
	public boolean async_openRemind(long bookId,final OpenRemindCallback cb)
	{
	    return async_openRemind(bookId,cb,10000,true);
	}
	/**
	 * Asynchronous open-remind call.
	 */
	public boolean async_openRemind(long bookId,final OpenRemindCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packOpenRemind(bookId);
		return asyncCall("MeetingInvite", "openRemind",reqmsg,cb,timeout,ubcnt);
	}

	/** 关闭会议提醒。
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public static byte[] __packCloseRemind(long bookId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// The close-remind request has the same single-long layout as open-remind. Only the remote
		// name tells them apart.
		int siz = 2 + MessagePacker.getLongSize(bookId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackCloseRemind(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 关闭会议提醒。
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public int closeRemind(long bookId)
	{
		return closeRemind(bookId,10000,true);
	}
	/**
	 * Blocking close for one bookId. closeReminds handles a list.
	 */
	public int closeRemind(long bookId,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCloseRemind(bookId);
		rspnode = invoke("MeetingInvite", "closeRemind",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCloseRemind(rspnode);
	}

	/**
	 *  关闭会议提醒。
	 *
	@params bookId: 标签id
	@return  是否发送成功
	*/
	public boolean async_closeRemind(long bookId,final CloseRemindCallback cb)
	{
	    return async_closeRemind(bookId,cb,10000,true);
	}
	/**
	 * Asynchronous close for one bookId.
	 */
	public boolean async_closeRemind(long bookId,final CloseRemindCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCloseRemind(bookId);
		return asyncCall("MeetingInvite", "closeRemind",reqmsg,cb,timeout,ubcnt);
	}

	/** 关闭会议提醒。
	 *
	@params mids: 标签id列表
	*/
	public static byte[] __packCloseReminds(ArrayList<Long> mids)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// Same list encoding as __packGetMeetingInviteDetails: a count byte, list tag 4 and long
		// element tag 2, then the count and longs. A null list becomes a single zero byte.
		int siz = 3;
		if (mids == null)
			siz += 1;
		else
		{
			siz += MessagePacker.getIntSize(mids.size());
			for (int i=0;i<mids.size();i++)
				siz += MessagePacker.getLongSize(mids.get(i));
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 4);
		pk.packByte((byte) 2);
		if (mids == null)
		{
			pk.packByte((byte) 0);
			return msg;
		}
		pk.packInt(mids.size());
		for (int i=0;i<mids.size();i++)
			pk.packLong(mids.get(i));
		return msg;
	}

	/**
	 * 关闭会议提醒。
	 *
	@params mids: 标签id列表
	*/
	public boolean closeReminds(ArrayList<Long> mids)
	{
		return closeReminds(mids,true);
	}
	/**
	 * Fire-and-forget: notify takes no timeout, and no reply is decoded. The method has no unpack
	 * counterpart and returns notify's boolean.
	 */
	public boolean closeReminds(ArrayList<Long> mids,boolean ubcnt)
	{
		byte[] reqmsg;
		boolean rspflag;
		reqmsg = MeetingInviteClient.__packCloseReminds(mids);
		rspflag = notify("MeetingInvite", "closeReminds",reqmsg,ubcnt);
		return rspflag;
	}

	/** 发送提示。
	 *
	@params mid: 参考id
	@params stype: 消息类型
	@return  错误码
	*/
	public static byte[] __packSendPrompt(long mid,int stype)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 3 is the count byte plus tags for mid and stype. Both fields are always
		// sent.
		int siz = 3 + MessagePacker.getLongSize(mid);
		siz += MessagePacker.getIntSize(stype);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 2);
		pk.packInt(stype);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackSendPrompt(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 发送提示。
	 *
	@params mid: 参考id
	@params stype: 消息类型
	@return  错误码
	*/
	public int sendPrompt(long mid,int stype)
	{
		return sendPrompt(mid,stype,10000,true);
	}
	/**
	 * Blocking prompt send.
	 */
	public int sendPrompt(long mid,int stype,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packSendPrompt(mid,stype);
		rspnode = invoke("MeetingInvite", "sendPrompt",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackSendPrompt(rspnode);
	}

	/**
	 *  发送提示。
	 *
	@params mid: 参考id
	@params stype: 消息类型
	@return  是否发送成功
	*/
	public boolean async_sendPrompt(long mid,int stype,final SendPromptCallback cb)
	{
	    return async_sendPrompt(mid,stype,cb,10000,true);
	}
	/**
	 * Asynchronous prompt send.
	 */
	public boolean async_sendPrompt(long mid,int stype,final SendPromptCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packSendPrompt(mid,stype);
		return asyncCall("MeetingInvite", "sendPrompt",reqmsg,cb,timeout,ubcnt);
	}

	/** 打开会议签到模式。
	 *
	@params bookId: 标签id
	@params stype: 签到来源
	@return  错误码
	*/
	public static byte[] __packOpenSignModel(long bookId,int stype)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// An stype of 0 is left out and the count stays 1. Any other value raises the count to 2
		// and is sent as a tagged int after bookId.
		if (stype != 0)
			boit = 2;
		int siz = 2 + MessagePacker.getLongSize(bookId);
		if (boit != 1)
		{
			// One tag byte plus the int's encoded size, added only when stype is sent.
			siz += 1;
			siz += MessagePacker.getIntSize(stype);
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		if (boit == 1)
			return msg;
		pk.packByte((byte) 2);
		pk.packInt(stype);
		return msg;
	}

	/**
	 * Optional string output (tag 3). A reply with no output fields is a success here, not a
	 * length error.
	 */
	public static int __unpackOpenSignModel(ResponseNode node,StringHolder info)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		// info is cleared to an empty string after the retcode check but before the result code is
		// read. A successful reply without the field therefore leaves it empty rather than stale.
		// A nonzero retcode leaves it untouched.
		info.setValue("");
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			// varcnt 0 returns the result code at once, with info still empty from the reset
			// above.
			if (varcnt < 1)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			info.setValue(pk.unpackString());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 打开会议签到模式。
	 *
	@params bookId: 标签id
	@params stype: 签到来源
	@params info: 出参，会标签到码
	@return  错误码
	*/
	public int openSignModel(long bookId,int stype,StringHolder info)
	{
		return openSignModel(bookId,stype,info,10000,true);
	}
	/**
	 * Blocking open. The server's string comes back in info.
	 */
	public int openSignModel(long bookId,int stype,StringHolder info,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packOpenSignModel(bookId,stype);
		rspnode = invoke("MeetingInvite", "openSignModel",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackOpenSignModel(rspnode,info);
	}

	/**
	 *  打开会议签到模式。
	 *
	@params bookId: 标签id
	@params stype: 签到来源
	@return  是否发送成功
	*/
	public boolean async_openSignModel(long bookId,int stype,final OpenSignModelCallback cb)
	{
	    return async_openSignModel(bookId,stype,cb,10000,true);
	}
	/**
	 * Asynchronous open.
	 */
	public boolean async_openSignModel(long bookId,int stype,final OpenSignModelCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packOpenSignModel(bookId,stype);
		return asyncCall("MeetingInvite", "openSignModel",reqmsg,cb,timeout,ubcnt);
	}

	/** 关闭会议签到模式。
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public static byte[] __packCloseSignModel(long bookId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// A single tagged long with no options.
		int siz = 2 + MessagePacker.getLongSize(bookId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackCloseSignModel(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 关闭会议签到模式。
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public int closeSignModel(long bookId)
	{
		return closeSignModel(bookId,10000,true);
	}
	/**
	 * Blocking close of the sign mode for bookId.
	 */
	public int closeSignModel(long bookId,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCloseSignModel(bookId);
		rspnode = invoke("MeetingInvite", "closeSignModel",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCloseSignModel(rspnode);
	}

	/**
	 *  关闭会议签到模式。
	 *
	@params bookId: 标签id
	@return  是否发送成功
	*/
	public boolean async_closeSignModel(long bookId,final CloseSignModelCallback cb)
	{
	    return async_closeSignModel(bookId,cb,10000,true);
	}
	/**
	 * Asynchronous close.
	 */
	public boolean async_closeSignModel(long bookId,final CloseSignModelCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCloseSignModel(bookId);
		return asyncCall("MeetingInvite", "closeSignModel",reqmsg,cb,timeout,ubcnt);
	}

	/** 会议用户签到。
	 *
	@params bookId: 标签id
	@params info: 座次号
	@return  错误码
	*/
	public static byte[] __packSignMeetingInvite(long bookId,String info)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 3 is the count byte plus tags for bookId and the string info. Both fields
		// are required.
		int siz = 3 + MessagePacker.getLongSize(bookId);
		siz += MessagePacker.getStringSize(info);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		pk.packByte((byte) 3);
		pk.packString(info);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackSignMeetingInvite(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 会议用户签到。
	 *
	@params bookId: 标签id
	@params info: 座次号
	@return  错误码
	*/
	public int signMeetingInvite(long bookId,String info)
	{
		return signMeetingInvite(bookId,info,10000,true);
	}
	/**
	 * Blocking sign-in with the given string.
	 */
	public int signMeetingInvite(long bookId,String info,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packSignMeetingInvite(bookId,info);
		rspnode = invoke("MeetingInvite", "signMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackSignMeetingInvite(rspnode);
	}

	/**
	 *  会议用户签到。
	 *
	@params bookId: 标签id
	@params info: 座次号
	@return  是否发送成功
	*/
	public boolean async_signMeetingInvite(long bookId,String info,final SignMeetingInviteCallback cb)
	{
	    return async_signMeetingInvite(bookId,info,cb,10000,true);
	}
	/**
	 * Asynchronous sign-in.
	 */
	public boolean async_signMeetingInvite(long bookId,String info,final SignMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packSignMeetingInvite(bookId,info);
		return asyncCall("MeetingInvite", "signMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 会议扫码签到
	 *
	@params bookId: 标签id
	@params code: 扫描的二维码
	@params mid: 转发人员的mid
	@params li: 位置信息，可为空
	@return  错误码
	*/
	public static byte[] __packSignMeetingInviteByCode(long bookId,String code,String mid,LocationInfo li)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 3;
		// Three fixed fields (bookId, code, mid), or four when li is non-null. The location struct
		// is then appended under tag 6.
		if (li != null)
			boit = 4;
		int siz = 4 + MessagePacker.getLongSize(bookId);
		siz += MessagePacker.getStringSize(code);
		siz += MessagePacker.getStringSize(mid);
		if (boit != 3)
		{
			// One tag byte plus the struct's own size. Example with li: siz = 4 +
			// getLongSize(bookId) + getStringSize(code) + getStringSize(mid) + 1 + li.size().
			siz += 1;
			siz += li.size();
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		pk.packByte((byte) 3);
		pk.packString(code);
		pk.packByte((byte) 3);
		pk.packString(mid);
		if (boit == 3)
			return msg;
		pk.packByte((byte) 6);
		li.packData(pk);
		return msg;
	}

	/**
	 * Optional long output. mid is reset to 0 before decoding, so a successful reply without the
	 * field yields 0, not a leftover value.
	 */
	public static int __unpackSignMeetingInviteByCode(ResponseNode node,LongHolder mid)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		mid.setValue(0L);
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			// No output fields is treated as success. Only a present field with a tag other than 2
			// is an error.
			if (varcnt < 1)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			mid.setValue(pk.unpackLong());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 会议扫码签到
	 *
	@params bookId: 标签id
	@params code: 扫描的二维码
	@params mid: 转发人员的mid
	@params li: 位置信息，可为空
	@params mid2: 出参，如果转发参会，则不为空
	@return  错误码
	*/
	public int signMeetingInviteByCode(long bookId,String code,String mid,LocationInfo li,LongHolder mid2)
	{
		return signMeetingInviteByCode(bookId,code,mid,li,mid2,10000,true);
	}
	/**
	 * The string mid is sent in the request, while the LongHolder mid2 receives the reply's long.
	 * The two are unrelated values that share a name root.
	 */
	public int signMeetingInviteByCode(long bookId,String code,String mid,LocationInfo li,LongHolder mid2,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packSignMeetingInviteByCode(bookId,code,mid,li);
		rspnode = invoke("MeetingInvite", "signMeetingInviteByCode",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackSignMeetingInviteByCode(rspnode,mid2);
	}

	/**
	 *  会议扫码签到
	 *
	@params bookId: 标签id
	@params code: 扫描的二维码
	@params mid: 转发人员的mid
	@params li: 位置信息，可为空
	@return  是否发送成功
	*/
	public boolean async_signMeetingInviteByCode(long bookId,String code,String mid,LocationInfo li,final SignMeetingInviteByCodeCallback cb)
	{
	    return async_signMeetingInviteByCode(bookId,code,mid,li,cb,10000,true);
	}
	/**
	 * Asynchronous sign-in by code.
	 */
	public boolean async_signMeetingInviteByCode(long bookId,String code,String mid,LocationInfo li,final SignMeetingInviteByCodeCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packSignMeetingInviteByCode(bookId,code,mid,li);
		return asyncCall("MeetingInvite", "signMeetingInviteByCode",reqmsg,cb,timeout,ubcnt);
	}

	/** 获取参会人签到码。
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public static byte[] __packRefreshQRCode(long bookId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// The refresh request carries only bookId.
		int siz = 2 + MessagePacker.getLongSize(bookId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		return msg;
	}

	/**
	 * Unlike __unpackOpenSignModel, the string field is required: varcnt below 1 is a length
	 * error. info is not cleared first, so on any failure it keeps whatever the caller had stored.
	 */
	public static int __unpackRefreshQRCode(ResponseNode node,StringHolder info)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The string is stored only after its tag matched 3, so a tag mismatch leaves info
			// unchanged.
			info.setValue(pk.unpackString());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 获取参会人签到码。
	 *
	@params bookId: 标签id
	@params info: 出参，签到码
	@return  错误码
	*/
	public int refreshQRCode(long bookId,StringHolder info)
	{
		return refreshQRCode(bookId,info,10000,true);
	}
	/**
	 * Blocking refresh. The code string comes back through info.
	 */
	public int refreshQRCode(long bookId,StringHolder info,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packRefreshQRCode(bookId);
		rspnode = invoke("MeetingInvite", "refreshQRCode",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackRefreshQRCode(rspnode,info);
	}

	/**
	 *  获取参会人签到码。
	 *
	@params bookId: 标签id
	@return  是否发送成功
	*/
	public boolean async_refreshQRCode(long bookId,final RefreshQRCodeCallback cb)
	{
	    return async_refreshQRCode(bookId,cb,10000,true);
	}
	/**
	 * Asynchronous refresh.
	 */
	public boolean async_refreshQRCode(long bookId,final RefreshQRCodeCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packRefreshQRCode(bookId);
		return asyncCall("MeetingInvite", "refreshQRCode",reqmsg,cb,timeout,ubcnt);
	}

	/** 获取已签到的人员列表
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public static byte[] __packGetSignedUsers(long bookId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// Single tagged long, same as the other bookId-only requests.
		int siz = 2 + MessagePacker.getLongSize(bookId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		return msg;
	}

	/**
	 * Two required lists of MeetingSignMember, read in order: first into signed, then into invite.
	 * Both are appended to without clearing.
	 */
	public static int __unpackGetSignedUsers(ResponseNode node,ArrayList<MeetingSignMember> signed,ArrayList<MeetingSignMember> invite)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			// Both lists must be present. A reply with fewer than 2 fields fails before anything
			// is added.
			if (varcnt < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int paucsiz = pk.unpackInt();
			if ((paucsiz > 10485760) || (paucsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			signed.ensureCapacity(paucsiz);
			for (int i=0;i<paucsiz;i++)
			{
				MeetingSignMember obj = new MeetingSignMember();
				obj.unpackData(pk);
				signed.add(obj);
			}
			// The second list needs its own tag check and bound check. If the second list fails,
			// signed has already been filled.
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// paucsiz is reused for the second count, and the same 0 to 10485760 bound applies.
			paucsiz = pk.unpackInt();
			if ((paucsiz > 10485760) || (paucsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			invite.ensureCapacity(paucsiz);
			for (int i=0;i<paucsiz;i++)
			{
				MeetingSignMember obj = new MeetingSignMember();
				obj.unpackData(pk);
				invite.add(obj);
			}
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 获取已签到的人员列表
	 *
	@params bookId: 标签id
	@params signed: 出参，签到的人员信息
	@params invite: 出参，邀请的人员信息
	@return  错误码
	*/
	public int getSignedUsers(long bookId,ArrayList<MeetingSignMember> signed,ArrayList<MeetingSignMember> invite)
	{
		return getSignedUsers(bookId,signed,invite,10000,true);
	}
	/**
	 * Blocking lookup filling both output lists.
	 */
	public int getSignedUsers(long bookId,ArrayList<MeetingSignMember> signed,ArrayList<MeetingSignMember> invite,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packGetSignedUsers(bookId);
		rspnode = invoke("MeetingInvite", "getSignedUsers",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackGetSignedUsers(rspnode,signed,invite);
	}

	/**
	 *  获取已签到的人员列表
	 *
	@params bookId: 标签id
	@return  是否发送成功
	*/
	public boolean async_getSignedUsers(long bookId,final GetSignedUsersCallback cb)
	{
	    return async_getSignedUsers(bookId,cb,10000,true);
	}
	/**
	 * Asynchronous lookup.
	 */
	public boolean async_getSignedUsers(long bookId,final GetSignedUsersCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packGetSignedUsers(bookId);
		return asyncCall("MeetingInvite", "getSignedUsers",reqmsg,cb,timeout,ubcnt);
	}

	/** 添加会议备注。
	 *
	@params bookId: 标签id
	@params comment: 备注
	@return  错误码
	*/
	public static byte[] __packAddMeetingInviteComment(long bookId,MeetingComment comment)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 3 is the count byte plus tags for bookId and the struct. comment must be
		// non-null, since its size() and packData are called directly.
		int siz = 3 + MessagePacker.getLongSize(bookId);
		siz += comment.size();
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		pk.packByte((byte) 6);
		comment.packData(pk);
		return msg;
	}

	/**
	 * Required long output (tag 2) written into cid. A missing field with result code 0 becomes
	 * -90006.
	 */
	public static int __unpackAddMeetingInviteComment(ResponseNode node,LongHolder cid)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			cid.setValue(pk.unpackLong());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 添加会议备注。
	 *
	@params bookId: 标签id
	@params comment: 备注
	@params cid: 出参，返回会议备注id
	@return  错误码
	*/
	public int addMeetingInviteComment(long bookId,MeetingComment comment,LongHolder cid)
	{
		return addMeetingInviteComment(bookId,comment,cid,10000,true);
	}
	/**
	 * Blocking add. The new id returns in cid.
	 */
	public int addMeetingInviteComment(long bookId,MeetingComment comment,LongHolder cid,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packAddMeetingInviteComment(bookId,comment);
		rspnode = invoke("MeetingInvite", "addMeetingInviteComment",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackAddMeetingInviteComment(rspnode,cid);
	}

	/**
	 *  添加会议备注。
	 *
	@params bookId: 标签id
	@params comment: 备注
	@return  是否发送成功
	*/
	public boolean async_addMeetingInviteComment(long bookId,MeetingComment comment,final AddMeetingInviteCommentCallback cb)
	{
	    return async_addMeetingInviteComment(bookId,comment,cb,10000,true);
	}
	/**
	 * Asynchronous add.
	 */
	public boolean async_addMeetingInviteComment(long bookId,MeetingComment comment,final AddMeetingInviteCommentCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packAddMeetingInviteComment(bookId,comment);
		return asyncCall("MeetingInvite", "addMeetingInviteComment",reqmsg,cb,timeout,ubcnt);
	}

	/** 添加评论。
	 *
	@params mid: 会议id
	@params cid: 备注id
	@params comment: 备注/评论
	@return  错误码
	*/
	public static byte[] __packAddComment(long mid,long cid,MeetingComment comment)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 3;
		// The constant 4 is the count byte plus tags for mid, cid and the comment struct. All
		// three fields are required.
		int siz = 4 + MessagePacker.getLongSize(mid);
		siz += MessagePacker.getLongSize(cid);
		siz += comment.size();
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 2);
		pk.packLong(cid);
		pk.packByte((byte) 6);
		comment.packData(pk);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackAddComment(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 添加评论。
	 *
	@params mid: 会议id
	@params cid: 备注id
	@params comment: 备注/评论
	@return  错误码
	*/
	public int addComment(long mid,long cid,MeetingComment comment)
	{
		return addComment(mid,cid,comment,10000,true);
	}
	/**
	 * Blocking add of a comment under cid.
	 */
	public int addComment(long mid,long cid,MeetingComment comment,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packAddComment(mid,cid,comment);
		rspnode = invoke("MeetingInvite", "addComment",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackAddComment(rspnode);
	}

	/**
	 *  添加评论。
	 *
	@params mid: 会议id
	@params cid: 备注id
	@params comment: 备注/评论
	@return  是否发送成功
	*/
	public boolean async_addComment(long mid,long cid,MeetingComment comment,final AddCommentCallback cb)
	{
	    return async_addComment(mid,cid,comment,cb,10000,true);
	}
	/**
	 * Asynchronous add.
	 */
	public boolean async_addComment(long mid,long cid,MeetingComment comment,final AddCommentCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packAddComment(mid,cid,comment);
		return asyncCall("MeetingInvite", "addComment",reqmsg,cb,timeout,ubcnt);
	}

	/** 获取评论。
	 *
	@params bookId: 标签id
	@params cid: 备注id
	@params ctype: 查询的类型
	@params isInit: 是否初始化加载，为true时不写入请求
	@return  错误码
	*/
	public static byte[] __packGetComments(long bookId,long cid,int ctype,boolean isInit)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 4;
		// When isInit is true the count is 3 and the flag is not written. When it is false the
		// count is 4 and false is sent explicitly.
		if (isInit)
			boit = 3;
		int siz = 4 + MessagePacker.getLongSize(bookId);
		siz += MessagePacker.getLongSize(cid);
		siz += MessagePacker.getIntSize(ctype);
		// The extra 2 is the bool tag and its one-byte value, added only for the four-field form.
		if (boit != 3)
			siz += 2;
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		pk.packByte((byte) 2);
		pk.packLong(cid);
		pk.packByte((byte) 2);
		pk.packInt(ctype);
		if (boit == 3)
			return msg;
		pk.packByte((byte) 1);
		pk.packBool(isInit);
		return msg;
	}

	/**
	 * Requires a list of MeetingComment and then a bool. Comments are appended without clearing.
	 * hasNext is never reset, so after a failure it keeps its previous flag.
	 */
	public static int __unpackGetComments(ResponseNode node,ArrayList<MeetingComment> comments,BooleanHolder hasNext)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int paucsiz = pk.unpackInt();
			if ((paucsiz > 10485760) || (paucsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			comments.ensureCapacity(paucsiz);
			for (int i=0;i<paucsiz;i++)
			{
				MeetingComment obj = new MeetingComment();
				obj.unpackData(pk);
				comments.add(obj);
			}
			// The bool's tag is checked after the whole list is read. A type mismatch here leaves
			// the comments already appended.
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			hasNext.setFlag(pk.unpackBool());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 获取评论。
	 *
	@params bookId: 标签id
	@params cid: 备注id
	@params ctype: 查询的类型
	@params isInit: 是否初始化加载
	@params comments: 出参，评论列表
	@params hasNext: 出参，是否还有数据
	@return  错误码
	*/
	public int getComments(long bookId,long cid,int ctype,boolean isInit,ArrayList<MeetingComment> comments,BooleanHolder hasNext)
	{
		return getComments(bookId,cid,ctype,isInit,comments,hasNext,10000,true);
	}
	/**
	 * Blocking fetch. Callers paging with hasNext should pass a fresh or cleared list, because
	 * decoded comments are appended.
	 */
	public int getComments(long bookId,long cid,int ctype,boolean isInit,ArrayList<MeetingComment> comments,BooleanHolder hasNext,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packGetComments(bookId,cid,ctype,isInit);
		rspnode = invoke("MeetingInvite", "getComments",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackGetComments(rspnode,comments,hasNext);
	}

	/**
	 *  获取评论。
	 *
	@params bookId: 标签id
	@params cid: 备注id
	@params ctype: 查询的类型
	@params isInit: 是否初始化加载
	@return  是否发送成功
	*/
	public boolean async_getComments(long bookId,long cid,int ctype,boolean isInit,final GetCommentsCallback cb)
	{
	    return async_getComments(bookId,cid,ctype,isInit,cb,10000,true);
	}
	/**
	 * Asynchronous fetch.
	 */
	public boolean async_getComments(long bookId,long cid,int ctype,boolean isInit,final GetCommentsCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packGetComments(bookId,cid,ctype,isInit);
		return asyncCall("MeetingInvite", "getComments",reqmsg,cb,timeout,ubcnt);
	}

	/** 删除评论。
	 *
	@params bookId: 标签id
	@params cid: 备注id
	@return  错误码
	*/
	public static byte[] __packDelComment(long bookId,long cid)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 3 is the count byte plus tags for bookId and cid.
		int siz = 3 + MessagePacker.getLongSize(bookId);
		siz += MessagePacker.getLongSize(cid);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		pk.packByte((byte) 2);
		pk.packLong(cid);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackDelComment(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 删除评论。
	 *
	@params bookId: 标签id
	@params cid: 备注id
	@return  错误码
	*/
	public int delComment(long bookId,long cid)
	{
		return delComment(bookId,cid,10000,true);
	}
	/**
	 * Blocking delete of comment cid.
	 */
	public int delComment(long bookId,long cid,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packDelComment(bookId,cid);
		rspnode = invoke("MeetingInvite", "delComment",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackDelComment(rspnode);
	}

	/**
	 *  删除评论。
	 *
	@params bookId: 标签id
	@params cid: 备注id
	@return  是否发送成功
	*/
	public boolean async_delComment(long bookId,long cid,final DelCommentCallback cb)
	{
	    return async_delComment(bookId,cid,cb,10000,true);
	}
	/**
	 * Asynchronous delete.
	 */
	public boolean async_delComment(long bookId,long cid,final DelCommentCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packDelComment(bookId,cid);
		return asyncCall("MeetingInvite", "delComment",reqmsg,cb,timeout,ubcnt);
	}

	/** 保存或发送会议纪要。
	 *
	@params bookId: 标签id
	@params minutes: 会议纪要
	@return  错误码
	*/
	public static byte[] __packSetMeetingMinutes(long bookId,MeetingMinutes minutes)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 3 is the count byte plus tags for bookId and the minutes struct. minutes
		// must be non-null.
		int siz = 3 + MessagePacker.getLongSize(bookId);
		siz += minutes.size();
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		pk.packByte((byte) 6);
		minutes.packData(pk);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackSetMeetingMinutes(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 保存或发送会议纪要。
	 *
	@params bookId: 标签id
	@params minutes: 会议纪要
	@return  错误码
	*/
	public int setMeetingMinutes(long bookId,MeetingMinutes minutes)
	{
		return setMeetingMinutes(bookId,minutes,10000,true);
	}
	/**
	 * Blocking save or send of the minutes struct.
	 */
	public int setMeetingMinutes(long bookId,MeetingMinutes minutes,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packSetMeetingMinutes(bookId,minutes);
		rspnode = invoke("MeetingInvite", "setMeetingMinutes",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackSetMeetingMinutes(rspnode);
	}

	/**
	 *  保存或发送会议纪要。
	 *
	@params bookId: 标签id
	@params minutes: 会议纪要
	@return  是否发送成功
	*/
	public boolean async_setMeetingMinutes(long bookId,MeetingMinutes minutes,final SetMeetingMinutesCallback cb)
	{
	    return async_setMeetingMinutes(bookId,minutes,cb,10000,true);
	}
	/**
	 * Asynchronous save or send.
	 */
	public boolean async_setMeetingMinutes(long bookId,MeetingMinutes minutes,final SetMeetingMinutesCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packSetMeetingMinutes(bookId,minutes);
		return asyncCall("MeetingInvite", "setMeetingMinutes",reqmsg,cb,timeout,ubcnt);
	}

	/** 导出签到结果
	 *
	@params bookId: 标签id
	@return  错误码
	*/
	public static byte[] __packExpMeetingSignInfo(long bookId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 1;
		// Single tagged long.
		int siz = 2 + MessagePacker.getLongSize(bookId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		return msg;
	}

	/**
	 * Required string output, like __unpackRefreshQRCode. info is left unchanged on any failure.
	 */
	public static int __unpackExpMeetingSignInfo(ResponseNode node,StringHolder info)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			info.setValue(pk.unpackString());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 导出签到结果
	 *
	@params bookId: 标签id
	@params info: 出参，签到结果
	@return  错误码
	*/
	public int expMeetingSignInfo(long bookId,StringHolder info)
	{
		return expMeetingSignInfo(bookId,info,10000,true);
	}
	/**
	 * Blocking export. The result string comes back in info.
	 */
	public int expMeetingSignInfo(long bookId,StringHolder info,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packExpMeetingSignInfo(bookId);
		rspnode = invoke("MeetingInvite", "expMeetingSignInfo",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackExpMeetingSignInfo(rspnode,info);
	}

	/**
	 *  导出签到结果
	 *
	@params bookId: 标签id
	@return  是否发送成功
	*/
	public boolean async_expMeetingSignInfo(long bookId,final ExpMeetingSignInfoCallback cb)
	{
	    return async_expMeetingSignInfo(bookId,cb,10000,true);
	}
	/**
	 * Asynchronous export.
	 */
	public boolean async_expMeetingSignInfo(long bookId,final ExpMeetingSignInfoCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packExpMeetingSignInfo(bookId);
		return asyncCall("MeetingInvite", "expMeetingSignInfo",reqmsg,cb,timeout,ubcnt);
	}

	/** 发起会议邀请。
	 *
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 需要强制出席的参会人
	@return  错误码
	*/
	public static byte[] __packCreateNewMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers)
	{
		MessagePacker pk = new MessagePacker();
		// Produces the same bytes as __packCreateMeetingInvite for the same arguments. Only the
		// remote operation name used by its callers differs.
		byte boit = 4;
		if (needMembers != null)
			boit = 5;
		int siz = 5 + MessagePacker.getStringSize(subject);
		siz += MessagePacker.getLongSize(uid);
		siz += MessagePacker.getIntSize(type);
		siz += detail.size();
		if (boit != 4)
		{
			siz += 2;
			if (needMembers == null)
				siz += 1;
			else
			{
				siz += MessagePacker.getIntSize(needMembers.size());
				for (int i=0;i<needMembers.size();i++)
					siz += needMembers.get(i).size();
			}
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 3);
		pk.packString(subject);
		pk.packByte((byte) 2);
		pk.packLong(uid);
		pk.packByte((byte) 2);
		pk.packInt(type);
		pk.packByte((byte) 6);
		detail.packData(pk);
		if (boit == 4)
			return msg;
		pk.packByte((byte) 4);
		pk.packByte((byte) 6);
		if (needMembers == null)
			pk.packByte((byte) 0);
		else
		{
			pk.packInt(needMembers.size());
			for (int i=0;i<needMembers.size();i++)
				needMembers.get(i).packData(pk);
		}
		return msg;
	}

	/**
	 * Extends the create reply with an optional third field, a bool in needApprove. needApprove is
	 * set to false before decoding, so replies with one or two fields report false.
	 */
	public static int __unpackCreateNewMeetingInvite(ResponseNode node,LongHolder id,ArrayList<MeetingComment> others,BooleanHolder needApprove)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		// The reset happens after the retcode check but before the result code is read. A nonzero
		// retcode leaves the caller's flag untouched, while a short body still sees it set to
		// false.
		needApprove.setFlag(false);
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			id.setValue(pk.unpackLong());
			// With one field only id is set. With two, others is also filled. The flag is read
			// only when varcnt is at least 3.
			if (varcnt < 2)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 4))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int paucsiz = pk.unpackInt();
			if ((paucsiz > 10485760) || (paucsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			others.ensureCapacity(paucsiz);
			for (int i=0;i<paucsiz;i++)
			{
				MeetingComment obj = new MeetingComment();
				obj.unpackData(pk);
				others.add(obj);
			}
			if (varcnt < 3)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			needApprove.setFlag(pk.unpackBool());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 发起会议邀请。
	 *
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 需要强制出席的参会人
	@params id: 返回的会议邀请信息的id
	@params others: 与会人员,只包含已接受的或未回复的与会人员
	@params needApprove: 该会议是否需要审批。
	@return  错误码
	*/
	public int createNewMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,LongHolder id,ArrayList<MeetingComment> others,BooleanHolder needApprove)
	{
		return createNewMeetingInvite(subject,uid,type,detail,needMembers,id,others,needApprove,10000,true);
	}
	/**
	 * Blocking create that also reports whether approval is needed.
	 */
	public int createNewMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,LongHolder id,ArrayList<MeetingComment> others,BooleanHolder needApprove,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCreateNewMeetingInvite(subject,uid,type,detail,needMembers);
		rspnode = invoke("MeetingInvite", "createNewMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCreateNewMeetingInvite(rspnode,id,others,needApprove);
	}

	/**
	 *  发起会议邀请。
	 *
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 需要强制出席的参会人
	@return  是否发送成功
	*/
	public boolean async_createNewMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final CreateNewMeetingInviteCallback cb)
	{
	    return async_createNewMeetingInvite(subject,uid,type,detail,needMembers,cb,10000,true);
	}
	/**
	 * Asynchronous create.
	 */
	public boolean async_createNewMeetingInvite(String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final CreateNewMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCreateNewMeetingInvite(subject,uid,type,detail,needMembers);
		return asyncCall("MeetingInvite", "createNewMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 添加一个有唯一编号的会议通知到用户的收件箱里。
	 *
	@params id: 会议的唯一编号
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 与会人员
	@return  错误码
	*/
	public static byte[] __packAddNewMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers)
	{
		MessagePacker pk = new MessagePacker();
		// Same layout as __packAddMeetingInvite: a count of 5, or 6 with needMembers, and id
		// first.
		byte boit = 5;
		if (needMembers != null)
			boit = 6;
		int siz = 6 + MessagePacker.getLongSize(id);
		siz += MessagePacker.getStringSize(subject);
		siz += MessagePacker.getLongSize(uid);
		siz += MessagePacker.getIntSize(type);
		siz += detail.size();
		if (boit != 5)
		{
			siz += 2;
			if (needMembers == null)
				siz += 1;
			else
			{
				siz += MessagePacker.getIntSize(needMembers.size());
				for (int i=0;i<needMembers.size();i++)
					siz += needMembers.get(i).size();
			}
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(id);
		pk.packByte((byte) 3);
		pk.packString(subject);
		pk.packByte((byte) 2);
		pk.packLong(uid);
		pk.packByte((byte) 2);
		pk.packInt(type);
		pk.packByte((byte) 6);
		detail.packData(pk);
		if (boit == 5)
			return msg;
		pk.packByte((byte) 4);
		pk.packByte((byte) 6);
		if (needMembers == null)
			pk.packByte((byte) 0);
		else
		{
			pk.packInt(needMembers.size());
			for (int i=0;i<needMembers.size();i++)
				needMembers.get(i).packData(pk);
		}
		return msg;
	}

	/**
	 * Optional bool output. needApprove is reset to false after the retcode check, and a reply
	 * with no fields returns the result code with the flag still false.
	 */
	public static int __unpackAddNewMeetingInvite(ResponseNode node,BooleanHolder needApprove)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		needApprove.setFlag(false);
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			needApprove.setFlag(pk.unpackBool());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 添加一个有唯一编号的会议通知到用户的收件箱里。
	 *
	@params id: 会议的唯一编号
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 与会人员
	@params needApprove: 该会议是否需要审批。
	@return  错误码
	*/
	public int addNewMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,BooleanHolder needApprove)
	{
		return addNewMeetingInvite(id,subject,uid,type,detail,needMembers,needApprove,10000,true);
	}
	/**
	 * Blocking add with the approval flag as output.
	 */
	public int addNewMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,BooleanHolder needApprove,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packAddNewMeetingInvite(id,subject,uid,type,detail,needMembers);
		rspnode = invoke("MeetingInvite", "addNewMeetingInvite",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackAddNewMeetingInvite(rspnode,needApprove);
	}

	/**
	 *  添加一个有唯一编号的会议通知到用户的收件箱里。
	 *
	@params id: 会议的唯一编号
	@params subject: 会议通知的主题
	@params uid: 当前用户mid
	@params type: 签到类型
	@params detail: 会议的详情
	@params needMembers: 与会人员
	@return  是否发送成功
	*/
	public boolean async_addNewMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final AddNewMeetingInviteCallback cb)
	{
	    return async_addNewMeetingInvite(id,subject,uid,type,detail,needMembers,cb,10000,true);
	}
	/**
	 * Asynchronous add.
	 */
	public boolean async_addNewMeetingInvite(long id,String subject,long uid,int type,MeetingInviteDetail detail,ArrayList<MeetingComment> needMembers,final AddNewMeetingInviteCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packAddNewMeetingInvite(id,subject,uid,type,detail,needMembers);
		return asyncCall("MeetingInvite", "addNewMeetingInvite",reqmsg,cb,timeout,ubcnt);
	}

	/** 修改一次会议活动。
	 *
	@params mid: 会议id
	@params detail: 会议的详情
	@return  错误码
	*/
	public static byte[] __packModNewMeetingInviteDetail(long mid,MeetingInviteDetail detail)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// Unlike __packModMeetingInviteDetail there is no notify flag: just two fields, so the
		// constant is 3 (count plus two tags).
		int siz = 3 + MessagePacker.getLongSize(mid);
		siz += detail.size();
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 6);
		detail.packData(pk);
		return msg;
	}

	/**
	 * Two optional outputs read in order, needApprove then id. Both are reset first, so any field
	 * the server omits reads as false or 0.
	 */
	public static int __unpackModNewMeetingInviteDetail(ResponseNode node,BooleanHolder needApprove,LongHolder id)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		needApprove.setFlag(false);
		id.setValue(0L);
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			needApprove.setFlag(pk.unpackBool());
			// A reply with only the flag returns here with id still 0.
			if (varcnt < 2)
				return macode;
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 2))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			id.setValue(pk.unpackLong());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 修改一次会议活动。
	 *
	@params mid: 会议id
	@params detail: 会议的详情
	@params needApprove: 该会议是否需要审批。
	@params id: 出参，返回的id
	@return  错误码
	*/
	public int modNewMeetingInviteDetail(long mid,MeetingInviteDetail detail,BooleanHolder needApprove,LongHolder id)
	{
		return modNewMeetingInviteDetail(mid,detail,needApprove,id,10000,true);
	}
	/**
	 * Blocking modify returning the flag and a long id.
	 */
	public int modNewMeetingInviteDetail(long mid,MeetingInviteDetail detail,BooleanHolder needApprove,LongHolder id,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packModNewMeetingInviteDetail(mid,detail);
		rspnode = invoke("MeetingInvite", "modNewMeetingInviteDetail",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackModNewMeetingInviteDetail(rspnode,needApprove,id);
	}

	/**
	 *  修改一次会议活动。
	 *
	@params mid: 会议id
	@params detail: 会议的详情
	@return  是否发送成功
	*/
	public boolean async_modNewMeetingInviteDetail(long mid,MeetingInviteDetail detail,final ModNewMeetingInviteDetailCallback cb)
	{
	    return async_modNewMeetingInviteDetail(mid,detail,cb,10000,true);
	}
	/**
	 * Asynchronous modify.
	 */
	public boolean async_modNewMeetingInviteDetail(long mid,MeetingInviteDetail detail,final ModNewMeetingInviteDetailCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packModNewMeetingInviteDetail(mid,detail);
		return asyncCall("MeetingInvite", "modNewMeetingInviteDetail",reqmsg,cb,timeout,ubcnt);
	}

	/** 根据bookId撤销一次会议
	 *
	@params mid: 会议编号
	@params bookId: 书签id
	@return  错误码
	*/
	public static byte[] __packCancelMIbyBookId(long mid,long bookId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 3 is the count byte plus tags for the two longs, mid then bookId.
		int siz = 3 + MessagePacker.getLongSize(mid);
		siz += MessagePacker.getLongSize(bookId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackCancelMIbyBookId(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 根据bookId撤销一次会议
	 *
	@params mid: 会议编号
	@params bookId: 书签id
	@return  错误码
	*/
	public int cancelMIbyBookId(long mid,long bookId)
	{
		return cancelMIbyBookId(mid,bookId,10000,true);
	}
	/**
	 * Blocking cancel for one bookId.
	 */
	public int cancelMIbyBookId(long mid,long bookId,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCancelMIbyBookId(mid,bookId);
		rspnode = invoke("MeetingInvite", "cancelMIbyBookId",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCancelMIbyBookId(rspnode);
	}

	/**
	 *  根据bookId撤销一次会议
	 *
	@params mid: 会议编号
	@params bookId: 书签id
	@return  是否发送成功
	*/
	public boolean async_cancelMIbyBookId(long mid,long bookId,final CancelMIbyBookIdCallback cb)
	{
	    return async_cancelMIbyBookId(mid,bookId,cb,10000,true);
	}
	/**
	 * Asynchronous cancel.
	 */
	public boolean async_cancelMIbyBookId(long mid,long bookId,final CancelMIbyBookIdCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCancelMIbyBookId(mid,bookId);
		return asyncCall("MeetingInvite", "cancelMIbyBookId",reqmsg,cb,timeout,ubcnt);
	}

	/** 根据bookId撤销多次会议
	 *
	@params mid: 会议编号
	@params bookIds: 书签id
	@return  错误码
	*/
	public static byte[] __packCancelMIbyBookIds(long mid,ArrayList<Long> bookIds)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 4 is the count byte, mid's tag, the list tag and the element tag. A null
		// bookIds list adds one byte for the zero written in place of the count.
		int siz = 4 + MessagePacker.getLongSize(mid);
		if (bookIds == null)
			siz += 1;
		else
		{
			siz += MessagePacker.getIntSize(bookIds.size());
			for (int i=0;i<bookIds.size();i++)
				siz += MessagePacker.getLongSize(bookIds.get(i));
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 4);
		pk.packByte((byte) 2);
		if (bookIds == null)
		{
			// The early return after the zero byte keeps the message at the size reserved for the
			// null case.
			pk.packByte((byte) 0);
			return msg;
		}
		pk.packInt(bookIds.size());
		for (int i=0;i<bookIds.size();i++)
			pk.packLong(bookIds.get(i));
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackCancelMIbyBookIds(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 根据bookId撤销多次会议
	 *
	@params mid: 会议编号
	@params bookIds: 书签id
	@return  错误码
	*/
	public int cancelMIbyBookIds(long mid,ArrayList<Long> bookIds)
	{
		return cancelMIbyBookIds(mid,bookIds,10000,true);
	}
	/**
	 * Blocking cancel for several bookIds.
	 */
	public int cancelMIbyBookIds(long mid,ArrayList<Long> bookIds,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCancelMIbyBookIds(mid,bookIds);
		rspnode = invoke("MeetingInvite", "cancelMIbyBookIds",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCancelMIbyBookIds(rspnode);
	}

	/**
	 *  根据bookId撤销多次会议
	 *
	@params mid: 会议编号
	@params bookIds: 书签id
	@return  是否发送成功
	*/
	public boolean async_cancelMIbyBookIds(long mid,ArrayList<Long> bookIds,final CancelMIbyBookIdsCallback cb)
	{
	    return async_cancelMIbyBookIds(mid,bookIds,cb,10000,true);
	}
	/**
	 * Asynchronous cancel.
	 */
	public boolean async_cancelMIbyBookIds(long mid,ArrayList<Long> bookIds,final CancelMIbyBookIdsCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCancelMIbyBookIds(mid,bookIds);
		return asyncCall("MeetingInvite", "cancelMIbyBookIds",reqmsg,cb,timeout,ubcnt);
	}

	/** 获取书签列表里的会议的会议简要信息
	 *
	@params mid: 会议id
	@params bookIds: 书签id列表
	@return  错误码
	*/
	public static byte[] __packGetMeetingInvites(long mid,ArrayList<Long> bookIds)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// Same encoding as __packCancelMIbyBookIds: tagged mid, then a long list that becomes a
		// single zero byte when null.
		int siz = 4 + MessagePacker.getLongSize(mid);
		if (bookIds == null)
			siz += 1;
		else
		{
			siz += MessagePacker.getIntSize(bookIds.size());
			for (int i=0;i<bookIds.size();i++)
				siz += MessagePacker.getLongSize(bookIds.get(i));
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(mid);
		pk.packByte((byte) 4);
		pk.packByte((byte) 2);
		if (bookIds == null)
		{
			pk.packByte((byte) 0);
			return msg;
		}
		pk.packInt(bookIds.size());
		for (int i=0;i<bookIds.size();i++)
			pk.packLong(bookIds.get(i));
		return msg;
	}

	/**
	 * Map (tag 5) of long keys to MeetingInviteBrief structs, added to the caller's TreeMap. A
	 * duplicate key keeps the last value decoded.
	 */
	public static int __unpackGetMeetingInvites(ResponseNode node,TreeMap<Long,MeetingInviteBrief> invites)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 5))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int paukcsiz = pk.unpackInt();
			if ((paukcsiz > 10485760) || (paukcsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			for (int i=0;i<paukcsiz;i++)
			{
				Long key = new Long(pk.unpackLong());
				MeetingInviteBrief val = new MeetingInviteBrief();
				val.unpackData(pk);
				invites.put(key,val);
			}
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 获取书签列表里的会议的会议简要信息
	 *
	@params mid: 会议id
	@params bookIds: 书签id列表
	@params invites: 出参，key：bookid
	@return  错误码
	*/
	public int getMeetingInvites(long mid,ArrayList<Long> bookIds,TreeMap<Long,MeetingInviteBrief> invites)
	{
		return getMeetingInvites(mid,bookIds,invites,10000,true);
	}
	/**
	 * Blocking lookup. invites is keyed by the long read from the reply.
	 */
	public int getMeetingInvites(long mid,ArrayList<Long> bookIds,TreeMap<Long,MeetingInviteBrief> invites,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packGetMeetingInvites(mid,bookIds);
		rspnode = invoke("MeetingInvite", "getMeetingInvites",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackGetMeetingInvites(rspnode,invites);
	}

	/**
	 *  获取书签列表里的会议的会议简要信息
	 *
	@params mid: 会议id
	@params bookIds: 书签id列表
	@return  是否发送成功
	*/
	public boolean async_getMeetingInvites(long mid,ArrayList<Long> bookIds,final GetMeetingInvitesCallback cb)
	{
	    return async_getMeetingInvites(mid,bookIds,cb,10000,true);
	}
	/**
	 * Asynchronous lookup.
	 */
	public boolean async_getMeetingInvites(long mid,ArrayList<Long> bookIds,final GetMeetingInvitesCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packGetMeetingInvites(mid,bookIds);
		return asyncCall("MeetingInvite", "getMeetingInvites",reqmsg,cb,timeout,ubcnt);
	}

	/** 设置审批人，该接口无返回结果
	 *
	@params bookId: 会议编号
	@params approvreId: 审批人，员工表id
	@params approveComId: 审批人所在公司
	@return  错误码
	*/
	public static byte[] __packSetapprovreId(long bookId,long approvreId,long approveComId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 3;
		// The constant 4 is the count byte plus three long tags: bookId, approvreId and
		// approveComId, in that order.
		int siz = 4 + MessagePacker.getLongSize(bookId);
		siz += MessagePacker.getLongSize(approvreId);
		siz += MessagePacker.getLongSize(approveComId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(bookId);
		pk.packByte((byte) 2);
		pk.packLong(approvreId);
		pk.packByte((byte) 2);
		pk.packLong(approveComId);
		return msg;
	}

	/**
	 * Code-only reply.
	 */
	public static int __unpackSetapprovreId(ResponseNode node)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		return macode;
	}

	/**
	 * 设置审批人，该接口无返回结果
	 *
	@params bookId: 会议编号
	@params approvreId: 审批人，员工表id
	@params approveComId: 审批人所在公司
	@return  错误码
	*/
	public int setapprovreId(long bookId,long approvreId,long approveComId)
	{
		return setapprovreId(bookId,approvreId,approveComId,10000,true);
	}
	/**
	 * Blocking call that still returns the server's result code, even though no other data comes
	 * back.
	 */
	public int setapprovreId(long bookId,long approvreId,long approveComId,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packSetapprovreId(bookId,approvreId,approveComId);
		rspnode = invoke("MeetingInvite", "setapprovreId",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackSetapprovreId(rspnode);
	}

	/**
	 *  设置审批人，该接口无返回结果
	 *
	@params bookId: 会议编号
	@params approvreId: 审批人，员工表id
	@params approveComId: 审批人所在公司
	@return  是否发送成功
	*/
	public boolean async_setapprovreId(long bookId,long approvreId,long approveComId,final SetapprovreIdCallback cb)
	{
	    return async_setapprovreId(bookId,approvreId,approveComId,cb,10000,true);
	}
	/**
	 * Asynchronous call.
	 */
	public boolean async_setapprovreId(long bookId,long approvreId,long approveComId,final SetapprovreIdCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packSetapprovreId(bookId,approvreId,approveComId);
		return asyncCall("MeetingInvite", "setapprovreId",reqmsg,cb,timeout,ubcnt);
	}

	/** 判断是否可以审批
	 *
	@params id: OA编号
	@params approvreId: 审批人，员工表id
	@return  错误码
	*/
	public static byte[] __packCheckIfCanApprove(long id,long approvreId)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 3 is the count byte plus tags for id and approvreId.
		int siz = 3 + MessagePacker.getLongSize(id);
		siz += MessagePacker.getLongSize(approvreId);
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(id);
		pk.packByte((byte) 2);
		pk.packLong(approvreId);
		return msg;
	}

	/**
	 * Two required outputs read in order: a bool into suc, then a string into msg. Neither is
	 * reset, so on failure each keeps its prior value unless it was decoded before the error.
	 */
	public static int __unpackCheckIfCanApprove(ResponseNode node,BooleanHolder suc,StringHolder msg)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 2)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 1))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// suc is set before msg's tag is checked. A mismatch on the second field therefore
			// leaves suc updated and msg untouched.
			suc.setFlag(pk.unpackBool());
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 3))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			msg.setValue(pk.unpackString());
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 判断是否可以审批
	 *
	@params id: OA编号
	@params approvreId: 审批人，员工表id
	@params suc: 出参，是否可以审批
	@params msg: 出参，失败原因
	@return  错误码
	*/
	public int checkIfCanApprove(long id,long approvreId,BooleanHolder suc,StringHolder msg)
	{
		return checkIfCanApprove(id,approvreId,suc,msg,10000,true);
	}
	/**
	 * Blocking check. Note that this msg is a StringHolder output, unrelated to the byte arrays
	 * named msg in the pack methods.
	 */
	public int checkIfCanApprove(long id,long approvreId,BooleanHolder suc,StringHolder msg,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packCheckIfCanApprove(id,approvreId);
		rspnode = invoke("MeetingInvite", "checkIfCanApprove",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackCheckIfCanApprove(rspnode,suc,msg);
	}

	/**
	 *  判断是否可以审批
	 *
	@params id: OA编号
	@params approvreId: 审批人，员工表id
	@return  是否发送成功
	*/
	public boolean async_checkIfCanApprove(long id,long approvreId,final CheckIfCanApproveCallback cb)
	{
	    return async_checkIfCanApprove(id,approvreId,cb,10000,true);
	}
	/**
	 * Asynchronous check.
	 */
	public boolean async_checkIfCanApprove(long id,long approvreId,final CheckIfCanApproveCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packCheckIfCanApprove(id,approvreId);
		return asyncCall("MeetingInvite", "checkIfCanApprove",reqmsg,cb,timeout,ubcnt);
	}

	/** 根据审批编号，获取会议的审批信息
	 *
	@params approvreId: 审批人，员工表id
	@params invites: 审批的编号，一次可以获取多个编号的信息
	@return  错误码
	*/
	public static byte[] __packGetMeetInviteApprovemsg(long approvreId,ArrayList<String> invites)
	{
		MessagePacker pk = new MessagePacker();
		byte boit = 2;
		// The constant 4 is the count byte, approvreId's tag, list tag 4 and string element tag 3.
		// Example with two ids: siz = 4 + getLongSize(approvreId) + getIntSize(2) + the two
		// getStringSize values.
		int siz = 4 + MessagePacker.getLongSize(approvreId);
		if (invites == null)
			siz += 1;
		else
		{
			siz += MessagePacker.getIntSize(invites.size());
			for (int i=0;i<invites.size();i++)
				siz += MessagePacker.getStringSize(invites.get(i));
		}
		byte[] msg = new byte[siz];
		pk.setOutputBuffer(msg);
		pk.packByte(boit);
		pk.packByte((byte) 2);
		pk.packLong(approvreId);
		pk.packByte((byte) 4);
		pk.packByte((byte) 3);
		if (invites == null)
		{
			// A null list is written as one zero byte, for which the size above reserved exactly
			// one byte.
			pk.packByte((byte) 0);
			return msg;
		}
		pk.packInt(invites.size());
		for (int i=0;i<invites.size();i++)
			pk.packString(invites.get(i));
		return msg;
	}

	/**
	 * Map (tag 5) with string keys read by unpackString, each followed by a MeetingInviteBrief
	 * struct. Entries go into the caller's map without clearing it.
	 */
	public static int __unpackGetMeetInviteApprovemsg(ResponseNode node,TreeMap<String,MeetingInviteBrief> invites)
	{
		int macode;
		int rcode = node.getRetcode();
		if (rcode != 0)
			return rcode;
		MessagePacker pk = new MessagePacker();
		pk.setInputBuffer(node.getRspdata());
		try
		{
			macode = pk.unpackInt();
		}
		catch(PackException pex)
		{
			return -90006;
		}
		try
		{
			int varcnt = pk.unpackByte();
			if (varcnt < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if (!MessagePacker.matchType(pk.unpackFieldType().baseType, (byte) 5))
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int paukcsiz = pk.unpackInt();
			if ((paukcsiz > 10485760) || (paukcsiz < 0))
				throw new PackException(3, "PACK_LENGTH_ERROR");
			for (int i=0;i<paukcsiz;i++)
			{
				String key = pk.unpackString();
				MeetingInviteBrief val = new MeetingInviteBrief();
				val.unpackData(pk);
				invites.put(key,val);
			}
		}
		catch(PackException pex)
		{
			if (macode == 0)
				return -90006;
		}
		return macode;
	}

	/**
	 * 根据审批编号，获取会议的审批信息
	 *
	@params approvreId: 审批人，员工表id
	@params invites: 审批的编号，一次可以获取多个编号的信息
	@params briefs: 出参，key：审批编号
	@return  错误码
	*/
	public int getMeetInviteApprovemsg(long approvreId,ArrayList<String> invites,TreeMap<String,MeetingInviteBrief> briefs)
	{
		return getMeetInviteApprovemsg(approvreId,invites,briefs,10000,true);
	}
	/**
	 * The request list is invites and the output map is briefs. Inside the unpack step the same
	 * map is named invites.
	 */
	public int getMeetInviteApprovemsg(long approvreId,ArrayList<String> invites,TreeMap<String,MeetingInviteBrief> briefs,int timeout,boolean ubcnt)
	{
		byte[] reqmsg;
		ResponseNode rspnode;
		reqmsg = MeetingInviteClient.__packGetMeetInviteApprovemsg(approvreId,invites);
		rspnode = invoke("MeetingInvite", "getMeetInviteApprovemsg",reqmsg,timeout,ubcnt);
		return MeetingInviteClient.__unpackGetMeetInviteApprovemsg(rspnode,briefs);
	}

	/**
	 *  根据审批编号，获取会议的审批信息
	 *
	@params approvreId: 审批人，员工表id
	@params invites: 审批的编号，一次可以获取多个编号的信息
	@return  是否发送成功
	*/
	public boolean async_getMeetInviteApprovemsg(long approvreId,ArrayList<String> invites,final GetMeetInviteApprovemsgCallback cb)
	{
	    return async_getMeetInviteApprovemsg(approvreId,invites,cb,10000,true);
	}
	/**
	 * Asynchronous lookup. Only the request list is needed, since results arrive through cb.
	 */
	public boolean async_getMeetInviteApprovemsg(long approvreId,ArrayList<String> invites,final GetMeetInviteApprovemsgCallback cb,int timeout,boolean ubcnt)
	{
		byte[] reqmsg = MeetingInviteClient.__packGetMeetInviteApprovemsg(approvreId,invites);
		return asyncCall("MeetingInvite", "getMeetInviteApprovemsg",reqmsg,cb,timeout,ubcnt);
	}

}
