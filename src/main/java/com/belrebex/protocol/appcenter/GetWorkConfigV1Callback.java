/*
 * Fills a fresh Work from a response node through HomepageServiceClient's V1 unpack method and
 * forwards it, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkConfigV1Callback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // A new Work on each call, so responses share no state.
    com.belrebex.protocol.homepage.Work pWork = new com.belrebex.protocol.homepage.Work();
    int _ret = HomepageServiceClient.__unpackGetWorkConfigV1(pNode, pWork);
    process(_ret, pWork);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.Work pWork);
}
