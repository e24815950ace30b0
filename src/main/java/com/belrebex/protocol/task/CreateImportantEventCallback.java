/*
 * Decodes the response through TaskClient, which fills a LongHolder with the event id. Java
 * evaluates arguments left to right, so the holder is filled before its value is read and passed
 * to process with the result code.
 */
package com.belrebex.protocol.task;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CreateImportantEventCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __resp) {
		LongHolder eventId = new LongHolder();
		process(TaskClient.__unpackCreateImportantEvent(__resp, eventId), eventId.getValue());
	}

	protected abstract void process(int res, long eventId);
}
