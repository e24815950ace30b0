/*
 * Bridges a getOrgActiveInfo reply to the subclass. __process decodes into new holders and a new
 * list through OrgStatsClient.__unpackGetOrgActiveInfo, then passes the status as __waitSeconds.
 * If decoding stops early, the values may be initial or partial.
 */
package com.belrebex.protocol.orgstats;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgActiveInfoCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      IntHolder iActiveUsers = new IntHolder();
      IntHolder iActiveLimit = new IntHolder();
      ArrayList<Integer> _iActivelist = new ArrayList<Integer>();
      process(OrgStatsClient.__unpackGetOrgActiveInfo(__response, iActiveUsers, iActiveLimit, _iActivelist), iActiveUsers.getValue(), iActiveLimit.getValue(), _iActivelist);
    }

	protected abstract void process(int __waitSeconds, int iActiveUsers, int iActiveLimit, ArrayList<Integer> iActivelist);
}
