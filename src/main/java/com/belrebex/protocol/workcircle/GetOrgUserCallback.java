/*
 * Unpacks a response node with a boolean holder and a new list, then passes the unpack result, the
 * flag and the list to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;

import java.util.ArrayList;

public abstract class GetOrgUserCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		BooleanHolder beCreator = new BooleanHolder();
		ArrayList<WorkCircleInfo> orgs = new ArrayList<WorkCircleInfo>();
		// getFlag is read and the list handed on only after the unpack call, by left-to-right
		// argument evaluation.
		process(WorkCircleClient.__unpackGetOrgUser(responseNode, beCreator, orgs), beCreator.getFlag(), orgs);
	}

	protected abstract void process(int errorCode, boolean beCreator, ArrayList<WorkCircleInfo> orgs);

}
