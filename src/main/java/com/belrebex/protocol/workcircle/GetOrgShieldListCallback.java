/*
 * Unpacks a response node into two new lists, then passes the unpack result and both lists, in the
 * same order, to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WQShieldDeptInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldUserInfo;

import java.util.ArrayList;

public abstract class GetOrgShieldListCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		ArrayList<WQShieldUserInfo> userList = new ArrayList<WQShieldUserInfo>();
		ArrayList<WQShieldDeptInfo> deptList = new ArrayList<WQShieldDeptInfo>();
		// Arguments are evaluated left to right, so the lists reach process only after the unpack
		// call has returned.
		process(WorkCircleClient.__unpackGetOrgShieldList(responseNode, userList,deptList), userList,deptList);
	}

	/**
	 * Both lists are passed even when errorCode reports a failure.
	 */
	protected abstract void process(int errorCode, ArrayList<WQShieldUserInfo> userList, ArrayList<WQShieldDeptInfo> deptList);

}
