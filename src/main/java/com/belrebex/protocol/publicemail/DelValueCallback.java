/*
 * Decodes an asynchronous delValue reply with PublicEmailBackSrvClient.__unpackDelValue and passes
 * the resulting status code to the subclass's process.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelValueCallback implements ResponseProcessor {
  @Override
  public void __process(ResponseNode response) {
    int __ret = PublicEmailBackSrvClient.__unpackDelValue(response);
    process(__ret);
  }

  protected abstract void process(int ret);
}
