/*
 * Turns a raw response into a typed friend-data result. __process creates empty lists and holders
 * and lets FriendCenterClient.__unpackGetFriendData fill them. It then passes the returned code
 * and the filled values to the subclass's process.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetFriendDataCallback implements ResponseProcessor {

  @Override
  public void __process(ResponseNode response) {
    ArrayList<FriendInfo> friendList = new ArrayList<FriendInfo>();
    ArrayList<UnfiendInfo> unFriendList = new ArrayList<UnfiendInfo>();
    LongHolder updateTime = new LongHolder();
    BooleanHolder hasMore = new BooleanHolder();
    // Java evaluates the arguments left to right, so the unpack runs before the holders are read,
    // and process sees whatever the unpack stored.
    process(FriendCenterClient.__unpackGetFriendData(response, friendList, unFriendList, updateTime, hasMore), friendList, unFriendList, updateTime.getValue(), hasMore.getFlag());
  }

  protected abstract void process(int __expcode, ArrayList<FriendInfo> friendList, ArrayList<UnfiendInfo> unFriendList, long updateTime, boolean hasMore);
}
