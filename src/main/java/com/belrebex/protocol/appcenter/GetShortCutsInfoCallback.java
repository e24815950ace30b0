/*
 * Collects AppInfo entries and a Result from a response node through AppcenterServiceClient and
 * passes them, with the unpack call's int, to the subclass's process method.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShortCutsInfoCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // The list starts empty and the callee cannot replace this reference, so a response that adds
    // no entries still reaches process as an empty list.
    java.util.ArrayList<com.belrebex.protocol.homepage.AppInfo> pApps = new java.util.ArrayList<com.belrebex.protocol.homepage.AppInfo>();
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    int _ret = AppcenterServiceClient.__unpackGetShortCutsInfo(pNode, pApps, pResult);
    process(_ret, pApps, pResult);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.AppInfo> pApps, com.belrebex.protocol.homepage.Result pResult);
}
