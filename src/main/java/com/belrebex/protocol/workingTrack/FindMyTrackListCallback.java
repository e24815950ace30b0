/*
 * Abstract response handler: __process passes the response node and a new ContrailInfoList to
 * WorkingTrackServiceClient.__unpackFindMyTrackList, then hands the returned int and that list to
 * the subclass's process.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class FindMyTrackListCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode responseNode) {
		ContrailInfoList _ret = new ContrailInfoList();
		int _res = WorkingTrackServiceClient.__unpackFindMyTrackList(responseNode, _ret);
		process(_res, _ret);
	}

	protected abstract void process(int _res, ContrailInfoList _ret);
}
