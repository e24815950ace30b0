/*
 * Turns an add-friend response into its integer result code via FriendCenterClient and hands that
 * code to the subclass's process method.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddFriendCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		int result = FriendCenterClient.__unpackAddFriend(__response);
		this.process(result);
	}

	protected abstract void process(int result);

}
