/*
 * Incoming IMCore calls are decoded here. registerHandler binds the names reportLocationError and
 * shutdown, through aaceMgr_, to the __-prefixed decoders. Each decoder unpacks its argument
 * buffer with MessagePacker and checks the field count and each field's type tag. It then calls
 * the abstract method that a subclass implements. A decode failure returns 6 and skips the
 * subclass call, while success returns -90005.
 */
package com.belrebex.component.aace.imcore;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

public abstract class IMCoreInterface extends MessageHandler{
	@Override
	protected boolean registerHandler()
	{
	
		// Both registrations must succeed; && stops after a failed first one, so shutdown is then
		// never registered.
		if (aaceMgr_.registerMethod("IMCore","reportLocationError",this, "__reportLocationError",0) && 
			aaceMgr_.registerMethod("IMCore","shutdown",this, "__shutdown",0)){
			return true;
		}
		else{
			return false;
		}
	}
	
	public int __reportLocationError(byte[] buff){
		MessagePacker packer=new MessagePacker();
		packer.setInput(buff);
		String extraInfo;
		String serialno;

		try
		{
			// Fewer than two fields means both strings cannot be present; extra fields are
			// tolerated and left unread.
			if (packer.readFieldCount() < 2)
			throw new PackException(3,"PACK_LENGTH_ERROR");

			if (!MessagePacker.matchType(packer.readFieldHeader().type,(byte) 3))					///3 is TypeString
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			extraInfo = packer.readString();

			if (!MessagePacker.matchType(packer.readFieldHeader().type,(byte) 3))					///3 is TypeString
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			serialno = packer.readString();
		}catch(PackException e)
		{
			return 6;///PACK_ERROR
		}
		reportLocationError(extraInfo,serialno);
		return -90005;
	}
	
	public int __shutdown(byte[] buff){
		MessagePacker packer=new MessagePacker();
		packer.setInput(buff);
		String session;
		String reason;
		int times;

		try
		{
			// Three fields are required: session and reason as strings, then times as an integer.
			if (packer.readFieldCount() < 3)
			throw new PackException(3,"PACK_LENGTH_ERROR");

			if (!MessagePacker.matchType(packer.readFieldHeader().type,(byte) 3))					///3 is TypeString
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			session = packer.readString();

			if (!MessagePacker.matchType(packer.readFieldHeader().type,(byte) 3))					///3 is TypeString
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			reason = packer.readString();

			if (!MessagePacker.matchType(packer.readFieldHeader().type,(byte) 2))					///2 is TypeInteger
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			times = packer.readInt();
		}catch(PackException e)
		{
			return 6;///PACK_ERROR
		}
		shutdown(session,reason,times);
		return -90005;
	}
	
	protected abstract void reportLocationError(String extraInfo, String serialno);
	protected abstract void shutdown(String session, String reason, int times);
}
