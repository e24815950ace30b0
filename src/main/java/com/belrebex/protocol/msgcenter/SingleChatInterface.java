/*
 * Receives three SingleChat calls and forwards their decoded arguments to abstract methods that a
 * subclass implements. registerHandler binds each method name to a public __ wrapper, given as a
 * string, through the inherited aaceMgr_. Each wrapper decodes its byte[] argument with a fresh
 * MessagePacker and checks the element count and each field's tag byte in a fixed order. On any
 * PackException it returns 6 without calling the subclass. On success it calls the abstract method
 * and returns -90005.
 */
package com.belrebex.protocol.msgcenter;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

public abstract class SingleChatInterface extends MessageHandler
{
	protected abstract void sendInputStatus(String target_id, int input_status);
	protected abstract void notifyInputStatus(String sender, int input_status);
	protected abstract void notifyMsg(String from, int msgtype, byte[] msg, boolean backup, long sndtime, long sndsequece, boolean need_ack);

    /**
     * Because of &&, registration stops at the first method that fails and false is returned, so
     * the methods after it are never registered. Each wrapper is named by a string that matches
     * one of the public methods below.
     */
    protected boolean registerHandler()
    {
        return 
        (aaceMgr_.registerMethod("SingleChat", "sendInputStatus", this, "__sendInputStatus", 0)) && 
        (aaceMgr_.registerMethod("SingleChat", "notifyInputStatus", this, "__notifyInputStatus", 0)) && 
        (aaceMgr_.registerMethod("SingleChat", "notifyMsg", this, "__notifyMsg", 0)) ;
    }

    public int __sendInputStatus(byte[] arg)
    {
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(arg);
        // The defaults are needed because the variables are read after the try block, and Java
        // requires them to be definitely assigned there.
        byte elem_count = 0;
        String target_id = "";
        int input_status = 0;

        try
        {
            elem_count = packer.unpackByte();
            // At least 2 elements are needed, a string and then an int; any further elements are
            // left unread.
            if (elem_count<2)
            {//elem count less expect
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
            {
                target_id = packer.unpackString();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            {
                input_status = packer.unpackInt();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } 
        catch (PackException e)
        {
            // Any decoding failure, whether of the count or a tag, ends here with 6, and
            // sendInputStatus is not called.
            return 6;// unpack arguments failed
        }

        sendInputStatus(target_id, input_status);

        // Reached only after the handler returns; all three wrappers return this same -90005.
        return -90005;
    }

    /**
     * Same layout as __sendInputStatus, a string then an int with at least 2 elements and 6 on
     * failure; only the abstract method it forwards to differs.
     */
    public int __notifyInputStatus(byte[] arg)
    {
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(arg);
        byte elem_count = 0;
        String sender = "";
        int input_status = 0;

        try
        {
            elem_count = packer.unpackByte();
            if (elem_count<2)
            {//elem count less expect
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
            {
                sender = packer.unpackString();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            {
                input_status = packer.unpackInt();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
        } 
        catch (PackException e)
        {
            return 6;// unpack arguments failed
        }

        notifyInputStatus(sender, input_status);

        return -90005;
    }

    public int __notifyMsg(byte[] arg)
    {
        MessagePacker packer = new MessagePacker();
        packer.setUnpackBuffer(arg);
        byte elem_count = 0;
        String from = "";
        int msgtype = 0;
        // msg stays null only on the failure path, where it is never used.
        byte[] msg = null;
        boolean backup = false;
        long sndtime = 0;
        long sndsequece = 0;
        boolean need_ack = false;

        try
        {
            elem_count = packer.unpackByte();
            // Six fields are required; a seventh, need_ack, is optional, so senders that send six
            // still decode.
            if (elem_count<6)
            {//elem count less expect
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }

            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)3))
            {
                from = packer.unpackString();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            {
                msgtype = packer.unpackInt();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)8))
            {
                msg = packer.unpackBytes();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1))
            {
                backup = packer.unpackBool();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            {
                sndtime = packer.unpackLong();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)2))
            {
                sndsequece = packer.unpackLong();
            }
            else
            {//type match error
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // With exactly 6 elements need_ack keeps its default of false. With 7 or more, the
            // seventh must carry tag 1 as backup does, and anything past it is ignored.
            if (elem_count>=7)
            {
                if (MessagePacker.matchType(packer.unpackFieldType().baseType, (byte)1))
                {
                    need_ack = packer.unpackBool();
                }
                else
                {//type match error
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
            }
        } 
        catch (PackException e)
        {
            // Returns 6 for a short count or any tag mismatch, including a bad optional seventh
            // field; notifyMsg is not called.
            return 6;// unpack arguments failed
        }

        // Arguments are passed in the order they were read from the buffer.
        notifyMsg(from, msgtype, msg, backup, sndtime, sndsequece, need_ack);

        return -90005;
    }


}
