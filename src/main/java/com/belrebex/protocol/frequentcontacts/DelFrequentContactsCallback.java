/*
 * Turns a delete-frequent-contacts response into its int result through FrequentContactsClient and
 * hands that result to the subclass's process.
 */
package com.belrebex.protocol.frequentcontacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelFrequentContactsCallback implements
    ResponseProcessor {
  @Override
  public void __process(ResponseNode rn) {
    int r = FrequentContactsClient.__unpackDelFrequentContacts(rn);
    process(r);
  }

  protected abstract void process(int r);

}
