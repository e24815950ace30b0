/*
 * Abstract response handler: __process passes the response node and a new LongHolder to
 * WorkingTrackServiceClient.__unpackNewTrackUpload, then hands the returned int and the holder's
 * long value to the subclass's process.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 轨迹上传
 */
public abstract class NewTrackUploadCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode responseNode) {
		LongHolder _ret = new LongHolder();
		int _res = WorkingTrackServiceClient.__unpackNewTrackUpload(responseNode, _ret);
		process(_res, _ret.getValue());
	}

	protected abstract void process(int _res, long _ret);
}
