/*
 * Client stub for the remote service named "SignInSrv", one group of members per remote operation.
 * In each group a static __pack method serialises the arguments into a byte array of exactly the
 * needed size, and a static __unpack method decodes the reply into caller-supplied holders,
 * structs or lists and returns an error code. Instance methods join them: sync versions pack, call
 * the inherited invoke and then unpack; async versions pack and hand the bytes and a callback to
 * asyncCall. On the wire a request is one field-count byte, then each value preceded by a one-byte
 * type tag: 1 before booleans, 2 before ints and longs, 3 before strings, 4 before lists, 6 before
 * structs, 7 before doubles. The only static state declared here is the lazily created instance
 * returned by get().
 */
package com.belrebex.protocol.signinsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.signinstruct.AppModelInfo;
import com.belrebex.protocol.signinstruct.ApproveData;
import com.belrebex.protocol.signinstruct.AutoSignRes;
import com.belrebex.protocol.signinstruct.AutomaticSignStruct;
import com.belrebex.protocol.signinstruct.DaySignIn;
import com.belrebex.protocol.signinstruct.DutyInfoTime;
import com.belrebex.protocol.signinstruct.ExceptionSignIn;
import com.belrebex.protocol.signinstruct.NewPrepareSignStruct;
import com.belrebex.protocol.signinstruct.OutSignIn;
import com.belrebex.protocol.signinstruct.PrePareSignInStruct;
import com.belrebex.protocol.signinstruct.RcvOutSignIn;
import com.belrebex.protocol.signinstruct.SignInResult;
import com.belrebex.protocol.signinstruct.SignInWithPhoneStruct;
import com.belrebex.protocol.signinstruct.SignUserIdName;
import com.belrebex.protocol.signinstruct.SignMonthInfo;
import com.belrebex.protocol.signopenapistruct.SignInfo;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * invoke and asyncCall are inherited from AaceClient. Each method here passes them the service
 * name "SignInSrv" and its own operation name as plain strings, and those two strings alone select
 * the remote operation.
 */
public class SignInSrvClient extends AaceClient{
	/**
	 * Double-checked lazy creation. The unlocked first test keeps the lock off the path once the
	 * instance exists, and the test repeated under the lock stops two racing threads from each
	 * building an instance.
	 */
	public static SignInSrvClient get(){
		if(uniqInstance==null){
			// The lock is reached only while no instance has been published yet, so in steady
			// state it costs nothing.
			uniqLock_.lock();
			// Needed because another thread may have created the instance while this one waited on
			// the lock; without it a second client would replace the first.
			if(uniqInstance==null){
				uniqInstance = new SignInSrvClient();
			}
			// Released on the normal path only after the assignment, so a thread waking on the
			// lock sees the stored instance in its second check.
			uniqLock_.unlock();
		}
		return uniqInstance;
	}

	/**
	 * volatile makes the unlocked read in get() see a fully constructed client rather than a
	 * reference published before construction finished.
	 */
	private static volatile SignInSrvClient uniqInstance = null;
	/**
	 * Guards creation of the singleton only; no other method in this class takes it.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();


	
	 /**
	  * Two fields, a long then a string. The array is sized exactly, so adding a field means
	  * changing the size sum, the constant and the writes together. With S = sizeOfLong(uid) +
	  * sizeOfString(signs), the array has 3+S bytes.
	  */
	 public static byte[] __packNewPrepareSignIn(long uid,String signs)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(uid);
		buflen = buflen + MessagePacker.sizeOfString(signs);
		// The constant 3 is the count byte plus one tag byte for each of the two fields; the value
		// bytes come from buflen.
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		// The first byte is the field count (2); the next one is the tag before the long uid.
		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(uid);
		// Tag 3 marks the following value as a string.
		packer.putByte((byte)3);
		packer.putString(signs);

