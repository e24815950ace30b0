/*
 * Fills a fresh WorkATO from a response node through __unpackGetWorkCardsUserV623 and forwards it,
 * with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardsUserV623Callback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.WorkATO pWorkATO = new com.belrebex.protocol.homepage.WorkATO();
    int _ret = CardCenterServiceClient.__unpackGetWorkCardsUserV623(pNode, pWorkATO);
    // The subclass sees the WorkATO only after unpacking returns.
    process(_ret, pWorkATO);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.WorkATO pWorkATO);
}
