/*
 * Gathers WebAppShortcutATO entries from a response node through WebShortcutServiceClient and
 * forwards the list, with the unpack call's int, to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShowWebShortcutByUidCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // Starts empty; if the response adds nothing, process still receives this empty list.
    java.util.ArrayList<com.belrebex.protocol.homepage.WebAppShortcutATO> pList = new java.util.ArrayList<com.belrebex.protocol.homepage.WebAppShortcutATO>();
    int _ret = WebShortcutServiceClient.__unpackGetShowWebShortcutByUid(pNode, pList);
    process(_ret, pList);
  }
  protected abstract void process(int _ret, java.util.ArrayList<com.belrebex.protocol.homepage.WebAppShortcutATO> pList);
}
