/*
 * Fills a fresh WorkATO from a response node through __unpackGetWorkCardsUserEdu and forwards it,
 * with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardsUserEduCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // A new WorkATO on each call keeps separate responses apart.
    com.belrebex.protocol.homepage.WorkATO pWorkATO = new com.belrebex.protocol.homepage.WorkATO();
    int _ret = CardCenterServiceClient.__unpackGetWorkCardsUserEdu(pNode, pWorkATO);
    process(_ret, pWorkATO);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.WorkATO pWorkATO);
}
