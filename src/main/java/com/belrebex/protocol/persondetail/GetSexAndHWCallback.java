/*
 * Bridges a response to the subclass. __process fills an IntHolder and two LongHolders through
 * UserProficeCenterClient.__unpackGetSexAndHW, then passes its int result followed by the three
 * held values.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetSexAndHWCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      IntHolder iSex = new IntHolder();
      LongHolder iHeight = new LongHolder();
      LongHolder iWeight = new LongHolder();
      process(UserProficeCenterClient.__unpackGetSexAndHW(__response, iSex, iHeight, iWeight), iSex.getValue(), iHeight.getValue(), iWeight.getValue());
    }

	protected abstract void process(int __waitSeconds, int iSex, long iHeight, long iWeight);
}
