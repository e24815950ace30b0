/*
 * Unpacks one user segment: __process gives ContactsClient an empty user list and a BooleanHolder,
 * then calls process with the returned code, the list and the holder's final flag.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUsersSegmentCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		ArrayList<User> users = new ArrayList<User>();
		// Starting at false means the end flag reads false whenever the unpack call leaves the
		// holder unchanged.
		BooleanHolder end = new BooleanHolder(false);
		int __ret = ContactsClient.__unpackGetUsersSegment(__rsp, users, end);

		process(__ret, users, end.getFlag());
	}

	protected abstract void process(int code, ArrayList<User> users, boolean end);
}
