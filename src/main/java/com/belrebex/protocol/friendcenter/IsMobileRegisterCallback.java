/*
 * Unpacks a single registration flag through FriendCenterClient.__unpackIsMobileRegister, then
 * hands the returned code and that flag to the subclass's process.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class IsMobileRegisterCallback implements ResponseProcessor {

  @Override
  public void __process(ResponseNode response) {
    BooleanHolder isRegister = new BooleanHolder();
    process(FriendCenterClient.__unpackIsMobileRegister(response, isRegister), isRegister.getFlag());
  }

  protected abstract void process(int __expcode, boolean isRegister);
}
