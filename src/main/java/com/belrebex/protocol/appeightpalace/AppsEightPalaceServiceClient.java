package com.belrebex.protocol.appeightpalace;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Generated client for "AppsEightPalaceService". Each call has a static pack method, a static
 * unpack method, and sync and async wrappers.
 */
public class AppsEightPalaceServiceClient extends AaceClient {

    private static volatile AppsEightPalaceServiceClient uniqInstance;
    private static ReentrantLock uniqLock_;
    static {
        uniqLock_ = new ReentrantLock();
    }

    /**
     * Creates one shared client on first call. Once it exists, later calls return it without
     * taking the lock.
     */
    public static AppsEightPalaceServiceClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            if (uniqInstance == null) {
                uniqInstance = new AppsEightPalaceServiceClient();
            }
            uniqLock_.unlock();
        }
        return uniqInstance;
    }
    

    /**
     * findEightPalaceClient的请求序列化
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @return 序列化后的请求数据
     */
    public static byte[] __packFindEightPalaceClient(long orgId, String uid, int type
    ) {
        MessagePacker msgPk = new MessagePacker();
        // The buffer size is the three value sizes plus 4 single bytes: one field-count byte and
        // one type tag before each of the three values.
        byte bytes[] = new byte[MessagePacker.sizeOfLong(orgId) + 4 + MessagePacker.sizeOfString(uid) + MessagePacker.sizeOfInt(type)];
        msgPk.setOutputBuffer(bytes);
        // The field count must equal the number of tagged values that follow. The tag written
        // before each value (2 before the long and the int, 3 before the string) must match what
        // the server expects at that position.
        msgPk.putByte((byte) 3);
        msgPk.putByte((byte) 2);
        msgPk.putLong(orgId);
        msgPk.putByte((byte) 3);
        msgPk.putString(uid);
        msgPk.putByte((byte) 2);
        msgPk.putInt(type);
        return bytes;
    }

    /**
     * 内部反序列化函数，用于response的反序列化
     *
     * @param response ResponseNode
     * @param result ArrayList<EightPalaceClient>
     * @return 负数为aace框架错误，其余为服务端返回码
     */
    public static int __unpackFindEightPalaceClient(ResponseNode response, ArrayList<EightPalaceClient> result) {
        /*  获取aace框架的回包错误码 */
        int aaceRescode = response.getRetcode();
        // A framework error is returned as is, before the body is read, so the result list is left
        // untouched.
        if (aaceRescode != 0) {
            /*  aace框架回包错误 */
            return aaceRescode;
        }

        MessagePacker msgPk = new MessagePacker();
        msgPk.setInputBuffer(response.getRspdata());
        int restCode;
        try {
            // The server's return code comes first in the body. If even that cannot be read, the
            // call reports -90006.
            restCode = msgPk.getInt();
        } catch (PackException e) {
            /* Unpacker内部错误 */
            return -90006;
        }

        try {
            /* 解析返回的结构体Data */
            if (msgPk.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (MessagePacker.matchType(msgPk.getFieldType().baseType, (byte) 4)) {
                int len = msgPk.getInt();
                // Negative counts and counts above 10485760 are rejected before ensureCapacity can
                // allocate for them.
                if (len > 1024 * 1024 * 10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
                result.ensureCapacity(len);
                // Elements are appended to the caller's list. If decoding fails partway, the
                // elements added so far stay in the list.
                for (int i = 0; i < len; i++) {
                    EightPalaceClient ele = new EightPalaceClient();
                    ele.unpackData(msgPk);
                    result.add(ele);
                }
            } else throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            return restCode;
        } catch (PackException e) {
            /* 内部错误 */
            if (restCode == 0) {
                // After a decode failure, a nonzero server code is returned as is. Only a zero
                // code is turned into -90006.
                return -90006;
            }
        }
        return restCode;
    }

    /**
     * 远程调用函数，同步方式，阻塞式
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param result ArrayList<EightPalaceClient>

     * @return 0表示调用成功，负数为aace框架错误，其余为服务端返回码
     */
    public int findEightPalaceClient(long orgId, String uid, int type, ArrayList<EightPalaceClient> result) {
        // Uses a timeout of 10000 and isFalseReq true.
        return findEightPalaceClient(orgId, uid, type, result, 10000, true);
    }

    /**
     * 远程调用函数，同步方式，阻塞式
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param result ArrayList<EightPalaceClient>
     * @param timeout 超时时间
     * @param isFalseReq boolean

     * @return 0表示调用成功，负数为aace框架错误，其余为服务端返回码
     */
    public int findEightPalaceClient(long orgId, String uid, int type, ArrayList<EightPalaceClient> result, int timeout, boolean isFalseReq) {
        /*  远程调用函数，并反序列化response */
        return __unpackFindEightPalaceClient(invoke("AppsEightPalaceService", "findEightPalaceClient", __packFindEightPalaceClient(orgId, uid, type), timeout, isFalseReq), result);
    }

    /**
     * 异步接口，直接调用...
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param callback FindEightPalaceClientCallback
     */
    public boolean async_findEightPalaceClient(long orgId, String uid, int type, FindEightPalaceClientCallback callback) {
        // Same defaults as the sync call. The boolean comes from asyncCall, and the decoded result
        // reaches the callback later.
        return async_findEightPalaceClient(orgId, uid, type, callback, 10000, true);
    }

    /**
     * 异步接口，直接调用...
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param callback FindEightPalaceClientCallback
     * @param timeout 超时时间
     * @param isFalseReq boolean
     */
    public boolean async_findEightPalaceClient(long orgId, String uid, int type, FindEightPalaceClientCallback callback, int timeout, boolean isFalseReq) {
        // The callback decodes the response with __unpackFindEightPalaceClient.
        return asyncCall("AppsEightPalaceService", "findEightPalaceClient", __packFindEightPalaceClient(orgId, uid, type), callback, timeout, isFalseReq);
    }

    /**
     * findEightPalaceNewClient的请求序列化
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @return 序列化后的请求数据
     */
    public static byte[] __packFindEightPalaceNewClient(long orgId, String uid, int type
    ) {
        MessagePacker msgPk = new MessagePacker();
        // Same layout as __packFindEightPalaceClient, so both methods send identical request bytes
        // and differ only in the method name.
        byte bytes[] = new byte[MessagePacker.sizeOfLong(orgId) + 4 + MessagePacker.sizeOfString(uid) + MessagePacker.sizeOfInt(type)];
        msgPk.setOutputBuffer(bytes);
        msgPk.putByte((byte) 3);
        msgPk.putByte((byte) 2);
        msgPk.putLong(orgId);
        msgPk.putByte((byte) 3);
        msgPk.putString(uid);
        msgPk.putByte((byte) 2);
        msgPk.putInt(type);
        return bytes;
    }

    /**
     * 内部反序列化函数，用于response的反序列化
     *
     * @param response ResponseNode
     * @param result EightPalaceNewClient
     * @return 负数为aace框架错误，其余为服务端返回码
     */
    public static int __unpackFindEightPalaceNewClient(ResponseNode response, EightPalaceNewClient result) {
        /*  获取aace框架的回包错误码 */
        int aaceRescode = response.getRetcode();
        if (aaceRescode != 0) {
            /*  aace框架回包错误 */
            return aaceRescode;
        }

        MessagePacker msgPk = new MessagePacker();
        msgPk.setInputBuffer(response.getRspdata());
        int restCode;
        try {
            restCode = msgPk.getInt();
        } catch (PackException e) {
            /* Unpacker内部错误 */
            return -90006;
        }

        try {
            /* 解析返回的结构体Data */
            if (msgPk.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            // The body must hold a struct (tag 6), not a list.
            if (MessagePacker.matchType(msgPk.getFieldType().baseType, (byte) 6)) {
                if (result == null) result = new EightPalaceNewClient();
                // Fields are decoded into the given object in place. On a decode failure, fields
                // read before the error keep their new values.
                result.unpackData(msgPk);
            } else
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            return restCode;
        } catch (PackException e) {
            /* 内部错误 */
            if (restCode == 0) {
                return -90006;
            }
        }
        return restCode;
    }

    /**
     * 远程调用函数，同步方式，阻塞式
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param result EightPalaceNewClient

     * @return 0表示调用成功，负数为aace框架错误，其余为服务端返回码
     */
    public int findEightPalaceNewClient(long orgId, String uid, int type, EightPalaceNewClient result) {
        return findEightPalaceNewClient(orgId, uid, type, result, 10000, true);
    }

    /**
     * 远程调用函数，同步方式，阻塞式
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param result EightPalaceNewClient
     * @param timeout 超时时间
     * @param isFalseReq boolean

     * @return 0表示调用成功，负数为aace框架错误，其余为服务端返回码
     */
    public int findEightPalaceNewClient(long orgId, String uid, int type, EightPalaceNewClient result, int timeout, boolean isFalseReq) {
        /*  远程调用函数，并反序列化response */
        return __unpackFindEightPalaceNewClient(invoke("AppsEightPalaceService", "findEightPalaceNewClient", __packFindEightPalaceNewClient(orgId, uid, type), timeout, isFalseReq), result);
    }

    /**
     * 异步接口，直接调用...
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param callback FindEightPalaceNewClientCallback
     */
    public boolean async_findEightPalaceNewClient(long orgId, String uid, int type, FindEightPalaceNewClientCallback callback) {
        return async_findEightPalaceNewClient(orgId, uid, type, callback, 10000, true);
    }

    /**
     * 异步接口，直接调用...
     *
     * @param orgId long
     * @param uid String
     * @param type int
     * @param callback FindEightPalaceNewClientCallback
     * @param timeout 超时时间
     * @param isFalseReq boolean
     */
    public boolean async_findEightPalaceNewClient(long orgId, String uid, int type, FindEightPalaceNewClientCallback callback, int timeout, boolean isFalseReq) {
        return asyncCall("AppsEightPalaceService", "findEightPalaceNewClient", __packFindEightPalaceNewClient(orgId, uid, type), callback, timeout, isFalseReq);
    }

    /**
     * findApplicationCenter的请求序列化
     *
     * @param userApp UserApplicationInfo
     * @return 序列化后的请求数据
     */
    public static byte[] __packFindApplicationCenter(UserApplicationInfo userApp
    ) {
        MessagePacker msgPk = new MessagePacker();
        // The 2 extra bytes are the field count (1) and the struct type tag (6). userApp must not
        // be null, since its size() is called here.
        byte bytes[] = new byte[userApp.size() + 2];
        msgPk.setOutputBuffer(bytes);
        msgPk.putByte((byte) 1);
        msgPk.putByte((byte) 6);
        // The struct writes its own field count and tags after the outer tag.
        userApp.packData(msgPk);
        return bytes;
    }

    /**
     * 内部反序列化函数，用于response的反序列化
     *
     * @param response ResponseNode
     * @param result ArrayList<EightPalaceClientInfo>
     * @return 负数为aace框架错误，其余为服务端返回码
     */
    public static int __unpackFindApplicationCenter(ResponseNode response, ArrayList<EightPalaceClientInfo> result) {
        /*  获取aace框架的回包错误码 */
        int aaceRescode = response.getRetcode();
        if (aaceRescode != 0) {
            /*  aace框架回包错误 */
            return aaceRescode;
        }

        MessagePacker msgPk = new MessagePacker();
        msgPk.setInputBuffer(response.getRspdata());
        int restCode;
        try {
            restCode = msgPk.getInt();
        } catch (PackException e) {
            /* Unpacker内部错误 */
            return -90006;
        }

        try {
            /* 解析返回的结构体Data */
            if (msgPk.getByte() < 1) throw new PackException(3, "PACK_LENGTH_ERROR");
            if (MessagePacker.matchType(msgPk.getFieldType().baseType, (byte) 4)) {
                int len = msgPk.getInt();
                if (len > 1024 * 1024 * 10 || len < 0) throw new PackException(3, "PACK_LENGTH_ERROR");
                // Same bound and partial-fill behaviour as in __unpackFindEightPalaceClient.
                result.ensureCapacity(len);
                for (int i = 0; i < len; i++) {
                    EightPalaceClientInfo ele = new EightPalaceClientInfo();
                    ele.unpackData(msgPk);
                    result.add(ele);
                }
            } else throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            return restCode;
        } catch (PackException e) {
            /* 内部错误 */
            if (restCode == 0) {
                return -90006;
            }
        }
        return restCode;
    }

    /**
     * 远程调用函数，同步方式，阻塞式
     *
     * @param userApp UserApplicationInfo
     * @param result ArrayList<EightPalaceClientInfo>

     * @return 0表示调用成功，负数为aace框架错误，其余为服务端返回码
     */
    public int findApplicationCenter(UserApplicationInfo userApp, ArrayList<EightPalaceClientInfo> result) {
        // Uses a timeout of 10000 and isFalseReq true.
        return findApplicationCenter(userApp, result, 10000, true);
    }

    /**
     * 远程调用函数，同步方式，阻塞式
     *
     * @param userApp UserApplicationInfo
     * @param result ArrayList<EightPalaceClientInfo>
     * @param timeout 超时时间
     * @param isFalseReq boolean

     * @return 0表示调用成功，负数为aace框架错误，其余为服务端返回码
     */
    public int findApplicationCenter(UserApplicationInfo userApp, ArrayList<EightPalaceClientInfo> result, int timeout, boolean isFalseReq) {
        /*  远程调用函数，并反序列化response */
        return __unpackFindApplicationCenter(invoke("AppsEightPalaceService", "findApplicationCenter", __packFindApplicationCenter(userApp), timeout, isFalseReq), result);
    }

    /**
     * 异步接口，直接调用...
     *
     * @param userApp UserApplicationInfo
     * @param callback FindApplicationCenterCallback
     */
    public boolean async_findApplicationCenter(UserApplicationInfo userApp, FindApplicationCenterCallback callback) {
        // Same defaults. The result reaches the callback through __unpackFindApplicationCenter.
        return async_findApplicationCenter(userApp, callback, 10000, true);
    }

    /**
     * 异步接口，直接调用...
     *
     * @param userApp UserApplicationInfo
     * @param callback FindApplicationCenterCallback
     * @param timeout 超时时间
     * @param isFalseReq boolean
     */
    public boolean async_findApplicationCenter(UserApplicationInfo userApp, FindApplicationCenterCallback callback, int timeout, boolean isFalseReq) {
        return asyncCall("AppsEightPalaceService", "findApplicationCenter", __packFindApplicationCenter(userApp), callback, timeout, isFalseReq);
    }


}
