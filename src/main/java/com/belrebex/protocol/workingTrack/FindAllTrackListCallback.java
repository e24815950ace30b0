/*
 * Abstract response handler: __process passes the response node and a new TrackInfoList to
 * WorkingTrackServiceClient.__unpackFindAllTrackList, then hands the returned int and that list to
 * the subclass's process.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class FindAllTrackListCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode responseNode) {
		TrackInfoList _ret = new TrackInfoList();
		int _res = WorkingTrackServiceClient.__unpackFindAllTrackList(responseNode, _ret);
		process(_res, _ret);
	}

	protected abstract void process(int _res, TrackInfoList _ret);
}
