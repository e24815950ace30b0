/*
 * Unpacks a response node through AppcenterServiceClient into a list of User entries and a Result,
 * then forwards the unpack call's int and both objects to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetSubscribeAppByAppIdCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // Fresh containers on each call, so a subclass may keep them without a later response through
    // this callback changing them.
    java.util.ArrayList<com.belrebex.protocol.homepage.User> pUserList = new java.util.ArrayList<com.belrebex.protocol.homepage.User>();
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    int _ret = AppcenterServiceClient.__unpackGetSubscribeAppByAppId(pNode, pUserList, pResult);
    process(_ret, pUserList, pResult);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.User> pUserList, com.belrebex.protocol.homepage.Result pResult);
}
