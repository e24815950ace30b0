/*
 * Unpacks a response node into a VisibleSetting through HomepageServiceClient, then calls the
 * subclass's process with the unpack call's int and that object.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetShortcutVisiableSettingCallback implements ResponseProcessor
{
  public void __process(ResponseNode pNode) {
    // A new object on each call keeps separate responses from sharing state.
    com.belrebex.protocol.homepage.VisibleSetting pVisibleSetting = new com.belrebex.protocol.homepage.VisibleSetting();
    int _ret = HomepageServiceClient.__unpackGetShortcutVisiableSetting(pNode, pVisibleSetting);
    process(_ret, pVisibleSetting);
  }
  protected abstract void process(int _ret, com.belrebex.protocol.homepage.VisibleSetting pVisibleSetting);
}
