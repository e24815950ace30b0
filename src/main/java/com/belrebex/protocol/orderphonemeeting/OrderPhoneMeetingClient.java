/*
 * Client for the remote "OrderPhoneMeeting" service, built on AaceClient's invoke and asyncCall.
 * Each operation has four parts: a static pack method, a static unpack method, a blocking call,
 * and an async call. The pack method writes the arguments into an exactly sized byte array as a
 * field-count byte, then a type tag byte before each value. The unpack method turns a ResponseNode
 * into an int result and fills holders or lists supplied by the caller. The blocking calls pack,
 * invoke and unpack in that order, while the async calls hand the same bytes to asyncCall with a
 * callback. The only shared state is the lazily created singleton.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The only instance state is whatever AaceClient holds, so one instance serves every operation
 * below.
 */
public class OrderPhoneMeetingClient extends AaceClient {

	/**
	 * Guards creation of the singleton, so racing first callers build only one client.
	 */
	private static ReentrantLock uniqLock_ = new ReentrantLock();
	/**
	 * Volatile so a thread that skips the lock still sees a fully constructed instance once the
	 * reference is non-null.
	 */
	private static volatile OrderPhoneMeetingClient uniqInstance = null;

	public static OrderPhoneMeetingClient get() {
		// The check outside the lock avoids locking on every call once the instance exists.
		if( uniqInstance == null )
		{
			uniqLock_.lock();
			// Checked again under the lock because another thread may have created the instance
			// between the first check and acquiring the lock.
			if( uniqInstance == null )
			{
				uniqInstance = new OrderPhoneMeetingClient();
			}
			uniqLock_.unlock();
		}
		return uniqInstance;
	}


	//==========================================================================================
	public static byte[] __packCreateOrderPhoneMeeting(long eid, int orderType, OrderDetail request) {
		MessagePacker szBuffer_ = new MessagePacker();
		// There are 4 bytes of overhead: 1 field-count byte and 3 type tags, one before each of
		// eid, orderType and request; the values add their own sizes on top.
		byte[] __sendData = new byte[
				 4
		                 + MessagePacker.sizeLong(eid)
		                 + MessagePacker.sizeInt(orderType)
		                 + request.size()
		];

		szBuffer_.setOutputBuffer(__sendData);
		// The field count is 3, matching the three tagged values written below.
		szBuffer_.packByte( (byte)3 );
		szBuffer_.packByte( (byte)2 );
		// Tag 2 precedes both the long eid and the int orderType; the tag byte is written before
		// each value.
		szBuffer_.packLong( eid );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packInt( orderType );
		
		// Tag 6 precedes the nested OrderDetail. The array was sized from request.size(), so
		// packData must write exactly that many bytes.
		szBuffer_.packByte((byte)6);
		request.packData(szBuffer_);
		
		return __sendData;
	}	

	/**
	 * Returns the transport retcode if it is nonzero, otherwise the service's own int result; the
	 * new order id goes into orderIdHolder.
	 */
	public static int __unpackCreateOrderPhoneMeeting(ResponseNode response, LongHolder orderIdHolder) {
		int __ret = response.getRetcode();
		// A nonzero retcode from the response is passed back unchanged and the body is not read,
		// so orderIdHolder stays untouched.
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			// The first int in the body is the service result, and it becomes the return value
			// unless later parsing fails.
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			// A body too short to hold even the result int is reported as -90006.
			return -90006;
		}

		try
		{
			// The output section must declare at least 1 field; more fields are allowed and
			// ignored.
			if ( szBuffer_.unpackByte() < 1 )
				throw new PackException(3, "PACK_LENGTH_ERROR");

			// The single output field must carry tag 2 before its long value.
			if( !MessagePacker.matchType(szBuffer_.unpackFieldType().baseType, (byte)2) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			orderIdHolder.setValue( szBuffer_.unpackLong() );
		}
		catch (PackException __ex)
		{
			// Parse failures only override a zero result; a nonzero service result is returned as
			// is, even though orderIdHolder may not have been set. Only PackException is caught
			// here.
			if( __ret == 0 )
				return -90006;		// 接口需要解包错误
		}
		return __ret;
	}

