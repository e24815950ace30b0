/*
 * Decodes a verify-SMS-code reply into a new Response holder through RedEnvelopesServiceClient,
 * then passes the result code and the holder to the subclass's process.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class VerifySmsCodeCallback implements ResponseProcessor {
  @Override
  public void __process(ResponseNode rn) {
    Response holder = new Response();
    int r = RedEnvelopesServiceClient
        .__unpackVerifySmsCode(rn, holder);
    process(r, holder);
  }

  protected abstract void process(int r, Response response);

}
