/*
 * Client for the remote EnterpriseServe service with two calls, serverList and chinaMobile. Both
 * take an EntServerParam and fill a result object, EntServerInfo or ChinaMobileInfo. Each call
 * packs its argument with a static __pack method, sends it through invoke or asyncCall, and
 * decodes the ResponseNode with a static __unpack method into an int code plus the filled object.
 * get() returns one shared instance, created lazily.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.homepage.ChinaMobileInfo;
import com.belrebex.protocol.homepage.EntServerInfo;
import com.belrebex.protocol.homepage.EntServerParam;

import java.util.concurrent.locks.ReentrantLock;

public class EnterpriseServeClient extends AaceClient
{
    /**
     * Lazily created shared client; volatile so that the unlocked read in get() sees a fully built
     * object.
     */
    private static volatile EnterpriseServeClient uniqInstance = null;

    private static ReentrantLock uniqLock_ = new ReentrantLock();

    public static EnterpriseServeClient get()
    {
        if (uniqInstance == null)
        {
            uniqLock_.lock();
            // The try/finally releases the lock even if the constructor throws, so later callers
            // of get() are not left blocked.
            try
            {
                if (uniqInstance == null)
                {
                    uniqInstance = new EnterpriseServeClient();
                }
            }
            finally
            {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    public static byte[] __packServerList(EntServerParam ps)
    {
        MessagePacker pk_ = new MessagePacker();
        // Layout is byte 1 (one argument), byte 6 (struct marker), then ps; the 2 in the size
        // covers those two bytes.
        byte[] b_ = new byte[2 + ps.size()];
        pk_.setOutput(b_);
        pk_.putByte((byte) 1);
        pk_.putByte((byte) 6);
        ps.packData(pk_);
        return b_;
    }

    public static int __unpackServerList(ResponseNode response, EntServerInfo info)
    {
        int ret_ = response.getRetcode();
        if (ret_ != 0)
        {
            // A non-zero response code is returned directly, and info is left untouched.
            return ret_;
        }
        MessagePacker up = new MessagePacker();
        up.setInput(response.getRspdata());
        try
        {
            ret_ = up.readInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            // After the int code, the body must hold at least one field whose header matches type
            // 6. Otherwise a PackException is raised and handled below.
            if (up.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(up.readFieldHeader().type, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null info gets a throwaway instance, so decoding still runs but the caller
            // receives only the code.
            if (info == null)
            {
                info = new EntServerInfo();
            }
            info.unpackData(up);
        }
        catch (PackException e)
        {
            // A non-zero body code wins over the decode error, while code 0 followed by a bad
            // field yields -90006. For example, code 0 with a field count of 0 returns -90006.
            if (ret_ != 0)
                return ret_;
            return -90006;
        }
        return ret_;
    }

    public int serverList(EntServerParam ps, EntServerInfo info) 
    {
        // Blocking form with the default timeout 10000 and reliable true; info is filled in place.
        return serverList(ps, info, 10000, true);
    }

    public int serverList(EntServerParam ps, EntServerInfo info, int timeout, boolean reliable) 
    {
        return __unpackServerList(invoke("EnterpriseServe", "serverList", __packServerList(ps), timeout, reliable), info);
    }

    public boolean async_serverList(EntServerParam ps, ServerListCallback callback)
    {
        return async_serverList(ps, callback, 10000, true);
    }

    public boolean async_serverList(EntServerParam ps, ServerListCallback callback, int timeout, boolean reliable)
    {
        // The boolean only reports whether the request was dispatched. The decoded result reaches
        // callback later through its __process.
        return asyncCall("EnterpriseServe", "serverList", __packServerList(ps), callback, timeout, reliable);
    }

    public static byte[] __packChinaMobile(EntServerParam ps)
    {
        MessagePacker pk_ = new MessagePacker();
        // Packed exactly like __packServerList; only the method name sent with it differs.
        byte[] b_ = new byte[2 + ps.size()];
        pk_.setOutput(b_);
        pk_.putByte((byte) 1);
        pk_.putByte((byte) 6);
        ps.packData(pk_);
        return b_;
    }

    public static int __unpackChinaMobile(ResponseNode response, ChinaMobileInfo info)
    {
        int ret_ = response.getRetcode();
        if (ret_ != 0)
        {
            return ret_;
        }
        MessagePacker up = new MessagePacker();
        up.setInput(response.getRspdata());
        try
        {
            ret_ = up.readInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        try
        {
            if (up.readFieldCount() < 1)
            {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            if (!MessagePacker.matchType(up.readFieldHeader().type, (byte) 6))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (info == null)
            {
                // Same null handling as serverList: a local ChinaMobileInfo takes the data, and
                // the caller sees only the code.
                info = new ChinaMobileInfo();
            }
            info.unpackData(up);
        }
        catch (PackException e)
        {
            if (ret_ != 0)
                return ret_;
            return -90006;
        }
        return ret_;
    }

    public int chinaMobile(EntServerParam ps, ChinaMobileInfo info) 
    {
        return chinaMobile(ps, info, 10000, true);
    }

    public int chinaMobile(EntServerParam ps, ChinaMobileInfo info, int timeout, boolean reliable) 
    {
        return __unpackChinaMobile(invoke("EnterpriseServe", "chinaMobile", __packChinaMobile(ps), timeout, reliable), info);
    }

    public boolean async_chinaMobile(EntServerParam ps, ChinaMobileCallback callback)
    {
        return async_chinaMobile(ps, callback, 10000, true);
    }

    public boolean async_chinaMobile(EntServerParam ps, ChinaMobileCallback callback, int timeout, boolean reliable)
    {
        return asyncCall("EnterpriseServe", "chinaMobile", __packChinaMobile(ps), callback, timeout, reliable);
    }

}
