/*
 * Client stub for the remote WorkingTrackService, reached through one shared instance from get().
 * Each remote operation follows one pattern: a static __pack method encodes the argument into an
 * exactly sized byte array, and the sync method sends it through invoke and decodes the reply with
 * the matching static __unpack method. The async method passes the same bytes and a callback to
 * asyncCall, and a callback such as TrackUploadCallback decodes with that same static __unpack
 * method. Overloads without timeout arguments use 10000 and keep the connection.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class WorkingTrackServiceClient extends AaceClient {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check of get().
     */
    private static volatile WorkingTrackServiceClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside stops two threads that both passed the first check from creating two
     * clients.
     */
    public static WorkingTrackServiceClient get() {
        if (uniqInstance == null) {
            uniqLock_.lock();
            try {
                if (uniqInstance == null) {
                    uniqInstance = new WorkingTrackServiceClient();
                }
            } finally {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    /**
     * Request layout: a byte of 1, the type byte 6 marking an object, then the ContrailInfo fields
     * as written by its own packData.
     */
    public static byte[] __packTrackUpload(ContrailInfo _info) {
        MessagePacker __pk = new MessagePacker();
        // The two extra bytes hold the header bytes; the rest relies on _info.size() matching
        // exactly what _info.packData writes.
        byte[] ___bs = new byte[2 + _info.size()];
        __pk.setOutputBuffer(___bs);
        __pk.putByte((byte) 1);
        __pk.putByte((byte) 6); // object type
        _info.packData(__pk);
        return ___bs;
    }

    /**
     * Shared decoder for the sync call and TrackUploadCallback. A nonzero transport return code is
     * returned untouched. Otherwise it returns the service status read from the body, or -90006
     * when the body cannot be decoded.
     */
    public static int __unpackTrackUpload(ResponseNode __tres, LongHolder _trackId) {
        if (__tres.getRetcode() != 0) {
            return __tres.getRetcode();
        }
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__tres.getRspdata());
        try {
            // The service status comes first; if even this read fails, the outer catch returns
            // -90006.
            int ___ret = __pk.unpackInt();
            try {
                byte __len = __pk.unpackByte();
                // The result section must hold at least one field, the track id.
                if (__len < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                // The id reaches the caller only through the holder; on a decode failure it is
                // left as it was.
                _trackId.setValue(__pk.unpackLong());
            } catch (PackException ex) {
                if (___ret == 0) {
                    return -90006;
                }
            }
            return ___ret;
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call with the default 10000 timeout and keep-connect on; returns the code from
     * __unpackTrackUpload and leaves the new id in _trackId.
     */
    public int trackUpload(ContrailInfo _info, LongHolder _trackId) {
        return trackUpload(_info, _trackId, 10000, true);
    }

    /**
     * The reply from invoke goes straight into the decoder, so a transport failure surfaces as its
     * nonzero retcode returned unchanged.
     */
    public int trackUpload(ContrailInfo _info, LongHolder _trackId,
                           int _timeout, boolean _keepConnect) {
        return __unpackTrackUpload(invoke("WorkingTrackService", "trackUpload",
                WorkingTrackServiceClient.__packTrackUpload(_info), _timeout,
                _keepConnect), _trackId);
    }

    /**
     * Non-blocking variant: the boolean is whatever asyncCall returns, and the result arrives
     * later through _cb, which decodes it with __unpackTrackUpload.
     */
    public boolean async_trackUpload(ContrailInfo _info,
                                     TrackUploadCallback _cb) {
        return async_trackUpload(_info, _cb, 10000, true);
    }

    public boolean async_trackUpload(ContrailInfo _info,
                                     TrackUploadCallback _cb, int _timeout, boolean _keepConnect) {
        return asyncCall("WorkingTrackService", "trackUpload",
                WorkingTrackServiceClient.__packTrackUpload(_info), _cb,
                _timeout, _keepConnect);
    }
    /**
     * Encodes exactly as __packTrackUpload does; only the remote method name newTrackUpload
     * differs.
     */
    public static byte[] __packNewTrackUpload(ContrailInfo _info) {
        MessagePacker __pk = new MessagePacker();
        byte[] ___bs = new byte[2 + _info.size()];
        __pk.setOutputBuffer(___bs);
        __pk.putByte((byte) 1);
        __pk.putByte((byte) 6); // object type
        _info.packData(__pk);
        return ___bs;
    }

    /**
     * Same decoding rules as __unpackTrackUpload: transport code first, then status, then one long
     * track id.
     */
    public static int __unpackNewTrackUpload(ResponseNode __tres, LongHolder _trackId) {
        if (__tres.getRetcode() != 0) {
            return __tres.getRetcode();
        }
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__tres.getRspdata());
        try {
            int ___ret = __pk.unpackInt();
            try {
                byte __len = __pk.unpackByte();
                if (__len < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 2)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                _trackId.setValue(__pk.unpackLong());
            } catch (PackException ex) {
                if (___ret == 0) {
                    return -90006;
                }
            }
            return ___ret;
        } catch (PackException ex) {
            return -90006;
        }
    }

    public int newTrackUpload(ContrailInfo _info, LongHolder _trackId) {
        return newTrackUpload(_info, _trackId, 10000, true);
    }

    /**
     * Sends to the remote method newTrackUpload and otherwise behaves like trackUpload.
     */
    public int newTrackUpload(ContrailInfo _info, LongHolder _trackId,
                           int _timeout, boolean _keepConnect) {
        return __unpackNewTrackUpload(invoke("WorkingTrackService", "newTrackUpload",
                WorkingTrackServiceClient.__packNewTrackUpload(_info), _timeout,
                _keepConnect), _trackId);
    }

    public boolean async_newTrackUpload(ContrailInfo _info,
                                     NewTrackUploadCallback _cb) {
        return async_newTrackUpload(_info, _cb, 10000, true);
    }

    public boolean async_newTrackUpload(ContrailInfo _info,
                                     NewTrackUploadCallback _cb, int _timeout, boolean _keepConnect) {
        return asyncCall("WorkingTrackService", "newTrackUpload",
                WorkingTrackServiceClient.__packNewTrackUpload(_info), _cb,
                _timeout, _keepConnect);
    }

    /**
     * Wraps the TrackParam, whose size() already drops trailing zero fields, behind the same two
     * header bytes as the upload requests.
     */
    public static byte[] __packFindAllTrackList(TrackParam _param) {
        MessagePacker __pk = new MessagePacker();
        byte[] ___bs = new byte[2 + _param.size()];
        __pk.setOutputBuffer(___bs);
        __pk.putByte((byte) 1);
        __pk.putByte((byte) 6); // object type
        _param.packData(__pk);
        return ___bs;
    }

    /**
     * Expects the result field to carry type byte 6 followed by a TrackInfoList, decoded in place
     * into _infoList.
     */
    public static int __unpackFindAllTrackList(ResponseNode __tres,
                                               TrackInfoList _infoList) {
        if (__tres.getRetcode() != 0) {
            return __tres.getRetcode();
        }
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__tres.getRspdata());
        try {
            int ___ret = __pk.unpackInt();
            try {
                byte __len = __pk.unpackByte();
                if (__len < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                // With a null argument the list is decoded into a local object that the caller
                // never sees, so the reply is still checked but only the status is returned.
                if (_infoList == null) {
                    _infoList = new TrackInfoList();
                }
                _infoList.unpackData(__pk);
            } catch (PackException ex) {
                if (___ret == 0) {
                    return -90006;
                }
            }
            return ___ret;
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking query; fills the given TrackInfoList and returns the status from
     * __unpackFindAllTrackList.
     */
    public int findAllTrackList(TrackParam _param, TrackInfoList _infoList) {
        return findAllTrackList(_param, _infoList, 10000, true);
    }

    public int findAllTrackList(TrackParam _param, TrackInfoList _infoList,
                                int _timeout, boolean _keepConnect) {
        return __unpackFindAllTrackList(
                invoke("WorkingTrackService", "findAllTrackList",
                        WorkingTrackServiceClient
                                .__packFindAllTrackList(_param), _timeout,
                        _keepConnect), _infoList);
    }

    /**
     * Results are delivered through FindAllTrackListCallback, passed to asyncCall with the default
     * 10000 timeout.
     */
    public boolean async_findAllTrackList(TrackParam _param,
                                          FindAllTrackListCallback _cb) {
        return async_findAllTrackList(_param, _cb, 10000, true);
    }

    public boolean async_findAllTrackList(TrackParam _param,
                                          FindAllTrackListCallback _cb, int _timeout, boolean _keepConnect) {
        return asyncCall("WorkingTrackService", "findAllTrackList",
                WorkingTrackServiceClient.__packFindAllTrackList(_param), _cb,
                _timeout, _keepConnect);
    }

    /**
     * The argument is a plain long, so the request is the byte 1, type byte 2 and the id, with no
     * nested object.
     */
    public static byte[] __packTrackDetails(long _id) {
        MessagePacker __pk = new MessagePacker();
        // Two header bytes plus the packed size of the id; sizeLong must match what putLong
        // writes.
        byte[] ___bs = new byte[2 + MessagePacker.sizeLong(_id)];
        __pk.setOutputBuffer(___bs);
        __pk.putByte((byte) 1);
        __pk.putByte((byte) 2);
        __pk.putLong(_id);
        return ___bs;
    }

    /**
     * The result is a single ContrailInfo object expected after type byte 6 and decoded into
     * _infoList.
     */
    public static int __unpackTrackDetails(ResponseNode __tres, ContrailInfo _infoList) {
        if (__tres.getRetcode() != 0) {
            return __tres.getRetcode();
        }
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__tres.getRspdata());
        try {
            int ___ret = __pk.unpackInt();
            try {
                byte __len = __pk.unpackByte();
                if (__len < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                // A null argument behaves as in the other object decoders: the data is read into a
                // local object and dropped, and only the status survives.
                if (_infoList == null) {
                    _infoList = new ContrailInfo();
                }
                _infoList.unpackData(__pk);
            } catch (PackException ex) {
                if (___ret == 0) {
                    return -90006;
                }
            }
            return ___ret;
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Fetches one track by id into the given ContrailInfo and returns the decoded status.
     */
    public int trackDetails(long _id, ContrailInfo _infoList) {
        return trackDetails(_id, _infoList, 10000, true);
    }

    public int trackDetails(long _id, ContrailInfo _infoList,
                            int _timeout, boolean _keepConnect) {
        return __unpackTrackDetails(
                invoke("WorkingTrackService", "trackDetails",
                        WorkingTrackServiceClient
                                .__packTrackDetails(_id), _timeout,
                        _keepConnect), _infoList);
    }

    public boolean async_trackDetails(long _id,
                                          TrackDetailsCallback _cb) {
        return async_trackDetails(_id, _cb, 10000, true);
    }

    public boolean async_trackDetails(long _id,
                                          TrackDetailsCallback _cb, int _timeout, boolean _keepConnect) {
        return asyncCall("WorkingTrackService", "trackDetails",
                WorkingTrackServiceClient.__packTrackDetails(_id), _cb,
                _timeout, _keepConnect);
    }

    /**
     * Same request shape as the upload and list builders, here wrapping a ContrailParam.
     */
    public static byte[] __packFindMyTrackList(ContrailParam _param) {
        MessagePacker __pk = new MessagePacker();
        byte[] ___bs = new byte[2 + _param.size()];
        __pk.setOutputBuffer(___bs);
        __pk.putByte((byte) 1);
        __pk.putByte((byte) 6); // object type
        _param.packData(__pk);
        return ___bs;
    }

    /**
     * Decodes a ContrailInfoList result with the same status and -90006 rules as the other
     * unpackers.
     */
    public static int __unpackFindMyTrackList(ResponseNode __tres,
                                              ContrailInfoList _infoList) {
        if (__tres.getRetcode() != 0) {
            return __tres.getRetcode();
        }
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__tres.getRspdata());
        try {
            int ___ret = __pk.unpackInt();
            try {
                byte __len = __pk.unpackByte();
                if (__len < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                if (_infoList == null) {
                    _infoList = new ContrailInfoList();
                }
                _infoList.unpackData(__pk);
            } catch (PackException ex) {
                if (___ret == 0) {
                    return -90006;
                }
            }
            return ___ret;
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call to findMyTrackList with the default timeout and keep-connect.
     */
    public int findMyTrackList(ContrailParam _param, ContrailInfoList _infoList) {
        return findMyTrackList(_param, _infoList, 10000, true);
    }

    public int findMyTrackList(ContrailParam _param, ContrailInfoList _infoList,
                                int _timeout, boolean _keepConnect) {
        return __unpackFindMyTrackList(
                invoke("WorkingTrackService", "findMyTrackList",
                        WorkingTrackServiceClient
                                .__packFindMyTrackList(_param), _timeout,
                        _keepConnect), _infoList);
    }

    public boolean async_findMyTrackList(ContrailParam _param,
                                          FindMyTrackListCallback _cb) {
        return async_findMyTrackList(_param, _cb, 10000, true);
    }

    public boolean async_findMyTrackList(ContrailParam _param,
                                          FindMyTrackListCallback _cb, int _timeout, boolean _keepConnect) {
        return asyncCall("WorkingTrackService", "findMyTrackList",
                WorkingTrackServiceClient.__packFindMyTrackList(_param), _cb,
                _timeout, _keepConnect);
    }

    /**
     * Identical encoding to __packFindMyTrackList; only the remote method name findShareTrackList
     * tells the two calls apart.
     */
    public static byte[] __packFindShareTrackList(ContrailParam _param) {
        MessagePacker __pk = new MessagePacker();
        byte[] ___bs = new byte[2 + _param.size()];
        __pk.setOutputBuffer(___bs);
        __pk.putByte((byte) 1);
        __pk.putByte((byte) 6); // object type
        _param.packData(__pk);
        return ___bs;
    }

    /**
     * Same logic as __unpackFindMyTrackList; both expect a ContrailInfoList after type byte 6.
     */
    public static int __unpackFindShareTrackList(ResponseNode __tres,
                                              ContrailInfoList _infoList) {
        if (__tres.getRetcode() != 0) {
            return __tres.getRetcode();
        }
        MessagePacker __pk = new MessagePacker();
        __pk.setInputBuffer(__tres.getRspdata());
        try {
            int ___ret = __pk.unpackInt();
            try {
                byte __len = __pk.unpackByte();
                if (__len < 1) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }

                if (!MessagePacker.matchType(__pk.unpackFieldType().baseType, (byte) 6)) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                if (_infoList == null) {
                    _infoList = new ContrailInfoList();
                }
                _infoList.unpackData(__pk);
            } catch (PackException ex) {
                if (___ret == 0) {
                    return -90006;
                }
            }
            return ___ret;
        } catch (PackException ex) {
            return -90006;
        }
    }

    /**
     * Blocking call to findShareTrackList; fills _infoList and returns the decoded status.
     */
    public int findShareTrackList(ContrailParam _param, ContrailInfoList _infoList) {
        return findShareTrackList(_param, _infoList, 10000, true);
    }

    public int findShareTrackList(ContrailParam _param, ContrailInfoList _infoList,
                               int _timeout, boolean _keepConnect) {
        return __unpackFindShareTrackList(
                invoke("WorkingTrackService", "findShareTrackList",
                        WorkingTrackServiceClient
                                .__packFindShareTrackList(_param), _timeout,
                        _keepConnect), _infoList);
    }

    public boolean async_findShareTrackList(ContrailParam _param,
                                         FindShareTrackListCallback _cb) {
        return async_findShareTrackList(_param, _cb, 10000, true);
    }

    /**
     * Passes the callback, timeout and keep-connect flag straight to asyncCall; nothing is decoded
     * here.
     */
    public boolean async_findShareTrackList(ContrailParam _param,
                                         FindShareTrackListCallback _cb, int _timeout, boolean _keepConnect) {
        return asyncCall("WorkingTrackService", "findShareTrackList",
                WorkingTrackServiceClient.__packFindShareTrackList(_param), _cb,
                _timeout, _keepConnect);
    }
}
