/*
 * Bridges an asynchronous getOrgActive reply to the subclass. __process fills fresh holders
 * through OrgStatsClient.__unpackGetOrgActive and passes its status as __waitSeconds. On a nonzero
 * retcode the holders are never set.
 */
package com.belrebex.protocol.orgstats;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgActiveCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      IntHolder iActiveUsers = new IntHolder();
      IntHolder iActiveLimit = new IntHolder();
      process(OrgStatsClient.__unpackGetOrgActive(__response, iActiveUsers, iActiveLimit), iActiveUsers.getValue(), iActiveLimit.getValue());
    }

	protected abstract void process(int __waitSeconds, int iActiveUsers, int iActiveLimit);
}
