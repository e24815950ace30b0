/*
 * Decodes an async getOrgTempIdByName reply into a new LongHolder and passes its value to process.
 * If unpacking fails before the long is read, the holder's initial value is passed.
 */
package com.belrebex.protocol.approvesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgTempIdByNameCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rn)
	{
		int _ret;
		LongHolder orgTempId = new LongHolder();
		_ret = ApproveSrvClient.__unpackGetOrgTempIdByName(rn, orgTempId);
		process(_ret, orgTempId.getValue());
	}
	protected abstract void process(int _ret, long orgTempId);
}
