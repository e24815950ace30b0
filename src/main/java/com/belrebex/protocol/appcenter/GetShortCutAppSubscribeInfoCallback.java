/*
 * Unpacks a response node into an AppSubscribeDetail and a Result through AppcenterServiceClient,
 * then calls the subclass's process with the unpack call's int and both objects.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShortCutAppSubscribeInfoCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // Both targets are created fresh on each call, so no unpacked data is shared between
    // responses.
    com.belrebex.protocol.homepage.AppSubscribeDetail pDetail = new com.belrebex.protocol.homepage.AppSubscribeDetail();
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    int _ret = AppcenterServiceClient.__unpackGetShortCutAppSubscribeInfo(pNode, pDetail, pResult);
    process(_ret, pDetail, pResult);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.AppSubscribeDetail pDetail, com.belrebex.protocol.homepage.Result pResult);
}
