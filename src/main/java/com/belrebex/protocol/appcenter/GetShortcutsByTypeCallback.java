/*
 * Gathers ShortCutVo entries from a response node through HomepageServiceClient into a new list
 * and forwards it, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShortcutsByTypeCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> pShortCutList = new java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>();
    int _ret = HomepageServiceClient.__unpackGetShortcutsByType(pNode, pShortCutList);
    // The callee cannot replace the list reference, so process gets this same non-null list.
    process(_ret, pShortCutList);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> pShortCutList);
}
