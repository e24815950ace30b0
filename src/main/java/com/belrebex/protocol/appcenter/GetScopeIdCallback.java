/*
 * Reads one long from a response node through AppsExServiceClient and hands the subclass the
 * unpack call's int plus that value.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetScopeIdCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    LongHolder pScopeId = new LongHolder();
    int _ret = AppsExServiceClient.__unpackGetScopeId(pNode, pScopeId);
    // The holder is unwrapped here, so subclasses get a primitive long read after unpacking, not
    // the holder itself.
    process(_ret, pScopeId.getValue());
  }
  protected abstract void process(int _ret, long pScopeId);
}
