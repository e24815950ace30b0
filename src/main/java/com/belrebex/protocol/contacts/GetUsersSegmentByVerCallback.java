/*
 * Unpacks one user segment: ContactsClient reads the response into an empty user list and a
 * BooleanHolder, and process gets the code, the list and the holder's flag as the end marker.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUsersSegmentByVerCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		ArrayList<User> users = new ArrayList<User>();
		BooleanHolder end = new BooleanHolder();
		int __ret = ContactsClient.__unpackGetUsersSegmentByVer(__rsp, users, end);

		process(__ret, users, end.getFlag());
	}

	protected abstract void process(int code, ArrayList<User> users, boolean end);
}
