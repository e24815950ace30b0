/*
 * Adapts a generic response handler to accept-friend replies: FriendCenterClient unpacks a result
 * code and a beId, and the subclass's process receives both.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AcceptFriendCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		// The holder is an output parameter that __unpackAcceptFriend fills alongside the result
		// code it returns.
		LongHolder holderbeId = new LongHolder();
		int result = FriendCenterClient.__unpackAcceptFriend(__response,
				holderbeId);
		this.process(result, holderbeId.getValue());
	}

	protected abstract void process(int result, long beId);

}