	/**
	 * Defaults used by every blocking overload in this class: timeout 10000 and automatic retry
	 * enabled.
	 */
	public int createOrderPhoneMeeting(long eid, int orderType, OrderDetail request, LongHolder orderIdHolder) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return createOrderPhoneMeeting(eid,orderType,request, orderIdHolder , __timeout, __autoretry);
	}
	public int createOrderPhoneMeeting(long eid, int orderType, OrderDetail request, LongHolder orderIdHolder, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packCreateOrderPhoneMeeting(eid,orderType,request);
		// invoke sends the packed bytes under the service name and method name, and its
		// ResponseNode goes straight to the static unpack.
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","createOrderPhoneMeeting",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackCreateOrderPhoneMeeting(__rspdata, orderIdHolder );
	}

	/**
	 * Same defaults as the blocking call; the order id reaches the caller only through the
	 * callback.
	 */
	public boolean async_createOrderPhoneMeeting(long eid, int orderType, OrderDetail request, CreateOrderPhoneMeetingCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_createOrderPhoneMeeting(eid,orderType,request, __callback, __timeout, __autoretry );
	}
	public boolean async_createOrderPhoneMeeting(long eid, int orderType, OrderDetail request, CreateOrderPhoneMeetingCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packCreateOrderPhoneMeeting(eid,orderType,request);
		// The boolean from asyncCall is returned unchanged; the response is later passed to the
		// callback's __process.
		return asyncCall("OrderPhoneMeeting","createOrderPhoneMeeting", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packCancelOrderPhoneMeeting(long eid) {
		MessagePacker szBuffer_ = new MessagePacker();
		// 2 bytes of overhead: the field-count byte and one type tag before eid.
		byte[] __sendData = new byte[
				 2
		                 + MessagePacker.sizeLong(eid)
		];

		szBuffer_.setOutputBuffer(__sendData);
		// One field, the eid, under tag 2.
		szBuffer_.packByte( (byte)1 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( eid );
		
		return __sendData;
	}	

	/**
	 * There are no output fields; only the retcode and the leading service result int are read,
	 * and any further body bytes are ignored.
	 */
	public static int __unpackCancelOrderPhoneMeeting(ResponseNode response) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			// As in the other unpack methods, a missing result int is reported as -90006.
			return -90006;
		}
		return __ret;
	}

	public int cancelOrderPhoneMeeting(long eid) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return cancelOrderPhoneMeeting(eid, __timeout, __autoretry);
	}
	/**
	 * Returns the nonzero retcode, the service result, or -90006, as computed by the static
	 * unpack.
	 */
	public int cancelOrderPhoneMeeting(long eid, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packCancelOrderPhoneMeeting(eid);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","cancelOrderPhoneMeeting",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackCancelOrderPhoneMeeting(__rspdata  );
	}

	public boolean async_cancelOrderPhoneMeeting(long eid, CancelOrderPhoneMeetingCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_cancelOrderPhoneMeeting(eid, __callback, __timeout, __autoretry );
	}
	/**
	 * The callback type differs per operation, but the request bytes are identical to the blocking
	 * path.
	 */
	public boolean async_cancelOrderPhoneMeeting(long eid, CancelOrderPhoneMeetingCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packCancelOrderPhoneMeeting(eid);
		return asyncCall("OrderPhoneMeeting","cancelOrderPhoneMeeting", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packDelOrderPhoneMeeting(long eid) {
		MessagePacker szBuffer_ = new MessagePacker();
		// Same layout as the cancel request: a count byte, a tag and the eid, for 2 bytes of
		// overhead plus the long.
		byte[] __sendData = new byte[
				 2
		                 + MessagePacker.sizeLong(eid)
		];

		szBuffer_.setOutputBuffer(__sendData);
		szBuffer_.packByte( (byte)1 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( eid );
		
		return __sendData;
	}	

	/**
	 * Like cancel, the result is only the retcode or the leading int; nothing else is parsed.
	 */
	public static int __unpackDelOrderPhoneMeeting(ResponseNode response) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}
		return __ret;
	}

	public int delOrderPhoneMeeting(long eid) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return delOrderPhoneMeeting(eid, __timeout, __autoretry);
	}
	/**
	 * Blocking delete: pack, invoke "delOrderPhoneMeeting", then unpack.
	 */
	public int delOrderPhoneMeeting(long eid, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packDelOrderPhoneMeeting(eid);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","delOrderPhoneMeeting",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackDelOrderPhoneMeeting(__rspdata  );
	}

	public boolean async_delOrderPhoneMeeting(long eid, DelOrderPhoneMeetingCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_delOrderPhoneMeeting(eid, __callback, __timeout, __autoretry );
	}
	/**
	 * Async delete returns asyncCall's boolean result.
	 */
	public boolean async_delOrderPhoneMeeting(long eid, DelOrderPhoneMeetingCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packDelOrderPhoneMeeting(eid);
		return asyncCall("OrderPhoneMeeting","delOrderPhoneMeeting", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packGetOrderPhoneMeetingDetail(long eid) {
		MessagePacker szBuffer_ = new MessagePacker();
		// Single-field request with the same 2-byte overhead as the other eid-only requests.
		byte[] __sendData = new byte[
				 2
		                 + MessagePacker.sizeLong(eid)
		];

		szBuffer_.setOutputBuffer(__sendData);
		szBuffer_.packByte( (byte)1 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( eid );
		
		return __sendData;
	}	

	/**
	 * Fills orderInfo with the parsed detail; returns the retcode, the service result, or -90006
	 * on a parse failure when the result was 0.
	 */
	public static int __unpackGetOrderPhoneMeetingDetail(ResponseNode response, OrderInfo orderInfo) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}

		try
		{
			// At least one output field is required.
			if ( szBuffer_.unpackByte() < 1 )
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// The detail must arrive under tag 6, the same tag written before nested structs in
			// the pack methods.
			if( !MessagePacker.matchType(szBuffer_.unpackFieldType().baseType, (byte)6) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// When no OrderInfo is supplied, a local instance is used so that the struct is still
			// read; the parsed data then goes nowhere the caller can reach.
			if( orderInfo == null )
				orderInfo = new OrderInfo();
			// OrderInfo.unpackData consumes the struct's own bytes from the shared packer and may
			// throw PackException, which the catch below handles.
			orderInfo.unpackData(szBuffer_);
		}
		catch (PackException __ex)
		{
			// A nonzero service result survives a parse failure, and orderInfo may be partly
			// filled in that case.
			if( __ret == 0 )
				return -90006;		// 接口需要解包错误
		}
		return __ret;
	}

	public int getOrderPhoneMeetingDetail(long eid, OrderInfo orderInfo) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return getOrderPhoneMeetingDetail(eid,orderInfo, __timeout, __autoretry);
	}
	/**
	 * The caller supplies orderInfo, which is filled in place.
	 */
	public int getOrderPhoneMeetingDetail(long eid, OrderInfo orderInfo, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packGetOrderPhoneMeetingDetail(eid);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","getOrderPhoneMeetingDetail",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackGetOrderPhoneMeetingDetail(__rspdata, orderInfo );
	}

	public boolean async_getOrderPhoneMeetingDetail(long eid, GetOrderPhoneMeetingDetailCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_getOrderPhoneMeetingDetail(eid, __callback, __timeout, __autoretry );
	}
	/**
	 * No OrderInfo is passed, so the callback has to obtain the detail from the response itself.
	 */
	public boolean async_getOrderPhoneMeetingDetail(long eid, GetOrderPhoneMeetingDetailCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packGetOrderPhoneMeetingDetail(eid);
		return asyncCall("OrderPhoneMeeting","getOrderPhoneMeetingDetail", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packModOrderPhoneMeetingDetail(long eid, OrderDetail orderInfo) {
		MessagePacker szBuffer_ = new MessagePacker();
		// 3 bytes of overhead: the count byte, tag 2 for eid and tag 6 for the OrderDetail;
		// orderInfo.size() must equal what packData writes.
		byte[] __sendData = new byte[
				 3
		                 + MessagePacker.sizeLong(eid)
		                 + orderInfo.size()
		];

		szBuffer_.setOutputBuffer(__sendData);
		// There are two fields, eid and the nested detail.
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( eid );
		
		// The nested struct is preceded by tag 6, as in the create request.
		szBuffer_.packByte((byte)6);
		orderInfo.packData(szBuffer_);
		
		return __sendData;
	}	

	/**
	 * Only the retcode and the leading result int matter; no updated detail is read back.
	 */
	public static int __unpackModOrderPhoneMeetingDetail(ResponseNode response) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}
		return __ret;
	}

	public int modOrderPhoneMeetingDetail(long eid, OrderDetail orderInfo) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return modOrderPhoneMeetingDetail(eid,orderInfo, __timeout, __autoretry);
	}
	/**
	 * Blocking modify; orderInfo is only sent and is never filled from the response.
	 */
	public int modOrderPhoneMeetingDetail(long eid, OrderDetail orderInfo, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packModOrderPhoneMeetingDetail(eid,orderInfo);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","modOrderPhoneMeetingDetail",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackModOrderPhoneMeetingDetail(__rspdata  );
	}

	public boolean async_modOrderPhoneMeetingDetail(long eid, OrderDetail orderInfo, ModOrderPhoneMeetingDetailCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_modOrderPhoneMeetingDetail(eid,orderInfo, __callback, __timeout, __autoretry );
	}
	/**
	 * Async modify with the same request bytes as the blocking one.
	 */
	public boolean async_modOrderPhoneMeetingDetail(long eid, OrderDetail orderInfo, ModOrderPhoneMeetingDetailCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packModOrderPhoneMeetingDetail(eid,orderInfo);
		return asyncCall("OrderPhoneMeeting","modOrderPhoneMeetingDetail", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packRefuseOrderPhoneMeeting(long eid, String reason) {
		MessagePacker szBuffer_ = new MessagePacker();
		// 3 bytes of overhead: the count byte, tag 2 for eid and tag 3 for the reason string, plus
		// sizeLong and sizeString.
		byte[] __sendData = new byte[
				 3
		                 + MessagePacker.sizeLong(eid)
		                 + MessagePacker.sizeString(reason)
		];

		szBuffer_.setOutputBuffer(__sendData);
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( eid );
		
		// Tag 3 precedes the string value.
		szBuffer_.packByte((byte)3);
		szBuffer_.packString(reason);
		
		return __sendData;
	}	

	/**
	 * Result-only response; RefuseOrderPhoneMeetingCallback calls this same method for async
	 * replies.
	 */
	public static int __unpackRefuseOrderPhoneMeeting(ResponseNode response) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}
		return __ret;
	}

	public int refuseOrderPhoneMeeting(long eid, String reason) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return refuseOrderPhoneMeeting(eid,reason, __timeout, __autoretry);
	}
	/**
	 * Blocking refuse: pack eid and reason, invoke, then unpack.
	 */
	public int refuseOrderPhoneMeeting(long eid, String reason, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packRefuseOrderPhoneMeeting(eid,reason);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","refuseOrderPhoneMeeting",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackRefuseOrderPhoneMeeting(__rspdata  );
	}

	public boolean async_refuseOrderPhoneMeeting(long eid, String reason, RefuseOrderPhoneMeetingCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_refuseOrderPhoneMeeting(eid,reason, __callback, __timeout, __autoretry );
	}
	/**
	 * The reason is packed before the call, so the callback only receives the int result.
	 */
	public boolean async_refuseOrderPhoneMeeting(long eid, String reason, RefuseOrderPhoneMeetingCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packRefuseOrderPhoneMeeting(eid,reason);
		return asyncCall("OrderPhoneMeeting","refuseOrderPhoneMeeting", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packJoinMeeting(long eid) {
		MessagePacker szBuffer_ = new MessagePacker();
		// An eid-only request, laid out the same as cancel and delete.
		byte[] __sendData = new byte[
				 2
		                 + MessagePacker.sizeLong(eid)
		];

		szBuffer_.setOutputBuffer(__sendData);
		szBuffer_.packByte( (byte)1 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( eid );
		
		return __sendData;
	}	

	/**
	 * Result-only response; any output fields the service adds are not read.
	 */
	public static int __unpackJoinMeeting(ResponseNode response) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}
		return __ret;
	}

	public int joinMeeting(long eid) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return joinMeeting(eid, __timeout, __autoretry);
	}
	/**
	 * Blocking join: pack eid, invoke "joinMeeting", then unpack the int result.
	 */
	public int joinMeeting(long eid, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packJoinMeeting(eid);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","joinMeeting",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackJoinMeeting(__rspdata  );
	}

	public boolean async_joinMeeting(long eid, JoinMeetingCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_joinMeeting(eid, __callback, __timeout, __autoretry );
	}
	/**
	 * Async join returns asyncCall's boolean.
	 */
	public boolean async_joinMeeting(long eid, JoinMeetingCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packJoinMeeting(eid);
		return asyncCall("OrderPhoneMeeting","joinMeeting", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packBeginOrderPhoneMeeting(long eid) {
		MessagePacker szBuffer_ = new MessagePacker();
		// An eid-only request with 2 bytes of overhead plus the long.
		byte[] __sendData = new byte[
				 2
		                 + MessagePacker.sizeLong(eid)
		];

		szBuffer_.setOutputBuffer(__sendData);
		szBuffer_.packByte( (byte)1 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( eid );
		
		return __sendData;
	}	

	/**
	 * Result-only response: the retcode, the service result, or -90006 when the result int is
	 * missing.
	 */
	public static int __unpackBeginOrderPhoneMeeting(ResponseNode response) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}
		return __ret;
	}

	public int beginOrderPhoneMeeting(long eid) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return beginOrderPhoneMeeting(eid, __timeout, __autoretry);
	}
	/**
	 * Blocking begin: pack eid, invoke "beginOrderPhoneMeeting", then unpack.
	 */
	public int beginOrderPhoneMeeting(long eid, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packBeginOrderPhoneMeeting(eid);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","beginOrderPhoneMeeting",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackBeginOrderPhoneMeeting(__rspdata  );
	}

	public boolean async_beginOrderPhoneMeeting(long eid, BeginOrderPhoneMeetingCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_beginOrderPhoneMeeting(eid, __callback, __timeout, __autoretry );
	}
	/**
	 * Async begin with the same request bytes.
	 */
	public boolean async_beginOrderPhoneMeeting(long eid, BeginOrderPhoneMeetingCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packBeginOrderPhoneMeeting(eid);
		return asyncCall("OrderPhoneMeeting","beginOrderPhoneMeeting", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packGetUserOrderList() {
		// request without arguments: only a zero field count
		return new byte[]{0};
	}	

	/**
	 * Appends parsed entries to the three caller lists, which are not cleared first, and returns
	 * the retcode, the service result, or -90006.
	 */
	public static int __unpackGetUserOrderList(ResponseNode response, ArrayList<OrderBasicInfo> originList, ArrayList<OrderBasicInfo> acceptList, ArrayList<OrderBasicInfo> inProcessList) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}

		try
		{
			// All three lists must be declared in the field count.
			if ( szBuffer_.unpackByte() < 3 )
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Each list is preceded by tag 4, then an int element count.
			if( !MessagePacker.matchType(szBuffer_.unpackFieldType().baseType, (byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __count;
			__count = szBuffer_.unpackInt();
			// Counts are accepted from 0 to 10485760 (1024*1024*10). For example, 10485761 or -1
			// throws a length error before anything is allocated.
			if(__count > 1024*1024*10 || __count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			// Pre-sizing uses the validated count, so a bogus count cannot force a huge
			// allocation.
			originList.ensureCapacity(__count);
			for(int __i=0; __i<__count; ++__i)
			{
				// Each element is a new OrderBasicInfo filled by its own unpackData. If an element
				// fails, the entries added earlier stay in the lists.
				OrderBasicInfo __tmp=new OrderBasicInfo();;
				__tmp.unpackData(szBuffer_);
				originList.add(__tmp);
			}

			// The second list, appended to acceptList, repeats the tag, count and limit steps.
			if( !MessagePacker.matchType(szBuffer_.unpackFieldType().baseType, (byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			__count = szBuffer_.unpackInt();
			if(__count > 1024*1024*10 || __count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			acceptList.ensureCapacity(__count);
			for(int __i=0; __i<__count; ++__i)
			{
				OrderBasicInfo __tmp=new OrderBasicInfo();;
				__tmp.unpackData(szBuffer_);
				acceptList.add(__tmp);
			}

			// The third list goes to inProcessList with the same checks.
			if( !MessagePacker.matchType(szBuffer_.unpackFieldType().baseType, (byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			__count = szBuffer_.unpackInt();
			if(__count > 1024*1024*10 || __count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			inProcessList.ensureCapacity(__count);
			for(int __i=0; __i<__count; ++__i)
			{
				OrderBasicInfo __tmp=new OrderBasicInfo();;
				__tmp.unpackData(szBuffer_);
				inProcessList.add(__tmp);
			}

		}
		catch (PackException __ex)
		{
			// A zero result with a malformed body becomes -90006, and the lists may already hold
			// some entries.
			if( __ret == 0 )
				return -90006;		// 接口需要解包错误
		}
		return __ret;
	}

	public int getUserOrderList(ArrayList<OrderBasicInfo> originList, ArrayList<OrderBasicInfo> acceptList, ArrayList<OrderBasicInfo> inProcessList) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return getUserOrderList(originList,acceptList,inProcessList, __timeout, __autoretry);
	}
	/**
	 * The empty request is still sent, and the lists are filled in place.
	 */
	public int getUserOrderList(ArrayList<OrderBasicInfo> originList, ArrayList<OrderBasicInfo> acceptList, ArrayList<OrderBasicInfo> inProcessList, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packGetUserOrderList();
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","getUserOrderList",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackGetUserOrderList(__rspdata, originList, acceptList, inProcessList );
	}

	public boolean async_getUserOrderList(GetUserOrderListCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_getUserOrderList(__callback, __timeout, __autoretry );
	}
	/**
	 * The lists come back only through the callback.
	 */
	public boolean async_getUserOrderList(GetUserOrderListCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packGetUserOrderList();
		return asyncCall("OrderPhoneMeeting","getUserOrderList", __reqData, __callback, __timeout, __autoretry);
	}

	

	//==========================================================================================
	public static byte[] __packGetUserOrderListMore(long start, int orderStatus, int count) {
		MessagePacker szBuffer_ = new MessagePacker();
		// 4 bytes of overhead: the count byte and three tags, for start, orderStatus and count.
		byte[] __sendData = new byte[
				 4
		                 + MessagePacker.sizeLong(start)
		                 + MessagePacker.sizeInt(orderStatus)
		                 + MessagePacker.sizeInt(count)
		];

		szBuffer_.setOutputBuffer(__sendData);
		// There are three fields, each preceded by tag 2.
		szBuffer_.packByte( (byte)3 );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packLong( start );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packInt( orderStatus );
		szBuffer_.packByte( (byte)2 );
		szBuffer_.packInt( count );
		
		return __sendData;
	}	

	/**
	 * Appends entries to orderList and sets hasMoreHolder. The same tag 4 list format and 10485760
	 * limit apply as in __unpackGetUserOrderList.
	 */
	public static int __unpackGetUserOrderListMore(ResponseNode response, ArrayList<OrderBasicInfo> orderList, BooleanHolder hasMoreHolder) {
		int __ret = response.getRetcode();
		if( __ret != 0 )
			return __ret;

		MessagePacker szBuffer_ = new MessagePacker();
		szBuffer_.setInputBuffer(response.getRspdata());

		try
		{
			__ret = szBuffer_.unpackInt();
		}
		catch (PackException __ex)
		{
			return -90006;
		}

		try
		{
			// Two output fields are required: the list, then the flag.
			if ( szBuffer_.unpackByte() < 2 )
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if( !MessagePacker.matchType(szBuffer_.unpackFieldType().baseType, (byte)4) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int __count;
			__count = szBuffer_.unpackInt();
			if(__count > 1024*1024*10 || __count < 0)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			orderList.ensureCapacity(__count);
			for(int __i=0; __i<__count; ++__i)
			{
				OrderBasicInfo __tmp=new OrderBasicInfo();;
				__tmp.unpackData(szBuffer_);
				orderList.add(__tmp);
			}

			// The flag must arrive under tag 1.
			if( !MessagePacker.matchType(szBuffer_.unpackFieldType().baseType, (byte)1) )
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			// The flag is only set after the whole list has parsed, so a failure inside the list
			// leaves hasMoreHolder unchanged.
			hasMoreHolder.setFlag( szBuffer_.unpackBool() );
		}
		catch (PackException __ex)
		{
			// A nonzero service result is kept even when parsing fails partway.
			if( __ret == 0 )
				return -90006;		// 接口需要解包错误
		}
		return __ret;
	}

	public int getUserOrderListMore(long start, int orderStatus, int count, ArrayList<OrderBasicInfo> orderList, BooleanHolder hasMoreHolder) {
		int __timeout=10000;
		boolean __autoretry=true;	//默认自动异常重试
		return getUserOrderListMore(start,orderStatus,count,orderList,hasMoreHolder, __timeout, __autoretry);
	}
	/**
	 * start, orderStatus and count are sent as is. orderList is appended to, and hasMoreHolder is
	 * written only on a complete parse.
	 */
	public int getUserOrderListMore(long start, int orderStatus, int count, ArrayList<OrderBasicInfo> orderList, BooleanHolder hasMoreHolder, int __timeout, boolean __autoretry) {
		byte[] __reqData = __packGetUserOrderListMore(start,orderStatus,count);
		ResponseNode __rspdata = invoke("OrderPhoneMeeting","getUserOrderListMore",__reqData, __timeout, __autoretry);
		return OrderPhoneMeetingClient.__unpackGetUserOrderListMore(__rspdata, orderList, hasMoreHolder );
	}

	public boolean async_getUserOrderListMore(long start, int orderStatus, int count, GetUserOrderListMoreCallback __callback) {
		int __timeout = 10000;
		boolean __autoretry = true;	//默认自动异常重试
		return async_getUserOrderListMore(start,orderStatus,count, __callback, __timeout, __autoretry );
	}
	/**
	 * Async paging call; the list and flag reach the caller through the callback.
	 */
	public boolean async_getUserOrderListMore(long start, int orderStatus, int count, GetUserOrderListMoreCallback __callback, int __timeout, boolean __autoretry ) {
		byte[] __reqData = __packGetUserOrderListMore(start,orderStatus,count);
		return asyncCall("OrderPhoneMeeting","getUserOrderListMore", __reqData, __callback, __timeout, __autoretry);
	}

	

}
