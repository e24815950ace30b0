/*
 * Fills a fresh WorkATO from a response node through __unpackGetWorkCardsUserEduV623 and forwards
 * it, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardsUserEduV623Callback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // The unpack method is the only difference from the other WorkATO user callbacks.
    com.belrebex.protocol.homepage.WorkATO pWorkATO = new com.belrebex.protocol.homepage.WorkATO();
    int _ret = CardCenterServiceClient.__unpackGetWorkCardsUserEduV623(pNode, pWorkATO);
    process(_ret, pWorkATO);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.WorkATO pWorkATO);
}
