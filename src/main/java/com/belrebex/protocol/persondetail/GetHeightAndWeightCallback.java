/*
 * Bridges a response to the subclass. __process fills two LongHolders through
 * UserProficeCenterClient.__unpackGetHeightAndWeight and passes its int result along with both
 * values.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetHeightAndWeightCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      LongHolder iHeight = new LongHolder();
      LongHolder iWeight = new LongHolder();
      process(UserProficeCenterClient.__unpackGetHeightAndWeight(__response, iHeight, iWeight), iHeight.getValue(), iWeight.getValue());
    }

	protected abstract void process(int __waitSeconds, long iHeight, long iWeight);
}
