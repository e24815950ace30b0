/*
 * Decodes an async isDoneApprove reply into two fresh BooleanHolders and passes their flags to
 * process. Any flag not reached because of an error keeps its holder's initial value.
 */
package com.belrebex.protocol.approvesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class IsDoneApproveCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rn)
	{
		int _ret;
		BooleanHolder isDone = new BooleanHolder();
		BooleanHolder isCorEnt = new BooleanHolder();

		_ret = ApproveSrvClient.__unpackIsDoneApprove(rn, isDone, isCorEnt);

		process(_ret, isDone.getFlag(), isCorEnt.getFlag());
	}
	protected abstract void process(int _ret, boolean isDone, boolean isCorEnt);

}
