/*
 * Decodes a getUserAttention response through UserStorageCenterClient into a stamp holder and a
 * new StorageUser list, then passes the return code, the unwrapped stamp and the list, in that
 * order, to the subclass's process.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

abstract public class GetUserAttentionCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode rsp) {
		LongHolder attentionStamp = new LongHolder();
		ArrayList<StorageUser> attentionList = new ArrayList<StorageUser>();

		int ret = UserStorageCenterClient.__unpackGetUserAttention(rsp,
				attentionStamp, attentionList);

		process(ret, attentionStamp.getValue(), attentionList);
	}

	protected abstract void process(int ret, long attentionStamp,
			ArrayList<StorageUser> attentionList);
}
