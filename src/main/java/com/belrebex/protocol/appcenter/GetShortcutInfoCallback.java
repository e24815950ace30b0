/*
 * Fills a fresh ShortCutVo from a response node through AppReadServiceClient and forwards it, with
 * the int the unpack call returns, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShortcutInfoCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    com.belrebex.protocol.homepage.ShortCutVo pShortcutVo = new com.belrebex.protocol.homepage.ShortCutVo();
    int _ret = AppReadServiceClient.__unpackGetShortcutInfo(pNode, pShortcutVo);
    process(_ret, pShortcutVo);
  }
  /**
   * Receives the same object that was passed to the unpack call.
   */
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.ShortCutVo pShortcutVo);
}
