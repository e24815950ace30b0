/*
 * Concrete GroupChatInterface subclass whose notifyMsg override accepts each pushed message and
 * ignores all of its arguments.
 */
package com.belrebex.protocol.groupchat;

/**
 * implement
 */
public class GroupChatImpl extends GroupChatInterface {
	@Override
	public void notifyMsg(long msgid, String sender, int msgtype, byte[] msgbody, boolean save, long msgseq, long msgts, boolean filter) {
	}
}
