/*
 * Bridges a response to the subclass. __process fills a LongHolder and an IntHolder through
 * UserProficeCenterClient.__unpackGetBirthdayAndSex, then passes its int result first, followed by
 * the two held values.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetBirthdayAndSexCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      LongHolder iBirthday = new LongHolder();
      IntHolder iSex = new IntHolder();
      process(UserProficeCenterClient.__unpackGetBirthdayAndSex(__response, iBirthday, iSex), iBirthday.getValue(), iSex.getValue());
    }

	protected abstract void process(int __waitSeconds, long iBirthday, int iSex);
}
