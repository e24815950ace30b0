/*
 * Adapts a response: __process hands the int returned by UserProficeCenterClient.__unpackSetHeight
 * to the subclass's process.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SetHeightCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      process(UserProficeCenterClient.__unpackSetHeight(__response));
    }

	protected abstract void process(int __waitSeconds);
}
