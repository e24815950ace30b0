/*
 * Fills a fresh Work from a response node through HomepageServiceClient's Edu unpack method and
 * forwards it, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkConfigEduCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.Work pWork = new com.belrebex.protocol.homepage.Work();
    int _ret = HomepageServiceClient.__unpackGetWorkConfigEdu(pNode, pWork);
    // The subclass receives a Work, not a WorkATO.
    process(_ret, pWork);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.Work pWork);
}
