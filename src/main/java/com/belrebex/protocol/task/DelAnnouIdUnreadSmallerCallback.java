/*
 * Unpacks a delete-announcement-unread-smaller response into an int result code through the
 * TaskClient unpacker, then passes that code to the subclass's process method.
 */
package com.belrebex.protocol.task;

public abstract class DelAnnouIdUnreadSmallerCallback implements com.belrebex.component.aace.callback.ResponseProcessor
{

   	@Override
   	public void __process(com.belrebex.component.aace.model.ResponseNode response)
	{
		int ret = TaskClient.__unpackDelAnnouIdUnreadSmaller(response);
		this.process(ret);
	}

   	protected abstract void process(int ret);

}
