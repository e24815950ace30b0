/*
 * Unpacks a uid and a name into two holders through FriendCenterClient.__unpackSearchMobile, then
 * passes the returned code and both values to the subclass's process.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SearchMobileCallback implements ResponseProcessor {

  @Override
  public void __process(ResponseNode response) {
    StringHolder uid = new StringHolder();
    StringHolder name = new StringHolder();
    process(FriendCenterClient.__unpackSearchMobile(response, uid, name), uid.getValue(), name.getValue());
  }

  protected abstract void process(int __expcode, String uid, String name);
}
