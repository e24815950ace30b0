/*
 * Fills a fresh WorkTabEditATO from a response node through CardCenterServiceClient and forwards
 * it, with the unpack call's int, to the subclass's process method.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkTabEditATOV627Callback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.WorkTabEditATO pATO = new com.belrebex.protocol.homepage.WorkTabEditATO();
    int _ret = CardCenterServiceClient.__unpackGetWorkTabEditATOV627(pNode, pATO);
    // The subclass gets the object only after unpacking.
    process(_ret, pATO);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.WorkTabEditATO pATO);
}
