/*
 * Fills a fresh AccountInfo from a response node through AppcenterServiceClient and forwards it,
 * with the int the unpack call returns, to the subclass's process method.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetScopeByTypeIdAndRelateIdCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.AccountInfo pAccountInfo = new com.belrebex.protocol.homepage.AccountInfo();
    int _ret = AppcenterServiceClient.__unpackGetScopeByTypeIdAndRelateId(pNode, pAccountInfo);
    process(_ret, pAccountInfo);
  }
  /**
   * Runs once per __process call, after unpacking has finished.
   */
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.AccountInfo pAccountInfo);
}
