/*
 * Client for the remote OrderVideoRoom service. Each operation has a static __pack method, a
 * static __unpack method, and blocking and async wrappers. The __pack method sizes a byte array
 * with MessagePacker's size helpers, then writes a leading byte equal to the number of fields that
 * follow and a type byte before each field. Blocking calls hand the bytes to invoke and decode the
 * returned ResponseNode at once. Async calls hand them to asyncCall with a callback whose
 * __process decodes the reply later. Each decoder returns a nonzero node retcode untouched;
 * otherwise it reads a status int from the body and then any result fields. get() lazily creates
 * one shared client.
 */
package com.belrebex.protocol.ordervideoroom;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

public class OrderVideoRoomClient extends AaceClient {
    /**
     * Volatile, so a thread that reads a non-null value through the unlocked first check in get()
     * also sees the client fully constructed.
     */
    private static volatile OrderVideoRoomClient uniqInstance;
    /**
     * Held only while the instance is being created; once uniqInstance is set, get() returns
     * without locking.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked lazy creation: the second null test under the lock stops two threads that
     * both passed the first test from each building a client.
     */
    public static OrderVideoRoomClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new OrderVideoRoomClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    // 预约视频会议
    public static byte[] __packAddVideoRoomOrder(long orderId, OrderRoomInfo order) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        // One leading byte plus a type byte for each of the two fields gives the 3, which is added
        // to the payload sizes. For example, if sizeOfLong(orderId) is 9 and order.size() is 40,
        // the array holds 52 bytes. This sizing and the writes below must change together.
        byte[] pack_data = new byte[3 + MessagePacker.sizeOfLong(orderId) + order.size()];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)2);
		// This is the type byte for orderId; the value 2 also precedes every other top-level int
		// and long field packed in this class.
		packer.packByte((byte)2);
		packer.packLong(orderId);
		// This is the type byte for the OrderRoomInfo, which then writes its own contents through
		// the same packer.
		packer.packByte((byte)6);
		order.packData(packer);

        return pack_data;
    }

    /**
     * Returns a nonzero node retcode without reading the body. Otherwise the body starts with a
     * status int, then a byte that must be at least 1, then one field whose type must match 2.
     * orderId is set only when all of these decode.
     */
    public static int __unpackAddVideoRoomOrder(ResponseNode node, LongHolder orderId) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		// Failing to read even the status int gives -90006.
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}

        // The count and type checks throw PackException, so a single catch handles every
        // malformed-body case below.
        try {
		//检查返回数据长度
		if (p.unpackByte() < 1) {
		    throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		//取出返回字段元素：orderId
		//检查元素类型是否匹配
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)2)) {
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Reached only after both checks pass, so on a bad body the holder keeps its prior value.
		orderId.setValue(p.unpackLong());
        } catch (PackException e) {
		// A nonzero status from the body wins over a decode failure; only a body that reports 0
		// but then fails to decode becomes -90006.
		if (ret == 0) {
			return -90006;
		}
	}
        return ret;
    }

    /**
     * Blocking call with the default timeout 10000 and isDispatch true; orderId is what is sent,
     * while orderId1 receives the order id decoded from the reply.
     */
    public int addVideoRoomOrder(long orderId, OrderRoomInfo order, LongHolder orderId1) {
        return addVideoRoomOrder(orderId, order, orderId1, 10000, true);
    }

    /**
     * Packs the request, calls method addVideoRoomOrder of service OrderVideoRoom through invoke,
     * and decodes the reply on the calling thread.
     */
    public int addVideoRoomOrder(long orderId, OrderRoomInfo order, LongHolder orderId1, int timeout, boolean isDispatch) {
        byte[] req_data = __packAddVideoRoomOrder(orderId, order);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "addVideoRoomOrder",
                req_data, timeout, isDispatch);
        return __unpackAddVideoRoomOrder(rsp_data, orderId1);
    }

    /**
     * Async form with the same defaults; it returns what asyncCall returns, and the decoded result
     * later reaches callback.process.
     */
    public boolean async_addVideoRoomOrder(long orderId, OrderRoomInfo order,
                                           AddVideoRoomOrderCallback callback) {
        return async_addVideoRoomOrder(orderId, order, callback, 10000, true);
    }

    public boolean async_addVideoRoomOrder(long orderId, OrderRoomInfo order,
                                           AddVideoRoomOrderCallback callback, int timeout, boolean isDispatch) {
        // Packing runs on the caller's thread before asyncCall, so a null order throws
        // NullPointerException here, not in the callback.
        byte[] req_data = __packAddVideoRoomOrder(orderId, order);
        return asyncCall("OrderVideoRoom", "addVideoRoomOrder", req_data, callback, timeout, isDispatch);
    }


    //获取预约信息
    public static byte[] __packGetOrderInfo(long orderId) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        // The 2 covers the leading byte and one type byte; the rest is the encoded orderId.
        byte[] pack_data = new byte[2 + MessagePacker.sizeOfLong(orderId)];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)1);
		packer.packByte((byte)2);
		packer.packLong(orderId);

        return pack_data;
    }

    /**
     * Same flow as __unpackAddVideoRoomOrder, except that the single field must match type 6 and
     * is decoded into the caller's order.
     */
    public static int __unpackGetOrderInfo(ResponseNode node, OrderRoomInfo order) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}

        try {
		//检查返回数据长度
		if (p.unpackByte() < 1) {
		    throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		//取出返回字段元素：order
		//检查元素类型是否匹配
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)6)) {
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		if (order == null) {
			order = new OrderRoomInfo();
		}
		// Fields are read into the object in place, so a failure part way through can leave it
		// partly updated.
		order.unpackData(p);
        } catch (PackException e) {
		if (ret == 0) {
			return -90006;
		}
	}
        return ret;
    }

    /**
     * Blocking call with the default timeout and dispatch flag; order is filled from the reply.
     */
    public int getOrderInfo(long orderId, OrderRoomInfo order) {
        return getOrderInfo(orderId, order, 10000, true);
    }

    public int getOrderInfo(long orderId, OrderRoomInfo order, int timeout, boolean isDispatch) {
        byte[] req_data = __packGetOrderInfo(orderId);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "getOrderInfo",
                req_data, timeout, isDispatch);
        return __unpackGetOrderInfo(rsp_data, order);
    }

    public boolean async_getOrderInfo(long orderId,
                                      GetOrderInfoCallback callback) {
        return async_getOrderInfo(orderId, callback, 10000, true);
    }

    /**
     * The reply is decoded later by callback.__process into an OrderRoomInfo that the callback
     * creates itself.
     */
    public boolean async_getOrderInfo(long orderId,
                                      GetOrderInfoCallback callback, int timeout, boolean isDispatch) {
        byte[] req_data = __packGetOrderInfo(orderId);
        return asyncCall("OrderVideoRoom", "getOrderInfo", req_data, callback, timeout, isDispatch);
    }


    public static byte[] __packGetOrderInfoBatch(ArrayList<Long> orderId) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        // Sizes the list part first: a null list reserves 1 byte, otherwise the size is sizeOfInt
        // of the count plus sizeOfLong of each id. For example, ids {5, 9} take sizeOfInt(2) +
        // sizeOfLong(5) + sizeOfLong(9).
        int listLen = 0;
        if (orderId == null) {
            listLen = 1;
        } else {
            listLen = MessagePacker.sizeOfInt(orderId.size());
            // get(i) is unboxed to a long, so a null element throws NullPointerException while
            // sizing.
            for (int i = 0; i < orderId.size(); i++) {
                listLen += MessagePacker.sizeOfLong(orderId.get(i));
            }
        }

        // The 3 covers the leading byte, the list's type byte and the element type byte written
        // below.
        byte[] pack_data = new byte[3 + listLen];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)1);
		packer.packByte((byte)4);
		packer.packByte((byte)2);
		// A null list is sent as a single 0 byte, which is the 1 byte reserved for it above.
		if (orderId == null) {
			packer.packByte((byte)0);
		} else {
		// The count goes first, then each id in list order; duplicate ids are sent as given.
		packer.packInt(orderId.size());
		for (int i = 0; i < orderId.size(); i++) {
		    packer.packLong(orderId.get(i));
		}
		}

        return pack_data;
    }

    /**
     * Adds to the caller's map without clearing it, so existing entries stay unless a decoded key
     * replaces them; the field must match type 5.
     */
    public static int __unpackGetOrderInfoBatch(ResponseNode node, TreeMap<Long, OrderRoomInfo> orderMap) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}

        try {
		//检查返回数据长度
		if (p.unpackByte() < 1) {
		    throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		//取出返回字段元素：orderMap
		//检查元素类型是否匹配
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)5)) {
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int count = p.unpackInt();
		// Rejects a negative count, or one above 10 * 1024 * 1024 = 10485760, before any entry is
		// read.
		if (count > 10 * 1024 * 1024 || count < 0) {
		    throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		for (int i = 0; i < count; i++) {
		    // Each entry is a long key followed by its OrderRoomInfo. A repeated key overwrites
		    // the earlier value, and the TreeMap keeps keys in ascending order. Entries put before
		    // a decode failure stay in the map.
		    Long key = new Long(p.unpackLong());
		    OrderRoomInfo value = new OrderRoomInfo();
			value.unpackData(p);
		    orderMap.put(key, value);
		}
        } catch (PackException e) {
		// As in the other decoders, a nonzero status is returned even if the entries failed to
		// decode.
		if (ret == 0) {
			return -90006;
		}
	}
        return ret;
    }

    /**
     * Blocking batch lookup with the default timeout and dispatch flag; results land in orderMap,
     * keyed by order id.
     */
    public int getOrderInfoBatch(ArrayList<Long> orderId,
                                 TreeMap<Long, OrderRoomInfo> orderMap) {
        return getOrderInfoBatch(orderId, orderMap, 10000, true);
    }

    public int getOrderInfoBatch(ArrayList<Long> orderId,
                                 TreeMap<Long, OrderRoomInfo> orderMap, int timeout, boolean isDispatch) {
        byte[] req_data = __packGetOrderInfoBatch(orderId);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "getOrderInfoBatch",
                req_data, timeout, isDispatch);
        return __unpackGetOrderInfoBatch(rsp_data, orderMap);
    }

    public boolean async_getOrderInfoBatch(
            ArrayList<Long> orderId, GetOrderInfoBatchCallback callback) {
        return async_getOrderInfoBatch(orderId, callback, 10000, true);
    }

    /**
     * The reply is decoded later into a new TreeMap, which the callback passes to process.
     */
    public boolean async_getOrderInfoBatch(
            ArrayList<Long> orderId, GetOrderInfoBatchCallback callback,
            int timeout, boolean isDispatch) {
        byte[] req_data = __packGetOrderInfoBatch(orderId);
        return asyncCall("OrderVideoRoom", "getOrderInfoBatch", req_data, callback, timeout, isDispatch);
    }


    /**
     * Same layout as __packGetOrderInfo: leading byte 1, type byte 2, then orderId.
     */
    public static byte[] __packDelOrderInfo(long orderId) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        byte[] pack_data = new byte[2 + MessagePacker.sizeOfLong(orderId)];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)1);
		packer.packByte((byte)2);
		packer.packLong(orderId);

        return pack_data;
    }

    /**
     * Status-only reply: after the retcode check it reads the status int and ignores anything
     * after it.
     */
    public static int __unpackDelOrderInfo(ResponseNode node) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}
        return ret;
    }

    public int delOrderInfo(long orderId) {
        return delOrderInfo(orderId, 10000, true);
    }

    /**
     * Blocking call to method delOrderInfo; the return value is the retcode, the body status or
     * -90006.
     */
    public int delOrderInfo(long orderId, int timeout, boolean isDispatch) {
        byte[] req_data = __packDelOrderInfo(orderId);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "delOrderInfo",
                req_data, timeout, isDispatch);
        return __unpackDelOrderInfo(rsp_data);
    }

    public boolean async_delOrderInfo(long orderId,
                                      DelOrderInfoCallback callback) {
        return async_delOrderInfo(orderId, callback, 10000, true);
    }

    public boolean async_delOrderInfo(long orderId,
                                      DelOrderInfoCallback callback, int timeout, boolean isDispatch) {
        byte[] req_data = __packDelOrderInfo(orderId);
        return asyncCall("OrderVideoRoom", "delOrderInfo", req_data, callback, timeout, isDispatch);
    }


    /**
     * Same one-field layout as __packDelOrderInfo; only the method name sent with it differs.
     */
    public static byte[] __packCancelOrderInfo(long orderId) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        byte[] pack_data = new byte[2 + MessagePacker.sizeOfLong(orderId)];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)1);
		packer.packByte((byte)2);
		packer.packLong(orderId);

        return pack_data;
    }

    /**
     * Status-only decoder with the same steps as __unpackDelOrderInfo.
     */
    public static int __unpackCancelOrderInfo(ResponseNode node) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}
        return ret;
    }

    public int cancelOrderInfo(long orderId) {
        return cancelOrderInfo(orderId, 10000, true);
    }

    /**
     * Blocking call to method cancelOrderInfo, with the same request and reply shape as
     * delOrderInfo.
     */
    public int cancelOrderInfo(long orderId, int timeout, boolean isDispatch) {
        byte[] req_data = __packCancelOrderInfo(orderId);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "cancelOrderInfo",
                req_data, timeout, isDispatch);
        return __unpackCancelOrderInfo(rsp_data);
    }

    public boolean async_cancelOrderInfo(long orderId,
                                         CancelOrderInfoCallback callback) {
        return async_cancelOrderInfo(orderId, callback, 10000, true);
    }

    public boolean async_cancelOrderInfo(long orderId,
                                         CancelOrderInfoCallback callback, int timeout, boolean isDispatch) {
        byte[] req_data = __packCancelOrderInfo(orderId);
        return asyncCall("OrderVideoRoom", "cancelOrderInfo", req_data, callback, timeout, isDispatch);
    }


    /**
     * Same one-field orderId layout as __packDelOrderInfo.
     */
    public static byte[] __packFinishedOrderInfo(long orderId) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        byte[] pack_data = new byte[2 + MessagePacker.sizeOfLong(orderId)];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)1);
		packer.packByte((byte)2);
		packer.packLong(orderId);

        return pack_data;
    }

    /**
     * Status-only decoder, like __unpackDelOrderInfo.
     */
    public static int __unpackFinishedOrderInfo(ResponseNode node) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}
        return ret;
    }

    public int finishedOrderInfo(long orderId) {
        return finishedOrderInfo(orderId, 10000, true);
    }

    /**
     * Blocking call to method finishedOrderInfo; it returns the retcode, the body status or
     * -90006.
     */
    public int finishedOrderInfo(long orderId, int timeout, boolean isDispatch) {
        byte[] req_data = __packFinishedOrderInfo(orderId);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "finishedOrderInfo",
                req_data, timeout, isDispatch);
        return __unpackFinishedOrderInfo(rsp_data);
    }

    public boolean async_finishedOrderInfo(long orderId,
                                           FinishedOrderInfoCallback callback) {
        return async_finishedOrderInfo(orderId, callback, 10000, true);
    }

    public boolean async_finishedOrderInfo(long orderId,
                                           FinishedOrderInfoCallback callback, int timeout, boolean isDispatch) {
        byte[] req_data = __packFinishedOrderInfo(orderId);
        return asyncCall("OrderVideoRoom", "finishedOrderInfo", req_data, callback, timeout, isDispatch);
    }


    public static byte[] __packUpdateOrderInfo(OrderRoomInfo order) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        // The 2 covers the leading byte and the type byte. order.size() must count exactly what
        // order.packData writes, and a null order throws NullPointerException here.
        byte[] pack_data = new byte[2 + order.size()];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)1);
		packer.packByte((byte)6);
		order.packData(packer);

        return pack_data;
    }

    /**
     * Status-only decoder, like __unpackDelOrderInfo.
     */
    public static int __unpackUpdateOrderInfo(ResponseNode node) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}
        return ret;
    }

    public int updateOrderInfo(OrderRoomInfo order) {
        return updateOrderInfo(order, 10000, true);
    }

    /**
     * The whole OrderRoomInfo is sent, and the reply carries only a status.
     */
    public int updateOrderInfo(OrderRoomInfo order, int timeout, boolean isDispatch) {
        byte[] req_data = __packUpdateOrderInfo(order);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "updateOrderInfo",
                req_data, timeout, isDispatch);
        return __unpackUpdateOrderInfo(rsp_data);
    }

    public boolean async_updateOrderInfo(OrderRoomInfo order,
                                         UpdateOrderInfoCallback callback) {
        return async_updateOrderInfo(order, callback, 10000, true);
    }

    /**
     * Packs on the caller's thread, then hands the bytes and the callback to asyncCall.
     */
    public boolean async_updateOrderInfo(OrderRoomInfo order,
                                         UpdateOrderInfoCallback callback, int timeout, boolean isDispatch) {
        byte[] req_data = __packUpdateOrderInfo(order);
        return asyncCall("OrderVideoRoom", "updateOrderInfo", req_data, callback, timeout, isDispatch);
    }


    // 设置接收状态
    public static byte[] __packSetRecvStatus(long orderId, int globalStatus) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        // The 3 covers the leading byte and a type byte for each of the two fields. For example,
        // if orderId takes 9 bytes and globalStatus takes 5, the array holds 17.
        byte[] pack_data = new byte[3 + MessagePacker.sizeOfLong(orderId) + MessagePacker.sizeOfInt(globalStatus)];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)2);
		packer.packByte((byte)2);
		packer.packLong(orderId);
		// globalStatus follows orderId, behind its own type byte.
		packer.packByte((byte)2);
		packer.packInt(globalStatus);

        return pack_data;
    }

    /**
     * Status-only decoder, like __unpackDelOrderInfo.
     */
    public static int __unpackSetRecvStatus(ResponseNode node) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}
        return ret;
    }

    public int setRecvStatus(long orderId, int globalStatus) {
        return setRecvStatus(orderId, globalStatus, 10000, true);
    }

    /**
     * Blocking call to method setRecvStatus; it returns the retcode, the body status or -90006.
     */
    public int setRecvStatus(long orderId, int globalStatus, int timeout, boolean isDispatch) {
        byte[] req_data = __packSetRecvStatus(orderId, globalStatus);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "setRecvStatus",
                req_data, timeout, isDispatch);
        return __unpackSetRecvStatus(rsp_data);
    }

    public boolean async_setRecvStatus(long orderId, int globalStatus,
                                       SetRecvStatusCallback callback) {
        return async_setRecvStatus(orderId, globalStatus, callback, 10000, true);
    }

    /**
     * Decoded later by callback.__process through __unpackSetRecvStatus.
     */
    public boolean async_setRecvStatus(long orderId, int globalStatus,
                                       SetRecvStatusCallback callback, int timeout, boolean isDispatch) {
        byte[] req_data = __packSetRecvStatus(orderId, globalStatus);
        return asyncCall("OrderVideoRoom", "setRecvStatus", req_data, callback, timeout, isDispatch);
    }


    // 获取预约视频会议列表
    public static byte[] __packGetVideoRoomOrderList(ArrayList<Integer> globalStatusList, long orderId, int size) {
        //数据编码器和缓冲初始化
        MessagePacker packer = new MessagePacker();
        // Same list sizing as __packGetOrderInfoBatch, except that each status value is sized with
        // sizeOfInt.
        int listLen = 0;
        if (globalStatusList == null) {
            listLen = 1;
        } else {
            listLen = MessagePacker.sizeOfInt(globalStatusList.size());
            for (int i = 0; i < globalStatusList.size(); i++) {
                listLen += MessagePacker.sizeOfInt(globalStatusList.get(i));
            }
        }

        // 5 = leading byte + list type byte + element type byte + one type byte each for orderId
        // and size.
        byte[] pack_data = new byte[5 + listLen + MessagePacker.sizeOfLong(orderId) + MessagePacker.sizeOfInt(size)];
        packer.setOutBuffer(pack_data);
        //请求属性
		packer.packByte((byte)3);
		// Fields go in the order globalStatusList, orderId, size; the leading 3 above equals that
		// count.
		packer.packByte((byte)4);
		packer.packByte((byte)2);
		// A null list is sent as one 0 byte, matching the 1 byte reserved for it.
		if (globalStatusList == null) {
			packer.packByte((byte)0);
		} else {
		packer.packInt(globalStatusList.size());
		for (int i = 0; i < globalStatusList.size(); i++) {
		    packer.packInt(globalStatusList.get(i));
		}
		}

		// orderId and size follow the list, each behind its own type byte.
		packer.packByte((byte)2);
		packer.packLong(orderId);
		packer.packByte((byte)2);
		packer.packInt(size);

        return pack_data;
    }

    /**
     * Needs at least two fields: the list, matched against type 4, then isHasMore, matched against
     * type 1. Orders are appended to the caller's list without clearing it. On a decode failure,
     * the orders already added stay and isHasMore is left as it was.
     */
    public static int __unpackGetVideoRoomOrderList(ResponseNode node, ArrayList<OrderRoomInfo> orderList, BooleanHolder isHasMore) {
        int ret = node.getRetcode();
        //业务错误时的处理
        if (ret != 0) {
            return ret;
        }

        //解码初始化
        MessagePacker p = new MessagePacker();

        p.setInBuffer(node.getRspdata());

        try {
		ret = p.unpackInt();
	} catch (PackException e) {
		return -90006;
	}

        // The leading byte must be at least 2, one for each field read below.
        try {
		//检查返回数据长度
		if (p.unpackByte() < 2) {
		    throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		//取出返回字段元素：orderList
		//检查元素类型是否匹配
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)4)) {
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int count = p.unpackInt();
		// Same 10485760 cap as the batch decoder, checked before ensureCapacity reserves room for
		// count entries.
		if (count > 10 * 1024 * 1024 || count < 0) {
		    throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		orderList.ensureCapacity(count);
		for (int i = 0; i < count; i++) {
		    OrderRoomInfo value = new OrderRoomInfo();
			value.unpackData(p);
		    orderList.add(value);
		}

		//取出返回字段元素：isHasMore
		//检查元素类型是否匹配
		if (!MessagePacker.matchType(p.unpackFieldType().baseType, (byte)1)) {
		    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		// Set only after every order has decoded, so the flag is never written when the list fails
		// part way.
		isHasMore.setFlag(p.unpackBool());
        } catch (PackException e) {
		// A body status of 0 with a malformed list becomes -90006; a nonzero status is returned as
		// is.
		if (ret == 0) {
			return -90006;
		}
	}
        return ret;
    }

    /**
     * Blocking page request: globalStatusList, orderId and size are sent as given, and the list
     * and isHasMore are filled from the reply.
     */
    public int getVideoRoomOrderList(ArrayList<Integer> globalStatusList, long orderId,
                                     int size, ArrayList<OrderRoomInfo> orderList, BooleanHolder isHasMore) {
        return getVideoRoomOrderList(globalStatusList, orderId, size, orderList, isHasMore, 10000, true);
    }

    public int getVideoRoomOrderList(ArrayList<Integer> globalStatusList, long orderId,
                                     int size, ArrayList<OrderRoomInfo> orderList, BooleanHolder isHasMore, int timeout, boolean isDispatch) {
        byte[] req_data = __packGetVideoRoomOrderList(globalStatusList, orderId, size);
        ResponseNode rsp_data = invoke("OrderVideoRoom", "getVideoRoomOrderList",
                req_data, timeout, isDispatch);
        return __unpackGetVideoRoomOrderList(rsp_data, orderList, isHasMore);
    }

    public boolean async_getVideoRoomOrderList(ArrayList<Integer> globalStatusList, long orderId,
                                               int size, GetVideoRoomOrderListCallback callback) {
        return async_getVideoRoomOrderList(globalStatusList, orderId, size, callback, 10000, true);
    }

    /**
     * The page is decoded later by callback.__process into a new list and holder.
     */
    public boolean async_getVideoRoomOrderList(ArrayList<Integer> globalStatusList, long orderId,
                                               int size, GetVideoRoomOrderListCallback callback, int timeout, boolean isDispatch) {
        byte[] req_data = __packGetVideoRoomOrderList(globalStatusList, orderId, size);
        return asyncCall("OrderVideoRoom", "getVideoRoomOrderList", req_data, callback, timeout, isDispatch);
    }


}
