/*
 * Callback for async getMatchingPeople. __process creates fresh holders, decodes the node with
 * ContactsMatchingClient.__unpackGetMatchingPeople, and passes the code, version and both lists to
 * the subclass process. After a decode error the lists may be empty or partly filled, and the
 * version may not have been set by the decode.
 */
package com.belrebex.protocol.contactsmatching;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetMatchingPeopleCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __node)
	{
		IntHolder version =new IntHolder();
		ArrayList<MatchingPeople> moreOrEquals =new ArrayList<MatchingPeople>();
		ArrayList<MatchingPeople> moreThans =new ArrayList<MatchingPeople>();

		int __retcode = ContactsMatchingClient.__unpackGetMatchingPeople(__node,version,moreOrEquals,moreThans);

		process(__retcode,
				version.getValue(),
				moreOrEquals,
				moreThans);
	}

	abstract protected void process(
			int retcode,
			int version,
			ArrayList<MatchingPeople> moreOrEquals,
			ArrayList<MatchingPeople> moreThans );
}
