/*
 * Unpacks a response node through CardCenterServiceClient into a Result and a list of CardATO
 * entries, then forwards the unpack call's int and both to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardListCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCardATOs = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
    int _ret = CardCenterServiceClient.__unpackGetWorkCardList(pNode, pResult, pCardATOs);
    // Result precedes the list, matching both the unpack call and the abstract signature.
    process(_ret, pResult, pCardATOs);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.Result pResult, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCardATOs);
}
