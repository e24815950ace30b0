/*
 * Unpacks a response node through CardServiceClient into a list of CardATO entries and a Result,
 * then calls the subclass's process with the unpack call's int and both objects.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShowCardListByOrgCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCards = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    int _ret = CardServiceClient.__unpackGetShowCardListByOrg(pNode, pCards, pResult);
    // Arguments keep the unpack call's order, list before Result, which is also the order process
    // declares.
    process(_ret, pCards, pResult);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCards, com.belrebex.protocol.homepage.Result pResult);
}
