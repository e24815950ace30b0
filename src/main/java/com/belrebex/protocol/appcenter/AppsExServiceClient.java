/*
 * Client stubs for the remote "AppsExService" operations on app info, subscriptions, shortcuts and
 * web apps, all reached through one shared instance. Every operation follows the same path. A
 * static __pack method serializes the arguments with MessagePacker into a byte array sized to fit.
 * A blocking overload sends that array through the inherited invoke and passes the ResponseNode to
 * the matching static __unpack method. An async overload instead passes the same bytes and a
 * callback to the inherited asyncCall. Unpacking returns a nonzero transport code as is; otherwise
 * it reads the service's int return code and then fills caller-supplied outputs in field order,
 * mapping decode failures to -90006 only when that code was zero.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.AppExtraInfo;
import com.belrebex.protocol.homepage.AppInfoSchema;
import com.belrebex.protocol.homepage.AppInfoWithDV;
import com.belrebex.protocol.homepage.AppQuery;
import com.belrebex.protocol.homepage.AppSubscribeDetail;
import com.belrebex.protocol.homepage.HRequestVo;
import com.belrebex.protocol.homepage.Result;
import com.belrebex.protocol.homepage.ShortCutVo;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Gets invoke and asyncCall from AaceClient and declares no instance fields of its own, so every
 * call on the shared instance is shaped only by its arguments.
 */
public class AppsExServiceClient extends AaceClient {

