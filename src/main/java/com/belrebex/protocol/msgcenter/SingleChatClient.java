package com.belrebex.protocol.msgcenter;

import com.belrebex.component.aace.dispatch.AaceClient;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.protocol.msgstruct.AckSingleMsg;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class SingleChatClient extends AaceClient
{
    private static volatile SingleChatClient uniqInstance;
    private static ReentrantLock uniqLock_ = new ReentrantLock();

    /**
     * Lazy singleton. The lock is taken only while no instance exists, and the null check is
     * repeated under the lock so that at most one instance is created.
     */
    public static SingleChatClient get()
    {
        if (uniqInstance == null)
        {
            uniqLock_.lock();
            if (uniqInstance == null)
                uniqInstance = new SingleChatClient();
            uniqLock_.unlock();
        }
        return uniqInstance;
    }

    public static byte[] __packSendInputStatus(String target_id, int input_status)
    {
        MessagePacker packer = new MessagePacker();
        int len = 0;
        // 3 = element-count byte + two field type bytes. The buffer is sized exactly, so the
        // writes below must match these size terms.
        len += 3;
        len += MessagePacker.sizeOfString(target_id);
        len += MessagePacker.sizeOfInt(input_status);
        byte[] body = new byte[len];
        packer.setPackBuffer(body);
        packer.packByte((byte)2); 
        packer.packByte((byte)3);
        packer.packString(target_id);

        packer.packByte((byte)2);
        packer.packInt(input_status);

        return body;
    }

    public boolean sendInputStatus(String target_id, int input_status)
    {
        return sendInputStatus(target_id, input_status, true);
    }

    /**
     * Sent with notify, so no response or return code comes back, only whether it was sent.
     */
    public boolean sendInputStatus(String target_id, int input_status, boolean oneway)
    {
        return notify("SingleChat", "sendInputStatus", __packSendInputStatus(target_id, input_status), oneway);
    }

    public static byte[] __packNotifyInputStatus(String sender, int input_status)
    {
        MessagePacker packer = new MessagePacker();
        int len = 0;
        len += 3;
        len += MessagePacker.sizeOfString(sender);
        len += MessagePacker.sizeOfInt(input_status);
        byte[] body = new byte[len];
        packer.setPackBuffer(body);
        packer.packByte((byte)2); 
        packer.packByte((byte)3);
        packer.packString(sender);

        packer.packByte((byte)2);
        packer.packInt(input_status);

        return body;
    }

    public boolean notifyInputStatus(String sender, int input_status)
    {
        return notifyInputStatus(sender, input_status, true);
    }

    public boolean notifyInputStatus(String sender, int input_status, boolean oneway)
    {
        return notify("SingleChat", "notifyInputStatus", __packNotifyInputStatus(sender, input_status), oneway);
    }

    public static byte[] __packSendMsg(String to, int msgtype, byte[] msg, boolean need_store, boolean need_ack)
    {
        MessagePacker packer = new MessagePacker();
        int len = 0;
        // need_ack is optional: it is written only when true, and the count (4 or 5) tells the
        // reader whether it is present.
        byte elem_count = 4;
        if (need_ack)
        {
            elem_count++;
        }
        // 2 + 4 = count byte + four type bytes + one byte for need_store. Example: need_ack false
        // gives 6 + the sizes of to, msgtype and msg, and need_ack true adds 2 more.
        len += 2;
        len += 4;
        len += MessagePacker.sizeOfString(to);
        len += MessagePacker.sizeOfInt(msgtype);
        len += MessagePacker.sizeOfBytes(msg);
        if (elem_count!=4)
        {
            len += 2; //for the transmitted optional field
        }
        byte[] body = new byte[len];
        packer.setPackBuffer(body);
        packer.packByte(elem_count);
        packer.packByte((byte)3);
        packer.packString(to);

        packer.packByte((byte)2);
        packer.packInt(msgtype);

        packer.packByte((byte)8);
        packer.packBytes(msg);

        packer.packByte((byte)1);
        packer.packBool(need_store);

        // Stops after the four fields when need_ack is false, matching the smaller buffer.
        if (elem_count==4)
        {// optional field not transmitted
            return body;
        }

        packer.packByte((byte)1);
        packer.packBool(need_ack);

        return body;
    }

    public static int __unpackSendMsg(ResponseNode __rsp, LongHolder sndtime, LongHolder sndsequece)
    {
        int __ret = __rsp.getRetcode();
        // A nonzero transport retcode is returned as is, and the body is not read.
        if (__ret!=0) 
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        byte[] __body = __rsp.getRspdata();
        packer.setUnpackBuffer(__body);
        try
        {
            // The body starts with the service's int return code. If even that cannot be read,
            // -90006 is returned.
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }
        byte elem_count = 0;
        try
        {
            elem_count = packer.unpackByte();
            // At least sndtime and sndsequece must be present.
            if (elem_count<2)
            {//elem count less expect
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
    
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            {
                sndtime.setValue(packer.unpackLong());
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            {
                sndsequece.setValue(packer.unpackLong());
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        }
        catch (PackException e)
        {
            // If the service already reported an error, that code wins over the unpack failure.
            // Only an apparently successful reply with bad outputs becomes -90006. The holders may
            // be partly set either way.
            if (__ret==0)
            {   // unpack return failed
                return -90006;
            }
        }


        return __ret;
    }

    public int sendMsg(String to, int msgtype, byte[] msg, boolean need_store, boolean need_ack, LongHolder sndtime, LongHolder sndsequece)
    {
        // Defaults: timeout 10000, oneway true.
        return sendMsg(to, msgtype, msg, need_store, need_ack, sndtime, sndsequece, 10000, true);
    }

    public int sendMsg(String to, int msgtype, byte[] msg, boolean need_store, boolean need_ack, LongHolder sndtime, LongHolder sndsequece, int timeout, boolean oneway)
    {
        return __unpackSendMsg(invoke("SingleChat", "sendMsg", __packSendMsg(to, msgtype, msg, need_store, need_ack), timeout, oneway), sndtime, sndsequece);
    }

    public boolean async_sendMsg(String to, int msgtype, byte[] msg, boolean need_store, boolean need_ack, SendMsgCallback callback)
    {
        return async_sendMsg(to, msgtype, msg, need_store, need_ack, callback, 10000, true);
    }
    public boolean async_sendMsg(String to, int msgtype, byte[] msg, boolean need_store, boolean need_ack, SendMsgCallback callback, int timeout, boolean oneway)
    {
        return asyncCall("SingleChat", "sendMsg", __packSendMsg(to, msgtype, msg, need_store, need_ack), callback, timeout, oneway);
    }

    public static byte[] __packNotifyMsg(String from, int msgtype, byte[] msg, boolean backup, long sndtime, long sndsequece, boolean need_ack)
    {
        MessagePacker packer = new MessagePacker();
        int len = 0;
        // Same optional scheme as __packSendMsg: 6 fields always sent, a 7th (need_ack) only when
        // true.
        byte elem_count = 6;
        if (need_ack)
        {
            elem_count++;
        }
        // 2 + 6 = count byte + six type bytes + one byte for backup. Example: need_ack true adds 2
        // more, for its type byte and value.
        len += 2;
        len += 6;
        len += MessagePacker.sizeOfString(from);
        len += MessagePacker.sizeOfInt(msgtype);
        len += MessagePacker.sizeOfBytes(msg);
        len += MessagePacker.sizeOfLong(sndtime);
        len += MessagePacker.sizeOfLong(sndsequece);
        if (elem_count!=6)
        {
            len += 2; //for the transmitted optional field
        }
        byte[] body = new byte[len];
        packer.setPackBuffer(body);
        packer.packByte(elem_count);
        packer.packByte((byte)3);
        packer.packString(from);

        packer.packByte((byte)2);
        packer.packInt(msgtype);

        packer.packByte((byte)8);
        packer.packBytes(msg);

        packer.packByte((byte)1);
        packer.packBool(backup);

        packer.packByte((byte)2);
        packer.packLong(sndtime);

        packer.packByte((byte)2);
        packer.packLong(sndsequece);

        // Without need_ack the body ends here, matching the size computed above.
        if (elem_count==6)
        {// optional field not transmitted
            return body;
        }

        packer.packByte((byte)1);
        packer.packBool(need_ack);

        return body;
    }

    public boolean notifyMsg(String from, int msgtype, byte[] msg, boolean backup, long sndtime, long sndsequece, boolean need_ack)
    {
        return notifyMsg(from, msgtype, msg, backup, sndtime, sndsequece, need_ack, true);
    }

    public boolean notifyMsg(String from, int msgtype, byte[] msg, boolean backup, long sndtime, long sndsequece, boolean need_ack, boolean oneway)
    {
        return notify("SingleChat", "notifyMsg", __packNotifyMsg(from, msgtype, msg, backup, sndtime, sndsequece, need_ack), oneway);
    }

    public static byte[] __packAckReadMsg(ArrayList<AckSingleMsg> ackMsg)
    {
        MessagePacker packer = new MessagePacker();
        int len = 0;
        // 3 = count byte (1) + the list's type byte + the element type byte written below.
        len += 3;
        if (ackMsg == null)
        {
            // A null list is written as a single zero byte where the length would go.
            len += 1;
        }
        else
        {
            len += MessagePacker.sizeOfInt(ackMsg.size());
            // Each element packs itself, so its size() must equal what its packData writes, or the
            // exact-size buffer overflows or leaves a gap.
            for(int i_ = 0; i_ < ackMsg.size(); i_++)
            {
                AckSingleMsg value = (AckSingleMsg)ackMsg.get(i_);
                len += value.size();
            }
        }
        byte[] body = new byte[len];
        packer.setPackBuffer(body);
        packer.packByte((byte)1); 
        packer.packByte((byte)4); 
        packer.packByte((byte)6); 
        if (ackMsg == null)
        {
            packer.packByte((byte)0);
        }
        else
        {
            packer.packInt(ackMsg.size());
            for(int i_ = 0; i_ < ackMsg.size(); i_++)
            {
                AckSingleMsg value = (AckSingleMsg)ackMsg.get(i_);
                value.packData(packer);
            }
        }

        return body;
    }

    public static int __unpackAckReadMsg(ResponseNode __rsp)
    {
        int __ret = __rsp.getRetcode();
        if (__ret!=0) 
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        byte[] __body = __rsp.getRspdata();
        packer.setUnpackBuffer(__body);
        try
        {
            // This reply carries only a return code; anything after it is ignored.
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    public int ackReadMsg(ArrayList<AckSingleMsg> ackMsg)
    {
        return ackReadMsg(ackMsg, 10000, true);
    }

    public int ackReadMsg(ArrayList<AckSingleMsg> ackMsg, int timeout, boolean oneway)
    {
        return __unpackAckReadMsg(invoke("SingleChat", "ackReadMsg", __packAckReadMsg(ackMsg), timeout, oneway));
    }

    public boolean async_ackReadMsg(ArrayList<AckSingleMsg> ackMsg, AckReadMsgCallback callback)
    {
        return async_ackReadMsg(ackMsg, callback, 10000, true);
    }
    public boolean async_ackReadMsg(ArrayList<AckSingleMsg> ackMsg, AckReadMsgCallback callback, int timeout, boolean oneway)
    {
        return asyncCall("SingleChat", "ackReadMsg", __packAckReadMsg(ackMsg), callback, timeout, oneway);
    }

    public static byte[] __packClearUnreadMsgCount(String from, long msg_select_duration)
    {
        MessagePacker packer = new MessagePacker();
        int len = 0;
        // 3 = count byte + type bytes for from and msg_select_duration.
        len += 3;
        len += MessagePacker.sizeOfString(from);
        len += MessagePacker.sizeOfLong(msg_select_duration);
        byte[] body = new byte[len];
        packer.setPackBuffer(body);
        packer.packByte((byte)2); 
        packer.packByte((byte)3);
        packer.packString(from);

        packer.packByte((byte)2);
        packer.packLong(msg_select_duration);

        return body;
    }

    public static int __unpackClearUnreadMsgCount(ResponseNode __rsp)
    {
        int __ret = __rsp.getRetcode();
        if (__ret!=0) 
        {
            return __ret;
        }

        MessagePacker packer = new MessagePacker();
        byte[] __body = __rsp.getRspdata();
        packer.setUnpackBuffer(__body);
        try
        {
            // Only the int return code is read from the body.
            __ret = packer.unpackInt();
        }
        catch (PackException e)
        {
            return -90006;
        }

        return __ret;
    }

    public int clearUnreadMsgCount(String from, long msg_select_duration)
    {
        return clearUnreadMsgCount(from, msg_select_duration, 10000, true);
    }

    public int clearUnreadMsgCount(String from, long msg_select_duration, int timeout, boolean oneway)
    {
        return __unpackClearUnreadMsgCount(invoke("SingleChat", "clearUnreadMsgCount", __packClearUnreadMsgCount(from, msg_select_duration), timeout, oneway));
    }

    public boolean async_clearUnreadMsgCount(String from, long msg_select_duration, ClearUnreadMsgCountCallback callback)
    {
        return async_clearUnreadMsgCount(from, msg_select_duration, callback, 10000, true);
    }
    public boolean async_clearUnreadMsgCount(String from, long msg_select_duration, ClearUnreadMsgCountCallback callback, int timeout, boolean oneway)
    {
        return asyncCall("SingleChat", "clearUnreadMsgCount", __packClearUnreadMsgCount(from, msg_select_duration), callback, timeout, oneway);
    }

}
