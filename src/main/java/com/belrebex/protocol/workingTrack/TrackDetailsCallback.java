/*
 * Abstract response handler: __process passes the response node and a new ContrailInfo to
 * WorkingTrackServiceClient.__unpackTrackDetails, then hands the returned int and that record to
 * the subclass's process.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class TrackDetailsCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode responseNode) {
		ContrailInfo _ret = new ContrailInfo();
		int _res = WorkingTrackServiceClient.__unpackTrackDetails(responseNode, _ret);
		process(_res, _ret);
	}

	protected abstract void process(int _res, ContrailInfo _ret);
}
