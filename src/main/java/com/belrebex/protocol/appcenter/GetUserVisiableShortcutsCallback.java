/*
 * Gathers ShortCutVo entries from a response node through AppReadServiceClient and forwards the
 * list, with the unpack call's int, to the subclass's process method.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetUserVisiableShortcutsCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // Starts empty, so a response with no entries reaches process as an empty list.
    java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> pShortcuts = new java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo>();
    int _ret = AppReadServiceClient.__unpackGetUserVisiableShortcuts(pNode, pShortcuts);
    process(_ret, pShortcuts);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.ShortCutVo> pShortcuts);
}
