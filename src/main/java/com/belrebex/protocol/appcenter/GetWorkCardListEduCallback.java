/*
 * Follows the same flow as the non-Edu card list callback but through __unpackGetWorkCardListEdu,
 * filling a Result and a CardATO list from a response node for the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardListEduCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.Result pResult = new com.belrebex.protocol.homepage.Result();
    // The list starts empty and its reference cannot be replaced, so process never gets null for
    // it.
    java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCardATOs = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
    int _ret = CardCenterServiceClient.__unpackGetWorkCardListEdu(pNode, pResult, pCardATOs);
    process(_ret, pResult, pCardATOs);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.Result pResult, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCardATOs);
}
