/*
 * Adapts a response for the subclass: __process hands the int returned by
 * OrgJoinApplyClient.__unpackRefuseData to process.
 */
package com.belrebex.protocol.orgjoinapply;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RefuseDataCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      process(OrgJoinApplyClient.__unpackRefuseData(__response));
    }

	protected abstract void process(int __waitSeconds);
}
