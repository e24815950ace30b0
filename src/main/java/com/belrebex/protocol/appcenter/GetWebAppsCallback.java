/*
 * Collects AppInfoSchema entries from a response node through AppsExServiceClient and passes the
 * list, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWebAppsCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema> pApp = new java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema>();
    int _ret = AppsExServiceClient.__unpackGetWebApps(pNode, pApp);
    process(_ret, pApp);
  }
  /**
   * Subclasses receive the list only after unpacking has finished.
   */
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.AppInfoSchema> pApp);
}
