/*
 * Receiving side of the one-way notifyModify message: registerHandler maps the
 * "FriendCenter"/"notifyModify" pair to the method named "__notifyModify", which decodes the
 * message and hands its values to the subclass's notifyModify.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.PackException;
import com.belrebex.component.aace.packer.MessagePacker;

public abstract class FriendCenterInterface extends MessageHandler
{
	@Override
	protected boolean registerHandler() 
	{
		return aaceMgr_.addMethodHandler("FriendCenter", "notifyModify", this, "__notifyModify", 0);
	}
 
	/**
	 * Reads the layout __packNotifyModify writes: at least two fields, an int under tag 2 and then
	 * a string under tag 3. A decode failure returns 6 without calling notifyModify; otherwise the
	 * method returns -90005 after the call.
	 */
	public int __notifyModify(byte[] __msg)
    {
        MessagePacker __mp = new MessagePacker();
        __mp.setInBuffer(__msg);
        int requestId;
        String tip;
        try
        {
            if (__mp.unpackByte() < 2)
                throw new PackException(3, "PACK_LENGTH_ERROR");
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(2)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            requestId = __mp.unpackInt();
 
            if (!MessagePacker.matchType(__mp.unpackFieldType().baseType, (byte)(3)))
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
 
            tip = __mp.unpackString();
        } 
		catch (PackException e) 
		{
            return 6;
        }
 
        notifyModify(requestId, tip);
 
        return -90005;
    }
 
	protected abstract void notifyModify(int requestId, String tip);
} // class FriendCenterInterface
