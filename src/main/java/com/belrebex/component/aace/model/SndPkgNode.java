/*
 * Describes one outgoing unit: an int action, an optional message byte array, the target
 * SocketChannel, a creation timestamp and whether a login check applies. Every constructor stamps
 * sendTime_ with System.currentTimeMillis(), and all but the four-argument one set checkLogin_ to
 * true. The channel stays null until setChannel is called.
 */
package com.belrebex.component.aace.model;

import java.nio.channels.SocketChannel;

public class SndPkgNode
{
	protected SocketChannel channel_;
	protected int action_;
	protected byte[] message_;
	protected long sendTime_;
	protected boolean checkLogin_;

	public SndPkgNode()
	{
		action_ = 1;
		message_ = null;
		sendTime_ = System.currentTimeMillis();
		checkLogin_ = true;
	}
	
	public SndPkgNode(int action)
	{
		action_ = action;
		message_ = null;
		sendTime_ = System.currentTimeMillis();
		checkLogin_ = true;
	}
	public SndPkgNode(int action,byte[] message)
	{
		action_ = action;
		message_ = message;
		sendTime_ = System.currentTimeMillis();
		checkLogin_ = true;
	}
	/**
	 * This is the only constructor that can turn the login check off.
	 */
	public SndPkgNode(int action,byte[] message, boolean checkLogin)
	{
		action_ = action;
		message_ = message;
		sendTime_ = System.currentTimeMillis();
		this.checkLogin_ = checkLogin;
	}

	public int getAction()
	{
		return action_;
	}

	public void setAction(int action)
	{
		this.action_ = action;
	}

	public byte[] getMessage()
	{
		return message_;
	}

	public void setMessage(byte[] message)
	{
		this.message_ = message;
	}

	public long getSendTime()
	{
		return sendTime_;
	}

	public void setSendTime(long sendTime)
	{
		this.sendTime_ = sendTime;
	}

	public boolean getCheckLogin() {
		return checkLogin_;
	}

	public void setCheckLogin(boolean checkLogin) {
		this.checkLogin_ = checkLogin;
	}

	public SocketChannel getChannel() {
		return channel_;
	}

	public void setChannel(SocketChannel channel) {
		this.channel_ = channel;
	}
	
}
