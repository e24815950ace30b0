/*
 * Decodes a get-frequent-contacts response through FrequentContactsClient, then passes the result
 * code, the max count and the contact list to the subclass's process.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetFrequentContactsCallback implements ResponseProcessor {
  @Override
  public void __process(ResponseNode rn) {
    // A new holder and list are created for each response, so the results of separate calls stay
    // apart.
    IntHolder maxCount = new IntHolder();
    ArrayList<java.lang.String> frequentContactsList = new ArrayList<java.lang.String>();
    int r = FrequentContactsClient
        .__unpackGetFrequentContacts(rn, maxCount, frequentContactsList);
    process(r, maxCount.getValue(), frequentContactsList);
  }

  protected abstract void process(int r, int maxCount,
      ArrayList<java.lang.String> frequentContactsList);

}
