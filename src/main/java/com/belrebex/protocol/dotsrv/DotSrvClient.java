/*
 * Calls the remote "DotSrv" service through the inherited AaceClient for two operations,
 * UpLoadDotInfo and DotByClient. Each operation has a static packer that builds an exact-size
 * argument buffer, a static unpacker that reduces the ResponseNode to one int, blocking overloads
 * that use invoke, and async overloads that use asyncCall. The async calls deliver their results
 * to the matching callback classes, which reuse the same unpackers. A single shared instance is
 * returned by get().
 */
package com.belrebex.protocol.dotsrv;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

import java.util.concurrent.locks.ReentrantLock;

public class DotSrvClient extends AaceClient
{
    /**
     * Lazily creates the one shared client. The second null check inside the lock stops two racing
     * threads from each building an instance.
     */
    public static DotSrvClient get()
    {
        if (uniqInstance == null)
        {
            uniqLock_.lock();
            try
            {
                if (uniqInstance == null)
                {
                    uniqInstance = new DotSrvClient();
                }
            }
            finally
            {
                uniqLock_.unlock();
            }
        }
        return uniqInstance;
    }

    public static byte[] __packUpLoadDotInfo(DotInfo a_dot_info, long a_org_id)
    {
        MessagePacker msgPacker_ = new MessagePacker();
        // 3 = the argument-count byte plus the two argument tag bytes. a_dot_info.size() already
        // counts that record's own header bytes.
        byte[] buffer = new byte[3 + a_dot_info.size() + MessagePacker.sizeOfLong(a_org_id)];
        msgPacker_.setOutputBuffer(buffer);
        // The number of arguments that follow.
        msgPacker_.packByte((byte) 2);
        // dot_info
        msgPacker_.packByte((byte) 6);
        a_dot_info.packData(msgPacker_);

        // org_id
        msgPacker_.packByte((byte) 2);
        msgPacker_.packLong(a_org_id);

        return buffer;
    }

    /**
     * A nonzero return code from the response is passed straight back to the caller. Otherwise the
     * payload's first int is the result.
     */
    public static int __unpackUpLoadDotInfo(ResponseNode rsp)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
        {
            return ret;
        }

        MessagePacker msgPacker_ = new MessagePacker();
        msgPacker_.setInputBuffer(rsp.getRspdata());

        try
        {
            return msgPacker_.unpackInt();
        }
        catch (PackException e)
        {
            // Reports a payload that cannot be parsed as this fixed code, so callers still receive
            // a single int.
            return -90006;
        }
    }

    /**
     * Uses the defaults shared by every overload here: a 10000 ms timeout and isSticky set to
     * true.
     */
    public int UpLoadDotInfo(DotInfo a_dot_info, long a_org_id)
    {
        return UpLoadDotInfo(a_dot_info, a_org_id, 10000, true);
    }

    public int UpLoadDotInfo(DotInfo a_dot_info, long a_org_id, int timeoutInMs, boolean isSticky)
    {
        ResponseNode rspNode = invoke("DotSrv", "UpLoadDotInfo", __packUpLoadDotInfo(a_dot_info, a_org_id), timeoutInMs, isSticky);
        return __unpackUpLoadDotInfo(rspNode);
    }

    /**
     * Returns asyncCall's boolean. The decoded result arrives later through callback.process.
     */
    public boolean async_UpLoadDotInfo(DotInfo a_dot_info, long a_org_id, UpLoadDotInfoCallback callback)
    {
        return async_UpLoadDotInfo(a_dot_info, a_org_id, callback, 10000, true);
    }

    public boolean async_UpLoadDotInfo(DotInfo a_dot_info, long a_org_id, UpLoadDotInfoCallback callback,
            int timeoutInMs, boolean isSticky)
    {
        return asyncCall("DotSrv", "UpLoadDotInfo", __packUpLoadDotInfo(a_dot_info, a_org_id), callback,
                timeoutInMs, isSticky);
    }

    public static byte[] __packDotByClient(int a_org_type, String a_uid, String a_platform,
            java.util.ArrayList<EventInfo2> a_events)
    {
        MessagePacker msgPacker_ = new MessagePacker();
        // 6 = the argument-count byte, four argument tag bytes, and the element tag byte written
        // after the events tag.
        int bufferlen = 6 + MessagePacker.sizeOfInt(a_org_type) + MessagePacker.sizeOfString(a_uid)
                + MessagePacker.sizeOfString(a_platform);
        if (null == a_events)
        {
            // Counts the single 0 byte that is written for a null list below.
            bufferlen += 1;
        }
        else
        {
            bufferlen += MessagePacker.sizeOfInt(a_events.size());
            for (int i = 0; i < a_events.size(); i++)
            {
                bufferlen += a_events.get(i).size();
            }
        }
        byte[] buffer = new byte[bufferlen];
        msgPacker_.setOutputBuffer(buffer);
        // The number of arguments that follow. The order of arguments written below is fixed.
        msgPacker_.packByte((byte) 4);
        // org_type
        msgPacker_.packByte((byte) 2);
        msgPacker_.packInt(a_org_type);
        // uid
        msgPacker_.packByte((byte) 3);
        msgPacker_.packString(a_uid);
        // platform
        msgPacker_.packByte((byte) 3);
        msgPacker_.packString(a_platform);
        // events
        msgPacker_.packByte((byte) 4);
        msgPacker_.packByte((byte) 6);
        if (null == a_events)
        {
            msgPacker_.packByte((byte) 0);
        }
        else
        {
            msgPacker_.packInt(a_events.size());
            for (int i = 0; i < a_events.size(); i++)
            {
                a_events.get(i).packData(msgPacker_);
            }
        }

        return buffer;
    }

    public static int __unpackDotByClient(ResponseNode rsp)
    {
        int ret = rsp.getRetcode();
        if (ret != 0)
        {
            return ret;
        }

        MessagePacker msgPacker_ = new MessagePacker();
        msgPacker_.setInputBuffer(rsp.getRspdata());

        try
        {
            return msgPacker_.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
    }

    public int DotByClient(int a_org_type, String a_uid, String a_platform,
            java.util.ArrayList<EventInfo2> a_events)
    {
        return DotByClient(a_org_type, a_uid, a_platform, a_events, 10000, true);
    }

    public int DotByClient(int a_org_type, String a_uid, String a_platform,
            java.util.ArrayList<EventInfo2> a_events, int timeoutInMs, boolean isSticky)
    {
        ResponseNode rspNode = invoke("DotSrv", "DotByClient",
                __packDotByClient(a_org_type, a_uid, a_platform, a_events), timeoutInMs, isSticky);
        return __unpackDotByClient(rspNode);
    }

    public boolean async_DotByClient(int a_org_type, String a_uid, String a_platform,
            java.util.ArrayList<EventInfo2> a_events, DotByClientCallback callback)
    {
        return async_DotByClient(a_org_type, a_uid, a_platform, a_events, callback, 10000, true);
    }

    public boolean async_DotByClient(int a_org_type, String a_uid, String a_platform,
            java.util.ArrayList<EventInfo2> a_events, DotByClientCallback callback, int timeoutInMs,
            boolean isSticky)
    {
        return asyncCall("DotSrv", "DotByClient",
                __packDotByClient(a_org_type, a_uid, a_platform, a_events), callback, timeoutInMs, isSticky);
    }

    /**
     * volatile lets a thread that skips the lock in get() still see a fully constructed instance.
     */
    private static volatile DotSrvClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();
}
