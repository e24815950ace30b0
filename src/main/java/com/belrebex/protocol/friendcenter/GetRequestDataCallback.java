/*
 * Turns a raw response into typed request data. __process creates empty request and ignore lists
 * plus update-time and has-more holders. FriendCenterClient.__unpackGetRequestData fills them, and
 * its code is handed with them to process.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetRequestDataCallback implements ResponseProcessor {

  @Override
  public void __process(ResponseNode response) {
    ArrayList<FriendRequestInfo> requests = new ArrayList<FriendRequestInfo>();
    ArrayList<String> ignores = new ArrayList<String>();
    LongHolder updateTime = new LongHolder();
    BooleanHolder hasMore = new BooleanHolder();
    // The unpack call is the first argument, so it runs before updateTime and hasMore are read.
    process(FriendCenterClient.__unpackGetRequestData(response, requests, ignores, updateTime, hasMore), requests, ignores, updateTime.getValue(), hasMore.getFlag());
  }

  protected abstract void process(int __expcode, ArrayList<FriendRequestInfo> requests, ArrayList<String> ignores, long updateTime, boolean hasMore);
}
