/*
 * Unpacks an update time through FriendCenterClient.__unpackRemoveFriend, then hands the returned
 * code and that time to the subclass's process.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RemoveFriendCallback implements ResponseProcessor {

  @Override
  public void __process(ResponseNode response) {
    LongHolder updateTime = new LongHolder();
    process(FriendCenterClient.__unpackRemoveFriend(response, updateTime), updateTime.getValue());
  }

  protected abstract void process(int __expcode, long updateTime);
}
