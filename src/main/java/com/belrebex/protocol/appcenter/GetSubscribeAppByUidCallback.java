/*
 * Unpacks a response node through AppcenterServiceClient into a list of AppInfo entries and a
 * Result, then forwards the unpack call's int and both objects to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetSubscribeAppByUidCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    java.util.ArrayList<com.belrebex.protocol.homepage.AppInfo> pAppInfoList = new java.util.ArrayList<com.belrebex.protocol.homepage.AppInfo>();
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    int _ret = AppcenterServiceClient.__unpackGetSubscribeAppByUid(pNode, pAppInfoList, pResult);
    // Process runs after unpacking, so the list and Result hold whatever the unpack call put into
    // them.
    process(_ret, pAppInfoList, pResult);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.AppInfo> pAppInfoList, com.belrebex.protocol.homepage.Result pResult);
}
