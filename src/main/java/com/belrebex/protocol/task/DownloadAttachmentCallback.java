/*
 * Unpacks a download-attachment response: the unpacker fills a byte-array holder and returns a
 * result code, then the subclass's process method receives both the code and the holder's bytes.
 */
package com.belrebex.protocol.task;

public abstract class DownloadAttachmentCallback implements com.belrebex.component.aace.callback.ResponseProcessor
{

   	@Override
   	public void __process(com.belrebex.component.aace.model.ResponseNode response)
	{
		com.belrebex.component.aace.holder.ByteArrayHolder attachment = new com.belrebex.component.aace.holder.ByteArrayHolder();
		int ret = TaskClient.__unpackDownloadAttachment(response,attachment);
		this.process(ret,attachment.getBytes());
	}

   	protected abstract void process(int ret,byte[] attachment);

}
