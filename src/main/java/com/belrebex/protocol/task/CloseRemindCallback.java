/*
 * Adapts a response to a subclass hook: __process decodes the response through TaskSrvClient and
 * passes the resulting int code to process.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CloseRemindCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __resp) {
		process(TaskSrvClient.__unpackCloseRemind(__resp));
	}

	protected abstract void process(int res);
}
