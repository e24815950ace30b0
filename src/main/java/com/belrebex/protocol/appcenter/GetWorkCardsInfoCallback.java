/*
 * Unpacks a response node through AppcenterServiceClient into a list of WorkCardInfo entries and a
 * Result, then forwards the unpack call's int and both objects to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardsInfoCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // Starts empty, so a response with no entries reaches process as an empty WorkCardInfo list.
    java.util.ArrayList<com.belrebex.protocol.homepage.WorkCardInfo> pApps = new java.util.ArrayList<com.belrebex.protocol.homepage.WorkCardInfo>();
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    int _ret = AppcenterServiceClient.__unpackGetWorkCardsInfo(pNode, pApps, pResult);
    process(_ret, pApps, pResult);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.WorkCardInfo> pApps, com.belrebex.protocol.homepage.Result pResult);
}
