/*
 * Decodes a getUserLeftCount reply into two new IntHolders through
 * AccountLeftClient.__unpackGetUserLeftCount. It then passes the code and both held values as
 * plain ints to process. The values are read even when the code is not 0, so process should check
 * retcode first.
 */
package com.belrebex.protocol.accountleft;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetUserLeftCountCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		
		IntHolder smsLeftCount = new IntHolder();
		IntHolder flowLeftCount = new IntHolder();
		
		process(AccountLeftClient.__unpackGetUserLeftCount(__response,smsLeftCount,flowLeftCount),smsLeftCount.getValue(),flowLeftCount.getValue());
	}

	protected abstract void process(int retcode,int smsLeftCount,int flowLeftCount);
}
