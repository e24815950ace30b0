/*
 * Unpacks a response node through CardCenterServiceClient into a Result and a WorkATO, then calls
 * the subclass's process with the unpack call's int and both objects.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardDetailListCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    com.belrebex.protocol.homepage.WorkATO pWorkATO = new com.belrebex.protocol.homepage.WorkATO();
    // Result comes before WorkATO here, the same order that process declares.
    int _ret = CardCenterServiceClient.__unpackGetWorkCardDetailList(pNode, pResult, pWorkATO);
    process(_ret, pResult, pWorkATO);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.Result pResult, com.belrebex.protocol.homepage.WorkATO pWorkATO);
}
