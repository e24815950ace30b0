/*
 * __process creates an empty Homepage and hands it, together with the node, to the V65 dashboard
 * unpack call. It then passes the returned int and that same Homepage to the subclass's process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DashboardV65Callback
  implements ResponseProcessor
{
  @Override
  public void __process(ResponseNode node)
  {
    Homepage homepage = new Homepage();
    process(HomepageServiceClient.__unpackDashboardV65(node, homepage), homepage);
  }

  protected abstract void process(int result, Homepage homepage);
}
