/*
 * Turns a create-task response into a result code and a task id: the shared unpacker fills a long
 * holder, and the subclass's process receives both values.
 */
package com.belrebex.protocol.task;

public abstract class CreateTaskCallback implements com.belrebex.component.aace.callback.ResponseProcessor
{

   	@Override
   	public void __process(com.belrebex.component.aace.model.ResponseNode response)
	{
		com.belrebex.component.aace.holder.LongHolder taskId = new com.belrebex.component.aace.holder.LongHolder();
		int ret = TaskSrvClient.__unpackCreateTask(response,taskId);
		this.process(ret,taskId.getValue());
	}

   	protected abstract void process(int ret,long taskId);

}
