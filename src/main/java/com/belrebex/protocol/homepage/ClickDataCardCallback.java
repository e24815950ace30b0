/*
 * Adapts a raw response node to a typed callback: __process has HomepageServiceClient unpack the
 * click-data-card result and passes that int to the subclass's process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ClickDataCardCallback
  implements ResponseProcessor
{
  @Override
  public void __process(ResponseNode node)
  {
    process(HomepageServiceClient.__unpackClickDataCard(node));
  }

  protected abstract void process(int result);
}
