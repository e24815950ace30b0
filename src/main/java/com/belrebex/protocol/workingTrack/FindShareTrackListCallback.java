/*
 * Abstract response handler: __process passes the response node and a new ContrailInfoList to
 * WorkingTrackServiceClient.__unpackFindShareTrackList, then hands the returned int and that list
 * to the subclass's process.
 */
package com.belrebex.protocol.workingTrack;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 查看被分享的轨迹列表
 */
public abstract class FindShareTrackListCallback implements
		ResponseProcessor {
	@Override
	public void __process(ResponseNode responseNode) {
		ContrailInfoList _ret = new ContrailInfoList();
		int _res = WorkingTrackServiceClient.__unpackFindShareTrackList(responseNode, _ret);
		process(_res, _ret);
	}

	protected abstract void process(int _res, ContrailInfoList _ret);
}
