/*
 * Fills a fresh WorkATO from a response node through __unpackGetWorkCardsUser and forwards it,
 * with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardsUserCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.WorkATO pWorkATO = new com.belrebex.protocol.homepage.WorkATO();
    int _ret = CardCenterServiceClient.__unpackGetWorkCardsUser(pNode, pWorkATO);
    process(_ret, pWorkATO);
  }
  /**
   * Receives the same WorkATO that the unpack call filled.
   */
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.WorkATO pWorkATO);
}
