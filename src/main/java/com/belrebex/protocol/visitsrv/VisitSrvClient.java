package com.belrebex.protocol.visitsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Client for the "VisitSrv" service. Each operation has a static pack method, a static unpack
 * method, a blocking pair through invoke and a callback pair through asyncCall. All of them send
 * the same bytes under the same operation name.
 */
public class VisitSrvClient extends AaceClient
{
	private static volatile VisitSrvClient uniqInstance = null;
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Returns the one shared client, creating it on first use. The second null check under the
	 * lock keeps two threads that both saw null from each constructing an instance.
	 */
	public static VisitSrvClient get()
	{
		if( null == uniqInstance )
		{
			uniqLock_.lock();
			if( null == uniqInstance )
			{
				uniqInstance = new VisitSrvClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance; 
	}	
	
    /**
     * 添加拜访
     * @param key int64 用户id
     * @param visitDetail VisitDetail 拜访详情
     * @return int64 拜访id
     */

	//请包头设置好内容
	public static byte[] __packAddVisit(long key,
		VisitDetail visitDetail)
	{
		MessagePacker __ppk=new MessagePacker();
		// 3 = one parameter-count byte + one type-tag byte for each of the two parameters. The
		// value sizes are added after that, so the buffer is exactly the packed length.
		int len = 3;
		len += MessagePacker.getLongSize(key);
		len += visitDetail.size();
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack key
		__ppk.putByte((byte)2);
		// Parameters go out in this fixed order, each as a tag byte followed by its value.
		// Reordering them or changing a tag breaks the match with the server's field order.
		__ppk.putLong(key);
		//pack visitDetail
		__ppk.putByte((byte)6);
		// Tag 6 precedes the struct. visitDetail must not be null, since its size() is already
		// called while sizing. packData must write exactly size() bytes into the exact-length
		// buffer.
		visitDetail.packData(__ppk);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackAddVisit(ResponseNode rsp,
		LongHolder visitId,
		BooleanHolder needCheck)
	{
		// A nonzero transport code is returned as is and the body is never read, so no output
		// holder is touched.
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			// The first int in the body is the service's own result code, and it replaces the
			// transport code of zero. The fields after it are read only on the path below.
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			// -90006 is returned when the body cannot even yield the result code; the output
			// holders are left untouched.
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 2)
		  {
			// Fewer than two fields means visitId or needCheck is absent, and the call is reported
			// like any other pack error.
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:ObjectId
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)2))
	  	  {
	  		// visitId is written before needCheck's tag is checked, so a type mismatch on
	  		// needCheck leaves visitId holding the new value while needCheck keeps its old one.
	  		visitId.setValue(__ppkr.unpackLong());
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  //out param:needCheck
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)1))
	  	  {
	  		needCheck.setFlag(__ppkr.unpackBoolean());
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
		}
		catch(PackException pe)
		{
			// A pack error becomes -90006 only when the service reported success. If the service
			// returned a nonzero code, that code is returned even though visitId and needCheck may
			// be unset or only partly filled.
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int addVisit(long key,
        VisitDetail visitDetail,
        LongHolder visitId,
        BooleanHolder needCheck)
	{
		// Short overloads supply the defaults used throughout this class: timeout 10000 and
		// isRound true.
		return this.addVisit(key,
        visitDetail,
        visitId,
        needCheck,10000,true);
	}
	public int addVisit(long key,
        VisitDetail visitDetail,
        LongHolder visitId,
        BooleanHolder needCheck,
        int timeout,boolean isRound)
    {
        // Packing runs before invoke, so a failure while packing, such as a null visitDetail,
        // throws before any request is sent.
        return __unpackAddVisit(this.invoke("VisitSrv","addVisit",__packAddVisit(key,
        visitDetail),timeout,isRound), visitId,needCheck);
	}
    /**
     * 添加拜访
     * @param key int64 用户id
     * @param visitDetail VisitDetail 拜访详情
	 * @param addVisitCallback 拜访回调
     */
	public boolean async_addVisit(long key,
        VisitDetail visitDetail,
        AddVisitCallback addVisitCallback)
	{
		return async_addVisit(key,
        visitDetail,addVisitCallback,
        10000,true);
	}
	
    /**
     * 添加拜访
     * @param key int64 用户id
     * @param visitDetail VisitDetail 拜访详情
	 * @param addVisitCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_addVisit(long key,
        VisitDetail visitDetail,
        AddVisitCallback addVisitCallback,
        int timeout,boolean isRound)
	{
		// The same packed bytes are sent; decoding the reply is left to the callback, and the
		// boolean from asyncCall is passed back unchanged.
		return asyncCall("VisitSrv","addVisit",__packAddVisit(key,
        visitDetail), addVisitCallback,timeout,isRound);
	}	
	
    /**
     * 获取可预约拜访
     * @param key int64 预约id: 酒店id, 商务中心id, 会议室id
     * @param tm int64 预约时间
     * @param visitDetail VisitDetail 拜访详情
     */

	//请包头设置好内容
	public static byte[] __packGetVisitForApprove(long key,
		long tm)
	{
		MessagePacker __ppk=new MessagePacker();
		// 3 = count byte + two tags; both parameters are longs with tag 2.
		int len = 3;
		len += MessagePacker.getLongSize(key);
		len += MessagePacker.getLongSize(tm);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack key
		__ppk.putByte((byte)2);
		__ppk.putLong(key);
		//pack tm
		__ppk.putByte((byte)2);
		__ppk.putLong(tm);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackGetVisitForApprove(ResponseNode rsp,
		VisitDetail visitDetail)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:VisitDetail
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)6))
	  	  {
	  		// Results reach the caller only through the object passed in, so callers should pass a
	  		// non-null VisitDetail.
	  		if(visitDetail==null)visitDetail = new VisitDetail();
	  		visitDetail.unpackData(__ppkr);
	  	  }
	  	  else
	  	  {
	  		// A tag other than 6 is reported as -90006 when the service code was zero; a nonzero
	  		// service code is returned as is.
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int getVisitForApprove(long key,
        long tm,
        VisitDetail visitDetail)
	{
		return this.getVisitForApprove(key,
        tm,
        visitDetail,10000,true);
	}
	public int getVisitForApprove(long key,
        long tm,
        VisitDetail visitDetail,
        int timeout,boolean isRound)
    {
        return __unpackGetVisitForApprove(this.invoke("VisitSrv","getVisitForApprove",__packGetVisitForApprove(key,
        tm),timeout,isRound), visitDetail);
	}
    /**
     * 获取可预约拜访
     * @param key int64 预约id: 酒店id, 商务中心id, 会议室id
     * @param tm int64 预约时间
	 * @param getVisitForApproveCallback 拜访回调
     */
	public boolean async_getVisitForApprove(long key,
        long tm,
        GetVisitForApproveCallback getVisitForApproveCallback)
	{
		return async_getVisitForApprove(key,
        tm,getVisitForApproveCallback,
        10000,true);
	}
	
    /**
     * 获取可预约拜访
     * @param key int64 预约id: 酒店id, 商务中心id, 会议室id
     * @param tm int64 预约时间
	 * @param getVisitForApproveCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_getVisitForApprove(long key,
        long tm,
        GetVisitForApproveCallback getVisitForApproveCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","getVisitForApprove",__packGetVisitForApprove(key,
        tm), getVisitForApproveCallback,timeout,isRound);
	}	
	
    /**
     * 撤销预约
     * @param userId int64 用户id
     * @param visitId int64 拜访id
     */

	//请包头设置好内容
	public static byte[] __packCancelVisit(long userId,
		long visitId)
	{
		MessagePacker __ppk=new MessagePacker();
		int len = 3;
		len += MessagePacker.getLongSize(userId);
		len += MessagePacker.getLongSize(visitId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack userId
		__ppk.putByte((byte)2);
		__ppk.putLong(userId);
		//pack visitId
		__ppk.putByte((byte)2);
		__ppk.putLong(visitId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackCancelVisit(ResponseNode rsp)
	{
		// This operation has no output parameters, so only the transport code and the service
		// result code are read.
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int cancelVisit(long userId,
        long visitId)
	{
		return this.cancelVisit(userId,
        visitId,10000,true);
	}
	public int cancelVisit(long userId,
        long visitId,
        int timeout,boolean isRound)
    {
        return __unpackCancelVisit(this.invoke("VisitSrv","cancelVisit",__packCancelVisit(userId,
        visitId),timeout,isRound));
	}
    /**
     * 撤销预约
     * @param userId int64 用户id
     * @param visitId int64 拜访id
	 * @param cancelVisitCallback 拜访回调
     */
	public boolean async_cancelVisit(long userId,
        long visitId,
        CancelVisitCallback cancelVisitCallback)
	{
		return async_cancelVisit(userId,
        visitId,cancelVisitCallback,
        10000,true);
	}
	
    /**
     * 撤销预约
     * @param userId int64 用户id
     * @param visitId int64 拜访id
	 * @param cancelVisitCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_cancelVisit(long userId,
        long visitId,
        CancelVisitCallback cancelVisitCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","cancelVisit",__packCancelVisit(userId,
        visitId), cancelVisitCallback,timeout,isRound);
	}	
	
    /**
     * 签入
     * @param visitId int64 拜访Id
     * @param code String 验证码
     * @return VisitFullInfo 拜访信息
     */

	//请包头设置好内容
	public static byte[] __packCheckInVisitVerificationCode(long visitId,
		String code)
	{
		MessagePacker __ppk=new MessagePacker();
		int len = 3;
		len += MessagePacker.getLongSize(visitId);
		len += MessagePacker.getStringSize(code);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack visitId
		__ppk.putByte((byte)2);
		__ppk.putLong(visitId);
		//pack code
		__ppk.putByte((byte)3);
		// code goes out with tag 3, after visitId; the order must match the server.
		__ppk.putString(code);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackCheckInVisitVerificationCode(ResponseNode rsp,
		VisitFullInfo info)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:VisitFullInfo
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)6))
	  	  {
	  		// As with the other struct replies, pass a non-null info to receive the decoded
	  		// fields.
	  		if(info==null)info = new VisitFullInfo();
	  		info.unpackData(__ppkr);
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int checkInVisitVerificationCode(long visitId,
        String code,
        VisitFullInfo info)
	{
		return this.checkInVisitVerificationCode(visitId,
        code,
        info,10000,true);
	}
	public int checkInVisitVerificationCode(long visitId,
        String code,
        VisitFullInfo info,
        int timeout,boolean isRound)
    {
        return __unpackCheckInVisitVerificationCode(this.invoke("VisitSrv","checkInVisitVerificationCode",__packCheckInVisitVerificationCode(visitId,
        code),timeout,isRound), info);
	}
    /**
     * 签入
     * @param visitId int64 拜访Id
     * @param code String 验证码
	 * @param checkInVisitVerificationCodeCallback 拜访回调
     */
	public boolean async_checkInVisitVerificationCode(long visitId,
        String code,
        CheckInVisitVerificationCodeCallback checkInVisitVerificationCodeCallback)
	{
		return async_checkInVisitVerificationCode(visitId,
        code,checkInVisitVerificationCodeCallback,
        10000,true);
	}
	
    /**
     * 签入
     * @param visitId int64 拜访Id
     * @param code String 验证码
	 * @param checkInVisitVerificationCodeCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_checkInVisitVerificationCode(long visitId,
        String code,
        CheckInVisitVerificationCodeCallback checkInVisitVerificationCodeCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","checkInVisitVerificationCode",__packCheckInVisitVerificationCode(visitId,
        code), checkInVisitVerificationCodeCallback,timeout,isRound);
	}	
	
    /**
     * 签入
     * @param visitId int64 拜访Id
     * @param code String 验证码
     * @param visitorId int64 访客id
     */

	//请包头设置好内容
	public static byte[] __packCheckInVisit(long visitId,
		String code,
		long visitorId)
	{
		MessagePacker __ppk=new MessagePacker();
		// 4 = count byte + three tags for visitId, code and visitorId.
		int len = 4;
		len += MessagePacker.getLongSize(visitId);
		len += MessagePacker.getStringSize(code);
		len += MessagePacker.getLongSize(visitorId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)3);
		//pack visitId
		__ppk.putByte((byte)2);
		__ppk.putLong(visitId);
		//pack code
		__ppk.putByte((byte)3);
		__ppk.putString(code);
		//pack visitorId
		__ppk.putByte((byte)2);
		__ppk.putLong(visitorId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackCheckInVisit(ResponseNode rsp)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			// Only the result code is read; checkInVisit returns no other data.
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int checkInVisit(long visitId,
        String code,
        long visitorId)
	{
		return this.checkInVisit(visitId,
        code,
        visitorId,10000,true);
	}
	public int checkInVisit(long visitId,
        String code,
        long visitorId,
        int timeout,boolean isRound)
    {
        return __unpackCheckInVisit(this.invoke("VisitSrv","checkInVisit",__packCheckInVisit(visitId,
        code,
        visitorId),timeout,isRound));
	}
    /**
     * 签入
     * @param visitId int64 拜访Id
     * @param code String 验证码
     * @param visitorId int64 访客id
	 * @param checkInVisitCallback 拜访回调
     */
	public boolean async_checkInVisit(long visitId,
        String code,
        long visitorId,
        CheckInVisitCallback checkInVisitCallback)
	{
		return async_checkInVisit(visitId,
        code,
        visitorId,checkInVisitCallback,
        10000,true);
	}
	
    /**
     * 签入
     * @param visitId int64 拜访Id
     * @param code String 验证码
     * @param visitorId int64 访客id
	 * @param checkInVisitCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_checkInVisit(long visitId,
        String code,
        long visitorId,
        CheckInVisitCallback checkInVisitCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","checkInVisit",__packCheckInVisit(visitId,
        code,
        visitorId), checkInVisitCallback,timeout,isRound);
	}	
	
    /**
     * 获取拜访信息
     * @param visitId int64 VisitId
     * @param userId int64 用户id
     * @return VisitFullInfo 拜访信息
     */

	//请包头设置好内容
	public static byte[] __packGetVisit(long visitId,
		long userId)
	{
		MessagePacker __ppk=new MessagePacker();
		// 3 = count byte + two tags; visitId is sent before userId.
		int len = 3;
		len += MessagePacker.getLongSize(visitId);
		len += MessagePacker.getLongSize(userId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack visitId
		__ppk.putByte((byte)2);
		__ppk.putLong(visitId);
		//pack userId
		__ppk.putByte((byte)2);
		__ppk.putLong(userId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackGetVisit(ResponseNode rsp,
		VisitFullInfo info)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:VisitFullInfo
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)6))
	  	  {
	  		// Pass a non-null info to receive the decoded VisitFullInfo.
	  		if(info==null)info = new VisitFullInfo();
	  		info.unpackData(__ppkr);
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int getVisit(long visitId,
        long userId,
        VisitFullInfo info)
	{
		return this.getVisit(visitId,
        userId,
        info,10000,true);
	}
	public int getVisit(long visitId,
        long userId,
        VisitFullInfo info,
        int timeout,boolean isRound)
    {
        return __unpackGetVisit(this.invoke("VisitSrv","getVisit",__packGetVisit(visitId,
        userId),timeout,isRound), info);
	}
    /**
     * 获取拜访信息
     * @param visitId int64 VisitId
     * @param userId int64 用户id
	 * @param getVisitCallback 拜访回调
     */
	public boolean async_getVisit(long visitId,
        long userId,
        GetVisitCallback getVisitCallback)
	{
		return async_getVisit(visitId,
        userId,getVisitCallback,
        10000,true);
	}
	
    /**
     * 获取拜访信息
     * @param visitId int64 VisitId
     * @param userId int64 用户id
	 * @param getVisitCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_getVisit(long visitId,
        long userId,
        GetVisitCallback getVisitCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","getVisit",__packGetVisit(visitId,
        userId), getVisitCallback,timeout,isRound);
	}	
	/**
     * 拜访列表查询
     * @param type int64 查询类型 0我预约的 1与我相关的
     * @param depType int16 0我安排的(待审批) 1审批通过的 2签入的 3签出的 4拒绝的 5取消的
     * @param startId int64 查询起始id
     * @param endId int64 查询终止id
     * @param reqNum int32 查询数量
     * @param userId int64 用户id
     * @return isLastPage boolean 是否最后一页
     */

	//请包头设置好内容
	public static byte[] __packGetVisitShortDetails(long type,
		int depType,
		long startId,
		long endId,
		int reqNum,
		long userId)
	{
		MessagePacker __ppk=new MessagePacker();
		// 7 = count byte + six tags. The int parameters are sized with getIntSize and the long
		// ones with getLongSize.
		int len = 7;
		len += MessagePacker.getLongSize(type);
		len += MessagePacker.getIntSize(depType);
		len += MessagePacker.getLongSize(startId);
		len += MessagePacker.getLongSize(endId);
		len += MessagePacker.getIntSize(reqNum);
		len += MessagePacker.getLongSize(userId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)6);
		//pack type
		__ppk.putByte((byte)2);
		__ppk.putLong(type);
		//pack depType
		__ppk.putByte((byte)2);
		// depType is written as an int but carries the same tag 2 as the long parameters; its size
		// term above must use getIntSize to match.
		__ppk.putInt(depType);
		//pack startId
		__ppk.putByte((byte)2);
		__ppk.putLong(startId);
		//pack endId
		__ppk.putByte((byte)2);
		__ppk.putLong(endId);
		//pack reqNum
		__ppk.putByte((byte)2);
		// reqNum is likewise an int under tag 2.
		__ppk.putInt(reqNum);
		//pack userId
		__ppk.putByte((byte)2);
		__ppk.putLong(userId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackGetVisitShortDetails(ResponseNode rsp,
	BooleanHolder isLastPage, ArrayList<VisitShortDetail> visitList)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 2)
		  {
			// Two fields are required: the isLastPage flag, then the list.
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	      //isLastPage
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)1))
	  	  {
	  		  // isLastPage is set before the list tag is checked, so it may already hold the new
	  		  // value when a later list error returns -90006.
	  		  isLastPage.setFlag(__ppkr.unpackBoolean());
	  	  }
	  	  else
	  	  {
	  		  throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  //out param:visitList
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)4))
	  	  {
	  		// The element count directly follows the list tag 4.
	  		int count = __ppkr.unpackInt();
	  		// A count above 10485760 (10 × 1024 × 1024) or below zero is treated as a length error
	  		// before any allocation, so a bad count cannot make ensureCapacity reserve a huge
	  		// array or fail on a negative size.
	  		if(count > 10485760 || count < 0)
	  		{
	  			throw new PackException(3, "PACK_LENGTH_ERROR");
	  		}
	  		// Unpacked elements are appended to the caller's list, which is not cleared first, so
	  		// entries already in it stay in front. If an element fails midway, the list keeps the
	  		// elements unpacked before it and the method returns -90006.
	  		visitList.ensureCapacity(count);
	  		for(int i=0; i<count; ++i)
	  		{
	  			VisitShortDetail __tmp= new VisitShortDetail();
	  		__tmp.unpackData(__ppkr);
	  		visitList.add(__tmp);
	  		}
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int getVisitShortDetails(long type,
        int depType,
        long startId,
        long endId,
        int reqNum,
        long userId,
        BooleanHolder isLastPage,
		ArrayList<VisitShortDetail> visitList)
	{
		return this.getVisitShortDetails(type,
        depType,
        startId,
        endId,
        reqNum,
        userId,
        isLastPage,
		visitList,10000,true);
	}
	public int getVisitShortDetails(long type,
        int depType,
        long startId,
        long endId,
        int reqNum,
        long userId,
        BooleanHolder isLastPage,
		ArrayList<VisitShortDetail> visitList,
        int timeout,boolean isRound)
    {
        return __unpackGetVisitShortDetails(this.invoke("VisitSrv","getVisitShortDetails",__packGetVisitShortDetails(type,
        depType,
        startId,
        endId,
        reqNum,
        userId),timeout,isRound), isLastPage, visitList);
	}
    /**
     * 拜访列表查询
     * @param type int64 查询类型 0我预约的 1与我相关的
     * @param depType int16 0我安排的(待审批) 1审批通过的 2签入的 3签出的 4拒绝的 5取消的
     * @param startId int64 查询起始id
     * @param endId int64 查询终止id
     * @param reqNum int32 查询数量
     * @param userId int64 用户id
	 * @param getVisitShortDetailsCallback 拜访回调
     */
	public boolean async_getVisitShortDetails(long type,
        int depType,
        long startId,
        long endId,
        int reqNum,
        long userId,
        GetVisitShortDetailsCallback getVisitShortDetailsCallback)
	{
		return async_getVisitShortDetails(type,
        depType,
        startId,
        endId,
        reqNum,
        userId,getVisitShortDetailsCallback,
        10000,true);
	}
	
    /**
     * 拜访列表查询
     * @param type int64 查询类型 0我预约的 1与我相关的
     * @param depType int16 0我安排的(待审批) 1审批通过的 2签入的 3签出的 4拒绝的 5取消的
     * @param startId int64 查询起始id
     * @param endId int64 查询终止id
     * @param reqNum int32 查询数量
     * @param userId int64 用户id
	 * @param getVisitShortDetailsCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_getVisitShortDetails(long type,
        int depType,
        long startId,
        long endId,
        int reqNum,
        long userId,
        GetVisitShortDetailsCallback getVisitShortDetailsCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","getVisitShortDetails",__packGetVisitShortDetails(type,
        depType,
        startId,
        endId,
        reqNum,
        userId), getVisitShortDetailsCallback,timeout,isRound);
	}	
	
    /**
     * 获取拜访前台信息
     * @param busId int64 拜访BusId
     * @return ArrayList<VisitUserIdName> 拜访前台列表
     */

	//请包头设置好内容
	public static byte[] __packGetVisitReceptionist(long busId)
	{
		MessagePacker __ppk=new MessagePacker();
		// 2 = count byte + one tag for busId.
		int len = 2;
		len += MessagePacker.getLongSize(busId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)1);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackGetVisitReceptionist(ResponseNode rsp,
	ArrayList<VisitUserIdName> list)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:ArrayList<VisitUserIdName>
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)4))
	  	  {
	  		// The same bounds apply here: 0 to 10485760 elements, otherwise a length error.
	  		int count = __ppkr.unpackInt();
	  		if(count > 10485760 || count < 0)
	  		{
	  			throw new PackException(3, "PACK_LENGTH_ERROR");
	  		}
	  		// Entries are appended to the caller's list and not cleared; on a mid-list failure it
	  		// keeps what was read so far.
	  		list.ensureCapacity(count);
	  		for(int i=0; i<count; ++i)
	  		{
	  			VisitUserIdName __tmp= new VisitUserIdName();
	  		__tmp.unpackData(__ppkr);
	  		list.add(__tmp);
	  		}
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int getVisitReceptionist(long busId,
	ArrayList<VisitUserIdName> list)
	{
		return this.getVisitReceptionist(busId,
        list,10000,true);
	}
	public int getVisitReceptionist(long busId,
	ArrayList<VisitUserIdName> list,
        int timeout,boolean isRound)
    {
        return __unpackGetVisitReceptionist(this.invoke("VisitSrv","getVisitReceptionist",__packGetVisitReceptionist(busId),timeout,isRound), list);
	}
    /**
     * 获取拜访前台信息
     * @param busId int64 拜访BusId
	 * @param getVisitReceptionistCallback 拜访回调
     */
	public boolean async_getVisitReceptionist(long busId,
	GetVisitReceptionistCallback getVisitReceptionistCallback)
	{
		return async_getVisitReceptionist(busId,
        getVisitReceptionistCallback,
        10000,true);
	}
	
    /**
     * 获取拜访前台信息
     * @param busId int64 拜访BusId
	 * @param getVisitReceptionistCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_getVisitReceptionist(long busId,
	GetVisitReceptionistCallback getVisitReceptionistCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","getVisitReceptionist",__packGetVisitReceptionist(busId), getVisitReceptionistCallback,timeout,isRound);
	}	
	
    /**
     * 设置拜访前台信息
     * @param busId int64 拜访BusId
     * @param list ArrayList<VisitUserIdName> 拜访前台列表
     */

	//请包头设置好内容
	public static byte[] __packSetVisitReceptionist(long busId,
	ArrayList<VisitUserIdName> list)
	{
		MessagePacker __ppk=new MessagePacker();
		// 4 = one parameter-count byte + two type tags + the element-type byte written after the
		// list tag. For a null list one more byte is added for the single zero byte sent in place
		// of the count. For example, a null list needs 4 + longSize(busId) + 1 bytes.
		int len = 4;
		len += MessagePacker.getLongSize(busId);
		if(list == null)
		{
			len++;
		}
		else
		{
			// Sizing walks the same list the packing loop walks, so the list must not change
			// between the two passes or the buffer size and the written bytes will disagree.
			len +=MessagePacker.getIntSize(list.size());
			for(int i = 0; i < list.size(); i++)
			{
				len+= list.get(i).size();
			}
		}
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack list
		__ppk.putByte((byte)4);
		// The list tag 4 is always followed by element type 6, whether or not the list is null.
		__ppk.putByte((byte)6);
		if(list == null)
		{
			// A null list goes out as a single zero byte and no elements, which matches the one
			// byte reserved for it while sizing.
			__ppk.putByte((byte)0);
		}
		else
		{
			// The element count goes out before the elements. Each element's packData must write
			// exactly the bytes its size() reported above, because the buffer was allocated to the
			// exact total.
			__ppk.putInt(list.size());
			for(int i = 0; i < list.size(); i++)
			{
				list.get(i).packData(__ppk);
			}
		}
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackSetVisitReceptionist(ResponseNode rsp)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			// Setting the list returns only a result code.
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int setVisitReceptionist(long busId,
	ArrayList<VisitUserIdName> list)
	{
		return this.setVisitReceptionist(busId,
        list,10000,true);
	}
	public int setVisitReceptionist(long busId,
	ArrayList<VisitUserIdName> list,
        int timeout,boolean isRound)
    {
        return __unpackSetVisitReceptionist(this.invoke("VisitSrv","setVisitReceptionist",__packSetVisitReceptionist(busId,
        list),timeout,isRound));
	}
    /**
     * 设置拜访前台信息
     * @param busId int64 拜访BusId
     * @param list ArrayList<VisitUserIdName> 拜访前台列表
	 * @param setVisitReceptionistCallback 拜访回调
     */
	public boolean async_setVisitReceptionist(long busId,
	ArrayList<VisitUserIdName> list,
        SetVisitReceptionistCallback setVisitReceptionistCallback)
	{
		return async_setVisitReceptionist(busId,
        list,setVisitReceptionistCallback,
        10000,true);
	}
	
    /**
     * 设置拜访前台信息
     * @param busId int64 拜访BusId
     * @param list ArrayList<VisitUserIdName> 拜访前台列表
	 * @param setVisitReceptionistCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_setVisitReceptionist(long busId,
	ArrayList<VisitUserIdName> list,
        SetVisitReceptionistCallback setVisitReceptionistCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","setVisitReceptionist",__packSetVisitReceptionist(busId,
        list), setVisitReceptionistCallback,timeout,isRound);
	}	
	
    /**
     * 添加拜访地址
     * @param busId int64 BusId
     * @param address String 拜访地址
     * @return tryout int64 地址id
     */

	//请包头设置好内容
	public static byte[] __packAddVisitAddress(long busId,
		String address)
	{
		MessagePacker __ppk=new MessagePacker();
		// 3 = count byte + two tags; address is sized with getStringSize.
		int len = 3;
		len += MessagePacker.getLongSize(busId);
		len += MessagePacker.getStringSize(address);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack address
		__ppk.putByte((byte)3);
		__ppk.putString(address);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackAddVisitAddress(ResponseNode rsp,
		LongHolder tryout)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //out param:tryout
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)2))
	  	  {
	  		// The new id is read into tryout only when the field carries tag 2; otherwise tryout
	  		// is left as it was.
	  		tryout.setValue(__ppkr.unpackLong());
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int addVisitAddress(long busId,
        String address,
        LongHolder tryout)
	{
		return this.addVisitAddress(busId,
        address,
        tryout,10000,true);
	}
	public int addVisitAddress(long busId,
        String address,
        LongHolder tryout,
        int timeout,boolean isRound)
    {
        return __unpackAddVisitAddress(this.invoke("VisitSrv","addVisitAddress",__packAddVisitAddress(busId,
        address),timeout,isRound), tryout);
	}
    /**
     * 添加拜访地址
     * @param busId int64 BusId
     * @param address String 拜访地址
	 * @param addVisitAddressCallback 拜访回调
     */
	public boolean async_addVisitAddress(long busId,
        String address,
        AddVisitAddressCallback addVisitAddressCallback)
	{
		return async_addVisitAddress(busId,
        address,addVisitAddressCallback,
        10000,true);
	}
	
    /**
     * 添加拜访地址
     * @param busId int64 BusId
     * @param address String 拜访地址
	 * @param addVisitAddressCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_addVisitAddress(long busId,
        String address,
        AddVisitAddressCallback addVisitAddressCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","addVisitAddress",__packAddVisitAddress(busId,
        address), addVisitAddressCallback,timeout,isRound);
	}	
	
    /**
     * 修改拜访地址
     * @param busId int64 BusId
     * @param id int64 地址id
     * @param address String 拜访地址
     */

	//请包头设置好内容
	public static byte[] __packEditVisitAddress(long busId,
		long id,
		String address)
	{
		MessagePacker __ppk=new MessagePacker();
		// 4 = count byte + three tags; busId, id and address go out in that order.
		int len = 4;
		len += MessagePacker.getLongSize(busId);
		len += MessagePacker.getLongSize(id);
		len += MessagePacker.getStringSize(address);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)3);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack id
		__ppk.putByte((byte)2);
		__ppk.putLong(id);
		//pack address
		__ppk.putByte((byte)3);
		__ppk.putString(address);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackEditVisitAddress(ResponseNode rsp)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int editVisitAddress(long busId,
        long id,
        String address)
	{
		return this.editVisitAddress(busId,
        id,
        address,10000,true);
	}
	public int editVisitAddress(long busId,
        long id,
        String address,
        int timeout,boolean isRound)
    {
        return __unpackEditVisitAddress(this.invoke("VisitSrv","editVisitAddress",__packEditVisitAddress(busId,
        id,
        address),timeout,isRound));
	}
    /**
     * 修改拜访地址
     * @param busId int64 BusId
     * @param id int64 地址id
     * @param address String 拜访地址
	 * @param editVisitAddressCallback 拜访回调
     */
	public boolean async_editVisitAddress(long busId,
        long id,
        String address,
        EditVisitAddressCallback editVisitAddressCallback)
	{
		return async_editVisitAddress(busId,
        id,
        address,editVisitAddressCallback,
        10000,true);
	}
	
    /**
     * 修改拜访地址
     * @param busId int64 BusId
     * @param id int64 地址id
     * @param address String 拜访地址
	 * @param editVisitAddressCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_editVisitAddress(long busId,
        long id,
        String address,
        EditVisitAddressCallback editVisitAddressCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","editVisitAddress",__packEditVisitAddress(busId,
        id,
        address), editVisitAddressCallback,timeout,isRound);
	}	
	
    /**
     * 删除拜访地址
     * @param busId int64 BusId
     * @param id int64 地址id
     */

	//请包头设置好内容
	public static byte[] __packDelVisitAddress(long busId,
		long id)
	{
		MessagePacker __ppk=new MessagePacker();
		// 3 = count byte + two long tags.
		int len = 3;
		len += MessagePacker.getLongSize(busId);
		len += MessagePacker.getLongSize(id);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack id
		__ppk.putByte((byte)2);
		__ppk.putLong(id);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackDelVisitAddress(ResponseNode rsp)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int delVisitAddress(long busId,
        long id)
	{
		return this.delVisitAddress(busId,
        id,10000,true);
	}
	public int delVisitAddress(long busId,
        long id,
        int timeout,boolean isRound)
    {
        return __unpackDelVisitAddress(this.invoke("VisitSrv","delVisitAddress",__packDelVisitAddress(busId,
        id),timeout,isRound));
	}
    /**
     * 删除拜访地址
     * @param busId int64 BusId
     * @param id int64 地址id
	 * @param delVisitAddressCallback 拜访回调
     */
	public boolean async_delVisitAddress(long busId,
        long id,
        DelVisitAddressCallback delVisitAddressCallback)
	{
		return async_delVisitAddress(busId,
        id,delVisitAddressCallback,
        10000,true);
	}
	
    /**
     * 删除拜访地址
     * @param busId int64 BusId
     * @param id int64 地址id
	 * @param delVisitAddressCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_delVisitAddress(long busId,
        long id,
        DelVisitAddressCallback delVisitAddressCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","delVisitAddress",__packDelVisitAddress(busId,
        id), delVisitAddressCallback,timeout,isRound);
	}	
	
    /**
     * 获取拜访地址列表
     * @param busId int64 BusId
     * @return addressList ArrayList<VisitAddress> 地址列表
     */

	//请包头设置好内容
	public static byte[] __packGetVisitAddressList(long busId)
	{
		MessagePacker __ppk=new MessagePacker();
		// 2 = count byte + one tag.
		int len = 2;
		len += MessagePacker.getLongSize(busId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)1);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackGetVisitAddressList(ResponseNode rsp,
	ArrayList<VisitAddress> list)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:ArrayList<VisitAddress>
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)4))
	  	  {
	  		int count = __ppkr.unpackInt();
	  		// List replies share the 0 to 10485760 bound on the element count.
	  		if(count > 10485760 || count < 0)
	  		{
	  			throw new PackException(3, "PACK_LENGTH_ERROR");
	  		}
	  		// VisitAddress entries are appended to the caller's list, which keeps any earlier
	  		// contents.
	  		list.ensureCapacity(count);
	  		for(int i=0; i<count; ++i)
	  		{
	  			VisitAddress __tmp= new VisitAddress();
	  		__tmp.unpackData(__ppkr);
	  		list.add(__tmp);
	  		}
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int getVisitAddressList(long busId,
	ArrayList<VisitAddress> list)
	{
		return this.getVisitAddressList(busId,
        list,10000,true);
	}
	public int getVisitAddressList(long busId,
	ArrayList<VisitAddress> list,
        int timeout,boolean isRound)
    {
        return __unpackGetVisitAddressList(this.invoke("VisitSrv","getVisitAddressList",__packGetVisitAddressList(busId),timeout,isRound), list);
	}
    /**
     * 获取拜访地址列表
     * @param busId int64 BusId
	 * @param getVisitAddressListCallback 拜访回调
     */
	public boolean async_getVisitAddressList(long busId,
	GetVisitAddressListCallback getVisitAddressListCallback)
	{
		return async_getVisitAddressList(busId,
        getVisitAddressListCallback,
        10000,true);
	}
	
    /**
     * 获取拜访地址列表
     * @param busId int64 BusId
	 * @param getVisitAddressListCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_getVisitAddressList(long busId,
	GetVisitAddressListCallback getVisitAddressListCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","getVisitAddressList",__packGetVisitAddressList(busId), getVisitAddressListCallback,timeout,isRound);
	}	
	
    /**
     * 添加拜访目的
     * @param busId int64 BusId
     * @param purpose String 拜访目的
     * @return purposeId int64 目的id
     */

	//请包头设置好内容
	public static byte[] __packAddVisitPurpose(long busId,
		String purpose)
	{
		MessagePacker __ppk=new MessagePacker();
		// 3 = count byte + two tags; purpose is a string with tag 3.
		int len = 3;
		len += MessagePacker.getLongSize(busId);
		len += MessagePacker.getStringSize(purpose);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack purpose
		__ppk.putByte((byte)3);
		__ppk.putString(purpose);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackAddVisitPurpose(ResponseNode rsp,
		LongHolder purposeId)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:ObjectId
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)2))
	  	  {
	  		// The id is set only when the field carries tag 2.
	  		purposeId.setValue(__ppkr.unpackLong());
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int addVisitPurpose(long busId,
        String purpose,
        LongHolder purposeId)
	{
		return this.addVisitPurpose(busId,
        purpose,
        purposeId,10000,true);
	}
	public int addVisitPurpose(long busId,
        String purpose,
        LongHolder purposeId,
        int timeout,boolean isRound)
    {
        return __unpackAddVisitPurpose(this.invoke("VisitSrv","addVisitPurpose",__packAddVisitPurpose(busId,
        purpose),timeout,isRound), purposeId);
	}
    /**
     * 添加拜访目的
     * @param busId int64 BusId
     * @param purpose String 拜访目的
	 * @param addVisitPurposeCallback 拜访回调
     */
	public boolean async_addVisitPurpose(long busId,
        String purpose,
        AddVisitPurposeCallback addVisitPurposeCallback)
	{
		return async_addVisitPurpose(busId,
        purpose,addVisitPurposeCallback,
        10000,true);
	}
	
    /**
     * 添加拜访目的
     * @param busId int64 BusId
     * @param purpose String 拜访目的
	 * @param addVisitPurposeCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_addVisitPurpose(long busId,
        String purpose,
        AddVisitPurposeCallback addVisitPurposeCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","addVisitPurpose",__packAddVisitPurpose(busId,
        purpose), addVisitPurposeCallback,timeout,isRound);
	}	
	
    /**
     * 删除拜访目的
     * @param busId int64 BusId
     * @param purposeId int64 目的id
     */

	//请包头设置好内容
	public static byte[] __packDelVisitPurpose(long busId,
		long purposeId)
	{
		MessagePacker __ppk=new MessagePacker();
		// 3 = count byte + two long tags.
		int len = 3;
		len += MessagePacker.getLongSize(busId);
		len += MessagePacker.getLongSize(purposeId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack purposeId
		__ppk.putByte((byte)2);
		__ppk.putLong(purposeId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackDelVisitPurpose(ResponseNode rsp)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int delVisitPurpose(long busId,
        long purposeId)
	{
		return this.delVisitPurpose(busId,
        purposeId,10000,true);
	}
	public int delVisitPurpose(long busId,
        long purposeId,
        int timeout,boolean isRound)
    {
        return __unpackDelVisitPurpose(this.invoke("VisitSrv","delVisitPurpose",__packDelVisitPurpose(busId,
        purposeId),timeout,isRound));
	}
    /**
     * 删除拜访目的
     * @param busId int64 BusId
     * @param purposeId int64 目的id
	 * @param delVisitPurposeCallback 拜访回调
     */
	public boolean async_delVisitPurpose(long busId,
        long purposeId,
        DelVisitPurposeCallback delVisitPurposeCallback)
	{
		return async_delVisitPurpose(busId,
        purposeId,delVisitPurposeCallback,
        10000,true);
	}
	
    /**
     * 删除拜访目的
     * @param busId int64 BusId
     * @param purposeId int64 目的id
	 * @param delVisitPurposeCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_delVisitPurpose(long busId,
        long purposeId,
        DelVisitPurposeCallback delVisitPurposeCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","delVisitPurpose",__packDelVisitPurpose(busId,
        purposeId), delVisitPurposeCallback,timeout,isRound);
	}	
	
    /**
     * 获取拜访目的列表
     * @param busId int64 BusId
     * @return purposeList ArrayList<VisitPurpose> 目的列表
     */

	//请包头设置好内容
	public static byte[] __packGetVisitPurposeList(long busId)
	{
		MessagePacker __ppk=new MessagePacker();
		int len = 2;
		len += MessagePacker.getLongSize(busId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)1);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackGetVisitPurposeList(ResponseNode rsp,
	ArrayList<VisitPurpose> list)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:ArrayList<VisitPurpose>
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)4))
	  	  {
	  		// Same count bound as the other list replies; elements are appended, not replaced.
	  		int count = __ppkr.unpackInt();
	  		if(count > 10485760 || count < 0)
	  		{
	  			throw new PackException(3, "PACK_LENGTH_ERROR");
	  		}
	  		list.ensureCapacity(count);
	  		for(int i=0; i<count; ++i)
	  		{
	  			VisitPurpose __tmp= new VisitPurpose();
	  		__tmp.unpackData(__ppkr);
	  		list.add(__tmp);
	  		}
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int getVisitPurposeList(long busId,
	ArrayList<VisitPurpose> list)
	{
		return this.getVisitPurposeList(busId,
        list,10000,true);
	}
	public int getVisitPurposeList(long busId,
	ArrayList<VisitPurpose> list,
        int timeout,boolean isRound)
    {
        return __unpackGetVisitPurposeList(this.invoke("VisitSrv","getVisitPurposeList",__packGetVisitPurposeList(busId),timeout,isRound), list);
	}
    /**
     * 获取拜访目的列表
     * @param busId int64 BusId
	 * @param getVisitPurposeListCallback 拜访回调
     */
	public boolean async_getVisitPurposeList(long busId,
	GetVisitPurposeListCallback getVisitPurposeListCallback)
	{
		return async_getVisitPurposeList(busId,
        getVisitPurposeListCallback,
        10000,true);
	}
	
    /**
     * 获取拜访目的列表
     * @param busId int64 BusId
	 * @param getVisitPurposeListCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_getVisitPurposeList(long busId,
	GetVisitPurposeListCallback getVisitPurposeListCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","getVisitPurposeList",__packGetVisitPurposeList(busId), getVisitPurposeListCallback,timeout,isRound);
	}	
	
    /**
     * 获取基本配置信息
     * @param busId int64 BusId
     * @return visitConf VisitConf
     */

	//请包头设置好内容
	public static byte[] __packGetVisitConf(long busId)
	{
		MessagePacker __ppk=new MessagePacker();
		// 2 = count byte + one tag.
		int len = 2;
		len += MessagePacker.getLongSize(busId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)1);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackGetVisitConf(ResponseNode rsp,
		VisitConf visitConf)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		try{
	      //判断可用数据包长度
		  if(__ppkr.getFieldCount() < 1)
		  {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		  }
	  	  //return type:VisitConf
	  	  if(MessagePacker.matchType(__ppkr.unpackFieldType().baseType, (byte)6))
	  	  {
	  		// Pass a non-null visitConf to receive the decoded configuration.
	  		if(visitConf==null)visitConf = new VisitConf();
	  		visitConf.unpackData(__ppkr);
	  	  }
	  	  else
	  	  {
	  		throw new PackException(5, "PACK_TYPEMATCH_ERROR");
	  	  }
	  	  
		}
		catch(PackException pe)
		{
			if(retcode == 0)
			{
				return -90006;
			}
		}
		return retcode;
	}
	public int getVisitConf(long busId,
        VisitConf visitConf)
	{
		return this.getVisitConf(busId,
        visitConf,10000,true);
	}
	public int getVisitConf(long busId,
        VisitConf visitConf,
        int timeout,boolean isRound)
    {
        return __unpackGetVisitConf(this.invoke("VisitSrv","getVisitConf",__packGetVisitConf(busId),timeout,isRound), visitConf);
	}
    /**
     * 获取基本配置信息
     * @param busId int64 BusId
	 * @param getVisitConfCallback 拜访回调
     */
	public boolean async_getVisitConf(long busId,
        GetVisitConfCallback getVisitConfCallback)
	{
		return async_getVisitConf(busId,
        getVisitConfCallback,
        10000,true);
	}
	
    /**
     * 获取基本配置信息
     * @param busId int64 BusId
	 * @param getVisitConfCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_getVisitConf(long busId,
        GetVisitConfCallback getVisitConfCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","getVisitConf",__packGetVisitConf(busId), getVisitConfCallback,timeout,isRound);
	}	
	
    /**
     * 设置是否需要审批
     * @param busId int64 BusId
     * @param isNeedApprove boolean 是否需要审核
     */

	//请包头设置好内容
	public static byte[] __packSetVisitNeedApprove(long busId,
		boolean isNeedApprove)
	{
		MessagePacker __ppk=new MessagePacker();
		// 4 = count byte + two tags + one byte for the boolean value, which gets no size term of
		// its own.
		int len = 4;
		len += MessagePacker.getLongSize(busId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack isNeedApprove
		__ppk.putByte((byte)1);
		// The boolean goes out with tag 1 after busId.
		__ppk.putBoolean(isNeedApprove);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackSetVisitNeedApprove(ResponseNode rsp)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int setVisitNeedApprove(long busId,
        boolean isNeedApprove)
	{
		return this.setVisitNeedApprove(busId,
        isNeedApprove,10000,true);
	}
	public int setVisitNeedApprove(long busId,
        boolean isNeedApprove,
        int timeout,boolean isRound)
    {
        return __unpackSetVisitNeedApprove(this.invoke("VisitSrv","setVisitNeedApprove",__packSetVisitNeedApprove(busId,
        isNeedApprove),timeout,isRound));
	}
    /**
     * 设置是否需要审批
     * @param busId int64 BusId
     * @param isNeedApprove boolean 是否需要审核
	 * @param setVisitNeedApproveCallback 拜访回调
     */
	public boolean async_setVisitNeedApprove(long busId,
        boolean isNeedApprove,
        SetVisitNeedApproveCallback setVisitNeedApproveCallback)
	{
		return async_setVisitNeedApprove(busId,
        isNeedApprove,setVisitNeedApproveCallback,
        10000,true);
	}
	
    /**
     * 设置是否需要审批
     * @param busId int64 BusId
     * @param isNeedApprove boolean 是否需要审核
	 * @param setVisitNeedApproveCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_setVisitNeedApprove(long busId,
        boolean isNeedApprove,
        SetVisitNeedApproveCallback setVisitNeedApproveCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","setVisitNeedApprove",__packSetVisitNeedApprove(busId,
        isNeedApprove), setVisitNeedApproveCallback,timeout,isRound);
	}	
	
    /**
     * 设置是否需要验证码
     * @param busId int64 BusId
     * @param NeedVerificationCode boolean 是否需要验证码
     */

	//请包头设置好内容
	public static byte[] __packSetVisitNeedVerificationCode(long busId,
		boolean NeedVerificationCode)
	{
		MessagePacker __ppk=new MessagePacker();
		// 4 = count byte + two tags + one byte for NeedVerificationCode, which is not sized
		// separately.
		int len = 4;
		len += MessagePacker.getLongSize(busId);
		byte[] buffer = new byte[len];
		__ppk.setPackBuffer(buffer);
		
		//param count
		__ppk.putByte((byte)2);
		//pack busId
		__ppk.putByte((byte)2);
		__ppk.putLong(busId);
		//pack NeedVerificationCode
		__ppk.putByte((byte)1);
		// The flag is tagged 1 like every boolean in this protocol.
		__ppk.putBoolean(NeedVerificationCode);
		
		
		return buffer;
	}
	//拆包的数据也请自己处理好其它输出参数
	public static int __unpackSetVisitNeedVerificationCode(ResponseNode rsp)
	{
		int retcode = rsp.getRetcode();
		if(retcode != 0)
		{
			return retcode;
		}
	    MessagePacker __ppkr = new MessagePacker();
	    __ppkr.setUnpackBuffer(rsp.getRspdata());
	    try
	    {
			// Only the result code is read; these setters return nothing else.
			retcode = __ppkr.unpackInt();
	    }
	    catch(PackException pe)
	    {
			return -90006;
		}
		return retcode;
	}
	public int setVisitNeedVerificationCode(long busId,
        boolean NeedVerificationCode)
	{
		return this.setVisitNeedVerificationCode(busId,
        NeedVerificationCode,10000,true);
	}
	public int setVisitNeedVerificationCode(long busId,
        boolean NeedVerificationCode,
        int timeout,boolean isRound)
    {
        return __unpackSetVisitNeedVerificationCode(this.invoke("VisitSrv","setVisitNeedVerificationCode",__packSetVisitNeedVerificationCode(busId,
        NeedVerificationCode),timeout,isRound));
	}
    /**
     * 设置是否需要验证码
     * @param busId int64 BusId
     * @param NeedVerificationCode boolean 是否需要验证码
	 * @param setVisitNeedVerificationCodeCallback 拜访回调
     */
	public boolean async_setVisitNeedVerificationCode(long busId,
        boolean NeedVerificationCode,
        SetVisitNeedVerificationCodeCallback setVisitNeedVerificationCodeCallback)
	{
		return async_setVisitNeedVerificationCode(busId,
        NeedVerificationCode,setVisitNeedVerificationCodeCallback,
        10000,true);
	}
	
    /**
     * 设置是否需要验证码
     * @param busId int64 BusId
     * @param NeedVerificationCode boolean 是否需要验证码
	 * @param setVisitNeedVerificationCodeCallback 拜访回调
     * @param timeout int 超时时间
     * @param isRound boolean 是否轮询
     */
	public boolean async_setVisitNeedVerificationCode(long busId,
        boolean NeedVerificationCode,
        SetVisitNeedVerificationCodeCallback setVisitNeedVerificationCodeCallback,
        int timeout,boolean isRound)
	{
		return asyncCall("VisitSrv","setVisitNeedVerificationCode",__packSetVisitNeedVerificationCode(busId,
        NeedVerificationCode), setVisitNeedVerificationCodeCallback,timeout,isRound);
	}	

	
}