		return buf;
	}

	/**
	 * Decodes in three stages, each of which can end the call: the transport code from the
	 * ResponseNode, then an int result code at the start of the payload, then the result fields in
	 * order. A decode failure gives -90006 only when the service itself reported 0.
	 */
	public static int __unpackNewPrepareSignIn(ResponseNode rsp,NewPrepareSignStruct resvar) {
		int retcode = rsp.getRetcode();
		// A nonzero transport code returns before the payload is touched, so resvar keeps whatever
		// it held before the call.
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			// The first int of the payload is the service's own result code, and it becomes the
			// method's return value unless decoding fails below.
			retcode = packer.getInt();
		} catch (PackException ex) {
			// A payload too short to hold even the result code is reported as -90006 no matter
			// what the transport said.
			return -90006;
		}

		try {
			// At least one result field must follow the code, and it must carry the struct tag 6;
			// otherwise decoding stops with a PackException.
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// With a null resvar the struct is decoded into a local object. The payload is still
			// read and checked, but the decoded values are not visible to the caller.
			if(resvar==null) resvar = new NewPrepareSignStruct();
			resvar.unpackData(packer);

		} catch (PackException ex) {
			// A nonzero service code wins over a decode error and is returned unchanged. For
			// example, a code of 5 with a broken body returns 5, while a code of 0 with a broken
			// body returns -90006. resvar may already be partly filled in either case.
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Like every short overload in this class, this one passes a 10000 ms timeout and
	 * idempotent=true.
	 */
	public int newPrepareSignIn(long uid,String signs,NewPrepareSignStruct resvar){
		return newPrepareSignIn(uid,signs,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.newPrepareSignIn
	 * @param uid 用户ID
	 * @param signs 所有签到记录的id
	 * @param resvar 返回结果：用于返回新签到需要准备的参数
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.NewPrepareSignStruct
	 */



	public int newPrepareSignIn(long uid,String signs,NewPrepareSignStruct resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "newPrepareSignIn", __packNewPrepareSignIn(uid, signs), timeout, idempotent);
		// The request bytes are built before invoke runs. The ResponseNode it returns is decoded
		// into resvar, and the int from __unpackNewPrepareSignIn is the caller's only status.
		return __unpackNewPrepareSignIn(rsp,resvar);
	}


	/**
	 * Uses the same 10000 ms timeout and idempotent=true defaults as the sync short overload.
	 */
	public boolean async_newPrepareSignIn(long uid,String signs,NewPrepareSignInCallback callback){
		return async_newPrepareSignIn(uid, signs,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.newPrepareSignIn
	 * @param uid 用户ID
	 * @param signs 所有签到记录的id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.NewPrepareSignStruct
	 */


	public boolean async_newPrepareSignIn(long uid,String signs,NewPrepareSignInCallback callback,int timeout, boolean idempotent){
		// The packing runs on the calling thread before asyncCall is entered, because the __pack
		// call is an argument. Later changes to uid or signs cannot alter the request.
		return asyncCall("SignInSrv", "newPrepareSignIn", __packNewPrepareSignIn(uid, signs), callback, timeout, idempotent);
	}



	
	 /**
	  * Four fields: a long, two doubles and a string. The constant 5 is one count byte plus four
	  * tag bytes, so the array holds 5 + sizeOfLong + 2 × sizeOfDouble + sizeOfString bytes.
	  */
	 public static byte[] __packPrepareSignIn(long uid,double lon,double lat,String periodStr)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(uid);
		buflen = buflen + MessagePacker.sizeOfDouble(lon);
		buflen = buflen + MessagePacker.sizeOfDouble(lat);
		buflen = buflen + MessagePacker.sizeOfString(periodStr);
		byte[] buf = new byte[5+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)4);
		packer.putByte((byte)2);
		packer.putLong(uid);
		// Tag 7 precedes each double. Longitude goes before latitude, and the receiver reads them
		// by position.
		packer.putByte((byte)7);
		packer.putDouble(lon);
		packer.putByte((byte)7);
		packer.putDouble(lat);
		packer.putByte((byte)3);
		packer.putString(periodStr);

		return buf;
	}

	/**
	 * Same staged decoding as __unpackNewPrepareSignIn, with a single PrePareSignInStruct as the
	 * result.
	 */
	public static int __unpackPrepareSignIn(ResponseNode rsp,PrePareSignInStruct resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null resvar is decoded into a throwaway local object, so nothing reaches the
			// caller.
			if(resvar==null) resvar = new PrePareSignInStruct();
			resvar.unpackData(packer);

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Fills in the 10000 ms timeout and idempotent=true.
	 */
	public int prepareSignIn(long uid,double lon,double lat,String periodStr,PrePareSignInStruct resvar){
		return prepareSignIn(uid,lon,lat,periodStr,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.prepareSignIn
	 * @param uid 用户ID
	 * @param lon 签到点经度
	 * @param lat 签到点纬度
	 * @param periodStr 所有签到记录的id
	 * @param resvar 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.PrePareSignInStruct
	 */



	public int prepareSignIn(long uid,double lon,double lat,String periodStr,PrePareSignInStruct resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "prepareSignIn", __packPrepareSignIn(uid, lon, lat, periodStr), timeout, idempotent);
		// Packs, invokes synchronously, then decodes into resvar. The returned int is 0 only when
		// both the transport and the service report success and the body decodes.
		return __unpackPrepareSignIn(rsp,resvar);
	}


	/**
	 * Delegates with the same default timeout and idempotency flag as the sync form.
	 */
	public boolean async_prepareSignIn(long uid,double lon,double lat,String periodStr,PrepareSignInCallback callback){
		return async_prepareSignIn(uid, lon, lat, periodStr,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.prepareSignIn
	 * @param uid 用户ID
	 * @param lon 签到点经度
	 * @param lat 签到点纬度
	 * @param periodStr 所有签到记录的id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.PrePareSignInStruct
	 */


	public boolean async_prepareSignIn(long uid,double lon,double lat,String periodStr,PrepareSignInCallback callback,int timeout, boolean idempotent){
		// The request bytes are fixed before asyncCall is called; the boolean only reports whether
		// the request was sent.
		return asyncCall("SignInSrv", "prepareSignIn", __packPrepareSignIn(uid, lon, lat, periodStr), callback, timeout, idempotent);
	}



	
	 /**
	  * modelInfo is an optional trailing field, and the leading count byte tells the receiver
	  * whether it is present. With modelInfo null the request is 1, 6, then info's bytes,
	  * totalling 2 + info.size(). Otherwise it is 2 + info.size() + 1 + modelInfo.size().
	  */
	 public static byte[] __packSignInWithPhone(SignInWithPhoneStruct info,AppModelInfo modelInfo)
	{
		MessagePacker packer = new MessagePacker();
		//field count; optional trailing fields are left out
		byte flag=0;
		if(modelInfo==null){
			flag = 1;
		}else{
			flag = 2;
		}
		//buflen
		int buflen = 0;
		// info.size() and later info.packData are called with no null check, so info has to be
		// non-null.
		buflen = buflen + info.size();
		if(flag!=1){
			// The extra 1 is modelInfo's tag byte. The base of 2 covers only the count byte and
			// the tag for info.
			buflen = buflen + 1;
			buflen = buflen + modelInfo.size();
		}
		byte[] buf = new byte[2+buflen];
		packer.setOutData(buf);

		packer.putByte(flag);
		packer.putByte((byte)6);
		info.packData(packer);
		// The return here matches the shorter size computed above, leaving the array exactly full
		// and the optional tag unwritten.
		if(flag==1) return buf;
		packer.putByte((byte)6);
		modelInfo.packData(packer);

		return buf;
	}

	/**
	 * Decodes one SignInResult after the result code, in the same stages as
	 * __unpackNewPrepareSignIn.
	 */
	public static int __unpackSignInWithPhone(ResponseNode rsp,SignInResult resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null resvar is replaced only locally, so the SignInResult is parsed and then
			// dropped.
			if(resvar==null) resvar = new SignInResult();
			resvar.unpackData(packer);

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true; pass modelInfo as null to send only info.
	 */
	public int signInWithPhone(SignInWithPhoneStruct info,AppModelInfo modelInfo,SignInResult resvar){
		return signInWithPhone(info,modelInfo,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.signInWithPhone
	 * @param info 签到信息
	 * @param modelInfo 手机信息
	 * @param resvar 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.SignInWithPhoneStruct
	 * @see com.belrebex.protocol.signinstruct.AppModelInfo
	 * @see com.belrebex.protocol.signinstruct.SignInResult
	 */



	public int signInWithPhone(SignInWithPhoneStruct info,AppModelInfo modelInfo,SignInResult resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "signInWithPhone", __packSignInWithPhone(info, modelInfo), timeout, idempotent);
		// The outcome is the returned code plus whatever __unpackSignInWithPhone wrote into
		// resvar.
		return __unpackSignInWithPhone(rsp,resvar);
	}


	/**
	 * Async form with the default timeout and idempotency flag.
	 */
	public boolean async_signInWithPhone(SignInWithPhoneStruct info,AppModelInfo modelInfo,SignInWithPhoneCallback callback){
		return async_signInWithPhone(info, modelInfo,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.signInWithPhone
	 * @param info 签到信息
	 * @param modelInfo 手机信息
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.SignInWithPhoneStruct
	 * @see com.belrebex.protocol.signinstruct.AppModelInfo
	 * @see com.belrebex.protocol.signinstruct.SignInResult
	 */


	public boolean async_signInWithPhone(SignInWithPhoneStruct info,AppModelInfo modelInfo,SignInWithPhoneCallback callback,int timeout, boolean idempotent){
		// Packing with the optional field rules of __packSignInWithPhone happens before asyncCall
		// is reached.
		return asyncCall("SignInSrv", "signInWithPhone", __packSignInWithPhone(info, modelInfo), callback, timeout, idempotent);
	}



	
	 /**
	  * Up to four fields: info, exception, then optional trailing modelInfo and addr. The count
	  * byte starts at 4, meaning everything is sent, and only the addr value 12 lowers it.
	  */
	 public static byte[] __packSignInWithPlaceEx(SignInWithPhoneStruct info,ExceptionSignIn exception,AppModelInfo modelInfo,int addr)
	{
		MessagePacker packer = new MessagePacker();
		//field count; optional trailing fields are left out
		byte flag=4;
		// Only addr == 12 drops addr; modelInfo is then dropped too if it is null. Traces: addr=12
		// with modelInfo null gives 2 fields, addr=12 with modelInfo present gives 3, and any
		// other addr gives 4 with modelInfo packed, so modelInfo must be non-null then.
		if(addr==12){
			flag = 3;
			if(modelInfo==null){
				flag = 2;
			}
		}
		//buflen
		int buflen = 0;
		// info and exception are sized and packed in every case, so both have to be non-null.
		buflen = buflen + info.size();
		buflen = buflen + exception.size();
		// The nested tests mirror the field count. Each optional field that is kept costs one tag
		// byte plus its own size, and addr can only be kept when modelInfo is kept as well.
		if(flag!=2){
			buflen = buflen + 1;
			buflen = buflen + modelInfo.size();
			if(flag!=3){
				buflen = buflen + 1;
				buflen = buflen + MessagePacker.sizeOfInt(addr);
			}
		}
		// The constant 3 covers the count byte and the tags of the two mandatory structs.
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte(flag);
		packer.putByte((byte)6);
		info.packData(packer);
		packer.putByte((byte)6);
		exception.packData(packer);
		// With two fields the buffer ends here. This early return and the one after modelInfo keep
		// the writes in step with the size computed above.
		if(flag==2) return buf;
		packer.putByte((byte)6);
		modelInfo.packData(packer);
		if(flag==3) return buf;
		// addr goes out as an int under tag 2, the same tag used for longs.
		packer.putByte((byte)2);
		packer.putInt(addr);

		return buf;
	}

	/**
	 * Two results in order: a string into checkInMd5Out, then a SignInResult. Both must be
	 * present, since fewer than two fields is a length error.
	 */
	public static int __unpackSignInWithPlaceEx(ResponseNode rsp,StringHolder checkInMd5Out,SignInResult result) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The string is stored before the struct is checked. If the struct tag then
			// mismatches, checkInMd5Out is already set while the call returns -90006 (when the
			// service code was 0).
			checkInMd5Out.setValue(packer.getString());
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null result is filled into a local object only; checkInMd5Out must still be
			// non-null, because setValue is called on it directly.
			if(result==null) result = new SignInResult();
			result.unpackData(packer);

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true. addr = 12 lets modelInfo be null.
	 */
	public int signInWithPlaceEx(SignInWithPhoneStruct info,ExceptionSignIn exception,AppModelInfo modelInfo,int addr,StringHolder checkInMd5Out,SignInResult result){
		return signInWithPlaceEx(info,exception,modelInfo,addr,checkInMd5Out,result,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.signInWithPlaceEx
	 * @param info 签到信息
	 * @param exception 签到异常信息
	 * @param modelInfo 手机信息
	 * @param addr 传感器返回的签到地址
	 * @param checkInMd5Out 签到信息校验md5
	 * @param result 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.SignInWithPhoneStruct
	 * @see com.belrebex.protocol.signinstruct.AppModelInfo
	 * @see com.belrebex.protocol.signinstruct.SignInResult
	 */



	public int signInWithPlaceEx(SignInWithPhoneStruct info,ExceptionSignIn exception,AppModelInfo modelInfo,int addr,StringHolder checkInMd5Out,SignInResult result,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "signInWithPlaceEx", __packSignInWithPlaceEx(info, exception, modelInfo, addr), timeout, idempotent);
		// Both out parameters are written only when the transport code is 0 and the payload
		// reaches them.
		return __unpackSignInWithPlaceEx(rsp,checkInMd5Out,result);
	}


	/**
	 * Same defaults as the synchronous short form.
	 */
	public boolean async_signInWithPlaceEx(SignInWithPhoneStruct info,ExceptionSignIn exception,AppModelInfo modelInfo,int addr,SignInWithPlaceExCallback callback){
		return async_signInWithPlaceEx(info, exception, modelInfo, addr,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.signInWithPlaceEx
	 * @param info 签到信息
	 * @param exception 签到异常信息
	 * @param modelInfo 手机信息
	 * @param addr 传感器返回的签到地址
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.SignInWithPhoneStruct
	 * @see com.belrebex.protocol.signinstruct.AppModelInfo
	 * @see com.belrebex.protocol.signinstruct.SignInResult
	 */


	public boolean async_signInWithPlaceEx(SignInWithPhoneStruct info,ExceptionSignIn exception,AppModelInfo modelInfo,int addr,SignInWithPlaceExCallback callback,int timeout, boolean idempotent){
		// The packing rules of __packSignInWithPlaceEx apply unchanged, including the modelInfo
		// requirement when addr is not 12.
		return asyncCall("SignInSrv", "signInWithPlaceEx", __packSignInWithPlaceEx(info, exception, modelInfo, addr), callback, timeout, idempotent);
	}



	
	 /**
	  * A single long field. The 2 is the count byte plus its tag.
	  */
	 public static byte[] __packGetOutSideSignInInformedList(long companyId)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(companyId);
		byte[] buf = new byte[2+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(companyId);

		return buf;
	}

	/**
	 * Appends SignUserIdName entries to resvar. The list is neither cleared nor null-checked, so
	 * it must be non-null, and entries already in it stay in front of the new ones.
	 */
	public static int __unpackGetOutSideSignInInformedList(ResponseNode rsp,ArrayList<SignUserIdName> resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			// Tag 4 marks a list; anything else is a type mismatch and ends decoding.
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// The element count comes before the elements; the elements carry no individual tags
			// here.
			int resvar_size = packer.getInt();
			// A negative count or one above 10485760 is rejected before ensureCapacity, so a
			// corrupt count cannot force a huge allocation.
			if(resvar_size>10485760 || resvar_size <0)throw new PackException(3, "PACK_LENGTH_ERROR");
			resvar.ensureCapacity(resvar_size);
			for(int resvar_i=0; resvar_i<resvar_size; resvar_i++){
				SignUserIdName resvar_data = new SignUserIdName();
				resvar_data.unpackData(packer);
				// If a later element fails to decode, the ones already added stay in resvar even
				// though the call reports an error.
				resvar.add(resvar_data);
			}


		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * The caller supplies the list to fill, usually empty, because results are appended.
	 */
	public int getOutSideSignInInformedList(long companyId,ArrayList<SignUserIdName> resvar){
		return getOutSideSignInInformedList(companyId,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getOutSideSignInInformedList
	 * @param companyId 企业id
	 * @param resvar 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.SignUserIdName
	 */



	public int getOutSideSignInInformedList(long companyId,ArrayList<SignUserIdName> resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getOutSideSignInInformedList", __packGetOutSideSignInInformedList(companyId), timeout, idempotent);
		// resvar receives the entries as a side effect, and the int is the combined status.
		return __unpackGetOutSideSignInInformedList(rsp,resvar);
	}


	/**
	 * Default timeout and idempotency flag, as elsewhere in this class.
	 */
	public boolean async_getOutSideSignInInformedList(long companyId,GetOutSideSignInInformedListCallback callback){
		return async_getOutSideSignInInformedList(companyId,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getOutSideSignInInformedList
	 * @param companyId 企业id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.SignUserIdName
	 */


	public boolean async_getOutSideSignInInformedList(long companyId,GetOutSideSignInInformedListCallback callback,int timeout, boolean idempotent){
		// The async path encodes the same single-field request.
		return asyncCall("SignInSrv", "getOutSideSignInInformedList", __packGetOutSideSignInInformedList(companyId), callback, timeout, idempotent);
	}



	
	 /**
	  * Three fields: long, string and struct. The 4 is the count byte plus three tags, and
	  * rcvUsers must be non-null because its size() and packData are called.
	  */
	 public static byte[] __packOutSideSignIn(long userId,String checkInMd5,OutSignIn rcvUsers)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(checkInMd5);
		buflen = buflen + rcvUsers.size();
		byte[] buf = new byte[4+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(checkInMd5);
		packer.putByte((byte)6);
		rcvUsers.packData(packer);

		return buf;
	}

	/**
	 * This reply carries no result fields. Only the transport code and the leading int are read,
	 * and anything after them is ignored.
	 */
	public static int __unpackOutSideSignIn(ResponseNode rsp) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		// The returned value is the service's own code; there is no out parameter to fill.
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true.
	 */
	public int outSideSignIn(long userId,String checkInMd5,OutSignIn rcvUsers){
		return outSideSignIn(userId,checkInMd5,rcvUsers,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.outSideSignIn
	 * @param userId 发起人id
	 * @param checkInMd5 签到信息校验md5
	 * @param rcvUsers 接收参与人员
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.OutSignIn
	 */



	public int outSideSignIn(long userId,String checkInMd5,OutSignIn rcvUsers,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "outSideSignIn", __packOutSideSignIn(userId, checkInMd5, rcvUsers), timeout, idempotent);
		// Success or failure is carried only by the returned code.
		return __unpackOutSideSignIn(rsp);
	}


	/**
	 * Async variant with the default settings.
	 */
	public boolean async_outSideSignIn(long userId,String checkInMd5,OutSignIn rcvUsers,OutSideSignInCallback callback){
		return async_outSideSignIn(userId, checkInMd5, rcvUsers,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.outSideSignIn
	 * @param userId 发起人id
	 * @param checkInMd5 签到信息校验md5
	 * @param rcvUsers 接收参与人员
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.OutSignIn
	 */


	public boolean async_outSideSignIn(long userId,String checkInMd5,OutSignIn rcvUsers,OutSideSignInCallback callback,int timeout, boolean idempotent){
		// The request is packed before sending, as in the sync form.
		return asyncCall("SignInSrv", "outSideSignIn", __packOutSideSignIn(userId, checkInMd5, rcvUsers), callback, timeout, idempotent);
	}



	
	 /**
	  * A single long. Buffer = count byte + tag + sizeOfLong(userId).
	  */
	 public static byte[] __packGetOutSignRcvStatus(long userId)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		byte[] buf = new byte[2+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(userId);

		return buf;
	}

	/**
	 * One boolean result under tag 1, written with setFlag. isRcvOut must be non-null, because it
	 * is dereferenced without a check.
	 */
	public static int __unpackGetOutSignRcvStatus(ResponseNode rsp,BooleanHolder isRcvOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// getBoolean is reached only after the tag check passes, so a mismatch leaves isRcvOut
			// unchanged.
			isRcvOut.setFlag(packer.getBoolean());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Fills isRcvOut using the default timeout and idempotency flag.
	 */
	public int getOutSignRcvStatus(long userId,BooleanHolder isRcvOut){
		return getOutSignRcvStatus(userId,isRcvOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getOutSignRcvStatus
	 * @param userId 用户id
	 * @param isRcvOut 是否是外部签到接收人
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int getOutSignRcvStatus(long userId,BooleanHolder isRcvOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getOutSignRcvStatus", __packGetOutSignRcvStatus(userId), timeout, idempotent);
		// isRcvOut is written only on a fully successful decode path.
		return __unpackGetOutSignRcvStatus(rsp,isRcvOut);
	}


	/**
	 * Default-argument async form.
	 */
	public boolean async_getOutSignRcvStatus(long userId,GetOutSignRcvStatusCallback callback){
		return async_getOutSignRcvStatus(userId,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getOutSignRcvStatus
	 * @param userId 用户id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_getOutSignRcvStatus(long userId,GetOutSignRcvStatusCallback callback,int timeout, boolean idempotent){
		// The packed request is a single long field.
		return asyncCall("SignInSrv", "getOutSignRcvStatus", __packGetOutSignRcvStatus(userId), callback, timeout, idempotent);
	}



	
	 /**
	  * Two long fields, both under tag 2. The 3 is the count byte plus two tags.
	  */
	 public static byte[] __packGetRcvOutSignInList(long userId,long companyId)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfLong(companyId);
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)2);
		packer.putLong(companyId);

		return buf;
	}

	/**
	 * Same list handling as __unpackGetOutSideSignInInformedList, with RcvOutSignIn elements
	 * appended to a non-null resvar.
	 */
	public static int __unpackGetRcvOutSignInList(ResponseNode rsp,ArrayList<RcvOutSignIn> resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int resvar_size = packer.getInt();
			// The bound is the same as in the other list readers: 0 to 10485760 elements.
			if(resvar_size>10485760 || resvar_size <0)throw new PackException(3, "PACK_LENGTH_ERROR");
			resvar.ensureCapacity(resvar_size);
			for(int resvar_i=0; resvar_i<resvar_size; resvar_i++){
				RcvOutSignIn resvar_data = new RcvOutSignIn();
				resvar_data.unpackData(packer);
				// Partial lists survive a mid-stream failure, so check the return code before
				// trusting resvar.
				resvar.add(resvar_data);
			}


		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Results are appended to resvar; pass an empty list to get only this reply's entries.
	 */
	public int getRcvOutSignInList(long userId,long companyId,ArrayList<RcvOutSignIn> resvar){
		return getRcvOutSignInList(userId,companyId,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getRcvOutSignInList
	 * @param userId 用户id
	 * @param companyId 企业id
	 * @param resvar 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.RcvOutSignIn
	 */



	public int getRcvOutSignInList(long userId,long companyId,ArrayList<RcvOutSignIn> resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getRcvOutSignInList", __packGetRcvOutSignInList(userId, companyId), timeout, idempotent);
		// The order of userId and companyId here must match the order used by
		// __packGetRcvOutSignInList.
		return __unpackGetRcvOutSignInList(rsp,resvar);
	}


	/**
	 * Uses the class-wide defaults.
	 */
	public boolean async_getRcvOutSignInList(long userId,long companyId,GetRcvOutSignInListCallback callback){
		return async_getRcvOutSignInList(userId, companyId,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getRcvOutSignInList
	 * @param userId 用户id
	 * @param companyId 企业id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.RcvOutSignIn
	 */


	public boolean async_getRcvOutSignInList(long userId,long companyId,GetRcvOutSignInListCallback callback,int timeout, boolean idempotent){
		// The async request is identical in bytes to the sync one.
		return asyncCall("SignInSrv", "getRcvOutSignInList", __packGetRcvOutSignInList(userId, companyId), callback, timeout, idempotent);
	}



	
	 /**
	  * userId as a long, then month as a string. Buffer = 3 + sizeOfLong + sizeOfString.
	  */
	 public static byte[] __packGetUserMonthSignInStatus(long userId,String month)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(month);
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(month);

		return buf;
	}

	/**
	 * Reads a list of plain ints rather than structs; every element is one getInt.
	 */
	public static int __unpackGetUserMonthSignInStatus(ResponseNode rsp,ArrayList<Integer> resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int resvar_size = packer.getInt();
			if(resvar_size>10485760 || resvar_size <0)throw new PackException(3, "PACK_LENGTH_ERROR");
			resvar.ensureCapacity(resvar_size);
			for(int resvar_i=0; resvar_i<resvar_size; resvar_i++){
				// Each value is boxed and appended. The list keeps its earlier contents, and a
				// failure partway leaves the values already read.
				resvar.add(new Integer(packer.getInt()));
			}


		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * resvar is appended to, so reuse across calls mixes results unless it is cleared first.
	 */
	public int getUserMonthSignInStatus(long userId,String month,ArrayList<Integer> resvar){
		return getUserMonthSignInStatus(userId,month,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getUserMonthSignInStatus
	 * @param userId 用户ID
	 * @param month 月份
	 * @param resvar 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int getUserMonthSignInStatus(long userId,String month,ArrayList<Integer> resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getUserMonthSignInStatus", __packGetUserMonthSignInStatus(userId, month), timeout, idempotent);
		// Decodes the int list straight into the caller's ArrayList.
		return __unpackGetUserMonthSignInStatus(rsp,resvar);
	}


	/**
	 * Default timeout and idempotency flag.
	 */
	public boolean async_getUserMonthSignInStatus(long userId,String month,GetUserMonthSignInStatusCallback callback){
		return async_getUserMonthSignInStatus(userId, month,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getUserMonthSignInStatus
	 * @param userId 用户ID
	 * @param month 月份
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_getUserMonthSignInStatus(long userId,String month,GetUserMonthSignInStatusCallback callback,int timeout, boolean idempotent){
		// The request carries userId and month only.
		return asyncCall("SignInSrv", "getUserMonthSignInStatus", __packGetUserMonthSignInStatus(userId, month), callback, timeout, idempotent);
	}



	
	 /**
	  * repid is an optional trailing field, left out when it equals the empty string. Traces:
	  * repid "" gives count byte 2 and a buffer of 3 + sizeOfLong + sizeOfString(month); any other
	  * repid gives count 3 and adds 1 + sizeOfString(repid).
	  */
	 public static byte[] __packGetUserMonthInfo(long userId,String month,String repid)
	{
		MessagePacker packer = new MessagePacker();
		//field count; optional trailing fields are left out
		byte flag=0;
		// The comparison is written on the literal, so a null repid does not throw here. It counts
		// as present and goes on to sizeOfString and putString.
		if("".equals(repid)){
			flag = 2;
		}else{
			flag = 3;
		}
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(month);
		if(flag!=2){
			buflen = buflen + 1;
			buflen = buflen + MessagePacker.sizeOfString(repid);
		}
		// The 3 covers the count byte and the two mandatory tags; the optional tag is inside
		// buflen.
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte(flag);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(month);
		// Returning here matches the two-field size, so the array is full.
		if(flag==2) return buf;
		packer.putByte((byte)3);
		packer.putString(repid);

		return buf;
	}

	/**
	 * Same reply handling as __unpackNewPrepareSignIn. The result is one SignMonthInfo.
	 */
	public static int __unpackGetUserMonthInfo(ResponseNode rsp,SignMonthInfo resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null resvar makes this a local object, so the SignMonthInfo is parsed and not
			// handed back.
			if(resvar==null) resvar = new SignMonthInfo();
			resvar.unpackData(packer);

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Pass "" for repid to send only userId and month.
	 */
	public int getUserMonthInfo(long userId,String month,String repid,SignMonthInfo resvar){
		return getUserMonthInfo(userId,month,repid,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getUserMonthInfo
	 * @param userId 用户ID
	 * @param month 月份
	 * @param repid 汇报线id
	 * @param resvar 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.SignMonthInfo
	 */



	public int getUserMonthInfo(long userId,String month,String repid,SignMonthInfo resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getUserMonthInfo", __packGetUserMonthInfo(userId, month, repid), timeout, idempotent);
		// The result is written into resvar; the int carries the status.
		return __unpackGetUserMonthInfo(rsp,resvar);
	}


	/**
	 * Async form with the defaults.
	 */
	public boolean async_getUserMonthInfo(long userId,String month,String repid,GetUserMonthInfoCallback callback){
		return async_getUserMonthInfo(userId, month, repid,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getUserMonthInfo
	 * @param userId 用户ID
	 * @param month 月份
	 * @param repid 汇报线id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.SignMonthInfo
	 */


	public boolean async_getUserMonthInfo(long userId,String month,String repid,GetUserMonthInfoCallback callback,int timeout, boolean idempotent){
		// The same optional-repid rule applies to the async request.
		return asyncCall("SignInSrv", "getUserMonthInfo", __packGetUserMonthInfo(userId, month, repid), callback, timeout, idempotent);
	}



	
	 /**
	  * Three mandatory fields (long, string, int) and an optional trailing day. Count byte 3 when
	  * day equals "", otherwise 4.
	  */
	 public static byte[] __packGetUserDaySignIn(long userId,String repid,int beginTime,String day)
	{
		MessagePacker packer = new MessagePacker();
		//field count; optional trailing fields are left out
		byte flag=0;
		// Only day is optional; repid is sent even when it is empty.
		if("".equals(day)){
			flag = 3;
		}else{
			flag = 4;
		}
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(repid);
		buflen = buflen + MessagePacker.sizeOfInt(beginTime);
		if(flag!=3){
			buflen = buflen + 1;
			buflen = buflen + MessagePacker.sizeOfString(day);
		}
		// The 4 is the count byte plus the three mandatory tags; day's tag is added in buflen when
		// it is present.
		byte[] buf = new byte[4+buflen];
		packer.setOutData(buf);

		packer.putByte(flag);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(repid);
		// beginTime, an int, is tagged 2 like the longs.
		packer.putByte((byte)2);
		packer.putInt(beginTime);
		// Ends the write at three fields, matching the size chosen above.
		if(flag==3) return buf;
		packer.putByte((byte)3);
		packer.putString(day);

		return buf;
	}

	/**
	 * Decodes one DaySignIn, handled as in __unpackNewPrepareSignIn.
	 */
	public static int __unpackGetUserDaySignIn(ResponseNode rsp,DaySignIn resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			if(resvar==null) resvar = new DaySignIn();
			resvar.unpackData(packer);

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true; an empty day leaves the field out.
	 */
	public int getUserDaySignIn(long userId,String repid,int beginTime,String day,DaySignIn resvar){
		return getUserDaySignIn(userId,repid,beginTime,day,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getUserDaySignIn
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param beginTime 工作上班时间
	 * @param day 日期
	 * @param resvar 返回结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.DaySignIn
	 */



	public int getUserDaySignIn(long userId,String repid,int beginTime,String day,DaySignIn resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getUserDaySignIn", __packGetUserDaySignIn(userId, repid, beginTime, day), timeout, idempotent);
		// Packs with the optional-day rule, invokes, and decodes into resvar.
		return __unpackGetUserDaySignIn(rsp,resvar);
	}


	/**
	 * Default-argument async form.
	 */
	public boolean async_getUserDaySignIn(long userId,String repid,int beginTime,String day,GetUserDaySignInCallback callback){
		return async_getUserDaySignIn(userId, repid, beginTime, day,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getUserDaySignIn
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param beginTime 工作上班时间
	 * @param day 日期
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.DaySignIn
	 */


	public boolean async_getUserDaySignIn(long userId,String repid,int beginTime,String day,GetUserDaySignInCallback callback,int timeout, boolean idempotent){
		// The request bytes come from the same packer as the sync path.
		return asyncCall("SignInSrv", "getUserDaySignIn", __packGetUserDaySignIn(userId, repid, beginTime, day), callback, timeout, idempotent);
	}



	
	 /**
	  * A long and a string, tagged 2 and 3.
	  */
	 public static byte[] __packGetUserAbsentCount(long userId,String repid)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(repid);
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(repid);

		return buf;
	}

	/**
	 * Two results in order: an int under tag 2, then a string under tag 3. At least two fields are
	 * required, and both holders must be non-null.
	 */
	public static int __unpackGetUserAbsentCount(ResponseNode rsp,IntHolder durationOut,StringHolder durNameOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// durationOut is set before the string's tag is checked, so a later mismatch leaves it
			// updated while the call returns an error.
			durationOut.setValue(packer.getInt());
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			durNameOut.setValue(packer.getString());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Fills both holders with the default timeout and idempotency flag.
	 */
	public int getUserAbsentCount(long userId,String repid,IntHolder durationOut,StringHolder durNameOut){
		return getUserAbsentCount(userId,repid,durationOut,durNameOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getUserAbsentCount
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param durationOut 本月旷工天数
	 * @param durNameOut 出勤天数和满勤的天数
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int getUserAbsentCount(long userId,String repid,IntHolder durationOut,StringHolder durNameOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getUserAbsentCount", __packGetUserAbsentCount(userId, repid), timeout, idempotent);
		// Both holders are written in sequence by __unpackGetUserAbsentCount.
		return __unpackGetUserAbsentCount(rsp,durationOut,durNameOut);
	}


	/**
	 * Async with the default settings.
	 */
	public boolean async_getUserAbsentCount(long userId,String repid,GetUserAbsentCountCallback callback){
		return async_getUserAbsentCount(userId, repid,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getUserAbsentCount
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_getUserAbsentCount(long userId,String repid,GetUserAbsentCountCallback callback,int timeout, boolean idempotent){
		// The request holds userId and repid only.
		return asyncCall("SignInSrv", "getUserAbsentCount", __packGetUserAbsentCount(userId, repid), callback, timeout, idempotent);
	}



	
	 /**
	  * Five fields: a long, three strings, then an int. The 6 is the count byte plus five tags.
	  */
	 public static byte[] __packSignInWithIbeacon(long companyId,String equleid,String signs,String iBeaconMacId,int distance)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(companyId);
		buflen = buflen + MessagePacker.sizeOfString(equleid);
		buflen = buflen + MessagePacker.sizeOfString(signs);
		buflen = buflen + MessagePacker.sizeOfString(iBeaconMacId);
		// distance is sized and written as an int under tag 2.
		buflen = buflen + MessagePacker.sizeOfInt(distance);
		byte[] buf = new byte[6+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)5);
		packer.putByte((byte)2);
		packer.putLong(companyId);
		packer.putByte((byte)3);
		packer.putString(equleid);
		packer.putByte((byte)3);
		packer.putString(signs);
		packer.putByte((byte)3);
		packer.putString(iBeaconMacId);
		packer.putByte((byte)2);
		packer.putInt(distance);

		return buf;
	}

	/**
	 * One int result into resvar, which must be non-null.
	 */
	public static int __unpackSignInWithIbeacon(ResponseNode rsp,IntHolder resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// resvar is written only after the int tag matches.
			resvar.setValue(packer.getInt());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true.
	 */
	public int signInWithIbeacon(long companyId,String equleid,String signs,String iBeaconMacId,int distance,IntHolder resvar){
		return signInWithIbeacon(companyId,equleid,signs,iBeaconMacId,distance,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.signInWithIbeacon
	 * @param companyId 企业id
	 * @param equleid 设备的唯一id
	 * @param signs 所有签到记录的id
	 * @param iBeaconMacId 手机连接iBeacon设备的mac id
	 * @param distance 手机和Ibeacon设备的距离
	 * @param resvar 返回签到结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int signInWithIbeacon(long companyId,String equleid,String signs,String iBeaconMacId,int distance,IntHolder resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "signInWithIbeacon", __packSignInWithIbeacon(companyId, equleid, signs, iBeaconMacId, distance), timeout, idempotent);
		// The result lands in resvar; the int is the status.
		return __unpackSignInWithIbeacon(rsp,resvar);
	}


	/**
	 * Default-argument async form.
	 */
	public boolean async_signInWithIbeacon(long companyId,String equleid,String signs,String iBeaconMacId,int distance,SignInWithIbeaconCallback callback){
		return async_signInWithIbeacon(companyId, equleid, signs, iBeaconMacId, distance,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.signInWithIbeacon
	 * @param companyId 企业id
	 * @param equleid 设备的唯一id
	 * @param signs 所有签到记录的id
	 * @param iBeaconMacId 手机连接iBeacon设备的mac id
	 * @param distance 手机和Ibeacon设备的距离
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_signInWithIbeacon(long companyId,String equleid,String signs,String iBeaconMacId,int distance,SignInWithIbeaconCallback callback,int timeout, boolean idempotent){
		// Same five-field request as the sync call.
		return asyncCall("SignInSrv", "signInWithIbeacon", __packSignInWithIbeacon(companyId, equleid, signs, iBeaconMacId, distance), callback, timeout, idempotent);
	}



	
	 /**
	  * Five fields like __packSignInWithIbeacon, but the last one is the long cardNo, still under
	  * tag 2.
	  */
	 public static byte[] __packSignInWithMachine(long companyId,String equleid,String signs,String machineData,long cardNo)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(companyId);
		buflen = buflen + MessagePacker.sizeOfString(equleid);
		buflen = buflen + MessagePacker.sizeOfString(signs);
		buflen = buflen + MessagePacker.sizeOfString(machineData);
		buflen = buflen + MessagePacker.sizeOfLong(cardNo);
		byte[] buf = new byte[6+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)5);
		packer.putByte((byte)2);
		packer.putLong(companyId);
		packer.putByte((byte)3);
		packer.putString(equleid);
		packer.putByte((byte)3);
		packer.putString(signs);
		packer.putByte((byte)3);
		packer.putString(machineData);
		packer.putByte((byte)2);
		packer.putLong(cardNo);

		return buf;
	}

	/**
	 * No result fields; the return value is the only outcome.
	 */
	public static int __unpackSignInWithMachine(ResponseNode rsp) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true.
	 */
	public int signInWithMachine(long companyId,String equleid,String signs,String machineData,long cardNo){
		return signInWithMachine(companyId,equleid,signs,machineData,cardNo,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.signInWithMachine
	 * @param companyId 企业id
	 * @param equleid 设备的唯一id
	 * @param signs 所有签到记录的id
	 * @param machineData 传感器返回的签到地址
	 * @param cardNo 人员工号
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int signInWithMachine(long companyId,String equleid,String signs,String machineData,long cardNo,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "signInWithMachine", __packSignInWithMachine(companyId, equleid, signs, machineData, cardNo), timeout, idempotent);
		// Only the code from __unpackSignInWithMachine is returned.
		return __unpackSignInWithMachine(rsp);
	}


	/**
	 * Async with the class defaults.
	 */
	public boolean async_signInWithMachine(long companyId,String equleid,String signs,String machineData,long cardNo,SignInWithMachineCallback callback){
		return async_signInWithMachine(companyId, equleid, signs, machineData, cardNo,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.signInWithMachine
	 * @param companyId 企业id
	 * @param equleid 设备的唯一id
	 * @param signs 所有签到记录的id
	 * @param machineData 传感器返回的签到地址
	 * @param cardNo 人员工号
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_signInWithMachine(long companyId,String equleid,String signs,String machineData,long cardNo,SignInWithMachineCallback callback,int timeout, boolean idempotent){
		// Packs the five fields before handing them to asyncCall.
		return asyncCall("SignInSrv", "signInWithMachine", __packSignInWithMachine(companyId, equleid, signs, machineData, cardNo), callback, timeout, idempotent);
	}



	
	 /**
	  * Four fields: long, string and two doubles, longitude then latitude. 5 = count byte + four
	  * tags.
	  */
	 public static byte[] __packAutoSignCheck(long companyId,String equleid,double longitude,double latitude)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(companyId);
		buflen = buflen + MessagePacker.sizeOfString(equleid);
		buflen = buflen + MessagePacker.sizeOfDouble(longitude);
		buflen = buflen + MessagePacker.sizeOfDouble(latitude);
		byte[] buf = new byte[5+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)4);
		packer.putByte((byte)2);
		packer.putLong(companyId);
		packer.putByte((byte)3);
		packer.putString(equleid);
		packer.putByte((byte)7);
		packer.putDouble(longitude);
		packer.putByte((byte)7);
		packer.putDouble(latitude);

		return buf;
	}

	/**
	 * Reads an int and then a long, both under tag 2. The packers use tag 2 for both widths, so
	 * the read order alone decides which width applies.
	 */
	public static int __unpackAutoSignCheck(ResponseNode rsp,IntHolder intervalOut,LongHolder latestSignTimeOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// intervalOut is set before the second field is checked, so it may hold a value even
			// when the call fails.
			intervalOut.setValue(packer.getInt());
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// latestSignTimeOut takes the full 64-bit value.
			latestSignTimeOut.setValue(packer.getLong());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Both holders must be non-null; they receive the two results.
	 */
	public int autoSignCheck(long companyId,String equleid,double longitude,double latitude,IntHolder intervalOut,LongHolder latestSignTimeOut){
		return autoSignCheck(companyId,equleid,longitude,latitude,intervalOut,latestSignTimeOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.autoSignCheck
	 * @param companyId 企业id
	 * @param equleid 设备的唯一id
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param intervalOut 自动签到间隔时间
	 * @param latestSignTimeOut 上次签到时间
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int autoSignCheck(long companyId,String equleid,double longitude,double latitude,IntHolder intervalOut,LongHolder latestSignTimeOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "autoSignCheck", __packAutoSignCheck(companyId, equleid, longitude, latitude), timeout, idempotent);
		// Decodes both holders from one reply.
		return __unpackAutoSignCheck(rsp,intervalOut,latestSignTimeOut);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_autoSignCheck(long companyId,String equleid,double longitude,double latitude,AutoSignCheckCallback callback){
		return async_autoSignCheck(companyId, equleid, longitude, latitude,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.autoSignCheck
	 * @param companyId 企业id
	 * @param equleid 设备的唯一id
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_autoSignCheck(long companyId,String equleid,double longitude,double latitude,AutoSignCheckCallback callback,int timeout, boolean idempotent){
		// The same four-field request goes out asynchronously.
		return asyncCall("SignInSrv", "autoSignCheck", __packAutoSignCheck(companyId, equleid, longitude, latitude), callback, timeout, idempotent);
	}



	
	 /**
	  * A struct, isContinued, and a trailing isReSign. Traces with S = autoSignSt.size(): isReSign
	  * false gives count 3 and S+6 bytes; isReSign true gives count 2 and S+4 bytes.
	  */
	 public static byte[] __packAutomaticSign(AutomaticSignStruct autoSignSt,boolean isContinued,boolean isReSign)
	{
		MessagePacker packer = new MessagePacker();
		//field count; isReSign is only sent when false
		byte flag=0;
		if(isReSign){
			flag = 2;
		}else{
			flag = 3;
		}
		//buflen
		int buflen = 0;
		buflen = buflen + autoSignSt.size();
		// The 1 is isContinued's value byte; this buffer arithmetic counts a boolean as one byte.
		buflen = buflen + 1;
		if(flag!=2){
			// The 2 is isReSign's tag plus its one value byte.
			buflen = buflen + 2;
		}
		// The 3 is the count byte, the struct tag and isContinued's tag.
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte(flag);
		packer.putByte((byte)6);
		autoSignSt.packData(packer);
		packer.putByte((byte)1);
		packer.putBoolean(isContinued);
		// With a count of 2 the receiver sees no isReSign field at all.
		if(flag==2) return buf;
		packer.putByte((byte)1);
		packer.putBoolean(isReSign);

		return buf;
	}

	/**
	 * Decodes the same int-then-long pair as __unpackAutoSignCheck into the two holders.
	 */
	public static int __unpackAutomaticSign(ResponseNode rsp,IntHolder intervalOut,LongHolder latestSignTimeOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			intervalOut.setValue(packer.getInt());
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			latestSignTimeOut.setValue(packer.getLong());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true; autoSignSt must be non-null.
	 */
	public int automaticSign(AutomaticSignStruct autoSignSt,boolean isContinued,boolean isReSign,IntHolder intervalOut,LongHolder latestSignTimeOut){
		return automaticSign(autoSignSt,isContinued,isReSign,intervalOut,latestSignTimeOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.automaticSign
	 * @param autoSignSt 自动签到信息 参数为AutomaticSignStruct
	 * @param isContinued 是否连续上班
	 * @param isReSign 是否补签
	 * @param intervalOut 自动签到间隔时间
	 * @param latestSignTimeOut 上次签到时间
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.AutomaticSignStruct
	 */



	public int automaticSign(AutomaticSignStruct autoSignSt,boolean isContinued,boolean isReSign,IntHolder intervalOut,LongHolder latestSignTimeOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "automaticSign", __packAutomaticSign(autoSignSt, isContinued, isReSign), timeout, idempotent);
		// The two holders are filled from the reply; the int is the status.
		return __unpackAutomaticSign(rsp,intervalOut,latestSignTimeOut);
	}


	/**
	 * Default-argument async form.
	 */
	public boolean async_automaticSign(AutomaticSignStruct autoSignSt,boolean isContinued,boolean isReSign,AutomaticSignCallback callback){
		return async_automaticSign(autoSignSt, isContinued, isReSign,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.automaticSign
	 * @param autoSignSt 自动签到信息 参数为AutomaticSignStruct
	 * @param isContinued 是否连续上班
	 * @param isReSign 是否补签
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.AutomaticSignStruct
	 */


	public boolean async_automaticSign(AutomaticSignStruct autoSignSt,boolean isContinued,boolean isReSign,AutomaticSignCallback callback,int timeout, boolean idempotent){
		// The isReSign omission rule of __packAutomaticSign applies here too.
		return asyncCall("SignInSrv", "automaticSign", __packAutomaticSign(autoSignSt, isContinued, isReSign), callback, timeout, idempotent);
	}



	
	 /**
	  * A single struct field. 2 = count byte + struct tag, plus autoSignSt.size().
	  */
	 public static byte[] __packNewAutomaticSign(AutomaticSignStruct autoSignSt)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + autoSignSt.size();
		byte[] buf = new byte[2+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)1);
		packer.putByte((byte)6);
		autoSignSt.packData(packer);

		return buf;
	}

	/**
	 * Three results in order: int, long, struct. Fewer than three fields is a length error, and
	 * each holder is written as soon as its tag matches.
	 */
	public static int __unpackNewAutomaticSign(ResponseNode rsp,IntHolder intervalOut,LongHolder latestSignTimeOut,AutoSignRes resvar) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<3) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			intervalOut.setValue(packer.getInt());
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			latestSignTimeOut.setValue(packer.getLong());
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// A null resvar is decoded locally. The int and long holders still receive their
			// values and must be non-null.
			if(resvar==null) resvar = new AutoSignRes();
			resvar.unpackData(packer);

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true.
	 */
	public int newAutomaticSign(AutomaticSignStruct autoSignSt,IntHolder intervalOut,LongHolder latestSignTimeOut,AutoSignRes resvar){
		return newAutomaticSign(autoSignSt,intervalOut,latestSignTimeOut,resvar,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.newAutomaticSign
	 * @param autoSignSt 自动签到详细信息
	 * @param intervalOut 下次自动签到间隔时间
	 * @param latestSignTimeOut 上次签到时间
	 * @param resvar 下次自动签到返回信息
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.AutomaticSignStruct
	 * @see com.belrebex.protocol.signinstruct.AutoSignRes
	 */



	public int newAutomaticSign(AutomaticSignStruct autoSignSt,IntHolder intervalOut,LongHolder latestSignTimeOut,AutoSignRes resvar,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "newAutomaticSign", __packNewAutomaticSign(autoSignSt), timeout, idempotent);
		// Fills intervalOut, latestSignTimeOut and resvar from one reply.
		return __unpackNewAutomaticSign(rsp,intervalOut,latestSignTimeOut,resvar);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_newAutomaticSign(AutomaticSignStruct autoSignSt,NewAutomaticSignCallback callback){
		return async_newAutomaticSign(autoSignSt,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.newAutomaticSign
	 * @param autoSignSt 自动签到详细信息
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.AutomaticSignStruct
	 * @see com.belrebex.protocol.signinstruct.AutoSignRes
	 */


	public boolean async_newAutomaticSign(AutomaticSignStruct autoSignSt,NewAutomaticSignCallback callback,int timeout, boolean idempotent){
		// Only autoSignSt is sent.
		return asyncCall("SignInSrv", "newAutomaticSign", __packNewAutomaticSign(autoSignSt), callback, timeout, idempotent);
	}



	
	 /**
	  * A single long field.
	  */
	 public static byte[] __packGetOrgAutoSignStatus(long orgId)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(orgId);
		byte[] buf = new byte[2+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(orgId);

		return buf;
	}

	/**
	 * One int result into statusOut, which must be non-null.
	 */
	public static int __unpackGetOrgAutoSignStatus(ResponseNode rsp,IntHolder statusOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			statusOut.setValue(packer.getInt());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Default timeout and idempotency flag.
	 */
	public int getOrgAutoSignStatus(long orgId,IntHolder statusOut){
		return getOrgAutoSignStatus(orgId,statusOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getOrgAutoSignStatus
	 * @param orgId 企业id
	 * @param statusOut 企业自动签到设置
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int getOrgAutoSignStatus(long orgId,IntHolder statusOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getOrgAutoSignStatus", __packGetOrgAutoSignStatus(orgId), timeout, idempotent);
		// statusOut is written only on a successful decode.
		return __unpackGetOrgAutoSignStatus(rsp,statusOut);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_getOrgAutoSignStatus(long orgId,GetOrgAutoSignStatusCallback callback){
		return async_getOrgAutoSignStatus(orgId,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getOrgAutoSignStatus
	 * @param orgId 企业id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_getOrgAutoSignStatus(long orgId,GetOrgAutoSignStatusCallback callback,int timeout, boolean idempotent){
		// The request holds orgId alone.
		return asyncCall("SignInSrv", "getOrgAutoSignStatus", __packGetOrgAutoSignStatus(orgId), callback, timeout, idempotent);
	}



	
	 /**
	  * long, string and struct under tags 2, 3, 6. approveData must be non-null, because size()
	  * and packData are called on it.
	  */
	 public static byte[] __packAddUserApprove(long userId,String checkInMd5,ApproveData approveData)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(checkInMd5);
		buflen = buflen + approveData.size();
		byte[] buf = new byte[4+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)3);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(checkInMd5);
		packer.putByte((byte)6);
		approveData.packData(packer);

		return buf;
	}

	/**
	 * No result fields; the service's int code is the whole answer.
	 */
	public static int __unpackAddUserApprove(ResponseNode rsp) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true.
	 */
	public int addUserApprove(long userId,String checkInMd5,ApproveData approveData){
		return addUserApprove(userId,checkInMd5,approveData,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.addUserApprove
	 * @param userId 用户ID
	 * @param checkInMd5 外出打卡的md5校验值
	 * @param approveData 审批信息
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.ApproveData
	 */



	public int addUserApprove(long userId,String checkInMd5,ApproveData approveData,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "addUserApprove", __packAddUserApprove(userId, checkInMd5, approveData), timeout, idempotent);
		// The returned code is the only outcome.
		return __unpackAddUserApprove(rsp);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_addUserApprove(long userId,String checkInMd5,ApproveData approveData,AddUserApproveCallback callback){
		return async_addUserApprove(userId, checkInMd5, approveData,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.addUserApprove
	 * @param userId 用户ID
	 * @param checkInMd5 外出打卡的md5校验值
	 * @param approveData 审批信息
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.ApproveData
	 */


	public boolean async_addUserApprove(long userId,String checkInMd5,ApproveData approveData,AddUserApproveCallback callback,int timeout, boolean idempotent){
		// The three fields are packed before sending.
		return asyncCall("SignInSrv", "addUserApprove", __packAddUserApprove(userId, checkInMd5, approveData), callback, timeout, idempotent);
	}



	
	 /**
	  * A long, then a list of SignInfo structs. A list is written as tag 4, one element-type tag
	  * 6, an int count, then the elements back to back with no tag of their own.
	  */
	 public static byte[] __packAddUserSignDataBatch(long requestId,ArrayList<SignInfo> imports)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(requestId);
		// A null list is encoded as one zero byte where the count would go, hence the single extra
		// byte.
		if(imports==null){
			buflen += 1;
		}else{buflen = buflen + MessagePacker.sizeOfInt(imports.size());
			for(int imports_size =0;imports_size<imports.size();imports_size++){
				buflen = buflen + imports.get(imports_size).size();
			}
		}
		// The 4 is the count byte, the long's tag, the list tag and the element-type tag.
		byte[] buf = new byte[4+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(requestId);
		packer.putByte((byte)4);
		if(imports==null){
			// The null branch writes the element-type tag and the single zero byte, then returns.
			// This keeps the write inside the size computed for null.
			packer.putByte((byte)6);
			packer.putByte((byte)0);
			return buf;
		}packer.putByte((byte)6);
		// The element count is sent first so the receiver knows how many structs follow.
		packer.putInt(imports.size());
		for(int imports_size =0;imports_size<imports.size();imports_size++){
			// Each element's packData is called directly, so null entries are not allowed.
			imports.get(imports_size).packData(packer);
		}

		return buf;
	}

	/**
	 * No result fields to decode.
	 */
	public static int __unpackAddUserSignDataBatch(ResponseNode rsp) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true; imports may be null.
	 */
	public int addUserSignDataBatch(long requestId,ArrayList<SignInfo> imports){
		return addUserSignDataBatch(requestId,imports,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.addUserSignDataBatch
	 * @param requestId 请求id
	 * @param imports 导入的签到信息
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signopenapistruct.SignInfo
	 */



	public int addUserSignDataBatch(long requestId,ArrayList<SignInfo> imports,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "addUserSignDataBatch", __packAddUserSignDataBatch(requestId, imports), timeout, idempotent);
		// Returns the service code only.
		return __unpackAddUserSignDataBatch(rsp);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_addUserSignDataBatch(long requestId,ArrayList<SignInfo> imports,AddUserSignDataBatchCallback callback){
		return async_addUserSignDataBatch(requestId, imports,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.addUserSignDataBatch
	 * @param requestId 请求id
	 * @param imports 导入的签到信息
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signopenapistruct.SignInfo
	 */


	public boolean async_addUserSignDataBatch(long requestId,ArrayList<SignInfo> imports,AddUserSignDataBatchCallback callback,int timeout, boolean idempotent){
		// Packs the request with the same null-list rule as the sync call.
		return asyncCall("SignInSrv", "addUserSignDataBatch", __packAddUserSignDataBatch(requestId, imports), callback, timeout, idempotent);
	}



	
	 /**
	  * A single long field.
	  */
	 public static byte[] __packIsSignCoverClosed(long companyId)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(companyId);
		byte[] buf = new byte[2+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(companyId);

		return buf;
	}

	/**
	 * One boolean under tag 1, stored with setFlag into a non-null isCloseOut.
	 */
	public static int __unpackIsSignCoverClosed(ResponseNode rsp,BooleanHolder isCloseOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			isCloseOut.setFlag(packer.getBoolean());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Default timeout and idempotency flag.
	 */
	public int isSignCoverClosed(long companyId,BooleanHolder isCloseOut){
		return isSignCoverClosed(companyId,isCloseOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.isSignCoverClosed
	 * @param companyId 公司ID
	 * @param isCloseOut 该公司是否关闭了应用内补签
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int isSignCoverClosed(long companyId,BooleanHolder isCloseOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "isSignCoverClosed", __packIsSignCoverClosed(companyId), timeout, idempotent);
		// isCloseOut is written only on a successful decode.
		return __unpackIsSignCoverClosed(rsp,isCloseOut);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_isSignCoverClosed(long companyId,IsSignCoverClosedCallback callback){
		return async_isSignCoverClosed(companyId,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.isSignCoverClosed
	 * @param companyId 公司ID
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_isSignCoverClosed(long companyId,IsSignCoverClosedCallback callback,int timeout, boolean idempotent){
		// The request holds companyId alone.
		return asyncCall("SignInSrv", "isSignCoverClosed", __packIsSignCoverClosed(companyId), callback, timeout, idempotent);
	}



	
	 /**
	  * A single long field.
	  */
	 public static byte[] __packGetUserDayBestDuty(long userId)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		byte[] buf = new byte[2+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)1);
		packer.putByte((byte)2);
		packer.putLong(userId);

		return buf;
	}

	/**
	 * A struct, then a list. bestDutyRes must be non-null and is appended to rather than cleared.
	 */
	public static int __unpackGetUserDayBestDuty(ResponseNode rsp,DutyInfoTime todayDutyTime,ArrayList<DutyInfoTime> bestDutyRes) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// Even when todayDutyTime is null, the struct is decoded into a local object. This
			// moves the reader past it so the list that follows can be read.
			if(todayDutyTime==null) todayDutyTime = new DutyInfoTime();
			todayDutyTime.unpackData(packer);
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int bestDutyRes_size = packer.getInt();
			// The list count is bounded as in the other list readers, and a bad value ends
			// decoding with todayDutyTime possibly already filled.
			if(bestDutyRes_size>10485760 || bestDutyRes_size <0)throw new PackException(3, "PACK_LENGTH_ERROR");
			bestDutyRes.ensureCapacity(bestDutyRes_size);
			for(int bestDutyRes_i=0; bestDutyRes_i<bestDutyRes_size; bestDutyRes_i++){
				DutyInfoTime bestDutyRes_data = new DutyInfoTime();
				bestDutyRes_data.unpackData(packer);
				// Entries appended before a failure stay in bestDutyRes.
				bestDutyRes.add(bestDutyRes_data);
			}


		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true.
	 */
	public int getUserDayBestDuty(long userId,DutyInfoTime todayDutyTime,ArrayList<DutyInfoTime> bestDutyRes){
		return getUserDayBestDuty(userId,todayDutyTime,bestDutyRes,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getUserDayBestDuty
	 * @param userId 用户ID
	 * @param todayDutyTime 今天的排班
	 * @param bestDutyRes 推荐排班
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 * @see com.belrebex.protocol.signinstruct.DutyInfoTime
	 */



	public int getUserDayBestDuty(long userId,DutyInfoTime todayDutyTime,ArrayList<DutyInfoTime> bestDutyRes,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getUserDayBestDuty", __packGetUserDayBestDuty(userId), timeout, idempotent);
		// Fills the struct and the list from one reply.
		return __unpackGetUserDayBestDuty(rsp,todayDutyTime,bestDutyRes);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_getUserDayBestDuty(long userId,GetUserDayBestDutyCallback callback){
		return async_getUserDayBestDuty(userId,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getUserDayBestDuty
	 * @param userId 用户ID
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 * @see com.belrebex.protocol.signinstruct.DutyInfoTime
	 */


	public boolean async_getUserDayBestDuty(long userId,GetUserDayBestDutyCallback callback,int timeout, boolean idempotent){
		// The request holds userId alone.
		return asyncCall("SignInSrv", "getUserDayBestDuty", __packGetUserDayBestDuty(userId), callback, timeout, idempotent);
	}



	
	 /**
	  * A long and an int, both under tag 2. 3 = count byte + two tags.
	  */
	 public static byte[] __packSetUserDayDuty(long userId,int beginTime)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfInt(beginTime);
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)2);
		packer.putInt(beginTime);

		return buf;
	}

	/**
	 * One int result into confirmResultOut, which must be non-null.
	 */
	public static int __unpackSetUserDayDuty(ResponseNode rsp,IntHolder confirmResultOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			confirmResultOut.setValue(packer.getInt());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Default timeout and idempotency flag.
	 */
	public int setUserDayDuty(long userId,int beginTime,IntHolder confirmResultOut){
		return setUserDayDuty(userId,beginTime,confirmResultOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.setUserDayDuty
	 * @param userId 用户ID
	 * @param beginTime 开始时间
	 * @param confirmResultOut 确认结果
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int setUserDayDuty(long userId,int beginTime,IntHolder confirmResultOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "setUserDayDuty", __packSetUserDayDuty(userId, beginTime), timeout, idempotent);
		// The returned code and confirmResultOut together give the outcome.
		return __unpackSetUserDayDuty(rsp,confirmResultOut);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_setUserDayDuty(long userId,int beginTime,SetUserDayDutyCallback callback){
		return async_setUserDayDuty(userId, beginTime,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.setUserDayDuty
	 * @param userId 用户ID
	 * @param beginTime 开始时间
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_setUserDayDuty(long userId,int beginTime,SetUserDayDutyCallback callback,int timeout, boolean idempotent){
		// The request holds the two fields.
		return asyncCall("SignInSrv", "setUserDayDuty", __packSetUserDayDuty(userId, beginTime), callback, timeout, idempotent);
	}



	
	 /**
	  * A long and a string.
	  */
	 public static byte[] __packGetUserCoverTimes(long userId,String repid)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(repid);
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(repid);

		return buf;
	}

	/**
	 * One int result into a non-null coverTimesOut.
	 */
	public static int __unpackGetUserCoverTimes(ResponseNode rsp,IntHolder coverTimesOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<1) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			coverTimesOut.setValue(packer.getInt());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Default timeout and idempotency flag.
	 */
	public int getUserCoverTimes(long userId,String repid,IntHolder coverTimesOut){
		return getUserCoverTimes(userId,repid,coverTimesOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.getUserCoverTimes
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param coverTimesOut 补签次数
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int getUserCoverTimes(long userId,String repid,IntHolder coverTimesOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "getUserCoverTimes", __packGetUserCoverTimes(userId, repid), timeout, idempotent);
		// coverTimesOut is written only on a successful decode.
		return __unpackGetUserCoverTimes(rsp,coverTimesOut);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_getUserCoverTimes(long userId,String repid,GetUserCoverTimesCallback callback){
		return async_getUserCoverTimes(userId, repid,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.getUserCoverTimes
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_getUserCoverTimes(long userId,String repid,GetUserCoverTimesCallback callback,int timeout, boolean idempotent){
		// The request holds userId and repid.
		return asyncCall("SignInSrv", "getUserCoverTimes", __packGetUserCoverTimes(userId, repid), callback, timeout, idempotent);
	}



	
	 /**
	  * Same request layout as __packGetUserCoverTimes.
	  */
	 public static byte[] __packIsUserAllowedCover(long userId,String repid)
	{
		MessagePacker packer = new MessagePacker();
		//buflen
		int buflen = 0;
		buflen = buflen + MessagePacker.sizeOfLong(userId);
		buflen = buflen + MessagePacker.sizeOfString(repid);
		byte[] buf = new byte[3+buflen];
		packer.setOutData(buf);

		packer.putByte((byte)2);
		packer.putByte((byte)2);
		packer.putLong(userId);
		packer.putByte((byte)3);
		packer.putString(repid);

		return buf;
	}

	/**
	 * A boolean and then an int. Both are required, and both holders must be non-null.
	 */
	public static int __unpackIsUserAllowedCover(ResponseNode rsp,BooleanHolder allowCoverOut,IntHolder coverTimesOut) {
		int retcode = rsp.getRetcode();
		if ( retcode != 0 ) return retcode;
		MessagePacker packer = new MessagePacker();
		packer.setInData(rsp.getRspdata());
		//get ret code
		try {
			retcode = packer.getInt();
		} catch (PackException ex) {
			return -90006;
		}

		try {
			if(packer.getFieldCount()<2) throw new PackException(3, "PACK_LENGTH_ERROR");
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			// allowCoverOut is set before the int's tag is checked, so a failure after this point
			// leaves it updated.
			allowCoverOut.setFlag(packer.getBoolean());
			if(!MessagePacker.matchType(packer.getFieldType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			coverTimesOut.setValue(packer.getInt());

		} catch (PackException ex) {
			if (retcode == 0) return -90006;
		}
		return retcode;
	}

	



	

	/**
	 * Defaults to 10000 ms and idempotent=true.
	 */
	public int isUserAllowedCover(long userId,String repid,BooleanHolder allowCoverOut,IntHolder coverTimesOut){
		return isUserAllowedCover(userId,repid,allowCoverOut,coverTimesOut,10000,true);
	}
	

	/**
	 * .
	 * 同步调用SignInSrv.isUserAllowedCover
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param allowCoverOut 是否还能够补签
	 * @param coverTimesOut 补签次数
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 错误码
	 */



	public int isUserAllowedCover(long userId,String repid,BooleanHolder allowCoverOut,IntHolder coverTimesOut,int timeout, boolean idempotent){		ResponseNode rsp = invoke("SignInSrv", "isUserAllowedCover", __packIsUserAllowedCover(userId, repid), timeout, idempotent);
		// Both holders are filled from one reply.
		return __unpackIsUserAllowedCover(rsp,allowCoverOut,coverTimesOut);
	}


	/**
	 * Async with the defaults.
	 */
	public boolean async_isUserAllowedCover(long userId,String repid,IsUserAllowedCoverCallback callback){
		return async_isUserAllowedCover(userId, repid,callback,10000,true);
	}


	/**
	 * .
	 * 异步调用SignInSrv.isUserAllowedCover
	 * @param userId 用户ID
	 * @param repid 汇报线id
	 * @param callback 回调对象
	 * @param timeout 超时时间，单位为毫秒
	 * @param idempotent 调用的方法是否是幂等的，即调用没有副作用
	 * @return 异步请求执行状态，true发送成功，false发送失败
	 */


	public boolean async_isUserAllowedCover(long userId,String repid,IsUserAllowedCoverCallback callback,int timeout, boolean idempotent){
		// The request carries userId and repid.
		return asyncCall("SignInSrv", "isUserAllowedCover", __packIsUserAllowedCover(userId, repid), callback, timeout, idempotent);
	}



	

}
