/*
 * Decodes an asynchronous notifyChange reply with PublicEmailBackSrvClient.__unpackNotifyChange
 * and passes the status code to process.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class NotifyChangeCallback implements ResponseProcessor {
  @Override
  public void __process(ResponseNode response) {
    int __ret = PublicEmailBackSrvClient.__unpackNotifyChange(response);
    process(__ret);
  }

  protected abstract void process(int ret);
}
