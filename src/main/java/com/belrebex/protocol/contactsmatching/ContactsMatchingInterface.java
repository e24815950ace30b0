/*
 * Base handler for incoming notifyGetMatchingPeople messages. registerHandler binds the method
 * named __notifyGetMatchingPeople with the manager, which then forwards to the subclass hook.
 */
package com.belrebex.protocol.contactsmatching;

import com.belrebex.component.aace.dispatch.MessageHandler;

public abstract class ContactsMatchingInterface extends MessageHandler
{
	/*
	 * implement 'notifyGetMatchingPeople'
	 * or override '__notifyGetMatchingPeople' to get raw byte data
	 */
	protected abstract void notifyGetMatchingPeople(  );

	/**
	 * The raw bytes are ignored, and -90005 is returned even after the hook has run.
	 */
	public int __notifyGetMatchingPeople(byte[] __datas)
	{
		int __retcode = -90005;// 未实现
		notifyGetMatchingPeople( );
		return __retcode;
	}

	/**
	 * register handler
	 */
	@Override
	protected boolean registerHandler()
	{
		boolean __nsucc = aaceMgr_.registerNotifyHandler("ContactsMatching", "notifyGetMatchingPeople", this,"__notifyGetMatchingPeople", 0);        		return __nsucc;
	}
}
