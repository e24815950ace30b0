/*
 * Fills a fresh WorkATO from a response node through HomepageServiceClient's V2 unpack method and
 * forwards it, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkConfigV2Callback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // Unlike the V1 and Edu config callbacks, this one unpacks into a WorkATO rather than a Work.
    com.belrebex.protocol.homepage.WorkATO pWorkATO = new com.belrebex.protocol.homepage.WorkATO();
    int _ret = HomepageServiceClient.__unpackGetWorkConfigV2(pNode, pWorkATO);
    process(_ret, pWorkATO);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.WorkATO pWorkATO);
}
