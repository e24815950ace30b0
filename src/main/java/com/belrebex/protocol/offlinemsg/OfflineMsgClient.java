package com.belrebex.protocol.offlinemsg;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.msgstruct.ChatRecord;
import com.belrebex.protocol.msgstruct.OfflineMsgRecord;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class OfflineMsgClient extends AaceClient{

	private static volatile OfflineMsgClient uniqInstance;
	private static ReentrantLock uniqLock_ = new ReentrantLock();

	public static OfflineMsgClient get() {
		if(uniqInstance == null){
			uniqLock_.lock();
			if(uniqInstance == null){
				uniqInstance = new OfflineMsgClient();
			}				
			uniqLock_.unlock();
		}
		return uniqInstance;
	}


	public static  byte[] __packGetOfflineMsgCount(){
		return new byte[1];
	}

	public static  int __unpackGetOfflineMsgCount(ResponseNode out_node,
			IntHolder count){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)2) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		count.setValue(
				mpk.unpackInt()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	/**
	* 获取离线消息个数
	* @param count
	*/
	public  int getOfflineMsgCount(IntHolder count) {
		return getOfflineMsgCount(
				count,
				10000, true
		); 
	}

	/**
	* 获取离线消息个数
	*@param count undelete count
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getOfflineMsgCount(
			IntHolder count,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getOfflineMsgCount",
				__packGetOfflineMsgCount() , timeout, idempotent );
		return  __unpackGetOfflineMsgCount(_node,
				count
		);
	}

	/**
	* 获取离线消息个数
	* @param callback 异步回调接口
	*/ 
	public  boolean async_getOfflineMsgCount(
			GetOfflineMsgCountCallback callback
	){
		return async_getOfflineMsgCount(
				callback,
				10000, true
		);
	}

	/**
	* 获取离线消息个数
	* @param callback 异步回调接口
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getOfflineMsgCount(
			GetOfflineMsgCountCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getOfflineMsgCount",
				__packGetOfflineMsgCount() , callback, timeout, idempotent );
	}
	public static  byte[] __packGetOfflineMessage(
			int start_id,
			int count){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      3+
			MessagePacker.sizeInt(start_id)+
			MessagePacker.sizeInt(count)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)2);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packInt(start_id);
		mpk.packByte((byte)2);
		mpk.packInt(count);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetOfflineMessage(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)1) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		more.setFlag(
				(boolean)mpk.unpackBool()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	*  获取离线消息内容
	* @param start_id 起始ID
	* @param count 拉取条数
	* @param more 是否还有更多未拉取离线消息
	*/
	public  int getOfflineMessage(
			int start_id,
			int count,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){
		return getOfflineMessage(
				start_id,
				count,
				record,
				more,
				10000, true
		); 
	}

	/**
	* 获取离线消息内容
	*@param start_id 起始id
	*@param count 拉取条数
	*@param record 返回的离线消息集合
	*@param more 是否还有更多未拉取离线消息
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getOfflineMessage(
			int start_id,
			int count,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getOfflineMessage",
				__packGetOfflineMessage(
						start_id,
						count
				) , timeout, idempotent );
		return  __unpackGetOfflineMessage(_node,
				record,
				more
		);
	}

	/**
	*  获取离线消息内容
	* @param start_id 起始ID
	* @param count 拉取条数
	* @param callback 异步回调接口
	*/ 
	public  boolean async_getOfflineMessage(
			int start_id,
			int count,
			GetOfflineMessageCallback callback
	){
		return async_getOfflineMessage(
				start_id,
				count,
				callback,
				10000, true
		);
	}

	/**
	* 获取离线消息内容
	* @param start_id 起始ID
	* @param count 拉取条数
	* @param callback 异步回调接口
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getOfflineMessage(
			int start_id,
			int count,
			GetOfflineMessageCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getOfflineMessage",
				__packGetOfflineMessage(
						start_id,
						count
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packFinishGetOfflineMsg(){
		return new byte[1];
	}

	public static  int __unpackFinishGetOfflineMsg(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	/**
	* 拉取完之后调用该接口，清空离线消息个数
	*/
	public  int finishGetOfflineMsg() {
		return finishGetOfflineMsg(
				10000, true
		); 
	}

	/**
	* @param timeout{optional}
	* @param idempotent{optional}
	*/

	public  int finishGetOfflineMsg(
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "finishGetOfflineMsg",
				__packFinishGetOfflineMsg() , timeout, idempotent );
		return  __unpackFinishGetOfflineMsg(_node
		);
	}

	/**
	* 拉取完之后调用该接口，清空离线消息个数
	* @param callback 异步回调接口
	*/ 
	public  boolean async_finishGetOfflineMsg(
			FinishGetOfflineMsgCallback callback
	){
		return async_finishGetOfflineMsg(
				callback,
				10000, true
		);
	}

	/**
	* 
	* @param callback 异步回调接口
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_finishGetOfflineMsg(
			FinishGetOfflineMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "finishGetOfflineMsg",
				__packFinishGetOfflineMsg() , callback, timeout, idempotent );
	}
	public static  byte[] __packGetSingleMsg(
			String chat_id,
			long group_id,
			int total_count,
			boolean batch_mode){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      6+
			MessagePacker.sizeString(chat_id)+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeInt(total_count)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)4);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(chat_id);
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packInt(total_count);
		mpk.packByte((byte)1);
		mpk.packBool(batch_mode);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetSingleMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)1) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		more.setFlag(
				(boolean)mpk.unpackBool()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 老版本获取离线消息内容
	* @param more:是否还有未拉取的消息
	* @param batch_mode:拉取消息模式,
	* batch_mode = true,拉取最新消息；
	* batch_mode = false,拉取旧消息。
	* @param chat_id 拉取该id的消息
	* @param group_id:群id
	* @param total_count:拉取消息总数
	*/
	public  int getSingleMsg(
			String chat_id,
			long group_id,
			int total_count,
			boolean batch_mode,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){
		return getSingleMsg(
				chat_id,
				group_id,
				total_count,
				batch_mode,
				record,
				more,
				10000, true
		); 
	}

	/**
	* 老版本获取离线消息内容
	*@param more:是否还有未拉取的消息
	*@param batch_mode:拉取消息模式,
	*@param chat_id 拉取该id的消息
	*@param group_id:群id
	*@param total_count:拉取消息总数
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getSingleMsg(
			String chat_id,
			long group_id,
			int total_count,
			boolean batch_mode,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getSingleMsg",
				__packGetSingleMsg(
						chat_id,
						group_id,
						total_count,
						batch_mode
				) , timeout, idempotent );
		return  __unpackGetSingleMsg(_node,
				record,
				more
		);
	}

	/**
	* 老版本获取离线消息内容
	* @param batch_mode:拉取消息模式,
	* @param chat_id 拉取该id的消息
	* @param group_id:群id
	* @param total_count:拉取消息总数
	*/ 
	public  boolean async_getSingleMsg(
			String chat_id,
			long group_id,
			int total_count,
			boolean batch_mode,
			GetSingleMsgCallback callback
	){
		return async_getSingleMsg(
				chat_id,
				group_id,
				total_count,
				batch_mode,
				callback,
				10000, true
		);
	}

	/**
	* 老版本获取离线消息内容
	* @param batch_mode:拉取消息模式,
	* @param chat_id 拉取该id的消息
	* @param group_id:群id
	* @param total_count:拉取消息总数
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getSingleMsg(
			String chat_id,
			long group_id,
			int total_count,
			boolean batch_mode,
			GetSingleMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getSingleMsg",
				__packGetSingleMsg(
						chat_id,
						group_id,
						total_count,
						batch_mode
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packGetSingleUnreadMsg(){
		return new byte[1];
	}

	public static  int __unpackGetSingleUnreadMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	/**
	* 获取所有未读离线消息
	* @param record 未读信息
	*/
	public  int getSingleUnreadMsg(
			ArrayList<OfflineMsgRecord> record){
		return getSingleUnreadMsg(
				record,
				10000, true
		); 
	}


	public  int getSingleUnreadMsg(
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getSingleUnreadMsg",
				__packGetSingleUnreadMsg() , timeout, idempotent );
		return  __unpackGetSingleUnreadMsg(_node,
				record
		);
	}

	/**
	* 获取所有未读离线消息
	* @param callback 异步回调接口
	*/ 
	public  boolean async_getSingleUnreadMsg(
			GetSingleUnreadMsgCallback callback
	){
		return async_getSingleUnreadMsg(
				callback,
				10000, true
		);
	}


	public  boolean async_getSingleUnreadMsg(
			GetSingleUnreadMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getSingleUnreadMsg",
				__packGetSingleUnreadMsg() , callback, timeout, idempotent );
	}
	public static  byte[] __packGetSingleMsgByType(
			String chat_id,
			long group_id,
			int start_id,
			int end_id,
			int total_count){
		MessagePacker mpk = new MessagePacker();
		// trailing fields equal to -1 are left out of the request
		byte fn =5;
		if(total_count==-1){
			--fn;
			if(end_id==-1) --fn;
		}

		int size =
			4+
			MessagePacker.sizeString(chat_id)+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeInt(start_id);
		if(fn!=3){
			size+= 1+MessagePacker.sizeInt(end_id);
			if(fn!=4){
				size+= 1+MessagePacker.sizeInt(total_count);
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte(fn);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(chat_id);
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packInt(start_id);
		if(fn==3) return buf;
		mpk.packByte((byte)2);
		mpk.packInt(end_id);
		if(fn==4) return buf;
		mpk.packByte((byte)2);
		mpk.packInt(total_count);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetSingleMsgByType(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)1) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		more.setFlag(
				(boolean)mpk.unpackBool()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 按需获取离线消息内容，含业务消息
	* @param more 是否还有未拉取的消息
	* @param chat_id 拉取单聊为对方id，拉取群聊为消息模块id。
	* @param group_id 群拉取消息id(单聊填0)
	* @param start_id:
	* start_id = 0:拉取最新消息
	* start_id = x:拉取 x 开始的消息
	* @param end_id 终止消息id:
	* end_id = -1,代表无消息截止限制
	* @param total_count:拉取消息条数:
	* total_count=-1,代表拉取某个时间段消息,截止id由end_id决定
	* total_count>0,代表拉取时间无限制，拉取消息条数上限为该参数
	*/
	public  int getSingleMsgByType(
			String chat_id,
			long group_id,
			int start_id,
			int end_id,
			int total_count,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){
		return getSingleMsgByType(
				chat_id,
				group_id,
				start_id,
				end_id,
				total_count,
				record,
				more,
				10000, true
		); 
	}

	/**
	* 按需获取离线消息内容，含业务消息
	*@param more 是否还有未拉取的消息
	*@param chat_id 拉取单聊为对方id，拉取群聊为消息模块id。
	*@param group_id 群拉取消息id(单聊填0)
	*@param start_id 起始消息id:
	*start_id = 0:拉取最新消息
	*start_id = x:拉取 x 开始的消息
	*@param end_id 终止消息id:
	*end_id = -1,代表无消息截止限制
	*@param total_count 拉取消息条数:
	*total_count=-1,代表拉取某个时间段消息,截止id由end_id决定
	*total_count>0,代表拉取时间无限制，拉取消息条数上限为该参数
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getSingleMsgByType(
			String chat_id,
			long group_id,
			int start_id,
			int end_id,
			int total_count,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getSingleMsgByType",
				__packGetSingleMsgByType(
						chat_id,
						group_id,
						start_id,
						end_id,
						total_count
				) , timeout, idempotent );
		return  __unpackGetSingleMsgByType(_node,
				record,
				more
		);
	}

	/**
	* 按需获取离线消息内容，含业务消息
	* @param callback 异步回调接口
	*@param chat_id 拉取单聊为对方id，拉取群聊为消息模块id。
	*@param group_id 群拉取消息id(单聊填0)
	*@param start_id 起始消息id:
	*start_id = 0:拉取最新消息
	*start_id = x:拉取 x 开始的消息
	*@param end_id 终止消息id:
	*end_id = -1,代表无消息截止限制
	*@param total_count 拉取消息条数:
	*total_count=-1,代表拉取某个时间段消息,截止id由end_id决定
	*total_count>0,代表拉取时间无限制，拉取消息条数上限为该参数
	*/ 
	public  boolean async_getSingleMsgByType(
			String chat_id,
			long group_id,
			int start_id,
			int end_id,
			int total_count,
			GetSingleMsgByTypeCallback callback
	){
		return async_getSingleMsgByType(
				chat_id,
				group_id,
				start_id,
				end_id,
				total_count,
				callback,
				10000, true
		);
	}

	/**
	* 按需获取离线消息内容，含业务消息
	* @param callback 异步回调接口
	*@param chat_id 拉取单聊为对方id，拉取群聊为消息模块id。
	*@param group_id 群拉取消息id(单聊填0)
	*@param start_id 起始消息id:
	*start_id = 0:拉取最新消息
	*start_id = x:拉取 x 开始的消息
	*@param end_id 终止消息id:
	*end_id = -1,代表无消息截止限制
	*@param total_count 拉取消息条数:
	*total_count=-1,代表拉取某个时间段消息,截止id由end_id决定
	*total_count>0,代表拉取时间无限制，拉取消息条数上限为该参数
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getSingleMsgByType(
			String chat_id,
			long group_id,
			int start_id,
			int end_id,
			int total_count,
			GetSingleMsgByTypeCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getSingleMsgByType",
				__packGetSingleMsgByType(
						chat_id,
						group_id,
						start_id,
						end_id,
						total_count
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packGetBusinessMsgs(
			ArrayList<String> keys,
			long start_id,
			int total_count){
		MessagePacker mpk = new MessagePacker();
		byte fn = 3;
		int size;
		if(keys==null) {
			size = 6+MessagePacker.sizeLong(start_id)+MessagePacker.sizeInt(total_count);
		}else{
			size = 5+MessagePacker.sizeInt(keys.size())
			+MessagePacker.sizeLong(start_id)+MessagePacker.sizeInt(total_count);
			for(int it=0;it<keys.size();it++)
			{
				size += MessagePacker.sizeString(keys.get(it));
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte(fn);//field count
		// tlv starts
		mpk.packByte((byte)4);
		mpk.packByte((byte)3);
		if(keys==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(keys.size());
			for(int it=0;it<keys.size();it++)
			{
				mpk.packString(keys.get(it));
			}
		}
		mpk.packByte((byte)2);
		mpk.packLong(start_id);
		mpk.packByte((byte)2);
		mpk.packInt(total_count);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetBusinessMsgs(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)1) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		more.setFlag(
				(boolean)mpk.unpackBool()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 客户端获取业务消息
	* @param more 是否还有未拉取的消息
	* @param start_id:
	* start_id = 0:拉取最新消息
	* start_id = x:拉取 x 开始的消息
	* @param total_count:拉取类型总数
	* @param keys:指定消息类型 [0-65535],
	* 不填,则拉取所有类型消息
	* keys={1-1024,[65535]}
	* 1-1024为拉取类型，其中1024为额外类型,
	* 1024表示设备登陆时间列表
	* 65535:业务消息最大值
	*/
	public  int getBusinessMsgs(
			ArrayList<String> keys,
			long start_id,
			int total_count,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more){
		return getBusinessMsgs(
				keys,
				start_id,
				total_count,
				record,
				more,
				10000, true
		); 
	}

	/**
	* 客户端获取业务消息
	*@param more 是否还有未拉取的消息
	*@param start_id 起始消息id:
	*start_id = 0:拉取最新消息
	*start_id = x:拉取 x 开始的消息
	*@param total_count 拉取类型总数
	*@param keys 指定消息类型 [0-65535],
	*不填,则拉取所有类型消息
	*keys={1-1024,[65535]}
	*1-1024为拉取类型，其中1024为额外类型,
	*1024表示设备登陆时间列表
	*65535:业务消息最大值
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getBusinessMsgs(
			ArrayList<String> keys,
			long start_id,
			int total_count,
			ArrayList<OfflineMsgRecord> record,
			BooleanHolder more,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getBusinessMsgs",
				__packGetBusinessMsgs(
						keys,
						start_id,
						total_count
				) , timeout, idempotent );
		return  __unpackGetBusinessMsgs(_node,
				record,
				more
		);
	}

	/**
	* 客户端获取业务消息
	* @param callback 异步回调接口
	*@param start_id 起始消息id:
	*start_id = 0:拉取最新消息
	*start_id = x:拉取 x 开始的消息
	*@param total_count 拉取类型总数
	*@param keys 指定消息类型 [0-65535],
	*不填,则拉取所有类型消息
	*keys={1-1024,[65535]}
	*1-1024为拉取类型，其中1024为额外类型,
	*1024表示设备登陆时间列表
	*65535:业务消息最大值
	*/ 
	public  boolean async_getBusinessMsgs(
			ArrayList<String> keys,
			long start_id,
			int total_count,
			GetBusinessMsgsCallback callback
	){
		return async_getBusinessMsgs(
				keys,
				start_id,
				total_count,
				callback,
				10000, true
		);
	}

	/**
	* 客户端获取业务消息
	* @param callback 异步回调接口
	*@param start_id 起始消息id:
	*start_id = 0:拉取最新消息
	*start_id = x:拉取 x 开始的消息
	*@param total_count 拉取类型总数
	*@param keys 指定消息类型 [0-65535],
	*不填,则拉取所有类型消息
	*keys={1-1024,[65535]}
	*1-1024为拉取类型，其中1024为额外类型,
	*1024表示设备登陆时间列表
	*65535:业务消息最大值
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getBusinessMsgs(
			ArrayList<String> keys,
			long start_id,
			int total_count,
			GetBusinessMsgsCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getBusinessMsgs",
				__packGetBusinessMsgs(
						keys,
						start_id,
						total_count
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packGetSingleMsgStatus(
			long msg_id){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      2+
			MessagePacker.sizeLong(msg_id)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)1);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(msg_id);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetSingleMsgStatus(ResponseNode out_node,
			BooleanHolder isRead,
			BooleanHolder isRetract){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)1) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isRead.setFlag(
				(boolean)mpk.unpackBool()
		);
			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)1) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		isRetract.setFlag(
				(boolean)mpk.unpackBool()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 获取消息单条状态
	* @param isRead 是否已读
	* @param isRetract 是否撤回
	* @param msg_id 消息ID
	*/
	public  int getSingleMsgStatus(
			long msg_id,
			BooleanHolder isRead,
			BooleanHolder isRetract){
		return getSingleMsgStatus(
				msg_id,
				isRead,
				isRetract,
				10000, true
		); 
	}

	/**
	* 获取消息单条状态
	*@param isRead 是否已读
	*@param isRetract 是否撤回
	*@param msg_id 消息ID
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getSingleMsgStatus(
			long msg_id,
			BooleanHolder isRead,
			BooleanHolder isRetract,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getSingleMsgStatus",
				__packGetSingleMsgStatus(
						msg_id
				) , timeout, idempotent );
		return  __unpackGetSingleMsgStatus(_node,
				isRead,
				isRetract
		);
	}

	/**
	* 获取消息单条状态
	* @param callback 异步回调接口
	*@param msg_id 消息ID
	*/ 
	public  boolean async_getSingleMsgStatus(
			long msg_id,
			GetSingleMsgStatusCallback callback
	){
		return async_getSingleMsgStatus(
				msg_id,
				callback,
				10000, true
		);
	}

	/**
	* 获取消息单条状态
	* @param callback 异步回调接口
	*@param msg_id 消息ID
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getSingleMsgStatus(
			long msg_id,
			GetSingleMsgStatusCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getSingleMsgStatus",
				__packGetSingleMsgStatus(
						msg_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packGetSingleStorageMsg(
			String chat_id,
			long group_id,
			int msg_type,
			boolean dire){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      6+
			MessagePacker.sizeString(chat_id)+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeInt(msg_type)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)4);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(chat_id);
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packInt(msg_type);
		mpk.packByte((byte)1);
		mpk.packBool(dire);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetSingleStorageMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> msgRecords,
			BooleanHolder more){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			msgRecords.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									msgRecords.add(ar0);
			}

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)1) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		more.setFlag(
				(boolean)mpk.unpackBool()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 获取消息存储大集合消息
	* @param msgRecords 返回的消息记录
	* @param more 是否还有更旧聊天记录
	* @param chat_id 拉取单聊时为对方id，拉取群聊时为消息模块id。
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param msg_type 消息准备拉取的条数
	* @param dire 消息拉取方向： 
	* 为true时，往旧消息方向拉取；
	* 为false时，往新消息方向拉取
	*/
	public  int getSingleStorageMsg(
			String chat_id,
			long group_id,
			int msg_type,
			boolean dire,
			ArrayList<OfflineMsgRecord> msgRecords,
			BooleanHolder more){
		return getSingleStorageMsg(
				chat_id,
				group_id,
				msg_type,
				dire,
				msgRecords,
				more,
				10000, true
		); 
	}

	/**
	* 获取消息存储大集合消息
	*@param msgRecords 返回的消息记录
	*@param more 是否还有更旧聊天记录
	*@param chat_id 拉取单聊时为对方id，拉取群聊时为消息模块id。
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param msg_type 消息准备拉取的条数
	*@param dire 消息拉取方向： 
	*为true时，往旧消息方向拉取；
	*为false时，往新消息方向拉取
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getSingleStorageMsg(
			String chat_id,
			long group_id,
			int msg_type,
			boolean dire,
			ArrayList<OfflineMsgRecord> msgRecords,
			BooleanHolder more,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getSingleStorageMsg",
				__packGetSingleStorageMsg(
						chat_id,
						group_id,
						msg_type,
						dire
				) , timeout, idempotent );
		return  __unpackGetSingleStorageMsg(_node,
				msgRecords,
				more
		);
	}

	/**
	* 获取消息存储大集合消息
	* @param callback 异步回调接口
	*@param chat_id 拉取单聊时为对方id，拉取群聊时为消息模块id。
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param msg_type 消息准备拉取的条数
	*@param dire 消息拉取方向： 
	*为true时，往旧消息方向拉取；
	*为false时，往新消息方向拉取
	*/ 
	public  boolean async_getSingleStorageMsg(
			String chat_id,
			long group_id,
			int msg_type,
			boolean dire,
			GetSingleStorageMsgCallback callback
	){
		return async_getSingleStorageMsg(
				chat_id,
				group_id,
				msg_type,
				dire,
				callback,
				10000, true
		);
	}

	/**
	* 获取消息存储大集合消息
	* @param callback 异步回调接口
	*@param chat_id 拉取单聊时为对方id，拉取群聊时为消息模块id。
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param msg_type 消息准备拉取的条数
	*@param dire 消息拉取方向： 
	*为true时，往旧消息方向拉取；
	*为false时，往新消息方向拉取
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getSingleStorageMsg(
			String chat_id,
			long group_id,
			int msg_type,
			boolean dire,
			GetSingleStorageMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getSingleStorageMsg",
				__packGetSingleStorageMsg(
						chat_id,
						group_id,
						msg_type,
						dire
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packGetChatName(
			ArrayList<String> chat_id,
			ArrayList<Long> group_id){
		MessagePacker mpk = new MessagePacker();
		byte fn = 2;
		int size;
		if(chat_id==null) {
			size = 3+3;
		}else{
			size = 5+MessagePacker.sizeInt(chat_id.size());
			for(int it=0;it<chat_id.size();it++)
			{
				size += MessagePacker.sizeString(chat_id.get(it));
			}
		}
		if(group_id==null) {
			size= size+1;
		}else{
			size = size+MessagePacker.sizeInt(group_id.size());
			for(int it=0;it<group_id.size();it++)
			{
			size += MessagePacker.sizeLong(group_id.get(it));
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte(fn);//field count
		// tlv starts
		mpk.packByte((byte)4);
		mpk.packByte((byte)3);
		if(chat_id==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(chat_id.size());
			for(int it=0;it<chat_id.size();it++)
			{
				mpk.packString(chat_id.get(it));
			}
		}
		mpk.packByte((byte)4);
		mpk.packByte((byte)2);
		if(group_id==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(group_id.size());
			for(int it=0;it<group_id.size();it++)
			{
				mpk.packLong(group_id.get(it));
			}
		}
		// tlv ends
		return buf;
	}

	public static  int __unpackGetChatName(ResponseNode out_node,
			TreeMap<String, String> chat_name,
			TreeMap<Long, String> group_name){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)5) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			for(i=0;i<len;i++)
			{
			chat_name.put(
				mpk.unpackString(),
				mpk.unpackString()
			);
			}

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)5) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			for(i=0;i<len;i++)
			{
			group_name.put(
				new Long(mpk.unpackLong()),
				mpk.unpackString()
			);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 根据id获取聊天名称
	* @param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	* @param group_id 群id
	*/
	public  int getChatName(
			ArrayList<String> chat_id,
			ArrayList<Long> group_id,
			TreeMap<String, String> chat_name,
			TreeMap<Long, String> group_name){
		return getChatName(
				chat_id,
				group_id,
				chat_name,
				group_name,
				10000, true
		); 
	}

	/**
	* 根据id获取聊天名称
	*@param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	*@param group_id 群id
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getChatName(
			ArrayList<String> chat_id,
			ArrayList<Long> group_id,
			TreeMap<String, String> chat_name,
			TreeMap<Long, String> group_name,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getChatName",
				__packGetChatName(
						chat_id,
						group_id
				) , timeout, idempotent );
		return  __unpackGetChatName(_node,
				chat_name,
				group_name
		);
	}

	/**
	* 根据id获取聊天名称
	* @param callback 异步回调接口
	*@param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	*@param group_id 群id
	*/ 
	public  boolean async_getChatName(
			ArrayList<String> chat_id,
			ArrayList<Long> group_id,
			GetChatNameCallback callback
	){
		return async_getChatName(
				chat_id,
				group_id,
				callback,
				10000, true
		);
	}

	/**
	* 根据id获取聊天名称
	* @param callback 异步回调接口
	*@param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	*@param group_id 群id
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getChatName(
			ArrayList<String> chat_id,
			ArrayList<Long> group_id,
			GetChatNameCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getChatName",
				__packGetChatName(
						chat_id,
						group_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packGetSingleChatName(
			ArrayList<String> chat_id){
		MessagePacker mpk = new MessagePacker();
		byte fn = 1;
		int size;
		if(chat_id==null) {
			size = 4;
		}else{
			size = 3+MessagePacker.sizeInt(chat_id.size());
			for(int it=0;it<chat_id.size();it++)
			{
				size += MessagePacker.sizeString(chat_id.get(it));
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte(fn);//field count
		// tlv starts
		mpk.packByte((byte)4);
		mpk.packByte((byte)3);
		if(chat_id==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(chat_id.size());
			for(int it=0;it<chat_id.size();it++)
			{
				mpk.packString(chat_id.get(it));
			}
		}
		// tlv ends
		return buf;
	}

	public static  int __unpackGetSingleChatName(ResponseNode out_node,
			TreeMap<String, String> chat_name){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)5) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			for(i=0;i<len;i++)
			{
			chat_name.put(
				mpk.unpackString(),
				mpk.unpackString()
			);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	/**
	* 根据id获取聊天名称
	* @param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	*/
	public  int getSingleChatName(
			ArrayList<String> chat_id,
			TreeMap<String, String> chat_name){
		return getSingleChatName(
				chat_id,
				chat_name,
				10000, true
		); 
	}

	/**
	* 根据id获取聊天名称
	*@param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getSingleChatName(
			ArrayList<String> chat_id,
			TreeMap<String, String> chat_name,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getSingleChatName",
				__packGetSingleChatName(
						chat_id
				) , timeout, idempotent );
		return  __unpackGetSingleChatName(_node,
				chat_name
		);
	}

	/**
	* 根据id获取聊天名称
	* @param callback 异步回调接口
	*@param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	*/ 
	public  boolean async_getSingleChatName(
			ArrayList<String> chat_id,
			GetSingleChatNameCallback callback
	){
		return async_getSingleChatName(
				chat_id,
				callback,
				10000, true
		);
	}

	/**
	* 根据id获取聊天名称
	* @param callback 异步回调接口
	*@param chat_id etp_xx,extuser_xx,email_xx,phone_xx
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getSingleChatName(
			ArrayList<String> chat_id,
			GetSingleChatNameCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getSingleChatName",
				__packGetSingleChatName(
						chat_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packGetGroupChatName(
			ArrayList<Long> group_id){
		MessagePacker mpk = new MessagePacker();
		byte fn = 1;
		int size;
		if(group_id==null) {
			size = 4;
		}else{
			size = 3+MessagePacker.sizeInt(group_id.size());
			for(int it=0;it<group_id.size();it++)
			{
			size += MessagePacker.sizeLong(group_id.get(it));
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte(fn);//field count
		// tlv starts
		mpk.packByte((byte)4);
		mpk.packByte((byte)2);
		if(group_id==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(group_id.size());
			for(int it=0;it<group_id.size();it++)
			{
				mpk.packLong(group_id.get(it));
			}
		}
		// tlv ends
		return buf;
	}

	public static  int __unpackGetGroupChatName(ResponseNode out_node,
			TreeMap<Long, String> group_name){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)5) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			for(i=0;i<len;i++)
			{
			group_name.put(
				new Long(mpk.unpackLong()),
				mpk.unpackString()
			);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	/**
	* 根据id获取聊天名称
	* @param group_id 群id
	*/
	public  int getGroupChatName(
			ArrayList<Long> group_id,
			TreeMap<Long, String> group_name){
		return getGroupChatName(
				group_id,
				group_name,
				10000, true
		); 
	}

	/**
	* 根据id获取聊天名称
	*@param group_id 群id
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getGroupChatName(
			ArrayList<Long> group_id,
			TreeMap<Long, String> group_name,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getGroupChatName",
				__packGetGroupChatName(
						group_id
				) , timeout, idempotent );
		return  __unpackGetGroupChatName(_node,
				group_name
		);
	}

	/**
	* 根据id获取聊天名称
	* @param callback 异步回调接口
	*@param group_id 群id
	*/ 
	public  boolean async_getGroupChatName(
			ArrayList<Long> group_id,
			GetGroupChatNameCallback callback
	){
		return async_getGroupChatName(
				group_id,
				callback,
				10000, true
		);
	}

	/**
	* 根据id获取聊天名称
	* @param callback 异步回调接口
	*@param group_id 群id
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getGroupChatName(
			ArrayList<Long> group_id,
			GetGroupChatNameCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getGroupChatName",
				__packGetGroupChatName(
						group_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packClearSingleUnreadMsgCount(
			String chat_id,
			long group_id,
			long start_id,
			int count){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      5+
			MessagePacker.sizeString(chat_id)+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeLong(start_id)+
			MessagePacker.sizeInt(count)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)4);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(chat_id);
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packLong(start_id);
		mpk.packByte((byte)2);
		mpk.packInt(count);
		// tlv ends
		return buf;
	}

	public static  int __unpackClearSingleUnreadMsgCount(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	
	/**
	* 清除单条消息未读计数
	* @param count 范围区间减
	* @param start_id 未读消息起始id
	* @param group_id 群id
	* @param chat_id 拉取该id的消息
	*/
	public  int clearSingleUnreadMsgCount(
			String chat_id,
			long group_id,
			long start_id,
			int count){
		return clearSingleUnreadMsgCount(
				chat_id,
				group_id,
				start_id,
				count,
				10000, true
		); 
	}

	/**
	* 清除单条消息未读计数
	*@param count 范围区间减
	*@param start_id 未读消息起始id
	*@param group_id 群id
	*@param chat_id 拉取该id的消息
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int clearSingleUnreadMsgCount(
			String chat_id,
			long group_id,
			long start_id,
			int count,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "clearSingleUnreadMsgCount",
				__packClearSingleUnreadMsgCount(
						chat_id,
						group_id,
						start_id,
						count
				) , timeout, idempotent );
		return  __unpackClearSingleUnreadMsgCount(_node);
	}

	/**
	* 清除单条消息未读计数
	* @param callback 异步回调接口
	*@param count 范围区间减
	*@param start_id 未读消息起始id
	*@param group_id 群id
	*@param chat_id 拉取该id的消息
	*/ 
	public  boolean async_clearSingleUnreadMsgCount(
			String chat_id,
			long group_id,
			long start_id,
			int count,
			ClearSingleUnreadMsgCountCallback callback
	){
		return async_clearSingleUnreadMsgCount(
				chat_id,
				group_id,
				start_id,
				count,
				callback,
				10000, true
		);
	}

	/**
	* 清除单条消息未读计数
	* @param callback 异步回调接口
	*@param count 范围区间减
	*@param start_id 未读消息起始id
	*@param group_id 群id
	*@param chat_id 拉取该id的消息
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_clearSingleUnreadMsgCount(
			String chat_id,
			long group_id,
			long start_id,
			int count,
			ClearSingleUnreadMsgCountCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "clearSingleUnreadMsgCount",
				__packClearSingleUnreadMsgCount(
						chat_id,
						group_id,
						start_id,
						count
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packHideGroupChat(
			long group_id){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      2+
			MessagePacker.sizeLong(group_id)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)1);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		// tlv ends
		return buf;
	}

	public static  int __unpackHideGroupChat(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	
	/**
	* 隐藏群离线消息
	* @param group_id 群id
	*/
	public  int hideGroupChat(
			long group_id){
		return hideGroupChat(
				group_id,
				10000, true
		); 
	}

	/**
	* 隐藏群离线消息
	*@param group_id 群id
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int hideGroupChat(
			long group_id,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "hideGroupChat",
				__packHideGroupChat(
						group_id
				) , timeout, idempotent );
		return  __unpackHideGroupChat(_node);
	}

	/**
	* 隐藏群离线消息
	* @param callback 异步回调接口
	*@param group_id 群id
	*/ 
	public  boolean async_hideGroupChat(
			long group_id,
			HideGroupChatCallback callback
	){
		return async_hideGroupChat(
				group_id,
				callback,
				10000, true
		);
	}

	/**
	* 隐藏群离线消息
	* @param callback 异步回调接口
	*@param group_id 群id
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_hideGroupChat(
			long group_id,
			HideGroupChatCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "hideGroupChat",
				__packHideGroupChat(
						group_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packHideSingleChat(
			String chat_id){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      2+
			MessagePacker.sizeString(chat_id)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)1);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(chat_id);
		// tlv ends
		return buf;
	}

	public static  int __unpackHideSingleChat(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	
	/**
	* 隐藏单聊离线消息
	* @param chat_id 对方id
	*/
	public  int hideSingleChat(
			String chat_id){
		return hideSingleChat(
				chat_id,
				10000, true
		); 
	}

	/**
	* 隐藏单聊离线消息
	*@param chat_id 对方id
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int hideSingleChat(
			String chat_id,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "hideSingleChat",
				__packHideSingleChat(
						chat_id
				) , timeout, idempotent );
		return  __unpackHideSingleChat(_node);
	}

	/**
	* 隐藏单聊离线消息
	* @param callback 异步回调接口
	*@param chat_id 对方id
	*/ 
	public  boolean async_hideSingleChat(
			String chat_id,
			HideSingleChatCallback callback
	){
		return async_hideSingleChat(
				chat_id,
				callback,
				10000, true
		);
	}

	/**
	* 隐藏单聊离线消息
	* @param callback 异步回调接口
	*@param chat_id 对方id
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_hideSingleChat(
			String chat_id,
			HideSingleChatCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "hideSingleChat",
				__packHideSingleChat(
						chat_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packDelGroupChat(
			long group_id){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      2+
			MessagePacker.sizeLong(group_id)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)1);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		// tlv ends
		return buf;
	}

	public static  int __unpackDelGroupChat(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	
	/**
	* 删除群会话
	* @param group_id 群id
	*/
	public  int delGroupChat(
			long group_id){
		return delGroupChat(
				group_id,
				10000, true
		); 
	}

	/**
	* 删除群会话
	*@param group_id 群id
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int delGroupChat(
			long group_id,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "delGroupChat",
				__packDelGroupChat(
						group_id
				) , timeout, idempotent );
		return  __unpackDelGroupChat(_node);
	}

	/**
	* 删除群会话
	* @param callback 异步回调接口
	*@param group_id 群id
	*/ 
	public  boolean async_delGroupChat(
			long group_id,
			DelGroupChatCallback callback
	){
		return async_delGroupChat(
				group_id,
				callback,
				10000, true
		);
	}

	/**
	* 删除群会话
	* @param callback 异步回调接口
	*@param group_id 群id
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_delGroupChat(
			long group_id,
			DelGroupChatCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "delGroupChat",
				__packDelGroupChat(
						group_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packDelSingleChat(
			String chat_id){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      2+
			MessagePacker.sizeString(chat_id)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)1);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(chat_id);
		// tlv ends
		return buf;
	}

	public static  int __unpackDelSingleChat(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	
	/**
	* 删除单聊会话
	* @param chat_id 对方id
	*/
	public  int delSingleChat(
			String chat_id){
		return delSingleChat(
				chat_id,
				10000, true
		); 
	}

	/**
	* 删除单聊会话
	*@param chat_id 对方id
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int delSingleChat(
			String chat_id,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "delSingleChat",
				__packDelSingleChat(
						chat_id
				) , timeout, idempotent );
		return  __unpackDelSingleChat(_node);
	}

	/**
	* 删除单聊会话
	* @param callback 异步回调接口
	*@param chat_id 对方id
	*/ 
	public  boolean async_delSingleChat(
			String chat_id,
			DelSingleChatCallback callback
	){
		return async_delSingleChat(
				chat_id,
				callback,
				10000, true
		);
	}

	/**
	* 删除单聊会话
	* @param callback 异步回调接口
	*@param chat_id 对方id
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_delSingleChat(
			String chat_id,
			DelSingleChatCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "delSingleChat",
				__packDelSingleChat(
						chat_id
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packSetGroupTop(
			long group_id,
			String cid,
			boolean top){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      5+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeString(cid)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)3);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)3);
		mpk.packString(cid);
		mpk.packByte((byte)1);
		mpk.packBool(top);
		// tlv ends
		return buf;
	}

	public static  int __unpackSetGroupTop(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	
	/**
	* 设置群置顶
	* @param cid 操作者id
	* @param group_id 群id
	* @param top 是否置顶
	*/
	public  int setGroupTop(
			long group_id,
			String cid,
			boolean top){
		return setGroupTop(
				group_id,
				cid,
				top,
				10000, true
		); 
	}

	/**
	* 设置群置顶
	*@param cid 操作者id
	*@param group_id 群id
	*@param top 是否置顶
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int setGroupTop(
			long group_id,
			String cid,
			boolean top,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "setGroupTop",
				__packSetGroupTop(
						group_id,
						cid,
						top
				) , timeout, idempotent );
		return  __unpackSetGroupTop(_node);
	}

	/**
	* 设置群置顶
	* @param callback 异步回调接口
	*@param cid 操作者id
	*@param group_id 群id
	*@param top 是否置顶
	*/ 
	public  boolean async_setGroupTop(
			long group_id,
			String cid,
			boolean top,
			SetGroupTopCallback callback
	){
		return async_setGroupTop(
				group_id,
				cid,
				top,
				callback,
				10000, true
		);
	}

	/**
	* 设置群置顶
	* @param callback 异步回调接口
	*@param cid 操作者id
	*@param group_id 群id
	*@param top 是否置顶
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_setGroupTop(
			long group_id,
			String cid,
			boolean top,
			SetGroupTopCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "setGroupTop",
				__packSetGroupTop(
						group_id,
						cid,
						top
				) , callback, timeout, idempotent );
	}
	public static  byte[] __packSetSingleTop(
			String cid,
			String peer,
			boolean top){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      5+
			MessagePacker.sizeString(cid)+
			MessagePacker.sizeString(peer)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)3);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(cid);
		mpk.packByte((byte)3);
		mpk.packString(peer);
		mpk.packByte((byte)1);
		mpk.packBool(top);
		// tlv ends
		return buf;
	}

	public static  int __unpackSetSingleTop(ResponseNode out_node){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		return uiret;
	}

	
	/**
	* 设置单聊置顶
	* @param cid 操作者id
	* @param peer 对方id
	* @param top 是否置顶
	*/
	public  int setSingleTop(
			String cid,
			String peer,
			boolean top){
		return setSingleTop(
				cid,
				peer,
				top,
				10000, true
		); 
	}

	/**
	* 设置单聊置顶
	*@param cid 操作者id
	*@param peer 对方id
	*@param top 是否置顶
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int setSingleTop(
			String cid,
			String peer,
			boolean top,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "setSingleTop",
				__packSetSingleTop(
						cid,
						peer,
						top
				) , timeout, idempotent );
		return  __unpackSetSingleTop(_node);
	}

	/**
	* 设置单聊置顶
	* @param callback 异步回调接口
	*@param cid 操作者id
	*@param peer 对方id
	*@param top 是否置顶
	*/ 
	public  boolean async_setSingleTop(
			String cid,
			String peer,
			boolean top,
			SetSingleTopCallback callback
	){
		return async_setSingleTop(
				cid,
				peer,
				top,
				callback,
				10000, true
		);
	}

	/**
	* 设置单聊置顶
	* @param callback 异步回调接口
	*@param cid 操作者id
	*@param peer 对方id
	*@param top 是否置顶
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_setSingleTop(
			String cid,
			String peer,
			boolean top,
			SetSingleTopCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "setSingleTop",
				__packSetSingleTop(
						cid,
						peer,
						top
				) , callback, timeout, idempotent );
	}
	
	/**
	* 获取组织消息
	* 单条，start_id后的多条
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param account:dst account,个人消息是individual和dep
	* @param start_id 起始id
	* @param count 拉取类型总数
	*/
	public static  byte[] __packGetOrgMsg(
			long group_id,
			String account,
			long start_id,
			int count){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      5+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeString(account)+
			MessagePacker.sizeLong(start_id)+
			MessagePacker.sizeInt(count)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)4);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)3);
		mpk.packString(account);
		mpk.packByte((byte)2);
		mpk.packLong(start_id);
		mpk.packByte((byte)2);
		mpk.packInt(count);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetOrgMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 获取组织消息
	* @param count 拉取类型总数
	* @param start_id 起始id
	* @param account:dst account,个人消息是individual和dep
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param record 返回的消息记录
	*/
	public  int getOrgMsg(
			long group_id,
			String account,
			long start_id,
			int count,
			ArrayList<OfflineMsgRecord> record){
		return getOrgMsg(
				group_id,
				account,
				start_id,
				count,
				record,
				10000, true
		); 
	}

	/**
	* 获取组织消息
	*@param count 拉取类型总数
	*@param start_id 起始id
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param record 返回的消息记录
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getOrgMsg(
			long group_id,
			String account,
			long start_id,
			int count,
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getOrgMsg",
				__packGetOrgMsg(
						group_id,
						account,
						start_id,
						count
				) , timeout, idempotent );
		return  __unpackGetOrgMsg(_node,
				record
		);
	}

	/**
	* 获取组织消息
	* @param callback 异步回调接口
	*@param count 拉取类型总数
	*@param start_id 起始id
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*/ 
	public  boolean async_getOrgMsg(
			long group_id,
			String account,
			long start_id,
			int count,
			GetOrgMsgCallback callback
	){
		return async_getOrgMsg(
				group_id,
				account,
				start_id,
				count,
				callback,
				10000, true
		);
	}

	/**
	* 获取组织消息
	* @param callback 异步回调接口
	*@param count 拉取类型总数
	*@param start_id 起始id
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getOrgMsg(
			long group_id,
			String account,
			long start_id,
			int count,
			GetOrgMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getOrgMsg",
				__packGetOrgMsg(
						group_id,
						account,
						start_id,
						count
				) , callback, timeout, idempotent );
	}
	
	/**
	* 获取组织消息
	* 起始id，拉取条数 ，多个群id信息
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param account:dst account,个人消息是individual和dep
	* @param start_id 起始id
	* @param count 拉取类型总数
	*/
	public static  byte[] __packGetOrgsMsg(
			ArrayList<Long> group_id,
			String account,
			long start_id,
			int count){
		MessagePacker mpk = new MessagePacker();
		byte fn = 4;
		int size;
		if(group_id==null) {
			size = 7+MessagePacker.sizeString(account)+MessagePacker.sizeLong(start_id)+MessagePacker.sizeInt(count);
		}else{
			size = 6+MessagePacker.sizeInt(group_id.size());
			for(int it=0;it<group_id.size();it++)
			{
			size += MessagePacker.sizeLong(group_id.get(it));
			}
			size =size+MessagePacker.sizeString(account)+MessagePacker.sizeLong(start_id)+MessagePacker.sizeInt(count);
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte(fn);//field count
		// tlv starts
		mpk.packByte((byte)4);
		mpk.packByte((byte)2);
		if(group_id==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(group_id.size());
			for(int it=0;it<group_id.size();it++)
			{
				mpk.packLong(group_id.get(it));
			}
		}
		mpk.packByte((byte)3);
		mpk.packString(account);
		mpk.packByte((byte)2);
		mpk.packLong(start_id);
		mpk.packByte((byte)2);
		mpk.packInt(count);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetOrgsMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 获取组织消息
	* 起始id，拉取条数
	* @param count 拉取类型总数
	* @param start_id 起始id
	* @param account:dst account,个人消息是individual和dep
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param record 返回的消息记录
	*/
	public  int getOrgsMsg(
			ArrayList<Long> group_id,
			String account,
			long start_id,
			int count,
			ArrayList<OfflineMsgRecord> record){
		return getOrgsMsg(
				group_id,
				account,
				start_id,
				count,
				record,
				10000, true
		); 
	}

	/**
	* 获取组织消息
	*@param count 拉取类型总数
	*@param start_id 起始id
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param record 返回的消息记录
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getOrgsMsg(
			ArrayList<Long> group_id,
			String account,
			long start_id,
			int count,
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getOrgsMsg",
				__packGetOrgsMsg(
						group_id,
						account,
						start_id,
						count
				) , timeout, idempotent );
		return  __unpackGetOrgsMsg(_node,
				record
		);
	}

	/**
	* 获取组织消息
	* @param callback 异步回调接口
	*@param count 拉取类型总数
	*@param start_id 起始id
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*/ 
	public  boolean async_getOrgsMsg(
			ArrayList<Long> group_id,
			String account,
			long start_id,
			int count,
			GetOrgsMsgCallback callback
	){
		return async_getOrgsMsg(
				group_id,
				account,
				start_id,
				count,
				callback,
				10000, true
		);
	}

	/**
	* 获取组织消息
	* @param callback 异步回调接口
	*@param count 拉取类型总数
	*@param start_id 起始id
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getOrgsMsg(
			ArrayList<Long> group_id,
			String account,
			long start_id,
			int count,
			GetOrgsMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getOrgsMsg",
				__packGetOrgsMsg(
						group_id,
						account,
						start_id,
						count
				) , callback, timeout, idempotent );
	}
	
	/**
	* 获取组织消息
	* 控制消息，拉取条数，升/降序
	* @param group_id 群聊时为群ID，单聊时为0。
	*/
	public static  byte[] __packGetAssistantMsg(
			long group_id,
			int limit,
			ArrayList<Long> id_lst,
			boolean dir){
		MessagePacker mpk = new MessagePacker();
		int size = 7+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeInt(limit);
		if(id_lst==null) {
			size++;
		}else{
			size += MessagePacker.sizeInt(id_lst.size());
			for(int it=0;it<id_lst.size();it++)
			{
			size += MessagePacker.sizeLong(id_lst.get(it));
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)4);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packInt(limit);
		mpk.packByte((byte)4);
		mpk.packByte((byte)2);
		if(id_lst==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(id_lst.size());
			for(int it=0;it<id_lst.size();it++)
			{
				mpk.packLong(id_lst.get(it));
			}
		}
		mpk.packByte((byte)1);
		mpk.packBool(dir);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetAssistantMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 获取组织消息
	* 控制拉取条数
	* @param limit 拉取消息条数，若小于0，取默认条数
	* @param dir 拉取方向：升/降序
	* @param id_lst 过滤消息类型（id）
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param record 返回的消息记录
	*/
	public  int getAssistantMsg(
			long group_id,
			int limit,
			ArrayList<Long> id_lst,
			boolean dir,
			ArrayList<OfflineMsgRecord> record){
		return getAssistantMsg(
				group_id,
				limit,
				id_lst,
				dir,
				record,
				10000, true
		); 
	}

	/**
	* 获取组织消息
	*@param limit 拉取消息条数，若小于0，取默认条数
	*@param dir 拉取方向：升/降序
	*@param id_lst 过滤消息类型（id）
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param record 返回的消息记录
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getAssistantMsg(
			long group_id,
			int limit,
			ArrayList<Long> id_lst,
			boolean dir,
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getAssistantMsg",
				__packGetAssistantMsg(
						group_id,
						limit,
						id_lst,
						dir
				) , timeout, idempotent );
		return  __unpackGetAssistantMsg(_node,
				record
		);
	}

	/**
	* 获取组织消息
	* @param callback 异步回调接口
	*@param limit 拉取消息条数，若小于0，取默认条数
	*@param dir 拉取方向：升/降序
	*@param id_lst 过滤消息类型（id）
	*@param group_id 群聊时为群ID，单聊时为0。
	*/ 
	public  boolean async_getAssistantMsg(
			long group_id,
			int limit,
			ArrayList<Long> id_lst,
			boolean dir,
			GetAssistantMsgCallback callback
	){
		return async_getAssistantMsg(
				group_id,
				limit,
				id_lst,
				dir,
				callback,
				10000, true
		);
	}

	/**
	* 获取组织消息
	* @param callback 异步回调接口
	*@param limit 拉取消息条数，若小于0，取默认条数
	*@param dir 拉取方向：升/降序
	*@param id_lst 过滤消息类型（id）
	*@param group_id 群聊时为群ID，单聊时为0。
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getAssistantMsg(
			long group_id,
			int limit,
			ArrayList<Long> id_lst,
			boolean dir,
			GetAssistantMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getAssistantMsg",
				__packGetAssistantMsg(
						group_id,
						limit,
						id_lst,
						dir
				) , callback, timeout, idempotent );
	}
	
	/**
	* 向下（选择消息id）拉取
	* msg_id,limit,filter_lst
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param account:dst account,个人消息是individual和dep
	* @param msg_id 起始消息id，向下的请求时start_id为最后一条消息，为0时不限制起始点
	* @param unfilter 过滤消息类型
	* @param limit 拉取条数
	*/
	public static  byte[] __packGetAsstMsg(
			long group_id,
			int msg_id,
			String account,
			int limit,
			ArrayList<Long> unfilter,
			boolean dir){
		MessagePacker mpk = new MessagePacker();
		int size = 9+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeInt(msg_id)+
			MessagePacker.sizeString(account)+
			MessagePacker.sizeInt(limit);
		if(unfilter==null) {
			size++;
		}else{
			size += MessagePacker.sizeInt(unfilter.size());
			for(int it=0;it<unfilter.size();it++)
			{
			size += MessagePacker.sizeLong(unfilter.get(it));
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)6);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packInt(msg_id);
		mpk.packByte((byte)3);
		mpk.packString(account);
		mpk.packByte((byte)2);
		mpk.packInt(limit);
		mpk.packByte((byte)4);
		mpk.packByte((byte)2);
		if(unfilter==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(unfilter.size());
			for(int it=0;it<unfilter.size();it++)
			{
				mpk.packLong(unfilter.get(it));
			}
		}
		mpk.packByte((byte)1);
		mpk.packBool(dir);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetAsstMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 向下（选择消息id升降序）拉取
	* msg_id,limit,unfilter
	* @param limit 拉取条数
	* @param unfilter 过滤消息类型
	* @param dir 排序方向，即升序降序
	* @param msg_id 排序后起始消息id开始
	* @param account:dst account,个人消息是individual和dep
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param record 返回的消息记录
	*/
	public  int getAsstMsg(
			long group_id,
			int msg_id,
			String account,
			int limit,
			ArrayList<Long> unfilter,
			boolean dir,
			ArrayList<OfflineMsgRecord> record){
		return getAsstMsg(
				group_id,
				msg_id,
				account,
				limit,
				unfilter,
				dir,
				record,
				10000, true
		); 
	}

	/**
	* 向下（选择消息id升降序）拉取
	*@param limit 拉取条数
	*@param unfilter 过滤消息类型
	*@param dir 排序方向，即升序降序
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param record 返回的消息记录
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getAsstMsg(
			long group_id,
			int msg_id,
			String account,
			int limit,
			ArrayList<Long> unfilter,
			boolean dir,
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getAsstMsg",
				__packGetAsstMsg(
						group_id,
						msg_id,
						account,
						limit,
						unfilter,
						dir
				) , timeout, idempotent );
		return  __unpackGetAsstMsg(_node,
				record
		);
	}

	/**
	* 向下（选择消息id升降序）拉取
	* @param callback 异步回调接口
	*@param limit 拉取条数
	*@param unfilter 过滤消息类型
	*@param dir 排序方向，即升序降序
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*/ 
	public  boolean async_getAsstMsg(
			long group_id,
			int msg_id,
			String account,
			int limit,
			ArrayList<Long> unfilter,
			boolean dir,
			GetAsstMsgCallback callback
	){
		return async_getAsstMsg(
				group_id,
				msg_id,
				account,
				limit,
				unfilter,
				dir,
				callback,
				10000, true
		);
	}

	/**
	* 向下（选择消息id升降序）拉取
	* @param callback 异步回调接口
	*@param limit 拉取条数
	*@param unfilter 过滤消息类型
	*@param dir 排序方向，即升序降序
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getAsstMsg(
			long group_id,
			int msg_id,
			String account,
			int limit,
			ArrayList<Long> unfilter,
			boolean dir,
			GetAsstMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getAsstMsg",
				__packGetAsstMsg(
						group_id,
						msg_id,
						account,
						limit,
						unfilter,
						dir
				) , callback, timeout, idempotent );
	}
	
	/**
	* 向下（选择发送者降序）拉取
	* sender,msg_id,count,unfilter
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param account:dst account,个人消息是individual和dep
	* @param msg_id 起始消息id，为0时不限制起始点
	* @param sender 消息发送者id
	* @param total_count 拉取条数 取决于中控，用户本身无法指定
	* @param unfilter 过滤消息类型
	*/
	public static  byte[] __packGetAsstMsgBySender(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter){
		MessagePacker mpk = new MessagePacker();
		int size = 8+
			MessagePacker.sizeString(account)+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeInt(msg_id)+
			MessagePacker.sizeString(sender)+
			MessagePacker.sizeInt(total_count);
		if(unfilter==null) {
			size++;
		}else{
			size += MessagePacker.sizeInt(unfilter.size());
			for(int it=0;it<unfilter.size();it++)
			{
			size += MessagePacker.sizeLong(unfilter.get(it));
			}
		}
		byte[] buf = new byte[size];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)6);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(account);
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packInt(msg_id);
		mpk.packByte((byte)3);
		mpk.packString(sender);
		mpk.packByte((byte)2);
		mpk.packInt(total_count);
		mpk.packByte((byte)4);
		mpk.packByte((byte)2);
		if(unfilter==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(unfilter.size());
			for(int it=0;it<unfilter.size();it++)
			{
				mpk.packLong(unfilter.get(it));
			}
		}
		// tlv ends
		return buf;
	}

	public static  int __unpackGetAsstMsgBySender(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 向下（选择发送者降序）拉取
	* sender,msg_id,unfilter
	* @param total_count 最大拉取条数
	* @param unfilter 过滤消息类型
	* @param sender 用户本身无法指定
	* @param msg_id 排序后起始消息id开始
	* @param account:dst account,个人消息是individual和dep
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param record 返回的消息记录
	*/
	public  int getAsstMsgBySender(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			ArrayList<OfflineMsgRecord> record){
		return getAsstMsgBySender(
				account,
				group_id,
				msg_id,
				sender,
				total_count,
				unfilter,
				record,
				10000, true
		); 
	}

	/**
	* 向下（选择发送者降序）拉取
	*@param total_count 最大拉取条数
	*@param unfilter 过滤消息类型
	*@param sender 用户本身无法指定
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param record 返回的消息记录
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getAsstMsgBySender(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getAsstMsgBySender",
				__packGetAsstMsgBySender(
						account,
						group_id,
						msg_id,
						sender,
						total_count,
						unfilter
				) , timeout, idempotent );
		return  __unpackGetAsstMsgBySender(_node,
				record
		);
	}

	/**
	* 向下（选择发送者降序）拉取
	* @param callback 异步回调接口
	*@param total_count 最大拉取条数
	*@param unfilter 过滤消息类型
	*@param sender 用户本身无法指定
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*/ 
	public  boolean async_getAsstMsgBySender(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			GetAsstMsgBySenderCallback callback
	){
		return async_getAsstMsgBySender(
				account,
				group_id,
				msg_id,
				sender,
				total_count,
				unfilter,
				callback,
				10000, true
		);
	}

	/**
	* 向下（选择发送者降序）拉取
	* @param callback 异步回调接口
	*@param total_count 最大拉取条数
	*@param unfilter 过滤消息类型
	*@param sender 用户本身无法指定
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getAsstMsgBySender(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			GetAsstMsgBySenderCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getAsstMsgBySender",
				__packGetAsstMsgBySender(
						account,
						group_id,
						msg_id,
						sender,
						total_count,
						unfilter
				) , callback, timeout, idempotent );
	}
	
	/**
	* 向下（选择发送者降序）拉取
	* sender,msg_id,unfilter,limit
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param account:dst account,个人消息是individual和dep
	* @param msg_id 起始消息id，为0时不限制起始点
	* @param sender 消息发送者id
	* @param total_count 拉取上限结果集条数 用户本身无法指定
	* @param limit 返回条数限制
	* @param unfilter 过滤消息类型
	*/
	public static  byte[] __packGetAsstMsgBySenderDesc(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			int limit){
		MessagePacker mpk = new MessagePacker();
		int size = 9+
			MessagePacker.sizeString(account)+
			MessagePacker.sizeLong(group_id)+
			MessagePacker.sizeInt(msg_id)+
			MessagePacker.sizeString(sender)+
			MessagePacker.sizeInt(total_count);
		if(unfilter==null) {
			size++;
		}else{
			size += MessagePacker.sizeInt(unfilter.size());
			for(int it=0;it<unfilter.size();it++)
			{
			size += MessagePacker.sizeLong(unfilter.get(it));
			}
		}
		byte[] buf = new byte[size+MessagePacker.sizeInt(limit)];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)7);//field count
		// tlv starts
		mpk.packByte((byte)3);
		mpk.packString(account);
		mpk.packByte((byte)2);
		mpk.packLong(group_id);
		mpk.packByte((byte)2);
		mpk.packInt(msg_id);
		mpk.packByte((byte)3);
		mpk.packString(sender);
		mpk.packByte((byte)2);
		mpk.packInt(total_count);
		mpk.packByte((byte)4);
		mpk.packByte((byte)2);
		if(unfilter==null) {
			mpk.packByte((byte)0);
		}else{
			mpk.packInt(unfilter.size());
			for(int it=0;it<unfilter.size();it++)
			{
				mpk.packLong(unfilter.get(it));
			}
		}
		mpk.packByte((byte)2);
		mpk.packInt(limit);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetAsstMsgBySenderDesc(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 向下（选择发送者降序）拉取
	* sender,msg_id,unfilter,limit
	* @param total_count 拉取最大总条数
	* @param unfilter 过滤消息类型
	* @param sender 用户本身无法指定
	* @param msg_id 排序后起始消息id开始
	* @param account:dst account,个人消息是individual和dep
	* @param group_id 群聊时为群ID，单聊时为0。
	* @param limit 返回条数限制
	* @param record 返回的消息记录
	*/
	public  int getAsstMsgBySenderDesc(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			int limit,
			ArrayList<OfflineMsgRecord> record){
		return getAsstMsgBySenderDesc(
				account,
				group_id,
				msg_id,
				sender,
				total_count,
				unfilter,
				limit,
				record,
				10000, true
		); 
	}

	/**
	* 向下（选择发送者降序）拉取
	*@param total_count 拉取最大总条数
	*@param unfilter 过滤消息类型
	*@param sender 用户本身无法指定
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param limit 返回条数限制
	*@param record 返回的消息记录
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getAsstMsgBySenderDesc(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			int limit,
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getAsstMsgBySenderDesc",
				__packGetAsstMsgBySenderDesc(
						account,
						group_id,
						msg_id,
						sender,
						total_count,
						unfilter,
						limit
				) , timeout, idempotent );
		return  __unpackGetAsstMsgBySenderDesc(_node,
				record
		);
	}

	/**
	* 向下（选择发送者降序）拉取
	* @param callback 异步回调接口
	*@param total_count 拉取最大总条数
	*@param unfilter 过滤消息类型
	*@param sender 用户本身无法指定
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param limit 返回条数限制
	*/ 
	public  boolean async_getAsstMsgBySenderDesc(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			int limit,
			GetAsstMsgBySenderDescCallback callback
	){
		return async_getAsstMsgBySenderDesc(
				account,
				group_id,
				msg_id,
				sender,
				total_count,
				unfilter,
				limit,
				callback,
				10000, true
		);
	}

	/**
	* 向下（选择发送者降序）拉取
	* @param callback 异步回调接口
	*@param total_count 拉取最大总条数
	*@param unfilter 过滤消息类型
	*@param sender 用户本身无法指定
	*@param msg_id 排序后起始消息id开始
	*@param account:dst account,个人消息是individual和dep
	*@param group_id 群聊时为群ID，单聊时为0。
	*@param limit 返回条数限制
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getAsstMsgBySenderDesc(
			String account,
			long group_id,
			int msg_id,
			String sender,
			int total_count,
			ArrayList<Long> unfilter,
			int limit,
			GetAsstMsgBySenderDescCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getAsstMsgBySenderDesc",
				__packGetAsstMsgBySenderDesc(
						account,
						group_id,
						msg_id,
						sender,
						total_count,
						unfilter,
						limit
				) , callback, timeout, idempotent );
	}
	
	/**
	* 获取服务号（应用）消息
	* 无参
	*/
	public static  byte[] __packGetAppMsg(){
		return new byte[1];
	}

	public static  int __unpackGetAppMsg(ResponseNode out_node,
			ArrayList<OfflineMsgRecord> record){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<1)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			OfflineMsgRecord ar0;
			record.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new OfflineMsgRecord();
									ar0.unpackData(mpk);
									record.add(ar0);
			}

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 获取服务号（应用）消息
	* 无参
	* @param record 返回的消息记录
	*/
	public  int getAppMsg(
			ArrayList<OfflineMsgRecord> record){
		return getAppMsg(
				record,
				10000, true
		); 
	}


	public  int getAppMsg(
			ArrayList<OfflineMsgRecord> record,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getAppMsg",
				__packGetAppMsg() , timeout, idempotent );
		return  __unpackGetAppMsg(_node,
				record
		);
	}

	/**
	* 获取服务号（应用）消息
	* @param callback 异步回调接口
	*/ 
	public  boolean async_getAppMsg(
			GetAppMsgCallback callback
	){
		return async_getAppMsg(
				callback,
				10000, true
		);
	}


	public  boolean async_getAppMsg(
			GetAppMsgCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getAppMsg",
				__packGetAppMsg() , callback, timeout, idempotent );
	}
	
	/**
	* 拉去chatlist概要消息
	* 
	* @param cursor 游标
	* @param count 每页条数
	*/
	public static  byte[] __packGetChatList(
			long cursor,
			int count){
		MessagePacker mpk = new MessagePacker();
		byte[] buf = new byte[
		                      3+
			MessagePacker.sizeLong(cursor)+
			MessagePacker.sizeInt(count)
		                      ];

		mpk.setOutBuffer(buf);
		mpk.packByte((byte)2);//field count
		// tlv starts
		mpk.packByte((byte)2);
		mpk.packLong(cursor);
		mpk.packByte((byte)2);
		mpk.packInt(count);
		// tlv ends
		return buf;
	}

	public static  int __unpackGetChatList(ResponseNode out_node,
			ArrayList<ChatRecord> records,
			LongHolder cursor){

		int code = out_node.getRetcode();
		if(code!=0){
			return code;
		}

		MessagePacker mpk = new MessagePacker();
		mpk.setInBuffer(out_node.getRspdata());
		int uiret=0;

		try{
			uiret = mpk.unpackInt();
		}catch(PackException e){
			return -90006;
		}


		try{
			if(mpk.unpackByte()<2)
									throw new PackException(3, "PACK_LENGTH_ERROR");

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)4) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			int len=0;
			int i=0;
			len = mpk.unpackInt();
			if(len>1024*1024*10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");

			ChatRecord ar0;
			records.ensureCapacity(len);

			for(i=0;i<len;i++)
			{
									ar0 = new ChatRecord();
									ar0.unpackData(mpk);
									records.add(ar0);
			}

			if( ! MessagePacker.matchType(mpk.unpackFieldType().baseType,(byte)2) )
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		cursor.setValue(
				mpk.unpackLong()
		);

		}catch(PackException e){
			// a broken body only counts as an error when the call itself succeeded
			if(uiret==0){
				return -90006;
			}
		}

		return uiret;
	}

	
	/**
	* 拉去chatlist概要消息
	* 
	* @param cursor游标
	* @param count 每页条数
	* @param records 返回的消息记录
	*/
	public  int getChatList(
			long cursor,
			int count,
			ArrayList<ChatRecord> records,
			LongHolder r_cursor){
		return getChatList(
				cursor,
				count,
				records,
				r_cursor,
				10000, true
		); 
	}

	/**
	* 拉去chatlist概要消息
	*@param cursor游标
	*@param count 每页条数
	*@param records 返回的消息记录
	*@param timeout{optional}
	*@param idempotent{optional}
	*/

	public  int getChatList(
			long cursor,
			int count,
			ArrayList<ChatRecord> records,
			LongHolder r_cursor,
			int timeout,
			boolean idempotent
	){

		ResponseNode _node = null;
		_node = invoke("OfflineMsg", "getChatList",
				__packGetChatList(
						cursor,
						count
				) , timeout, idempotent );
		return  __unpackGetChatList(_node,
				records,
				r_cursor
		);
	}

	/**
	* 拉去chatlist概要消息
	* @param callback 异步回调接口
	*@param cursor游标
	*@param count 每页条数
	*/ 
	public  boolean async_getChatList(
			long cursor,
			int count,
			GetChatListCallback callback
	){
		return async_getChatList(
				cursor,
				count,
				callback,
				10000, true
		);
	}

	/**
	* 拉去chatlist概要消息
	* @param callback 异步回调接口
	*@param cursor游标
	*@param count 每页条数
	* @param timeout{optional}
	* @param idempotent{optional}
	*/ 
	public  boolean async_getChatList(
			long cursor,
			int count,
			GetChatListCallback callback,
			int timeout,
			boolean idempotent
	){
		return asyncCall("OfflineMsg", "getChatList",
				__packGetChatList(
						cursor,
						count
				) , callback, timeout, idempotent );
	}

}
