/*
 * Unpacks a user name into a StringHolder through FriendCenterClient.__unpackGetUserName, then
 * passes the returned code and the name to the subclass's process.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetUserNameCallback implements ResponseProcessor {

  @Override
  public void __process(ResponseNode response) {
    StringHolder userName = new StringHolder();
    process(FriendCenterClient.__unpackGetUserName(response, userName), userName.getValue());
  }

  protected abstract void process(int __expcode, String userName);
}
