/*
 * Registers for GroupChat notifyMsg pushes, decodes each pushed payload field by field, and
 * forwards the decoded values to the subclass's notifyMsg. __notifyMsg reads a leading field
 * count, then seven type-tagged fields in fixed order, and an eighth boolean only when the count
 * allows it.
 */
package com.belrebex.protocol.groupchat;

import com.belrebex.component.aace.dispatch.MessageHandler;
import com.belrebex.component.aace.packer.MessagePacker;
import com.belrebex.component.aace.packer.PackException;

public abstract class GroupChatInterface  extends MessageHandler {

/**
*	Handler注册接口
*/
	@Override
	protected boolean registerHandler() {
		// The string __notifyMsg names the decoding method below.
		return aaceMgr_.addHandler("GroupChat", "notifyMsg", this, "__notifyMsg", 0);
	}

/**
*	handler unpack接口
*/
	public int __notifyMsg(byte[] _so_reqdata) {
		MessagePacker up = new MessagePacker();
		up.setInputBuffer(_so_reqdata);

		// These defaults never reach notifyMsg on a decode failure, since the method returns
		// first.
		long msgid = 0;
		String sender = "";
		int msgtype = 0;
		byte[] msgbody = null;
		boolean save = false;
		long msgseq = 0;
		long msgts = 0;
		boolean filter = false;


		try {
			byte fieldNum = up.readByte();
			// Fewer than seven fields is rejected; with exactly seven, filter stays false, and
			// with nine or more, fields past the eighth are left unread.
			if (fieldNum < 7) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

		//解包任务1
			if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 2)) {
				// Fields are positional, so a tag mismatch aborts the whole decode instead of
				// skipping one field and misaligning every later read.
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
	
			msgid = up.unpackLong();

		//解包任务2
			if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
	
			sender = up.unpackString();

		//解包任务3
			if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
	
			msgtype = up.unpackInt();

		//解包任务4
			if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 8)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
	
			msgbody = up.unpackBytes();

		//解包任务5
			if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
	
			save = up.unpackBoolean();

		//解包任务6
			if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
	
			msgseq = up.unpackLong();

		//解包任务7
			if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
	
			msgts = up.unpackLong();

			// filter is only present when the packet carries an eighth field
			if (fieldNum < 8) {
				filter = false;
			} else {
		//解包任务8
				if (!MessagePacker.matchType(up.unpackFieldType().baseType, (byte) 1)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
		
				filter = up.unpackBoolean();

			}
		}catch (PackException e) {
			// Both a short field count and a tag mismatch land here and return 6; the code and
			// message inside the exception are dropped.
			return 6;
		}

		// Reached only after every required field decoded.
		notifyMsg(msgid, sender, msgtype, msgbody, save, msgseq, msgts, filter);
		// -90005 is returned once notifyMsg has returned normally, whatever it did.
		return -90005;
	}

	/**
	 * Receives the decoded values in wire order; filter is false whenever the packet carried only
	 * seven fields.
	 */
	protected abstract void notifyMsg(long msgid, String sender, int msgtype, byte[] msgbody, boolean save, long msgseq, long msgts, boolean filter);
}