    /**
     * volatile so that a thread reading this field outside the lock in get() sees either null or a
     * fully constructed client.
     */
    private static volatile AppsExServiceClient uniqInstance;
    /**
     * Taken only while the instance is still null; once uniqInstance is set, get() returns without
     * touching the lock.
     */
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked lazy creation. The outer null test skips locking on the common path. The
     * inner test, made under the lock, stops two threads that both saw null from each building a
     * client.
     */
    public static AppsExServiceClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new AppsExServiceClient();
                }
            } finally {
                // Released in finally so that a constructor that throws does not leave the lock
                // held; a later call can then try again.
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * Sizes the buffer as the struct's own size plus two header bytes: one for the field count and
     * one for the type tag written before the struct. The array is returned whole as the request
     * body.
     */
    public static byte[] __packSaveAppInfo(AppInfoWithDV appInfoWithDV) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = appInfoWithDV.size();
        byte _packBuff[] = new byte[_totalLen + 2];
        _os.setOutput(_packBuff);

        // Field count 1, then tag 6. Every pack method in this class writes tag 6 before a packed
        // struct, and every unpack method checks for it before decoding one.
        _os.putByte((byte)1);
        _os.putByte((byte)6);
        appInfoWithDV.packData(_os);
        return _packBuff;
    }

    /**
     * When the transport code is nonzero, it is returned unchanged and no response data is read.
     * Otherwise the first int in the data becomes the return value, and result is filled from the
     * one struct field that follows.
     */
    public static int __unpackSaveAppInfo(ResponseNode aceRsp, Result result) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                // The leading int is the service's own return code. If even that cannot be read,
                // there is no code to report, so -90006 is returned straight away.
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            // Needs at least one field whose tag is 6. A lower count or a mismatched tag throws
            // PackException, which the catch below turns into a return code.
            try {
                /* result* */
                if ( _os.readFieldCount() < 1 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !MessagePacker.matchType(_os.readFieldHeader().type, (byte)6) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        // With no caller result, the struct is still decoded into a throwaway
                        // object, so the response is consumed the same way either way.
                        if ( result == null ) {
                            Result Result_reult__tmp = new Result();
                            Result_reult__tmp.unpackData(_os);
                        } else {
                            result.unpackData(_os);
                        }
                    }

                }
            } catch ( PackException PackException_exception_tmp ) {
                // A decode failure overrides only a zero service code. If the service already
                // returned nonzero, that code is kept and result may be left partly filled.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking call that passes 10000 and true as the last two arguments of the full overload.
     */
    public int saveAppInfo(AppInfoWithDV appInfoWithDV, Result result) {
        return saveAppInfo(appInfoWithDV, result, 10000, true);
    }

    /**
     * Packs, sends and decodes on the calling thread. The int returned is whatever
     * __unpackSaveAppInfo derives from the response.
     */
    public int saveAppInfo(AppInfoWithDV appInfoWithDV, Result result, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packSaveAppInfo(appInfoWithDV);
        ResponseNode aceRsp = invoke("AppsExService", "saveAppInfo", packBuf, _reqId, _synFlag);
        return __unpackSaveAppInfo(aceRsp, result);
    }

    /**
     * Async form that passes 10000 as millisTimeout and true as isNeedNotify.
     */
    public boolean async_saveAppInfo(AppInfoWithDV appInfoWithDV, SaveAppInfoCallback callback) {
        return async_saveAppInfo(appInfoWithDV, callback, 10000, true);
    }

    /**
     * Does no decoding here; the packed request and callback go to asyncCall, and its boolean is
     * returned as is.
     */
    public boolean async_saveAppInfo(AppInfoWithDV appInfoWithDV, SaveAppInfoCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "saveAppInfo", __packSaveAppInfo(appInfoWithDV), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Same single-struct layout as __packSaveAppInfo: count 1, tag 6, then the packed
     * AppExtraInfo, in a buffer of appExtraInfo.size() + 2 bytes.
     */
    public static byte[] __packSaveAppExtraInfo(AppExtraInfo appExtraInfo) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = appExtraInfo.size();
        byte _packBuff[] = new byte[_totalLen + 2];
        _os.setOutput(_packBuff);

        _os.putByte((byte)1);
        _os.putByte((byte)6);
        appExtraInfo.packData(_os);
        return _packBuff;
    }

    /**
     * Follows the same rules as __unpackSaveAppInfo. A nonzero transport code wins; otherwise the
     * service int is returned, then one tag-6 struct is decoded into result.
     */
    public static int __unpackSaveAppExtraInfo(ResponseNode aceRsp, Result result) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            try {
                /* result* */
                if ( _os.readFieldCount() < 1 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !MessagePacker.matchType(_os.readFieldHeader().type, (byte)6) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        if ( result == null ) {
                            Result Result_reult__tmp = new Result();
                            Result_reult__tmp.unpackData(_os);
                        } else {
                            result.unpackData(_os);
                        }
                    }

                }
            } catch ( PackException PackException_exception_tmp ) {
                // If the service returned nonzero, that code survives even a malformed result
                // field.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking shortcut that uses 10000 and true as the trailing arguments.
     */
    public int saveAppExtraInfo(AppExtraInfo appExtraInfo, Result result) {
        return saveAppExtraInfo(appExtraInfo, result, 10000, true);
    }

    /**
     * The service method name passed to invoke is the same as the one used by the async form
     * below, so both reach the same remote operation.
     */
    public int saveAppExtraInfo(AppExtraInfo appExtraInfo, Result result, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packSaveAppExtraInfo(appExtraInfo);
        ResponseNode aceRsp = invoke("AppsExService", "saveAppExtraInfo", packBuf, _reqId, _synFlag);
        return __unpackSaveAppExtraInfo(aceRsp, result);
    }

    /**
     * Defaults: 10000 ms timeout and notification enabled.
     */
    public boolean async_saveAppExtraInfo(AppExtraInfo appExtraInfo, SaveAppExtraInfoCallback callback) {
        return async_saveAppExtraInfo(appExtraInfo, callback, 10000, true);
    }

    /**
     * The packed bytes are identical to the blocking path; only the delivery mechanism differs.
     */
    public boolean async_saveAppExtraInfo(AppExtraInfo appExtraInfo, SaveAppExtraInfoCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "saveAppExtraInfo", __packSaveAppExtraInfo(appExtraInfo), callback, millisTimeout, isNeedNotify);
    }

    /**
     * The query is sent as a single struct field with count 1 and tag 6, in a buffer of
     * appQuery.size() + 2 bytes.
     */
    public static byte[] __packGetOrgAppsBySrc(AppQuery appQuery) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = appQuery.size();
        byte _packBuff[] = new byte[_totalLen + 2];
        _os.setOutput(_packBuff);

        _os.putByte((byte)1);
        _os.putByte((byte)6);
        appQuery.packData(_os);
        return _packBuff;
    }

    /**
     * Expects two fields in order: a list tagged 4 of AppInfoSchema, then a struct tagged 6 for
     * result. list must be supplied, because elements are added to it directly.
     */
    public static int __unpackGetOrgAppsBySrc(ResponseNode aceRsp, ArrayList<AppInfoSchema> list, Result result) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            // The count check asks for at least 2 fields up front, so the result read later needs
            // no separate count test.
            try {
                /* list* */
                if ( _os.readFieldCount() < 2 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !com.belrebex.component.aace.packer.MessagePacker.matchType(_os.readFieldHeader().type, (byte)4) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        // The element count must lie between 0 and 10485760 inclusive. A negative
                        // or larger count is rejected before ensureCapacity, so a bad header
                        // cannot trigger a huge allocation.
                        final int len = _os.readInt();
                        if ( len > 10485760 || len < 0 ) {
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        } else {
                            // Elements are appended after anything already in list, which is never
                            // cleared here; reusing a list across calls accumulates results.
                            list.ensureCapacity(len);
                            AppInfoSchema list_list_tmp = null;
                            // Each iteration decodes one full AppInfoSchema, advancing the reader
                            // to the next element or to the result field after the last one.
                            for (int i = 0; i < len; i++) {
                                list_list_tmp = new AppInfoSchema();
                                list_list_tmp.unpackData(_os);
                                list.add(list_list_tmp);
                            }
                        }

                    }
                }

                /* result* */
                if ( !MessagePacker.matchType(_os.readFieldHeader().type, (byte)6) ) {
                    // The second field must carry the struct tag 6; it is read only after every
                    // list element has been consumed.
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    // A null result is still decoded into a throwaway, so the response is read to
                    // the same point either way.
                    if ( result == null ) {
                        Result Result_reult__tmp = new Result();
                        Result_reult__tmp.unpackData(_os);
                    } else {
                        result.unpackData(_os);
                    }
                }
            } catch ( PackException PackException_exception_tmp ) {
                // After a decode failure with a zero service code, -90006 is returned even though
                // list may already hold the elements read so far.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking form with default trailing arguments 10000 and true.
     */
    public int getOrgAppsBySrc(AppQuery query, ArrayList<AppInfoSchema> list, Result result) {
        return getOrgAppsBySrc(query, list, result, 10000, true);
    }

    /**
     * list and result are filled in place by __unpackGetOrgAppsBySrc; the int return is the
     * status.
     */
    public int getOrgAppsBySrc(AppQuery query, ArrayList<AppInfoSchema> list, Result result, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packGetOrgAppsBySrc(query);
        ResponseNode aceRsp = invoke("AppsExService", "getOrgAppsBySrc", packBuf, _reqId, _synFlag);
        return __unpackGetOrgAppsBySrc(aceRsp, list, result);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_getOrgAppsBySrc(AppQuery query, GetOrgAppsBySrcCallback callback) {
        return async_getOrgAppsBySrc(query, callback, 10000, true);
    }

    /**
     * Delegates to asyncCall with the packed query and a GetOrgAppsBySrcCallback.
     */
    public boolean async_getOrgAppsBySrc(AppQuery query, GetOrgAppsBySrcCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "getOrgAppsBySrc", __packGetOrgAppsBySrc(query), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Two-field request. The length is the string size plus the long size plus 3 header bytes: the
     * field count and one type tag per field. Example: if sizeOfString(userId) were 10 and
     * sizeOfLong(orgId) 8, the buffer would be 21 bytes.
     */
    public static byte[] __packSendSubscribeMsg(String userId, long orgId) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfString(userId) + 3;
        _totalLen += MessagePacker.sizeOfLong(orgId);
        byte _packBuff[] = new byte[_totalLen];
        _os.setOutput(_packBuff);

        // Field count 2 comes first, before any field tags.
        _os.putByte((byte)2);

        // Tag 3 precedes the string, and tag 2 precedes the long below. Fields go in parameter
        // order, userId then orgId.
        _os.putByte((byte)3);
        _os.putString(userId);

        _os.putByte((byte)2);
        _os.putLong(orgId);

        return _packBuff;
    }

    /**
     * The response carries only the tag-6 result struct after the service int, and is decoded as
     * in __unpackSaveAppInfo.
     */
    public static int __unpackSendSubscribeMsg(ResponseNode aceRsp, Result result) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            try {
                /* result* */
                if ( _os.readFieldCount() < 1 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !MessagePacker.matchType(_os.readFieldHeader().type, (byte)6) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        if ( result == null ) {
                            Result Result_reult__tmp = new Result();
                            Result_reult__tmp.unpackData(_os);
                        } else {
                            result.unpackData(_os);
                        }
                    }

                }
            } catch ( PackException PackException_exception_tmp ) {
                // A malformed result is reported as -90006 only when the service code was zero.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking form using 10000 and true.
     */
    public int sendSubscribeMsg(String userId, long orgId, Result result) {
        return sendSubscribeMsg(userId, orgId, result, 10000, true);
    }

    /**
     * Packs userId and orgId, invokes "sendSubscribeMsg" and decodes the result synchronously.
     */
    public int sendSubscribeMsg(String userId, long orgId, Result result, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packSendSubscribeMsg(userId, orgId);
        ResponseNode aceRsp = invoke("AppsExService", "sendSubscribeMsg", packBuf, _reqId, _synFlag);
        return __unpackSendSubscribeMsg(aceRsp, result);
    }

    /**
     * Async form with the 10000 ms default timeout.
     */
    public boolean async_sendSubscribeMsg(String userId, long orgId, SendSubscribeMsgCallback callback) {
        return async_sendSubscribeMsg(userId, orgId, callback, 10000, true);
    }

    /**
     * Returns asyncCall's boolean; the outcome reaches the SendSubscribeMsgCallback.
     */
    public boolean async_sendSubscribeMsg(String userId, long orgId, SendSubscribeMsgCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "sendSubscribeMsg", __packSendSubscribeMsg(userId, orgId), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Single long field. sizeOfLong(appId) plus 2 covers the count byte and tag 2.
     */
    public static byte[] __packGetScopeId(long appId) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfLong(appId);
        byte _packBuff[] = new byte[_totalLen + 2];
        _os.setOutput(_packBuff);

        // Count 1, then tag 2 for the long.
        _os.putByte((byte)1);
        _os.putByte((byte)2);
        _os.putLong(appId);
        return _packBuff;
    }

    /**
     * The one response field is a long, stored in scopeId. Unlike the struct outputs, there is no
     * null branch here, so a holder must be passed.
     */
    public static int __unpackGetScopeId(ResponseNode aceRsp, LongHolder scopeId) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            try {
                /* scopeId* */
                if ( _os.readFieldCount() < 1 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !MessagePacker.matchType(_os.readFieldHeader().type, (byte)2) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        // Set only after both the count check and the tag check pass. On any
                        // earlier failure, the holder keeps its previous value.
                        scopeId.setValue(_os.readLong());
                    }

                }
            } catch ( PackException PackException_exception_tmp ) {
                // A decode failure with a zero service code becomes -90006; a nonzero code is
                // passed through.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking form with 10000 and true.
     */
    public int getScopeId(long appId, LongHolder scopeId) {
        return getScopeId(appId, scopeId, 10000, true);
    }

    /**
     * scopeId is the output; the return value is the status code from __unpackGetScopeId.
     */
    public int getScopeId(long appId, LongHolder scopeId, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packGetScopeId(appId);
        ResponseNode aceRsp = invoke("AppsExService", "getScopeId", packBuf, _reqId, _synFlag);
        return __unpackGetScopeId(aceRsp, scopeId);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_getScopeId(long appId, GetScopeIdCallback callback) {
        return async_getScopeId(appId, callback, 10000, true);
    }

    /**
     * Sends the same single-long request through asyncCall.
     */
    public boolean async_getScopeId(long appId, GetScopeIdCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "getScopeId", __packGetScopeId(appId), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Same single-long layout as __packGetScopeId, carrying orgId.
     */
    public static byte[] __packReloadOrgSubscribeCache(long orgId) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfLong(orgId);
        byte _packBuff[] = new byte[_totalLen + 2];
        _os.setOutput(_packBuff);

        _os.putByte((byte)1);
        _os.putByte((byte)2);
        _os.putLong(orgId);
        return _packBuff;
    }

    /**
     * The response has no output fields. The status is the nonzero transport code, or else the
     * service's int, and anything after that int is not read.
     */
    public static int __unpackReloadOrgSubscribeCache(ResponseNode aceRsp) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                // Only the leading int is read, and -90006 means even that was missing or
                // malformed.
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }
        }
        return __ret;
    }

    /**
     * Blocking form with default trailing arguments.
     */
    public int reloadOrgSubscribeCache(long orgId) {
        return reloadOrgSubscribeCache(orgId, 10000, true);
    }

    /**
     * Returns only a status; there is nothing else to decode.
     */
    public int reloadOrgSubscribeCache(long orgId, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packReloadOrgSubscribeCache(orgId);
        ResponseNode aceRsp = invoke("AppsExService", "reloadOrgSubscribeCache", packBuf, _reqId, _synFlag);
        return __unpackReloadOrgSubscribeCache(aceRsp);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_reloadOrgSubscribeCache(long orgId, ReloadOrgSubscribeCacheCallback callback) {
        return async_reloadOrgSubscribeCache(orgId, callback, 10000, true);
    }

    /**
     * Hands the packed orgId to asyncCall with a ReloadOrgSubscribeCacheCallback.
     */
    public boolean async_reloadOrgSubscribeCache(long orgId, ReloadOrgSubscribeCacheCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "reloadOrgSubscribeCache", __packReloadOrgSubscribeCache(orgId), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Single string field. sizeOfString(userId) plus 2 covers the count byte and tag 3.
     */
    public static byte[] __packReloadUserSubscribeCache(String userId) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfString(userId);
        byte _packBuff[] = new byte[_totalLen + 2];
        _os.setOutput(_packBuff);

        _os.putByte((byte)1);
        _os.putByte((byte)3);
        _os.putString(userId);
        return _packBuff;
    }

    /**
     * Status-only decoding, like __unpackReloadOrgSubscribeCache.
     */
    public static int __unpackReloadUserSubscribeCache(ResponseNode aceRsp) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }
        }
        return __ret;
    }

    /**
     * Blocking form using 10000 and true.
     */
    public int reloadUserSubscribeCache(String userId) {
        return reloadUserSubscribeCache(userId, 10000, true);
    }

    /**
     * Packs userId, invokes "reloadUserSubscribeCache" and returns the decoded status.
     */
    public int reloadUserSubscribeCache(String userId, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packReloadUserSubscribeCache(userId);
        ResponseNode aceRsp = invoke("AppsExService", "reloadUserSubscribeCache", packBuf, _reqId, _synFlag);
        return __unpackReloadUserSubscribeCache(aceRsp);
    }

    /**
     * Async form with the 10000 ms default.
     */
    public boolean async_reloadUserSubscribeCache(String userId, ReloadUserSubscribeCacheCallback callback) {
        return async_reloadUserSubscribeCache(userId, callback, 10000, true);
    }

    /**
     * The boolean comes from asyncCall; the result arrives through the callback.
     */
    public boolean async_reloadUserSubscribeCache(String userId, ReloadUserSubscribeCacheCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "reloadUserSubscribeCache", __packReloadUserSubscribeCache(userId), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Same two-field layout as __packSendSubscribeMsg: string tag 3 with userId, then long tag 2
     * with orgId, plus 3 header bytes.
     */
    public static byte[] __packGetAppSubInfo(String userId, long orgId) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfString(userId) + 3;
        _totalLen += MessagePacker.sizeOfLong(orgId);
        byte _packBuff[] = new byte[_totalLen];
        _os.setOutput(_packBuff);

        _os.putByte((byte)2);

        _os.putByte((byte)3);
        _os.putString(userId);

        _os.putByte((byte)2);
        _os.putLong(orgId);

        return _packBuff;
    }

    /**
     * Expects two struct fields tagged 6, subDetail first and then result. Either output may be
     * null.
     */
    public static int __unpackGetAppSubInfo(ResponseNode aceRsp, AppSubscribeDetail subDetail, Result result) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            try {
                /* subDetail* */
                if ( _os.readFieldCount() < 2 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !MessagePacker.matchType(_os.readFieldHeader().type, (byte)6) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        // A null subDetail is decoded into a throwaway so that the reader moves
                        // past it to result, which follows it.
                        if ( subDetail == null ) {
                            AppSubscribeDetail AppSubscribeDetail_subDetail_tmp = new AppSubscribeDetail();
                            AppSubscribeDetail_subDetail_tmp.unpackData(_os);
                        } else {
                            subDetail.unpackData(_os);
                        }
                    }

                    /* result* */
                    if ( !MessagePacker.matchType(_os.readFieldHeader().type, (byte)6) ) {
                        // result is read only after subDetail has been fully consumed, so the
                        // order of these two blocks must match the response.
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        if ( result == null ) {
                            Result Result_reult__tmp = new Result();
                            Result_reult__tmp.unpackData(_os);
                        } else {
                            result.unpackData(_os);
                        }
                    }
                }

            } catch ( PackException PackException_exception_tmp ) {
                // After a decode failure with a zero service code, -90006 is returned, even though
                // subDetail may already have been filled.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking form with 10000 and true.
     */
    public int getAppSubInfo(String userId, long orgId, AppSubscribeDetail subDetail, Result result) {
        return getAppSubInfo(userId, orgId, subDetail, result, 10000, true);
    }

    /**
     * subDetail and result are filled in place; the int is the status.
     */
    public int getAppSubInfo(String userId, long orgId, AppSubscribeDetail subDetail, Result result, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packGetAppSubInfo(userId, orgId);
        ResponseNode aceRsp = invoke("AppsExService", "getAppSubInfo", packBuf, _reqId, _synFlag);
        return __unpackGetAppSubInfo(aceRsp, subDetail, result);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_getAppSubInfo(String userId, long orgId, GetAppSubInfoCallback callback) {
        return async_getAppSubInfo(userId, orgId, callback, 10000, true);
    }

    /**
     * Packs the same two fields as the blocking form and passes them to asyncCall.
     */
    public boolean async_getAppSubInfo(String userId, long orgId, GetAppSubInfoCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "getAppSubInfo", __packGetAppSubInfo(userId, orgId), callback, millisTimeout, isNeedNotify);
    }

    /**
     * The +4 covers the field count, the struct tag, the list tag and the list's element tag. A
     * null orgUserIds adds 1 byte; otherwise it adds sizeOfInt of the count plus each string's
     * size. Example: with two ids, the length is requestVo.size() + 4 + sizeOfInt(2) + the two
     * sizeOfString values.
     */
    public static byte[] __packGetApps4CardCenter(HRequestVo requestVo, ArrayList<String> orgUserIds) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = requestVo.size() + 4;
        // This must mirror the null branch in the write step below, or the buffer size would not
        // match the bytes written.
        if ( orgUserIds == null ) {
            _totalLen += 1;
        } else {
            int _sz = orgUserIds.size();
            _totalLen += MessagePacker.sizeOfInt(_sz);
            for (int fii = 0; fii < orgUserIds.size(); fii++) {
                String key = orgUserIds.get(fii);
                _totalLen += MessagePacker.sizeOfString(key);
            }
        }
        byte _packBuff[] = new byte[_totalLen];
        _os.setOutput(_packBuff);

        // Field count 2, then tag 6 and the packed requestVo.
        _os.putByte((byte)2);
        _os.putByte((byte)6);
        requestVo.packData(_os);

        // Tag 4 marks a list, and the 3 after it gives the element type, matching the string
        // entries written below.
        _os.putByte((byte)4);
        _os.putByte((byte)3);
        // A null list is written as one zero byte, not an int count, which is why the size step
        // added exactly 1 for this case.
        if ( orgUserIds == null ) {
            _os.putByte((byte)0);
        } else {
            // Otherwise writes the int count followed by each string, in list order.
            _os.putInt(orgUserIds.size());
            for (int fii = 0; fii < orgUserIds.size(); fii++) {
                String key = orgUserIds.get(fii);
                _os.putString(key);
            }
        }

        return _packBuff;
    }

    /**
     * Expects a list tagged 4 of ShortCutVo, then a map tagged 5 from long keys to ShortCutVo
     * lists. Both outputs must be supplied, and both are filled in place.
     */
    public static int __unpackGetApps4CardCenter(ResponseNode aceRsp, ArrayList<ShortCutVo> list, TreeMap<Long,ArrayList<ShortCutVo>> map) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            try {
                /* list* */
                if ( _os.readFieldCount() < 2 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !com.belrebex.component.aace.packer.MessagePacker.matchType(_os.readFieldHeader().type, (byte)4) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        // The list count is bounded from 0 to 10485760 before any allocation.
                        final int len = _os.readInt();
                        if ( len > 10485760 || len < 0 ) {
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        } else {
                            // New elements are appended to list without clearing it first.
                            list.ensureCapacity(len);
                            ShortCutVo list_list_tmp = null;
                            for (int i = 0; i < len; i++) {
                                list_list_tmp = new ShortCutVo();
                                list_list_tmp.unpackData(_os);
                                list.add(list_list_tmp);
                            }
                        }

                    }
                }

                /* map* */
                if ( !com.belrebex.component.aace.packer.MessagePacker.matchType(_os.readFieldHeader().type, (byte)5) ) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                } else {
                    // The map entry count has the same bounds as the list counts.
                    final int len = _os.readInt();
                    if ( len > 10485760 || len < 0 ) {
                        throw new PackException(3, "PACK_LENGTH_ERROR");
                    } else {

                        // Each entry is read as a long key, then an int count, then that many
                        // ShortCutVo structs.
                        Long __map_key = null;
                        ArrayList<ShortCutVo> __map_entry = null;
                        for (int i = 0; i < len; i++) {
                            // The key is boxed for the TreeMap. A repeated key replaces the
                            // earlier entry, because put overwrites.
                            __map_key = new Long(_os.readLong());
                            final int len2 = _os.readInt();
                            // Each inner list count is checked against the same 0 to 10485760
                            // bounds.
                            if ( len2 > 10485760 || len2 < 0 ) {
                                throw new PackException(3, "PACK_LENGTH_ERROR");
                            } else {

                                ArrayList<ShortCutVo> __map_entry_entry = null;
                                // When the count is zero, no list is created and the entry is
                                // stored with a null value rather than an empty list.
                                if (len2 > 0) {
                                    __map_entry_entry = new ArrayList<ShortCutVo>(len2);
                                }

                                ShortCutVo key = null;
                                for (int j = 0;j < len2;j++) {
                                    key = new ShortCutVo();
                                    key.unpackData(_os);
                                    __map_entry_entry.add(key);
                                }

                                __map_entry = __map_entry_entry;
                                // Entries are added to the caller's map without clearing it, so
                                // keys from earlier calls remain unless overwritten.
                                map.put(__map_key, __map_entry);
                            }
                        }

                    }
                }
            } catch ( PackException PackException_exception_tmp ) {
                // After a decode failure with a zero service code, -90006 is returned; list and
                // map keep whatever was added before the failure.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking form with 10000 and true.
     */
    public int getApps4CardCenter(HRequestVo requestVo, ArrayList<String> orgUserIds, ArrayList<ShortCutVo> list, TreeMap<Long,ArrayList<ShortCutVo>> map) {
        return getApps4CardCenter(requestVo, orgUserIds, list, map, 10000, true);
    }

    /**
     * Sends requestVo and orgUserIds, then fills list and map from the response.
     */
    public int getApps4CardCenter(HRequestVo requestVo, ArrayList<String> orgUserIds, ArrayList<ShortCutVo> list, TreeMap<Long,ArrayList<ShortCutVo>> map, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packGetApps4CardCenter(requestVo, orgUserIds);
        ResponseNode aceRsp = invoke("AppsExService", "getApps4CardCenter", packBuf, _reqId, _synFlag);
        return __unpackGetApps4CardCenter(aceRsp, list, map);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_getApps4CardCenter(HRequestVo requestVo, ArrayList<String> orgUserIds, GetApps4CardCenterCallback callback) {
        return async_getApps4CardCenter(requestVo, orgUserIds, callback, 10000, true);
    }

    /**
     * asyncCall receives the same two-field request as the blocking path.
     */
    public boolean async_getApps4CardCenter(HRequestVo requestVo, ArrayList<String> orgUserIds, GetApps4CardCenterCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "getApps4CardCenter", __packGetApps4CardCenter(requestVo, orgUserIds), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Two string fields with a length of both string sizes plus 3. Example: if the two sizes were
     * 12 and 15, the buffer would be 30 bytes.
     */
    public static byte[] __packUpdateAppIcon2Msg(String appIcon, String msgIcon) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfString(appIcon) + 3;
        _totalLen += MessagePacker.sizeOfString(msgIcon);
        byte _packBuff[] = new byte[_totalLen];
        _os.setOutput(_packBuff);

        _os.putByte((byte)2);

        _os.putByte((byte)3);
        _os.putString(appIcon);

        // The second field also uses tag 3; appIcon comes first and msgIcon second.
        _os.putByte((byte)3);
        _os.putString(msgIcon);

        return _packBuff;
    }

    /**
     * Status-only: nonzero transport code, else the service int, else -90006 if that int cannot be
     * read.
     */
    public static int __unpackUpdateAppIcon2Msg(ResponseNode aceRsp) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }
        }
        return __ret;
    }

    /**
     * Blocking form with default trailing arguments.
     */
    public int updateAppIcon2Msg(String appIcon, String msgIcon) {
        return updateAppIcon2Msg(appIcon, msgIcon, 10000, true);
    }

    /**
     * Returns just the status from "updateAppIcon2Msg".
     */
    public int updateAppIcon2Msg(String appIcon, String msgIcon, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packUpdateAppIcon2Msg(appIcon, msgIcon);
        ResponseNode aceRsp = invoke("AppsExService", "updateAppIcon2Msg", packBuf, _reqId, _synFlag);
        return __unpackUpdateAppIcon2Msg(aceRsp);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_updateAppIcon2Msg(String appIcon, String msgIcon, UpdateAppIcon2MsgCallback callback) {
        return async_updateAppIcon2Msg(appIcon, msgIcon, callback, 10000, true);
    }

    /**
     * Passes the two packed strings and the callback to asyncCall.
     */
    public boolean async_updateAppIcon2Msg(String appIcon, String msgIcon, UpdateAppIcon2MsgCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "updateAppIcon2Msg", __packUpdateAppIcon2Msg(appIcon, msgIcon), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Three-field request. The +4 is the count byte plus one tag for each of the three fields.
     * Example: if the long took 8 bytes, the string 10 and the struct 20, the buffer would be 42
     * bytes.
     */
    public static byte[] __packUpdateShortcutScope(long scopeId, String userId, ShortCutVo shortCutVo) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfLong(scopeId) + 4;
        _totalLen += MessagePacker.sizeOfString(userId);
        _totalLen += shortCutVo.size();
        byte _packBuff[] = new byte[_totalLen];
        _os.setOutput(_packBuff);

        // Field count 3, then tag 2 and the long scopeId.
        _os.putByte((byte)3);
        _os.putByte((byte)2);
        _os.putLong(scopeId);

        _os.putByte((byte)3);
        _os.putString(userId);

        // Tag 6 comes before the struct, which is the last field.
        _os.putByte((byte)6);
        shortCutVo.packData(_os);

        return _packBuff;
    }

    /**
     * Reads only the status; the response has no output fields.
     */
    public static int __unpackUpdateShortcutScope(ResponseNode aceRsp) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }
        }
        return __ret;
    }

    /**
     * Blocking form with 10000 and true.
     */
    public int updateShortcutScope(long scopeId, String userId, ShortCutVo shortCutVo) {
        return updateShortcutScope(scopeId, userId, shortCutVo, 10000, true);
    }

    /**
     * Packs all three arguments and returns the decoded status.
     */
    public int updateShortcutScope(long scopeId, String userId, ShortCutVo shortCutVo, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packUpdateShortcutScope(scopeId, userId, shortCutVo);
        ResponseNode aceRsp = invoke("AppsExService", "updateShortcutScope", packBuf, _reqId, _synFlag);
        return __unpackUpdateShortcutScope(aceRsp);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_updateShortcutScope(long scopeId, String userId, ShortCutVo shortCutVo, UpdateShortcutScopeCallback callback) {
        return async_updateShortcutScope(scopeId, userId, shortCutVo, callback, 10000, true);
    }

    /**
     * Sends the three-field request through asyncCall.
     */
    public boolean async_updateShortcutScope(long scopeId, String userId, ShortCutVo shortCutVo, UpdateShortcutScopeCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "updateShortcutScope", __packUpdateShortcutScope(scopeId, userId, shortCutVo), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Single struct field: requestVo.size() plus 2 for the count byte and tag 6.
     */
    public static byte[] __packGetAll4OrgUser(HRequestVo requestVo) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = requestVo.size();
        byte _packBuff[] = new byte[_totalLen + 2];
        _os.setOutput(_packBuff);

        _os.putByte((byte)1);
        _os.putByte((byte)6);
        requestVo.packData(_os);
        return _packBuff;
    }

    /**
     * Expects one list field tagged 4 of ShortCutVo and no result struct; list must be supplied.
     */
    public static int __unpackGetAll4OrgUser(ResponseNode aceRsp, ArrayList<ShortCutVo> list) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            try {
                /* list* */
                if ( _os.readFieldCount() < 1 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !com.belrebex.component.aace.packer.MessagePacker.matchType(_os.readFieldHeader().type, (byte)4) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        // Counts outside 0 to 10485760 are rejected before ensureCapacity.
                        final int len = _os.readInt();
                        if ( len > 10485760 || len < 0 ) {
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        } else {
                            // Elements are appended to the existing contents of list.
                            list.ensureCapacity(len);
                            ShortCutVo list_list_tmp = null;
                            for (int i = 0; i < len; i++) {
                                list_list_tmp = new ShortCutVo();
                                list_list_tmp.unpackData(_os);
                                list.add(list_list_tmp);
                            }
                        }

                    }
                }

            } catch ( PackException PackException_exception_tmp ) {
                // A decode failure partway through the list gives -90006 when the service code was
                // zero, and list keeps the elements read before the failure.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking form using 10000 and true.
     */
    public int getAll4OrgUser(HRequestVo requestVo, ArrayList<ShortCutVo> list) {
        return getAll4OrgUser(requestVo, list, 10000, true);
    }

    /**
     * list is filled in place; the int is the status.
     */
    public int getAll4OrgUser(HRequestVo requestVo, ArrayList<ShortCutVo> list, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packGetAll4OrgUser(requestVo);
        ResponseNode aceRsp = invoke("AppsExService", "getAll4OrgUser", packBuf, _reqId, _synFlag);
        return __unpackGetAll4OrgUser(aceRsp, list);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_getAll4OrgUser(HRequestVo requestVo, GetAll4OrgUserCallback callback) {
        return async_getAll4OrgUser(requestVo, callback, 10000, true);
    }

    /**
     * Delegates to asyncCall with a GetAll4OrgUserCallback.
     */
    public boolean async_getAll4OrgUser(HRequestVo requestVo, GetAll4OrgUserCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "getAll4OrgUser", __packGetAll4OrgUser(requestVo), callback, millisTimeout, isNeedNotify);
    }

    /**
     * Two fields in parameter order: tag 2 with the long orgId, then tag 3 with userId. This is
     * the reverse of the userId-first requests above, and the length adds 3 header bytes.
     */
    public static byte[] __packGetWebApps(long orgId, String userId) {
        MessagePacker _os = new MessagePacker();
        int _totalLen = MessagePacker.sizeOfLong(orgId) + 3;
        _totalLen += MessagePacker.sizeOfString(userId);
        byte _packBuff[] = new byte[_totalLen];
        _os.setOutput(_packBuff);

        _os.putByte((byte)2);

        _os.putByte((byte)2);
        _os.putLong(orgId);

        _os.putByte((byte)3);
        _os.putString(userId);

        return _packBuff;
    }

    /**
     * Expects one list field tagged 4 of AppInfoSchema, appended to list.
     */
    public static int __unpackGetWebApps(ResponseNode aceRsp, ArrayList<AppInfoSchema> list) {
        int __ret;
        int __retcode = aceRsp.getRetcode();
        if ( __retcode != 0 ) {
            __ret = __retcode;
        } else {
            MessagePacker _os = new MessagePacker();
            byte[] _buff = aceRsp.getRspdata();
            _os.setInput(_buff);
            try {
                __ret = _os.readInt();
            } catch ( PackException exception ) {
                return -90006;
            }

            try {
                /* list* */
                if ( _os.readFieldCount() < 1 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                } else {
                    if ( !com.belrebex.component.aace.packer.MessagePacker.matchType(_os.readFieldHeader().type, (byte)4) ) {
                        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                    } else {
                        // The same 0 to 10485760 bound as every other collection count in this
                        // class.
                        final int len = _os.readInt();
                        if ( len > 10485760 || len < 0 ) {
                            throw new PackException(3, "PACK_LENGTH_ERROR");
                        } else {
                            // Presizes for the incoming elements; existing entries in list stay in
                            // place ahead of them.
                            list.ensureCapacity(len);
                            AppInfoSchema list_list_tmp = null;
                            for (int i = 0; i < len; i++) {
                                list_list_tmp = new AppInfoSchema();
                                list_list_tmp.unpackData(_os);
                                list.add(list_list_tmp);
                            }
                        }

                    }
                }

            } catch ( PackException PackException_exception_tmp ) {
                // A zero service code becomes -90006 on any decode failure in the list.
                if ( __ret == 0 ) {
                    return -90006;
                }
            }
        }
        return __ret;
    }

    /**
     * Blocking form with 10000 and true.
     */
    public int getWebApps(long orgId, String userId, ArrayList<AppInfoSchema> list) {
        return getWebApps(orgId, userId, list, 10000, true);
    }

    /**
     * Packs orgId and userId, invokes "getWebApps" and fills list.
     */
    public int getWebApps(long orgId, String userId, ArrayList<AppInfoSchema> list, int _reqId, boolean _synFlag) {
        byte[] packBuf = __packGetWebApps(orgId, userId);
        ResponseNode aceRsp = invoke("AppsExService", "getWebApps", packBuf, _reqId, _synFlag);
        return __unpackGetWebApps(aceRsp, list);
    }

    /**
     * Async form with 10000 ms and notification on.
     */
    public boolean async_getWebApps(long orgId, String userId, GetWebAppsCallback callback) {
        return async_getWebApps(orgId, userId, callback, 10000, true);
    }

    /**
     * The boolean is returned from asyncCall unchanged.
     */
    public boolean async_getWebApps(long orgId, String userId, GetWebAppsCallback callback, int millisTimeout, boolean isNeedNotify) {
        return asyncCall("AppsExService", "getWebApps", __packGetWebApps(orgId, userId), callback, millisTimeout, isNeedNotify);
    }

}
