/*
 * Gathers CardATO entries from a response node through __unpackGetWorkCardsToEdit and forwards the
 * list, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetWorkCardsToEditCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // Starts empty, and the reference is never replaced, so process always gets a non-null list.
    java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCardATOs = new java.util.ArrayList<com.belrebex.protocol.homepage.CardATO>();
    int _ret = CardCenterServiceClient.__unpackGetWorkCardsToEdit(pNode, pCardATOs);
    process(_ret, pCardATOs);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.CardATO> pCardATOs);
}
