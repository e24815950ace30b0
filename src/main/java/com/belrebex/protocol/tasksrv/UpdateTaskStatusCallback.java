/*
 * Adapts a response node to a typed result: TaskSrvClient.__unpackUpdateTaskStatus decodes it, and
 * its int code goes to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdateTaskStatusCallback implements ResponseProcessor 
{	

	@Override
	public void __process(ResponseNode _data_node_) {
		process(TaskSrvClient.__unpackUpdateTaskStatus(_data_node_));
	}

	protected abstract void process(int ret);
}
