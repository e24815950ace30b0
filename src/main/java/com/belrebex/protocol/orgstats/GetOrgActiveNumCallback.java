/*
 * Bridges a getOrgActiveNum reply to the subclass. __process decodes into a new list, so no
 * entries carry over between replies, and passes the unpack status as __waitSeconds.
 */
package com.belrebex.protocol.orgstats;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetOrgActiveNumCallback
	implements ResponseProcessor
{
	public void __process(ResponseNode __response)
    {
      ArrayList<Integer> _iActivelist = new ArrayList<Integer>();
      process(OrgStatsClient.__unpackGetOrgActiveNum(__response, _iActivelist), _iActivelist);
    }

	protected abstract void process(int __waitSeconds, ArrayList<Integer> iActivelist);
}
