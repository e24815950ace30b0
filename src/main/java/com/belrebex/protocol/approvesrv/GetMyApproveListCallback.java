/*
 * Turns an async getMyApproveList reply into a result code and a list. Each response gets a fresh
 * list filled by the client's unpack routine, and the list may be empty or partly filled when the
 * code is nonzero.
 */
package com.belrebex.protocol.approvesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.approvestruct.ApproveBasicInfo;

import java.util.ArrayList;

public abstract class GetMyApproveListCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rn)
	{
		int _ret;
		ArrayList<ApproveBasicInfo> approveList = new ArrayList<ApproveBasicInfo>();

		_ret = ApproveSrvClient.__unpackGetMyApproveList(rn, approveList);

		process(_ret, approveList);
	}
	protected abstract void process(int _ret, ArrayList<ApproveBasicInfo> approveList);
}
