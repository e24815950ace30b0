/*
 * Decodes an asynchronous getValue reply through PublicEmailClient.__unpackGetValue into new
 * holders, then passes the status code, value string and found flag to process. A holder that
 * decoding did not reach keeps its starting contents.
 */
package com.belrebex.protocol.publicemail;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetValueCallback implements ResponseProcessor {
  @Override
  public void __process(ResponseNode response) {
    StringHolder hValue = new StringHolder();
    BooleanHolder hFound = new BooleanHolder();
    int __ret = PublicEmailClient.__unpackGetValue(response, hValue, hFound);
    process(__ret, hValue.getValue(), hFound.getFlag());
  }

  protected abstract void process(int ret, String hValue, boolean hFound);
}
